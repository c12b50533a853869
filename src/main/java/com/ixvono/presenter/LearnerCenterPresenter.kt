/*
 * Sends course collect and uncollect calls, the collected-state query, play count reports and
 * on-demand course lookups, each built as a request by the LearnerCenterRepository that
 * createModel supplies. Every method follows one path: the model builds the request,
 * ApiManager.request runs it, view.bindDestroy() is composed in, results move to the Android main
 * thread, and an ApiObserver takes a result callback and an error callback with code and message.
 * Results go to View2 callbacks. Errors from collect, uncollect and the state query are logged
 * with TrackingHelper.
 */
package com.ixvono.presenter

import com.meltatix.base.BasePresenter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.ixvono.TrackingHelper
import com.ixvono.contract.LearnerCenterContract
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.BizcollPlayCountInfo
import com.ixvono.entity.FollowCourseQuery
import com.ixvono.entity.FollowCourseVo
import com.ixvono.model.LearnerCenterRepository
import io.reactivex.android.schedulers.AndroidSchedulers

class LearnerCenterPresenter(view: LearnerCenterContract.View2?) :
    BasePresenter<LearnerCenterRepository, LearnerCenterContract.View2>(view), LearnerCenterContract.Presenter {

    /**
     * 取消收藏课程
     */
    override fun cancelFollowCourse(dto: FollowCourseVo) {
        // The same request object goes to both ApiManager.request and ApiObserver.
        val request = model.cancelFollowCourse(dto)
        ApiManager.request(request)
            .compose(view.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ApiObserver<Boolean>(request, { it ->
                    if (it != null && it) {
                        // Only a non-null true result counts as success. False or null calls
                        // neither the success nor the fail callback, so the view gets no answer.
                        view.cancelCollectCourseSuc(dto.courseId)
                    }
                }, { code, msg ->
                    TrackingHelper.trackHeadlineWithMap(
                        "curse_collection_del",
                        "LearnningCenterVideo",
                        hashMapOf("code" to code.toString(), "msg" to msg.toString())
                    )
                    // Tracking runs before this check. Code -102 goes to onNetError. Any other
                    // code reaches cancelCollectCourseFail only when msg is non-null; otherwise
                    // the view is not told.
                    if (code == -102) {
                        view.onNetError()
                    } else if (msg != null) {
                        view.cancelCollectCourseFail(dto.courseId, msg)
                    }
                })
            )
    }

    /**
     * 收藏课程
     */
    override fun followCourse(dto: FollowCourseVo) {
        val request = model.followCourse(dto)
        ApiManager.request(request)
            .compose(view.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ApiObserver<Boolean>(request, { it ->
                    if (it != null && it) {
                        // Same rule as uncollect: only a non-null true result calls
                        // collectCourseSuc.
                        view.collectCourseSuc(dto.courseId)
                    }
                }, { code, msg ->
                    TrackingHelper.trackHeadlineWithMap(
                        "curse_collection_add",
                        "LearnningCenterVideo",
                        hashMapOf("code" to code.toString(), "msg" to msg.toString())
                    )
                    // Same split as uncollect: -102 goes to onNetError, and other codes reach the
                    // view only with a non-null msg.
                    if (code == -102) {
                        view.onNetError()
                    } else if (msg != null) {
                        view.collectCourseFail(dto.courseId, msg)
                    }
                })
            )
    }

    /**
     * 查询课程是否已收藏
     */
    override fun updateFollowCourse(query: FollowCourseQuery) {
        val request = model.updateFollowCourse(query)
        ApiManager.request(request)
            .compose(view.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ApiObserver<Boolean>(request, { it ->
                    if (it != null) {
                        // Unlike collect and uncollect, both true and false go to the view here;
                        // only null is dropped. Errors are only tracked and never shown.
                        view.setCourseFollowState(it)
                    }
                }, { code, msg ->
                    TrackingHelper.trackHeadlineWithMap(
                        "curse_collection",
                        "LearnningCenterVideo",
                        hashMapOf("code" to code.toString(), "msg" to msg.toString())
                    )
                })
            )
    }

    override fun reportPlayCount(dto: BizcollPlayCountInfo) {
        val request = model.reportPlayCount(dto)
        ApiManager.request(request)
            .compose(view.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ApiObserver<Boolean>(request, { it ->
                    if (it != true) {
                        // The check `it != true` catches both false and null. The error callback
                        // is empty, so request failures are neither tracked nor shown.
                        TrackingHelper.trackHeadline(
                            "upload_display_progress",
                            "LearningCenterVideo",
                            "savePlayInfo != true"
                        )
                    }
                }, { code, msg ->
                })
            )
    }

    /**
     * 查询视频点播课程
     */
    override fun queryOndemandCourse(courseId: Long) {
        val request = model.queryOndemandCourse(courseId)
        ApiManager.request(request)
            .compose(view.bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ApiObserver<BizcollOndemandCourseBean>(request, { it ->
                    if (it != null && it.bizCode == 200) {
                        // Success needs a non-null bean with bizCode 200. A bean with bizCode 500
                        // falls to the else branch with its bizMsg, and a null bean gives "data is
                        // null".
                        view.setVideoCourse(it)
                    } else {
                        view.setVideoCourseFail(it?.bizMsg ?: "data is null")
                        TrackingHelper.trackHeadline(
                            "get_curse_detail",
                            "LearnningCenterVideo",
                            "data is null"
                        )
                    }
                }, { code, msg ->
                    if (code == -102) {
                        // Unlike the collect calls, request errors here are not tracked.
                        view.onNetError()
                    } else if (msg != null) {
                        view.setVideoCourseFail(msg)
                    }
                })
            )
    }

    /**
     * The repository returned here is what every method above reads as model.
     */
    override fun createModel(): LearnerCenterRepository {
        return LearnerCenterRepository()
    }
}
