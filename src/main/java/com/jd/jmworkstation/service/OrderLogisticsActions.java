package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.core.api.response.LogisticsResponse;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.meltatix.protocol.http.HttpRequests;

import java.util.Arrays;
import java.util.List;

/**
 * The order screens' delivery trace requests, as JMService runs them (absent from the tree, written
 * from the screen's actions): by order id or by a JD express waybill number; the traces, the
 * carrier's name and the waybill number reach the screens as message 12, a failure as message 13
 * with the server's message. A carrier that an answer names is kept by LogisticsManager.
 */
public class OrderLogisticsActions implements JMService.ActionListener {
    public static final int MSG_LOGISTICS = 12;
    public static final int MSG_LOGISTICS_FAILED = 13;

    public static final List<String> ACTIONS = Arrays.asList(IntentActions.ACTION_ORDER_LOGISTICS,
            IntentActions.ACTION_WAYBILL_LOGISTICS);

    @Override
    public void onAction(Intent intent) {
        String waybill = IntentActions.ACTION_WAYBILL_LOGISTICS.equals(intent.getAction())
                ? intent.getStringExtra("waybill") : null;
        final LogisticsResponse request = new LogisticsResponse(intent.getStringExtra("plugin_token"),
                intent.getStringExtra("plugin_appkey"), intent.getStringExtra("plugin_secret"),
                intent.getLongExtra("order_id", -1), waybill);
        HttpRequests.requestObservable(request)
                .subscribe(resp -> answered(request), error -> {
                    request.success = false;
                    answered(request);
                });
    }

    private static void answered(LogisticsResponse request) {
        Bundle data = new Bundle();
        if (request.success && request.getTraces() != null) {
            data.putParcelableArrayList("logistic_list", request.getTraces());
            data.putString("thirdName", request.getThirdName());
            data.putString("shipId", request.getShipId());
            if (!TextUtils.isEmpty(request.getThirdId()) && !TextUtils.isEmpty(request.getThirdName())) {
                LogisticsManager.getInstance().keepLogistics(new Logistics(request.getThirdId(), request.getThirdName()));
            }
            App.getInstance().postEvent(MSG_LOGISTICS, data);
        } else {
            data.putString(BundleKeys.MESSAGE, !TextUtils.isEmpty(request.getMessage())
                    ? request.getMessage() : request.r_zh_desc);
            App.getInstance().postEvent(MSG_LOGISTICS_FAILED, data);
        }
    }
}
