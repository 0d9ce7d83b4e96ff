/*
 * Holders for the detail list: one that shows a description text and one that shows a horizontal
 * strip of images. Each builds its child view in code and adds it to the FrameLayout it wraps when
 * the holder is constructed. Binding code later fills the child through the exposed textView or
 * recyclerView.
 */
package app.dispatch

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.context.util.screenWidthPixels
import app.ui.zenvator.GridPaddingDecoration
import app.ui.zenvator.HtmlTextHost

sealed class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class DescriptionViewHolder(layout: FrameLayout, val simpleHtmlable: HtmlTextHost)
        : DetailViewHolder(layout) {

        /**
         * The TextView spans the full width with 16dp side margins and a 30dp bottom margin, and
         * it is added to the layout here, once per holder.
         */
        val textView: TextView = TextView(layout.context).apply {
            val lp = layout.context
                    .let { context ->
                        FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                            marginStart = context.dpToPx(16f).toInt()
                            marginEnd = context.dpToPx(16f).toInt()
                            bottomMargin = context.dpToPx(30f).toInt()
                        }
                    }
            layout.addView(this, lp)
        }

    }

    class ImagesViewHolder(layout: FrameLayout, val listener: ImageClickListener)
        : DetailViewHolder(layout) {
        /**
         * The strip starts with an ImageAdapter over an empty list, so it shows nothing until a
         * caller installs an adapter with real images.
         */
        var recyclerView = RecyclerView(layout.context).apply {
            layout.context
                    .let {
                        // The height is 80% of the screen width in pixels, e.g. 1080 px wide gives
                        // a strip 864 px tall.
                        val h = it.screenWidthPixels() * 0.8f
                        FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                h.toInt())
                    }
                    .let { lp -> layout.addView(this, lp) }

            val hDecoration = GridPaddingDecoration(
                    context.dpToPx(5f).toInt(),
                    context.dpToPx(16f).toInt(),
                    1)
            addItemDecoration(hDecoration)
            // Fixed size is valid because the strip's dimensions come from the screen width and
            // not from its contents.
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false)

            // Not focusable, which keeps the strip from taking focus away from the surrounding
            // list.
            isFocusable = false
            adapter = ImageAdapter(emptyList(), listener)
        }
    }
}
