/*
 * Feeds a RecyclerView with sections that are either image strips or HTML descriptions.
 * getItemViewType turns each section into a ViewType code. onCreateViewHolder turns that code back
 * into the matching DetailViewHolder, built on a new FrameLayout that matches the parent's width
 * and wraps its height. onBindViewHolder then fills the holder: an images holder gets a fresh
 * ImageAdapter, and a description holder has its text set through HtmlTextHost. The section list
 * and both listeners are fixed at construction.
 */
package com.solbevia.zenvator.map

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DetailViewHolder
import app.dispatch.ImageAdapter
import app.dispatch.ImageClickListener
import app.dispatch.SectionContent
import app.ui.zenvator.HtmlTextHost

open class HomeAdapter(private val items: List<SectionContent>, private val descriptionListener: HtmlTextHost, private val imagesListener: ImageClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val sectionContent = items[position]
        // This when has no else branch, which compiles only because Images and Description cover
        // every SectionContent case.
        return when (sectionContent) {
            is SectionContent.Images -> ViewType.IMAGES.code
            is SectionContent.Description -> ViewType.DESCRIPTION.code
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns DetailViewHolder subclasses, so this cast holds for
        // holders this adapter created.
        val detailViewHolder = holder as DetailViewHolder
        val sectionContent = items[position]
        when (detailViewHolder) {
            is DetailViewHolder.ImagesViewHolder -> {
                // If the holder and section types disagree, nothing is bound to this holder.
                if (sectionContent is SectionContent.Images) {
                    // A new ImageAdapter is built on every bind, so a section scrolled back into
                    // view gets its image list rebuilt.
                    detailViewHolder.recyclerView.adapter = ImageAdapter(sectionContent.images, detailViewHolder.listener)
                }
            }
            is DetailViewHolder.DescriptionViewHolder -> {
                if (sectionContent is SectionContent.Description) {
                    detailViewHolder.simpleHtmlable.setHtmlText(detailViewHolder.textView, sectionContent.description)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return when (ViewType.from(viewType)) {
            ViewType.IMAGES -> DetailViewHolder.ImagesViewHolder(view, imagesListener)
            ViewType.DESCRIPTION -> DetailViewHolder.DescriptionViewHolder(view, descriptionListener)
        }
    }

    internal enum class ViewType(val code: Int) {
        IMAGES(0),
        DESCRIPTION(1);

        companion object {
            /**
             * These codes match getItemViewType, where 0 is IMAGES and 1 is DESCRIPTION; any other
             * code makes first throw.
             */
            fun from(value: Int): ViewType = values().first { it.code == value }
        }
    }
}
