/*
 * Passes itself to the LiveCommentPresenter model it creates, so it acts as both presenter and
 * View2 callback, and adds no logic of its own.
 */
package com.ixvono.presenter

import com.meltatix.base.BasePresenter
import com.ixvono.constant.LearningCenterLiveCommentContract
import com.ixvono.model.LiveCommentPresenter

class LearningCenterLiveCommentPresenter(view: LearningCenterLiveCommentContract.ViewCallback2?) :
    BasePresenter<LiveCommentPresenter, LearningCenterLiveCommentContract.ViewCallback2>(view),
    LearningCenterLiveCommentContract.Presenter, LearningCenterLiveCommentContract.View2 {

    override fun createModel(): LiveCommentPresenter {
        // This presenter serves as the model's callback.
        return LiveCommentPresenter(this)
    }
}
