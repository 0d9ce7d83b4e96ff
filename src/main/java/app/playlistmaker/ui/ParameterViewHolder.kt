package app.playlistmaker.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the playlist maker's parameters (ParameterAdapter). */
open class ParameterViewHolder(view: View) : RecyclerView.ViewHolder(view)
