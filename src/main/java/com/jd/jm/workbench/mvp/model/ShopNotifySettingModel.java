package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.floor.cache.TodoCache;
import com.jd.jm.workbench.floor.cache.UserDataCache;
import com.jd.jm.workbench.mvp.contract.ShopNotifySettingActivityContract;
import com.obdanor.MonitorReporter;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopNotifySettingModel implements ShopNotifySettingActivityContract.Model {

    TodoCache todoCache = new TodoCache();

    /**
     * Holds the api list from the most recent getUserData call and stays null until the first
     * call.
     */
    List<String> apiList;

    /**
     * 企业协议缓存
     */
    UserDataCache mutualCache = new UserDataCache();

    @Override
    public Observable<WorkBenchBuf.TodoResp> getTodoList() {
        return todoCache.load(null);
    }

    @Override
    public Observable<MutualLink.UserDataResp> getUserData(List<String> apiList) {
        this.apiList = apiList;
        MutualLink.UserDataReq.Builder builder = MutualLink.UserDataReq.newBuilder();
        builder.addAllApiList(apiList);
        // The page event is reported when this method is called, before anyone subscribes, so it
        // is sent even if the returned load never runs or fails.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", String.valueOf(5000003));
        MonitorReporter.reportPageEvent("ShopNotifySettingActivityModel", map);
        return mutualCache.load(builder.build());
    }

    @Override
    public Observable<WorkBenchBuf.TodoItemUpdateResp> updateTodoItem(String itemId, boolean state) {
        WorkBenchBuf.TodoItemUpdateReq.Builder builder = WorkBenchBuf.TodoItemUpdateReq.newBuilder();
        builder.setItemId(itemId).setState(state);
        return new RxTcpRequest<WorkBenchBuf.TodoItemUpdateResp>() {
        }
                .cmd(3000061)
                .name("todoItemUpdateRequest")
                .transData(builder.build())
                .request()
                .doOnNext(new Consumer<WorkBenchBuf.TodoItemUpdateResp>() {
                    @Override
                    public void accept(WorkBenchBuf.TodoItemUpdateResp resp) throws Exception {
                        // Only a response code of 1 touches the cache. Any other code passes on to
                        // the subscriber unchanged.
                        if (resp.getCode() == 1) {
                            // Starts a separate subscription that rewrites the cache on the io
                            // scheduler. It is not joined to the outer stream, so the caller's
                            // onNext can run before the cache is updated.
                            todoCache.loadCache(null)
                                    .observeOn(Schedulers.io())
                                    .doOnNext(new Consumer<WorkBenchBuf.TodoResp>() {
                                        @Override
                                        public void accept(WorkBenchBuf.TodoResp resp) throws Exception {
                                            // Rebuilds the list in its old order. The matching
                                            // item gets showNew false and display set to state,
                                            // and every other item is copied as is. For example,
                                            // items a, b, c with itemId b and state false give a,
                                            // then b with display false, then c.
                                            List<WorkBenchBuf.TodoItem> itemList = new ArrayList<>();
                                            for (WorkBenchBuf.TodoItem item : resp.getItemsList()) {
                                                if (item.getId().equals(itemId)) {
                                                    itemList.add(item.toBuilder()
                                                            .setShowNew(false)
                                                            .setDisplay(state)
                                                            .build());
                                                } else {
                                                    itemList.add(item);
                                                }
                                            }
                                            // Keeps every other field of the cached response and
                                            // swaps in the rebuilt items.
                                            todoCache.saveCache(resp.toBuilder()
                                                    .clearItems()
                                                    .addAllItems(itemList)
                                                    .build(), null);
                                        }
                                    })
                                    .subscribe();

                        }
                    }
                });
    }
}
