package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.util.AppUtils;
import com.meltatix.protocol.http.HttpRequests;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shop's figures asked by the older home and its figure screens, as JMService runs it (absent
 * from the tree, written from the screens' action and the app's request package of this call,
 * jm.ShopInfo.getShopInfo: {"items": KEY} asks one figure, {} all; the answer's "shop_info" is the
 * figures' JSON list, values with a point kept to two places). All figures reach the screens as
 * message 11 with "shop_list", one figure as message 12, a failure as 13 with the server's message;
 * each answer carries the requester's name as BundleKeys.SOURCE.
 */
public class ShopInfoActions implements JMService.ActionListener {
    public static final int MSG_SHOP_INFO = 11;
    public static final int MSG_SHOP_INFO_PART = 12;
    public static final int MSG_SHOP_INFO_FAILED = 13;

    public static final List<String> ACTIONS = Collections.singletonList(IntentActions.ACTION_GET_SHOP_INFO);

    @Override
    public void onAction(Intent intent) {
        final String key = intent.getStringExtra("items");
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(key)) {
            params.put("items", key);
        }
        LoginInfo login = AppUtils.getLoginInfo(App.getContext());
        final ActionRequest request = new ActionRequest(login == null ? null : login.getToken(), null, null,
                "jm.ShopInfo.getShopInfo", params);
        final String source = intent.getStringExtra(BundleKeys.REQUESTER);
        HttpRequests.requestObservable(request)
                .subscribe(resp -> answered(request, source, key), error -> {
                    request.success = false;
                    answered(request, source, key);
                });
    }

    private static void answered(ActionRequest request, String source, String key) {
        Bundle data = new Bundle();
        data.putString(BundleKeys.SOURCE, source);
        ArrayList<ShopInfo> shops = request.success && request.result != null
                ? parseShops(request.result.getString("shop_info")) : null;
        if (shops == null) {
            data.putString(BundleKeys.ERROR_MESSAGE, request.r_zh_desc);
            App.getInstance().postEvent(MSG_SHOP_INFO_FAILED, data);
            return;
        }
        data.putParcelableArrayList("shop_list", shops);
        App.getInstance().postEvent(TextUtils.isEmpty(key) ? MSG_SHOP_INFO : MSG_SHOP_INFO_PART, data);
    }

    private static ArrayList<ShopInfo> parseShops(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONArray array = JSON.parseArray(json);
        ArrayList<ShopInfo> shops = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            ShopInfo shop = new ShopInfo();
            shop.setKey(item.getString("key"));
            shop.setName(item.getString("name"));
            shop.setValue(twoPlaces(item.getString("value")));
            shop.setGroup(item.getString("group"));
            shop.setDesc(item.getString("desc"));
            shops.add(shop);
        }
        return shops;
    }

    /** A value with a point, kept to two places ("4567.8" gives "4567.80"). */
    private static String twoPlaces(String value) {
        if (value != null && value.contains(".")) {
            try {
                return new DecimalFormat("0.00").format(Double.parseDouble(value));
            } catch (NumberFormatException e) {
                return value;
            }
        }
        return value;
    }
}
