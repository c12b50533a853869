/*
 * Declares the learner-center course contract. Each Model method returns an ApiRequest, covering
 * follow, unfollow, follow update, on-demand course lookup, comments, play-count reporting and
 * satisfaction surveys. Presenter mirrors only five of these, and its methods return nothing.
 * Since Presenter calls yield no value, their outcomes can only come back through callbacks such
 * as those on View2.
 */
package com.ixvono.contract

import com.meltatix.base.BaseContract
import com.meltatix.base.BaseModel
import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter
import com.meltatix.net.dsm.http.ApiRequest
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.BizcollPlayCountInfo
import com.ixvono.entity.BizcollSatisfySurvey
import com.ixvono.entity.CommentQuery
import com.ixvono.entity.FollowCourseQuery
import com.ixvono.entity.FollowCourseVo
import com.ixvono.entity.Pagination
import com.ixvono.entity.RequestCommentDTO
import com.ixvono.entity.SatisfyDTO
import com.ixvono.entity.SatisfySurveyQuery

interface LearnerCenterContract : BaseContract {

    interface Model : BaseModel {
        fun followCourse(followCourseVo: FollowCourseVo): ApiRequest<Boolean>
        fun cancelFollowCourse(followCourseVo: FollowCourseVo): ApiRequest<Boolean>
        fun queryOndemandCourse(followCourseVo: Long): ApiRequest<BizcollOndemandCourseBean>
        fun updateFollowCourse(followCourseQuery: FollowCourseQuery): ApiRequest<Boolean>
        fun queryComments(commentQuery: CommentQuery): ApiRequest<Pagination>
        fun submitComment(comment: RequestCommentDTO): ApiRequest<Boolean>
        fun reportPlayCount(info: BizcollPlayCountInfo): ApiRequest<Boolean>
        fun querySatisfySurvey(survey: SatisfySurveyQuery): ApiRequest<SatisfyDTO>
        fun submitSatisfySurvey(survey: BizcollSatisfySurvey): ApiRequest<Boolean>
    }

    interface Presenter : IPresenter {
        fun followCourse(followCourseVo: FollowCourseVo)
        fun cancelFollowCourse(followCourseVo: FollowCourseVo)
        fun updateFollowCourse(followCourseQuery: FollowCourseQuery)
        fun queryOndemandCourse(followCourseVo: Long)
        fun reportPlayCount(info: BizcollPlayCountInfo)
    }

    interface View2 : BaseView2 {
        fun setCourseFollowState(follow: Boolean)
        /**
         * The success and failure callbacks carry the item code, which lets a view match each
         * result to its course; the failure variants also add a message.
         */
        fun collectCourseSuc(itemCode: Long)
        fun cancelCollectCourseSuc(itemCode: Long)
        fun collectCourseFail(itemCode: Long, msg: String)
        fun cancelCollectCourseFail(itemCode: Long, msg: String)
        fun setVideoCourse(courseBean: BizcollOndemandCourseBean)

        fun setVideoCourseFail(msg: String)

        /**
         * Takes no message, unlike setVideoCourseFail, so it can signal only that a failure
         * occurred, not its cause.
         */
        fun onNetError()
    }

}
