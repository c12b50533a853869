/*
 * Annotates a function or class with a name string, kept in compiled classes but not visible to
 * runtime reflection.
 */
package com.jd.jm.router.annotation

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DorsaLiaMethod(val name: String)
