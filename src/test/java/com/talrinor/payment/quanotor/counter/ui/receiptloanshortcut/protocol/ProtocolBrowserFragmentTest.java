package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * The BT pages' protocol page on the cashier's page stack (the browser screen hosts it, as its BT
 * openers are still held): agreeing tells the opener, and the page closes unless the opener keeps it
 * (the BT quick bind keeps it open until its SMS page is up).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolBrowserFragmentTest {
    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProtocolBrowserFragment open(BrowserActivity activity, boolean keep, int[] agreed) {
        ProtocolBrowserFragment page = ProtocolBrowserFragment.create(-1, activity, false,
                "https://protocol.invalid/bt.html", true, () -> {
                    agreed[0]++;
                    return keep;
                });
        page.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void agreeTellsTheOpenerAndClosesUnlessTheOpenerKeepsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/index.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        int[] agreed = {0};
        ProtocolBrowserFragment kept = open(activity, true, agreed);
        assertTrue(kept.isAdded());
        kept.getView().findViewById(R.id.jdpay_protocol_browser_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, agreed[0]);
        assertTrue(kept.isAdded());
        kept.back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ProtocolBrowserFragment closing = open(activity, false, agreed);
        closing.getView().findViewById(R.id.jdpay_protocol_browser_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, agreed[0]);
        assertFalse(closing.isAdded());
    }
}
