/*
 * Processes a RouteBuilder; its callback reports onReceive with a letter or onInterrupt with a
 * nullable Throwable.
 */
package letter.callback

import app.router.RouteBuilder

interface LetterProcessor {
    interface ProcessCallback {
        fun onReceive(letter: RouteBuilder)
        fun onInterrupt(exception: Throwable?)
    }

    fun process(letter: RouteBuilder, callback: ProcessCallback): Unit
}
