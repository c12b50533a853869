/*
 * Links a live-course screen to LearningCenterLiveModel. The presenter hands itself to the model
 * as its LiveView, and the override methods here take model results and either pass them to
 * LiveViewCallback or log them. Calls from the view go straight to model methods whose names do
 * not match: reserveLive queries the course and authLive reserves. Teardown runs the base
 * onDestroy first, then model.destroy.
 */
package com.ixvono.presenter

import androidx.lifecycle.LifecycleOwner
import com.obdanor.login.db.PinUserCache
import com.meltatix.base.BasePresenter
import com.ixvono.contract.LearningCenterLiveContract
import com.ixvono.entity.LiveNewCourse
import com.ixvono.model.LearningCenterLiveModel
import com.ixvono.protocolbuf.LiveAuthBuf
import logging.Logger2

class LearningCenterLivePresenter(view: LearningCenterLiveContract.LiveViewCallback?) :
    BasePresenter<LearningCenterLiveModel, LearningCenterLiveContract.LiveViewCallback>(view),
    LearningCenterLiveContract.Presenter, LearningCenterLiveContract.LiveView {
    /**
     * 预约成功
     */
    override fun reserveLiveSuccess(success: Boolean) {
        view.reserveLiveSuccess(success)
    }
    /**
     *直播获取数据
     */
    override fun showLiveCourse(course: LiveNewCourse) {
        view.setCurse(course)
    }

    /**
     * 查询课程
     */
    override fun reserveLive(courseId: String) {
        // This sends the id to queryCourse, not to a reservation call.
        model.queryCourse(courseId)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The qualified super picks BasePresenter's implementation. The model is destroyed only
        // after the base teardown has run.
        super<BasePresenter>.onDestroy(owner)
        model.destroy()
    }

    override fun authLive(roomId: String) {
        // The room id goes to the model's reserveLive.
        model.reserveLive(roomId)
    }
    /**
     *打印直播消息日志
     */
    override fun showLiveMessage(message: String?) {
        Logger2.logInfo("=====" + message);
    }
    /**
     * 直播消息鉴权结果
     */
    override fun onLiveAuthResult(liveAuthResp: LiveAuthBuf.LiveAuthResp) {
        view.liveMsgAuthResult(liveAuthResp)
    }
    /**
     *直播间错误
     */
    override fun showLiveError(msg: String) {
        Logger2.logInfo("==============" + msg)
    }
    /**
     *预约结束，通知界面预约未成功
     */
    override fun onReserveFinished(reserve: Boolean, msg: String?) {
        // Both reserve and msg are ignored, and the view always gets false.
        view.reserveLiveSuccess(false)

    }
    /**
     * 上报播放进度
     */
    override fun reportLiveEvent(code: Int, chapterName: String,chapterId:Int, courseId: String) {
        model.reportPlayProgress(code, chapterName,chapterId ,courseId)
    }

    /**
     * 加入群，优先使用角色编码，为空时使用 pin
     */
    override fun queryLiveCourse(groupId: String) {
        // This stays at its initial value when there is no current role info.
        var roleCode: String = "";
        val roleInfo = PinUserCache.getInstance().currentRoleUserInfo
        if (roleInfo != null) {
            // A null or empty roleCode falls back to the current user pin.
            roleCode = if (roleInfo.roleCode.isNullOrEmpty()) {
                PinUserCache.getInstance().currentUserPin
            } else {
                roleInfo.roleCode
            }
        }
        model.sendJoinGroup(groupId,roleCode)
    }
    override fun createModel(): LearningCenterLiveModel {
        return LearningCenterLiveModel(this)
    }
}
