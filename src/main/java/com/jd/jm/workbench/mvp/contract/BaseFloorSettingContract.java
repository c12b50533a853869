/*
 * Declares the view, presenter and model roles for screens that switch a home floor's visibility.
 * The presenter sets or requests a floor by type string, and the view gets back the FloorItem
 * together with that same type.
 */
package com.jd.jm.workbench.mvp.contract;

import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import floor.FloorItem;

/**
 * 设置首页楼层可见性基类contract
 */
public interface BaseFloorSettingContract {

    interface View2 extends BaseView2 {

        void onFloorInfoBack(FloorItem floorItem, String type);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void setFloorVisible(String type, boolean visible);

        void requestFloorInfo(String type);
    }

    interface Model extends BaseModel {

    }
}
