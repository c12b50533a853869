/*
 * Fetches the plugin list from the model, keeps the entries to show, appends a settings entry and
 * hands the result to the view on the main thread. loadPlugins and refreshPlugins share
 * bindPluginList and differ only in which model call supplies the response. Order saves, list
 * updates and red-point clearing are passed through to the model. The load and red-point
 * subscriptions are tied to the view's lifetime through bindDestroy.
 */
package com.jd.jm.workbench.folder.mvp;

import android.annotation.SuppressLint;

import com.jd.jm.workbench.data.bean.PluginListResp;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import animation.listener.SimpleObserver;
import com.meltatix.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

public class TempPluginFragmentPresenter extends BasePresenter implements TempPluginContract.IPresenter {

    public TempPluginFragmentPresenter(TempPluginContract.IView view) {
        super(view);
    }

    @Override
    public void loadPlugins() {
        final Observable<PluginListResp> pluginList = ((TempPluginContract.IModel) model).loadPluginList();
        bindPluginList(pluginList);
    }

    @Override
    public void refreshPlugins() {
        final Observable<PluginListResp> pluginList = ((TempPluginContract.IModel) model).refreshPluginList();
        bindPluginList(pluginList);
    }

    /**
     * hasRedPoint is a one-element array so the flatMap lambda can write it and the subscribe
     * lambda can read it. A response with a null list becomes an error, which leads to
     * showState(3); the empty error consumer in subscribe keeps that error from going unhandled.
     * Folders (type 1) are always kept, and other items only when isDisplay is true. For example,
     * a displayed plugin, a hidden plugin and a folder become the displayed plugin, the folder and
     * the settings entry.
     */
    @SuppressLint("CheckResult")
    void bindPluginList(Observable<PluginListResp> call) {
        final boolean[] hasRedPoint = {false};
        call.compose(((TempPluginContract.IView) view).<PluginListResp>bindDestroy())
                .flatMap(new Function<PluginListResp, ObservableSource<List<PluginListResp.Plugin>>>() {
                    @Override
                    public ObservableSource<List<PluginListResp.Plugin>> apply(PluginListResp pluginListResp) throws Exception {
                        final List<PluginListResp.Plugin> pluginList = pluginListResp.getPluginList();
                        if (pluginList == null) {
                            return Observable.error(new Throwable());
                        }
                        hasRedPoint[0] = pluginListResp.isDisplayRedPoint();
                        return Observable.fromIterable(pluginList)
                                .filter(new Predicate<PluginListResp.Plugin>() {
                                    @Override
                                    public boolean test(PluginListResp.Plugin item) throws Exception {
                                        if (item.getType() == 1) {
                                            return true;
                                        }
                                        return item.isDisplay();
                                    }
                                })
                                .toList()
                                .toObservable();
                    }
                }).doOnNext((Consumer<List<PluginListResp.Plugin>>) plugins -> {
                    // The settings entry is always last and has type 4, which the fragment treats
                    // as opening plugin settings.
                    final PluginListResp.Plugin settingPlugin = new PluginListResp.Plugin();
                    settingPlugin.setType(4);
                    plugins.add(settingPlugin);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) throwable -> {
                    ((TempPluginContract.IView) view).showState(3);
                }).subscribe(plugin -> ((TempPluginContract.IView) view).showPlugins(plugin, hasRedPoint[0]), throwable -> { });
    }

    /**
     * A null list is ignored instead of being passed to the model.
     */
    @Override
    public void savePluginOrder(List<PluginListResp.Plugin> plugins) {
        if (null != plugins) {
            ((TempPluginContract.IModel) model).savePluginOrder(plugins);
        }
    }

    @Override
    public void updatePlugins(List<PluginListResp.Plugin> plugins, boolean add, String id, String oldId, boolean replase) {
        ((TempPluginContract.IModel) model).updatePlugins(plugins, add, id, oldId, replase);
    }

    /**
     * Only a successful response hides the red point on the view.
     */
    @Override
    public void clearRedPoint() {
        ((TempPluginContract.IModel) model).clearRedPoint("3")
            .compose(((TempPluginContract.IView) view).<WorkstationUserConfigBuf.FloorRedPointCleanResp>bindDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<WorkstationUserConfigBuf.FloorRedPointCleanResp>() {
                @Override
                public void onNext(WorkstationUserConfigBuf.FloorRedPointCleanResp szMobileShopDataRedPointResp) {
                    ((TempPluginContract.IView) TempPluginFragmentPresenter.this.view).setRedPointVisible(false);
                }
            });
    }

    /**
     * Supplies the model that the casts above expect to implement TempPluginContract.IModel.
     */
    @Override
    protected TempPluginContract.IModel createModel() {
        return new TempPluginModel();
    }
}
