package com.jd.jm.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdanor.scan.ScanHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router finds a screen by its @DorsaLiaUri path, from the table the build writes. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Activity from;

    @Before
    public void setUp() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pathOfAScreenInTheBuildOpensItWithItsExtras() {
        Bundle extras = new Bundle();
        extras.putString("historyKey", "homeScan");
        Router.buildPostcard(from, "/obdanor/ScanHistory").withExtras(extras).navigate();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ScanHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("homeScan", next.getStringExtra("historyKey"));
    }

    @Test
    public void unknownPathStartsNothing() {
        Router.buildPostcard(from, "/nowhere/Page").navigate();
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
