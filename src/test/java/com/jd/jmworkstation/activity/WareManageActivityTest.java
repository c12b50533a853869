package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ware entry screen: each row opens the ware list of its kind, with the plugin credentials. */
@RunWith(RobolectricTestRunner.class)
public class WareManageActivityTest {
    private ActivityController<WareManageActivity> controller;

    @Test
    public void rowsOpenTheWareListOfTheirKind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WareManageActivity.class)
                .putExtra("plugin_token", "tok");
        controller = Robolectric.buildActivity(WareManageActivity.class, intent).setup();
        WareManageActivity page = controller.get();
        assertEquals("商品管理", ((TextView) page.findViewById(R.id.toptext)).getText().toString());

        page.findViewById(R.id.Rel_ware_onSales).performClick();
        Intent onSale = shadowOf(page).getNextStartedActivity();
        assertEquals(WareListActivity.class.getName(), onSale.getComponent().getClassName());
        assertTrue(onSale.getBooleanExtra("isOnsales", false));
        assertEquals("tok", onSale.getStringExtra("plugin_token"));

        page.findViewById(R.id.Rel_ware_waitSales).performClick();
        assertFalse(shadowOf(page).getNextStartedActivity().getBooleanExtra("isOnsales", true));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
