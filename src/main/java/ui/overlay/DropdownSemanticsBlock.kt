/*
 * A semantics lambda that marks the node as in error with the given description when
 * hasDescription is true; when it is false, it sets nothing on the receiver.
 */
package ui.overlay

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error

/**
 * 条件に応じてセマンティクスにエラーの説明を設定するブロック
 *
 * @property hasDescription 説明を設定するかどうか
 * @property description 設定する説明テキスト
 */
internal class DropdownSemanticsBlock(
    private val hasDescription: Boolean,
    private val description: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (hasDescription) {
            receiver.error(description)
        }
    }
}
