package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneIsvContract;
import com.jd.jm.workbench.floor.model.SceneIsvModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

/**
 * Presenter for the scene ISV floor. Data and detail requests share one observer and view
 * callbacks.
 */
public class SceneIsvPresenter extends PageFloorBasePresenter<JmSceneIsvContract.JmSceneIsvModel, JmSceneIsvContract.JmSceneIsvView> implements JmSceneIsvContract.Presenter {

    Observer<ScenePageBuf.SceneIsvResp> isvObserver;

    public SceneIsvPresenter(JmSceneIsvContract.JmSceneIsvView view) {
        super(view);
    }

    @Override
    protected JmSceneIsvContract.JmSceneIsvModel createModel() {
        return new SceneIsvModel();
    }

    @Override
    public void getData() {

    }

    /**
     * The observer is lazily created and reused, so every response goes to showIsvData and every
     * error to onDataError.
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
                    view.onDataError();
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
        // The date string is passed through as given, and delivery happens on the main thread
        // until the view is destroyed.
        model.fetchIsvData(dateStr).a4(AndroidSchedulers.c(), true).q0(view.bindDestroy()).subscribe(getResponseObserver());
    }

    @Override
    public void requestIsvDetail(String dateStr) {
        model.fetchIsvDetail(dateStr).a4(AndroidSchedulers.c(), true).q0(view.bindDestroy()).subscribe(getResponseObserver());
    }

}
