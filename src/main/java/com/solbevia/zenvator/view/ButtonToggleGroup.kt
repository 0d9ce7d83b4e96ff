/*
 * A Material toggle group that tells its own listeners each time a different button becomes
 * checked. It remembers the checked child's index in selectedIndex and drops repeat events for the
 * same child. After inflation it also registers a ViewHandlerListener on the main looper.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup
import widget.ViewHandlerListener

class ButtonToggleGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : MaterialButtonToggleGroup(context, attrs, DEFAULT_STYLE), ViewHandlerListener.Host {

  val listeners = LinkedHashSet<OnButtonCheckedListener>()
  private var selectedIndex = -1

  companion object {
    private const val DEFAULT_STYLE = 0
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    addOnButtonCheckedListener(
      ViewHandlerListener(this@ButtonToggleGroup, Handler(Looper.getMainLooper()))
    )
  }

  /**
   * Takes this class's own listener type and only adds it to the set, which keeps insertion order
   * and ignores duplicates.
   */
  fun addOnButtonCheckedListener(listener: OnButtonCheckedListener) {
    listeners.add(listener)
  }

  /**
   * A button got checked: the listeners hear its id, once per change of the checked button.
   */
  override fun onButtonChecked(checkedId: Int) {
    val index = indexOfChild(findViewById(checkedId))
    if (index == selectedIndex) return
    selectedIndex = index
    // The loop runs over a copy, so listeners may change the set during the callback; the second
    // argument is the checked view id, not its index.
    listeners.toList().forEach { it.onButtonChecked(this, checkedId) }
  }

  fun interface OnButtonCheckedListener {
    fun onButtonChecked(buttonGroup: ButtonToggleGroup, index: Int)
  }
}
