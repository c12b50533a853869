/*
 * Pairs a presenter with no members with a view that receives either a loaded on-demand course or
 * an error message.
 */
package com.ixvono.contract

import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter
import com.ixvono.entity.BizcollOndemandCourseBean

interface LearnerCenterPlayCatalogueContract {

    interface Presenter : IPresenter {
    }

    interface View2 : BaseView2 {
        fun showOndemandCourse(courseBean: BizcollOndemandCourseBean)
        fun showErrorMessage(errorMsg : String)
    }

}
