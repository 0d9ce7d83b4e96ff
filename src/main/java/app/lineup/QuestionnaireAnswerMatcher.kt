/*
 * Predicate matching answers whose name exactly equals the given value.
 */
package app.lineup

import com.solbevia.zenvator.model.QuestionnaireAnswer

class QuestionnaireAnswerMatcher(val value: String) : (QuestionnaireAnswer) -> Boolean {
    override fun invoke(answer: QuestionnaireAnswer) = answer.name == value
}
