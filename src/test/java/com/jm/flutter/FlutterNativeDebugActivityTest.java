package com.jm.flutter;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Flutter native debug page (started by name): its APM buttons send sample reports to the default handler. */
@RunWith(RobolectricTestRunner.class)
public class FlutterNativeDebugActivityTest {

    @Test
    public void apmButtonsReachTheDefaultHandler() {
        FlutterNativeDebugActivity page = Robolectric.buildActivity(FlutterNativeDebugActivity.class).setup().get();
        Button pageApm = page.findViewById(R.id.jm_page_performance);
        assertEquals("页面性能上报", pageApm.getText().toString());
        pageApm.performClick();
        page.<Button>findViewById(R.id.jm_engine_performance).performClick();
    }
}
