package com.jm.message.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.message.R;
import com.jm.message.adapter.JMMessageOrderAdapter;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageOrderListResponse;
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
 * A category's order messages as a page in the fragment host: the stand-in server's first ten;
 * 全部已读 marks the category's messages read there and the page reloads them read.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMessageOrderFragmentTest {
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

    private static boolean allRead(RecyclerView list) {
        for (JMMultiItem<MessageOrderListResponse.MessageInfoData> item : ((JMMessageOrderAdapter) list.getAdapter()).getData()) {
            if (item.getItemObj().getRead() != 1) return false;
        }
        return true;
    }

    @Test
    public void showsTheCategorysMessagesAndMarksThemRead() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JMMessageOrderFragment.class.getName()).putExtra("categoryNew", "order");
        controller = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_list);
        await(() -> !((JMMessageOrderAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals(10, ((JMMessageOrderAdapter) list.getAdapter()).getData().size());
        assertTrue(!allRead(list));

        controller.get().findViewById(R.id.count_text).performClick();
        await(() -> allRead(list));
        assertTrue(allRead(list));
        assertEquals(10, ((JMMessageOrderAdapter) list.getAdapter()).getData().size());
    }
}
