package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.message.R;
import com.jm.message.adapter.JMMessageOrderAdapterNew;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageOrderListResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * A category's order messages of one type, started with the extras its route takes: the stand-in
 * server's messages as rows and their unread count in the title; 全部已读 marks them read there.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMessageOrderDetailActivityNewTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();
    private ActivityController<JMMessageOrderDetailActivityNew> controller;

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
    public void showsTheTypesMessagesAndMarksThemRead() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMMessageOrderDetailActivityNew.class)
                .putExtra("categoryNew", "order").putExtra("categoryName", "订单消息").putExtra("msgType", 1001);
        controller = Robolectric.buildActivity(JMMessageOrderDetailActivityNew.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.order_list);
        await(() -> !((JMMessageOrderAdapterNew) list.getAdapter()).getData().isEmpty());
        assertEquals(7, ((JMMessageOrderAdapterNew) list.getAdapter()).getData().size());
        assertEquals("订单消息(3)", title(controller.get().getWindow().getDecorView()));

        controller.get().findViewById(R.id.status_text).performClick();
        await(() -> allRead(list));
        assertTrue(allRead(list));
        assertEquals(7, ((JMMessageOrderAdapterNew) list.getAdapter()).getData().size());
        assertEquals("订单消息", title(controller.get().getWindow().getDecorView()));
    }

    @Test
    public void withoutACategoryNameTheTitleCountsUnderTheFallbackLabel() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMMessageOrderDetailActivityNew.class)
                .putExtra("categoryNew", "order").putExtra("msgType", 1001);
        controller = Robolectric.buildActivity(JMMessageOrderDetailActivityNew.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.order_list);
        await(() -> !((JMMessageOrderAdapterNew) list.getAdapter()).getData().isEmpty());
        assertEquals("消息(3)", title(controller.get().getWindow().getDecorView(), "(3)"));
    }

    /** The navigation bar's title: the text that starts with the category's name. */
    private static String title(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("订单消息")) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = title(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The text that ends with the given count. */
    private static String title(View view, String count) {
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(count)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = title(((ViewGroup) view).getChildAt(i), count);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static boolean allRead(RecyclerView list) {
        for (JMMultiItem<MessageOrderListResponse.MessageInfoData> item : ((JMMessageOrderAdapterNew) list.getAdapter()).getData()) {
            if (item.getItemObj().getRead() != 1) return false;
        }
        return true;
    }
}
