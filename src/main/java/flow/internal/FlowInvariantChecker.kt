/*
 * Acts as a fold step over an emitting coroutine's context, comparing each element with the
 * collecting context given at construction. Matching elements add one to the running count.
 */
package flow.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

class FlowInvariantChecker(private val context: CoroutineContext) : Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val expectedElement = context[key]
        // Jobs differ across nested scopes, so a Job counts as matching when walking up
        // ScopeCoroutine parents reaches the expected one.
        return if (key === Job) {
            val expectedJob = expectedElement as Job?
            // Walk up through scope coroutines until the expected job or a job of another kind is reached
            var actualElement = element as Job?
            while (actualElement != null && actualElement !== expectedJob && actualElement is ScopeCoroutine<*>) {
                actualElement = actualElement.parentHandle?.parent
            }
            if (actualElement !== expectedJob) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $actualElement, expected child of $expectedJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A null expected job adds nothing, so a context without a Job leaves the count
            // unchanged.
            if (expectedJob != null) count + 1 else count
        } else {
            if (element !== expectedElement) {
                // Once the count is MIN_VALUE, later +1 steps keep it negative, far below any
                // element count.
                Integer.MIN_VALUE
            } else {
                count + 1
            }
        }
    }
}
