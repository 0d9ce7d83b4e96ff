/*
 * Places a popup menu beside its anchor. It tries candidate x and y positions in a fixed order and
 * takes the first one that keeps the whole menu inside the window, with MenuVerticalMargin kept
 * clear at the top and bottom. The dp offsets are converted to pixels with the given density. The
 * chosen rectangle is reported through onPositionCalculated on every calculation, and its top-left
 * corner is returned as the popup offset.
 */
package ui.overlay

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * 指定されたアンカー（トリガーUI要素）とウィンドウサイズに基づいて、
 * ドロップダウンメニューの最適な表示位置を計算するプロバイダ。
 *
 * 以下のロジックで表示位置を決定します：
 * 1. 水平方向：アンカーの左端に合わせる（Ltrの場合）が、画面から溢れる場合は右端に合わせる等の調整。
 * 2. 垂直方向：アンカーの下側に表示。下側のスペースが不足する場合は上側に表示する。
 *
 * @property contentOffset コンテンツの表示位置のオフセット（x, y）
 * @property density 画面密度
 * @property onPositionCalculated 計算完了後のコールバック（アンカー座標とメニュー構成座標を通知）
 */
internal data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        with(density) {
            val contentOffsetX = contentOffset.x.roundToPx()
            val contentOffsetY = contentOffset.y.roundToPx()
            val verticalMargin = MenuVerticalMargin.roundToPx()

            // 位置候補の計算
            val leftPositionX = anchorBounds.left + contentOffsetX
            val rightPositionX = anchorBounds.right - contentOffsetX - popupContentSize.width
            // In Ltr the order is left-aligned with the anchor, then right-aligned, then flush
            // with the window's right edge; in Rtl it is right-aligned, then left-aligned, then x
            // = 0. Example: window width 400, anchor 300..380, menu width 150, offset 0: 300 would
            // end at 450 > 400, so 230 is chosen.
            val candidatesX =
                if (layoutDirection == LayoutDirection.Ltr) {
                    listOf(leftPositionX, rightPositionX, windowSize.width - popupContentSize.width)
                } else {
                    listOf(rightPositionX, leftPositionX, 0)
                }

            // 表示可能な水平位置の選択
            val menuX =
                candidatesX
                    .firstOrNull {
                        // A candidate fits when it starts at 0 or later and ends within the window
                        // width. If none fits, for example when the menu is wider than the window,
                        // rightPositionX is used even when it lies off-screen.
                        it >= 0 && it + popupContentSize.width <= windowSize.width
                    } ?: rightPositionX

            // 位置候補の計算
            val bottomPositionY = maxOf(anchorBounds.bottom + contentOffsetY, verticalMargin)
            val topPositionY = anchorBounds.top - contentOffsetY - popupContentSize.height
            // This candidate centers the menu vertically on the anchor's top edge. The
            // below-anchor candidate above it is clamped to at least the margin.
            val centerPositionY = anchorBounds.top - popupContentSize.height / 2
            val bottomOverflowPositionY =
                windowSize.height - popupContentSize.height - verticalMargin

            // 表示可能な垂直位置の選択
            val menuY =
                listOf(bottomPositionY, topPositionY, centerPositionY, bottomOverflowPositionY)
                    .firstOrNull {
                        // Order: below the anchor, above it, centered, then pinned to the window
                        // bottom; a candidate fits when it stays a margin away from both edges,
                        // and topPositionY is the fallback. Example: window height 1000, margin
                        // 10, anchor 900..950, menu height 200, offset 0: 950 would end at 1150 >
                        // 990, so 700 is chosen.
                        it >= verticalMargin &&
                                it + popupContentSize.height <= windowSize.height - verticalMargin
                    } ?: topPositionY

            // 計算完了通知
            onPositionCalculated(
                anchorBounds,
                IntRect(
                    left = menuX,
                    top = menuY,
                    right = menuX + popupContentSize.width,
                    bottom = menuY + popupContentSize.height,
                ),
            )
            // The callback runs before the return on each call, so the bounds it receives match
            // the returned offset.
            return IntOffset(menuX, menuY)
        }
    }
}
