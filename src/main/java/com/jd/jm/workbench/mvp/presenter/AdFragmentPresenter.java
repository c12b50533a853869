/*
 * Loads advert banners through the model and hands their advert lists to the view on the main
 * thread. loadAds reads the cached banner and refreshAds fetches a new one. Both map a banner to
 * its advert list and route it through showAds, so the view receives lists the same way from
 * either source.
 */
package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.mvp.contract.ADFragmentContract;
import com.jd.push.AdFragmentModelImpl;
import animation.listener.SimpleObserver;
import com.meltatix.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AdFragmentPresenter extends BasePresenter implements ADFragmentContract.IPresenter {

    public AdFragmentPresenter(ADFragmentContract.ADFragmentView view) {
        super(view);
    }


    /**
     * Not marked as an override; both load methods cast model to AdFragmentModelImpl, so model
     * must be of this type or the cast fails.
     */
    protected AdFragmentModelImpl createModel() {
        return new AdFragmentModelImpl();
    }

    /**
     * 加载广告
     */
    public void loadAds() {
        ((AdFragmentModelImpl) model).loadCachedBanner()
                .map(BannerBean::getAdvertBeans)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new SimpleObserver<List<BannerBean.AdvertBean>>() {
                    @Override
                    public void onNext(List<BannerBean.AdvertBean> adverts) {
                        showAds(adverts);
                    }
                });
    }

    /**
     * Unlike loadAds, this observeOn does not delay errors, so an error can be delivered before an
     * advert list still queued for the main thread.
     */
    public void refreshAds(){
        ((AdFragmentModelImpl) model).loadBanner().map(BannerBean::getAdvertBeans)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<BannerBean.AdvertBean>>() {
                    @Override
                    public void onNext(List<BannerBean.AdvertBean> adverts) {
                        showAds(adverts);
                    }
                });

    }

    private void showAds(List<BannerBean.AdvertBean> adverts) {
        ((ADFragmentContract.ADFragmentView) view).getWorkAD(adverts);
    }
}
