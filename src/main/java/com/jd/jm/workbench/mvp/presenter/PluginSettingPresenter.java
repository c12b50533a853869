/*
 * Controls plugin settings through three routes. Hiding a plugin goes to WorkPageUtils, enabling
 * or disabling it goes to BizNodeDisplayRepository, and removal finds the floor in
 * PageConfigRepository and hands it to the view. The view learns of an enable change only when the
 * repository reports success as true.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.mvp.contract.PluginSettingContract;
import com.jd.jm.workbench.mvp.model.PluginSettingModel;
import com.jd.jm.workbench.plugin.repository.BizNodeDisplayRepository;
import com.meltatix.base.BasePresenter;

import workbench.WorkPageUtils;

import floor.FloorItem;

/**
 * 插件设置交互逻辑
 */
public class PluginSettingPresenter extends BasePresenter<PluginSettingContract.Model, PluginSettingContract.View2> implements PluginSettingContract.IPresenter {
    public PluginSettingPresenter(PluginSettingContract.View2 v) {
        super(v);
    }

    @Override
    protected PluginSettingContract.Model createModel() {
        return new PluginSettingModel();
    }

    @Override
    public void setPluginVisible(String id, boolean visibility) {
        WorkPageUtils.setPageHidden(id, visibility);
    }

    @Override
    public void setPluginEnabled(String pluginId, boolean enabled) {
        // A new repository is created for each call, and the callback captures pluginId and
        // enabled so the reported result matches the request.
        new BizNodeDisplayRepository().showSceneWithCallback(pluginId, enabled, new BizNodeDisplayRepository.SceneCallback() {
            @Override
            public void onSuccess(boolean success) {
                // A false success value, like a failure callback, reaches no view method, so the
                // view keeps its previous state.
                if (success) {
                    mView.setPluginVisibilityResult(pluginId, enabled);
                }
            }

            @Override
            public void onFailure(String code) {

            }
        });
    }

    @Override
    public void removePlugin(String floorId) {
        FloorItem floorItem = WorkPageUtils.findByCode(PageConfigRepository.getInstance().getItems(), floorId);
        // Nothing is deleted here; the floor item found by code goes to the view with an empty
        // string, and the view handles the removal.
        mView.onFloorInfoBack(floorItem, "");
    }
}
