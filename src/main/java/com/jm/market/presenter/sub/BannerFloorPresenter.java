/*
 * Loads a banner floor's topic entries for the view's floor code and displays them in a list view.
 * The presenter builds a request holding that code and decodes the protobuf reply. It either hands
 * the entries to the view or resets the view when none came back. After the inherited error
 * handling, a failure is logged as a banner floor service event.
 */
package com.jm.market.presenter.sub;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.market.ServiceReporter;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.FwFloorBaseCachePresenter;
import com.meltatix.utils.CollectionUtils2;

import app.floor.ListContentView;

import java.util.HashMap;
import java.util.List;

/**
 * Description: Banner楼层
 */
public class BannerFloorPresenter extends FwFloorBaseCachePresenter<ListContentView<MobileFwMarketBuf.TopicFloorContent>, MobileFwMarketBuf.BannerFloorContentResp> {

    public BannerFloorPresenter(ListContentView<MobileFwMarketBuf.TopicFloorContent> view) {
        super(view);
    }

    @Override
    protected GeneratedMessageLite buildRequest() {
        MobileFwMarketBuf.BannerFloorContentReq.Builder builder = MobileFwMarketBuf.BannerFloorContentReq.newBuilder();
        // Only the floor code from the view is sent, so the view has to hold its code before a
        // request is built.
        builder.setFloorCode(view.code());
        return builder.build();
    }

    @Override
    protected void onLoadError(Throwable error, boolean refresh) {
        super.onLoadError(error, refresh);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "-1");
        // If the error has no message, String.valueOf stores the string "null" instead of a null
        // entry.
        params.put("msg", String.valueOf(error.getMessage()));
        ServiceReporter.reportEventWithMap("service_banner_floor", "service", params);
    }

    @Override
    public MobileFwMarketBuf.BannerFloorContentResp parsePage(byte[] bytes) throws Exception {
        return MobileFwMarketBuf.BannerFloorContentResp.parseFrom(bytes);
    }

    @Override
    protected void onDataLoaded(MobileFwMarketBuf.BannerFloorContentResp response, boolean update) {
        List<MobileFwMarketBuf.TopicFloorContent> list = response.getContentListList();
        // An empty reply resets the view. A non-empty one sets status 1 and then passes the list
        // to the view as is.
        if (CollectionUtils2.isCollectionEmpty(list)) {
            view.reset();
        } else {
            view.setStatus(1);
            view.setItems(list);
        }
    }

    @Override
    public int getPageType() {
        return 1005003;
    }
}
