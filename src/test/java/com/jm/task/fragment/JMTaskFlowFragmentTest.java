package com.jm.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.task.R;
import com.jm.task.adapter.TaskListAdapter;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The task flow page (TaskService's) in the fragment host: the pending tab lists the stand-in server's tasks that
 * wait on the account and shows their total; 筛选 offers the server's task categories and a chosen one narrows the
 * list to its tasks; the processed tab shows the other list.
 */
@RunWith(RobolectricTestRunner.class)
public class JMTaskFlowFragmentTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();
    private ActivityController<JMSimpleFragmentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheWaitingTasksByCategoryUnderTabs() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JMTaskFlowFragment.class.getName());
        controller = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        Fragment page = controller.get().getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = (TabLayout) ((android.view.ViewGroup) ((android.view.ViewGroup) page.requireView()).getChildAt(0)).getChildAt(0);
        RecyclerView pending = page.requireView().findViewById(R.id.recyclerView);
        TaskListAdapter adapter = (TaskListAdapter) pending.getAdapter();
        await(() -> !adapter.getData().isEmpty() && tabs.getTabAt(0).getText().toString().contains("("));
        assertTrue(adapter.getData().size() > 0);
        assertEquals("待处理(" + adapter.getData().size() + ")", tabs.getTabAt(0).getText().toString());

        android.view.ViewGroup bar = (android.view.ViewGroup) tabs.getParent();
        bar.getChildAt(1).performClick();
        await(() -> controller.get().findViewById(R.id.task_filter_categories) != null);
        RecyclerView categories = controller.get().findViewById(R.id.task_filter_categories);
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        assertEquals(3, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder decor = categories.findViewHolderForAdapterPosition(0);
        assertEquals("店铺装修", ((TextView) decor.itemView.findViewById(R.id.tv_title)).getText().toString());
        decor.itemView.performClick();
        await(() -> adapter.getData().size() == 1);
        assertEquals("店铺装修方案审批", adapter.getData().get(0).getTaskTitle());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment processed = page.getChildFragmentManager().findFragmentByTag("task_list_" + JMTaskListFragment.TASK_TYPE_PROCESSED);
        assertTrue(processed != null && processed.isVisible());
        assertTrue(page.getChildFragmentManager().findFragmentByTag("task_list_" + JMTaskListFragment.TASK_TYPE_PENDING).isHidden());
    }

    private static int count(android.view.View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) n += count(group.getChildAt(i), id);
        }
        return n;
    }

    @Test
    public void aChosenFilterDoesNotOpenAgainWhenThePageIsShownAgain() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JMTaskFlowFragment.class.getName());
        controller = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        Fragment page = controller.get().getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = (TabLayout) ((android.view.ViewGroup) ((android.view.ViewGroup) page.requireView()).getChildAt(0)).getChildAt(0);
        ((android.view.ViewGroup) tabs.getParent()).getChildAt(1).performClick();
        await(() -> controller.get().findViewById(R.id.task_filter_categories) != null);
        RecyclerView categories = controller.get().findViewById(R.id.task_filter_categories);
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.View decor = controller.get().getWindow().getDecorView();
        assertEquals(0, count(decor, R.id.task_filter_categories));

        // the page's view is made again while the page stays, as when it is detached and attached again
        controller.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(decor, R.id.task_filter_categories));
    }
}
