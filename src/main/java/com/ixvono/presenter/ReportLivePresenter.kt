/*
 * Handles reporting a live room. It passes itself to ReportLiveModel as the View2 callback, sends
 * loadReasons and submitReport to the model, and passes the reason list and submit result to
 * ViewCallback2.
 */
package com.ixvono.presenter

import com.meltatix.base.BasePresenter
import com.ixvono.contract.LiveReportContract
import com.ixvono.model.ReportLiveModel
import com.ixvono.model.ReportReason

class ReportLivePresenter(view: LiveReportContract.ViewCallback2?) :
    BasePresenter<ReportLiveModel, LiveReportContract.ViewCallback2>(view),
    LiveReportContract.Presenter, LiveReportContract.View2 {
    /**
     * The body is empty, so report errors never reach the view.
     */
    override fun showReportError(msg: String) {
    }

    override fun showReasons(reasons: ArrayList<ReportReason>?) {
        // A null list is passed on to setReasons unchanged.
        view.setReasons(reasons)
    }

    override fun loadReasons() {
        model.getReason()
    }

    override fun submitReport(reasons: String, phone: String, bizId: String, email: String, prefix: String?) {
        model.submitReport(reasons,phone,bizId,email,prefix)
    }

    override fun submitResult(result: Boolean) {
        view.submitResult(result)
    }

    override fun createModel(): ReportLiveModel {
        return ReportLiveModel(this)
    }
}
