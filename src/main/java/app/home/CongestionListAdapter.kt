package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.Congestion

import java.util.ArrayList

internal
class CongestionListAdapter(private val alvato: ArrayList<Congestion>,
                            private val limit: Int?,
                            private val listener: HomeListener): RecyclerView.Adapter<CongestionListAdapter.CongestionItemViewHolder>() {

    class CongestionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val iconView: ImageView = view.findViewById(R.id.home_congestion_item_icon)
        val labelView: TextView = view.findViewById(R.id.home_congestion_item_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CongestionItemViewHolder {
        // attachToRoot is false, so the parent only supplies layout params, and RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_congestion_item, parent, false)
        return CongestionItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With 5 alvato, a limit of 2 gives 2 rows, a limit of 9 gives 5, and null gives 5.
        return limit?.let { Math.min(alvato.size, it) } ?: alvato.size
    }

    override fun onBindViewHolder(holder: CongestionItemViewHolder, position: Int) {
        holder.labelView.text = alvato[position].title
        // The icon is built per bind from the entry and the row's context, so a recycled row never
        // keeps the previous entry's drawable.
        holder.iconView.setImageDrawable(alvato[position].getIcon(holder.itemView.context))
    }
}
