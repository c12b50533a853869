package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.meltatix.protocol.http.HttpRequests;

import java.util.Arrays;
import java.util.List;

/**
 * The ware screens' requests, as JMService runs them (absent from the tree, written from the
 * screens' actions and what they read of the answers): a page of ten wares on sale or waiting
 * (jingdong.jm.ware.list.get, a name of this build: message 19 with the wares' JSON and the total,
 * 22 on failure), taking a ware off or putting it on sale (jingdong.jm.ware.sale.update, a name of
 * this build: message 20 with isSuccess, the row's position and the server's error; 24 when the
 * gateway could not be reached) and a category's name (jm.CategoryReadService.findCategoryById, the
 * name of the app's request package: message 21).
 */
public class WareActions implements JMService.ActionListener {
    public static final int MSG_WARE_LIST = 19;
    public static final int MSG_WARE_TOGGLE = 20;
    public static final int MSG_CATEGORY_NAME = 21;
    public static final int MSG_WARE_LIST_FAILED = 22;
    public static final int MSG_NO_NET = 24;

    public static final List<String> ACTIONS = Arrays.asList(ApiConstants.WARE_LIST_URL,
            ApiConstants.TOGGLE_WARE_URL, ApiConstants.CATEGORY_NAME_URL);

    @Override
    public void onAction(final Intent intent) {
        JSONObject params = new JSONObject();
        String method;
        boolean onSales = intent.getBooleanExtra("isOnsales", true);
        if (ApiConstants.WARE_LIST_URL.equals(intent.getAction())) {
            method = "jingdong.jm.ware.list.get";
            params.put("pageNo", intent.getIntExtra("pageNo", 1));
            params.put("pageSize", 10);
            params.put("onSale", onSales);
        } else if (ApiConstants.TOGGLE_WARE_URL.equals(intent.getAction())) {
            method = "jingdong.jm.ware.sale.update";
            params.put("wareId", intent.getLongExtra("wareId", 0));
            params.put("onSale", !onSales);
        } else {
            method = "jm.CategoryReadService.findCategoryById";
            params.put("categoryId", intent.getLongExtra("categoryId", 0));
        }
        final ActionRequest request = new ActionRequest(intent.getStringExtra("plugin_token"),
                intent.getStringExtra("plugin_appkey"), intent.getStringExtra("plugin_secret"), method, params);
        HttpRequests.requestObservable(request)
                .subscribe(resp -> answered(intent, request, true), error -> answered(intent, request, false));
    }

    private static void answered(Intent intent, ActionRequest request, boolean reached) {
        Bundle data = new Bundle();
        JSONObject result = reached && request.success ? request.result : null;
        if (ApiConstants.WARE_LIST_URL.equals(intent.getAction())) {
            if (result == null) {
                data.putString(BundleKeys.ERROR_MESSAGE, request.r_zh_desc);
                App.getInstance().postEvent(MSG_WARE_LIST_FAILED, data);
                return;
            }
            data.putString("wareInfos", result.getString("wareInfos"));
            data.putInt("totalNum", result.getIntValue("totalNum"));
            App.getInstance().postEvent(MSG_WARE_LIST, data);
        } else if (ApiConstants.TOGGLE_WARE_URL.equals(intent.getAction())) {
            if (!reached) {
                App.getInstance().postEvent(MSG_NO_NET, data);
                return;
            }
            data.putInt("position", intent.getIntExtra("position", 0));
            data.putLong("wareId", intent.getLongExtra("wareId", 0));
            data.putBoolean("isSuccess", result != null && result.getBooleanValue("success"));
            String error = result != null ? result.getString("errorMsg") : request.r_zh_desc;
            if (!TextUtils.isEmpty(error)) {
                data.putString(BundleKeys.ERROR_MESSAGE, error);
            }
            App.getInstance().postEvent(MSG_WARE_TOGGLE, data);
        } else if (result != null && !TextUtils.isEmpty(result.getString("name"))) {
            data.putString("categoryName", result.getString("name"));
            data.putLong("wareId", intent.getLongExtra("wareId", 0));
            App.getInstance().postEvent(MSG_CATEGORY_NAME, data);
        }
    }
}
