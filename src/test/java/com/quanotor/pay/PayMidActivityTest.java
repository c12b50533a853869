package com.quanotor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay-with-the-app screen takes the calling app's order and, with no session to pay with, answers the failure once and closes. */
@RunWith(RobolectricTestRunner.class)
public class PayMidActivityTest {

    @Test
    public void orderWithoutSessionIsAnsweredAsFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMidActivity.class)
                .putExtra("MERCHANT", "m1").putExtra("ORDERID", "o1").putExtra("SIGNDATA", "s");
        PayMidActivity activity = Robolectric.buildActivity(PayMidActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"payStatus\":\"JDP_PAY_FAIL\"}",
                shadowOf(activity).getResultIntent().getStringExtra("jdpay_Result"));
    }
}
