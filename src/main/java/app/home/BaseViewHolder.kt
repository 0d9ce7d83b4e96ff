/*
 * Common base type for the view holders that render home screen rows.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
