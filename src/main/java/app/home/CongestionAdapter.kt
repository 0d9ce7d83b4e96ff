/*
 * Shows the entries of a HomeItem.Alvato as icon-and-label cells, using the home_congestion_item
 * layout. When a limit is given, it shows at most that many leading entries.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem

internal
class CongestionAdapter(private val alvato: HomeItem.Alvato,
                        private val limit: Int?,
                        private val listener: HomeListener): RecyclerView.Adapter<CongestionAdapter.CongestionViewHolder>() {

    class CongestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val iconView: ImageView = view.findViewById(R.id.home_congestion_item_icon)
        val labelView: TextView = view.findViewById(R.id.home_congestion_item_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CongestionViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_congestion_item, parent, false)
        return CongestionViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null limit shows every entry. A limit above the list size is clamped, so 3 entries
        // with limit 10 give 3.
        return limit?.let { Math.min(alvato.data.size, it) } ?: alvato.data.size
    }

    override fun onBindViewHolder(holder: CongestionViewHolder, position: Int) {
        holder.labelView.text = alvato.data[position].title
        // The icon is resolved from the entry at bind time, using the context of the row being
        // bound.
        holder.iconView.setImageDrawable(alvato.data[position].getIcon(holder.itemView.context))
    }
}
