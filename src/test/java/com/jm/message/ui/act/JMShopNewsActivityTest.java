package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.message.R;
import com.meltatix.application.ApplicationHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The workbench's shop news card opens the shop news: the category shop_msg's messages from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JMShopNewsActivityTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();
    private ActivityController<JMShopNewsActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theCardsRouteListsTheShopNews() throws Exception {
        server.start();
        Router.buildPostcard(ApplicationHolder.currentApplication(), "/JmMessageModule/JMShopNewsActivity").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JMShopNewsActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(JMShopNewsActivity.class, started).setup();
        RecyclerView list = controller.get().findViewById(R.id.shop_news_container);
        long deadline = System.currentTimeMillis() + 10_000;
        String text = "";
        while (!text.contains("店铺评分周报已生成")) {
            assertTrue("timed out: " + text, System.currentTimeMillis() < deadline);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            StringBuilder seen = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                for (TextView t : texts(list.getChildAt(i))) seen.append(t.getText()).append('|');
            }
            text = seen.toString();
        }
    }

    static java.util.List<TextView> texts(android.view.View v) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }
}
