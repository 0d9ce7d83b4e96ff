/*
 * Callback that receives the answer row a user tapped.
 */
package questionnaire

interface AnswerClickListener {
    fun onAnswerClick(item: AnswerItem)
}
