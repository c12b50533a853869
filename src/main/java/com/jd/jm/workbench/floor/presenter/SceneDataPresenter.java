package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneDataContract;
import com.jd.jm.workbench.floor.model.SceneDataModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

/**
 * Presenter for the scene data floor. Data and detail requests both report to one shared observer.
 */
public class SceneDataPresenter extends PageFloorBasePresenter<JmSceneDataContract.JmSceneDataModel, JmSceneDataContract.JmSceneDataView> implements JmSceneDataContract.Presenter {

    Observer<ScenePageBuf.SceneDataResp> sceneDataObserver;

    public SceneDataPresenter(JmSceneDataContract.JmSceneDataView view) {
        super(view);
    }

    @Override
    protected JmSceneDataContract.JmSceneDataModel createModel() {
        return new SceneDataModel();
    }

    @Override
    public void getData() {

    }

    /**
     * Created once and reused, so both data and detail responses go through the same showSceneData
     * and onDataError paths.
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
                    view.onDataError();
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
        // dateStr is passed through unchanged. The result is observed on the main thread and bound
        // to the view's lifetime.
        model.fetchSceneData(dateStr).a4(AndroidSchedulers.c(), true).q0(view.bindDestroy()).subscribe(getResponseObserver());
    }

    @Override
    public void requestSceneDetail(String dateStr) {
        model.fetchSceneDetail(dateStr).a4(AndroidSchedulers.c(), true).q0(view.bindDestroy()).subscribe(getResponseObserver());
    }
}
