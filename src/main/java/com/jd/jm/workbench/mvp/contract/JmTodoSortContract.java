/*
 * Declares the roles for reordering to-do items. The model loads the to-do list and sends a new id
 * order, returning both as Observables, while saveTodoOrder writes the reordered items locally and
 * returns nothing. The view gets the list, the sort response or a failure message.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

import io.reactivex.Observable;

import java.util.List;

public interface JmTodoSortContract {

    interface View2 extends BaseView2 {

        void displayTodo(WorkBenchBuf.TodoResp todoResp);

        void sortSuccess(WorkBenchBuf.TodoItemSortResp sortResp);

        void sortFail(String msg);
    }

    interface Presenter extends IPresenter {

        void getTodoList();

        void sortTodo(List<String> sortIds);

        void saveTodoOrder( List<WorkBenchBuf.TodoItem> todoItems);

    }

    interface Model extends BaseModel {

        Observable<WorkBenchBuf.TodoResp> getTodoList();

        Observable<WorkBenchBuf.TodoItemSortResp> sortTodo(List<String> sortIds);

        void saveTodoOrder( List<WorkBenchBuf.TodoItem> todoItems);
    }
}
