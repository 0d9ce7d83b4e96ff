/*
 * A card holding a vertical column of fixed-size buttons, each showing either a tinted icon or a
 * colored title, with a small dot marking the selected one. setItems rebuilds the whole column
 * from a list of ButtonGroupItem, tags each button with its index and routes clicks through
 * onClick to the IndexChangeListener. Colors are resolved by key from the store state, and
 * setItems does nothing while no store is available. The dot is added to the card itself, so it
 * sits over the column at a computed offset.
 */
package com.solbevia.zenvator.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.galtatro.R
import app.context.util.dpToPx
import app.context.util.store
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.ui.zenvator.ButtonGroupItem
import app.ui.zenvator.IndexChangeListener

class ButtonGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : CardView(context, attrs, 0), View.OnClickListener {

  /**
   * These sizes are in dp and are converted to pixels wherever they are used.
   */
  val itemWidth = 44F
  val itemHeight = 44F
  val selectedDotDiameter = 4F

  var listener: IndexChangeListener? = null
  /**
   * The column is created and attached to the card when the view is constructed, before any items
   * are set.
   */
  var container = LinearLayout(context).also {
    it.orientation = LinearLayout.VERTICAL
    addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
  }

  var selectedDot = ImageView(context)

  override fun onClick(v: View?) {
    (v?.tag as? Int)?.apply {
      listener?.onIndexChanged(this)
    }
  }

  @Suppress("InflateParams")
  @SuppressLint("InflateParams")
  fun setItems(items: List<ButtonGroupItem>) {
    val store = context.store ?: return
    // The old dot and buttons are removed first, so repeated calls replace the content instead of
    // stacking it.
    removeView(selectedDot)
    container.removeAllViews()
    items.forEachIndexed { index: Int, item: ButtonGroupItem ->
      val view = LayoutInflater.from(context).inflate(R.layout.button_group_item, null).apply {
        tag = index
        setOnClickListener(this@ButtonGroup)
      }
      val text = view.findViewById<TextView>(R.id.button_group_item_text)
      val image = view.findViewById<ImageView>(R.id.button_group_item_image)

      // An item with an icon shows only the tinted image, and one without shows only its title in
      // the tint color.
      if (item.icon != null) {
        if (item.isSelected) {
          image.setColorFilter(
            store.state.colors.resolveColor("mapButtonTintSelected", context),
            PorterDuff.Mode.SRC_IN
          )
        } else {
          image.setColorFilter(
            store.state.colors.resolveColor("mapButtonTint", context),
            PorterDuff.Mode.SRC_IN
          )
        }
        text.hide()
        image.show()
        image.setImage(item.icon)
        image.background = null
      } else {
        if (item.isSelected) {
          text.setTextColor(
            store.state.colors.resolveColor("mapButtonTintSelected", context)
          )
        } else {
          text.setTextColor(
            store.state.colors.resolveColor("mapButtonTint", context)
          )
        }
        text.show()
        image.hide()
        text.text = item.title
      }
      container.addView(view, LayoutParams(context.dpToPx(itemWidth).toInt(), context.dpToPx(itemHeight).toInt()))

      // A 1dp divider is added after each item except the last one.
      if (items.last() != item) {
        container.addView(
          View(context).apply {
            setBackgroundColor(
              store.state.colors.resolveColor("mapButtonDivider", context)
            )
          },
          LayoutParams(LayoutParams.MATCH_PARENT, context.dpToPx(1F).toInt())
        )
      }
    }
    // The dot is drawn only when some item is selected, and only for the first selected one.
    items.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let {
      selectedDot.setColorFilter(
          store.state.colors.resolveColor("mapButtonTintSelected", context),
          PorterDuff.Mode.SRC_IN
        )
      selectedDot.setImageDrawable(context.getDrawable(R.drawable.page_control_selected))
      addView(
        selectedDot,
        LayoutParams(
          context.dpToPx(selectedDotDiameter).toInt(), context.dpToPx(selectedDotDiameter).toInt()
        ).apply {
          topMargin =
            context.dpToPx(itemHeight * (it + .5F) - selectedDotDiameter / 2).toInt()
          marginStart = context.dpToPx(3F).toInt()
        }
      )
    }
  }
}
