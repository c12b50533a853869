/*
 * Extension and top-level helpers that test values for null-or-empty, map while discarding empty
 * results, and run blocks only on non-empty receivers. Every check goes through
 * ObjectUtils.isEmpty, so its notion of emptiness applies throughout.
 */
package jd.dd.utils

import jd.dd.waiter.util.ObjectUtils

/** Null-or-empty convenience helpers built on [ObjectUtils.isEmpty]. */

fun Any?.allNotNullOrEmpty() = !anyNullOrEmpty()

fun Any?.anyNullOrEmpty() = ObjectUtils.isEmpty(this)

fun Any?.isNotNullOrEmpty() = !ObjectUtils.isEmpty(this)

/**
 * Returns null both when the receiver is empty and when block itself returns null, so callers
 * cannot tell the two apart.
 */
inline fun <T, R> T.letIfNotEmpty(block: (T) -> R?): R? {
    return if (this.isNotNullOrEmpty()) {
        block(this)
    } else {
        null
    }
}

inline fun <T, R> Iterable<T>.mapNotNullOrEmpty(transform: (T) -> R?): List<R> {
    return mapNotNullOrEmptyTo(ArrayList(), transform)
}

inline fun <T, R, C : MutableCollection<in R>> Iterable<T>.mapNotNullOrEmptyTo(destination: C, transform: (T) -> R?): C {
    for (element in this) {
        val transformed = transform(element)
        // Only results that pass isNotNullOrEmpty are added, so the destination can end up with
        // fewer elements than the source; transform still runs once per element.
        if (transformed.isNotNullOrEmpty()) destination.add(transformed!!)
    }
    return destination
}

fun <T : Any> T?.runIfNotNullOrEmpty(block: (T) -> Unit) {
    if (this.isNotNullOrEmpty()) {
        block(this!!)
    }
}

// Fixed-arity variants; each value is checked with [ObjectUtils.isEmpty].

fun Any?.allNotNullOrEmpty(other: Any?) = !anyNullOrEmpty(other)
/**
 * Each overload short-circuits with ||, so later arguments are not checked once an earlier one is
 * empty; the allNotNullOrEmpty twins just negate.
 */
fun Any?.anyNullOrEmpty(other: Any?) = ObjectUtils.isEmpty(this) || ObjectUtils.isEmpty(other)

fun Any?.allNotNullOrEmpty(other1: Any?, other2: Any?) = !anyNullOrEmpty(other1, other2)
fun Any?.anyNullOrEmpty(other1: Any?, other2: Any?) =
        ObjectUtils.isEmpty(this) || ObjectUtils.isEmpty(other1) || ObjectUtils.isEmpty(other2)

fun Any?.allNotNullOrEmpty(other1: Any?, other2: Any?, other3: Any?) =
        !anyNullOrEmpty(other1, other2, other3)

fun Any?.anyNullOrEmpty(other1: Any?, other2: Any?, other3: Any?) =
        ObjectUtils.isEmpty(this) || ObjectUtils.isEmpty(other1) || ObjectUtils.isEmpty(other2) ||
                ObjectUtils.isEmpty(other3)

fun Any?.allNotNullOrEmpty(other1: Any?, other2: Any?, other3: Any?, other4: Any?) =
        !anyNullOrEmpty(other1, other2, other3, other4)

fun Any?.anyNullOrEmpty(other1: Any?, other2: Any?, other3: Any?, other4: Any?) =
        ObjectUtils.isEmpty(this) || ObjectUtils.isEmpty(other1) || ObjectUtils.isEmpty(other2) ||
                ObjectUtils.isEmpty(other3) || ObjectUtils.isEmpty(other4)

fun Any?.allNotNullOrEmpty(other1: Any?, other2: Any?, other3: Any?, other4: Any?, other5: Any?) =
        !anyNullOrEmpty(other1, other2, other3, other4, other5)

fun Any?.anyNullOrEmpty(other1: Any?, other2: Any?, other3: Any?, other4: Any?, other5: Any?) =
        ObjectUtils.isEmpty(this) || ObjectUtils.isEmpty(other1) || ObjectUtils.isEmpty(other2) ||
                ObjectUtils.isEmpty(other3) || ObjectUtils.isEmpty(other4) || ObjectUtils.isEmpty(other5)

// Any number of values, for calls without a receiver.

fun anyNullOrEmpty(vararg values: Any?) = values.any { ObjectUtils.isEmpty(it) }

/**
 * With no arguments, any returns false, so allNotNullOrEmpty() is true.
 */
fun allNotNullOrEmpty(vararg values: Any?) = !anyNullOrEmpty(*values)
