/*
 * Declares a single callback that reports an error code, tag and message.
 */
package jd.dd.dependency

import android.content.Context

interface IJmErrorReporter {
    fun report(context: Context, code: Int, tag: String, msg: String)
}
