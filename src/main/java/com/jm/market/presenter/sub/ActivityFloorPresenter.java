/*
 * Loads one activity floor's topic content for the floor code held by the view and hands it to a
 * list view. The request is built from that code and the response bytes are decoded as protobuf.
 * Non-empty content goes to the view, and empty content resets it. Load failures go through the
 * inherited error handling and are then reported as a service event.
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
 * Description: 活动楼层
 */
public class ActivityFloorPresenter extends FwFloorBaseCachePresenter<ListContentView<MobileFwMarketBuf.TopicFloorContent>, MobileFwMarketBuf.ActivityFloorContentResp> {

    public ActivityFloorPresenter(ListContentView<MobileFwMarketBuf.TopicFloorContent> view) {
        super(view);
    }

    @Override
    protected GeneratedMessageLite buildRequest() {
        MobileFwMarketBuf.ActivityFloorContentReq.Builder builder = MobileFwMarketBuf.ActivityFloorContentReq.newBuilder();
        // The floor code is the only request field, so the view must already know its code when
        // the request is built.
        builder.setFloorCode(view.code());
        return builder.build();
    }

    @Override
    protected void onLoadError(Throwable error, boolean refresh) {
        super.onLoadError(error, refresh);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "-1");
        // String.valueOf turns a null message into the text "null", so the reported map never
        // holds a null value.
        params.put("msg", String.valueOf(error.getMessage()));
        ServiceReporter.reportEventWithMap("serviceActivity_floor", "service", params);
    }

    @Override
    public MobileFwMarketBuf.ActivityFloorContentResp parsePage(byte[] bytes) throws Exception {
        // parseFrom throws when the bytes are not a valid message, and the exception propagates to
        // the caller of parsePage.
        return MobileFwMarketBuf.ActivityFloorContentResp.parseFrom(bytes);
    }

    @Override
    protected void onDataLoaded(MobileFwMarketBuf.ActivityFloorContentResp response, boolean update) {
        List<MobileFwMarketBuf.TopicFloorContent> list = response.getContentListList();
        // An empty content list resets the view rather than showing nothing. Otherwise status 1 is
        // set before the items are passed in.
        if (CollectionUtils2.isCollectionEmpty(list)) {
            view.reset();
        } else {
            view.setStatus(1);
            view.setItems(list);
        }
    }

    @Override
    public int getPageType() {
        return 1005004;
    }
}
