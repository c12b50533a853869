/*
 * Shows the shipment track of one order. The order id, courier name and waybill number from the
 * launching Intent fill header text views, and a background request for track entries is then
 * sent. For the "2087" logistics id that request carries only the waybill number; for any other id
 * it carries the order id. Results come back through onBackgroundEvent: task 12 fills the list
 * adapter and may fill in a missing courier name or waybill, and task 13 shows an error toast,
 * both closing the loading indicator that requestLogistics opened. A serialized OrderInfo extra,
 * when present, overrides logisticsId and the header fields.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.adapter.LogisticsTrackAdapter;
import com.jd.jmworkstation.core.api.response.LogisticsResponse;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.application.AppActivityManager;
import com.meltatix.utils.StringUtils2;

import java.util.ArrayList;

/**
 * 物流详情
 */
public class OrderLogisticsTrackActivity extends OrderBasicActivity {
    private View backButton;

    /** 物流跟踪ListView */
    private ListView logisticsListView;
    private LogisticsTrackAdapter logisticsAdapter;
    private TextView logisticsNameText;
    private TextView waybillText;
    private TextView orderIdText;

    /**
     * Set from the "order_id" extra with a default of -1, so a missing extra is shown in the
     * header as "-1".
     */
    private long orderId;

    private String logisticsName;

    private String waybillNo;

    /** 物流方式 */
    private String logisticsId;
    /** true表示京东快递 false表示第三方快递 */
    private boolean isJdExpress;

    private OrderInfo orderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_logistics_track;
    }

    @Override
    public void initData() {
        super.initData();

        // Must run before the views are filled, because the header texts and requestLogistics read
        // the fields it sets.
        loadIntentExtras(getIntent());

        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        TextView titleTV = (TextView) findViewById(R.id.toptext);
        titleTV.setText("物流详情");

        logisticsNameText = (TextView) findViewById(R.id.logisticsName);
        orderIdText = (TextView) findViewById(R.id.orderIdValue);
        waybillText = (TextView) findViewById(R.id.waybillNo);
        logisticsListView = (ListView) findViewById(R.id.logistics_list);
        logisticsAdapter = new LogisticsTrackAdapter(this);
        logisticsListView.setAdapter(logisticsAdapter);

        orderIdText.setText(orderId + "");
        // The header is filled here only when both name and waybill arrived; otherwise
        // showLogisticsList may fill them from the response.
        if (!TextUtils.isEmpty(logisticsName) && !TextUtils.isEmpty(waybillNo)) {
            if ("2087".equals(logisticsId)) {
                isJdExpress = true;
                logisticsNameText.setText("京东快递");
            } else {
                //第三方物流
                logisticsNameText.setText(logisticsName);
            }
            waybillText.setText(waybillNo);
        }
        // The request is sent before refreshLogisticsInfo, so it uses the Intent's logisticsId and
        // waybill. refreshLogisticsInfo may then change logisticsId, and showLogisticsList reads
        // that later value when the response arrives.
        requestLogistics();
        //显示新的数据
        refreshLogisticsInfo();
    }

    private void requestLogistics() {
        // Opened here and closed by hideLoading in onBackgroundEvent cases 12 and 13.
        showLoading(0);
        // Any other id queries by order id; the "2087" branch queries by waybillNo alone, so it
        // relies on a waybill having come with the Intent.
        if (!"2087".equals(logisticsId)) {
            Intent intent = new Intent(IntentActions.ACTION_ORDER_LOGISTICS);
            intent.putExtra("order_id", orderId);
            intent.putExtra("plugin_secret", pluginSecret);
            intent.putExtra("plugin_appkey", pluginAppKey);
            intent.putExtra("plugin_token", pluginToken);
            sendBackgroundRequest(intent);
        } else {
            // 京东，自己可以直接根据运单号获取物流信息
            Intent intent = new Intent(IntentActions.ACTION_WAYBILL_LOGISTICS);
            intent.putExtra("waybill", waybillNo);
            intent.putExtra("plugin_secret", pluginSecret);
            intent.putExtra("plugin_appkey", pluginAppKey);
            intent.putExtra("plugin_token", pluginToken);
            sendBackgroundRequest(intent);

        }
    }

    private void loadIntentExtras(Intent intent) {
        orderId = intent.getLongExtra("order_id", -1);
        logisticsId = intent.getStringExtra("logisticsId");
        waybillNo = intent.getStringExtra("waybill");
        logisticsName = intent.getStringExtra("logistics_name");

        // Null when the Intent has no "OrderInfo" extra; each path that uses orderInfo checks for
        // null first.
        orderInfo = (OrderInfo)getIntent().getSerializableExtra("OrderInfo");
    }

    @Override
    protected void onTaskStart(int taskId) {
        super.onTaskStart(taskId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            goBack();
        }
    }

    @Override
    protected void onBackgroundEvent(int taskId, Bundle bundle) {
        // Case 7 applies the same header update as refreshLogisticsInfo.
        switch (taskId) {
            case 7:
                if(orderInfo != null){
                    logisticsId = orderInfo.getLogisticsId();
                    if ("2087".equals(logisticsId)) {
                        logisticsNameText.setText("京东快递");
                    } else {
                        Logistics logistics = LogisticsManager.getInstance().getLogistics(logisticsId);
                        orderInfo.setLogisticsComanyInfo(logistics);
                        if (logistics != null) {
                            logisticsNameText.setText(logistics.getLogisticsName());
                        }
                    }

                    waybillNo = orderInfo.getWaybill();
                    waybillText.setText(waybillNo);
                }
                break;
            case 12:
                showLogisticsList(bundle);
                hideLoading();
                break;
            case 13:
                showLoadError(bundle);
                hideLoading();
                break;
        }
    }

    /**
     * 显示新的订单信息
     */
    public void refreshLogisticsInfo(){
        // The logistics id and waybill from orderInfo replace the Intent values. For ids other
        // than "2087" the Logistics found in LogisticsManager is stored on orderInfo even when it
        // is null, and the header name changes only when one was found.
        if(orderInfo != null){
            logisticsId = orderInfo.getLogisticsId();
            if ("2087".equals(logisticsId)) {
                logisticsNameText.setText("京东快递");
            } else {
                Logistics logistics = LogisticsManager.getInstance().getLogistics(logisticsId);
                orderInfo.setLogisticsComanyInfo(logistics);
                if (logistics != null) {
                    logisticsNameText.setText(logistics.getLogisticsName());
                }
            }

            waybillNo = orderInfo.getWaybill();
            waybillText.setText(waybillNo);
        }
    }

    private void showLoadError(Bundle bundle) {
        String message = null;
        // Uses the bundle's BundleKeys.MESSAGE text, falling back to R.string.load_error when the
        // bundle is null or the message is empty.
        if (bundle != null) {
            message = bundle.getString(BundleKeys.MESSAGE);
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.load_error);
            }
        } else {
            message = getString(R.string.load_error);
        }
        ToastUtil.show(this, message, 0, false);
    }

    private void showLogisticsList(Bundle bundle) {
        ArrayList lists = bundle.getParcelableArrayList("logistic_list");
        // Only a non-null empty list gives the "no info" toast, and in that case the adapter keeps
        // whatever it showed before.
        if (lists != null && lists.size() == 0) {
            ToastUtil.show(this, "暂无物流信息");
        } else {
            // The second setData argument is false for other couriers and true for "2087". The
            // "thirdName" and "shipId" values from the response fill only fields that are still
            // empty, so values from the Intent take priority.
            if (!"2087".equals(logisticsId)) {
                // 由接口返回第三方名称
                logisticsAdapter.setData(lists,false);
                if (TextUtils.isEmpty(logisticsName)) {
                    logisticsName = bundle.getString("thirdName");
                    //第三方物流
                    logisticsNameText.setText(logisticsName);
                }
                if (TextUtils.isEmpty(waybillNo)) {
                    waybillNo = bundle.getString("shipId");
                    waybillText.setText(waybillNo);
                }
            } else {
                logisticsAdapter.setData(lists, true);
            }
        }

    }

    @Override
    protected void registerBackgroundEvents() {
        // Registers for task ids 12 and 13, the result cases that onBackgroundEvent handles.
        App.getInstance().register(this,
                12, 13);
    }

    @Override
    public boolean onNetEvent(NetEvent event) {
        switch (event.requestId) {

            // When request 158 fails, a toast shows the event message or a fixed retry text, but
            // only if this activity is the current one in AppActivityManager.
            case 158:
                if (event.response != null && event.response.success) {
                    ((LogisticsResponse) event.response).getData();
                } else {
                    if(AppActivityManager.getInstance().currentActivity() instanceof OrderLogisticsTrackActivity){
                        if(!StringUtils2.isEmpty(event.message)) {
                            ToastUtil.show(this, event.message);
                        } else {
                            ToastUtil.show(this, "获取数据失败，请稍后重试！");
                        }
                    }
                }
                break;
        }
        // Every event is also passed to the superclass, whose return value is used.
        return super.onNetEvent(event);
    }
}
