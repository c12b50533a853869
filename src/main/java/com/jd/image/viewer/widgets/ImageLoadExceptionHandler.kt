/*
 * Coroutine exception handler for image loads that passes a message built from the thrown
 * exception's text to d and does not rethrow it.
 */
package com.jd.image.viewer.widgets

import com.jd.lib.d
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImageLoadExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        d { "ScaledViewContainer load image exception:" + exception.message }
    }
}
