package flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

// Collector that emits to the downstream collector within the given context, without dispatching
class UndispatchedContextCollector<T>(collector: FlowCollector<T>, private val context: CoroutineContext) : FlowCollector<T> {
    /**
     * Computed once here instead of on every emission.
     */
    private val countOrElement = threadContextElements(context) // computed once for withContextUndispatched
    /**
     * Created once so each emit reuses the same lambda instead of allocating a new one.
     */
    private val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, countOrElement, emitRef)
    }
}
