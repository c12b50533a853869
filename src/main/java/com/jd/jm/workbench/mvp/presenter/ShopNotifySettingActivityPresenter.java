package com.jd.jm.workbench.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.jm.workbench.constants.TodoCategoryEntity;
import com.jd.jm.workbench.constants.TodoDateEntity;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.mvp.contract.ShopNotifySettingActivityContract;
import com.jd.jm.workbench.mvp.model.ShopNotifySettingModel;
import com.jd.jm.workbench.repository.MutualLinkRepository;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.base.BasePresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import workbench.WorkPageUtils;

import animation.listener.SimpleObserver;

import app.model.MutualLinkModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import floor.FloorItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * todoList配置页面的presenter层
 */
public class ShopNotifySettingActivityPresenter extends BasePresenter<ShopNotifySettingActivityContract.Model, ShopNotifySettingActivityContract.View2> implements ShopNotifySettingActivityContract.IPresenter {
    public ShopNotifySettingActivityPresenter(ShopNotifySettingActivityContract.View2 v) {
        super(v);
    }

    @Override
    @SuppressLint("CheckResult")
    public void getTodoList() {
        // Two map steps first group the items and then flatten them; observeOn at the end delivers
        // the flattened list on the Android main thread, where displayTodo runs.
        Observable<List<TodoCategoryEntity>> listObservable = model.getTodoList()
                .compose(view.bindDestroy())
                .map(new Function<WorkBenchBuf.TodoResp, Map<Integer, List<WorkBenchBuf.TodoItem>>>() {
                    @Override
                    public Map<Integer, List<WorkBenchBuf.TodoItem>> apply(WorkBenchBuf.TodoResp todoResp) throws Exception {
                        List<WorkBenchBuf.TodoItem> todoItemList = todoResp.getItemsList();

                        //相同categoryIndex的todoItem放在一起
                        Map<Integer, List<WorkBenchBuf.TodoItem>> categoryTodoMap = new HashMap<>();
                        List<WorkBenchBuf.TodoItem> todoItems;
                        int categoryIndex;
                        // Items with the same categoryIndex share one list in response order; for
                        // example, indices 2, 0, 2 for items a, b, c give {0:[b], 2:[a, c]}.
                        for (WorkBenchBuf.TodoItem todoItem : todoItemList) {
                            categoryIndex = todoItem.getCategoryIndex();
                            if (categoryTodoMap.containsKey(categoryIndex)) {
                                todoItems = categoryTodoMap.get(categoryIndex);
                                if (todoItems != null) {
                                    // The list is changed in place, so putting it back under the
                                    // same key leaves the map as it was.
                                    todoItems.add(todoItem);
                                    categoryTodoMap.put(categoryIndex, todoItems);
                                }
                            } else {
                                todoItems = new ArrayList<>();
                                todoItems.add(todoItem);
                                categoryTodoMap.put(categoryIndex, todoItems);
                            }
                        }

                        // HashMap iteration order is not defined, so the groups are copied into a
                        // TreeMap sorted by index ascending; that order becomes the category order
                        // on screen, for example key 0 before key 2.
                        Map<Integer, List<WorkBenchBuf.TodoItem>> treeMap = new TreeMap<>(new Comparator<Integer>() {
                            @Override
                            public int compare(Integer o1, Integer o2) {
                                return o1 - o2; //升序
                            }
                        });
                        treeMap.putAll(categoryTodoMap);

                        return treeMap;
                    }

                })
                .map(new Function<Map<Integer, List<WorkBenchBuf.TodoItem>>, List<TodoCategoryEntity>>() {
                    @Override
                    public List<TodoCategoryEntity> apply(Map<Integer, List<WorkBenchBuf.TodoItem>> todoItemListMap) throws Exception {
                        // Each group yields one title entry followed by one child entry per item,
                        // so {0:[b], 2:[a, c]} becomes title, b, title, a, c: five entries in all.
                        List<TodoCategoryEntity> list = new ArrayList<>();

                        List<WorkBenchBuf.TodoItem> todoItems;
                        for (Map.Entry<Integer, List<WorkBenchBuf.TodoItem>> entry : todoItemListMap.entrySet()) {
                            todoItems = entry.getValue();
                            TodoCategoryEntity todoCategoryEntity = new TodoCategoryEntity();
                            // The title is added to the list before its children exist; its name
                            // is set inside the loop, so it ends up with the category name of the
                            // group's last item.
                            todoCategoryEntity.setItemType(TodoCategoryEntity.ITEM_TYPE_CATEGORY_TITLE);
                            list.add(todoCategoryEntity);
                            for (WorkBenchBuf.TodoItem todoItem : todoItems) {
                                String api = todoItem.getApi();
                                TodoCategoryEntity todoEntity = new TodoCategoryEntity();
                                todoEntity.setFixed(todoItem.getMoveable() == TodoDateEntity.ITEM_TYPE_FIXED);
                                todoEntity.setShow(todoItem.getDisplay());
                                todoEntity.setName(todoItem.getName());
                                todoEntity.setId(todoItem.getId());
                                todoEntity.setItemType(TodoCategoryEntity.ITEM_TYPE_CATEGORY_CHILD);
                                todoCategoryEntity.setName(todoItem.getCategoryName());
                                todoEntity.setShowNew(todoItem.getShowNew());

                                // APIs that are blank after trimming are skipped. A non-blank API
                                // is set on the child and overwrites the title's API, so the title
                                // keeps the last non-blank API in its group.
                                if (!api.trim().isEmpty()) {
                                    todoCategoryEntity.setAPI(api);
                                    todoEntity.setAPI(api);
                                }

                                list.add(todoEntity);
                            }
                        }

                        return list;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread());


        listObservable.subscribe(new SimpleObserver<List<TodoCategoryEntity>>() {
            @Override
            public void onNext(List<TodoCategoryEntity> todoCategoryEntities) {
                view.displayTodo(todoCategoryEntities);

                // Default developer names load only after displayTodo, and they modify the same
                // entity objects the view has just received.
                loadDefaultDevNames(todoCategoryEntities);
            }
        });

    }

    /**
     * Runs on the io scheduler. It removes duplicate child APIs, starts a nested request for user
     * data from doOnNext, and marks the entities in place. The nested result is observed on the
     * main thread before the view is updated.
     */
    private void loadDefaultDevNames(List<TodoCategoryEntity> todoCategoryEntities) {
        Observable.just(todoCategoryEntities)
                .subscribeOn(Schedulers.io())
                .compose(view.bindDestroy())
                .map(new Function<List<TodoCategoryEntity>, List<String>>() {
                    @Override
                    public List<String> apply(List<TodoCategoryEntity> entityList) throws Exception {
                        // LinkedHashSet drops repeated APIs but keeps first-seen order, and title
                        // entries are skipped; children with APIs x, y, x give [x, y].
                        Set<String> set = new LinkedHashSet<>();
                        for (TodoCategoryEntity todoCategoryEntity : entityList) {
                            if (todoCategoryEntity.getItemType() == TodoCategoryEntity.ITEM_TYPE_CATEGORY_CHILD) {
                                set.add(todoCategoryEntity.getAPI());
                            }
                        }
                        return new ArrayList<>(set);

                    }
                })
                .doOnNext(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> apiList) throws Exception {
                        // The nested request is bound to the view through bindDestroy on its own,
                        // separately from the outer chain.
                        model.getUserData(apiList)
                                .compose(view.bindDestroy())
                                .map(new Function<MutualLink.UserDataResp, List<TodoCategoryEntity>>() {
                                    @Override
                                    public List<TodoCategoryEntity> apply(MutualLink.UserDataResp userDataResp) throws Exception {
                                        List<MutualLink.UserData> userDataList = userDataResp.getDatasList();
                                        List<MutualLink.Category> categories = userDataResp.getCategoriesList();
                                        // Categories are indexed by category id and user data by
                                        // API; if a key repeats in the response, HashMap keeps the
                                        // later entry.
                                        Map<String, MutualLink.Category> categoryMap = new HashMap<>();
                                        for (MutualLink.Category category : categories) {
                                            categoryMap.put(category.getCategoryId(), category);
                                        }

                                        Map<String, MutualLink.UserData> cacheMap = new HashMap<>();
                                        for (MutualLink.UserData userData : userDataList) {
                                            cacheMap.put(userData.getApi(), userData);
                                        }


                                        // typeEntity follows the most recent title entry. Because
                                        // getTodoList puts each title before its children, it is
                                        // always the current child's category title.
                                        TodoCategoryEntity typeEntity = null;
                                        MutualLink.UserData userData;
                                        for (TodoCategoryEntity todoCategoryEntity : todoCategoryEntities) {
                                            if (todoCategoryEntity.getItemType() == TodoCategoryEntity.ITEM_TYPE_CATEGORY_TITLE) {
                                                typeEntity = todoCategoryEntity;
                                                continue;
                                            }
                                            // A child whose API has no user data entry is left
                                            // unchanged, as is one whose type matches neither
                                            // protocol constant.
                                            userData = cacheMap.get(todoCategoryEntity.getAPI());
                                            if (userData != null) {//有缓存开发者信息
                                                // For the open protocol, the category title, not the
                                                // child, is marked with a default developer and the
                                                // category id. The switch, default name and
                                                // developer list are set only when the response's
                                                // categories contain that id.
                                                if (userData.getType() == TodoCategoryEntity.PROTOCOL_TYPE_OPEN) { //互联协议
                                                    String categoryId = userData.getCategoryId();
                                                    MutualLink.Category category = categoryMap.get(categoryId);

                                                    if (typeEntity != null) {
                                                        typeEntity.setHasDefaultDevName(true);
                                                        typeEntity.setCateGoryId(categoryId);
                                                        if (category != null) {
                                                            typeEntity.setDefaultDevName(category.getDefaultDeveloper());
                                                            typeEntity.setHasSwitch(true);
                                                            typeEntity.setDevelopersList(category.getDevelopersList());
                                                        }
                                                    }
                                                } else if (userData.getType() == TodoCategoryEntity.PROTOCOL_TYPE_JUMP) { //跳转协议
                                                    // For the jump protocol, the child itself carries
                                                    // the default developer name taken directly from its
                                                    // user data.
                                                    todoCategoryEntity.setHasChildDefaultDevName(true);
                                                    todoCategoryEntity.setDefaultDevName(userData.getDefaultDeveloperName());
                                                }
                                            }
                                        }

                                        // Returns the same list object passed into
                                        // loadDefaultDevNames, now changed, so
                                        // displayDefaultDevName receives the entities already
                                        // shown by displayTodo.
                                        return todoCategoryEntities;
                                    }

                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleObserver<List<TodoCategoryEntity>>() {
                                    @Override
                                    public void onNext(List<TodoCategoryEntity> todoCategoryEntities) {
                                        view.displayDefaultDevName(todoCategoryEntities);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });

                    }
                })
                .subscribe();
    }

    @Override
    public void setTodoVisible(String id, boolean isOpen) {
        WorkPageUtils.setPageHidden(id, isOpen);
    }

    @Override
    public void addTodo(String id, boolean visible, int viewType) {
        // Only the model update is made and the emitted result is discarded. Errors from doOnError
        // and from the subscribe error callback both go to ignoreError, whose body is empty. The
        // true argument to observeOn delays errors until queued items have been delivered.
        model.updateTodoItem(id, visible)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doOnError(error -> ignoreError(error))
                .subscribe(result -> { }, error -> ignoreError(error));
    }

    private static void ignoreError(Throwable error) throws Exception {

    }

    @Override
    protected ShopNotifySettingActivityContract.Model createModel() {
        return new ShopNotifySettingModel();
    }

    @Override
    public void setMutualProtocol(String id, String categoryId, String protocol, int viewType) {
        // A null or empty category id returns without a request or any message to the view.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }

        // A null protocol is sent as an empty string, so the repository always receives a non-null
        // value.
        if (protocol == null) {
            protocol = "";
        }
        new MutualLinkRepository().mutualLinkUserSettingWithCallback(categoryId, protocol, new MutualLinkRepository.UserSettingCallback() {
            @Override
            public void onSuccess2(@NonNull MutualLinkModel data) {
                // The view hears only of success responses that carry data; it gets the caller's
                // id and viewType, the data as an int and the response message.
                if (data.getData() != null) {
                    view.setMutualResult(id, data.getData().intValue(), data.getMsg(), viewType);
                }
            }

            @Override
            public void onFailure(String code) {

            }
        });


    }

    @Override
    public void removeTodo(String floorId) {
        // Nothing is removed here; the floor item found by code is handed to the view with an
        // empty string.
        FloorItem floorItem = WorkPageUtils.findByCode(PageConfigRepository.getInstance().getItems(), floorId);
        view.onFloorInfoBack(floorItem, "");

    }
}
