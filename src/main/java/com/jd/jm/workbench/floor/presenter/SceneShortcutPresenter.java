/*
 * Fetches scene shortcut data through the model and hands it to the view on the main thread. Both
 * request methods subscribe the same lazily created observer, so list and detail responses both
 * end up in showShortcuts, and any failure makes the view refresh its shortcuts. Each subscription
 * is bound to the view's destroy through bindDestroy. refreshPage and getData do nothing here.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneShortcutContract;
import com.jd.jm.workbench.floor.model.JmSceneShortcutModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class SceneShortcutPresenter extends PageFloorBasePresenter<JmSceneShortcutContract.JmSceneShortcutModel, JmSceneShortcutContract.JmSceneShortcutView> implements JmSceneShortcutContract.Presenter {

    /**
     * Created on first use by getShortcutObserver and then reused for every request; it holds no
     * per-request state.
     */
    Observer<ScenePageBuf.SceneShortcutResp> shortcutObserver;

    public SceneShortcutPresenter(JmSceneShortcutContract.JmSceneShortcutView jmSceneShortcutView) {
        super(jmSceneShortcutView);
    }

    private Observer<? super ScenePageBuf.SceneShortcutResp> getShortcutObserver() {
        if (shortcutObserver == null) {
            shortcutObserver = new SimpleObserver<ScenePageBuf.SceneShortcutResp>() {
                @Override
                public void onNext(ScenePageBuf.SceneShortcutResp response) {
                    view.showShortcuts(response);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.refreshShortcuts();
                }
            };
        }
        return shortcutObserver;
    }

    @Override
    public void requestShortcuts(String bizId) {
        // observeOn with delayError set to true delivers any items already queued before an error
        // reaches onError.
        model.fetchShortcuts(bizId)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(getShortcutObserver());
    }

    @Override
    protected JmSceneShortcutContract.JmSceneShortcutModel createModel() {
        return new JmSceneShortcutModel();
    }

    @Override
    public void requestShortcutDetail(String sceneId) {
        // Shares the observer with requestShortcuts, so detail responses are shown through the
        // same showShortcuts call.
        model.fetchShortcutDetail(sceneId)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(getShortcutObserver());
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void getData() {

    }
}
