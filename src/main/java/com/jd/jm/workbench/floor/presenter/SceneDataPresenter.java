/*
 * Presenter for the scene data floor. requestSceneData and requestSceneDetail fetch through the
 * model by date string and pass the response to the view. Both streams switch to the main thread
 * with errors delayed, are bound to the view's lifetime, and share one observer that shows the
 * data or, on error, calls refreshData. getData and refreshPage are empty, so loading starts only
 * when the view calls a request method.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneDataContract;
import com.jd.jm.workbench.floor.model.JmSceneDataModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class SceneDataPresenter extends PageFloorBasePresenter<JmSceneDataContract.JmSceneDataModel, JmSceneDataContract.JmSceneDataView> implements JmSceneDataContract.Presenter {

    /**
     * Null until getResponseObserver first runs; every later request reuses the same instance.
     */
    Observer<ScenePageBuf.SceneDataResp> sceneDataObserver;

    public SceneDataPresenter(JmSceneDataContract.JmSceneDataView view) {
        super(view);
    }

    @Override
    protected JmSceneDataContract.JmSceneDataModel createModel() {
        return new JmSceneDataModel();
    }

    @Override
    public void getData() {

    }

    /**
     * Created once and reused, so both data and detail responses go through the same showSceneData
     * and refreshData paths.
     */
    private Observer<? super ScenePageBuf.SceneDataResp> getResponseObserver() {
        if (sceneDataObserver == null) {
            sceneDataObserver = new SimpleObserver<ScenePageBuf.SceneDataResp>() {
                @Override
                public void onNext(ScenePageBuf.SceneDataResp sceneDataResp) {
                    view.showSceneData(sceneDataResp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.refreshData();
                }
            };
        }
        return sceneDataObserver;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void requestSceneData(String dateStr) {
        // The date string goes to the model as given; no null or empty check is made here.
        model.fetchSceneData(dateStr).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getResponseObserver());
    }

    @Override
    public void requestSceneDetail(String dateStr) {
        model.fetchSceneDetail(dateStr).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getResponseObserver());
    }
}
