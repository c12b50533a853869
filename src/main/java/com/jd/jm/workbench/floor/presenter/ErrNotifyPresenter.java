/*
 * Fetches an error-notice response from its model and shows or hides the view based on it.
 * loadData and getData run the same pipeline on different model sources: results move to the main
 * thread, pass through the view's bindDestroy transformer, and are then either displayed or turned
 * into a hidden view.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ErrNotifyBuf;
import com.jd.jm.workbench.floor.contract.ErrorNotifyContract;
import com.jd.jm.workbench.floor.model.ErrNotifyModel;
import com.obdanor.empty.DefaultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ErrNotifyPresenter extends PageFloorBasePresenter<ErrorNotifyContract.Model, ErrorNotifyContract.View2>
        implements ErrorNotifyContract.Presenter {

    public ErrNotifyPresenter(ErrorNotifyContract.View2 rootView) {
        super(rootView);
    }

    @Override
    protected ErrorNotifyContract.Model createModel() {
        return new ErrNotifyModel();
    }

    @Override
    public void loadData() {

        // The true flag delays errors, so items already queued reach onNext before onError runs on
        // the main thread.
        mModel.loadData().observeOn(AndroidSchedulers.mainThread(), true)
                .compose(mView.bindDestroy())
                .subscribe(new DefaultObserver<ErrNotifyBuf.ErrNotifyResp>() {
                    @Override
                    public void onNext(ErrNotifyBuf.ErrNotifyResp errNotifyResp) {
                        // Shown only when code equals 1 and the list has at least one item; e.g.
                        // code 1 with an empty list, or code 0 with items, both hide the view.
                        if (1 == errNotifyResp.getCode() && errNotifyResp.getItemsList().size() > 0) {
                            mView.displayErrNotify(errNotifyResp.getItemsList());
                        } else {
                            mView.hideView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the view just as an empty or non-1 result does.
                        mView.hideView();
                    }
                });
    }

    @Override
    public void getData() {
        // Same handling as loadData; only the model source differs.
        mModel.getData().observeOn(AndroidSchedulers.mainThread(), true)
                .compose(mView.bindDestroy())
                .subscribe(new DefaultObserver<ErrNotifyBuf.ErrNotifyResp>() {
                    @Override
                    public void onNext(ErrNotifyBuf.ErrNotifyResp errNotifyResp) {
                        if (1 == errNotifyResp.getCode() && errNotifyResp.getItemsList().size() > 0) {
                            mView.displayErrNotify(errNotifyResp.getItemsList());
                        } else {
                            mView.hideView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideView();
                    }
                });
    }
}
