package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.floor.cache.TodoCache;
import com.jd.jm.workbench.mvp.contract.JmTodoSortContract;
import com.meltatix.protocol.tcp.RxTcpRequest;

import animation.listener.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JmTodoSortModel implements JmTodoSortContract.Model {

    TodoCache todoCache = new TodoCache();

    @Override
    public Observable<WorkBenchBuf.TodoResp> getTodoList() {
        return todoCache.load(null);
    }

    @Override
    public Observable<WorkBenchBuf.TodoItemSortResp> sortTodo(List<String> sortIds) {
        WorkBenchBuf.TodoItemSortReq.Builder builder = WorkBenchBuf.TodoItemSortReq.newBuilder();
        // The request carries the ids in list order. An empty list yields a request with no ids.
        builder.addAllItemIds(sortIds);
        // The empty braces create an anonymous subclass, so the response type argument is kept in
        // that class's signature.
        return new RxTcpRequest<WorkBenchBuf.TodoItemSortResp>() {
        }
                .cmd(3000060)
                .name("SortTodoRequest")
                .transData(builder.build())
                .request();
    }

    @Override
    public void saveTodoOrder( List<WorkBenchBuf.TodoItem> todoItems) {
        // Reads the current cache on the io scheduler and rewrites it, keeping every other field
        // and replacing only the items. The method returns before this work finishes.
        todoCache.loadCache(null)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<WorkBenchBuf.TodoResp>() {
                    @Override
                    public void onNext(WorkBenchBuf.TodoResp resp) {
                        WorkBenchBuf.TodoResp newRes = resp.toBuilder().clearItems().addAllItems(todoItems).build();
                        todoCache.saveCache(newRes, null);
                    }
                });
    }
}
