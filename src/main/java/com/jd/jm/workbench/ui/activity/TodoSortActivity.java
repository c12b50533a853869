/*
 * Lets the user reorder to-do items. The presenter loads the list in initView, and displayTodo
 * copies it into originalList and builds the rows. Each swap reorders originalList before the rows
 * are rebuilt. Confirming sends the selected ids to the presenter. A response with code 1 saves
 * the local order, posts a to-do refresh event and finishes; any other response only shows a
 * failure toast.
 */
package com.jd.jm.workbench.ui.activity;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.constants.TodoDateEntity;
import com.jd.jm.workbench.data.bean.SortBean;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.mvp.contract.JmTodoSortContract;
import com.jd.jm.workbench.mvp.presenter.TodoSortPresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 待办排序页面
 */
public class TodoSortActivity extends BaseSortActivity<TodoSortPresenter> implements JmTodoSortContract.View2 {
    public static int REQ_CODE_SORT = 3002;
    /**
     * Created eagerly and cleared on each load, so the same list instance is reused across
     * reloads.
     */
    List<WorkBenchBuf.TodoItem> originalList = new ArrayList<>();

    @Override
    void confirmClick(ArrayList<SortBean> selected) {
        List<String> list = new ArrayList<String>(selected.size());
        for (SortBean bean : selected) {
            list.add(bean.getId());
        }
        mPresenter.sortTodo(list);
    }

    @Override
    public void displayTodo(WorkBenchBuf.TodoResp todoResp) {
        originalList.clear();
        originalList.addAll(todoResp.getItemsList());
        setData(makeData());
    }

    @Override
    String getTitleText() {
        return getString(R.string.work_bench_todo_sort_title);
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter.getTodoList();
    }

    @Override
    public void sortFail(String errMsg) {
        // Marks the result as OK for the caller even on failure, and leaves the screen open.
        setResult(RESULT_OK);
        ToastUtils2.showToast(this, R.drawable.home_toast_failed, getString(R.string.work_bench_sort_fail));
    }

    @Override
    public void sortSuccess(WorkBenchBuf.TodoItemSortResp resp) {
        if (resp != null && resp.getCode() == 1) {
            // Saves originalList, which carries every swap the user made, rather than only the
            // selected ids.
            mPresenter.saveTodoOrder(originalList);
            ToastUtils2.showToast(this, R.drawable.home_toast_right, getString(R.string.work_bench_sort_suc));
            RxBus2.getInstance().post(false, "RXBUG_TAG_REFRESH_TODO");
            finish();
        } else {
            ToastUtils2.showToast(this, R.drawable.home_toast_failed, getString(R.string.work_bench_sort_fail));
        }
    }

    @Override
    void swapOriginalData(int from, int to) {
        swapData(from, to, originalList);
        updateData(makeData());
    }

    private ArrayList<SortBean> makeData() {
        // Builds rows in three parts: fixed items first as kind 1, then two header rows of kind 2
        // added only when at least one fixed item exists, then displayed normal items as kind 0.
        // For example, items [N1, F1, N2] give: fixed-time header, F1 at 1, all-time header, N1 at
        // 0, N2 at 2.
        ArrayList<SortBean> data = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            WorkBenchBuf.TodoItem todoItem = originalList.get(i);
            // Fixed items are listed whatever their display flag is; normal items also need
            // getDisplay.
            if (todoItem.getMoveable() == TodoDateEntity.ITEM_TYPE_FIXED) {
                data.add(SortBean.newSortBean(String.valueOf(todoItem.getId()), "", todoItem.getName(), 1, i));
            }
        }
        if (data.size() > 0) {
            // Header rows carry an empty id and index -1, so they point at no entry of
            // originalList. The first is inserted at position 0, above the fixed items.
            data.add(0, SortBean.newSortBean("", "", getString(R.string.work_bench_todo_sort_fixed_time), 2, -1));
            data.add(SortBean.newSortBean("", "", getString(R.string.work_bench_todo_sort_all_time), 2, -1));
        }
        for (int i = 0; i < originalList.size(); i++) {
            WorkBenchBuf.TodoItem todoItem = originalList.get(i);
            if (todoItem.getMoveable() == TodoDateEntity.ITEM_TYPE_NORMAL && todoItem.getDisplay()) {
                data.add(SortBean.newSortBean(String.valueOf(todoItem.getId()), "", todoItem.getName(), 0, i));
            }
        }
        return data;
    }

    @Override
    protected TodoSortPresenter setPresenter() {
        return new TodoSortPresenter(this);
    }
}
