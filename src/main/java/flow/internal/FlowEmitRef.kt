/*
 * Exposes FlowCollector.emit as a plain three-argument function taking collector, value and
 * continuation.
 */
package flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
@JvmField
val emitFunction: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
