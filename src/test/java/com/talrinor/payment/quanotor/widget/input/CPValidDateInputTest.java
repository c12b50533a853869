package com.talrinor.payment.quanotor.widget.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.widget.picker.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;
import java.util.Locale;

/**
 * A card's valid date is picked on the year-month picker and shown as MM/YY; a month before the
 * current one is not valid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CPValidDateInputTest {

    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void picksTheDateOnTheWheelsAndChecksItIsNotPast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        CPValidDateInput input = new CPValidDateInput(activity, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(input);
        final int[] picked = new int[2];
        input.bindAction(-1, -1, new CPValidDateInput.ChangeListener() {
            @Override
            public void onDateChange(int year, int month) {
                picked[0] = year;
                picked[1] = month;
            }

            @Override
            public void onCancel() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;

        // Two years on, in March.
        input.showAction();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView year = activity.findViewById(R.id.year);
        WheelView month = activity.findViewById(R.id.month);
        assertNotNull(year);
        year.setCurrentItem(2);
        month.setCurrentItem(2);
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(thisYear + 2, picked[0]);
        assertEquals(3, picked[1]);
        assertEquals("03", input.getMonth());
        assertEquals(String.format(Locale.US, "%02d", (thisYear + 2) % 100), input.getYear());
        assertEquals("03/" + input.getYear(), input.getText());
        assertEquals(true, input.verify());

        // January of this year is past unless this is January.
        input.showAction();
        shadowOf(Looper.getMainLooper()).idle();
        ((WheelView) activity.findViewById(R.id.year)).setCurrentItem(0);
        ((WheelView) activity.findViewById(R.id.month)).setCurrentItem(0);
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(thisYear, picked[0]);
        assertEquals(1, picked[1]);
        assertEquals(thisMonth == 1, input.verify());
    }
}
