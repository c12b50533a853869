package serialization.builtins

import kotlin.ExperimentalUnsignedTypes
import kotlin.reflect.KClass
import kotlin.time.Duration

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer

public fun UShort.Companion.ushortSerializer(): KSerializer<UShort> = UShortSerializer

/**
 * Returns a serializer for [Unit].
 */
public fun Unit.unitSerializer(): KSerializer<kotlin.Unit> = UnitSerializer

/**
 * Returns a serializer for [Boolean].
 */
public fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

/**
 * Returns a serializer for [Byte].
 */
public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

/**
 * Returns a serializer for [Char].
 */
public fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

/**
 * Returns a serializer for [Double].
 */
public fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

/**
 * Returns a serializer for [Float].
 */
public fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

/**
 * Returns a serializer for [Int].
 */
public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

/**
 * Returns a serializer for [Long].
 */
public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

/**
 * Returns a serializer for [Short].
 */
public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

/**
 * Returns a serializer for [String].
 */
public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

/**
 * Returns a serializer for [Duration].
 */
public fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

/**
 * Returns a serializer for an array of type [T].
 */
@ExperimentalSerializationApi
public fun <T : Any, E : T?> arraySerializer(
    kClass: KClass<T>,
    elementSerializer: KSerializer<E>
): KSerializer<Array<E>> =
    ReferenceArraySerializer(kClass, elementSerializer)

/**
 * Returns a serializer for an array with components of type [E], using the class of [T].
 */
@ExperimentalSerializationApi
public inline fun <reified T : Any, E : T?> anyArraySerializer(
    elementSerializer: KSerializer<E>
): KSerializer<Array<E>> =
    arraySerializer(T::class, elementSerializer)

/**
 * Returns a serializer for an array of [Boolean].
 */
public fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

/**
 * Returns a serializer for an array of [Byte].
 */
public fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

/**
 * Returns a serializer for an array of [Char].
 */
public fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

/**
 * Returns a serializer for an array of [Double].
 */
public fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

/**
 * Returns a serializer for an array of [Float].
 */
public fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

/**
 * Returns a serializer for an array of [Int].
 */
public fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

/**
 * Returns a serializer for a [List] with elements of type [T].
 */
public fun <T : Any> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ArrayListSerializer(elementSerializer)

/**
 * Returns a serializer for an array of [Long].
 */
public fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

/**
 * Returns a serializer for a [Map.Entry] with keys of type [K] and values of type [V].
 */
public fun <K : Any, V : Any> mapEntrySerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map.Entry<K, V>> =
    MapEntrySerializer(keySerializer, valueSerializer)

/**
 * Returns a serializer for a [Map] with keys of type [K] and values of type [V].
 */
public fun <K : Any, V : Any> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    LinkedHashMapSerializer(
        keySerializer,
        valueSerializer
    )

/**
 * Returns a serializer for [Nothing], which must never be encoded or decoded.
 */
@ExperimentalSerializationApi
public fun nothingSerializer(): KSerializer<Nothing> = NothingSerializer

/**
 * Returns a serializer for a [Pair] with elements of types [K] and [V].
 */
public fun <K : Any, V : Any> pairSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Pair<K, V>> =
    PairSerializer(keySerializer, valueSerializer)

/**
 * Returns a serializer for a [Set] with serializable elements of type [T].
 */
public fun <T : Any> setSerializer(elementSerializer: KSerializer<T>): KSerializer<Set<T>> =
    LinkedHashSetSerializer(elementSerializer)

/**
 * Returns a serializer for an array of [Short].
 */
public fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * Returns a serializer for a [Triple] with elements of types [A], [B], and [C].
 */
public fun <A : Any, B : Any, C : Any> tripleSerializer(
    aSerializer: KSerializer<A>,
    bSerializer: KSerializer<B>,
    cSerializer: KSerializer<C>
): KSerializer<Triple<A, B, C>> =
    TripleSerializer(aSerializer, bSerializer, cSerializer)

/**
 * Returns a serializer for an array of [UByte].
 */
@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
public fun ubyteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

/**
 * Returns a serializer for an array of [UInt].
 */
@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
public fun uintArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

/**
 * Returns a serializer for an array of [ULong].
 */
@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
public fun ulongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

/**
 * Returns a serializer for an array of [UShort].
 */
@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
public fun ushortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

/**
 * Returns a serializer for nullable values of type [T].
 */
public fun <T : Any> nullableSerializer(serializer: KSerializer<T>): KSerializer<T?> = if (serializer.descriptor.isNullable) {
    // A serializer whose descriptor is already nullable handles null by itself. It is therefore
    // returned unchanged rather than wrapped a second time. Its T? type is only a cast, and the
    // instance is the same.
    @Suppress("UNCHECKED_CAST")
    serializer as KSerializer<T?>
} else {
    // The wrapper marks null in the encoded form and passes non-null values to the given
    // serializer. For example, nullableSerializer(Int.intSerializer()) gives a KSerializer<Int?>.
    NullableSerializer(serializer)
}

/**
 * Returns a serializer for [UByte].
 */
public fun UByte.Companion.ubyteSerializer(): KSerializer<UByte> = UByteSerializer

/**
 * Returns a serializer for [UInt].
 */
public fun UInt.Companion.uintSerializer(): KSerializer<UInt> = UIntSerializer

/**
 * Returns a serializer for [ULong].
 */
public fun ULong.Companion.ulongSerializer(): KSerializer<ULong> = ULongSerializer

/**
 * This accepts any serializer, or null, and does nothing with it. The suppressions only silence
 * warnings about the unused parameter.
 */
@Suppress("UNUSED", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "NOTHING_TO_INLINE")
public fun discard(serializer: KSerializer<*>?) {
    // Intentionally empty.
}
