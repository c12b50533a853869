package com.jd.jm.workbench.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.jm.workbench.data.bean.SortBean;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.floor.cache.TodoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The to-do floor's sort page, started as the floor starts it: it shows the kept to-do list (the
 * server being out of reach), fixed items under their own header, then the shown movable ones;
 * hidden ones are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoSortActivityTest {

    @Test
    public void listsKeptTodosFixedFirstAndLeavesHiddenOnesOut() throws Exception {
        new TodoCache().saveCache(WorkBenchBuf.TodoResp.newBuilder().setCode(1)
                .addItems(item("1", "待发货", 0, true))
                .addItems(item("2", "待付款", 1, true))
                .addItems(item("3", "售后待处理", 0, false))
                .addItems(item("4", "待回复咨询", 0, true))
                .build(), null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoSortActivity.class);
        TodoSortActivity activity = Robolectric.buildActivity(TodoSortActivity.class, intent).setup().get();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 40 && names.isEmpty(); i++) {
            Thread.sleep(50); // the cache is read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            names.clear();
            for (SortBean row : activity.adapter.getData()) {
                names.add(row.getName());
            }
        }
        assertEquals(Arrays.asList("固定显示", "待付款", "全部待办", "待发货", "待回复咨询"), names);
    }

    private static WorkBenchBuf.TodoItem.Builder item(String id, String name, int moveable, boolean display) {
        return WorkBenchBuf.TodoItem.newBuilder().setId(id).setName(name).setValue("1").setMoveable(moveable).setDisplay(display);
    }
}
