/*
 * Entry screen for order management. It lists order categories (OrderMenu items) in a
 * pull-to-refresh RecyclerView with a count for each, and opens OrderListActivity for a tapped
 * category, OrderDetailActivity for a searched or deep-linked order id, and OrderSettingActivity
 * from the setting button. Menus are requested through LogisticsManager.requestOrderMenus. Net
 * event 147 fills the adapter and then calls requestOrderTotals, and event 148 merges those counts
 * into the loaded items by status identity. Event 156 and background task 9 both reload the menus.
 * When the "iwp" extra names an order detail, the activity forwards there and finishes without
 * building its list or sending any request.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.core.api.response.OrderCountResponse;
import com.jd.jmworkstation.core.api.response.OrderMenuResponse;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.meltatix.application.AppActivityManager;
import com.jd.jmworkstation.data.db.DbCache;
import com.jd.jmworkstation.data.db.entity.OrderMenu;
import com.jd.jmworkstation.data.entity.ServiceNO;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.PopupMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单管理主菜单，罗列了所有种类的订单
 */
public class OrderMenuActivity extends OrderBasicActivity implements PopupMenu.PopupMenuListener {

    private View backButton;
    private RecyclerView recyclerView;
    private OrderMenuAdapter orderMenuAdapter;

    private TextView toolbarTitle;
    private String pageTitle;

    /**
     * 设置和反馈的Menu
     */
    private PopupMenu operatePopup;
    /**
     * Request code passed to openServiceNoList and matched again in onActivityResult.
     */
    private int serviceRequestCode = 1;

    private EditText searchInput;

    private String iwpValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_menu;
    }

    @Override
    public void initData() {
        super.initData();

        // iwp 中带有订单号时直接打开订单详情
        Intent intent = getIntent();
        iwpValue = intent.getStringExtra("iwp");
        // Yields -1 unless the iwp JSON asks for a detail; for example
        // {"param":{"biz":{"invoke":"detail","iid":"123"}}} gives 123.
        long orderId = parseOrderId(iwpValue);
        if (-1L != orderId) {
            openOrderDetail(orderId);
        } else {
            pageTitle = intent.getStringExtra("title");

            backButton = findViewById(R.id.backBtn);
            backButton.setOnClickListener(this);

            toolbarTitle = (TextView) findViewById(R.id.toptext);
            toolbarTitle.setText("订单管理");

            // The setting button is shown and wired here; its click goes to the orderSetting
            // branch of onClick.
            View settingBtn = (View) findViewById(R.id.orderSetting);
            settingBtn.setVisibility(View.VISIBLE);
            settingBtn.setOnClickListener(this);
            View searchBtn = (View) findViewById(R.id.search);
            searchBtn.setOnClickListener(this);

            // 获取SwipeRefreshLayout实例
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            // 设置下拉刷新监听器
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    loadOrderMenus();
                }
            });

            // 获取RecyclerView实例
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Starts with null data; the list is filled when net event 147 succeeds.
            orderMenuAdapter = new OrderMenuAdapter(null);
            recyclerView.setAdapter(orderMenuAdapter);

            // 本地没有 order_trade_info 时先请求
            if (StringUtils2.isEmpty(DbCache.get("order_trade_info"))) {
                LogisticsManager.getInstance().requestCustomerCode(pluginToken, pluginAppKey, pluginSecret);
            }

            LogisticsManager.getInstance().requestLogisticsList(pluginToken, pluginAppKey, pluginSecret);

            // 首次构建activity时初始化订单数据
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadOrderMenus();
                }
            });

            orderMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem is checked for null before use.
                    OrderMenu orderMenu = orderMenuAdapter.getItem(position);
                    if (orderMenu != null) {
                        String identity = orderMenu.getOrderIdentity();
                        // 埋点分析
                        if ("WAIT_SELLER_STOCK_OUT".equals(identity)) {
                            Analytics.logEvent(642100);
                            Analytics.logEvent(pageId, "900005");
                        } else if ("WAIT_SELLER_STOCK_OUT_READY".equals(identity)) {
                            Analytics.logEvent(642200);
                        } else if ("WAIT_GOODS_RECEIVE_CONFIRM".equals(identity)) {
                            Analytics.logEvent(642300);
                            Analytics.logEvent(pageId, "900019");
                        } else if ("FINISHED_L".equals(identity)) {
                            Analytics.logEvent(642400);
                            Analytics.logEvent(pageId, "900022");
                        } else if ("TRADE_CANCELED".equals(identity)) {
                            Analytics.logEvent(642500);
                            Analytics.logEvent(pageId, "900025");
                        } else if ("LOCAL_DELETE".equals(identity)) {
                            Analytics.logEvent(642600);
                        } else if ("LOCKED".equals(identity)) {
                            Analytics.logEvent(642900);
                            Analytics.logEvent(pageId, "900027");
                        }

                        Intent i = new Intent(context, OrderListActivity.class);
                        i.putExtra("title", orderMenu.getOrderZn());
                        i.putExtra("identity", identity);
                        startActivity(i);
                    }
                }
            });
        }
    }

    /**
     * A blank string, invalid JSON, a missing "param", "biz", "invoke" or "iid" key, or a
     * non-numeric iid is caught and logged, and the method returns -1.
     */
    private long parseOrderId(String iwp) {
        long orderId = -1;
        if (!TextUtils.isEmpty(iwp)) {
            try {
                JSONObject jsonObject = new JSONObject(iwp);
                JSONObject paramJsonObject = jsonObject.getJSONObject("param");
                JSONObject bizJsonObject = paramJsonObject.getJSONObject("biz");
                String invoke = bizJsonObject.getString("invoke");
                if ("detail".equals(invoke)) {
                    String iid = bizJsonObject.getString("iid");
                    orderId = Long.parseLong(iid);
                }
            } catch (Exception e) {
                LogUtils.e("", e.toString());
            }
        }
        return orderId;
    }

    /**
     * finish() follows startActivity, so going back from the detail screen does not return to this
     * menu.
     */
    private void openOrderDetail(long orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
        // 关闭当前本页面
        finish();
    }

    /**
     * Only sends the request; the menus arrive in onNetEvent as request 147.
     */
    private void loadOrderMenus() {
        LogisticsManager.getInstance().requestOrderMenus(pluginToken, pluginAppKey, pluginSecret);
    }

    @Override
    protected void onTaskStart(int taskId) {
        super.onTaskStart(taskId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            goBack();
        } else if (view.getId() == R.id.operateTV) {
            // The popup is built once on first tap and reused. Its item indexes 0 and 1 match the
            // branches in onPopupItemClick.
            if (operatePopup == null) {
                operatePopup = new PopupMenu(this, new String[]{"  设置    ",
                        "  反馈    "}, new int[]{R.drawable.order_set,
                        R.drawable.order_feeback});
            }
            View menu = view.findViewById(R.id.operate_menu);
            operatePopup.show(menu);
        } else if (view.getId() == R.id.input_et) {

        } else if(view.getId() == R.id.orderSetting){
            // 统计
            Analytics.logEvent(642700);
            startActivity(new Intent(this, OrderSettingActivity.class));
            // 统计
            Analytics.logEvent(pageId, "900001");
        } else if (view.getId() == R.id.search) {
            // The input is checked with AccountUtils.isValidOrderId before parsing. If parsing
            // still fails, the exception is printed and nothing opens. The analytics event after
            // this block is logged on every search tap, valid or not.
            searchInput = (EditText) findViewById(R.id.input_et);
            String input = searchInput.getText().toString();
            boolean checked = AccountUtils.isValidOrderId(input);
            if (checked) {
                long orderId = 0;
                try {
                    orderId = Long.parseLong(input);
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show(this, "请输入正确的订单号");
            }
            // 统计
            Analytics.logEvent(pageId, "900004");
        }
    }

    @Override
    protected void onBackgroundEvent(int taskId, Bundle bundle) {
        // Background task 9, the only one registered here, reloads the menus.
        switch (taskId) {
            case 9:
                this.loadOrderMenus();
                break;
        }
    }

    @Override
    protected void registerBackgroundEvents() {
        App.getInstance().register(this, 9);
    }

    @Override
    public void onRequestComplete() {
        super.onRequestComplete();
        // Runs after every completed request, so both the initial load and a manual pull end with
        // the spinner hidden.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPopupItemClick(int position, String menuTitle) {
        // Index 0 opens order settings and index 1 opens the service-number list for a result; any
        // other index is ignored.
        if (position == 0) {
            //订单设置
            Analytics.logEvent(642700);
            startActivity(new Intent(this, OrderSettingActivity.class));
        } else if (position == 1) {
            //服务单反馈
            Analytics.logEvent(642800);
            //跳转到联系客服的列表界面选择
            AccountUtils.openServiceNoList(
                    5, this, serviceRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        // Only the FOLLOW_CHECK result from the service list opens a session, passing the chosen
        // "sno" on in a new Bundle.
        if (serviceRequestCode == requestCode) {
            if (resultCode == ServiceNO.FOLLOW_CHECK) {
                ServiceNO serviceNO = (ServiceNO) data
                        .getSerializableExtra("sno");
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("sno", serviceNO);
                i.putExtras(b);
                i.setClass(OrderMenuActivity.this, ServiceNOSessionActivity.class);
                startActivity(i);
            }
        }
    }

    @Override
    public boolean onNetEvent(NetEvent event) {
        // A successful request 156 reloads the menus. This branch then falls through to the
        // superclass call, while the 147 and 148 branches return true without it.
        if (event.requestId == 156) {
            hideLoading();
            if (event.response != null && event.response.success) {
                loadOrderMenus();
            }
        }
        // 处理订单明细列表数据
        else if (event.requestId == 147) {
            hideLoading();
            if (event.response != null && event.response.success) {
                List<OrderMenu> menuList = ((OrderMenuResponse) event.response).getMenus();
                // setNewData replaces the items. Totals are requested only after menus load, so
                // the counts are merged into the fresh list.
                orderMenuAdapter.setNewData(menuList);

                LogisticsManager.getInstance().requestOrderTotals(pluginToken, pluginAppKey, pluginSecret);
            } else {
                // On failure the empty view is shown only when nothing is loaded yet, so menus
                // from an earlier load remain after a failed refresh.
                if (orderMenuAdapter.getData() == null || orderMenuAdapter.getData().isEmpty()) {
                    orderMenuAdapter.setEmptyView(AppUtils.createEmptyView(context, (ViewGroup) recyclerView.getParent(), ""));
                }
            }
            return true;
        } else if (event.requestId == 148) {
            if (event.response != null && event.response.success) {
                String orderTotalMap = ((OrderCountResponse)event.response).getCounts();
                applyOrderCounts(orderTotalMap);
                orderMenuAdapter.notifyDataSetChanged();
            } else {
                // The error toast appears only when this activity is the current one.
                Activity activity = AppActivityManager.getInstance().currentActivity();
                if (activity instanceof OrderMenuActivity) {
                    ToastUtil.show(activity, event.message);
                }
            }
            return true;
        }
        return super.onNetEvent(event);
    }

    /**
     * Counts arrive as a JSON array of {status, orderTotal}. For example,
     * [{"status":"LOCKED","orderTotal":3}] sets the LOCKED item's total to 3. Entries with an
     * empty status are skipped, a repeated status keeps its last value, and items with no matching
     * status keep their old total. A missing orderTotal reads as 0 through getIntValue.
     */
    private void applyOrderCounts(String orderTotalMap) {
        List<OrderMenu> orderMenuList = orderMenuAdapter.getData();
        if (orderMenuList != null) {
            // A null or non-array string leaves jsonArray null or throws during parsing; a null
            // array is skipped, but a parse error is not caught here.
            JSONArray jsonArray = JSON.parseArray(orderTotalMap);
            Map<String, Integer> dataMap = new HashMap<String, Integer>();
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject)jsonArray.get(i);
                String identity = jsonObject.getString("status");
                if (!StringUtils2.isEmpty(identity)) {
                    int orderCount = jsonObject.getIntValue("orderTotal");
                    dataMap.put(identity, orderCount);
                }
            }
            for (OrderMenu orderMenu : orderMenuList) {
                if (dataMap.containsKey(orderMenu.getOrderIdentity())) {
                    orderMenu.setOrderTotal(dataMap.get(orderMenu.getOrderIdentity()));
                }
            }
        }
    }

    /**
     * Binds each OrderMenu to the order_menu_item layout.
     */
    public class OrderMenuAdapter extends BaseQuickAdapter<OrderMenu, BaseViewHolder> {

        public OrderMenuAdapter(List<OrderMenu> data) {
            super(R.layout.order_menu_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderMenu orderMenu) {
            // The layout position controls the decorations: the padding view shows only at
            // position 1, and the divider is hidden at positions 0 and 1.
            int position = holder.getLayoutPosition();

            View paddingView = holder.getView(R.id.padding_view);
            TextView orderZnTV = (TextView)holder.getView(R.id.orderZn);
            TextView orderTotalTV = (TextView)holder.getView(R.id.count);
            ImageView orderIconIV = (ImageView)holder.getView(R.id.icon);
            View lineView = holder.getView(R.id.line1);

            if (position == 1) {
                paddingView.setVisibility(View.VISIBLE);
            } else {
                paddingView.setVisibility(View.GONE);
            }

            // The WAIT_SELLER_STOCK_OUT_READY row gets an upload reminder appended to its name.
            if ("WAIT_SELLER_STOCK_OUT_READY".equals(orderMenu.getOrderIdentity())) {
                orderZnTV.setText(orderMenu.getOrderZn() + "(请及时上传,以确保订单及时出库)");
            } else {
                orderZnTV.setText(orderMenu.getOrderZn());
            }
            setOrderIcon(orderIconIV, orderMenu.getOrderIdentity());
            // Concatenating with "" turns the total into a String; a number passed straight to
            // setText would be read as a string resource id.
            orderTotalTV.setText("" + orderMenu.getOrderTotal());

            if (position == 0 || position == 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 根据订单类型设置订单图标
         *
         * @param imageView 图标
         * @param orderIdentity 订单类型
         */
        private void setOrderIcon(ImageView imageView, String orderIdentity) {
            // An identity outside the listed ones leaves orderIcon at -1, and the ImageView keeps
            // its current image.
            if (imageView != null) {
                int orderIcon = -1;
                if ("FINISHED_L".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_finished;
                } else if ("LOCKED".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_locked;
                } else if ("TRADE_CANCELED".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_canceled;
                } else if ("WAIT_GOODS_RECEIVE_CONFIRM".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_wait_receive_confirm;
                } else if ("WAIT_SELLER_STOCK_OUT".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_wait_stock_out;
                } else if ("WAIT_SELLER_STOCK_OUT_READY".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_upload;
                } else if ("LOCAL_DELETE".equals(orderIdentity)) {
                    orderIcon = R.drawable.order_recycle;
                }
                if (orderIcon != -1) {
                    imageView.setImageResource(orderIcon);
                }
            }
        }

    }
}
