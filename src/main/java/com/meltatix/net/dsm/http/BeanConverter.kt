/*
 * A single-method interface that turns a JSON string into an object, or null.
 */
package com.meltatix.net.dsm.http

fun interface BeanConverter {

    fun covert2Bean(json: String): Any?
}
