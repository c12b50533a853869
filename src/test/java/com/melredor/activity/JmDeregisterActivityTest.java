package com.melredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.jm.memodule.R;
import com.jm.ui.components.DialogCallback;
import com.jm.ui.components.JmDialogView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The view-based deregister screen shows the JD account's entry as the server says; the JM entry's
 * notice, once agreed, and the second confirmation send the close to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JmDeregisterActivityTest {
    private static final String CLOSE = "dsm.jm.user.service.AccountManageProvider.accountClose";
    private final FloorTestGateway gateway = new FloorTestGateway((api, body) ->
            api.endsWith("AccountCloseDisplay") ? new JSONObject(Collections.singletonMap("displayJDAccountClose", true)) : "true");

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void showsTheJdEntryAndSendsTheCloseOnceConfirmed() throws Exception {
        gateway.start();
        JmDeregisterActivity page = Robolectric.buildActivity(JmDeregisterActivity.class).setup().get();
        View jd = page.findViewById(R.id.firstLayout);
        gateway.waitUntil(() -> jd.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, jd.getVisibility());

        page.findViewById(R.id.secondLayout).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        View confirm = notice.findViewById(R.id.tvConfirm);
        assertTrue(!confirm.isEnabled());
        ((CheckBox) notice.findViewById(R.id.checkBox)).setChecked(true);
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        JmDialogView again = (JmDialogView) ShadowDialog.getLatestDialog();
        java.lang.reflect.Field listener = JmDialogView.class.getDeclaredField("wrapperListener");
        listener.setAccessible(true);
        ((DialogCallback) listener.get(again)).onConfirm(again);
        gateway.waitUntil(() -> gateway.getCalls().stream().anyMatch(c -> c.getFirst().equals(CLOSE)));
        assertTrue(gateway.getCalls().stream().anyMatch(c -> c.getFirst().equals(CLOSE)));
    }
}
