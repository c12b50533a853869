/*
 * Forwards each error report to VmpReporter as a system exception, so a failed report never
 * reaches the caller.
 */
package com.jm.dd.provider

import android.content.Context
import com.jm.performance.buried.VmpReporter
import jd.dd.dependency.IJmErrorReporter

class JmErrorReporter : IJmErrorReporter {
    override fun report(context: Context, requestCode: Int, businessCode: String, desc: String) {
        try {
            // The four inputs pass through unchanged, with an empty string added as the final
            // argument.
            VmpReporter.reportSysException(context, requestCode, businessCode, desc, "")
        } catch (e: Exception) {
            // reporting failures are ignored
        }
    }
}
