/*
 * Writes a Long as its decimal text and parses it back, so formats see a string rather than a
 * number.
 */
package serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Special serializer to serialize Long type as String.
 */
public object LongAsStringSerializer : KSerializer<Long> {

    /**
     * The STRING kind tells encoders that the value is textual.
     */
    private val DESCRIPTOR = PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    /**
     * For example, -42 is written as "-42".
     */
    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeString(value.toString())

    /**
     * toLong throws NumberFormatException on text that is not a valid Long, such as "12a" or a
     * value above Long.MAX_VALUE.
     */
    override fun deserialize(decoder: Decoder): Long = decoder.decodeString().toLong()
}
