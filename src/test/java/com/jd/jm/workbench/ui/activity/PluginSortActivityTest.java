package com.jd.jm.workbench.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.jm.workbench.data.bean.SortBean;
import com.jd.jm.workbench.floor.model.BizNode;
import com.jd.jm.workbench.floor.model.SceneResponse;
import com.jd.jm.workbench.floor.repository.SceneRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plugin floor's sort page: with the server out of reach it lists the kept plugins, only the
 * shown, authorised ones of type 1, and a drag moves a row within the full list.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginSortActivityTest {

    @Test
    public void listsShownAuthorisedPluginsFromTheKeptSceneAndMovesThem() throws Exception {
        new SceneRepository().writeToDisk(new SceneResponse(Arrays.asList(
                node("p1", "订单管理", 1, true, true),
                node("p2", "商品管理", 1, false, true),
                node("p3", "营销中心", 1, true, true),
                node("p4", "店铺装修", 1, true, false),
                node("p5", "数据中心", 2, true, true),
                node("p6", "客服工作台", 1, true, true)), false));

        PluginSortActivity activity = Robolectric.buildActivity(PluginSortActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 40 && names.size() < 3; i++) {
            Thread.sleep(50); // the kept scene is read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            names = names(activity.adapter.getData());
        }
        assertEquals(Arrays.asList("订单管理", "营销中心", "客服工作台"), names);

        activity.swapOriginalData(0, 2); // "订单管理" dragged below "营销中心" (its row index 2 in the full list)

        assertEquals(Arrays.asList("营销中心", "订单管理", "客服工作台"), names(activity.adapter.getData()));
    }

    private static BizNode node(String id, String name, int type, boolean display, boolean authority) {
        return new BizNode("", display, 0, 0, authority, "c1", type, "", "常用", 0, false, "", "", name, 0, id, "", "");
    }

    private static List<String> names(List<SortBean> rows) {
        List<String> names = new ArrayList<>();
        for (SortBean row : rows) {
            names.add(row.getName());
        }
        return names;
    }
}
