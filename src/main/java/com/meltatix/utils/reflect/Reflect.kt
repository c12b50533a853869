package com.meltatix.utils.reflect

/**
 * Reflective access to an object's fields and methods by name, searching its class and then the
 * superclasses; private members are reached too.
 */
class Reflect private constructor(private val target: Any) {

    /** The value of the field [name]; NoSuchFieldException when no class of the object has it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String): T = ReflectUtil.wrap(target).getFieldValue(name) as T

    /** Calls the method [name] that takes as many arguments as given, and returns its result. */
    fun call(name: String, vararg args: Any?): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
            if (method != null) {
                method.isAccessible = true
                return method.invoke(target, *args)
            }
            type = type.superclass
        }
        throw NoSuchMethodException(name)
    }

    companion object {
        @JvmStatic
        fun on(target: Any): Reflect = Reflect(target)
    }
}
