package com.weltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltetia.app.mall.bundle.jdrhsdk.fragment.SampleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The risk-handle sample screen shows its texts and hands the confirm tap to its listener. */
@RunWith(RobolectricTestRunner.class)
public class RiskSampleScreenTest {

    @Test
    public void sampleScreenShowsTextsAndConfirms() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SampleFragment fragment = new SampleFragment();
        fragment.setTitleText("Verify");
        fragment.setSubtitleText("Please confirm");
        final boolean[] confirmed = {false};
        fragment.setListener(() -> confirmed[0] = true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView title = fragment.getView().findViewById(com.jd.jmworkstation.R.id.title_text);
        assertEquals("Verify", title.getText().toString());
        Button confirm = fragment.getView().findViewById(com.jd.jmworkstation.R.id.confirm_button);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue(confirmed[0]);
    }
}
