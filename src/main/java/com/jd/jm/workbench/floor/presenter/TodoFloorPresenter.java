package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.constants.TodoDateEntity;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.contract.TodoFloorContract;
import com.jd.jm.workbench.floor.model.TodoFloorModel;
import com.meltatix.utils.CollectionUtils2;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class TodoFloorPresenter extends PageFloorBasePresenter<TodoFloorContract.TodoFloorModel, TodoFloorContract.TodoFloorView> implements TodoFloorContract.IPresenter {

    /**
     * Built once by getTodoObserver and shared by getData and refreshPage.
     */
    Observer<WorkBenchBuf.TodoResp> todoObserver;

    public TodoFloorPresenter(TodoFloorContract.TodoFloorView tTodoFloorView) {
        super(tTodoFloorView);
    }

    @Override
    public void loadTodoItems() {
        // Only onNext is overridden here, so the refreshing indicator is turned off just when the
        // clean call emits a response.
        model.cleanRedPoint("1")
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WorkstationUserConfigBuf.FloorRedPointCleanResp>() {
                    @Override
                    public void onNext(WorkstationUserConfigBuf.FloorRedPointCleanResp cleanResp) {
                        view.setTodoRefreshing(false);
                    }
                });
    }

    @Override
    public void refreshPage() {
        model.fetchPageData()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(getTodoObserver());
    }

    @Override
    public void getData() {
        model.fetchPageConfig()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(getTodoObserver());
    }

    @Override
    public void updateTodoItem(String todoId, boolean confirmed) {
        // This subscription is bound to the view's destroy, so its callbacks stop once the view
        // is torn down.
        model.fetchTodoUpdate(todoId, confirmed)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<WorkBenchBuf.TodoItemUpdateResp>() {
                    @Override
                    public void onNext(WorkBenchBuf.TodoItemUpdateResp updateResp) {
                        if (updateResp.getCode() == 1) {
                            view.showTodoMessage(todoId);
                        } else {
                            view.removeTodoFail(updateResp.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Failures take the same removeTodoFail path as a non-1 code, with the
                        // exception message in place of the server description.
                        view.removeTodoFail(throwable.getMessage());
                    }
                });
    }

    Observer<WorkBenchBuf.TodoResp> getTodoObserver() {
        if (todoObserver == null) {
            todoObserver = new SimpleObserver<WorkBenchBuf.TodoResp>() {
                @Override
                public void onNext(WorkBenchBuf.TodoResp todoResp) {
                    // The count is the raw number of items in the response, taken before
                    // filtering; it is the value showTodoCount receives.
                    int count = todoResp.getItemsCount();
                    if (count > 0) {
                        List<WorkBenchBuf.TodoItem> todoItems = todoResp.getItemsList();
                        List<TodoDateEntity> todoDateEntities = new ArrayList<TodoDateEntity>();
                        for (WorkBenchBuf.TodoItem item : todoItems) {
                            String id = item.getId();
                            String name = item.getName();
                            String value = item.getValue();
                            int itemType = item.getMoveable();
                            String api = item.getApi();
                            String param = item.getParam();
                            boolean display = item.getDisplay();
                            //只有可见的或 moveable = 1 的才加入到列表中
                            boolean shouldAdd = display || itemType == 1;
                            if (shouldAdd) {
                                TodoDateEntity todoDateEntity = new TodoDateEntity();
                                todoDateEntity.setId(id);
                                todoDateEntity.setName(name);
                                todoDateEntity.setValue(value);
                                todoDateEntity.setAPI(api);
                                todoDateEntity.setParam(param);
                                todoDateEntity.setItemType(itemType);
                                todoDateEntity.setShowRed(item.getDisplayBubble());
                                todoDateEntities.add(todoDateEntity);
                            }
                        }
                        // The plus entry always goes last, after the filtered items, so it keeps
                        // its place at the end whatever the server sends.
                        TodoDateEntity plusItem = new TodoDateEntity();
                        plusItem.setItemType(TodoDateEntity.ITEM_TYPE_PLUS);
                        //末尾追加添加项
                        todoDateEntities.add(plusItem);
                        // Example: three items, one with display false and moveable 0, give two
                        // entities plus the plus entry, three in all; showTodoCount still gets 3
                        // from the raw count, not the filtered one.
                        if (CollectionUtils2.isListNotEmpty(todoDateEntities)) {
                            view.showTodoCount(count);
                            view.showTodoList(todoDateEntities, 102);
                        } else {
                            view.showTodoList(new ArrayList<TodoDateEntity>(), 102);

                        }
                    } else {
                        // A response with no items sends an empty list with 103, where the filled
                        // path uses 102 and onError uses 104.
                        view.showTodoList(new ArrayList<TodoDateEntity>(), 103);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showTodoList(new ArrayList<TodoDateEntity>(), 104);
                }
            };
        }
        return todoObserver;
    }

    @Override
    protected TodoFloorContract.TodoFloorModel createModel() {
        return new TodoFloorModel();
    }
}
