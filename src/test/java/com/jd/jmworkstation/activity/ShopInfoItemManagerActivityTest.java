package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.util.ShopInfoRepository;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The figure sort screen, opened as the older home opens it: the kept figures as rows under their
 * groups' section rows; a section row can't be dragged, a figure can; a figure dropped on another
 * row of its group keeps its new place when the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoItemManagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ShopInfoItemManagerActivity> controller;

    @Test
    public void sortsTheFiguresWithinTheirGroup() {
        List<ShopInfo> kept = new ArrayList<>();
        String[][] figures = {{"pv", "浏览量", "流量"}, {"uv", "访客数", "流量"}, {"orders", "订单数", "交易"},
                {"amount", "成交额", "交易"}, {"price", "客单价", "交易"}};
        for (String[] f : figures) {
            ShopInfo shop = new ShopInfo();
            shop.setKey(f[0]);
            shop.setName(f[1]);
            shop.setGroup(f[2]);
            shop.setValue("1");
            kept.add(shop);
        }
        ShopInfoRepository.saveShopInfoList(kept);

        controller = Robolectric.buildActivity(ShopInfoItemManagerActivity.class,
                new Intent(app, ShopInfoItemManagerActivity.class).putExtra("section_index", 3)).setup();
        ShopInfoItemManagerActivity page = controller.get();
        DragSortListView list = page.findViewById(R.id.mList);
        ListAdapter rows = list.getInputAdapter();
        assertEquals(7, rows.getCount());
        assertEquals("流量", text(rows.getView(0, null, list)));
        assertEquals("访客数", text(rows.getView(2, null, list)));
        assertEquals("交易", text(rows.getView(3, null, list)));

        DragSortController drag = (DragSortController) shadowOf(list).getOnTouchListener();
        assertNull(drag.onCreateFloatView(3));
        View floating = drag.onCreateFloatView(2);
        assertNotNull(floating);
        assertEquals(10000, floating.getBackground().getLevel());

        ((DragSortListView.DropListener) rows).drop(2, 1);
        assertEquals("访客数", text(rows.getView(1, null, list)));
        controller.pause().stop().destroy();
        controller = null;
        List<ShopInfo> sorted = ShopInfoRepository.loadShopInfoList();
        assertEquals("uv", sorted.get(0).getKey());
        assertEquals("pv", sorted.get(1).getKey());
        assertEquals("orders", sorted.get(2).getKey());
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.shopinfo_name)).getText().toString();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
