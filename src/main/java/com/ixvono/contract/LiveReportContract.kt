/*
 * Declares the live report contract: the presenter loads reasons and submits a report, while two
 * views receive the reason list, which may be null, and a boolean submit result.
 */
package com.ixvono.contract

import com.meltatix.base.BaseCallback
import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter
import com.ixvono.model.ReportReason
import java.util.ArrayList

interface LiveReportContract {

    interface Presenter : IPresenter {

        fun loadReasons()

        /**
         * Only sessionId may be null; the other four arguments are non-null strings.
         */
        fun submitReport(courseCode: String, reasonCode: String, reportContent: String, courseContent: String, sessionId: String?)
    }

    interface View2 : BaseCallback {

        fun showReportError(errorMsg: String)

        fun showReasons(reasons: ArrayList<ReportReason>?)

        fun submitResult(result: Boolean)
    }

    interface ViewCallback2 : BaseView2 {

        fun setReasons(reasons: ArrayList<ReportReason>?)

        fun submitResult(result: Boolean)
    }

}
