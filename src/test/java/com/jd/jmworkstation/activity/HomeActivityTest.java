package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.entity.ShopInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The older home tab (HomeActivity), opened directly: it shows its title and data-setting button and the shop
 * figures of the answer to its own request (message 11 naming it as source); an answer for another screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShopInfo shop(String key, String name, String value) {
        ShopInfo info = new ShopInfo();
        info.setKey(key);
        info.setName(name);
        info.setValue(value);
        return info;
    }

    private static Bundle answer(String source, ShopInfo... shops) {
        Bundle data = new Bundle();
        data.putString(BundleKeys.SOURCE, source);
        ArrayList<ShopInfo> list = new ArrayList<>();
        for (ShopInfo s : shops) {
            list.add(s);
        }
        data.putParcelableArrayList("shop_list", list);
        return data;
    }

    @Test
    public void showsTheShopFiguresOfItsOwnAnswer() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertEquals("店铺", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_shujuSet).getVisibility());
        ViewGroup rows = activity.findViewById(R.id.shopInfoLayout);

        App.getInstance().postEvent(11, answer("another screen", shop("a", "x", "1")));
        shadowOf(Looper.getMainLooper()).idle();
        int before = rows.getChildCount();

        App.getInstance().postEvent(11, answer(activity.toString(),
                shop("uv", "访客数", "128"), shop("orders", "成交单量", "36")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, before);
        assertEquals(2, rows.getChildCount());
        assertEquals("访客数", ((TextView) rows.getChildAt(0).findViewById(R.id.shopinfo_name)).getText().toString());
        assertEquals("36", ((TextView) rows.getChildAt(1).findViewById(R.id.shopinfo_value)).getText().toString());
    }
}
