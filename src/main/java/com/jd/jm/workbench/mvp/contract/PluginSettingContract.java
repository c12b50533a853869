/*
 * Declares the roles for plugin settings. The presenter shows, enables or removes a plugin by id.
 * The view receives the plugin list, floor info by type, and a per-id flag telling whether a
 * visibility change succeeded. The model declares no methods.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.floor.model.BizNodeBean;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import floor.FloorItem;

import java.util.List;

public interface PluginSettingContract {
    interface Model extends BaseModel {

    }

    interface View2 extends BaseView2 {

        void setPluginList(List<BizNodeBean> plugins);

        void onFloorInfoBack(FloorItem floorItem, String type);

        void setPluginVisibilityResult(String id, boolean succ);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void setPluginVisible(String id, boolean visible);

        void setPluginEnabled(String id, boolean enable);

        void removePlugin(String id);
    }
}
