/*
 * Groups three interfaces for live comments that add no members: a presenter over IPresenter, a
 * view over BaseCallback and another over BaseView2.
 */
package com.ixvono.constant

import com.meltatix.base.BaseCallback
import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter

/**
 * @description Live评论契约类
 */
interface LearningCenterLiveCommentContract {

    /**
     * presenter 基类
     */
    interface Presenter : IPresenter {

    }

    interface View2 : BaseCallback {

    }

    interface ViewCallback2 : BaseView2 {

    }
}
