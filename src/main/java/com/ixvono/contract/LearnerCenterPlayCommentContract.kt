/*
 * Declares a comment contract in which the presenter queries pages and submits comments, and the
 * view receives a page, an error, a submit result or a refresh toggle.
 */
package com.ixvono.contract

import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter
import com.ixvono.entity.CommentQuery
import com.ixvono.entity.Pagination
import com.ixvono.entity.RequestCommentDTO

interface LearnerCenterPlayCommentContract {

    interface Presenter : IPresenter {
        fun queryComments(commentQuery: CommentQuery)
        fun submitComment(comment: RequestCommentDTO)
    }

    interface View2 : BaseView2 {
        fun showCommentPage(page: Pagination)
        fun showCommentError(msg : String)
        /**
         * Passes the query back together with the message.
         */
        fun showCommentResult(commentQuery: CommentQuery, msg : String)
        fun setRefreshing(enable: Boolean)
        fun onNetError()
    }

}
