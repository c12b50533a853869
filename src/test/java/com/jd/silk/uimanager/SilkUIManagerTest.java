package com.jd.silk.uimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.facebook.soloader.SoLoader;
import com.jd.silk.view.TNRootView;
import com.jd.silk.view.text.TNTextView;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import app.context.AppContext;
import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * A card's view commands, as the script engine sends them through the bridge, go through the card's UI queue: the
 * first build waits until the card's container takes its root and then makes the card's views at once (its load
 * callback told); a later batch runs on the main thread as it comes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SilkUIManagerTest {
    private ActivityController<ComponentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void viewCommandsThroughTheQueueMakeTheCardsViews() throws Exception {
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        JdimTNModule.onCreate(app, false);
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();

        TNContext context = new TNContext(activity, new TNBridge());
        TNRootView root = new TNRootView(activity);
        context.setRootView(root);
        ArrayBlockingQueue<Runnable> beforeRoot = new ArrayBlockingQueue<>(20);
        SilkUIManager ui = new SilkUIManager(context, root, beforeRoot);
        context.getTNBridge().setUiManager(ui);
        List<String> loads = new ArrayList<>();
        context.getCallbackMap().put("7", new LoadCallback() {
            @Override
            public void onFail(ErrorInfo errorInfo) {
                loads.add("fail");
            }

            @Override
            public void onSuccess() {
                loads.add("ok");
            }
        });

        // the engine's build: a box (tag 1) holding a text (tag 2), laid out, the box the card's root
        context.getTNBridge().executeCommands("[[\"createView\",1,0,{}],"
                + "[\"createView\",2,1,{\"2\":[[0,\"Order 1001 shipped\"]]}],[\"setChildren\",1,[2]],"
                + "[\"updateLayout\",1,{\"0\":0,\"1\":0,\"2\":300,\"3\":80}],"
                + "[\"updateLayout\",2,{\"0\":10,\"1\":10,\"2\":290,\"3\":40}],[\"setRoot\",1]]", "{\"callbackId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("nothing is made before the container takes the root", ui.getTopView());

        beforeRoot.poll().run();
        View top = ui.getElementRootView();
        assertTrue(top instanceof LayoutAwareViewGroup);
        TNTextView text = (TNTextView) ((ViewGroup) top).getChildAt(0);
        assertEquals("Order 1001 shipped", text.getText().toString());
        assertEquals(List.of("ok"), loads);

        ui.executeCommands("[[\"updateProps\",2,{\"2\":[[0,\"Order 1001 delivered\"]]}]]", null);
        assertTrue(beforeRoot.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Order 1001 delivered", text.getText().toString());
        assertEquals("the card's root shows the box", top, root.getChildAt(0));
    }

    @Test
    public void aGradientClippedTextWithNoColorStillShowsItsText() throws Exception {
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        JdimTNModule.onCreate(app, false);
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();

        TNContext context = new TNContext(activity, new TNBridge());
        TNRootView root = new TNRootView(activity);
        context.setRootView(root);
        ArrayBlockingQueue<Runnable> beforeRoot = new ArrayBlockingQueue<>(20);
        SilkUIManager ui = new SilkUIManager(context, root, beforeRoot);
        context.getTNBridge().setUiManager(ui);

        // a text whose background gradient is clipped to the text (71 = 3), and no text color
        context.getTNBridge().executeCommands("[[\"createView\",1,0,{}],"
                + "[\"createView\",2,1,{\"1\":{\"34\":[\"to right\",[[-65536,0],[-16776961,1]]],\"71\":3},"
                + "\"2\":[[0,\"Flash sale\"]]}],[\"setChildren\",1,[2]],"
                + "[\"updateLayout\",1,{\"0\":0,\"1\":0,\"2\":300,\"3\":80}],"
                + "[\"updateLayout\",2,{\"0\":10,\"1\":10,\"2\":290,\"3\":40}],[\"setRoot\",1]]", null);
        shadowOf(Looper.getMainLooper()).idle();
        beforeRoot.poll().run();

        TNTextView text = (TNTextView) ((ViewGroup) ui.getElementRootView()).getChildAt(0);
        assertEquals("Flash sale", text.getText().toString());
    }
}
