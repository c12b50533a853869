package com.jd.jm.workbench.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.jd.jm.workbench.data.protocolbuf.Advertising;
import com.jd.jm.workbench.engine.FileLoader;
import com.jd.jm.workbench.mvp.contract.WorkActivityContract;
import com.jd.push.UiSchedulers;
import com.jd.push.WorkActivityRepository;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

/**
 *
 * WorkActivity的presenter
 *
 */

public class WorkActivityPresenter extends BasePresenter implements WorkActivityContract.IPresenter {

    @Override
    protected IModel createModel() {
        return createRepository();
    }

    public WorkActivityPresenter(WorkActivityContract.WorkActivityView view) {
        super(view);
    }


    /**
     * The model field is cast to WorkActivityRepository in both fetches, so an override must
     * return that type or a subclass.
     */
    protected WorkActivityRepository createRepository() {
        return new WorkActivityRepository();
    }

    public void fetchFloatingAd(){
        ((WorkActivityRepository) model).loadFloatingAd()
                .a(UiSchedulers.mainThread())
                .c(new EmptyObserver<Advertising.AdvertisingFloatingWindowResp>(){

                    @Override
                    public void onNext(Advertising.AdvertisingFloatingWindowResp advertisingFloatingWindowResp) {
                        handleFloatingAd(advertisingFloatingWindowResp);
                    }

                    public void handleFloatingAd(Advertising.AdvertisingFloatingWindowResp resp){
                        ((WorkActivityContract.WorkActivityView) view).getFloatAd(resp);
                    }
                });
    }


    /**
     * The chain's disposable is dropped on purpose; bindDestroy stops it when the view is
     * destroyed.
     */
    @SuppressLint("CheckResult")
    public void fetchPopupAd(){

        ((WorkActivityRepository) model).loadPopupAd()
                .a(((WorkActivityContract.WorkActivityView) view).bindDestroy())
                .g(resp->resp.getPurl())
                .c(url-> FileLoader.load(url))
                .c(file->
                    ((WorkActivityRepository) model).loadPopupShowState()
                    .b(resp->resp.getShow())
                    .g(resp->Pair.create(file,resp.getProtocol()))
                )
                .a(UiSchedulers.mainThread())
                .f(pair->{ ((WorkActivityContract.WorkActivityView) view).showPopupAd(pair.first,pair.second); });

    }
}
