/*
 * Class annotation holding a required path with optional scheme and host, binary-retained.
 */
package com.jd.jm.router.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DorsaLiaUri(
    val path: String,
    val scheme: String = "",
    val host: String = ""
)
