/*
 * Class annotation holding a required path plus optional constructor, singleton flag, scheme, host
 * and interface list, kept in compiled classes only.
 */
package com.jd.jm.router.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DorsaLiaService(
    val path: String,
    val constructor: String = "",
    val singleton: Boolean = false,
    val scheme: String = "",
    val host: String = "",
    val interfaces: Array<KClass<*>> = arrayOf(Any::class)
)
