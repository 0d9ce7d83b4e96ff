package app.map.view

/**
 * Runnable that keeps moving the renderer's content while its scroller runs,
 * and resets the state once the scroller has finished.
 */
internal class ScrollRunnable(private val owner: GroundOverlayRenderer) : Runnable {
  override fun run() {
    if (owner.spotsBottomSheetShadow.isFinished) {
      // Scroller finished: reset the state
      owner.setState(0)
    } else if (owner.spotsBottomSheetShadow.computeScrollOffset()) {
      val newX = owner.spotsBottomSheetShadow.currX
      val newY = owner.spotsBottomSheetShadow.currY
      // Moves by the gap between the scroller's position and the view's current left/top, then
      // reposts for the next frame.
      owner.moveBy(newX - owner.spotDetailBottomSheet.left, newY - owner.spotDetailBottomSheet.top,
          true)
      owner.mContainer.postOnAnimation(this)
    }
  }
}
