/*
 * Presenter for the notice floor. requestNotices and requestNoticeDetail fetch through the model
 * by date string, switch to the main thread with errors delayed, bind to the view's lifetime, and
 * deliver into one shared observer. getData and refreshPage are empty, so notices load only when
 * the view calls a request method.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneNoticeContract;
import com.jd.jm.workbench.floor.model.JmSceneNoticeModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class SceneNoticePresenter extends PageFloorBasePresenter<JmSceneNoticeContract.JmSceneNoticeModel, JmSceneNoticeContract.JmSceneNoticeView> implements JmSceneNoticeContract.Presenter {

    /**
     * Null until getNoticeObserver first builds it.
     */
    Observer<ScenePageBuf.SceneNoticeResp> noticeObserver;

    public SceneNoticePresenter(JmSceneNoticeContract.JmSceneNoticeView view) {
        super(view);
    }

    @Override
    protected JmSceneNoticeContract.JmSceneNoticeModel createModel() {
        return new JmSceneNoticeModel();
    }

    @Override
    public void getData() {

    }

    /**
     * Built on the first call and reused by requestNotices and requestNoticeDetail. Both show
     * results through showNotices and call refreshNotices on error.
     */
    private Observer<? super ScenePageBuf.SceneNoticeResp> getNoticeObserver() {
        if (noticeObserver == null) {
            noticeObserver = new SimpleObserver<ScenePageBuf.SceneNoticeResp>() {
                @Override
                public void onNext(ScenePageBuf.SceneNoticeResp sceneNoticeResp) {
                    view.showNotices(sceneNoticeResp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.refreshNotices();
                }
            };
        }
        return noticeObserver;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void requestNotices(String dateStr) {
        // The date string goes to the model as given; no null or empty check is made here.
        model.fetchNotices(dateStr).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getNoticeObserver());
    }

    @Override
    public void requestNoticeDetail(String dateStr) {
        model.fetchNoticeDetail(dateStr).observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getNoticeObserver());
    }

}
