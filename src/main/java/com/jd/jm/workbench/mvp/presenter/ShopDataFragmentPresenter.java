/*
 * Loads the shop's data indicators from the model and shows them as one sorted list, with a
 * red-dot flag and the last update time. It also writes back the user's chosen order and
 * visibility. The three fetch methods read loadCachedShopData, loadShopData and refreshShopData.
 * Each feeds a new update observer, which calls showShopData on the main thread. An RxBus listener
 * registered in the constructor runs a refresh on each data-change event and is unregistered in
 * onDestroy. The save methods subscribe to the model calls only to start them and ignore what
 * those calls return.
 */
package com.jd.jm.workbench.mvp.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import android.util.Pair;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.mvp.contract.ShopDataFragmentContract;
import com.jd.push.ShopDataRepository;
import animation.listener.SimpleObserver;
import observer.ResponseObserver;
import com.meltatix.base.BasePresenter;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 处理ShopDataFragment
 */

public class ShopDataFragmentPresenter extends BasePresenter implements ShopDataFragmentContract.IPresenter {

    @Override
    protected ShopDataFragmentContract.ShopDataFragmentModel createModel() {
        return createRepository();
    }

    public ShopDataFragmentPresenter(ShopDataFragmentContract.ShopDataFragmentView view) {
        super(view);

        // Registered with this presenter as the key, which onDestroy uses to unregister. The event
        // string is ignored, and every event refetches through refreshShopData.
        RxBus.getInstance().register(this, "RXBUS_DATA_CHANGE", new RxBus.RxBusConsumer<String>() {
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
        // Unregistering here stops later bus events from starting a refresh for this presenter.
        RxBus.getInstance().unregister(this);
        super.onDestroy(owner);
    }


    /**
     * 拉取商家数据
     */
    public void fetchShopData(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).loadCachedShopData()
                .observeOn(AndroidSchedulers.mainThread(),true)//回调主线程
                .subscribe(createUpdateObserver());
    }

    /**
     * Reads loadShopData without the delayError flag, so an error can be delivered ahead of items
     * still queued for the main thread.
     */
    public void fetchCachedShopData(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).loadShopData()
                .observeOn(AndroidSchedulers.mainThread())//回调主线程
                .subscribe(createUpdateObserver());
    }

    /**
     * Also run on each RXBUS_DATA_CHANGE event, and goes through the same update observer as the
     * two loads.
     */
    public void fetchShopModules(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).refreshShopData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUpdateObserver());
    }


    /**
     * Maps the list currently shown into indicator strings in display order and sends them as the
     * sort order (the drag changed it); the save result is not observed.
     */
    public void saveSelectedIndicators(){
        // Reads the list as the view holds it at call time. The map keeps that order, so
        // indicators [A, B, C] on screen are saved as [A, B, C].
        Observable.fromIterable(((ShopDataFragmentContract.ShopDataFragmentView) view).getRecyclerViewData())
        .map(new Function<ShopDataCacheInfo.ModulesBean.InfosBean,String>() {
            @Override
            public String apply(ShopDataCacheInfo.ModulesBean.InfosBean infosBean) throws Exception {
                return infosBean.getIndicator_();
            }
        })
        .toList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                // toList emits a single List<String>, so this unchecked cast matches.
                saveIndicatorList((List<String>)o);
            }

            public void saveIndicatorList(List<String> list){
                ((ShopDataFragmentContract.ShopDataFragmentModel) model).sortServices(list)
                        .subscribe();
            }
        });
    }

    /**
     * 创建Observer 处理拉取到的商家服务信息
     */
    private Observer<Pair<ShopDataCacheInfo,Long>> createUpdateObserver(){
        // A new observer is created for each fetch, so separate fetches share no observer state.
        return new SimpleObserver<Pair<ShopDataCacheInfo,Long>>(){

            @Override
            public void onNext(Pair<ShopDataCacheInfo, Long> shopDataCacheInfoLongPair) {
                handleData(shopDataCacheInfoLongPair);
            }

            public void handleData(Pair<ShopDataCacheInfo,Long> pair){
                showShopData(pair.first);

                // pair.second is read as milliseconds since the epoch and formatted in the
                // device's default time zone. A leading space is added before it is shown.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ((ShopDataFragmentContract.ShopDataFragmentView) view).showUpdateTime(" "+dateFormat.format(new Date(pair.second)));
            }

            @Override
            public void onError(Throwable e) {
                // View type 3 is also what showShopData sets when building the list fails.
                super.onError(e);
                ((ShopDataFragmentContract.ShopDataFragmentView) view).setViewType(3);
            }

        };
    }

    /**
     * Passes the indicator string to updateServiceVisibility and subscribes only to start the
     * request. Nothing is shown on success or failure.
     */
    public void saveIndicators(String indicator){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).updateServiceVisibility(indicator)
                .subscribe();
    }

    /**
     * Requests the red point with the argument "2". Any response, whatever its content, leads to
     * handleRedDot(false).
     */
    public void loadRedDotStatus(){
        ((ShopDataFragmentContract.ShopDataFragmentModel) model).loadRedPoint("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WorkstationUserConfigBuf.FloorRedPointCleanResp>(){

                    @Override
                    public void onNext(WorkstationUserConfigBuf.FloorRedPointCleanResp szMobileShopDataRedPointResp) {
                        handleRedPoint(szMobileShopDataRedPointResp);
                    }

                    public void handleRedPoint(WorkstationUserConfigBuf.FloorRedPointCleanResp resp){
                        ((ShopDataFragmentContract.ShopDataFragmentView) view).handleRedDot(false);
                    }
                });
    }


    /**
     * Model factory that createModel calls. It can be overridden to supply a different
     * ShopDataFragmentModel.
     */
    protected ShopDataFragmentContract.ShopDataFragmentModel createRepository() {
        return new ShopDataRepository();
    }


    private void showShopData(ShopDataCacheInfo shopDataCacheInfo){

        ((ShopDataFragmentContract.ShopDataFragmentView) view).setRedDotShow(shopDataCacheInfo.isDisplayRedPoint_());

        // The red-dot flag is set before this point, so it is updated even when there are no
        // modules.
        List<ShopDataCacheInfo.ModulesBean> modulesBeans = shopDataCacheInfo.getModules_();

        // An empty module list switches the view to type 2 and skips the list.
        if(CollectionUtils2.isCollectionEmpty(modulesBeans)){
            ((ShopDataFragmentContract.ShopDataFragmentView) view).setViewType(2);
            return;
        }

        // Flattens the infos of every module into one stream, keeps those whose isDisplay_ is
        // true, and sorts them ascending by sort_, so sort values 3, 1, 2 become 1, 2, 3. No
        // scheduler is set, so the chain runs synchronously on the calling thread, which is the
        // main thread when the update observer calls it.
        Observable.fromIterable(modulesBeans)
        .flatMap(bean -> Observable.fromIterable(bean.getInfos_()))
        .filter(ShopDataCacheInfo.ModulesBean.InfosBean::isDisplay_)
        .sorted((bean, bean1) -> bean.getSort_()-bean1.getSort_())
        .toList()
        .subscribe(new ResponseObserver<Object>() {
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
