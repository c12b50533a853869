/*
 * Lists the orders of one order state, given by the "identity" extra, loading them page by page
 * through LogisticsManager.requestOrderList. Each page comes back asynchronously in onNetResponse
 * as event type 174; other event types update single rows with remark flags or item logos, or
 * remove a cancelled order. pageNo is shared state: requestOrderPage increments it before each
 * request, pull-to-refresh resets it to 0, and a failed page decrements it. For the
 * waiting-for-stock-out state the screen works in downloading mode: it keeps requesting pages
 * until all are loaded, shows progress, and then enables a button that sends the non-JC orders to
 * one-key stock-out. Row clicks open the detail, stock-out, logistics and remark screens, passing
 * the plugin token, key and secret.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.adapter.OrderListAdapter2;
import com.jd.jmworkstation.core.api.response.RemarkUpdateResponse;
import com.jd.jmworkstation.core.api.response.VenderRemarkResponse;
import com.jd.jmworkstation.core.api.response.OrderListResponse;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.response.OrderCancelResponse;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.constants.BundleKeys;
import com.meltatix.application.AppActivityManager;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.meltatix.utils.PreferenceUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.net.event.NetEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面
 */
public class OrderListActivity extends OrderBasicActivity  implements OnLoadMoreListener {

    /**
     * Alias for this, used inside the anonymous listeners where this means the listener.
     */
    private final OrderListActivity activity = this;
    private OrderListAdapter2 adapter;
    private RecyclerView recyclerView;
    private TextView titleText;
    private String identity;
    private String title;
    /**
     * Set only in initData, for identity WAIT_SELLER_STOCK_OUT. It drives automatic paging, the
     * progress bar, the submit button and the error-toast suppression.
     */
    private boolean isDownloading;//待发货是否正在加载
    /**
     * Number of the last page requested. 0 means none yet, so the next requestOrderPage asks for
     * page 1.
     */
    private int pageNo = 0;//订单当前页数
    private Button submitBtn;
    private ProgressBar progressBar;
    /**
     * Scale of the progress bar, so progress is a percentage.
     */
    private int maxProgress = 100;

    @Override
    public int getLayoutId() {
        return R.layout.jm_order_list;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        loadPluginParams(intent);
        title = intent.getStringExtra("title");
        identity = intent.getStringExtra("identity");
        findViewById(R.id.backBtn).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.toptext);
        // Downloading mode is chosen only by this exact identity, and its title replaces any title
        // extra until loading finishes.
        if (!TextUtils.isEmpty(identity) && identity.equals("WAIT_SELLER_STOCK_OUT")) {
            isDownloading = true;
            titleText.setText("订单正在下载中...");
        } else {
            if (TextUtils.isEmpty(title)) {
                titleText.setText("订单列表");
            } else {
                titleText.setText(title);
            }
        }
        // Sets the page name returned by getPageName. An identity not listed here leaves pageName
        // as it was.
        switch (identity) {
            case "WAIT_SELLER_STOCK_OUT":
                pageName = "OrderWaitingForReleased";
                break;
            case "WAIT_GOODS_RECEIVE_CONFIRM":
                pageName = "OrderHasBeenReleased";
                break;
            case "FINISHED_L":
                pageName = "OrderFinished";
                break;
            case "TRADE_CANCELED":
                pageName = "OrderCancelled";
                break;
            case "LOCKED":
                pageName = "OrderLocked";
                break;
        }

        submitBtn = (Button) findViewById(R.id.submitBtn);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // In downloading mode the button starts greyed and unclickable, and updateSubmitButton
        // enables it once rows exist.
        if (isDownloading) {
            submitBtn.setVisibility(View.VISIBLE);
            submitBtn.setOnClickListener(this);
            submitBtn.setBackgroundColor(getResources().getColor(R.color.font_color_light_gray));
            submitBtn.setClickable(false);
        } else {
            submitBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Resetting pageNo to 0 makes requestOrderPage ask for page 1, and a page-1 response
        // replaces the list instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isDownloading) {
                    titleText.setText("订单正在下载中...");
                }
                pageNo = 0;
                requestOrderPage();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        //设置RecyclerView布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置RecyclerView垂直方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecyclerView动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data, and the first page fills it through setNewData.
        adapter = new OrderListAdapter2(activity, null, pluginToken, pluginAppKey, pluginSecret);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        //设置初始化数据不展示动画
        adapter.setNotDoAnimationCount(20);
        recyclerView.setAdapter(adapter);
        setItemListeners();

        // Posted so the spinner and the first request start after initData has finished setting up
        // the views.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                requestOrderPage();
            }
        });
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Holds the ids of orders stocked out on another screen. Matching rows are removed and the
        // key is cleared, so each stored value is applied once.
        String orderId = PreferenceUtils.getString(this, BundleKeys.KEY_STOCKED_ORDER_IDS);
        if (!TextUtils.isEmpty(orderId)) {
            removeOrdersContaining(orderId);
            PreferenceUtils.putString(this, BundleKeys.KEY_STOCKED_ORDER_IDS, "");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        updateSubmitButton();
    }

    /**
     * 删除指定订单
     */
    private void removeOrdersContaining(String orderId) {
        // Removes rows straight from the adapter's backing list, so the caller must notify the
        // adapter, as onResume does. Matching is by substring: a row is removed when its order id
        // text appears anywhere in the stored string, e.g. "1001,1002" removes orders 1001 and
        // 1002.
        List<OrderInfo> infos = adapter.getData();
        if (infos != null) {
            List<OrderInfo> delList = new ArrayList<>();
            if (infos != null) {
                for (OrderInfo info : infos) {
                    if (orderId.contains(info.getOrderId() + "")) {
                        delList.add(info);
                    }
                }
                infos.removeAll(delList);
            }
        }
    }

    /**
     * 更新下载进度
     *
     * @param totalSize 总数量
     * @param loaded    已下载数量
     */
    private void updateDownloadProgress(long totalSize, long loaded) {
        // Only acts in downloading mode. A total of 0, or all rows loaded, hides the bar and
        // restores the title, which also avoids dividing by zero.
        if (isDownloading) {
            if (totalSize == 0 || loaded >= totalSize) {
                titleText.setText(title);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // Multiplies in long before dividing, e.g. 30 loaded of 120 gives 100*30/120 = 25.
                int progress = (int) (maxProgress * loaded / totalSize);
                titleText.setText("订单正在下载中...");
                progressBar.setProgress(progress);
            }
        }
    }

    private void requestOrderPage() {
        // Incremented before sending, so pageNo names the page in flight, and the failure branch
        // of onNetResponse steps it back.
        pageNo++;
        LogisticsManager.getInstance().requestOrderList(pluginToken, pluginAppKey, pluginSecret, identity, pageNo);
    }

    @Override
    protected void onLoadingChanged(int stateCode) {
        super.onLoadingChanged(stateCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            goBack();
        } else if (v.getId() == R.id.submitBtn) {
            // Blocks overseas and international-site accounts before collecting orders.
            Analytics.logEvent(pageId, "900012");
            //判断是否为海外或国际站账号
            if (LogisticsManager.getInstance().isOversea()) {
                ToastUtil.show(activity, R.string.no_suppport_oversea);
                return;
            }
            if (LogisticsManager.getInstance().isInternationalSite()) {
                ToastUtil.show(activity, R.string.no_suppport_guojizhan);
                return;
            }
            // Only non-JC orders are passed on, copied into an ArrayList so the list can go into
            // the bundle as Serializable.
            List<OrderInfo> orderList = adapter.getData();
            if (orderList != null) {
                Analytics.logEvent(642110);
                Intent intent = new Intent(this, OneKeyStockOutActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<OrderInfo> tempList = new ArrayList<>();
                for (OrderInfo info : orderList) {
                    if (!LogisticsManager.getInstance().isJcOrder(info)) {
                        tempList.add(info);
                    }
                }
                bundle.putSerializable("onekeystockout_orders_list", tempList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void handleMessage(int what, Bundle bundle) {

    }

    /**
     * The button is clickable only in downloading mode with at least one row loaded, and it is
     * hidden outside that mode.
     */
    private void updateSubmitButton() {
        if (isDownloading) {
            submitBtn.setVisibility(View.VISIBLE);
            if (adapter.getData().size() == 0) {
                submitBtn.setBackgroundColor(getResources().getColor(R.color.font_color_light_gray));
                submitBtn.setClickable(false);
            } else {
                submitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_btn_selector));
                submitBtn.setClickable(true);
            }
        } else {
            submitBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void registerListeners() {
    }

    @Override
    public void onLoadMore() {
        // Stops the pull-to-refresh spinner so the two loading indicators don't show together,
        // then asks for the next page.
        swipeRefreshLayout.setRefreshing(false);
        requestOrderPage();
    }

    private void setItemListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field because the parameter with the same name
                // shadows it.
                OrderInfo orderInfo = (OrderInfo) OrderListActivity.this.adapter.getItem(position);
                if (orderInfo != null) {
                    long orderId = orderInfo.getOrderId();
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("identity", identity);
                    intent.putExtra("position", position);
                    intent.putExtra("OrderInfo", orderInfo);
                    activity.startActivity(intent);
                }
            }
        });


        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfo info = (OrderInfo) OrderListActivity.this.adapter.getItem(position);
                // The to_deliver button serves two actions, chosen by its current label: the
                // quick-send text opens stock-out after the account and JC checks, and the
                // logistics text opens tracking.
                switch (view.getId()) {
                    case R.id.to_deliver:
                        Button button = (Button) view;
                        String name = button.getText().toString();
                        if (activity.getString(R.string.order_quick_send).equals(name)) {
                            Analytics.logEvent(pageId, "900007");
                            //判断是否为海外或国际站账号
                            if (LogisticsManager.getInstance().isOversea()) {
                                ToastUtil.show(activity, R.string.no_suppport_oversea);
                                return;
                            }
                            if (LogisticsManager.getInstance().isJcOrder(info)) {
                                ToastUtil.show(activity, R.string.no_suppport_jc);
                                return;
                            }
                            if (LogisticsManager.getInstance().isInternationalSite()) {
                                ToastUtil.show(activity, R.string.no_suppport_guojizhan);
                                return;
                            }
                            openStockOut(info);
                        } else if (activity.getString(R.string.order_logistics_look).equals(name)) {
                            Analytics.logEvent(642106);
                            openLogisticsTrack(info);
                            Analytics.logEvent(pageId, "900021");
                        }
                        break;
                    case R.id.venderRemarkFlag:
                        openVenderRemark(info, position);
                        break;
                }
            }
        });
    }

    /**
     * 出库
     */
    private void openStockOut(OrderInfo info) {
        Intent intent = new Intent(activity, OrderStockOutActivity.class);
        // Passes open_from as 1, along with the plugin credentials the stock-out screen uses.
        intent.putExtra("open_from", 1);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra("order_id", info.getOrderId());
        intent.putExtra("OrderInfo", info);
        activity.startActivity(intent);
    }

    /**
     * 查看物流
     */
    private void openLogisticsTrack(OrderInfo info) {
        Intent intent = new Intent(activity, OrderLogisticsTrackActivity.class);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra("order_id", info.getOrderId());
        String logisticsName = "";
        // The logistics name defaults to "" when the order has no company info.
        if (info.getLogisticsComanyInfo() != null) {
            logisticsName = info.getLogisticsComanyInfo().getLogisticsName();
        }
        if (TextUtils.isEmpty(logisticsName)) {
        }
        if (info != null) {
            intent.putExtra("logistics_name", logisticsName);
            intent.putExtra("logisticsId", info.getLogisticsId());
            intent.putExtra("waybill", info.getWaybill());
        }
        activity.startActivity(intent);
    }

    /**
     * 查看并编辑卖家备注
     */
    private void openVenderRemark(OrderInfo info, int position) {
        Analytics.logEvent(pageId, "900006");
        Intent intent = new Intent(activity, OrderVenderRemarkActivity.class);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra("order_id", info.getOrderId());
        intent.putExtra("position", position);
        intent.putExtra("identity", info.getOrderState());
        if (info != null) {
            try {
                // The flag is text on OrderInfo, and a non-numeric value falls back to 0.
                intent.putExtra("flag", Integer.parseInt(info.getFlag()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                intent.putExtra("flag", 0);
            }
        }
        activity.startActivity(intent);
    }

    @Override
    public boolean onNetResponse(NetEvent event) {
        // Finds the first row with the response's order id, copies the remark flag and info into
        // it, and redraws only that row.
        if (event.type == 162) {//订单备注返回
            if (event.response != null && event.response.success) {
                VenderRemarkResponse response = (VenderRemarkResponse) event.response;
                long orderId = response.getOrderId();
                VenderRemarkInfo info = response.getVenderRemarkInfo();
                List<OrderInfo> list = adapter.getData();
                boolean refresh = false;
                int position = -1;
                // A response without remark info changes no row.
                if (info != null && list != null && list.size() > 0) {
                    for (OrderInfo tempInfo : list) {
                        if (tempInfo.getOrderId() == orderId) {
                            position = list.indexOf(tempInfo);
                            tempInfo.setFlag(info.getFlag() + "");
                            tempInfo.setVenderRemarkInfo(info);
                            refresh = true;
                            break;
                        }
                    }
                }
                if (refresh && adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        } else if (event.type == 196) {//订单备注更新
            // A remark edit updates the row the same way as event 162, matching the first row with
            // the same order id.
            if (event.response != null && event.response.success) {
                RemarkUpdateResponse response = (RemarkUpdateResponse) event.response;
                long orderId = response.getOrderId();
                VenderRemarkInfo info = response.getVenderRemarkInfo();
                List<OrderInfo> list = adapter.getData();
                boolean refresh = false;
                int position = -1;
                if (list != null && list.size() > 0) {
                    for (OrderInfo tempInfo : list) {
                        if (tempInfo.getOrderId() == orderId) {
                            position = list.indexOf(tempInfo);
                            tempInfo.setFlag(info.getFlag() + "");
                            tempInfo.setVenderRemarkInfo(info);
                            refresh = true;
                            break;
                        }
                    }
                }

                if (refresh && adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        } else if (event.type == 150) {//商品图片URL返回
            // Fills in the logo of the item with the response's sku in the first row matching the
            // order id, prefixing it with the image host path. An item that already has a logo is
            // left unchanged, and only a real change redraws the row.
            if (event.response != null && event.response.success) {
                ItemLogoResponse response = (ItemLogoResponse) event.response;
                long orderId = response.getOrderId();
                OrderItem orderItem = response.getOrderItem();
                if (orderItem != null) {
                    List<OrderInfo> list = adapter.getData();
                    int position = -1;
                    boolean refresh = false;
                    if (list != null && list.size() > 0) {
                        for (OrderInfo tempInfo : list) {
                            if (tempInfo.getOrderId() == orderId) {
                                position = list.indexOf(tempInfo);
                                ArrayList<OrderItem> itemInfoList = tempInfo.getItemInfoList();
                                if (itemInfoList != null && !itemInfoList.isEmpty()) {
                                    long skuId = response.getSkuId();
                                    for (OrderItem item : itemInfoList) {
                                        if (item != null && item.getSkuId() == skuId) {
                                            if (StringUtils2.isEmpty(item.getLogo())) {
                                                item.setLogo("https://img.images.example/n4/" + orderItem.getLogo());
                                                refresh = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    if (refresh && adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        } else if (event.type == 156) {//从列表中移除订单
            // Removes the cancelled order's row through the adapter, which also updates the
            // display.
            if (event.response != null && (event.response instanceof OrderCancelResponse) && event.response.success) {
                OrderCancelResponse response = (OrderCancelResponse) event.response;
                List<OrderInfo> list = adapter.getData();
                if (list != null) {
                    OrderInfo tempOrderInfo = null;
                    int pos = -1;
                    for (OrderInfo oi : list) {
                        if (response.getOrderId() == oi.getOrderId()) {
                            tempOrderInfo = oi;
                            pos = list.indexOf(tempOrderInfo);
                            break;
                        }
                    }
                    if (tempOrderInfo != null && pos >= 0) {
                        adapter.remove(pos);
                    }
                }
            }
        } else if (event.type == 174) {
            swipeRefreshLayout.setRefreshing(false);
            if (event.response != null && (event.response instanceof OrderListResponse)) {
                OrderListResponse response = (OrderListResponse) event.response;
                int pageNo = response.getPageNo();
                long totalSize = response.getTotalSize();
                List<OrderInfo> orderList = response.getOrderList();
                if (event.response.success) {
                    // Page 1 replaces the list (first load or refresh), and later pages are
                    // appended.
                    if (pageNo == 1) {
                        adapter.setNewData(orderList);
                    } else {
                        adapter.addData(orderList);
                    }
                    int loadedSize = adapter.getData().size();
                    updateDownloadProgress(totalSize, loadedSize);
                    updateSubmitButton();
                    // Paging ends once loaded rows reach the total. Otherwise, normal mode waits
                    // for the user to scroll (loadMoreComplete), while downloading mode requests
                    // the next page at once, chaining until done. For example, 20 of 45 loaded
                    // shows 44% and fetches again.
                    if (loadedSize >= totalSize) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                        titleText.setText(title);
                    } else {
                        if (!isDownloading) {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            requestOrderPage();
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    titleText.setText(title);
                    // Steps back the increment from requestOrderPage, so a retry asks for the same
                    // page again.
                    this.pageNo -= 1;
                    if (adapter.getData() == null || adapter.getData().isEmpty()) {
                        adapter.setEmptyView(AppUtils.createEmptyView(activity, (ViewGroup) recyclerView.getParent(), "下拉屏幕可刷新"));
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                    // Errors are toasted only when this screen is in front and not in downloading
                    // mode, and the server message is preferred over the generic text.
                    if (AppActivityManager.getInstance().currentActivity() instanceof OrderListActivity) {
                        if (!isDownloading) {
                            if (!StringUtils2.isEmpty(event.message)) {
                                ToastUtil.show(this, event.message);
                            } else {
                                ToastUtil.show(this, "获取数据失败，请稍后重试！");
                            }
                        }
                    }
                }
            }
            return true;
        }
        // Event types not handled here go to the base class.
        return super.onNetResponse(event);
    }
}
