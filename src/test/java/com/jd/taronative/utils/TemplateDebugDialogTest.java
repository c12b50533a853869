package com.jd.taronative.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.facebook.soloader.SoLoader;
import com.jd.silk.uimanager.SilkUIManager;
import com.jd.silk.view.TNRootView;
import com.jd.taronative.R;
import com.jd.taronative.api.TNContainerConfig;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ArrayBlockingQueue;

import app.context.AppContext;
import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * The template debug of a debug start (JdimTNModule turns the engine's template badge on): once a card's page
 * loaded, its root carries the badge; the badge opens the debug dialog naming the card's template, whose preview
 * data choice is kept for that template, and which closes on its close button.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TemplateDebugDialogTest {
    private ActivityController<ComponentActivity> controller;

    @After
    public void tearDown() {
        TaroNative.INSTANCE.setAddTag(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theBadgeOpensTheCardsDebugDialog() {
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        JdimTNModule.onCreate(app, true);
        TaroNative.INSTANCE.getController();
        // the debug start's switch (set again: the engine starts once per process)
        TaroNative.INSTANCE.setAddTag(true);
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();

        TNContainerConfig config = TNContainerConfig.createBuilder("chat", "tn_order_card", null,
                new WeakReference<>(activity)).build();
        TNContext card = TNContext.createContext(config, true, false, -1, false, 0, null);
        TNRootView root = new TNRootView(activity);
        card.setRootView(root);
        activity.setContentView(root);
        ArrayBlockingQueue<Runnable> beforeRoot = new ArrayBlockingQueue<>(20);
        card.getTNBridge().setUiManager(new SilkUIManager(card, root, beforeRoot));
        card.getTNBridge().executeCommands("[[\"createView\",1,0,{}],"
                + "[\"updateLayout\",1,{\"0\":0,\"1\":0,\"2\":300,\"3\":80}],[\"setRoot\",1],[\"onLoad\",1,true]]", null);
        beforeRoot.poll().run();
        shadowOf(Looper.getMainLooper()).idle();

        TextView badge = root.findViewById(R.id.tag_tn_render);
        assertEquals("TN楼层N", badge.getText().toString());
        badge.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String desc = ((TextView) dialog.findViewById(R.id.soar_tn_tv_base_desc)).getText().toString();
        assertTrue(desc, desc.contains("模版ID：tn_order_card@"));

        // the preview data is on until the dialog turns it off for this template
        CheckBox useData = dialog.findViewById(R.id.ck_data);
        assertTrue(useData.isChecked());
        useData.performClick();
        assertEquals(Boolean.FALSE, PreviewManager.INSTANCE.getPreviewData("tn_order_card", PreviewManager.useePreViewDataKey));

        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
