package com.jd.jm.workbench.mvp.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.mvp.contract.ShopDataFragmentContract;
import com.jd.push.CollectionUtils;
import com.jd.push.Mapper;
import com.jd.push.RxBus;
import com.jd.push.ShopDataRepository;
import com.jd.push.UiSchedulers;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.empty.EmptySingleObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.IModel;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 处理ShopDataFragment
 */

public class ShopDataFragmentPresenter extends BasePresenter implements ShopDataFragmentContract.IPresenter {

    @Override
    protected IModel createModel() {
        return createRepository();
    }

    public ShopDataFragmentPresenter(ShopDataFragmentContract.ShopDataFragmentView view) {
        super(view);

        // Any data change event triggers a refresh that reuses the normal update observer.
        RxBus.getInstance().register(this, "RXBUS_DATA_CHANGE", new RxBus.OnEventListener<String>() {
            @Override
            public void onEvent(String o) {
                handleDataChanged(o);
            }

            public void handleDataChanged(String notifyInfo){
                fetchShopModules();
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregistered here because the constructor registered this presenter; skipping it would
        // keep the presenter and its view reachable from the bus.
        RxBus.getInstance().unregister(this);
        super.onDestroy(owner);
    }


    /**
     * 拉取商家数据
     */
    public void fetchShopData(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).loadCachedShopData()
                .a(UiSchedulers.mainThread(),true)//回调主线程
                .c(createUpdateObserver());
    }

    /**
     * Same observer as the other fetches, so all three sources update the view through one path.
     */
    public void fetchCachedShopData(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).loadShopData()
                .a(UiSchedulers.mainThread())//回调主线程
                .c(createUpdateObserver());
    }

    public void fetchShopModules(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).refreshShopData()
                .a(UiSchedulers.mainThread())
                .c(createUpdateObserver());
    }


    /**
     * Maps the list currently shown into indicator strings in display order and sends them as the
     * visibility setting; the save result is not observed.
     */
    public void saveSelectedIndicators(){
        Observable.b(((ShopDataFragmentContract.ShopDataFragmentView) view).getRecyclerViewData())
        .g(new Mapper<ShopDataCacheInfo.ModulesBean.InfosBean,String>() {
            @Override
            public String apply(ShopDataCacheInfo.ModulesBean.InfosBean infosBean) throws Exception {
                return infosBean.getIndicator_();
            }
        })
        .o()
        .a(UiSchedulers.mainThread())
        .a(new EmptySingleObserver() {
            @Override
            public void onSuccess(Object o) {
                saveIndicatorList((List<String>)o);
            }

            public void saveIndicatorList(List<String> list){
                ((ShopDataFragmentContract.ShopDataFragmentModel) model).updateServiceVisibility(list)
                        .n();
            }
        });
    }

    /**
     * 创建Observer 处理拉取到的商家服务信息
     */
    private Observer<Pair<ShopDataCacheInfo,Long>> createUpdateObserver(){
        // A new observer per call, unlike the shared one in the horse race presenter.
        return new EmptyObserver<Pair<ShopDataCacheInfo,Long>>(){

            @Override
            public void onNext(Pair<ShopDataCacheInfo, Long> shopDataCacheInfoLongPair) {
                handleData(shopDataCacheInfoLongPair);
            }

            public void handleData(Pair<ShopDataCacheInfo,Long> pair){
                showShopData(pair.first);

                // Formats the pair's second value as epoch milliseconds in local time, for example
                // " 2024-01-01 08:00:00"; the leading space is part of the displayed text.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ((ShopDataFragmentContract.ShopDataFragmentView) view).showUpdateTime(" "+dateFormat.format(new Date(pair.second)));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((ShopDataFragmentContract.ShopDataFragmentView) view).setViewType(3);
            }

        };
    }

    public void saveIndicators(String indicator){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).updateServiceVisibility(indicator)
                .n();
    }

    /**
     * Whatever the response holds, the red dot is turned off once the call succeeds.
     */
    public void loadRedDotStatus(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).loadRedPoint("2")
                .a(UiSchedulers.mainThread())
                .c(new EmptyObserver<WorkstationUserConfigBuf.SzMobileShopDataRedPointResp>(){

                    @Override
                    public void onNext(WorkstationUserConfigBuf.SzMobileShopDataRedPointResp szMobileShopDataRedPointResp) {
                        handleRedPoint(szMobileShopDataRedPointResp);
                    }

                    public void handleRedPoint(WorkstationUserConfigBuf.SzMobileShopDataRedPointResp resp){
                        ((ShopDataFragmentContract.ShopDataFragmentView) view).handleRedDot(false);
                    }
                });
    }


    protected ShopDataFragmentContract.ShopDataFragmentModel createRepository() {
        return new ShopDataRepository();
    }


    private void showShopData(ShopDataCacheInfo shopDataCacheInfo){

        ((ShopDataFragmentContract.ShopDataFragmentView) view).setRedDotShow(shopDataCacheInfo.isDisplayRedPoint_());

        // A null or empty module list shows view type 2, and the red dot state is set before this
        // check.
        List<ShopDataCacheInfo.ModulesBean> modulesBeans = shopDataCacheInfo.getModules_();

        if(CollectionUtils.isEmpty(modulesBeans)){
            ((ShopDataFragmentContract.ShopDataFragmentView) view).setViewType(2);
            return;
        }

        // Flattens items from all modules, keeps only displayed ones, and sorts them by sort value
        // ascending. The comparator uses subtraction, so it relies on sort values being small
        // enough not to overflow.
        Observable.b(modulesBeans)
        .c(bean -> Observable.b(bean.getInfos_()))
        .b(ShopDataCacheInfo.ModulesBean.InfosBean::isDisplay_)
        .a((bean, bean1) -> bean.getSort_()-bean1.getSort_())
        .o()
        .a(new EmptySingleObserver() {
            @Override
            public void onSuccess(Object o) {
                showList((List<ShopDataCacheInfo.ModulesBean.InfosBean>)o);
            }

            public void showList(List<ShopDataCacheInfo.ModulesBean.InfosBean> list){
                ((ShopDataFragmentContract.ShopDataFragmentView) view).setShopDataList(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((ShopDataFragmentContract.ShopDataFragmentView) view).setViewType(3);
            }
        });

    }


}
