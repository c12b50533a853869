package com.jd.jm.workbench.ui.activity;

import static org.junit.Assert.assertEquals;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo.ModulesBean.InfosBean;
import com.jd.jm.workbench.data.bean.SortBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data floor's sort page: it lists the shown, real items, and dragging one over others moves
 * it step by step, each step trading sort values with the neighbour it passes.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDataSortActivityTest {

    @Test
    public void listsShownItemsAndMovesADraggedItemBySwappingSortValues() {
        WorkDataSortActivity activity = Robolectric.buildActivity(WorkDataSortActivity.class).setup().get();
        activity.displayData(Arrays.asList(
                info("pay", "成交金额", 1, true, false),
                info("uv", "访客数", 2, false, false),
                info("orders", "成交单量", 3, true, false),
                info("rate", "好评率", 4, true, false),
                info("demo", "示例", 5, true, true)));
        assertEquals(Arrays.asList("成交金额", "成交单量", "好评率"), names(activity.adapter.getData()));

        activity.swapOriginalData(0, 3); // "成交金额" dragged below "好评率"

        assertEquals(Arrays.asList("成交单量", "好评率", "成交金额"), names(activity.adapter.getData()));
        List<Integer> sorts = new ArrayList<>();
        for (InfosBean bean : activity.originalList) {
            sorts.add(bean.getSort_());
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), sorts);
        assertEquals("pay", activity.originalList.get(3).getIndicator_());
    }

    private static InfosBean info(String id, String name, int sort, boolean display, boolean fake) {
        InfosBean bean = new InfosBean();
        bean.setIndicator_(id);
        bean.setName_(name);
        bean.setSort_(sort);
        bean.setDisplay_(display);
        bean.setFake_(fake);
        return bean;
    }

    private static List<String> names(List<SortBean> rows) {
        List<String> names = new ArrayList<>();
        for (SortBean row : rows) {
            names.add(row.getName());
        }
        return names;
    }
}
