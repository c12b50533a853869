package com.jd.jm.workbench.folder.mvp;

import com.jd.jm.workbench.data.bean.PluginListResp;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

/**
 * The temporary plugin card's contract (absent from the tree, written from TempPluginFragment and
 * its presenter).
 */
public interface TempPluginContract {

    interface IView extends BaseView2 {

        void showPlugins(List<PluginListResp.Plugin> pluginList, boolean showRedPot);

        void showState(int state);

        void setRedPointVisible(boolean show);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void loadPlugins();

        void refreshPlugins();

        void savePluginOrder(List<PluginListResp.Plugin> plugins);

        void updatePlugins(List<PluginListResp.Plugin> plugins, boolean add, String id, String oldId, boolean replase);

        void clearRedPoint();
    }

    interface IModel extends BaseModel {

        Observable<PluginListResp> loadPluginList();

        Observable<PluginListResp> refreshPluginList();

        void savePluginOrder(List<PluginListResp.Plugin> plugins);

        void updatePlugins(List<PluginListResp.Plugin> plugins, boolean add, String id, String oldId, boolean replase);

        Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> clearRedPoint(String businessKey);
    }
}
