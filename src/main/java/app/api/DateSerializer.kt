package app.api

import java.util.Date

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

// Encodes dates as seconds since the epoch
@OptIn(InternalSerializationApi::class)
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = Double::class.serializer().descriptor

    override fun deserialize(decoder: Decoder): Date {
        // Fractional seconds become milliseconds, so 1.9 seconds decodes as 1900 ms.
        return Date(Math.round(decoder.decodeDouble() * 1000.0))
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // Milliseconds become fractional seconds, so 1500 ms encodes as 1.5.
        encoder.encodeDouble(value.time.toDouble() / 1000L)
    }
}
