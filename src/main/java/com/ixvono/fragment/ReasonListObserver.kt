/*
 * Pushes each non-null reason list into the dialog adapter as a fresh copy without null entries,
 * and ignores null emissions.
 */
package com.ixvono.fragment

import androidx.lifecycle.Observer
import com.ixvono.model.ReportReason

internal class ReasonListObserver(private val adapter: LiveReportReasonDialogFragment.ReasonAdapter) :
    Observer<ArrayList<ReportReason>?> {
    override fun onChanged(value: ArrayList<ReportReason>?) {
        if (value != null) {
            adapter.setNewInstance(value.filterNotNull().toMutableList())
        }
    }
}
