/*
 * Shows a paged, filterable list of promotions for the one category passed in the launching
 * intent. setViewsProperty reads that category and its total count, and sends the first list
 * request if the count is positive. Replies arrive through onUIEvent, which routes list, count and
 * state-change results to their update methods. Picking a status in the drawer's state list stores
 * it in promotionState, resets paging and requests a fresh count; that reply then triggers the
 * list request for page 1. Pulling up from the end requests the next page until the adapter holds
 * count items.
 */
package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import logging2.LogFacade;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.adapter.PromotionListAdapter;
import com.jd.jm.workbench.adapter.PromotionStateAdapter;
import com.jd.jm.workbench.data.bean.PromotionCount;
import com.jd.jm.workbench.data.bean.PromotionListItem;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.push.BundleKeys;
import com.jd.push.ListFooterHelper;
import com.jd.push.PromotionConstants;
import com.jd.push.PromotionJsonParser;

import java.util.ArrayList;
import java.util.List;

// "活动列表页" Activity类

public class PromotionListActivity extends PromotionBasicActivity implements AdapterView.OnItemClickListener, PromotionListAdapter.PromotionItemActionListener, PullToRefreshBase.d {
    // 上拉加载

    private int page;
    /**
     * Set once the adapter holds at least count items, after which a pull-up no longer sends a
     * request. A filter change clears it in promotionSingleCount.
     */
    private boolean noMoreData;
    /**
     * Total number of items for the current filter. It first comes from the intent's
     * PromotionCount and is then replaced by each count reply; updateList compares it with
     * adapter.getCount() to detect the last page.
     */
    private int count;
    /**
     * Status filter sent with every list and count request. Its value is taken from the query in
     * the tapped row of the state list.
     */
    private int promotionState;

    /**
     * Category from the launching intent. Its type and favoe mode go into the requests, and its
     * name goes into the title.
     */
    private PromotionCount promotionCount;
    private DrawerLayout drawerLayout;

    private PullToRefreshListView promotionlsit;
    private PromotionListAdapter adapter;
    private ListView stateListView;
    private PromotionStateAdapter stateListAdapter;

    private TextView editText;
    private View editLayout;
    private View rightMenu;

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.promotionlist;
    }

    @Override
    public void setViewsProperty() {
        super.setViewsProperty();
        // Paging starts at 1, so a page of 0 (fresh start) is
        // raised to 1 here.
        if (page == 0) {
            page = 1;
        }
        if (promotionState == 0) {
            promotionState = 0;
        }
        // Read before any request is built, because promotionList and promotionSingleCount
        // dereference it.
        promotionCount = (PromotionCount) getIntent().getSerializableExtra(PromotionConstants.KEY_PROMOTION);
        if (promotionCount != null) {
            count = promotionCount.getCount();
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightMenu = findViewById(R.id.right_menu);
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        TextView toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText(promotionCount.getName() + getString(R.string.promotion));

        editLayout = findViewById(R.id.editLayout);
        editLayout.setVisibility(View.VISIBLE);
        editLayout.setOnClickListener(this);
        editText = (TextView) findViewById(R.id.editTv);
        editText.setText(R.string.filter_str);

        promotionlsit = (PullToRefreshListView) findViewById(R.id.promotionlsit);
        // Pull-up stays disabled until updateList receives the first non-empty page.
        promotionlsit.setMode(PullToRefreshBase.Mode.DISABLED);
        promotionlsit.setOnRefreshListener(this);
        adapter = new PromotionListAdapter(this);
        adapter.setItemActionListener(this);
        promotionlsit.setAdapter(adapter);
        promotionlsit.setOnItemClickListener(this);
        // The filter button stays disabled until a list reply comes back, and updateList
        // re-enables it.
        setFilterBtnEnable(false);
        // With a count of 0 no list request is sent, and the adapter is given null data, as in
        // every other empty case.
        if (count > 0) {
            promotionList();
            showProgressDialog(0);
        } else {
            if(adapter.isEmpty()){
                adapter.setData(null);
            }
        }

        stateListView = (ListView)findViewById(R.id.stateList);
        stateListAdapter = new PromotionStateAdapter(this);
        stateListView.setAdapter(stateListAdapter);
        inintStateListData();

        stateListView.setOnItemClickListener(this);
    }

    /**
     * Fills the drawer's filter list with seven queries whose statuses go in the order 0, 2, 3, 5,
     * 6, 7, 1. onItemClick reads a query back by its row position, so this order decides which
     * status each row applies.
     */
    private void inintStateListData(){
        List<PromotionQuery> list = new ArrayList<>();
        PromotionQuery query0 = new PromotionQuery();
        query0.setPromoStatus(0);
        list.add(query0);

        PromotionQuery query1 = new PromotionQuery();
        query1.setPromoStatus(2);
        list.add(query1);

        PromotionQuery query2 = new PromotionQuery();
        query2.setPromoStatus(3);
        list.add(query2);

        PromotionQuery query3 = new PromotionQuery();
        query3.setPromoStatus(5);
        list.add(query3);

        PromotionQuery query4 = new PromotionQuery();
        query4.setPromoStatus(6);
        list.add(query4);

        PromotionQuery query5 = new PromotionQuery();
        query5.setPromoStatus(7);
        list.add(query5);

        PromotionQuery query6 = new PromotionQuery();
        query6.setPromoStatus(1);
        list.add(query6);

        stateListAdapter.setData(list);
    }

    //获取活动列表
    private void promotionList() {
        // Requests the current page for the current status. The reply comes back as event 9 and is
        // handled by updateList.
        Intent intent = new Intent(PromotionConstants.ACTION_PROMOTION_LIST);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionConstants.KEY_TYPE, promotionCount.getType());
        intent.putExtra(PromotionConstants.KEY_FAVOE_MODE, promotionCount.getFavoeMode());
        intent.putExtra(PromotionConstants.KEY_PROMOTION_STATE, promotionState);
        intent.putExtra(PromotionConstants.KEY_PAGE, page);
        sendAction(intent);
    }

    //获取活动数量
    private void promotionSingleCount() {
        // Resetting page to 1 and clearing the adapter means the list request sent after the count
        // reply starts again at page 1, not from the old filter's pages.
        page = 1;
        noMoreData = false;
        adapter.clear();
        // The reply comes back as event 8. updatePromotionCount then calls promotionList if the
        // new count is positive.
        Intent intent = new Intent(PromotionConstants.ACTION_PROMOTION_SINGLE_COUNT);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionConstants.KEY_TYPE, promotionCount.getType());
        intent.putExtra(PromotionConstants.KEY_FAVOE_MODE, promotionCount.getFavoeMode());
        intent.putExtra(PromotionConstants.KEY_PROMOTION_STATE, promotionState);
        sendAction(intent);
    }

    //更新活动状态
    private void updatePromotionState(PromotionListItem item) {
        // Sends the item's current status and id. On success, event 13 carries back the id and
        // updatePromotionStateEvent removes that row.
        Intent intent = new Intent(PromotionConstants.ACTION_UPDATE_PROMOTION_STATE);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionConstants.KEY_TYPE, promotionCount.getType());
        intent.putExtra(PromotionConstants.KEY_PROMOTION_STATE, item.getPromostatus());
        intent.putExtra(PromotionConstants.KEY_PROMO_ID, item.getPromoid());
        sendAction(intent);
        // 显示进度框
        showProgressDialog(0);
    }

    @Override
    protected void addEventListener() {
        // Subscribes to the same three event types that onUIEvent switches on.
        WorkbenchApp.eventDispatcher.register(this, 9, 8, 13);
    }

    @Override
    protected void onUIEvent(int type, Bundle bundle) {
        switch (type) {
            case 9:// 活动列表
                updateList(bundle);
                break;
            case 8:// 活动数量
                updatePromotionCount(bundle);
                break;
            case 13:// 更新活动状态
                updatePromotionStateEvent(bundle);
                break;
            default:
                break;
        }
    }

    private void onEventFaild(String error) {
        // A null or empty message falls back to the generic load-error string.
        error = TextUtils.isEmpty(error) ? getString(R.string.loginmodule_load_error) : error;
        ToastUtils2.show(this, error);
    }

    // 更新列表UI
    private void updateList(Bundle bundle) {
        boolean isSuccess = bundle.getBoolean(BundleKeys.SUCCESS);
        // Any reply, even a failed one, re-enables the filter button. It is disabled again below
        // only if the list ended up empty.
        setFilterBtnEnable(true);
        if (isSuccess) {
            List<PromotionListItem> promotionList = PromotionJsonParser.parseList(bundle.getString(BundleKeys.DATA));
            if (promotionList != null && !promotionList.isEmpty()) {
                // page advances only when a non-empty page arrived. After a failed or empty reply,
                // the next pull-up asks for the same page again.
                page++;
                // 修改适配器数据
                adapter.setData(promotionList);
                promotionlsit.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }

            //加载完数据后判断是否已经没有更多需要加载的条目啦
            if (adapter.getCount() >= count) {
                promotionlsit.j();
                // Once this is set, onPullUpToRefresh sends no more requests until a filter change
                // resets it.
                noMoreData = true;
                ListFooterHelper.showNoMoreData(this, promotionlsit);
            }
        } else {
            onEventFaild(bundle.getString(BundleKeys.ERROR_MSG));
        }
        // Checked after both success and failure, so an empty list always gets the empty-data
        // state.
        if (adapter.isEmpty()) {
            adapter.setData(null);
            setFilterBtnEnable(false);
        }

        closeDialog();
    }

    // 更新活动总数UI
    private void updatePromotionCount(Bundle bundle) {
        boolean isSuccess = bundle.getBoolean(BundleKeys.SUCCESS);
        if (isSuccess) {
            PromotionCount promotion = (PromotionCount) bundle.getSerializable(BundleKeys.OBJECT);
            // The new count decides both whether a list request is made and when updateList stops
            // paging.
            count = promotion.getCount();
            LogFacade.debug("PromotionListActivity", "count=" + count);
            if (count > 0) {
                // The dialog is left open because the list request now in flight ends in
                // updateList, which closes it.
                promotionList();
                // 不关闭进度框
                return;
            }else{
                if(adapter.isEmpty()){
                    adapter.setData(null);
                }
            }
        } else {
            onEventFaild(bundle.getString(BundleKeys.ERROR_MSG));
            if(adapter.isEmpty()){
                adapter.setData(null);
            }
        }
        closeDialog();
    }

    // 更新活动状态UI
    private void updatePromotionStateEvent(Bundle bundle) {
        boolean isNet = bundle.getBoolean(BundleKeys.SUCCESS);
        if (isNet) {
            boolean isSuccess = bundle.getBoolean(BundleKeys.RESULT);
            if (isSuccess) {
                // The row to remove is found by the id carried in the reply, not by its position.
                long id = bundle.getLong(PromotionConstants.KEY_PROMOTION);
                adapter.removeItemById(id);
            } else {
                ToastUtils2.showToast(this, R.string.operation_failed);
            }
        } else {
            onEventFaild(bundle.getString(BundleKeys.ERROR_MSG));
        }
        closeDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        } else if (v.getId() == R.id.editLayout){
            // The filter button toggles the right-hand drawer open or closed.
            if (!drawerLayout.isDrawerVisible(rightMenu)){
                drawerLayout.openDrawer(rightMenu);
            } else {
                drawerLayout.closeDrawer(rightMenu);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When no data is left, j() is posted with a 500 ms delay instead of sending a request.
        if (!noMoreData) {
            promotionList();
        } else {
            promotionlsit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    promotionlsit.j();
                }
            }, 500);
        }
    }

    @Override
    public void closeRequestAction() {
        super.closeRequestAction();
        promotionlsit.j();
    }

    /**
     * Only these three ints are saved. noMoreData and the loaded items are not kept.
     */
    protected void saveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt("page", page);
            bundle.putInt("count", count);
            bundle.putInt("promotionState", promotionState);
        }
    }

    protected void restoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            page = bundle.getInt("page");
            count = bundle.getInt("count");
            promotionState = bundle.getInt("promotionState");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The promotion list is recognised by android.R.id.list, and the drawer's list by
        // R.id.stateList.
        if (parent.getId() == android.R.id.list) {
            Intent intent = new Intent(this, PromotionDetail.class);
            if (adapter != null) {
                // 列表头部占一个位置
                int index = position - 1;
                // Position 0 is the header and is ignored. For example, position 3 opens the item
                // at adapter index 2.
                if (index < 0) {
                    return;
                }
                PromotionListItem item = adapter.getPromotionItem(index);
                if(item != null) {
                    // The category's favoe mode is copied onto the item before the item alone is
                    // passed to PromotionDetail.
                    item.setFavoeMode(promotionCount.getFavoeMode());
                    intent.putExtra("PromotionListItem", item);
                    startActivity(intent);
                }
            }
        }
        else if(parent.getId() == R.id.stateList){
            // Tapping the row that is already selected does nothing, so no duplicate count request
            // is sent.
            if(position == stateListAdapter.getSelectedPosition()){
                return;
            }
            stateListAdapter.setSelectedPosition(position);
            PromotionQuery query = stateListAdapter.getQuery(position);
            if(query == null){
                return;
            }
            // Example: tapping row 1 sets promotionState to 2 from the list built in
            // inintStateListData. promotionSingleCount then clears the list and requests the count
            // for status 2.
            promotionState = query.getPromoStatus();
            promotionSingleCount();
            drawerLayout.closeDrawer(rightMenu);
            showProgressDialog(0);
        }
    }

    @Override
    public void updateState(View view) {
        // The action view's tag must hold a PromotionListItem; any other tag, or none, is ignored.
        Object object = view.getTag();
        if (object != null && object instanceof PromotionListItem) {
            PromotionListItem item = (PromotionListItem) object;
            updatePromotionState(item);
        }
    }

    private void setFilterBtnEnable(boolean needEnable) {
        // The button is disabled only while the status is 0. With any other filter applied it
        // stays enabled, so the drawer can still be opened to change the filter.
        if (!needEnable && promotionState == 0){
            editLayout.setEnabled(false);
            editText.setTextColor(getResources().getColor(R.color.top_right_text_disable_color));
        } else {
            editLayout.setEnabled(true);
            editText.setTextColor(getResources().getColor(R.color.top_right_text_color));
        }
    }
}
