/*
 * Unchecked exception for reflection failures, built from a message or a cause.
 */
package com.meltatix.utils.reflect

/**
 * 反射异常
 */
class KReflectException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
