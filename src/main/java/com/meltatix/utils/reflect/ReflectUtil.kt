package com.meltatix.utils.reflect

/**
 * Reads a field of an object by name, searching its class and then the superclasses.
 */
class ReflectUtil private constructor(private val target: Any) {

    fun getFieldValue(name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    companion object {
        @JvmStatic
        fun wrap(target: Any): ReflectUtil = ReflectUtil(target)
    }
}
