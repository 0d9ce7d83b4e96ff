package flow.internal

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view of [SendChannel] as a [FlowCollector].
 */
class ChannelCollector<T>(
        private val channel: SendChannel<T>
) : FlowCollector<T> {
    /**
     * Suspends while the channel is full and throws if the channel is closed for sending.
     */
    override suspend fun emit(value: T) = channel.send(value)
}
