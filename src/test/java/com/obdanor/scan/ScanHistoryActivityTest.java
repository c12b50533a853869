package com.obdanor.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.jd.jmworkstation.activity.CaptureResultActivity;
import com.jd.obdanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan history lists what the scanner stored under its key, newest first, and opens a row's result. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryActivityTest {

    private static ScanHistoryActivity start(Intent intent) {
        ScanHistoryActivity activity = Robolectric.buildActivity(ScanHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsStoredScansNewestFirstAndOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ScanUtil.INSTANCE.addHistory(app, new ScanResult(true, "https://example.com/a", HmsScanBase.QRCODE_SCAN_TYPE, HmsScan.URL_FORM, now - 60_000L), "homeScan");
        ScanUtil.INSTANCE.addHistory(app, new ScanResult(true, "6901234567892", HmsScanBase.EAN13_SCAN_TYPE, HmsScan.ARTICLE_NUMBER_FORM, now), "homeScan");

        ScanHistoryActivity activity = start(new Intent(app, ScanHistoryActivity.class).putExtra("historyKey", "homeScan"));

        RecyclerView list = activity.findViewById(R.id.historyList);
        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0);
        assertEquals("产品信息", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("6901234567892", ((TextView) newest.findViewById(R.id.tv_desc)).getText().toString());
        View older = list.getChildAt(1);
        assertEquals("URL链接", ((TextView) older.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.getClearBtn().getVisibility());

        older.findViewById(R.id.ll_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/a", next.getStringExtra("result"));
    }

    @Test
    public void closesWithoutHistoryKey() {
        ScanHistoryActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ScanHistoryActivity.class));
        assertTrue(activity.isFinishing());
    }
}
