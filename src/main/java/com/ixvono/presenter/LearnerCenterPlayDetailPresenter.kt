/*
 * Queries and submits the satisfaction survey for a video course. Each call builds a request from
 * LearnerCenterRepository and sends it through ApiManager. The request is bound to the view's
 * destroy lifecycle and observed on the Android main thread. Query results go to showSurveyResult,
 * and both a null result and any query failure end in showQueryError. Submission results go
 * straight to onSurveySubmitted. Submission failures are tracked, then split by code between
 * onNetError and showSubmitError.
 */
package com.ixvono.presenter

import com.meltatix.base.BasePresenter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.ixvono.TrackingHelper
import com.ixvono.contract.LearnerCenterPlayDetailContract
import com.ixvono.entity.BizcollSatisfySurvey
import com.ixvono.entity.SatisfyDTO
import com.ixvono.entity.SatisfySurveyQuery
import com.ixvono.model.LearnerCenterRepository

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 視頻播放-看課(滿意度查詢、滿意度提交)
 */
class LearnerCenterPlayDetailPresenter(view: LearnerCenterPlayDetailContract.View2?) : BasePresenter<LearnerCenterRepository, LearnerCenterPlayDetailContract.View2>(view), LearnerCenterPlayDetailContract.Presenter {

    override fun createModel(): LearnerCenterRepository = LearnerCenterRepository()

    /**
     * Unlike submission, query failures are not tracked and their code is ignored. A null dto on
     * success is reported as a query error with an empty message.
     */
    override fun querySatisfySurvey(query: SatisfySurveyQuery) {
        val request = model.querySatisfySurvey(query)
        ApiManager.request(request)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver<SatisfyDTO>(request,
                        { dto: SatisfyDTO? ->
                            dto?.let {
                                view.showSurveyResult(it)
                            } ?: view.showQueryError("")
                        }, { code: Int?, error: String? ->
                    view.showQueryError(error.toString())
                })
                )
    }

    /**
     * The Boolean result, which may be null, reaches onSurveySubmitted without a null check.
     */
    override fun submitSatisfySurvey(dto: BizcollSatisfySurvey) {
        val request = model.submitSatisfySurvey(dto)
        ApiManager.request(request)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver<Boolean>(request,
                        { success ->
                            view.onSurveySubmitted(success)
                        }, { code: Int?, error: String? ->
                    //-102  網絡異常
                    TrackingHelper.trackHeadlineWithMap(
                            "curse_rate_add",
                            "LearnningCenterVideo",
                            hashMapOf("code" to code.toString(), "msg" to error.toString())
                    )
                    // Code -102 calls onNetError. Any other code, including null, shows the
                    // message through showSubmitError.
                    when (code) {
                        -102 -> view.onNetError()
                        else -> view.showSubmitError(error.toString())
                    }
                })
                )
    }

}
