package com.jd.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jd.jmworkstation.R;
import com.jd.scan.bean.ScanHistoryDataBean;
import com.jd.scan.history.ScanHistoryActivity;
import com.jd.scan.text.ScanTxtEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import scanutil.ScanHistoryHelper;

/** The scan result text screen and the scan history screen, opened as the scanner opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static ScanHistoryDataBean record(String content, long time) {
        ScanHistoryDataBean bean = new ScanHistoryDataBean();
        bean.setContentMsg(content);
        bean.setTitle("文本");
        bean.setType(ScanHistoryDataBean.SCAN_TYPE_TXT);
        bean.setTime(time);
        return bean;
    }

    /** The activity that opens the scan screens (the scanner, in the app). */
    private FragmentActivity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void textScreenShowsAndCopiesTheResult() {
        FragmentActivity caller = caller();
        ScanTxtEditActivity.actionStart(caller, "6901234567892");
        Intent started = shadowOf(caller).getNextStartedActivity();
        ScanTxtEditActivity activity = Robolectric.buildActivity(ScanTxtEditActivity.class, started).setup().get();

        TextView result = activity.findViewById(R.id.result_text);
        assertEquals("6901234567892", result.getText().toString());
        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6901234567892", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void historyScreenListsNewestFirstOpensAndDeletes() {
        List<ScanHistoryDataBean> saved = new ArrayList<>();
        saved.add(record("older", 1000L));
        saved.add(record("newer", 2000L));
        ScanHistoryHelper.saveHistory(app, saved);

        FragmentActivity caller = caller();
        ScanHistoryActivity.actionStart(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<ScanHistoryActivity> controller = Robolectric.buildActivity(ScanHistoryActivity.class, started).setup();
        ScanHistoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.scan_history_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        View first = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(first);
        assertEquals("newer", ((TextView) first.findViewById(R.id.scan_history_item_content)).getText().toString());
        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanTxtEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("newer", opened.getStringExtra(ScanTxtEditActivity.TXT_RESULT_KEY));

        first.findViewById(R.id.scan_history_item_delete).performClick();
        controller.pause().stop();
        List<ScanHistoryDataBean> left = ScanHistoryHelper.loadHistory(app);
        assertEquals(1, left.size());
        assertEquals("older", left.get(0).getContentMsg());
    }

    @Test
    public void clearingAllEmptiesTheSavedHistory() {
        List<ScanHistoryDataBean> saved = new ArrayList<>();
        saved.add(record("https://example.com/item", 1000L));
        ScanHistoryHelper.saveHistory(app, saved);
        ActivityController<ScanHistoryActivity> controller = Robolectric.buildActivity(ScanHistoryActivity.class).setup();
        ScanHistoryActivity activity = controller.get();

        activity.findViewById(R.id.scan_history_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.jd_dialog_title)).getText().toString());
        Button clearAll = dialog.findViewById(R.id.jd_dialog_pos_button);
        assertEquals("全部清空", clearAll.getText().toString());
        clearAll.performClick();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.scan_history_recyclerview)).getAdapter().getItemCount());
        assertEquals(-10066330, ((TextView) activity.findViewById(R.id.scan_history_clear)).getCurrentTextColor());
        controller.pause().stop();
        assertTrue(ScanHistoryHelper.loadHistory(app).isEmpty());
    }

    @Test
    public void theClickedFirstRowGetsANewScanTime() {
        List<ScanHistoryDataBean> saved = new ArrayList<>();
        saved.add(record("only", 1000L));
        ScanHistoryHelper.saveHistory(app, saved);
        ActivityController<ScanHistoryActivity> controller = Robolectric.buildActivity(ScanHistoryActivity.class).setup();
        ScanHistoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.scan_history_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getLayoutManager().findViewByPosition(0).performClick();
        activity.arrangeMentList();
        controller.pause().stop();

        assertTrue(ScanHistoryHelper.loadHistory(app).get(0).getTime() > 1000L);
    }
}
