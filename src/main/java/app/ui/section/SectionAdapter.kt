package app.ui.section

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows belong to sections; [app.section.SectionDecoration] draws the header of the
 * section at the top of the list over the rows.
 */
abstract class SectionAdapter<HVH : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    /** The section of the row at [position], or -1 for a row that shows no section header. */
    abstract fun getSectionId(position: Int): Int

    abstract fun createHeaderViewHolder(parent: ViewGroup): HVH

    /** Binds the header of the section [position] (a section id from [getSectionId]). */
    abstract fun bindHeader(holder: HVH, position: Int)
}
