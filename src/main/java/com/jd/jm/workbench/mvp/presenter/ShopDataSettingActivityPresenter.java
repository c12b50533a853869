/*
 * Drives the shop data settings screen. Service visibility and data loading are delegated to the
 * view's ShopDataSettingViewModel. Floor visibility goes to WorkPageUtils. Clearing a floor's red
 * point finds the floor in PageConfigRepository and hands it back to the view.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.mvp.contract.ShopDataSettingActivityContract;
import com.jd.jm.workbench.mvp.model.ShopDataSettingModel;
import com.meltatix.base.BasePresenter;

import workbench.WorkPageUtils;

import floor.FloorItem;

public class ShopDataSettingActivityPresenter extends BasePresenter<ShopDataSettingActivityContract.Model, ShopDataSettingActivityContract.View2> implements ShopDataSettingActivityContract.IPresenter {
    public ShopDataSettingActivityPresenter(ShopDataSettingActivityContract.View2 v) {
        super(v);
    }

    @Override
    protected ShopDataSettingActivityContract.Model createModel() {
        return new ShopDataSettingModel();
    }

    @Override
    public void setServiceVisible(String api, boolean visible) {
        // The view model is fetched from the view on every call, so the view must be able to
        // supply it whenever these methods run.
        mView.getShopDataSettingViewModel().setServiceVisible(api, visible);
    }

    @Override
    public void setFloorVisible(String id, boolean visible) {
        WorkPageUtils.setPageHidden(id, visible);
    }

    @Override
    public void loadShopData() {
        mView.getShopDataSettingViewModel().loadShopData();
    }

    @Override
    public void cleanFloorRedPoint(String floorId) {
       FloorItem floorItem= WorkPageUtils.findByCode(PageConfigRepository.getInstance().getItems(), floorId);
        // No red point is cleared here directly; the view receives the floor item found by code,
        // together with an empty string.
        mView.onFloorInfoBack(floorItem,"");
    }
}
