/*
 * Defines the four kinds of row in the questionnaire answers list: a result summary, a section
 * header, a tappable button and a fixed blank spacer. The button carries a category, a title and a
 * detail, plus their colors as packed color ints. Each toString override prints the row's fields
 * under a short name.
 */
package questionnaire

import androidx.annotation.ColorInt

sealed class AnswerItem {
    data class ResultItem(val numberOfAnswerers: Int, val message: String?) : AnswerItem() {
        override fun toString(): String = "Result(numberOfAnswerers=$numberOfAnswerers, message=$message)"
    }
    data class SectionItem(val title: String?, val description: String?) : AnswerItem() {
        override fun toString(): String = "Section(title=$title, description=$description)"
    }
    data class ButtonItem(val category: String, val title: String?, @ColorInt val titleColor: Int, val detail: String?, @ColorInt val detailColor: Int) : AnswerItem() {
        override fun toString(): String =
            "Button(category=$category, title=$title, titleColor=$titleColor, detail=$detail, detailColor=$detailColor)"
    }
    object SpaceItem : AnswerItem()
}
