/*
 * Shows a paged list of promotions of one type and mode, filtered by a status picked in a
 * right-side drawer. initData reads the PromotionCount extra, and if its count is positive it
 * requests page 1 through dispatchIntent. Replies arrive in onUiTask by notify command: 8 goes to
 * handleCountResult, 9 to handlePromotionListResult and 13 to handleActionResult. Picking a new
 * status clears the rows and asks for a fresh count, and a positive count then triggers the page
 * request. pageIndex, totalCount and allLoaded are shared by these handlers and the pull-up
 * callback to decide when paging stops. A row action sends a state update, and on success that row
 * is removed locally.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jm.workbench.adapter.PromotionListAdapter;
import com.jd.jm.workbench.adapter.PromotionStateAdapter;
import com.jd.jm.workbench.data.bean.PromotionCount;
import com.jd.jm.workbench.data.bean.PromotionListItem;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.push.BundleKeys;
import com.jd.push.PromotionConstants;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase.Mode;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;
import com.jd.push.PromotionJsonParser;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.push.ListFooterHelper;

import java.util.ArrayList;
import java.util.List;

public class PromotionListActivity extends PromotionBasicActivity implements AdapterView.OnItemClickListener,
        PromotionListAdapter.PromotionItemActionListener, PullToRefreshBase.OnRefreshListener2 {

    private PromotionListAdapter promotionAdapter;
    private PullToRefreshListView promotionListView;
    /**
     * Status sent with every list and count request. 0 is the starting value, and it is the only
     * value for which updateEditButtonState may disable the filter button.
     */
    private int statusFilter;
    /**
     * Total number of promotions, first from the intent's PromotionCount and then from each count
     * reply. Paging stops once the adapter holds this many rows.
     */
    private int totalCount;
    /**
     * Next page to request. It starts at 1 and only grows when a page comes back with items.
     */
    private int pageIndex;

    private DrawerLayout drawerLayout;
    private TextView editText;
    private View editLayout;

    private View rightMenu;
    private ListView stateListView;
    private PromotionStateAdapter stateAdapter;

    /**
     * Set once the adapter count reaches totalCount, after which pull-up only ends the refresh
     * animation. reloadPromotionList clears it.
     */
    private boolean allLoaded;
    private PromotionCount promotionCount;

    @Override
    public int getContentLayoutId() {
        return R.layout.promotionlist;
    }

    @Override
    public void initData() {
        super.initData();
        // Fields start at 0, so the first request asks for page 1.
        if (0 == pageIndex) {
            pageIndex = 1;
        }
        if (0 == statusFilter) {
            statusFilter = 0;
        }
        // The activity expects this extra: getName, getType and getFavoeMode are called on it
        // below without a null check.
        promotionCount = (PromotionCount) getIntent().getSerializableExtra(PromotionConstants.KEY_PROMOTION);
        if (promotionCount != null) {
            totalCount = promotionCount.getCount();
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightMenu = (View) findViewById(R.id.right_menu);
        ((LinearLayout) findViewById(R.id.backBtn)).setOnClickListener(this);
        ((TextView) findViewById(R.id.toptext)).setText(this.promotionCount.getName() + "促销");
        editLayout = (View) findViewById(R.id.editLayout);
        editLayout.setVisibility(View.VISIBLE);
        editLayout.setOnClickListener(this);
        editText = (TextView) findViewById(R.id.editTv);
        editText.setText(R.string.filter_str);

        promotionListView = (PullToRefreshListView) findViewById(R.id.promotionlsit);
        // Pull-up stays off until a page returns items, so an empty list cannot be pulled.
        promotionListView.setMode(Mode.DISABLED);
        ((PullToRefreshListView) promotionListView).setOnRefreshListener(this);
        promotionAdapter = new PromotionListAdapter(PromotionListActivity.this);
        promotionAdapter.setItemActionListener(this);
        promotionListView.setAdapter(promotionAdapter);
        promotionListView.setOnItemClickListener(this);
        // statusFilter is still 0 here, so the filter button starts disabled until a list reply
        // arrives.
        updateEditButtonState(false);
        // With a positive count the first page is requested at once, and the loading dialog stays
        // up until a reply dismisses it. Otherwise nothing is requested and the adapter gets null,
        // as the handlers do for an empty list.
        if (totalCount > 0) {
            requestPromotionList();
            showDialogById(0);
        } else {
            if (promotionAdapter.isEmpty()) {
                promotionAdapter.setData((List<PromotionListItem>) null);
            }

        }
        stateListView = (ListView) findViewById(R.id.stateList);
        stateAdapter = new PromotionStateAdapter(this);
        stateListView.setAdapter(stateAdapter);
        initStateFilters();
        stateListView.setOnItemClickListener(this);
        // Picks the name returned by getJDMaPageName from type and, for type 10, from the mode.
        // For example, type 10 with mode 2 gives "PromotionFullMinus". Unlisted values leave
        // jdMaTitleName unchanged.
        switch (promotionCount.getType()) {
            case 1:
                jdMaTitleName = "PromotionSingleGoods";
                break;
            case 4:
                jdMaTitleName = "PromotionGifts";
                break;
            case 6:
                jdMaTitleName = "PromotionSuits";
                break;
            case 10:
                switch (promotionCount.getFavoeMode()) {
                    case 0:
                        jdMaTitleName = "PromotionFullGifts";
                        break;
                    case 2:
                        jdMaTitleName = "PromotionFullMinus";
                        break;
                    case 7:
                        jdMaTitleName = "PromotionForBuyMore";
                        break;
                    case 16:
                        jdMaTitleName = "PromotionFullMinusGifts";
                        break;
                }
                break;
        }
    }

    @Override
    public String getJDMaPageName() {
        return jdMaTitleName;
    }

    /**
     * Drawer options, one PromotionQuery per status, in display order 0, 2, 3, 5, 6, 7, 1. A
     * drawer position maps back to its status through stateAdapter.getQuery.
     */
    private void initStateFilters() {
        List<PromotionQuery> items = new ArrayList<>();

        PromotionQuery query = new PromotionQuery();
        query.setPromoStatus(0);
        items.add(query);

        query = new PromotionQuery();
        query.setPromoStatus(2);
        items.add(query);

        query = new PromotionQuery();
        query.setPromoStatus(3);
        items.add(query);

        query = new PromotionQuery();
        query.setPromoStatus(5);
        items.add(query);

        query = new PromotionQuery();
        query.setPromoStatus(6);
        items.add(query);

        query = new PromotionQuery();
        query.setPromoStatus(7);
        items.add(query);

        query = new PromotionQuery();
        query.setPromoStatus(1);
        items.add(query);
        stateAdapter.setData(items);
    }

    /**
     * Asks for page pageIndex of the current type, mode and status filter. The reply comes back as
     * notify 9.
     */
    private void requestPromotionList() {
        Intent intent = new Intent(PromotionConstants.ACTION_PROMOTION_LIST);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionConstants.KEY_TYPE, promotionCount.getType());
        intent.putExtra(PromotionConstants.KEY_FAVOE_MODE, promotionCount.getFavoeMode());
        intent.putExtra(PromotionConstants.KEY_PROMOTION_STATE, statusFilter);

        intent.putExtra(PromotionConstants.KEY_PAGE, pageIndex);
        dispatchIntent(intent);
    }

    /**
     * Path taken when the filter changes: rows are cleared and the total count is fetched first
     * (reply as notify 8). Only then is page 1 requested.
     */
    private void reloadPromotionList() {
        // Pages start at 1, so the list request sent after the count result starts again at page 1
        // and pull-up is allowed again for the new filter.
        pageIndex = 1;
        allLoaded = false;
        promotionAdapter.clear();
        Intent intent = new Intent(PromotionConstants.ACTION_PROMOTION_SINGLE_COUNT);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionConstants.KEY_TYPE, promotionCount.getType());
        intent.putExtra(PromotionConstants.KEY_FAVOE_MODE, promotionCount.getFavoeMode());
        intent.putExtra(PromotionConstants.KEY_PROMOTION_STATE, statusFilter);
        dispatchIntent(intent);
    }

    /**
     * Sends the row's current status and id. The reply comes back as notify 13, and the dialog
     * shown here stays until handleActionResult dismisses it.
     */
    private void submitPromotionAction(PromotionListItem item) {
        Intent intent = new Intent(PromotionConstants.ACTION_UPDATE_PROMOTION_STATE);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionConstants.KEY_TYPE, promotionCount.getType());
        intent.putExtra(PromotionConstants.KEY_PROMOTION_STATE, item.getPromostatus());
        intent.putExtra(PromotionConstants.KEY_PROMO_ID, item.getPromoid());
        dispatchIntent(intent);
        showDialogById(0);
    }

    @Override
    protected void initBeforeView() {
        // Subscribes to the three commands that onUiTask dispatches.
        registerNotify(9, 8, 13);
    }

    @Override
    protected void onUiTask(int notify_command, Bundle data) {
        switch (notify_command) {
            case 8:
                handleCountResult(data);
                break;
            case 9:
                handlePromotionListResult(data);
                break;
            case 13:
                handleActionResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty message falls back to the load_error string.
     */
    private void showErrorToast(String errorMsg) {
        ToastUtil.show(this, (TextUtils.isEmpty(errorMsg)) ? getString(R.string.load_error)
                : errorMsg, 0, false);
    }

    private void handlePromotionListResult(Bundle data) {
        boolean isSuccess = data.getBoolean(BundleKeys.SUCCESS);
        // Any list reply enables the filter button, failed ones included.
        updateEditButtonState(true);
        if (isSuccess) {
            List<PromotionListItem> items = PromotionJsonParser.parseList(data.getString(BundleKeys.DATA));
            // Only a non-empty page advances pageIndex and enables pull-up. After an empty or
            // failed page, the next pull-up asks for the same page again.
            if (items != null && !items.isEmpty()) {
                pageIndex++;
                promotionAdapter.setData(items);
                promotionListView.setMode(Mode.PULL_FROM_END);
            }
            // The adapter count is taken as the rows loaded so far. For example, with totalCount
            // 25, once 25 rows are held, further pull-ups are refused and the no-more-data footer
            // is shown. With totalCount 0 this holds on the first reply.
            if (promotionAdapter.getCount() >= totalCount) {
                promotionListView.onRefreshComplete();
                allLoaded = true;
                ListFooterHelper.showNoMoreData(this, promotionListView);
            }
        } else {
            showErrorToast(data.getString(BundleKeys.ERROR_MSG));
        }

        // With nothing shown, the filter button is disabled again unless a non-zero status is
        // active, so a filter that matched nothing can still be changed.
        if (promotionAdapter.isEmpty()) {
            promotionAdapter.setData((List<PromotionListItem>) null);
            updateEditButtonState(false);
        }
        dismissAllDialogs();
    }

    private void handleCountResult(Bundle data) {
        if (data.getBoolean(BundleKeys.SUCCESS)) {
            PromotionCount count = (PromotionCount) data.getSerializable(BundleKeys.OBJECT);
            // A positive count chains straight into the list request and returns early. The
            // loading dialog therefore stays up until the list reply.
            totalCount = count.getCount();
            LogUtils.d("", "count=" + totalCount);
            if (totalCount > 0) {
                requestPromotionList();
                return;
            } else {
                if (promotionAdapter.isEmpty()) {
                    promotionAdapter.setData((List<PromotionListItem>) null);
                }
            }
        } else {
            showErrorToast(data.getString(BundleKeys.ERROR_MSG));
            if (promotionAdapter.isEmpty()) {
                promotionAdapter.setData((List<PromotionListItem>) null);
            }
        }
        dismissAllDialogs();
    }

    private void handleActionResult(Bundle data) {
        if (data.getBoolean(BundleKeys.SUCCESS)) {
            boolean isSuccess = data.getBoolean(BundleKeys.RESULT);
            if (isSuccess) {
                // The changed row leaves the list (its state no longer that of the filter); the list
                // is not reloaded after an operation.
                long promoId = data.getLong(PromotionConstants.KEY_PROMOTION);
                promotionAdapter.removeItemById(promoId);
            } else {
                ToastUtil.show(this, "操作失败");
            }
        } else {
            showErrorToast(data.getString(BundleKeys.ERROR_MSG));
        }
        dismissAllDialogs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.editLayout:
                // The filter button toggles the right drawer.
                if (drawerLayout.isDrawerVisible(rightMenu)) {
                    drawerLayout.closeDrawer(rightMenu);
                } else {
                    drawerLayout.openDrawer(rightMenu);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // While rows remain, pull-up fetches page pageIndex. Otherwise the refresh indicator is
        // closed after 500 ms, since there is no request whose reply would close it.
        if (!allLoaded) {
            requestPromotionList();
        } else {
            promotionListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    promotionListView.onRefreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void onDismissAllDialogs() {
        super.onDismissAllDialogs();
        // Every reply handler ends in dismissAllDialogs, so this also ends any pending pull-up
        // indicator.
        promotionListView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The promotion list reports the android.R.id.list id, while the drawer list uses
        // stateList.
        if (parent.getId() == android.R.id.list) {
            Intent intent = new Intent(this, PromotionDetail.class);
            if (promotionAdapter != null) {
                // the list view's header takes position 0
                int listPos = position - 1;
                // Taps on the header (listPos -1) are ignored.
                if (listPos >= 0) {
                    PromotionListItem item = promotionAdapter.getPromotionItem(listPos);
                    if (item != null) {
                        // The list's mode is copied onto the item before it is handed to
                        // PromotionDetail.
                        item.setFavoeMode(promotionCount.getFavoeMode());
                        intent.putExtra("PromotionListItem", item);
                        startActivity(intent);
                    }
                }
            }
        } else if ((parent.getId() == R.id.stateList) && (position != stateAdapter.getSelectedPosition())) {
            stateAdapter.setSelectedPosition(position);
            PromotionQuery query = stateAdapter.getQuery(position);
            if (query != null) {
                statusFilter = query.getPromoStatus();
                // statusFilter must be set first, because reloadPromotionList sends it in the
                // count request.
                reloadPromotionList();
                drawerLayout.closeDrawer(rightMenu);
                showDialogById(0);
            }
        }
    }

    @Override
    public void updateState(View view) {
        // The action view carries its row's item as a tag, and any other tag is ignored.
        Object o = view.getTag();
        if (o != null && o instanceof PromotionListItem) {
            submitPromotionAction((PromotionListItem) o);
        }
    }

    private void updateEditButtonState(boolean enable) {
        // The button is enabled once a reply has arrived or while a non-zero status is active, so
        // the filter can always be changed away from a non-default status.
        if (enable || (statusFilter != 0)) {
            editLayout.setEnabled(true);
            editText.setTextColor(getResources().getColor(R.color.top_right_text_color));
        } else {
            editLayout.setEnabled(false);
            editText.setTextColor(getResources().getColor(R.color.top_right_text_disable_color));
        }
    }
}
