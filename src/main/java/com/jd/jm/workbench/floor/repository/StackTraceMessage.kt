/*
 * Produces an exception's stack trace text through Log.getStackTraceString, but only when invoked.
 */
package com.jd.jm.workbench.floor.repository

import android.util.Log

private class StackTraceMessage(private val e: Exception) : () -> String {

    override fun invoke(): String = Log.getStackTraceString(e)

}
