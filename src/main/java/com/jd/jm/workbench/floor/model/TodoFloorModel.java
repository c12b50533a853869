package com.jd.jm.workbench.floor.model;

import animation.listener.SimpleObserver;

import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.cache.TodoCache;
import com.jd.jm.workbench.floor.contract.TodoFloorContract;
import com.jd.jm.workbench.net.WorkbenchApi;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TodoFloorModel implements TodoFloorContract.TodoFloorModel {

    TodoCache cache = new TodoCache();

    @Override
    public Observable fetchPageData() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable fetchPageConfig() {
        return cache.load(null);
    }

    @Override
    public Observable<WorkBenchBuf.TodoItemUpdateResp> fetchTodoUpdate(String itemId, boolean display) {
        WorkBenchBuf.TodoItemUpdateReq.Builder builder = WorkBenchBuf.TodoItemUpdateReq.newBuilder();
        builder.setItemId(itemId).setState(display);
        return new RxTcpRequest<WorkBenchBuf.TodoItemUpdateResp>(){}
                .cmd(3000061)
                .name("todoItemUpdateRequest")
                .transData(builder.build())
                .request()
                .doOnNext(new Consumer<WorkBenchBuf.TodoItemUpdateResp>() {
                    @Override
                    public void accept(WorkBenchBuf.TodoItemUpdateResp resp) throws Exception {
                        if(resp.getCode()==1){
                            cache.loadCache(null)
                                    .subscribe(new SimpleObserver<WorkBenchBuf.TodoResp>(){
                                        @Override
                                        public void onNext(WorkBenchBuf.TodoResp resp) {
                                            // Rebuilds the list in order, replacing each item
                                            // whose id equals itemId with a copy whose display
                                            // flag is set. Example: cached items A and B with
                                            // itemId B and display false give A, then B with
                                            // display false. If no id matches, the list is saved
                                            // unchanged.
                                            List<WorkBenchBuf.TodoItem>list = new ArrayList<>();
                                            for(WorkBenchBuf.TodoItem item : resp.getItemsList()){
                                                if(item.getId().equals(itemId)){
                                                    list.add(item.toBuilder().setDisplay(display).build());
                                                }else {
                                                    list.add(item);
                                                }
                                            }
                                            // clearItems followed by addAllItems swaps in the
                                            // rebuilt list while keeping the response's other
                                            // fields.
                                            cache.saveCache(
                                                    resp.toBuilder().clearItems().addAllItems(list).build(),null
                                            );
                                        }
                                    });
                      }
                    }
                });
    }



    @Override
    public Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> cleanRedPoint(String floorCode) {
        return WorkbenchApi.cleanFloorRedPoint(floorCode)
                .doOnNext(this::handleRedPointCleaned);
    }

    private void handleRedPointCleaned(WorkstationUserConfigBuf.FloorRedPointCleanResp resp) throws Exception {
        cache.loadCache(null)
                .subscribe(new SimpleObserver<WorkBenchBuf.TodoResp>(){


                    @Override
                    public void onNext(WorkBenchBuf.TodoResp resp) {
                        cache.saveCache(
                                resp.toBuilder().setRedShow(false).build()
                                , null
                        );
                    }
                });
    }
}
