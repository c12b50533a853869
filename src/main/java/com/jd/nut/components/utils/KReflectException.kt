/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package com.jd.nut.components.utils

class KReflectException : RuntimeException {

    constructor(msg: String?) : super(msg)
    constructor(throwable: Throwable?) : super(throwable)

}
