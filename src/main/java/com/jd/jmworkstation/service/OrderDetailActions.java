package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.meltatix.protocol.http.HttpRequests;

import java.util.Arrays;
import java.util.List;

/**
 * An order's detail asked by the order screens, as JMService runs it (absent from the tree, written
 * from the screens' actions and the app's request package of this call, jd.pop.trade.detail): the
 * order's JSON reaches the screens as message 7, a failure as message 8 with the server's message;
 * both carry the request's "from", so that each screen takes its own answer. The special order
 * download (ACTION_ORDER_DOWNLOAD) asks the same detail and answers message 7 with the warehouse
 * (store) id that the order is kept in (WAREHOUSE_ID, the answer's "storeId").
 */
public class OrderDetailActions implements JMService.ActionListener {
    public static final int MSG_ORDER_DETAIL = 7;
    public static final int MSG_ORDER_DETAIL_FAILED = 8;

    public static final List<String> ACTIONS = Arrays.asList(IntentActions.ORDER_VENDERREMARK_ACTION,
            IntentActions.ACTION_ORDER_DOWNLOAD);

    @Override
    public void onAction(Intent intent) {
        JSONObject params = new JSONObject();
        params.put("platform", "android");
        params.put("orderId", String.valueOf(intent.getLongExtra("order_id", 0)));
        final ActionRequest request = new ActionRequest(intent.getStringExtra("plugin_token"),
                intent.getStringExtra("plugin_appkey"), intent.getStringExtra("plugin_secret"),
                "jd.pop.trade.detail", params);
        final String from = intent.getStringExtra("from");
        final boolean download = IntentActions.ACTION_ORDER_DOWNLOAD.equals(intent.getAction());
        HttpRequests.requestObservable(request)
                .subscribe(resp -> answered(request, from, download), error -> {
                    request.success = false;
                    answered(request, from, download);
                });
    }

    private static void answered(ActionRequest request, String from, boolean download) {
        Bundle data = new Bundle();
        data.putString("from", from);
        if (request.success && request.result != null && !request.result.isEmpty()) {
            data.putString(IntentActions.order_detail_response_json, request.text);
            if (download) {
                data.putString(IntentActions.WAREHOUSE_ID, request.result.getString("storeId"));
            }
            App.getInstance().postEvent(MSG_ORDER_DETAIL, data);
        } else {
            data.putString(BundleKeys.ERROR_MESSAGE, request.success ? "无效的订单号" : request.r_zh_desc);
            App.getInstance().postEvent(MSG_ORDER_DETAIL_FAILED, data);
        }
    }
}
