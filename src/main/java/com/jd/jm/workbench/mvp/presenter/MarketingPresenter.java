/*
 * Loads promotion data from cache or network and shows it, using one observer created with the
 * presenter for both loads. Subscriptions go into a DisposableBag that onDestroy disposes. The
 * observer hides the module when the response says not to display it; otherwise it sets the list,
 * shows the indicator only for more than one entry and sets the description.
 */
package com.jd.jm.workbench.mvp.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.mvp.contract.MarketingContract;
import com.jd.push.DisposableBag;
import com.jd.push.DisposableHandle;
import com.jd.push.MarketingModelImpl;
import com.jd.push.RxSchedulers;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

import io.reactivex.v;

/**
 * 营销
 */
public class MarketingPresenter extends BasePresenter implements MarketingContract.IPresenter {

    /**
     * Filled by the observer's onSubscribe and disposed in onDestroy.
     */
    DisposableBag compositeDisposable =new DisposableBag();

    /**
     * Created when the presenter is constructed and shared by loadCachedPromotion and
     * loadPromotion.
     */
    v<MobileWorkbenchBuf.MobileJztPromotionResp> promotionObserver = new EmptyObserver<MobileWorkbenchBuf.MobileJztPromotionResp>() {
        @Override
        public void onNext(MobileWorkbenchBuf.MobileJztPromotionResp mobileJztPromotionResp) {
            showPromotion(mobileJztPromotionResp);
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            compositeDisposable.add(d);
        }

        public void showPromotion(MobileWorkbenchBuf.MobileJztPromotionResp resp){
            // The flag is read once and used for both the visibility call and the early return.
            final boolean displayJzt = resp.getDisplayJzt();
            ((MarketingContract.MarketingView) view).setModuleShow(displayJzt);
            if(!displayJzt){
                return;
            }
            ((MarketingContract.MarketingView) view).setIndicatorVisibility(resp.getDataCount() > 1);
            ((MarketingContract.MarketingView) view).setMarkingDataList(resp.getDataList());
            ((MarketingContract.MarketingView) view).setDescVisibility(resp.hasModuleDesc());
            ((MarketingContract.MarketingView) view).setDesc(resp.getModuleDesc());
        }

        // Unlike the other presenters, this sets the fail view before the base error handling
        // runs.
        @Override
        public void onError(Throwable e) {
            ((MarketingContract.MarketingView) view).setViewFail();
            super.onError(e);
        }
    };

    /**
     * Overrides the base hook to return the MarketingModelImpl from createModel, which the load
     * methods cast to MarketingModel.
     */
    @Override
    protected IModel initModel() {
        return createModel();
    }

    public MarketingPresenter(MarketingContract.MarketingView view) {
        super(view);
    }

    /**
     * The cached load passes true as the extra argument to a; loadPromotion does not.
     */
    @Override
    public void loadCachedPromotion(){
        ((MarketingContract.MarketingModel) model).loadCachedPromotion()
                .a(RxSchedulers.mainThread(),true)
                .c(promotionObserver);
    }

    @Override
    public void loadPromotion() {
        ((MarketingContract.MarketingModel) model).loadPromotion()
                .a(RxSchedulers.mainThread())
                .c(promotionObserver);
    }

    protected MarketingContract.MarketingModel createModel() {
        return new MarketingModelImpl();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        compositeDisposable.dispose();
        super.onDestroy(owner);
    }
}
