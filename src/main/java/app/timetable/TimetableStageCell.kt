/*
 * Builds the header cell for one stage as a vertical layout, inflated through data binding with
 * the app's colors. It exposes the title, image and badge views so callers can fill them.
 * StageCellLoadCallback later switches between the image and the title depending on whether the
 * image loaded.
 */
package app.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.context.util.store
import app.databinding.TimetableStageCellBinding
import com.galtatro.R
import com.solbevia.zenvator.view.RoundFrameLayout

class TimetableStageCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, null, defStyle) {

    val titleContainer: RoundFrameLayout
    val titleView: AppCompatTextView
    val imageView: ImageView
    val badgesContainer: LinearLayout

    init {
        val binding = DataBindingUtil.inflate<TimetableStageCellBinding>(
            LayoutInflater.from(context),
            R.layout.timetable_stage_cell,
            this,
            true
        )
        // Colors come from the store reachable through the context and are null when there is
        // none.
        val colors = context.store?.state?.colors
        binding.colors = colors
        // Applies the colors right away rather than at the next frame, so the cell is styled as
        // soon as it is built.
        binding.executePendingBindings()
        // The children of the inflated layout stack top to bottom.
        orientation = VERTICAL
        titleContainer = findViewById(R.id.timetable_stage_cell_title_container)
        titleView = findViewById(R.id.timetable_stage_cell_title)
        imageView = findViewById(R.id.timetable_stage_cell_image)
        badgesContainer = findViewById(R.id.timetable_stage_cell_badges)
    }

}
