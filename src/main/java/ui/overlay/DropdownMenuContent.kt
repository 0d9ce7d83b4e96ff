/*
 * Lays out a dropdown menu panel. A rectangular outer Surface with the given background and
 * content colors holds a vertically padded Column. That Column stacks the header, then an elevated
 * inner Surface around the content items, then the footer.
 */
package ui.overlay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp

/**
 * ドロップダウンメニューの共通レイアウトをレンダリングするコンポーザブル。
 *
 * 各セクション（ヘッダ、コンテンツアイテム、フッタ）の配置と、
 * 背景色、影（elevation）などのデザインを適用します。
 *
 * @param header ヘッダ部分
 * @param footer フッタ部分
 * @param contentItem リスト形式の各アイテム
 * @param leadingContent アイテムの先頭（アイコンなど）のコンテンツ
 * @param trailingContent アイテムの末尾（アイコンなど）のコンテンツ
 * @param enabled メニュー項目の有効状態
 * @param backgroundColor 背景色
 * @param contentColor 文字色
 * @param elevation 影の高さ
 */
@Composable
private fun DropdownMenuContentLayout(
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    contentItem: @Composable ColumnScope.() -> Unit,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    enabled: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
) {
    Surface(
        modifier =
            Modifier
                .pointerInput(Unit) {},
        color = backgroundColor,
        contentColor = contentColor,
        shape = RectangleShape,
    ) {
        // The vertical padding uses the same MenuVerticalMargin that DropdownMenuPositionProvider
        // keeps clear from the window edges. The column is sized to its widest child's intrinsic
        // width, and unbounded = true lets that width pass the available width instead of being
        // clamped to it.
        Column(
            modifier =
                Modifier
                    .padding(
                        paddingValues = PaddingValues(vertical = MenuVerticalMargin),
                    )
                    .fillMaxWidth()
                    .wrapContentWidth(unbounded = true)
                    .width(IntrinsicSize.Max),
        ) {
            header()
            // Only the content items sit inside the elevated inner Surface, so the header and
            // footer are drawn outside that elevation.
            Surface(
                color = backgroundColor,
                elevation = elevation,
            ) {
                // IntrinsicSize.Max sizes the item column to its widest item, so items that fill
                // the width all share that one width.
                Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                    contentItem.invoke(this)
                }
            }
            footer()
        }
    }
}
