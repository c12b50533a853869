package com.jm.dd.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat's report page: confirm waits a second, says the report waits for the platform's check
 * and closes; close leaves at once.
 */
@RunWith(RobolectricTestRunner.class)
public class IMReportActivityTest {

    @Test
    public void confirmReportsAndClosesAfterASecond() {
        IMReportActivity page = Robolectric.buildActivity(IMReportActivity.class).setup().get();

        page.findViewById(R.id.jimi_report_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("still open while the report is sent", page.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(page.isFinishing());
        TextView text = ShadowToast.getLatestToast().getView()
                .findViewById(com.jd.jmworkstation.R.id.jm_common_toast_layout_text);
        assertEquals(page.getString(R.string.im_tip_reported_wait_confirm), text.getText().toString());

        IMReportActivity again = Robolectric.buildActivity(IMReportActivity.class).setup().get();
        again.findViewById(R.id.jimi_report_close_btn).performClick();
        assertTrue("close leaves at once", again.isFinishing());
    }
}
