/*
 * Passes a RouteBuilder through the registered processors one at a time, each free to answer later
 * through its callback. One shared iterator keeps the position across those callbacks. The outer
 * callback gets onReceive only after every processor passes the builder on, or onInterrupt as soon
 * as one stops it.
 */
package com.jd.jm.router

import letter.callback.LetterProcessor
import app.router.RouteBuilder

internal class InterceptorChain : LetterProcessor {

  private val interceptors: MutableList<LetterProcessor> = mutableListOf()

  override fun process(letter: RouteBuilder, callback: LetterProcessor.ProcessCallback) {
    proceed(interceptors.iterator(), letter, callback)
  }

  fun addInterceptor(interceptor: LetterProcessor) {
    interceptors.add(interceptor)
  }

  fun removeInterceptor(interceptor: LetterProcessor) {
    interceptors.remove(interceptor)
  }

  private fun proceed(iterator: Iterator<LetterProcessor>,
      letter: RouteBuilder, callback: LetterProcessor.ProcessCallback) {
    if (iterator.hasNext()) {
      val nextInterceptor = iterator.next()
      nextInterceptor.process(letter, object : LetterProcessor.ProcessCallback {
        override fun onReceive(letter: RouteBuilder) {
          // Recursion resumes the same iterator, so a processor that calls onReceive twice
          // advances the chain twice.
          proceed(iterator, letter, callback)
        }

        override fun onInterrupt(exception: Throwable?) {
          callback.onInterrupt(exception)
        }
      })
    } else {
      callback.onReceive(letter)
    }
  }

}
