package com.talrinor.payment.quanotor.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * A card field's tip (the valid date's, as the pre-authorization page makes it) opens the tip
 * dialog on its own layout: the picture and the description show, the missing title stays hidden,
 * and OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TipDialogTest {

    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theValidDateTipShowsItsPictureAndTextAndOkClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        AbsInput.TipContent tip = new AbsInput.TipContent();
        tip.setImgId(R.drawable.jp_pay_icon_card_period);
        tip.setDescribeId(R.string.jp_pay_card_validity_tip);

        new TipDialog(activity, tip).show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.jdpay_tip_dialog_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.jdpay_tip_dialog_title).getVisibility());
        TextView desc = activity.findViewById(R.id.jdpay_tip_dialog_desc);
        assertEquals(activity.getString(R.string.jp_pay_card_validity_tip), desc.getText().toString());

        activity.findViewById(R.id.jdpay_tip_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.jdpay_tip_dialog_ok));
    }
}
