/*
 * Models an answer count as either ZeroCount or MultipleCount. n yields 0 for both cases. Any two
 * MultipleCount instances compare equal, hash to 0 and print the same text.
 */
package questionnaire

sealed class AnswerCount {
    object ZeroCount : AnswerCount()
    class MultipleCount protected constructor() : AnswerCount() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is MultipleCount
        }

        override fun hashCode(): Int = 0

        override fun toString(): String = "Multiple(n=0)"
    }

    val n: Int
        get() = when (this) {
            is ZeroCount -> 0
            is MultipleCount -> 0
        }
}
