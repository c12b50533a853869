/*
 * Makes a shallow reflective copy. It builds an instance with the no-argument constructor, then
 * assigns every non-static field of the class and its superclasses, so referenced objects are
 * shared. Any failure returns null, and copyWith edits only the copy.
 */
package jd.dd.utils

import java.lang.reflect.Modifier

fun <T> T?.copy(): T? {
    if (this == null) {
        return null
    }
    return runCatching {
        this as Any
        val copiedData = this.javaClass.getDeclaredConstructor().newInstance()
        // The walk up the class chain stops when superclass returns null.
        val fields = generateSequence<Class<*>>(this.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
        for (field in fields) {
            if (Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            val value = field.get(this)
            field.set(copiedData, value)
        }
        copiedData as T
    }.getOrNull()
}

fun <T> T?.copyWith(block: T.() -> Unit): T? {
    val result = this.copy()
    if (result != null) {
        block(result)
    }
    return result
}
