package com.melredor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.melredor.R;
import com.melredor.activity.JMDebugActivity;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The config tree as the debug page's 配置信息 row opens it: each received config module, its groups
 * (collapsed), and a group's keys with their values once it is tapped open.
 */
@RunWith(RobolectricTestRunner.class)
public class JmCfgDebugFragmentTest {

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
    public void theConfigRowListsTheModulesAndOpensAGroup() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Map<String, Map<String, Map<String, String>>> before = JDMobileConfig.getInstance().getAllConfig();
        try {
            JDMobileConfig.getInstance().onConfigReceived(
                    "{\"cfgDebugModule\":{\"cfgGroup\":{\"k1\":\"v1\",\"k2\":\"v2\"}}}");
            JMDebugActivity debug = Robolectric.buildActivity(JMDebugActivity.class).setup().get();
            RecyclerView rows = debug.findViewById(R.id.debug_list);
            List<String> names = texts(rows, R.id.setting_name);
            rows.getChildAt(names.indexOf("配置信息")).performClick();
            Intent intent = shadowOf(debug).getNextStartedActivity();
            assertEquals(JMSimpleFragmentActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(JmCfgDebugFragment.class.getName(), intent.getStringExtra("clz"));

            JMSimpleFragmentActivity host = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView tree = host.findViewById(R.id.rv_user_debug_list);
            List<String> nodes = texts(tree, R.id.tv_name);
            assertEquals(nodes.toString(), 2, nodes.size());
            assertEquals("=>cfgDebugModule", nodes.get(0).trim());
            assertEquals("=>cfgGroup", nodes.get(1).trim());

            tree.getChildAt(1).performClick();
            nodes = texts(tree, R.id.tv_name);
            assertEquals(nodes.toString(), 4, nodes.size());
            assertTrue(nodes.toString(), nodes.contains("=>k1  : v1") || nodes.contains("=>k1 : v1"));
        } finally {
            JDMobileConfig.getInstance().onConfigReceived(new JSONObject((Map) before).toString());
        }
    }

    @Test
    public void theHostShowsItsPageAgainWhenRecreated() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JmCfgDebugFragment.class.getName());
        ActivityController<JMSimpleFragmentActivity> host =
                Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.get().findViewById(R.id.rv_user_debug_list));
        host.pause().stop().destroy();
    }
}
