/*
 * Handles settings for a single workbench floor. It toggles the floor's hidden flag through
 * WorkPageUtils and finds the floor by code in the shared PageConfigRepository items to return it
 * to the view.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.mvp.contract.BaseFloorSettingContract;
import com.meltatix.base.BasePresenter;

import workbench.WorkPageUtils;

import floor.FloorItem;

public class PageFloorCommonSettingPresenter extends BasePresenter<BaseFloorSettingContract.Model, BaseFloorSettingContract.View2>
        implements BaseFloorSettingContract.IPresenter {
    public PageFloorCommonSettingPresenter(BaseFloorSettingContract.View2 v) {
        super(v);
    }

    @Override
    public void setFloorVisible(String id, boolean isOpen) {
        // The boolean is passed to setPageHidden unchanged, and no result is reported back to the
        // view.
        WorkPageUtils.setPageHidden(id, isOpen);
    }

    @Override
    public void requestFloorInfo(String floorId) {
        FloorItem floorItem = WorkPageUtils.findByCode(PageConfigRepository.getInstance().getItems(), floorId);
        // The second argument is null here, while the other floor lookups in these presenters pass
        // an empty string.
        mView.onFloorInfoBack(floorItem, null);
    }

    @Override
    protected BaseFloorSettingContract.Model createModel() {
        return null;
    }
}
