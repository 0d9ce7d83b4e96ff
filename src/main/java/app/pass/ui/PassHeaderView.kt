/*
 * Renders the header block of a pass: an artist image, title, subtitle and reference numbers. The
 * constructor inflates the layout and caches the child views. bind then fills them from the
 * bundle's first pass and from app-wide state, such as the tenant's image ratio and the timetable.
 * Reference numbers are shown either as one block label plus bare numbers, or as the full raw
 * strings.
 */
package app.pass.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.util.inflateBinding
import app.context.util.getAppComponentHolder
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.ProfileInfoBinding
import com.galtatro.R
import com.solbevia.zenvator.model.PassBundle

class PassHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePassView(context, attrs, defStyleAttr) {

    var artistImageLayout: ConstraintLayout
    var artistImageView: ImageView

    var titleTextView: TextView
    var subtitleTextView: TextView
    var blockTextView: TextView
    var refNumberTextView: TextView
    var numberTextView: TextView

    init {
        // The layout is attached to this view, and its pending bindings run before the lookups
        // below, so the children exist and are themed.
        val binding: ProfileInfoBinding = inflateBinding(R.layout.block_pass_header, true)
        binding.colors = context.getAppComponentHolder()?.state?.colors
        binding.strings = context.getAppComponentHolder()?.state?.strings
        binding.executePendingBindings()

        artistImageLayout = findViewById(R.id.block_pass_header_artist_image_layout)
        artistImageView = findViewById(R.id.block_pass_header_artist_image)

        titleTextView = findViewById(R.id.block_pass_header_title)
        subtitleTextView = findViewById(R.id.block_pass_header_subtitle)
        blockTextView = findViewById(R.id.block_pass_block)
        refNumberTextView = findViewById(R.id.block_pass_header_ref_number)
        numberTextView = findViewById(R.id.block_pass_header_number)
    }

    override fun bind(bundle: PassBundle) {
        // With an empty bundle the views keep whatever they last showed.
        val pass = bundle.passes.firstOrNull() ?: return

        // For example, the fallback ratio of 4.0 / 3.0 gives the string "1.3333333333333333:1".
        val aspectRatio = (context.getAppComponentHolder()?.state?.tenant?.artistImageAspectRatio) ?: MAGIC_ASPECT_RATIO

        // A ConstraintSet is cloned from the current layout so that only the image's dimension
        // ratio changes before it is applied back.
        ConstraintSet().apply {
            clone(artistImageLayout)
            getConstraint(R.id.block_pass_header_artist_image).layout.dimensionRatio = "$aspectRatio:1"
            applyTo(artistImageLayout)
        }
        val timetableId = pass.record?.id
        // Only passes whose record is a timetable look up an artist image; every other pass passes
        // null to setImage.
        val artistImage = if (timetableId != null && pass.record?.type == "timetable") {
            val timetable = context.getAppComponentHolder()?.state?.timetable
            // Searches every stage on every date for the timetable item whose id equals the record
            // id.
            val timetableItem = timetable?.dates?.flatMap { it.stages }?.flatMap { it.timetableItems }?.find { it.id == timetableId }
            timetableItem?.artist?.thumbnail
        } else null
        artistImageView.setImage(artistImage)

        titleTextView.setTextOrHide(pass.title)
        subtitleTextView.setTextOrHide(pass.subtitle)

        // Reference numbers of the form "<block>-<number>"
        val compoundRefs: List<Pair<String, String?>> = bundle.passes.mapNotNull {
            // Only references that split into exactly two parts are kept: "A-12" gives ("A",
            // "12"), while "A12" and "A-1-2" are dropped.
            it.referenceNumber?.split("-")?.let { p ->
                if (p.size == 2) Pair(p[0], p[1]) else null
            }
        }
        // Distinct block prefixes decide which layout is used below.
        val blocks = compoundRefs.map { it.first }.distinct()

        // Timetable passes that share at most one block show that block separately. For example,
        // "A-12" and "A-13" give the block "A" and the numbers "12, 13".
        if (pass.record?.type == "timetable" && blocks.size <= 1) {
            // When no reference has the two-part form, block is null and the block text is set to
            // null.
            val block = blocks.firstOrNull()
            blockTextView.show()
            blockTextView.text = block?.let {
                context.stringByName("pass_block_format")?.format(it)
            }
            refNumberTextView.text = context.stringByName("pass_ref_number_${pass.passType.lowercaseName()}")
            numberTextView.text = compoundRefs.mapNotNull { it.second }.joinToString { it }
        } else {
            blockTextView.hide()
            refNumberTextView.text = context.stringByName("pass_ref_number_${pass.passType.lowercaseName()}")
            numberTextView.text = bundle.passes.mapNotNull { it.referenceNumber }.joinToString { it }
        }
    }

    companion object {
        // Used when the tenant has no artist image aspect ratio
        private const val MAGIC_ASPECT_RATIO = 4.0 / 3.0
    }
}
