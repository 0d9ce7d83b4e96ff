/*
 * A common base type, so one adapter can handle every detail row holder.
 */
package app.artist.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view)
