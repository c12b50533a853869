/*
 * Shows the user's kept plugins in a four-column grid whose items can be dragged to reorder. A
 * delete button appears on an item when its drag starts. setupRecyclerView loads the kept list on
 * a background thread, findViews asks the server for plugins, and every load goes through
 * setPlugins, which filters the list and stores it in plugins. Deleting hides a plugin through
 * AuthorityManager, and a drag that ends at a new position saves the full order of plugin codes.
 * Edit mode is left on a tap, on back, on pause and before the plugin settings screen opens.
 */
package com.jd.jmworkstation.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jm.ui.util.DensityUtils;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.activity.PluginManagerActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.adapter.PluginAdapter;
import com.jd.jmworkstation.adapter.ShopAdapterBase;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.jd.jmworkstation.data.protocolbuf.NpPluginBuf;
import com.jd.jmworkstation.helper.PluginLauncher;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.plugin.PluginHelper;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.NestAutoScrollRecyclerView;
import com.jm.performance.PerformanceManager;
import com.meltatix.application.AppActivityManager;

import java.util.ArrayList;

import java.util.List;
import java.util.Map;

public class JMPluginFragment extends JMWorkBaseFragment implements OnItemDragListener, ShopAdapterBase.OnItemStateListener {
    private NestAutoScrollRecyclerView recyclerView;
    private PluginAdapter adapter;
    /**
     * Filtered list last passed to setPlugins; null until the first load, which the delete report
     * checks.
     */
    private List<PluginInfo> plugins;
    private View divider;
    private RelativeLayout titleLayout;
    /**
     * Adapter position where the current drag started, -1 before any drag. onItemDragEnd compares
     * the drop position with it to decide whether the order changed.
     */
    private int dragFromPosition = -1;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static JMPluginFragment newInstance() {

        Bundle args = new Bundle();
        JMPluginFragment fragment = new JMPluginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_plugins_fg_layout;
    }

    @Override
    protected void findViews(View view) {

        recyclerView = (NestAutoScrollRecyclerView) view.findViewById(R.id.recycler);
        divider = view.findViewById(R.id.view_divider);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rel_titile);
        setupRecyclerView();

        view.findViewById(R.id.view_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any edit mode is ended before the plugin settings screen opens.
                if (adapter.isEditing()) {
                    adapter.exitEditMode();
                }
                moveNextActivity(PluginManagerActivity.class, null);
                Analytics.logEvent(540000);
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginSetting", null, null);
            }
        });

        // Asks the server for plugins; replies are handled in handleAsycData.
        AuthorityManager.getInstance().getPlugins(false);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Four columns. The delete relayout check and the auto-scroll row both use the same 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PluginAdapter();
        adapter.setOnItemStateListener(this);
        // 开启拖动
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setOnItemDragListener(this);

        recyclerView.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.plugin_delete);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                if (view.getId() == R.id.plugin_delete) {
                    // The item is read before it is removed so its code is still there for hiding
                    // and reporting.
                    PluginInfo pluginRemove = (PluginInfo) JMPluginFragment.this.adapter.getItem(position);
                    JMPluginFragment.this.adapter.remove(position);
                    // A count that is a multiple of 4 means the delete emptied the last row. For
                    // example, 9 plugins minus one leaves 8 in two full rows, so the grid is laid
                    // out again 500 ms later.
                    if (JMPluginFragment.this.adapter.getItemCount() % 4 == 0) {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.requestLayout();
                            }
                        }, 500);
                    }

                    if (pluginRemove != null) {
                        // Marks the removed plugin as not visible in AuthorityManager. The grid
                        // change itself is only the adapter removal above.
                        AuthorityManager.getInstance().setPluginVisible(pluginRemove.getPluginCode(), false);
                        if (plugins != null) {
                            // The report only runs once plugins has been loaded, but the
                            // visibility change above is always kept.
                            PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginLongDelete", position + "_" + pluginRemove.getPluginCode(), null);
                        }
                    }
                }
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                // While editing, a tap only ends edit mode and opens nothing. Taps are also
                // ignored while the activity reports it is busy.
                if (JMPluginFragment.this.adapter.isEditing()) {
                    JMPluginFragment.this.adapter.exitEditMode();
                    return;
                }
                if (activity.isBusy()) {
                    return;
                }
                PluginInfo item = (PluginInfo) JMPluginFragment.this.adapter.getItem(position);
                if (item != null) {
                    // Promotion items open through openPromotion and log their own event; all
                    // others open as plugins. Both kinds report position and code.
                    if (item.isPromotion()) {
                        PluginLauncher.openPromotion(_mActivity, item, item.getPluginPosition(), null);
                        Analytics.logEvent(540007);
                    } else {
                        PluginLauncher.openPlugin((Context) _mActivity, item, item.getPluginPosition(), (String) null);
                    }

                    PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginOpen", position + "_" + item.getPluginCode(), null);
                }
        });

        recyclerView.setOnNeedScrollListener(new NestAutoScrollRecyclerView.OnAutoScrollListener() {
            @Override
            public void onAutoScroll(int scrollPosition) {
                // The scroll position is divided by the span count of 4 to give the row passed to navigateTo.
                navigateTo(scrollPosition / 4);
            }
        });

        // The kept plugins are loaded off the main thread and shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PluginInfo> kept = AuthorityManager.getInstance().initPlugins();
                recyclerView.post(() -> setPlugins(kept));
            }
        }).start();
    }

    @Override
    public boolean isDisabled() {
        return adapter.isEditing();
    }

    @Override
    public boolean canGoBack() {
        if (adapter != null && adapter.isEditing()) {
            adapter.exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean isVisiable) {
        // When visible, the divider shows and the title bar is 45 dp tall; when hidden, the
        // divider is gone and the title bar is 33 dp.
        divider.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        if (isVisiable) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            params1.height = DensityUtils.dp2px(getContext(), 45);
            titleLayout.setLayoutParams(params1);
        } else {
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            params2.height = DensityUtils.dp2px(getContext(), 33);
            titleLayout.setLayoutParams(params2);
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> map) {
        // The super handler is called once, first. Its result is returned for types not handled here.
        boolean handled = super.handleAsycData(map);
        if (map != null) {
            NetResponse response = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
            if (response != null) {
                // 6002 carries a MyNpPluginInfoResp, 6003 a NpPluginSortResp and 6004 a
                // NpPluginShowAndHideResp. Each case checks transport code 1001 and then body code
                // 1. A body code other than 1 shows a toast with the code and desc, or load_error
                // when desc is empty. A transport code other than 1001 shows response.msg only
                // while JMWorkActivity is the top activity.
                switch (response.request.getType()) {
                    case 6002:
                        if (response.code == 1001) {
                            if (response.data != null && response.data instanceof NpPluginBuf.MyNpPluginInfoResp) {
                                NpPluginBuf.MyNpPluginInfoResp myNpPluginInfoResp = (NpPluginBuf.MyNpPluginInfoResp) response.data;
                                if (myNpPluginInfoResp.getCode() == 1) {
                                    // On success, the kept list is read again from
                                    // AuthorityManager rather than from the reply body and shown
                                    // through setPlugins.
                                    List<PluginInfo> list = AuthorityManager.getInstance().initPlugins();
                                    setPlugins(list);
                                } else {

                                    String desc = !TextUtils.isEmpty(myNpPluginInfoResp.getDesc()) ? myNpPluginInfoResp.getDesc() : getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + myNpPluginInfoResp.getCode() + " desc:" + desc);
                                }
                            }
                        } else {
                            Activity visibleActivity = AppActivityManager.getInstance().getTopActivity();
                            if (response.msg != null && visibleActivity instanceof JMWorkActivity) {
                                ToastUtil.show(activity, response.msg);
                            }
                        }
                        // 6002 and 6003 report the response as handled whatever its outcome.
                        return true;

                    case 6003:
                        if (response.code == 1001) {
                            if (response.data != null && response.data instanceof NpPluginBuf.NpPluginSortResp) {
                                NpPluginBuf.NpPluginSortResp npPluginSortResp = (NpPluginBuf.NpPluginSortResp) response.data;
                                // A successful sort reply changes nothing here; the grid already
                                // holds the dragged order.
                                if (npPluginSortResp.getCode() == 1) {

                                } else {
                                    String desc = !TextUtils.isEmpty(npPluginSortResp.getDesc()) ? npPluginSortResp.getDesc() : getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + npPluginSortResp.getCode() + " desc:" + desc);
                                }
                            } else {
                                LogUtils.d("-wb-", response.msg);
                            }
                        } else {
                            Activity visibleActivity = AppActivityManager.getInstance().getTopActivity();
                            if (response.msg != null && visibleActivity instanceof JMWorkActivity) {
                                ToastUtil.show(activity, response.msg);
                            }
                        }
                        return true;

                    case 6004:
                        if (response.code == 1001) {
                            if (response.data != null && response.data instanceof NpPluginBuf.NpPluginShowAndHideResp) {
                                NpPluginBuf.NpPluginShowAndHideResp npPluginShowAndHideResp = (NpPluginBuf.NpPluginShowAndHideResp) response.data;
                                if (npPluginShowAndHideResp.getCode() == 1) {
                                } else {
                                    String desc = !TextUtils.isEmpty(npPluginShowAndHideResp.getDesc()) ? npPluginShowAndHideResp.getDesc() : getString(R.string.load_error);
                                    ToastUtil.show(getContext(), "code:" + npPluginShowAndHideResp.getCode() + " desc:" + desc);
                                }
                            } else {
                                LogUtils.d("-wb-", response.msg);
                            }
                        } else {
                            Activity visibleActivity = AppActivityManager.getInstance().getTopActivity();
                            if (response.msg != null && visibleActivity instanceof JMWorkActivity) {
                                ToastUtil.show(activity, response.msg);
                            }
                        }
                        // 6004 returns false after its handling, so the caller sees it as
                        // unhandled, and the super result is not used for it.
                        return false;
                }
            }
        }
        // Reached for a null map, a null response and any other request type.
        return handled;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int fromPosition) {
        // The activity is told about every drag start, whatever the item's view type.
        activity.notifyDragStart(getClass());
        // Only items of view type 0 record the start position, get the delete button and switch
        // the list to nested scrolling.
        if (viewHolder.getItemViewType() == 0) {
            dragFromPosition = fromPosition;

            PluginInfo plugin = (PluginInfo) adapter.getItem(fromPosition);
            if (plugin != null) {
                // Plugins whose category code equals "100019", ignoring case, can be dragged but
                // get no delete button.
                if (!"100019".equalsIgnoreCase(plugin.getCategoryCode())) {
                    adapter.showDeleteView(viewHolder, R.id.plugin_delete);
                }
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginLongDrag", fromPosition + "_" + plugin.getPluginCode(), null);
            }

            // Clears the item background for the drag; onItemDragEnd restores the selector.
            viewHolder.itemView.setBackgroundColor(0);
            recyclerView.setNestScroll(true);
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int fromPosition, RecyclerView.ViewHolder viewHolder1, int toPosition) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            viewHolder.itemView.setBackgroundResource(R.drawable.plugin_item_selector);
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);
            if (pos != dragFromPosition) { //位置变动,统计和保存排序
                // The saved order is every plugin code in adapter order after the move. A drag
                // from 2 to 5 saves it and reports the plugin now at 5; a drop back on 2 saves
                // nothing.
                List<String> list = new ArrayList<>();
                for (PluginInfo info : adapter.getData()) {
                    list.add(info.getPluginCode());
                }
                AuthorityManager.getInstance().savePluginOrder(list);

                PluginInfo plugin = (PluginInfo) adapter.getItem(pos);
                if (plugin != null) {
                    PerformanceManager.trackEvent(getContext(), "540005", plugin.getPluginCode(), null);
                }
            }
        } catch (Exception e) {
            // Any exception from the cleanup or the save is printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemStateChanged(int removePosition) {
        // Lays the grid out again 500 ms after an item state change, as the delete path does.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.requestLayout();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves edit mode on every pause.
        adapter.exitEditMode();
    }

    public void setPlugins(List<PluginInfo> plugins) {
        // plugins keeps the filtered list, not the one passed in, and that same list goes to the
        // adapter. The grid is laid out again 500 ms later.
        this.plugins = PluginHelper.filterPlugins(plugins);
        adapter.setList(this.plugins);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.requestLayout();
            }
        }, 500);
    }
}
