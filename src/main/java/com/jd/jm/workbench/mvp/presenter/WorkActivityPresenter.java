/*
 * Fetches the floating ad and the popup ad for the work screen and hands them to the view on the
 * main thread. Both chains pass through the view's bindDestroy transformer before subscribing. The
 * popup path downloads the ad file first, then reads the show state. It passes on a pair of file
 * and protocol only when the show state allows it.
 */
package com.jd.jm.workbench.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.jd.jm.workbench.engine.FileLoader;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.mvp.contract.WorkActivityContract;
import com.jd.push.WorkActivityRepository;
import animation.listener.SimpleObserver;
import com.meltatix.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 *
 * WorkActivity的presenter
 *
 */

public class WorkActivityPresenter extends BasePresenter implements WorkActivityContract.IPresenter {

    @Override
    protected Object createModel() {
        return createRepository();
    }

    public WorkActivityPresenter(WorkActivityContract.WorkActivityView view) {
        super(view);
    }


    /**
     * Model factory that createModel calls. Both fetch methods cast the model back to this
     * repository type.
     */
    protected WorkActivityRepository createRepository() {
        return new WorkActivityRepository();
    }

    /**
     * Each FloatingWindowViewBean that is emitted goes to the view's getFloatAd on the main
     * thread.
     */
    public void fetchFloatingAd(){
        ((WorkActivityRepository) model).loadFloatingAd()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((WorkActivityContract.WorkActivityView) view).bindDestroy())
                .subscribe(new SimpleObserver<FloatingWindowViewBean>(){

                    @Override
                    public void onNext(FloatingWindowViewBean advertisingFloatingWindowResp) {
                        handleFloatingAd(advertisingFloatingWindowResp);
                    }

                    public void handleFloatingAd(FloatingWindowViewBean resp){
                        ((WorkActivityContract.WorkActivityView) view).getFloatAd(resp);
                    }
                });
    }


    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept. The file
     * at the ad URL is downloaded before the show state is read. A show state whose getShow is
     * false emits nothing, so no popup appears. Errors at any stage reach the empty error handler
     * and are dropped.
     */
    @SuppressLint("CheckResult")
    public void fetchPopupAd(){

        ((WorkActivityRepository) model).loadPopupAd()
                .map(resp->resp.getPurl())
                .flatMap(url-> FileLoader.load(url))
                .flatMap(file->
                    ((WorkActivityRepository) model).loadPopupShowState()
                    .filter(resp->resp.getShow())
                    .map(resp->Pair.create(file,resp.getProtocol()))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((WorkActivityContract.WorkActivityView) view).bindDestroy())
                .subscribe(pair->{ ((WorkActivityContract.WorkActivityView) view).showPopupAd(pair.first,pair.second); }, throwable->{ });

    }
}
