package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.data.db.entity.OrderJDInfo;
import com.meltatix.protocol.http.HttpRequests;

import java.util.Arrays;
import java.util.List;

/**
 * A JD express shipment of an order from the stock-out screen, as JMService runs it (absent from
 * the tree, written from the screen's actions and the app's request packages of these calls): with
 * no waybill a new one is asked first (jm.etms.waybillcode.get, OrderJDWaybillcodeGetDP's name),
 * then the shipment is sent with the sender, receiver and package (jm.etms.waybill.send,
 * OrderJDWaybillcodeSendDP's name). The answer is message 10 (BundleKeys.KEY_SUCCESS, and the
 * server's message when refused; with the "order_id"), or 11 when the gateway could not be reached.
 */
public class JdExpressActions implements JMService.ActionListener {
    public static final int MSG_SHIPPED = 10;
    public static final int MSG_SHIP_FAILED = 11;

    public static final List<String> ACTIONS = Arrays.asList(IntentActions.ACTION_SEND_NO_WAYBILL,
            IntentActions.ACTION_SEND_WITH_WAYBILL);

    @Override
    public void onAction(Intent intent) {
        OrderJDInfo info = (OrderJDInfo) intent.getSerializableExtra("order_jd_info");
        String token = intent.getStringExtra("plugin_token");
        String appKey = intent.getStringExtra("plugin_appkey");
        String secret = intent.getStringExtra("plugin_secret");
        String waybill = intent.getStringExtra("waybill");
        long orderId = intent.getLongExtra("order_id", 0);
        if (info == null) {
            answer(MSG_SHIP_FAILED, false, null, orderId);
            return;
        }
        if (IntentActions.ACTION_SEND_NO_WAYBILL.equals(intent.getAction())) {
            JSONObject params = new JSONObject();
            params.put("customerCode", info.getCustomerCode());
            params.put("preNum", 1);
            ActionRequest code = call(new ActionRequest(token, appKey, secret, "jm.etms.waybillcode.get", params));
            JSONArray codes = code.result == null ? null : code.result.getJSONArray("waybillCodeList");
            if (code.result == null || codes == null || codes.isEmpty()) {
                answerRefused(code, orderId);
                return;
            }
            waybill = codes.getString(0);
        }
        JSONObject params = new JSONObject();
        params.put("deliveryId", waybill);
        params.put("customerCode", info.getCustomerCode());
        params.put("orderId", info.getOrderId());
        params.put("thrOrderId", info.getThrORderId());
        params.put("senderName", info.getSenderName());
        params.put("senderAddress", info.getSenderAddress());
        params.put("senderTel", info.getSenderTel());
        params.put("senderMobile", info.getSenderMobile());
        params.put("receiveName", info.getReceiveName());
        params.put("receiveAddress", info.getReceiveAddress());
        params.put("receiveTel", info.getReceiveTel());
        params.put("receiveMobile", info.getReceiveMobile());
        params.put("packageCount", info.getPackageCount());
        params.put("weight", info.getWeight());
        params.put("vloumn", info.getVloumn());
        params.put("collectionValue", info.getCollectionValue());
        params.put("collectionMoney", info.getCollectionMoney());
        params.put("payType", info.getPayType());
        ActionRequest send = call(new ActionRequest(token, appKey, secret, "jm.etms.waybill.send", params));
        if (send.result != null && send.result.getBooleanValue("success")) {
            answer(MSG_SHIPPED, true, null, orderId);
        } else {
            answerRefused(send, orderId);
        }
    }

    /** Runs the call on this (the service's worker) thread; a call that does not get through is not success. */
    private static ActionRequest call(ActionRequest request) {
        HttpRequests.requestObservable(request).subscribe(resp -> {
        }, error -> request.success = false);
        if (!request.success) {
            request.result = null;
        }
        return request;
    }

    private static void answerRefused(ActionRequest request, long orderId) {
        if (request.respCode == null) {
            answer(MSG_SHIP_FAILED, false, null, orderId);
        } else {
            String message = request.result != null ? request.result.getString("message") : request.r_zh_desc;
            answer(MSG_SHIPPED, false, message, orderId);
        }
    }

    private static void answer(int what, boolean success, String message, long orderId) {
        Bundle data = new Bundle();
        data.putLong("order_id", orderId);
        data.putBoolean(BundleKeys.KEY_SUCCESS, success);
        data.putString(BundleKeys.ERROR_MESSAGE, message);
        App.getInstance().postEvent(what, data);
    }
}
