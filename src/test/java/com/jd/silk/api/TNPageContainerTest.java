package com.jd.silk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's page container carries the page's messages: the host's subscription to an event hears what is
 * published under it (and nothing else), until it unsubscribes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TNPageContainerTest {
    private ActivityController<ComponentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void subscribersHearThePagesMessagesUntilTheyUnsubscribe() {
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        TNPageContainer page = TNPageContainer.Companion.createPageContainer(
                TNPageContainerConfig.Companion.createBuilder(controller.get()).attachPageName("chat").build());
        assertNotNull(page);
        List<String> heard = new ArrayList<>();
        ITNPageContainer.SubscriptionInfo info = page.subscribe("orderPaid",
                message -> heard.add(message.getMessageId() + "=" + message.getData()));
        assertNotNull(info);

        page.publishMessage("orderPaid", "1001");
        page.publishMessage("orderShipped", "1002");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("orderPaid=1001"), heard);

        page.unsubscribe(info);
        page.publishMessage("orderPaid", "1003");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("orderPaid=1001"), heard);
    }

    @Test
    public void aSubscriptionTakenAgainAfterUnsubscribingHearsTheMessages() {
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        TNPageContainer page = TNPageContainer.Companion.createPageContainer(
                TNPageContainerConfig.Companion.createBuilder(controller.get()).attachPageName("chat").build());
        assertNotNull(page);
        List<String> heard = new ArrayList<>();
        ITNPageContainer.SubscriptionInfo info = page.subscribe("orderPaid", message -> heard.add("first"));
        assertNotNull(info);
        page.unsubscribe(info);

        assertNotNull(page.subscribe("orderPaid",
                message -> heard.add(message.getMessageId() + "=" + message.getData())));
        page.publishMessage("orderPaid", "2001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("orderPaid=2001"), heard);
    }
}
