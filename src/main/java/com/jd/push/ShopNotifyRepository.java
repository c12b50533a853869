package com.jd.push;

import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.cache.TodoCache;
import com.jd.jm.workbench.mvp.contract.ShopNotifyFragmentContract;
import com.jd.jm.workbench.mvp.model.JmTodoSortModel;
import com.jd.jm.workbench.mvp.model.ShopNotifySettingModel;
import com.jd.jm.workbench.net.WorkbenchApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shop reminder card's model (JMShopNotifyFragment's presenter makes it): the shop's to-do
 * reminders (command 3000058 through TodoCache: kept, then the server's), handed on as one module of
 * items in the answer's order; the sort (3000060) and hide (3000061) go through the built to-do
 * models, the red point clean through command 3000059 with the business key.
 */
public class ShopNotifyRepository implements ShopNotifyFragmentContract.ShopNotifyFragmentModel {

    private final TodoCache cache = new TodoCache();

    @Override
    public Observable<WorkBenchBuf.TodoItemSortResp> sortNotifies(List<String> list) {
        return new JmTodoSortModel().sortTodo(list);
    }

    @Override
    public Observable<WorkBenchBuf.TodoItemUpdateResp> updateNotifyVisibility(String appId) {
        return new ShopNotifySettingModel().updateTodoItem(appId, false);
    }

    @Override
    public Observable<ShopNotifyCacheInfo> loadNotifies() {
        return cache.loadCache(null).map(ShopNotifyRepository::toCacheInfo);
    }

    @Override
    public Observable<ShopNotifyCacheInfo> refreshNotifies() {
        return cache.loadRemote(null).map(ShopNotifyRepository::toCacheInfo);
    }

    @Override
    public Observable<ShopNotifyCacheInfo> loadCachedNotifies() {
        return cache.load(null).map(ShopNotifyRepository::toCacheInfo);
    }

    @Override
    public Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> loadRedPoint(String businessKey) {
        return WorkbenchApi.cleanFloorRedPoint(businessKey);
    }

    static ShopNotifyCacheInfo toCacheInfo(WorkBenchBuf.TodoResp resp) {
        List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> items = new ArrayList<>();
        for (WorkBenchBuf.TodoItem todo : resp.getItemsList()) {
            ShopNotifyCacheInfo.ModulesBean.ItemsBean item = new ShopNotifyCacheInfo.ModulesBean.ItemsBean();
            item.setItemId_(todo.getId());
            item.setItemTitle_(todo.getName());
            item.setData_(todo.getValue());
            item.setApi_(todo.getApi());
            item.setParam_(todo.getParam());
            item.setDisplay_(todo.getDisplay());
            item.setDisplayNewLogo_(todo.getShowNew());
            item.setSort_(items.size());
            items.add(item);
        }
        ShopNotifyCacheInfo.ModulesBean module = new ShopNotifyCacheInfo.ModulesBean();
        module.setItems_(items);
        ShopNotifyCacheInfo info = new ShopNotifyCacheInfo();
        info.setCode_(resp.getCode());
        info.setDesc_(resp.getDesc());
        info.setDisplayRedPoint_(resp.getRedShow());
        info.setModules_(items.isEmpty() ? Collections.emptyList() : Collections.singletonList(module));
        return info;
    }
}
