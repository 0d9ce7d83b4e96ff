/*
 * Binds a list of License values to rows that show a name and content, and reports the tapped
 * row's license to a LicenseListener. The adapter itself is the click listener for every row. It
 * finds which license was tapped through the position stored in the row's tag at bind time.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.setTextOrHide
import com.galtatro.R

internal class LicenseAdapter(val licenses: List<License>, val listener: LicenseListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.license_item,
                viewGroup, false)
        val holder = LicenseViewHolder(view)
        holder.itemView.setOnClickListener(this)
        return holder
    }

    override fun getItemCount() = licenses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LicenseViewHolder
        val e = licenses[position]
        // The tag is rewritten on each bind because recycled views move between positions; onClick
        // reads it back to index licenses.
        holder.itemView.tag = position
        holder.nameView.text = e.name
        holder.contentView.setTextOrHide(e.content)
    }

    override fun onClick(v: View?) {
        (v?.tag as? Int)?.let {
            listener.onLicenseSelected(licenses[it])
        }
    }

    class LicenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.license_item_name)
        val contentView: TextView = view.findViewById(R.id.license_item_content)
    }
}
