package com.jd.silk.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.facebook.soloader.SoLoader;
import app.context.AppContext;
import com.jd.silk.R;
import com.jd.silk.view.list.TNRecyclerView;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;
import jd.dd.waiter.v3.widgets.tn.richtext.manager.TNRichTextViewManager;
import jd.dd.waiter.v3.widgets.tn.richtext.view.TNModernRichTextView;

/**
 * The renderer's view managers as the registry hands them out: after the chat's Taro start, the chatting screen's
 * rich text component (registered as ChattingFragment does) is built for a template node that names its custom
 * code, a template box's click goes to the script under the event id the node gives, and the script's view command
 * on the box is answered to its callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TNViewManagerRegistryTest {

    @Test
    public void templateNodesBecomeViewsOfTheirManagers() throws Exception {
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        JdimTNModule.onCreate(app, false);
        TaroNative.INSTANCE.registerCustomViewManager(new TNRichTextViewManager(app, "shop_a"));

        List<Integer> events = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        TNContext context = new TNContext(app, new TNBridge() {
            @Override
            public void runEvent(int index, Object value, TNContext tnContext) {
                events.add(index);
            }

            @Override
            public void callEvent(TNContext tnContext, int callBackId, long blockContextId, Object... args) {
                answers.add(callBackId + "=" + args[0]);
            }
        });

        TNViewManager custom = TNViewManagerRegistry.getInstance().get(30);
        JSONObject richNode = new JSONObject()
                .put("2", new JSONArray("[[38, \"im-rich-text-view\"], [36, {\"html\": \"order shipped\"}]]"));
        View rich = custom.createView(7, context, custom.parseProps(7, context, richNode));
        assertTrue(rich instanceof TNModernRichTextView);
        assertEquals(7, rich.getTag(R.id.component_id));
        assertEquals("im-rich-text-view", rich.getTag(R.id.custom_code));
        assertTrue(((TNModernRichTextView) rich).getText().toString().contains("order shipped"));

        TNViewManager box = TNViewManagerRegistry.getInstance().get(0);
        JSONObject boxNode = new JSONObject().put("3", new JSONArray("[[9, 12]]"));
        View view = box.createView(8, context, box.parseProps(8, context, boxNode));
        assertTrue(view instanceof LayoutAwareViewGroup);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(12), events);

        // the script's view command goes through the box's command module: its shown children, answered to callback 5
        LayoutAwareViewGroup group = (LayoutAwareViewGroup) view;
        group.addView(new View(app));
        View gone = new View(app);
        gone.setVisibility(View.GONE);
        group.addView(gone);
        box.filterCommand(view, "getChildCount", context, new JSONArray("[5]"));
        assertEquals(List.of("5=1"), answers);

        // a second gone child at the end is not counted either
        View goneToo = new View(app);
        goneToo.setVisibility(View.GONE);
        group.addView(goneToo);
        box.filterCommand(view, "getChildCount", context, new JSONArray("[6]"));
        assertEquals(List.of("5=1", "6=1"), answers);
    }

    @Test
    public void aListShowsItsItemsAndAsksTheScriptForMore() throws Exception {
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        JdimTNModule.onCreate(app, false);

        List<String> asked = new ArrayList<>();
        TNContext context = new TNContext(app, new TNBridge() {
            @Override
            public void fetchRecyclerItems(int start, int end) {
                asked.add(start + ".." + end);
            }

            @Override
            public void callEvent(TNContext tnContext, int callBackId, long blockContextId, Object... args) {
                asked.add(callBackId + "=" + args[0]);
            }
        });

        // a vertical list of 5 items (2 built so far, 3 more at a time, from build id 2)
        TNViewManager manager = TNViewManagerRegistry.getInstance().get(10);
        JSONObject node = new JSONObject().put("2", new JSONArray("[[80, 1], [202, 5], [203, 3], [82, 2]]"));
        TNRecyclerView list = (TNRecyclerView) manager.createView(9, context, manager.parseProps(9, context, node));
        for (int i = 0; i < 2; i++) {
            View item = new View(app);
            item.setMinimumHeight(100);
            list.attachView(item, i);
        }
        list.updateScrollEnabled(true);
        assertEquals(List.of("2..3"), asked);

        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        assertEquals(2, list.getChildCount());

        manager.filterCommand(list, "getListItemVisible", context, new JSONArray("[4]"));
        assertEquals("4=" + new JSONObject("{\"firstVisible\":0,\"firstFullyVisible\":0,\"lastVisible\":1,"
                + "\"lastFullyVisible\":1}"), asked.get(1));
    }
}
