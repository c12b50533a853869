package com.jm.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.jm.task.R;
import com.jm.task.acticity.JMTaskDetailActivity;
import com.jm.task.acticity.JMTaskFlowActivity;
import com.jm.task.adapter.TaskListAdapter;
import com.obdanor.app.JmAppProxy;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.util.ListScrollTracker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The task flow screen, opened by its "taskflow" link, lists the server's pending tasks; a tapped row opens the task's detail. */
@RunWith(RobolectricTestRunner.class)
public class JMTaskListFragmentTest {
    private final FloorTestGateway gateway = new FloorTestGateway((api, body) ->
            api.endsWith("searchPendingTaskList") ? new JSONObject(Map.of("total", 1, "jmTaskListItems", new JSONArray(List.of(
                    new JSONObject(Map.of("taskId", 1001, "taskTitle", "店铺装修方案审批", "status", 0,
                            "statusText", "处理中", "needHandle", true, "nodes", new JSONArray())))))) : null);

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void listsPendingTasksAndOpensOne() {
        gateway.start();
        // the app's start hands the application to its modules (AppDelegate), the task module's among them
        JmAppProxy.mInstance.initStep2();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MutualRouter.open(host, "openTaskFlowList");
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(JMTaskFlowActivity.class.getName(), link.getComponent().getClassName());
        JMTaskFlowActivity flow = Robolectric.buildActivity(JMTaskFlowActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = flow.findViewById(R.id.recyclerView);
        TaskListAdapter adapter = (TaskListAdapter) list.getAdapter();
        gateway.waitUntil(() -> adapter.getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("店铺装修方案审批", ((TextView) row.itemView.findViewById(R.id.title_text)).getText().toString());
        assertEquals("待处理", ((TextView) row.itemView.findViewById(R.id.status_text)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(JMTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("taskId", 0));
    }

    private static JSONArray tasks(int from, int to) {
        JSONArray tasks = new JSONArray();
        for (int id = from; id <= to; id++) {
            tasks.put(new JSONObject(Map.of("taskId", id, "taskTitle", "任务" + id, "status", 0,
                    "statusText", "处理中", "needHandle", true, "nodes", new JSONArray())));
        }
        return tasks;
    }

    @Test
    public void aLoadedPageIsNotAddedAgainWhenTheListIsShownAgain() {
        FloorTestGateway pages = new FloorTestGateway((api, body) -> !api.endsWith("searchPendingTaskList") ? null
                : new JSONObject(Map.of("total", 17, "jmTaskListItems",
                        body.matches("(?s).*\"page\":1[,}].*") ? tasks(1, 15) : tasks(16, 17))));
        pages.start();
        try {
            JMTaskFlowActivity flow = Robolectric.buildActivity(JMTaskFlowActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), JMTaskFlowActivity.class)).setup().get();
            RecyclerView list = flow.findViewById(R.id.recyclerView);
            TaskListAdapter adapter = (TaskListAdapter) list.getAdapter();
            pages.waitUntil(() -> adapter.getData().size() == 15);
            adapter.getLoadMoreModule().loadMoreToLoading();
            pages.waitUntil(() -> adapter.getData().size() == 17);
            assertEquals(17, adapter.getData().size());

            // the list's view is made again while the list stays, as when it is detached and attached again
            Fragment tasks = flow.getSupportFragmentManager().getFragments().get(0);
            flow.getSupportFragmentManager().beginTransaction().detach(tasks).commitNow();
            flow.getSupportFragmentManager().beginTransaction().attach(tasks).commitNow();
            assertEquals(17, adapter.getData().size());
        } finally {
            pages.stop();
        }
    }

    @Test
    public void aJumpInTheListReportsOnlyTheRowsThatComeIntoView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        // the task list's exposure tracker: rows 0 to 9 show, then the list jumps to row 50 (rows 41 to 50 show)
        List<Integer> shown = new ArrayList<>();
        ListScrollTracker tracker = new ListScrollTracker();
        tracker.setListener(new ListScrollTracker.VisibilityListener() {
            @Override
            public void onItemShown(int position) {
                shown.add(position);
            }

            @Override
            public void onItemHidden(int position) {
            }
        });
        tracker.bindRecyclerView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
        list.scrollToPosition(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 10; i++) expected.add(i);
        for (int i = 41; i <= 50; i++) expected.add(i);
        assertEquals(expected, shown);
    }
}
