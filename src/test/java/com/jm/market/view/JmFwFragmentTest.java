package com.jm.market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.EntityStateManager;
import com.jm.market.JmFwModule;
import com.jm.market.R;
import com.jm.market.entity.FloorItem;
import com.jm.market.view.sub.JmDiscoveryFloor;
import com.jm.market.view.sub.NoteFloor.JmNoteFloor;
import com.jm.market.view.sub.activityFloor.JmActivityFloor;
import com.jm.market.view.sub.areaFloor.JmAreaFloor;
import com.jm.web.WebMutualSetup;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The service market tab (服务): the market module puts it on the signed-in home's bar with the
 * route of the market page, which shows the floors the server lists, each filled from its own
 * call; an entry's link opens through the app's mutual links.
 */
@RunWith(RobolectricTestRunner.class)
public class JmFwFragmentTest {
    private final FloorTestGateway gateway = new FloorTestGateway((api, body) -> answer(api, body));
    private JSONArray floorsAnswered;
    private int discoveryPages = 1;
    private int noteEntries = 2;

    private static JSONObject entry(String title) throws Exception {
        return new JSONObject().put("code", title).put("title", title).put("content", title + "说明").put("imageUrl", "")
                .put("api", "openUrl").put("params", "{\"url\":\"http://127.0.0.1/market/" + title.length() + "\"}");
    }

    private static JSONObject service(int i) throws Exception {
        return new JSONObject().put("serviceCode", "FW_" + i).put("serviceName", "服务" + i).put("price", i + ".00")
                .put("score", "4.9").put("userCount", String.valueOf(10 * i)).put("iconUrlList", new JSONArray())
                .put("serviceLogo", "").put("logoType", 0).put("api", "openUrl").put("params", "{}");
    }

    private Object answer(String api, String body) {
        try {
            switch (api.substring(api.lastIndexOf('.') + 1)) {
                case "queryFloorInfo":
                    if (floorsAnswered != null) return floorsAnswered;
                    JSONArray floors = new JSONArray();
                    for (String code : new String[]{"serviceActivityFloor", "serviceActivityNoteFloor", "unknownFloor",
                            "serviceDiscoveryFloor"}) {
                        floors.put(new JSONObject().put("floorCode", code).put("floorName", code + "名"));
                    }
                    return floors;
                case "querySearchFloorContent":
                    return new JSONObject().put("hintText", "搜索服务、插件").put("api", "searchMain").put("params", "{}");
                case "queryActivityFloorContent":
                    return new JSONArray().put(entry("限时折扣")).put(entry("新品试用")).put(entry("拼团"));
                case "queryNoteFloorContent":
                    JSONArray notes = new JSONArray();
                    String[] titles = {"客服外包上新", "装修模板更新", "店铺诊断"};
                    for (int i = 0; i < noteEntries; i++) notes.put(entry(titles[i]));
                    return new JSONObject().put("noteFloorContents", notes).put("contentLists", notes);
                case "queryDiscoveryFloorContent":
                    JSONObject page = new JSONObject(body).getJSONObject("param").getJSONObject("page");
                    JSONArray list = new JSONArray();
                    // with more pages than services, the pages after the first come back empty
                    if (discoveryPages == 1 || page.getInt("currentPage") == 1) {
                        for (int i = 1; i <= 3; i++) list.put(service(i));
                    }
                    return new JSONObject().put("serviceFloorContentList", list).put("pageResult", new JSONObject()
                            .put("pageSize", page.getInt("pageSize")).put("currentPage", page.getInt("currentPage"))
                            .put("totalPage", discoveryPages).put("totalCount", 3));
                default:
                    return null;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Before
    public void setUp() {
        gateway.start();
    }

    @After
    public void tearDown() {
        EntityStateManager.getInstance().removeTab("jm_service");
        gateway.stop();
    }

    @Test
    public void serviceTabShowsTheServersFloorsWhoseEntriesOpen() {
        Application app = RuntimeEnvironment.getApplication();
        new JmFwModule().onCreate(app);
        WebMutualSetup.Registrar.registerWebviewHandlers();
        String route = EntityStateManager.getInstance().getTab("jm_service").getLabel();
        SupportFragment page = Router.getServiceByUri(SupportFragment.class, route);
        assertTrue(String.valueOf(page), page instanceof JmFwFragment);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        gateway.waitUntil(() -> {
            RecyclerView discovery = root.findViewById(R.id.rv_container);
            TextView note = root.findViewById(R.id.title_two);
            return discovery != null && discovery.getAdapter() != null && discovery.getAdapter().getItemCount() == 3
                    && note != null && "装修模板更新".contentEquals(note.getText());
        });

        assertEquals("搜索服务、插件", ((TextView) root.findViewById(R.id.tv_search)).getText().toString());
        // three floors: the unknown floor code has none
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_root).getVisibility());
        assertNotNull(root.findViewById(R.id.jm_floor_note));
        assertEquals(null, root.findViewById(R.id.jm_floor_area));
        RecyclerView activities = root.findViewById(R.id.jm_floor_activity).findViewById(R.id.recyclerview);
        assertEquals(3, activities.getAdapter().getItemCount());
        assertEquals("服务1", ((TextView) ((RecyclerView) root.findViewById(R.id.rv_container)).getChildAt(0)
                .findViewById(R.id.tv_tab_name)).getText().toString());

        activities.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertNotNull(web);
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("http://127.0.0.1/market/4"));

        // a floor that shows its content keeps it when a later load fails; an emptied floor is hidden
        JmFwFloorBase<?> floor = (JmFwFloorBase<?>) page.getChildFragmentManager().findFragmentById(R.id.jm_floor_activity);
        floor.setStatus(-2);
        assertEquals(1, floor.getStatus());
        floor.reset();
        assertEquals(-1, floor.getStatus());
        assertEquals(View.GONE, root.findViewById(R.id.jm_floor_activity).getVisibility());
    }

    @Test
    public void anEmptyLaterDiscoveryPageKeepsTheServicesShown() {
        discoveryPages = 2;
        JmFwFragment page = new JmFwFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        gateway.waitUntil(() -> {
            RecyclerView discovery = root.findViewById(R.id.rv_container);
            return discovery != null && discovery.getAdapter() != null && discovery.getAdapter().getItemCount() == 3;
        });
        JmFwFloorBase<?> floor = (JmFwFloorBase<?>) page.getChildFragmentManager().findFragmentById(R.id.jm_floor_discovery);
        assertEquals(1, floor.getStatus());

        // scrolling to the bottom asks for page 2, which has nothing more
        floor.loadMore();
        gateway.waitUntil(() -> root.findViewById(R.id.tv_error_btn).getVisibility() == View.VISIBLE);

        assertTrue(String.valueOf(gateway.getCalls()), gateway.getCalls().stream().anyMatch(call -> call.getFirst()
                .endsWith("queryDiscoveryFloorContent") && call.getSecond().contains("\"pageSize\":10,\"currentPage\":2")));
        assertEquals(1, floor.getStatus());
        assertEquals(View.VISIBLE, root.findViewById(R.id.jm_floor_discovery).getVisibility());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_container)).getAdapter().getItemCount());
    }

    private static FloorItem floorItem(String code, int viewId, FloorItem.FloorFactory factory) {
        FloorItem item = new FloorItem();
        item.code = code;
        item.name = code + "名";
        item.viewId = viewId;
        item.factory = factory;
        return item;
    }

    @Test
    public void aRefreshWithOneFloorMoreShowsTheNewFloor() {
        JmFwFragment page = new JmFwFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        gateway.waitUntil(() -> root.findViewById(R.id.jm_floor_discovery) != null);
        assertEquals(null, root.findViewById(R.id.jm_floor_area));

        // the server now lists the area floor as well
        page.onFloorInfoReturn(true, Arrays.asList(
                floorItem("serviceActivityFloor", R.id.jm_floor_activity, (code, name) -> new JmActivityFloor()),
                floorItem("serviceActivityNoteFloor", R.id.jm_floor_note, (code, name) -> new JmNoteFloor()),
                floorItem("serviceAreaFloor", R.id.jm_floor_area, (code, name) -> new JmAreaFloor()),
                floorItem("serviceDiscoveryFloor", R.id.jm_floor_discovery, (code, name) -> new JmDiscoveryFloor())), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(root.findViewById(R.id.jm_floor_area));
        assertNotNull(page.getChildFragmentManager().findFragmentById(R.id.jm_floor_area));
    }

    @Test
    public void aNoteFloorThatHadOneTopicShowsThreeAfterARefresh() {
        noteEntries = 1;
        JmFwFragment page = new JmFwFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        gateway.waitUntil(() -> {
            TextView title = root.findViewById(R.id.title_one);
            // an earlier case's kept answer (two topics) may show first, until the server's comes
            return title != null && "客服外包上新".contentEquals(title.getText())
                    && root.findViewById(R.id.second_item_group).getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, root.findViewById(R.id.second_item_group).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.third_item_group).getVisibility());

        noteEntries = 3;
        JmFwFloorBase<?> floor = (JmFwFloorBase<?>) page.getChildFragmentManager().findFragmentById(R.id.jm_floor_note);
        floor.refresh();
        gateway.waitUntil(() -> "店铺诊断".contentEquals(((TextView) root.findViewById(R.id.title_three)).getText()));

        assertEquals("店铺诊断", ((TextView) root.findViewById(R.id.title_three)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.second_item_group).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.third_item_group).getVisibility());
    }

    @Test
    public void noFloorsFromTheServerShowsTheEmptyPage() {
        floorsAnswered = new JSONArray();
        JmFwFragment page = new JmFwFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        gateway.waitUntil(() -> root.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_root).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_loading).getVisibility());
    }
}
