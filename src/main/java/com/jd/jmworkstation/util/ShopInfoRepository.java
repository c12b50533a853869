package com.jd.jmworkstation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.data.entity.ShopInfoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in account's kept shop figures (absent from the tree, written from its callers): list 1
 * is every figure in the order the user sorted them, list 2 the figures the home shows. The sort
 * screen works on rows (ShopInfoItem): a section row per group, then the group's figures.
 */
public final class ShopInfoRepository {
    /** Every figure, in the user's order. */
    public static final int ALL = 1;
    /** The figures the home shows. */
    public static final int DISPLAYED = 2;

    private ShopInfoRepository() {
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("shop_info", Context.MODE_PRIVATE);
    }

    private static String name(int which) {
        LoginInfo login = AppUtils.getLoginInfo(App.getContext());
        return (login == null ? "" : login.getPin()) + "_" + which;
    }

    /** The kept list (null when none was kept). */
    public static ArrayList<ShopInfo> loadShops(int which) {
        String json = prefs().getString(name(which), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new ArrayList<>(JSON.parseArray(json, ShopInfo.class));
    }

    public static void saveShops(List<ShopInfo> shops, int which) {
        if (shops == null) {
            prefs().edit().remove(name(which)).apply();
        } else {
            prefs().edit().putString(name(which), JSON.toJSONString(shops)).apply();
        }
    }

    /** Every kept figure in the user's order (empty when none was kept). */
    public static ArrayList<ShopInfo> loadShopInfoList() {
        ArrayList<ShopInfo> shops = loadShops(ALL);
        return shops == null ? new ArrayList<ShopInfo>() : shops;
    }

    public static void saveShopInfoList(List<ShopInfo> shops) {
        saveShops(shops, ALL);
    }

    /**
     * The server's figures in the user's order: the kept ones first, as they were sorted (with the
     * new values), then those the server adds; those it no longer has are dropped.
     */
    public static ArrayList<ShopInfo> filterShopInfoList(List<ShopInfo> list) {
        ArrayList<ShopInfo> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ShopInfo kept : loadShopInfoList()) {
            int i = list.indexOf(kept);
            if (i >= 0) {
                result.add(list.get(i));
            }
        }
        for (ShopInfo shop : list) {
            if (shop != null && !result.contains(shop)) {
                result.add(shop);
            }
        }
        return result;
    }

    /** Rows for the sort screen: each group's section row (in the order groups first come), then its figures. */
    public static ArrayList<ShopInfoItem> toShopInfoItems(List<ShopInfo> shops) {
        Map<String, List<ShopInfo>> groups = new LinkedHashMap<>();
        if (shops != null) {
            for (ShopInfo shop : shops) {
                String group = shop.getGroup() == null ? "" : shop.getGroup();
                if (!groups.containsKey(group)) {
                    groups.put(group, new ArrayList<ShopInfo>());
                }
                groups.get(group).add(shop);
            }
        }
        ArrayList<ShopInfoItem> items = new ArrayList<>();
        for (List<ShopInfo> group : groups.values()) {
            ShopInfoItem section = new ShopInfoItem();
            section.newShopInfo(ShopInfoItem.SECTION, group.get(0), ShopInfoItem.SHOW_YES, null);
            items.add(section);
            for (ShopInfo shop : group) {
                ShopInfoItem item = new ShopInfoItem();
                item.newShopInfo(ShopInfoItem.ITEM, shop, ShopInfoItem.SHOW_YES, section);
                item.parent = section;
                items.add(item);
            }
        }
        return items;
    }

    /** The figures of the sort screen's rows, in their order. */
    public static ArrayList<ShopInfo> toShopInfoList(List<ShopInfoItem> items) {
        ArrayList<ShopInfo> shops = new ArrayList<>();
        if (items != null) {
            for (ShopInfoItem item : items) {
                if (item.type == ShopInfoItem.ITEM) {
                    ShopInfo shop = new ShopInfo();
                    shop.setKey(item.key);
                    shop.setName(item.name);
                    shop.setValue(item.value);
                    shop.setGroup(item.group);
                    shop.setDesc(item.desc);
                    shops.add(shop);
                }
            }
        }
        return shops;
    }
}
