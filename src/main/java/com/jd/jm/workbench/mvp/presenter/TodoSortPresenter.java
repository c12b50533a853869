package com.jd.jm.workbench.mvp.presenter;

import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.mvp.contract.JmTodoSortContract;
import com.jd.jm.workbench.mvp.model.JmTodoSortModel;
import com.meltatix.base.BasePresenter;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.List;

public class TodoSortPresenter extends BasePresenter<JmTodoSortContract.Model, JmTodoSortContract.View2> implements JmTodoSortContract.Presenter {
    /**
     * Created lazily by getTodoObserver and then reused, so every getTodoList call subscribes the
     * same observer instance.
     */
    Observer<WorkBenchBuf.TodoResp> todoObserver;
    public TodoSortPresenter(JmTodoSortContract.View2 v) {
        super(v);
    }

    private Observer<? super WorkBenchBuf.TodoResp> getTodoObserver() {
        if (todoObserver == null) {
            todoObserver = new SimpleObserver<WorkBenchBuf.TodoResp>() {
                @Override
                public void onNext(WorkBenchBuf.TodoResp todoResp) {
                    view.displayTodo(todoResp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
        }
        return todoObserver;
    }


    @Override
    public void getTodoList() {
        // observeOn comes before compose, so the response reaches displayTodo on the main thread
        // and errors wait until queued items are delivered.
        model.getTodoList()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(getTodoObserver());
    }

    @Override
    protected JmTodoSortContract.Model createModel() {
        return new JmTodoSortModel();
    }

    @Override
    public void saveTodoOrder(List<WorkBenchBuf.TodoItem> todoItems) {
        // No stream is returned or subscribed here; the model handles saving the order on its own.
        model.saveTodoOrder(todoItems);
    }

    @Override
    public void sortTodo(List<String> todoItems) {
        model.sortTodo(todoItems)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .compose(view.bindDestroy())
                .subscribe(new SimpleObserver<WorkBenchBuf.TodoItemSortResp>() {
                    @Override
                    public void onNext(WorkBenchBuf.TodoItemSortResp todoItemSortResp) {
                        // Only a code of exactly 1 counts as success; any other code, for example
                        // 0, sends the response's desc to sortFail.
                        if (todoItemSortResp.getCode() == 1){
                            view.sortSuccess(todoItemSortResp);
                        }else {
                            view.sortFail(todoItemSortResp.getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors also end in sortFail, here with the exception message,
                        // which Throwable allows to be null.
                        super.onError(e);
                        view.sortFail(e.getMessage());
                    }
                });
    }
}
