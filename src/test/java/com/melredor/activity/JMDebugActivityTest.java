package com.melredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.SwitchView;
import com.melredor.R;
import com.melredor.fragment.JmMutualDebugFragment;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.entity.DebugDragItem;
import com.meltatix.net.http.DebugSdkVip;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug screen as the environment tool's "调试页面" item opens it (route /MelreDor/JMDebugActivity):
 * its list of debug entries; the SDK VIP switch turns on the capture VIP that the HTTP DNS reads;
 * the mutual-protocol row opens the protocol tree, which lists a registered module and its link.
 */
@RunWith(RobolectricTestRunner.class)
public class JMDebugActivityTest {

    private static List<String> texts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 40000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void listsTheEntriesTogglesTheVipSwitchAndOpensTheProtocolTree() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugDragItem().execClick(new View(from));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(JMDebugActivity.class.getName(), intent.getComponent().getClassName());

        JMDebugActivity page = Robolectric.buildActivity(JMDebugActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.debug_list);
        List<String> rows = texts(list, R.id.setting_name);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("手机基本信息", rows.get(0));
        assertEquals("SDK抓包VIP(DNS换IP)", rows.get(12));

        SwitchView vip = list.getChildAt(12).findViewById(R.id.main_button);
        assertEquals(View.VISIBLE, vip.getVisibility());
        vip.performClick();
        assertTrue(vip.isOpened());
        assertTrue(DebugSdkVip.isEnabled());

        // the registry is one per process, and each earlier app start added its modules again: this
        // test's module goes to a registry of its own, and the earlier one comes back after
        Object earlier = swapRegistry(null);
        try {
            MutualNodeGroup group = new MutualNodeGroup("settingsDebug");
            group.addChild(MutualLinkNode.ofProcessor("settingsDebugApi"));
            MutualRegistry.register(group);
            list.getChildAt(rows.indexOf("互通协议调试")).performClick();
            Intent tree = shadowOf(page).getNextStartedActivity();
            assertEquals(JMSimpleFragmentActivity.class.getName(), tree.getComponent().getClassName());
            assertEquals(JmMutualDebugFragment.class.getName(), tree.getStringExtra("clz"));

            JMSimpleFragmentActivity host = Robolectric.buildActivity(JMSimpleFragmentActivity.class, tree).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> nodes = texts(host.findViewById(R.id.rv_user_debug_list), R.id.tv_name);
            int module = nodes.indexOf("settingsDebug模块");
            assertTrue(nodes.toString(), module >= 0);
            assertTrue(nodes.toString(), nodes.get(module + 1).endsWith("settingsDebugApi"));
        } finally {
            swapRegistry(earlier);
        }
    }

    private static Object swapRegistry(Object registry) throws Exception {
        java.lang.reflect.Field field = MutualRegistry.class.getDeclaredField("instance");
        field.setAccessible(true);
        Object before = field.get(null);
        field.set(null, registry);
        return before;
    }
}
