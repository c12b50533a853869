/*
 * Catalogue presenter that supplies a LearnerCenterRepository model to the catalogue view and adds
 * no requests of its own.
 */
package com.ixvono.presenter

import com.meltatix.base.BasePresenter
import com.ixvono.contract.LearnerCenterPlayCatalogueContract
import com.ixvono.model.LearnerCenterRepository

/**
 * 課程目錄Presenter
 */
class LearnerCenterPlayCataloguePresenter(view: LearnerCenterPlayCatalogueContract.View2?) : BasePresenter<LearnerCenterRepository, LearnerCenterPlayCatalogueContract.View2>(view), LearnerCenterPlayCatalogueContract.Presenter {

    /**
     * Builds a new repository each time the base presenter asks for its model.
     */
    override fun createModel(): LearnerCenterRepository = LearnerCenterRepository()

}
