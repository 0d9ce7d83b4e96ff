/*
 * Shows spots as cells with a name, a walking-time subtitle and an optional thumbnail. The
 * subtitle is computed from the shared location and distance fields each time a row is bound.
 * Clicks go through the spot stored in the cell's tag to the SpotClickListener.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.disableAutoSize
import app.dispatch2.DispatchTask
import app.context.util.store
import app.analytics.setImage
import app.databinding.ImageTextBinding
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import com.galtatro.R
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Spot

class SpotAdapter(
        private val spots: ArrayList<Spot>,
        private val listener: SpotClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Read only during bind, so changing this or distance needs a notify call before visible rows
     * update.
     */
    var location: Location? = null
    var distance: Float? = null

    override fun getItemCount(): Int = spots.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SpotViewHolder
        val spot = spots[position]
        // The fields are copied to locals so that one bind uses one consistent pair of values.
        val location = this.location
        val distance = this.distance
        viewHolder.titleView.text = spot.name
        viewHolder.subtitleView.text = spot.formatWalkingTime(
                location, distance, viewHolder.root.context)
        // Visibility is set in both branches because recycled holders may keep it from an earlier
        // spot.
        spot.thumbnail?.let {
            viewHolder.imageView.setImage(it)
            viewHolder.imageView.visibility = View.VISIBLE
        } ?: kotlin.run {
            viewHolder.imageView.visibility = View.GONE
        }
        // disableAutoSize runs now, during bind; the DispatchTask built from its results runs
        // later on the main thread, after this bind returns.
        viewHolder.root.post(DispatchTask(viewHolder, viewHolder.titleView.disableAutoSize(), viewHolder.subtitleView.disableAutoSize()))
        // The tag lets onClick recover the spot.
        viewHolder.root.tag = spot
    }

    override fun onClick(view: View?) {
        val spot = view?.tag as? Spot ?: return
        listener.onSpotSelected(spot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ImageTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.map_spot_cell,
                parent,
                false)
        // The colours come from the store state and may be null when the store or its state is
        // absent.
        binding.colors = parent.context.store?.state?.colors
        return SpotViewHolder(binding.root.apply {
            setOnClickListener(this@SpotAdapter)
        })
    }

    class SpotViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

        val imageView: ImageView =
            root.findViewById(R.id.map_spot_cell_image)
        val titleView: AppCompatTextView =
                root.findViewById(R.id.map_spot_cell_title)
        val subtitleView: AppCompatTextView =
                root.findViewById(R.id.map_spot_cell_subtitle)

        companion object {

            const val EMPTY_FLAG: Int = 0
        }
    }

}
