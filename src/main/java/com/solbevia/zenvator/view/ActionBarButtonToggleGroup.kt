/*
 * A Material toggle group that splits the available width evenly among its buttons and reports
 * each change of the checked button to its own listeners. After inflation it registers a
 * ViewHandlerListener on the main looper and sizes the buttons once. After a layout that changes
 * its bounds, it posts an ActionRunnable built from itself. selectedIndex is the state that both
 * onButtonChecked and updateSelection rely on.
 */
package com.solbevia.zenvator.view

import app.action.ActionRunnable
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.button.MaterialButtonToggleGroup
import app.context.util.dpToPx
import widget.ViewHandlerListener

/**
 * A buttonGroup with buttons fill full width.
 */
class ActionBarButtonToggleGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : MaterialButtonToggleGroup(context, attrs, DEFAULT_STYLE), ViewHandlerListener.Host {

  private val horizontalPaddingDp = 16F
  /**
   * Keeps listeners in insertion order and ignores duplicates.
   */
  val listeners = LinkedHashSet<OnButtonSelectedListener>()
  /**
   * -1 means no button has been checked yet.
   */
  private var selectedIndex = -1

  companion object {
    private const val DEFAULT_STYLE = 0
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    addOnButtonCheckedListener(
      ViewHandlerListener(this@ActionBarButtonToggleGroup, Handler(Looper.getMainLooper()))
    )
    updateButtonWidths()
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (changed) {
      // The runnable goes through the view's handler, so it runs after this layout pass has
      // finished.
      handler.post(ActionRunnable(this@ActionBarButtonToggleGroup))
    }
  }

  fun updateButtonWidths() {
    val parentWidth = (parent as? View)?.width ?: resources.displayMetrics.widthPixels
    // The view's left offset is used as the margin on both sides, falling back to 16dp when the
    // view sits at 0.
    val leftPadding = left.takeIf { it != 0 } ?: context.dpToPx(horizontalPaddingDp).toInt()

    // Integer division; for example, a parent width of 1080 with left 48 and 3 buttons gives (1080
    // - 96) / 3 = 328 px per button.
    val buttonWidth = (parentWidth - (leftPadding * 2)) / childCount
    children.forEach {
      // The new params keep only the height, so margins or weight from the old params are not
      // carried over.
      it.layoutParams = LinearLayout.LayoutParams(
        buttonWidth,
        it.layoutParams.height
      )
    }
  }

  /**
   * A button got checked: the listeners hear its id, once per change of the checked button.
   */
  override fun onButtonChecked(checkedId: Int) {
    val index = indexOfChild(findViewById(checkedId))
    // A repeated check of the already selected button is dropped here.
    if (index == selectedIndex) return
    selectedIndex = index
    // Listeners are iterated over a copy, so one can add or remove listeners while being called;
    // the second argument is the checked view id, not its index.
    listeners.toList().forEach { it.onButtonSelected(this, checkedId) }
  }

  /** After a layout change: the buttons share the new width, and the selected one stays checked. */
  fun updateSelection() {
    updateButtonWidths()
    // With selectedIndex still -1, getChildAt returns null and nothing is checked.
    getChildAt(selectedIndex)?.let { check(it.id) }
  }

  fun interface OnButtonSelectedListener {
    fun onButtonSelected(buttonGroup: ActionBarButtonToggleGroup, index: Int)
  }
}
