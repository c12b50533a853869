/*
 * Shows the workbench to-do items in a 5-column FoldRecyclerView, whose folded height and expand
 * arrow are kept in step through outerHolder. The presenter pushes lists with a state code to
 * showTodoList, which fills the adapter or picks a placeholder view (plus, blank, status or error)
 * for that code. Once state 102 has been shown, other codes are ignored. Tapping an item routes to
 * its api, or for the plus item opens the notice settings screen; long presses offer per-item
 * actions. A layout listener recomputes the one-row height after every layout, and an RxBus event
 * reloads the data.
 */
package com.jd.jm.workbench.floor.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.WorkToDoAdapter;
import com.jd.jm.workbench.constants.TodoDateEntity;
import com.jd.jm.workbench.floor.contract.TodoFloorContract;
import com.jd.jm.workbench.floor.presenter.TodoFloorPresenter;
import com.jd.jm.workbench.ui.activity.JMShopNoticeSetActivity;
import com.jd.jm.workbench.ui.activity.TodoSortActivity;
import com.jd.jm.workbench.views.FoldRecyclerView;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TipPopup;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.AccessibilityChecker;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 工作台待办楼层
 */
public class WorkTodoFloor extends PageFloorBaseView<TodoFloorPresenter> implements TodoFloorContract.TodoFloorView {
    /**
     * 待办
     */
    FoldRecyclerView todoRecyclerView;
    /**
     * Backs the grid. Its data is also what the arrow checks and what showTodoMessage searches.
     */
    WorkToDoAdapter todoAdapter;
    // 创建布局管理器
    GridLayoutManager layoutManager;


    /**
     * Placeholder for a loaded but empty list. Tapping it opens the settings screen like the plus
     * item, but without the red-dot reload.
     */
    private View createPlusView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.jm_cw_layout_todo_holder_empty, todoRecyclerView, false);
        emptyView.setOnClickListener(v -> onPlusClick(v));
        return emptyView;
    }

    /**
     * The retry button in this placeholder sets the list to blank in state 101 and then refreshes.
     */
    private View createErrorView() {
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.jm_cw_layout_todo_holder_error, todoRecyclerView, false);
        errorView.findViewById(R.id.tv_retry).setOnClickListener(v -> onRefreshClick(v));
        return errorView;
    }

    private View createEmptyView() {
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.jm_cw_layout_todo_holder_blank, todoRecyclerView, false);
        return errorView;
    }

    private View createStatusView() {
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.jm_cw_layout_todo_holder_status, todoRecyclerView, false);
        return errorView;
    }

    /**
     * Passes this floor's code to the settings screen and asks it to hide its module settings.
     */
    private void openNoticeSetting(boolean isRedSet) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FLOOR_CODE", code);
        bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
        Intent intent = new Intent(getContext(), JMShopNoticeSetActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, JMShopNoticeSetActivity.REQ_CODE_SORT);
        // 带红点时重新加载待办
        if (isRedSet) {
            setTodoRefreshing(false);
            mPresenter.loadTodoItems();
        }
    }

    //加号
    private void onPlusClick(View v) {
        openNoticeSetting(false);
    }

    private void onRefreshClick(View v) {
        List<TodoDateEntity> list = new ArrayList<>();
        // The blank placeholder shows while the reload runs. If the floor is already in state 102,
        // this update is dropped.
        showTodoList(list, 101);
        refresh();
    }

    public static WorkTodoFloor newInstance() {
        return new WorkTodoFloor();
    }

    @Override
    public void showTodoList(List<TodoDateEntity> list, int todoUiState) {
        // 只有一个加号项时将其移除
        if (list != null && list.size() == 1 && list.get(0).getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
            list.remove(0);
        }
        // 当前为 102 状态时，只接受 102 状态的更新
        if (102 == currentUIState && 102 != todoUiState) {
            return;
        }

        // When settable, the adapter is left unchanged and only visibility changes: shown for 102,
        // hidden otherwise.
        if (settable) {
            switchShow(2, todoUiState == 102);
        } else {
            todoAdapter.setNewData(list);
            //是加载数据还是空白占位图
            if (102 == todoUiState) {
                if (CollectionUtils2.isListEmpty(list)) {
                    todoAdapter.setEmptyView(createPlusView());
                    outerHolder.switchArrowShow(false);
                } else {
                    outerHolder.switchTodoShow(true);
                    // The arrow appears only when the items do not fit in one 5-column row: 6
                    // items show it, 5 do not.
                    outerHolder.switchArrowShow(list.size() > 5);
                }
            } else if (103 == todoUiState) {
                todoAdapter.setEmptyView(createStatusView());
                outerHolder.switchArrowShow(false);
            } else if (104 == todoUiState) {
                todoAdapter.setEmptyView(createErrorView());
                outerHolder.switchArrowShow(false);
            } else if (101 == todoUiState) {
                todoAdapter.setEmptyView(createEmptyView());
                outerHolder.switchArrowShow(false);
            }
        }
        // Recorded after every accepted update, including the settable path, so the 102 lock
        // applies there too.
        currentUIState = todoUiState;
    }

    @Override
    public void showTodoCount(int count) {

    }

    @Override
    public void showTodoMessage(String message) {
        // Does nothing for an empty id, or before initView has created the adapter.
        if (TextUtils.isEmpty(message) || todoAdapter == null) {
            return;
        }
        List<TodoDateEntity> entities = todoAdapter.getData();
        for (int i = 0; i < entities.size(); i++) {
            // Only the first item whose id matches, ignoring case, is removed.
            if (message.equalsIgnoreCase(entities.get(i).getId())) {
                todoAdapter.remove(i);
                break;
            }
        }
        //空白图占位
        if (todoAdapter.getItemCount() == 1) {
            TodoDateEntity emptyBean = todoAdapter.getItem(0);
            if (emptyBean != null && emptyBean.getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
                todoAdapter.remove(0);
                todoAdapter.setEmptyView(createPlusView());
            }
        }
    }

    @Override
    protected TodoFloorPresenter setPresenter() {
        return new TodoFloorPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();

        todoRecyclerView = contentView.findViewById(R.id.rv_notice);
        todoAdapter = new WorkToDoAdapter(R.layout.jm_cw_floor_workbench_todo_item, mContext);
        layoutManager = new GridLayoutManager(getContext(), 5);
        todoRecyclerView.setLayoutManager(layoutManager);
        todoRecyclerView.setAdapter(todoAdapter);
        todoAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TodoDateEntity item = todoAdapter.getItem(position);
                View pointView = view.findViewById(R.id.todo_point_id);

                if (item == null) {
                    return true;
                }

                if (item.getItemType() == TodoDateEntity.ITEM_TYPE_FIXED) {
                    // Stops the parent from intercepting the touch sequence while the popup is
                    // anchored to the item's point view.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    TipPopup.showPopup(pointView, null, true);
                } else if (item.getItemType() == TodoDateEntity.ITEM_TYPE_NORMAL) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    TipPopup.showTip(pointView, new TipPopup.TipPopupListener() {
                        @Override
                        public void onFirstAction() {
                            // Both tip actions need a network connection and show a warning toast
                            // without one. The first action updates this item through the
                            // presenter with false; the second opens the sort screen for a result.
                            if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                                ToastUtils2.showToast(_mActivity, R.drawable.jd_toast_icon_warning, _mActivity.getString(R.string.no_network_text));
                                return;
                            }
                            mPresenter.updateTodoItem(item.getId(), false);
                        }

                        @Override
                        public void onSecondAction() {
                            if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                                ToastUtils2.showToast(_mActivity, R.drawable.jd_toast_icon_warning, _mActivity.getString(R.string.no_network_text));
                                return;
                            }
                            startActivityForResult(new Intent(getContext(), TodoSortActivity.class), TodoSortActivity.REQ_CODE_SORT);
                        }
                    });
                }
                return true;
            }
        });
        todoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                    ToastUtils2.showToast(_mActivity, R.drawable.jd_toast_icon_warning, _mActivity.getString(R.string.no_network_text));
                    return;
                }
                // Taps are ignored while AccessibilityChecker reports it is enabled.
                if (AccessibilityChecker.isEnabled()) {
                    return;
                }
                TodoDateEntity item = todoAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (item.getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
                    // The plus item's red-dot state decides whether the list reloads right after
                    // the settings screen opens.
                    openNoticeSetting(item.isShowRed());
                    JdmaTracker.sendEventWithPage(mContext, "Workstation_Notification_Setting", "Workstation");
                } else {
                    String api = item.getAPI();
                    String param = item.getParam();
                    if (!TextUtils.isEmpty(api)) {
                        // The tracking params carry the adapter position as itemID and the item id
                        // as serviceID. Items without an api do nothing when tapped.
                        MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder()
                                .setClickId("Workstation_Notification_Item")
                                .setClickParams(JdmaTracker.toParamArray(
                                        TrackParam.of("itemID", String.valueOf(position)),
                                        TrackParam.of("serviceID", item.getId())
                                ))
                                .setIdentification("Workstation_Remind")
                                .build());
                    }
                }
            }
        });

        todoRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                int height = todoRecyclerView.getHeight();
                // The total height is the grid's measured height plus 18dp.
                todoRecyclerView.setTotalHeight(DensityUtils.dp2px(requireContext(), 18.0F) + height);
                RecyclerView.LayoutManager manager = todoRecyclerView.getLayoutManager();
                if (manager != null && manager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) manager).getSpanCount();
                    if (spanCount != 0) {
                        int itemCount = Objects.requireNonNull(todoRecyclerView.getAdapter()).getItemCount();
                        int itemMarginTop = DensityUtils.dp2px(requireContext(), 14.0F);
                        // Rounds the row count up. With 7 items and 5 columns, (7 - 1) / 5 + 1 = 2
                        // rows, so a 300px grid gets a fixed height of 150px plus 14dp. With 0
                        // items, -1 / 5 truncates to 0, which gives 1 row.
                        int scale = (itemCount - 1) / spanCount + 1;
                        int oneHeight = height / scale + itemMarginTop;
                        todoRecyclerView.setFixedHeight(oneHeight);
                    } else {
                        todoRecyclerView.setFixedHeight(height);
                    }
                    if (outerHolder != null) {
                        // The arrow is shown only when the items overflow one row of spanCount.
                        outerHolder.switchArrowShow(todoAdapter.getData().size() > spanCount);
                    }

                }
                if (outerHolder != null) {
                    // Runs after every layout pass, once the heights above have been set.
                    outerHolder.reset();
                }
            }
        });
        FoldRecyclerView rv = contentView.findViewById(R.id.rv_notice);
        if (outerHolder != null) {
            outerHolder.inflateOuter(rv);
        }

        // 收到刷新通知后重新加载待办
        RxBus2.getInstance().subscribe(this, "RXBUG_TAG_REFRESH_TODO", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                mPresenter.getData();
            }
        });
    }

    @Override
    protected void switchShow(int type, boolean isShow) {
        // realShow is read only after the base call has run.
        super.switchShow(type, isShow);
        if (outerHolder == null) {
            return;
        }
        outerHolder.switchTodoShow(realShow);
        if (todoAdapter == null) {
            return;
        }

        if (realShow) {
            // The arrow is hidden for an empty list and shown only when items exceed one row.
            if (todoAdapter.getData().size() == 0) {
                outerHolder.switchArrowShow(false);
            }
            outerHolder.switchArrowShow(todoAdapter.getData().size() > 5);
        } else {
            outerHolder.switchArrowShow(false);
        }
    }

    @Override
    protected void changeUIState(int state) {
    }

    @Override
    public void setTodoRefreshing(boolean isRefreshing) {
        // The refreshing flag is passed straight through as the plus item's red dot.
        todoAdapter.setPlusRedDot(isRefreshing);
    }


    @Override
    public void removeTodoFail(String msg) {
        // The msg argument is not shown; a fixed delete-failure text is used instead.
        ToastUtils2.showToast(requireActivity(), R.drawable.jd_toast_icon_warning, this.getString(R.string.to_do_delete_fail));
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_cw_floor_workbench_todo;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }
}
