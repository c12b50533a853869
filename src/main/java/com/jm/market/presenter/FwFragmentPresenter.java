/*
 * Presents the market's floor page: it turns the model's floor list into FloorItem entries for the
 * view and loads the search-floor hint. Each floor code is matched to a layout id and a fragment
 * factory, and codes without a match are dropped. refresh fetches floors with loadFloors the first
 * time and getFloors after that, then always calls loadMore. loadMore shows the search info last
 * stored in MMKV, then requests fresh info through a coroutine and stores and shows any non-empty
 * result. Load failures go to the view and are reported as service_floor events.
 */
package com.jm.market.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.jm.market.R;
import com.jm.market.ServiceReporter;
import com.jm.market.contract.FwFragmentContract;
import com.jm.market.entity.FloorItem;
import com.jm.market.repository.SearchFloorRepository;
import com.jm.market.view.sub.JmDiscoveryFloor;
import com.jm.market.view.sub.JmFwCaseFloor;
import com.jm.market.view.sub.NoteFloor.JmNoteFloor;
import com.jm.market.view.sub.activityFloor.JmActivityFloor;
import com.jm.market.view.sub.areaFloor.JmAreaFloor;
import com.jm.market.view.sub.bannerFloor.JmBannerFloor;
import com.jm.market.view.sub.popularFloor.JmPopularFloor;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.base.BasePresenter;
import com.meltatix.db.MmkvStore;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.CoroutineManager;
import com.tencent.mmkv.MMKV;

import app.floor.TabFragment;

import area.FwFragmentModel;
import area.FwMarketViewBean;
import area.FwSearchFloorViewBean;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * 楼层Fragment的Presenter
 */
public class FwFragmentPresenter extends BasePresenter<FwFragmentContract.FloorDataSource, FwFragmentContract.FloorView>
        implements FwFragmentContract.IPresenter {

    /**
     * Chooses loadFloors for the first refresh and getFloors for every later one.
     */
    private boolean firstLoad = true;

    public FwFragmentPresenter(FwFragmentContract.FloorView fFragmentView) {
        super(fFragmentView);
    }

    /**
     * One observer instance serves every refresh; on success the view gets true, the items and a
     * null message.
     */
    private SimpleObserver<List<FloorItem>> floorObserver = new SimpleObserver<List<FloorItem>>() {
        @Override
        public void onNext(List<FloorItem> viewBeans) {
            view.onFloorInfoReturn(true, viewBeans, null);
        }


        @Override
        public void onError(Throwable e) {
            // Wrapped so that an exception thrown while notifying the view or reporting is
            // reported as its own event instead of escaping onError.
            try{
                super.onError(e);
                // Stays empty for errors other than TcpFailException, so the view then gets an
                // empty message; the event's code field holds the throwable's toString.
                String msg = "";
                if (e instanceof TcpFailException) {
                    TcpFailException ex = (TcpFailException) e;
                    view.onFloorInfoReturn(false, null, ex.getFailMessage());
                    msg = ex.getFailMessage();
                } else {
                    view.onFloorInfoReturn(false, null, msg);
                }
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("code", String.valueOf(e));
                eventMap.put("msg", String.valueOf(msg));
                ServiceReporter.reportEventWithMap("service_floor", "service", eventMap);
            }catch (Exception ex){
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("msg", "onError exception:"+ex.getMessage());
                ServiceReporter.reportEventWithMap("service_floor", "service", eventMap);
            }
        }
    };

    /**
     * Keeps input order and skips codes floorFactoryFor doesn't know; null input gives an empty
     * list. Example: codes serviceBannerFloor, unknownFloor, SERVICECASEFLOOR give two items,
     * banner then case.
     */
    private List<FloorItem> convertToFloors(List<FwMarketViewBean> floors){
        List<FloorItem> items = new ArrayList<>();
        if(null != floors){
            for(int i=0;i<floors.size();++i) {
                FwMarketViewBean floor = floors.get(i);
                String code = floor.getFloorCode();
                String name = floor.getFloorName();
                Pair<Integer,FloorItem.FloorFactory> idx = floorFactoryFor(code);
                if(null != idx){
                    FloorItem item = new FloorItem();
                    item.code = code;
                    item.name = name;
                    item.viewId = idx.first;
                    item.factory = idx.second;
                    items.add(item);
                }
            }
        }
        return items;
    }

    @SuppressLint("checkResult")
    @Override
    public void loadMore() {
        // Shows stored search info before the network call; a missing store, empty value or bad
        // JSON only skips this step, and exceptions are printed and swallowed.
        try {
            MMKV mmkv = MmkvStore.getMmkv();
            if (mmkv != null) {
                // Same key that saveSearchInfo writes, so both must change together.
                String data = mmkv.decodeString("jm_search_info_v1");
                if (!TextUtils.isEmpty(data)) {
                    FwSearchFloorViewBean searchFloorViewBean = new Gson().fromJson(data, FwSearchFloorViewBean.class);
                    if (searchFloorViewBean != null) {
                        dispatchSearchInfo(searchFloorViewBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs searchFloors as the serviceSearchFloor task and passes its result to
        // saveSearchInfo, which stores it under the key read above.
        new CoroutineManager().<String, FwSearchFloorViewBean>executeWithParam("serviceSearchFloor", (params, continuation) -> searchFloors(params, continuation),
            fwSearchFloorViewBean -> saveSearchInfo("jm_search_info_v1", fwSearchFloorViewBean), true);
    }

    /**
     * Bridges to a Kotlin suspend function: from Java it takes the Continuation and returns either
     * the result or the coroutine-suspended marker, so it must return the call's value unchanged.
     */
    private static Object searchFloors(String params, Continuation continuation) {
        return SearchFloorRepository.INSTANCE.querySearchFloorContent(params, continuation);
    }

    private void saveSearchInfo(String key, FwSearchFloorViewBean searchFloorViewBean) {
        // Skips null results and results whose hint, api and params are all empty, so an empty
        // response neither updates the view nor overwrites the stored info.
        if (searchFloorViewBean == null
                || (TextUtils.isEmpty(searchFloorViewBean.getHintText())
                && TextUtils.isEmpty(searchFloorViewBean.getApi())
                && TextUtils.isEmpty(searchFloorViewBean.getParams()))) {
            Logger2.logDebug("requestSearch", "移动版服务市场-搜索楼层 数据为空");
            return;
        }
        // The view is updated before persisting, so a storage failure doesn't hide fresh info.
        dispatchSearchInfo(searchFloorViewBean);
        try {
            String searchInfo = new Gson().toJson(searchFloorViewBean);
            MMKV mmkv = MmkvStore.getMmkv();
            if (mmkv != null) {
                mmkv.encode(key, searchInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code and name are unused; FloorItem.createFragment adds them as arguments after creation.
     */
    private static TabFragment createCaseFloor(String code,String name){
        return new JmFwCaseFloor();
    }

    private static TabFragment createNoteFloor(String code,String name){
        return new JmNoteFloor();
    }



    /**
     * Matches code case-insensitively against the known floor codes and returns the layout id with
     * its factory. Unknown or null codes return null, since equalsIgnoreCase(null) is false.
     */
    private Pair<Integer,FloorItem.FloorFactory> floorFactoryFor(String code){

        if("serviceBannerFloor".equalsIgnoreCase(code)){
            // Each factory ignores its arguments and makes a new fragment per call.
            return Pair.create(R.id.jm_floor_banner, new FloorItem.FloorFactory() {
                @Override
                public TabFragment create(String code,String name) {
                    return new JmBannerFloor();
                }
            });
        }
        if("serviceActivityFloor".equalsIgnoreCase(code)){
            return Pair.create(R.id.jm_floor_activity, new FloorItem.FloorFactory() {
                @Override
                public TabFragment create(String code,String name) {
                    return new JmActivityFloor();
                }
            });
        }
        if("serviceAreaFloor".equalsIgnoreCase(code)){
            return Pair.create(R.id.jm_floor_area, new FloorItem.FloorFactory() {
                @Override
                public TabFragment create(String code,String name) {
                    return new JmAreaFloor();
                }
            });
        }
        if("servicePopularFloor".equalsIgnoreCase(code)){
            return Pair.create(R.id.jm_floor_popular, new FloorItem.FloorFactory() {
                @Override
                public TabFragment create(String code,String name) {
                    return new JmPopularFloor();
                }
            });
        }
        if("serviceDiscoveryFloor".equalsIgnoreCase(code)){
            return Pair.create(R.id.jm_floor_discovery, new FloorItem.FloorFactory() {
                @Override
                public TabFragment create(String code,String name) {
                    return new JmDiscoveryFloor();
                }
            });
        }

        if("serviceActivityNoteFloor".equalsIgnoreCase(code)){
            // Method references fit FloorFactory because its one method takes (String, String) and
            // returns TabFragment.
            return Pair.create(R.id.jm_floor_note, FwFragmentPresenter::createNoteFloor);
        }

        if("serviceCaseFloor".equalsIgnoreCase(code)){
            return Pair.create(R.id.jm_floor_case, FwFragmentPresenter::createCaseFloor);
        }

        return null;
    }


    @Override
    public void openPageWithParams(Context context, String url, String title, MutualRecord parameter) {
        // Null or empty URLs open nothing.
        if (!TextUtils.isEmpty(url))
            MutualRouter.openWithParams(context, url, title, parameter);
    }

    @Override
    protected FwFragmentContract.FloorDataSource createModel() {
        // Returns a new FwFragmentModel as this presenter's floor data source.
        return new FwFragmentModel();
    }

    @Override
    public void refresh() {
        if (firstLoad) {
            firstLoad = false;
            // Conversion runs on the model's emitting thread, before results move to the main
            // thread for the view.
            model.loadFloors().map(floors -> convertToFloors(floors))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(floorObserver);
        }else{
            model.getFloors().map(floors -> convertToFloors(floors))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(floorObserver);
        }
        // Search info loads on every refresh, whatever the outcome of the floor request.
        loadMore();
    }

    /**
     * The view receives hint text, then getApi() as jsonParams, then getParams() as logParamsJson;
     * keep this order when changing either side.
     */
    private void dispatchSearchInfo(FwSearchFloorViewBean searchInfo){
            String searchContent = searchInfo.getHintText();
            String logParamsJson = searchInfo.getParams();
            String jsonParams = searchInfo.getApi();
            FwFragmentPresenter.this.view.onRequestSearchFloorReturn(
                    searchContent,
                    jsonParams,
                    logParamsJson
            );
    }
}
