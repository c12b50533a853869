/*
 * Presenter for the Isv floor. requestIsvData and requestIsvDetail fetch through the model by date
 * string, switch to the main thread with errors delayed, bind to the view's lifetime, and deliver
 * into one shared observer. getData and refreshPage do nothing, so data arrives only through the
 * two request methods.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneIsvContract;
import com.jd.jm.workbench.floor.model.JmSceneIsvModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class SceneIsvPresenter extends PageFloorBasePresenter<JmSceneIsvContract.JmSceneIsvModel, JmSceneIsvContract.JmSceneIsvView> implements JmSceneIsvContract.Presenter {

    /**
     * Null until getResponseObserver first builds it.
     */
    Observer<ScenePageBuf.SceneIsvResp> isvObserver;

    public SceneIsvPresenter(JmSceneIsvContract.JmSceneIsvView view) {
        super(view);
    }

    @Override
    protected JmSceneIsvContract.JmSceneIsvModel createModel() {
        return new JmSceneIsvModel();
    }

    @Override
    public void getData() {

    }

    /**
     * The observer is lazily created and reused, so every response goes to showIsvData and every
     * error to refreshIsv.
     */
    private Observer<? super ScenePageBuf.SceneIsvResp> getResponseObserver() {
        if (isvObserver == null) {
            isvObserver = new SimpleObserver<ScenePageBuf.SceneIsvResp>() {
                @Override
                public void onNext(ScenePageBuf.SceneIsvResp sceneIsvResp) {
                    view.showIsvData(sceneIsvResp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.refreshIsv();
                }
            };
        }
        return isvObserver;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void requestIsvData(String dateStr) {
        // The date string goes to the model as given; no null or empty check is made here.
        model.fetchIsvData(dateStr).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getResponseObserver());
    }

    @Override
    public void requestIsvDetail(String dateStr) {
        // Detail results go to showIsvData just like data results, because the observer is shared.
        model.fetchIsvDetail(dateStr).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getResponseObserver());
    }

}
