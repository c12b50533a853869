/*
 * Contract for the shop notification settings screen: the presenter loads to-dos, shows, adds or
 * removes them and sets a protocol link on one, while the model loads to-dos, queries protocol
 * data for a list of APIs and updates one item's state.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.constants.TodoCategoryEntity;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import floor.FloorItem;

import java.util.List;

public interface ShopNotifySettingActivityContract {

    interface View2 extends BaseView2 {

        void onFloorInfoBack(FloorItem floorItem, String type);

        void displayTodo(List<TodoCategoryEntity> categoryEntities);

        void displayDefaultDevName(List<TodoCategoryEntity> categoryEntities);

        /**
         * Add and remove results report the affected package name and to-do id on success, or an
         * error message on failure.
         */
        void removeTodoSuc(String packageName, int todoId);

        void removeTodoFail(String errorMsg);

        void addTodoSuc(String packageName, int todoId);

        void addTodoFail(String errorMsg);

        void setMutualResult(String appName, int type, String key, int msgCode);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void getTodoList();

        void setTodoVisible(String todoCode, boolean visible);

        void addTodo(String packageName, boolean visible, int todoId);

        void setMutualProtocol(String protocol, String linkCode, String packageName, int todoId);

        void removeTodo(String packageName);
    }

    /**
     * ShopNotifySettingModel turns updateTodoItem into one update request and, when the response
     * code is 1, mirrors the new state into the cached to-do list.
     */
    interface Model extends BaseModel {

        Observable<WorkBenchBuf.TodoResp> getTodoList();

        /**
         * 查询代办项企业协议
         */
        Observable<MutualLink.UserDataResp> getUserData(List<String> apiList);

        /**
         * 更新代办项目状态
         */
        Observable<WorkBenchBuf.TodoItemUpdateResp> updateTodoItem(String itemId, boolean state);
    }
}
