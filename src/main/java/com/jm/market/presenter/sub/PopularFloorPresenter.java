/*
 * Loads the popular floor's service entries and shows them in a list view in rows of three. The
 * decoded content list is split into FloorGroup objects, and the groups, not the raw entries, are
 * handed to the view. An empty list resets the view. Load failures are reported as a service event
 * after the inherited handling.
 */
package com.jm.market.presenter.sub;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.market.ServiceReporter;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.FwFloorBaseCachePresenter;
import com.meltatix.utils.CollectionUtils2;

import app.floor.ListContentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 热门楼层
 */
public class PopularFloorPresenter extends FwFloorBaseCachePresenter<ListContentView<PopularFloorPresenter.FloorGroup>, MobileFwMarketBuf.PopularFloorContentResp> {

    public PopularFloorPresenter(ListContentView<FloorGroup> view) {
        super(view);
    }

    @Override
    protected GeneratedMessageLite buildRequest() {
        MobileFwMarketBuf.PopularFloorContentReq.Builder builder = MobileFwMarketBuf.PopularFloorContentReq.newBuilder();
        // The floor code from the view is the only field sent in the request.
        builder.setFloorCode(view.code());
        return builder.build();
    }


    @Override
    protected void onLoadError(Throwable error, boolean refresh) {
        super.onLoadError(error, refresh);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "-1");
        params.put("msg", String.valueOf(error.getMessage()));
        // A failure without a message is reported with the text "null", because of String.valueOf.
        ServiceReporter.reportEventWithMap("service_popular_floor", "service", params);
    }

    @Override
    protected void onDataLoaded(MobileFwMarketBuf.PopularFloorContentResp response, boolean update) {
        List<MobileFwMarketBuf.ServiceFloorContent> list = response.getContentListList();
        if (CollectionUtils2.isCollectionEmpty(list)) {
            view.reset();
        } else {
            view.setStatus(1);
            List<FloorGroup> groupList = new ArrayList<>();
            FloorGroup group = null;
            // 每3个条目分为一组
            for (int i = 0; i < list.size(); i++) {
                // Example: 7 entries start new groups at i = 0, 3 and 6, giving groups of 3, 3 and
                // 1. Because a group is created at i = 0, group is never null when addItem is
                // called.
                if (i % 3 == 0) {
                    group = new FloorGroup();
                    groupList.add(group);
                }
                group.addItem(list.get(i));
            }
            view.setItems(groupList);
        }
    }

    @Override
    public MobileFwMarketBuf.PopularFloorContentResp parsePage(byte[] bytes) throws Exception {
        return MobileFwMarketBuf.PopularFloorContentResp.parseFrom(bytes);
    }

    @Override
    public int getPageType() {
        return 1005006;
    }

    /**
     * One row of popular entries. addItem fills the list, and getItems returns that same list
     * rather than a copy.
     */
    public static class FloorGroup {
        List<MobileFwMarketBuf.ServiceFloorContent> items = new ArrayList<>();

        public boolean addItem(MobileFwMarketBuf.ServiceFloorContent item) {
            // Returns false without adding only when the list already holds more than three items.
            // onDataLoaded adds at most three per group.
            if (items.size() > 3)
                return false;
            items.add(item);
            return true;
        }

        public List<MobileFwMarketBuf.ServiceFloorContent> getItems() {
            return items;
        }
    }
}
