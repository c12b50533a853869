/*
 * Declares a to-do floor. The presenter loads items and marks one finished or not by id. The view
 * shows the list with a count, a message, the refreshing state or a removal failure. The model
 * updates an item and cleans a red point.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.constants.TodoDateEntity;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;

import io.reactivex.Observable;

import java.util.List;

/**
 * 待办楼层接口
 */
public interface TodoFloorContract {

    /**
     * Its show and count methods each take an int count, and removal failure receives an error
     * message string.
     */
    interface TodoFloorView extends PageFloorBaseContract.PageFloorView {

        /**
         * 展示待办列表
         *
         * @param todoDateEntityList
         * @param todoCount
         */
        void showTodoList(List<TodoDateEntity> todoDateEntityList, int todoCount);

        /**
         * 展示错误信息
         *
         * @param err
         */
        void showTodoMessage(String err);

        /**
         * 展示待办总数
         */
        void showTodoCount(int count);

        /**
         * 是否展示loading
         *
         * @param refreshing
         */
        void setTodoRefreshing(boolean refreshing);

        /**
         * 移除待办失败
         */
        void removeTodoFail(String errorMsg);
    }

    /**
     * Takes an id and a finished flag, the same parameters as the model's fetchTodoUpdate.
     */
    interface IPresenter extends PageFloorBaseContract.IPresenter {

        /**
         * 加载待办列表
         */
        void loadTodoItems();

        /**
         * 移除待办事项
         */
        void updateTodoItem(String id, boolean finished);

    }

    /**
     * Must also implement the raw fetchPageData and fetchPageConfig from PageFloorModel.
     */
    interface TodoFloorModel extends PageFloorBaseContract.PageFloorModel {

        Observable<WorkBenchBuf.TodoItemUpdateResp> fetchTodoUpdate(String id, boolean finished);

        /**
         * Takes a poi string, which no presenter method here carries.
         */
        Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> cleanRedPoint(String poi);
    }
}
