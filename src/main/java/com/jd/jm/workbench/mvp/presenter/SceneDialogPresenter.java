/*
 * Loads one page configuration by id through the model and passes the response to the view's
 * displayFloor, or any stream error to the view's onError. The stream passes through the view's
 * bindDestroy transformer before it is subscribed.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.mvp.contract.JmSceneDialogContract;
import com.jd.jm.workbench.mvp.model.JmSceneDialogModel;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.meltatix.base.BasePresenter;

import animation.listener.SimpleObserver;

public class SceneDialogPresenter extends BasePresenter<JmSceneDialogContract.Model, JmSceneDialogContract.View2> implements JmSceneDialogContract.Presenter {
    public SceneDialogPresenter(JmSceneDialogContract.View2 v) {
        super(v);
    }

    @Override
    protected JmSceneDialogContract.Model createModel() {
        return new JmSceneDialogModel();
    }

    @Override
    public void loadPageConfig(String id) {
        // The id goes to the model without a check, and the response object reaches the view
        // unchanged, with no mapping step in between.
        model.loadPageConfig(id)
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<PageConfigBuf.PageConfigResp>() {
                    @Override
                    public void onNext(PageConfigBuf.PageConfigResp pageConfigResp) {
                        view.displayFloor(pageConfigResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e);
                    }
                });
    }
}
