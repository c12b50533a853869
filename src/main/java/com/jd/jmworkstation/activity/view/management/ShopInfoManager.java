package com.jd.jmworkstation.activity.view.management;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.util.ShopInfoRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop figures of the older home (absent from the tree, written from its caller, HomeActivity):
 * the figures the user chose to show (ShopInfoRepository's list 2, else the first eight), in the
 * order the user sorted them, as rows in the screen's view shopInfoLayout (layout home_shopinfo).
 * loadData shows the kept figures and asks the server for new ones (ACTION_GET_SHOP_INFO, sent with
 * the screen's name as requester); setShops takes all figures of the answer, updateShops the new
 * values of some; refresh shows the kept ones again, and asks the server too when told to; pause
 * keeps what is shown.
 */
public class ShopInfoManager {
    private static final int MAX_SHOWN = 8;

    private final SystemBasicActivity activity;
    private final ViewGroup layout;
    private ArrayList<ShopInfo> shops;

    public ShopInfoManager(SystemBasicActivity activity) {
        this.activity = activity;
        this.layout = (ViewGroup) activity.findViewById(R.id.shopInfoLayout);
        shops = ShopInfoRepository.loadShopInfoList();
    }

    public void loadData() {
        show();
        Intent intent = new Intent(IntentActions.ACTION_GET_SHOP_INFO);
        intent.putExtra(BundleKeys.REQUESTER, activity.toString());
        activity.sendRequest(intent);
    }

    public void refresh(boolean reload) {
        shops = ShopInfoRepository.loadShopInfoList();
        if (reload) {
            loadData();
        } else {
            show();
        }
    }

    /** All figures of the server's answer, in the user's order. */
    public void setShops(List<ShopInfo> list) {
        shops = ShopInfoRepository.filterShopInfoList(list);
        ShopInfoRepository.saveShopInfoList(shops);
        show();
    }

    /** New values of some figures. */
    public void updateShops(List<ShopInfo> list) {
        if (list == null) {
            return;
        }
        for (ShopInfo update : list) {
            int i = shops.indexOf(update);
            if (i >= 0) {
                shops.set(i, update);
            }
        }
        ShopInfoRepository.saveShopInfoList(shops);
        show();
    }

    public void pause() {
        ShopInfoRepository.saveShopInfoList(shops);
    }

    /** The figures shown: the chosen ones in the user's order, else the first eight. */
    private List<ShopInfo> getShownShops() {
        List<ShopInfo> chosen = ShopInfoRepository.loadShops(ShopInfoRepository.DISPLAYED);
        List<ShopInfo> shown = new ArrayList<>();
        for (ShopInfo shop : shops) {
            if (chosen == null || chosen.isEmpty() ? shown.size() < MAX_SHOWN : chosen.contains(shop)) {
                shown.add(shop);
            }
        }
        return shown;
    }

    private void show() {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (ShopInfo shop : getShownShops()) {
            View row = inflater.inflate(R.layout.shopinfo_grid_item, layout, false);
            ((TextView) row.findViewById(R.id.shopinfo_name)).setText(shop.getName());
            ((TextView) row.findViewById(R.id.shopinfo_value)).setText(shop.getValue());
            layout.addView(row);
        }
    }
}
