package com.jd.jm.workbench.folder.mvp;

import android.annotation.SuppressLint;

import com.jd.jm.workbench.data.bean.PluginListResp;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.push.AndroidSchedulers;
import com.jd.push.Consumer;
import com.jd.push.Function;
import com.jd.push.Predicate;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class TempPluginFragmentPresenter extends BasePresenter implements TempPluginContract.IPresenter {

    @Override
    protected IModel setModel() {
        return createModel();
    }

    public TempPluginFragmentPresenter(TempPluginContract.IView view) {
        super(view);
    }

    @Override
    public void loadPlugins() {
        final Observable<PluginListResp> pluginList = ((TempPluginContract.IModel) mModel).loadPluginList();
        bindPluginList(pluginList);
    }

    @Override
    public void refreshPlugins() {
        final Observable<PluginListResp> pluginList = ((TempPluginContract.IModel) mModel).refreshPluginList();
        bindPluginList(pluginList);
    }

    @SuppressLint("CheckResult")
    void bindPluginList(Observable<PluginListResp> call) {
        // A one-element array is used so the lambdas can write the red-dot flag that the final
        // subscriber reads.
        final boolean[] hasRedPoint = {false};
        call.a(((TempPluginContract.IView) mView).bindDestroy())
                .c(new Function<PluginListResp, ObservableSource<List<PluginListResp.Plugin>>>() {
                    @Override
                    public ObservableSource<List<PluginListResp.Plugin>> apply(PluginListResp pluginListResp) throws Exception {
                        final List<PluginListResp.Plugin> pluginList = pluginListResp.getPluginList();
                        // A null plugin list is turned into an error, which shows error state 3 on
                        // the view.
                        if (pluginList == null) {
                            return Observable.error(new Throwable());
                        }
                        hasRedPoint[0] = pluginListResp.isDisplayRedPoint();
                        return Observable.b(pluginList)
                                .b(new Predicate<PluginListResp.Plugin>() {
                                    @Override
                                    public boolean test(PluginListResp.Plugin item) throws Exception {
                                        // Folders are always kept. Other plugins are kept only if
                                        // they are marked for display.
                                        if (item.getType() == 1) {
                                            return true;
                                        }
                                        return item.isDisplay();
                                    }
                                })
                                .o()
                                .e();
                    }
                }).d((Consumer<List<PluginListResp.Plugin>>) plugins -> {
                    // A type-4 settings entry is always appended last, so an empty list still
                    // shows one tile.
                    final PluginListResp.Plugin settingPlugin = new PluginListResp.Plugin();
                    settingPlugin.setType(4);
                    plugins.add(settingPlugin);
                }).a(AndroidSchedulers.mainThread())
                .c((Consumer<Throwable>) throwable -> {
                    ((TempPluginContract.IView) mView).showState(3);
                }).f(plugin -> ((TempPluginContract.IView) mView).showPlugins(plugin, hasRedPoint[0]));
    }

    @Override
    public void savePluginOrder(List<PluginListResp.Plugin> plugins) {
        // A null list is ignored and nothing is saved.
        if (null != plugins) {
            ((TempPluginContract.IModel) mModel).savePluginOrder(plugins);
        }
    }

    @Override
    public void updatePlugins(List<PluginListResp.Plugin> plugins, boolean add, String id, String oldId, boolean replase) {
        ((TempPluginContract.IModel) mModel).updatePlugins(plugins, add, id, oldId, replase);
    }

    @Override
    public void clearRedPoint() {
        ((TempPluginContract.IModel) mModel).clearRedPoint("3")
            .a(((TempPluginContract.IView) mView).bindDestroy())
            .a(AndroidSchedulers.mainThread())
            .c(new EmptyObserver<WorkstationUserConfigBuf.SzMobileShopDataRedPointResp>() {
                @Override
                public void onNext(WorkstationUserConfigBuf.SzMobileShopDataRedPointResp szMobileShopDataRedPointResp) {
                    ((TempPluginContract.IView) TempPluginFragmentPresenter.this.mView).setRedPointVisible(false);
                }
            });
    }

    protected TempPluginContract.IModel createModel() {
        return new TempPluginModel();
    }
}
