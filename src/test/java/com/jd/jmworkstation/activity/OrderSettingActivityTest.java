package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order settings, opened directly with a plugin's extras: the JD express row opens the
 * express info screen (open_from 1) and hands the plugin's credentials on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingActivityTest {

    @Test
    public void expressRowOpensTheInfoScreenWithThePluginExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSettingActivity.class);
        intent.putExtra("plugin_token", "tok");
        intent.putExtra("plugin_appkey", "key");
        intent.putExtra("plugin_secret", "sec");
        OrderSettingActivity page = Robolectric.buildActivity(OrderSettingActivity.class, intent).setup().get();
        assertEquals("订单设置", ((TextView) page.findViewById(R.id.toptext)).getText().toString());

        page.findViewById(R.id.jdInfoLayout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderSetJdInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("open_from", 0));
        assertEquals("tok", next.getStringExtra("plugin_token"));
        assertEquals("key", next.getStringExtra("plugin_appkey"));
        assertEquals("sec", next.getStringExtra("plugin_secret"));
    }
}
