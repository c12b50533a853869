package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.mvp.contract.ADFragmentContract;
import com.jd.push.AdFragmentModelImpl;
import com.jd.push.RxSchedulers;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

import java.util.List;

public class AdFragmentPresenter extends BasePresenter implements ADFragmentContract.IPresenter {

    @Override
    protected IModel initModel() {
        return createModel();
    }

    public AdFragmentPresenter(ADFragmentContract.ADFragmentView view) {
        super(view);
    }


    /**
     * Subclasses may override this to supply a different model; initModel returns whatever it
     * builds.
     */
    protected AdFragmentModelImpl createModel() {
        return new AdFragmentModelImpl();
    }

    /**
     * 加载广告
     */
    public void loadAds() {
        ((AdFragmentModelImpl) model).loadCachedBanner()
                .g(BannerBean::getAdvertBeans)
                .a(RxSchedulers.mainThread(), true)
                .c(new EmptyObserver<List<BannerBean.AdvertBean>>() {
                    @Override
                    public void onNext(List<BannerBean.AdvertBean> adverts) {
                        // Cached and fresh banner lists both reach the view through showAds, so
                        // the view must accept being called twice.
                        showAds(adverts);
                    }
                });
    }

    public void refreshAds(){
        ((AdFragmentModelImpl) model).loadBanner().g(BannerBean::getAdvertBeans)
                .a(RxSchedulers.mainThread())
                .c(new EmptyObserver<List<BannerBean.AdvertBean>>() {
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
