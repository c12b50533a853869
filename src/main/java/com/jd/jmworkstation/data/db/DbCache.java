package com.jd.jmworkstation.data.db;

import com.jd.jmworkstation.App;
import com.meltatix.utils.PreferenceUtils;

/**
 * Small text values the older order screens keep on the device by key (absent from the tree,
 * written with the members they call), such as the JD express sender and customer code.
 */
public final class DbCache {

    private DbCache() {
    }

    /** The value kept under the key, or null. */
    public static String get(String key) {
        return PreferenceUtils.getString(App.getContext(), key);
    }

    public static void put(String key, String value) {
        PreferenceUtils.putString(App.getContext(), key, value);
    }

    /** Keeps an order's new state with its delivery company and waybill (key "order_state_" + id, as JSON). */
    public static void updateOrderStatus(long orderId, String logisticsId, String waybill, String state) {
        org.json.JSONObject order = new org.json.JSONObject();
        try {
            order.put("orderId", orderId).put("logisticsId", logisticsId).put("waybill", waybill).put("orderState", state);
        } catch (org.json.JSONException ignored) {
        }
        put("order_state_" + orderId, order.toString());
    }

    /** The number kept under the key, 0 when none. */
    public static int getInt(String key) {
        return PreferenceUtils.getInt(App.getContext(), key, 0);
    }
}
