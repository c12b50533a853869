/*
 * Fetches the content of one area floor, identified by the view's floor code, and shows it in a
 * list view of area entries. The request carries only that code, and the reply is decoded from
 * protobuf bytes. A non-empty list is shown, and an empty one resets the view. Failures are first
 * handled by the inherited code and then reported under the area floor event.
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
 * Description: 区域楼层
 */
public class AreaFloorPresenter extends FwFloorBaseCachePresenter<ListContentView<MobileFwMarketBuf.AreaFloorContent>, MobileFwMarketBuf.AreaFloorContentResp> {

    public AreaFloorPresenter(ListContentView<MobileFwMarketBuf.AreaFloorContent> view) {
        super(view);
    }

    @Override
    protected GeneratedMessageLite buildRequest() {
        MobileFwMarketBuf.AreaFloorContentReq.Builder builder = MobileFwMarketBuf.AreaFloorContentReq.newBuilder();
        // The request depends entirely on view.code(), so the view must have its code before
        // loading starts.
        builder.setFloorCode(view.code());
        return builder.build();
    }


    @Override
    protected void onLoadError(Throwable error, boolean refresh) {
        super.onLoadError(error, refresh);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "-1");
        // A failure with no message is reported with the literal text "null", because of
        // String.valueOf.
        params.put("msg", String.valueOf(error.getMessage()));
        ServiceReporter.reportEventWithMap("service_area_floor", "service", params);
    }

    @Override
    public MobileFwMarketBuf.AreaFloorContentResp parsePage(byte[] bytes) throws Exception {
        return MobileFwMarketBuf.AreaFloorContentResp.parseFrom(bytes);
    }

    @Override
    protected void onDataLoaded(MobileFwMarketBuf.AreaFloorContentResp response, boolean update) {
        List<MobileFwMarketBuf.AreaFloorContent> list = response.getContentListList();
        // With no entries the view is reset instead of shown empty. With entries, status 1 is set
        // first and the list is passed unchanged.
        if (CollectionUtils2.isCollectionEmpty(list)) {
            view.reset();
        } else {
            view.setStatus(1);
            view.setItems(list);
        }
    }

    @Override
    public int getPageType() {
        return 1005005;
    }
}
