package flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Continuation that reports the given context and exposes its delegate as the caller frame
class ContextualContinuation<T>(
        private val delegate: Continuation<T>,
        override val context: CoroutineContext
) : Continuation<T> by delegate, CoroutineStackFrame {
    /**
     * Linking to the delegate lets stack walking continue into the real caller frames.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * This wrapper has no source frame of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
