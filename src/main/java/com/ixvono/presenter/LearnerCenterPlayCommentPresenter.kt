/*
 * Submits comments and loads comment pages for the video screen, and reports each outcome back to
 * the view. Each method builds a request from the repository model and sends it through
 * ApiManager. The request is bound to the view's destroy lifecycle, and its callbacks arrive on
 * the Android main thread. Every failure is first tracked with its code and message. Code -102
 * then goes to the view's network-error handler, and any other code goes to a method specific to
 * that screen.
 */
package com.ixvono.presenter

import com.meltatix.base.BasePresenter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.ixvono.TrackingHelper
import com.ixvono.contract.LearnerCenterPlayCommentContract
import com.ixvono.entity.CommentQuery
import com.ixvono.entity.Pagination
import com.ixvono.entity.RequestCommentDTO
import com.ixvono.model.LearnerCenterRepository

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 視頻播放-評論
 */
class LearnerCenterPlayCommentPresenter(view: LearnerCenterPlayCommentContract.View2?) : BasePresenter<LearnerCenterRepository, LearnerCenterPlayCommentContract.View2>(view), LearnerCenterPlayCommentContract.Presenter {
    override fun createModel(): LearnerCenterRepository = LearnerCenterRepository()

    /**
     * A non-null Boolean from a successful submit is passed to setRefreshing. A null result leaves
     * the view unchanged.
     */
    override fun submitComment(dto: RequestCommentDTO) {
        val request = model.submitComment(dto)
        ApiManager.request(request)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver<Boolean>(request,
                        { show: Boolean? ->
                            show?.let {
                                view.setRefreshing(it)
                            }
                        }, { code: Int?, error: String? ->
                    //-102  網絡異常
                    TrackingHelper.trackHeadlineWithMap(
                            "get_curse_rate",
                            "LearnningCenterVideo",
                            hashMapOf("code" to code.toString(), "msg" to error.toString())
                    )
                    // For example, code -102 calls onNetError, while code 500 or a null code shows
                    // the comment error. A null message reaches the view as the text "null",
                    // because String?.toString() returns that.
                    when (code) {
                        -102 -> view.onNetError()
                        else -> view.showCommentError(error.toString())
                    }
                })
                )
    }

    /**
     * A null page on success is dropped. On failure, the query that failed is handed back to
     * showCommentResult together with the message.
     */
    override fun queryComments(query: CommentQuery) {
        val request = model.queryComments(query)
        ApiManager.request(request)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver<Pagination>(request,
                        { result: Pagination? ->
                            result?.let {
                                view.showCommentPage(result)
                            }
                        }, { code: Int?, error: String? ->
                    //-102  網絡異常
                    TrackingHelper.trackHeadlineWithMap(
                            "curse_comment_list",
                            "LearnningCenterVideo",
                            hashMapOf("code" to code.toString(), "msg" to error.toString())
                    )
                    // Any code other than -102, including null, falls through to
                    // showCommentResult.
                    when (code) {
                        -102 -> view.onNetError()
                        else -> view.showCommentResult(query, error.toString())
                    }
                })
                )
    }

}
