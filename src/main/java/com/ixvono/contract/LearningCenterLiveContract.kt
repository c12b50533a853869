/*
 * Declares the live-course contract: one presenter for course lookup, authorization, event
 * reporting and reservation, plus two views, one over BaseCallback and one over BaseView2, each
 * receiving course, authorization and reservation results.
 */
package com.ixvono.contract

import com.meltatix.base.BaseCallback
import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter
import com.ixvono.entity.LiveNewCourse
import com.ixvono.protocolbuf.LiveAuthBuf

/**
 * @description Live相关业务类
 */
interface LearningCenterLiveContract {

    /**
     * presenter 基类
     */
    interface Presenter : IPresenter {
        fun queryLiveCourse(courseId: String)
        fun authLive(courseId: String)
        fun reportLiveEvent( eventCode : Int, sessionId : String, eventType : Int, eventContent : String)
        fun reserveLive(courseCode: String)
    }

    /**
     * 直播页面相关回调
     */
    interface LiveView : BaseCallback {
        fun showLiveCourse(liveNewCourse: LiveNewCourse)

        /**
         * Unlike showLiveError, this accepts a null message.
         */
        fun showLiveMessage(errorMsg: String?)

        fun showLiveError(errorMsg: String)

        fun onLiveAuthResult(result: LiveAuthBuf.LiveAuthResp)
        fun reserveLiveSuccess(msg: Boolean)
        /**
         * Reports either outcome in a single call, and errorMsg is nullable, so it may be null.
         */
        fun onReserveFinished(success: Boolean, errorMsg: String?)
    }

    interface LiveViewCallback : BaseView2 {
        fun setCurse(liveNewCourse: LiveNewCourse)

        fun liveMsgAuthResult(result: LiveAuthBuf.LiveAuthResp)
        fun reserveLiveSuccess(msg: Boolean)
    }
}
