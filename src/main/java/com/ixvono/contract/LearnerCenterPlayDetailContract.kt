/*
 * Declares a satisfaction-survey contract whose presenter queries and submits surveys; the view
 * has a separate error callback for each of the two requests.
 */
package com.ixvono.contract

import com.meltatix.base.BaseView2
import com.meltatix.base.IPresenter
import com.ixvono.entity.BizcollSatisfySurvey
import com.ixvono.entity.SatisfyDTO
import com.ixvono.entity.SatisfySurveyQuery

interface LearnerCenterPlayDetailContract {

    interface Presenter : IPresenter {
        fun querySatisfySurvey(survey: SatisfySurveyQuery)
        fun submitSatisfySurvey(survey: BizcollSatisfySurvey)
    }

    interface View2 : BaseView2 {
        fun showSurveyResult( result: SatisfyDTO)
        /**
         * The result is nullable, so handlers must allow null.
         */
        fun onSurveySubmitted( result: Boolean?)
        fun showQueryError( msg: String)
        fun showSubmitError( msg: String)
        fun onNetError()
    }

}
