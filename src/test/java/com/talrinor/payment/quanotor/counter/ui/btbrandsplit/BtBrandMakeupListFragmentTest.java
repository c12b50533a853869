package com.talrinor.payment.quanotor.counter.ui.btbrandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The BT pages' vocation list on the cashier's page stack (the browser screen hosts it, as its BT
 * openers are still held): a disabled option is refused, an enabled one closes the page, reaches
 * the opener and becomes the options' chosen one (which the BT upgrade submits).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BtBrandMakeupListFragmentTest {
    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocalPayConfig.JDPTypeOptionItem option(String json) {
        return LocalPayConfig.JDPTypeOptionItem.from(new Gson().fromJson(json, CPPayConfig.JDPTypeOptionItem.class));
    }

    @Test
    public void enabledOptionIsChosenAndDisabledOneRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/index.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<LocalPayConfig.JDPTypeOptionItem> options = new ArrayList<>();
        options.add(option("{\"value\":\"01\",\"text\":\"企业职员\",\"defaultSelected\":true}"));
        options.add(option("{\"value\":\"02\",\"text\":\"学生\",\"disable\":true,\"disableTips\":\"暂不支持\"}"));
        options.add(option("{\"value\":\"03\",\"text\":\"自由职业\"}"));
        List<String> heard = new ArrayList<>();
        BtBrandMakeupListFragment.startNew(-1, activity, "请选择职业类型", options, new BtBrandMakeupListFragment.Callback() {
            @Override
            public void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem item) {
                heard.add(item.getValue());
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        }, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseFragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BtBrandMakeupListFragment).map(f -> (BaseFragment) f).findFirst().get();
        ListView list = page.getView().findViewById(R.id.jdpay_option_list);
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isAdded());
        assertTrue(heard.isEmpty());

        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.isAdded());
        assertEquals(List.of("03"), heard);
        assertTrue(options.get(2).isDefaultSelected());
        assertFalse(options.get(0).isDefaultSelected());
    }
}
