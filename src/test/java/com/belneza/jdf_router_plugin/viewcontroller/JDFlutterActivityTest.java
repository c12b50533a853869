package com.belneza.jdf_router_plugin.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.belneza.jdf_router_plugin.JDFRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;

/**
 * The router opens its Flutter route in the container: the first open starts the container's engine
 * and is repeated once the engine runs, as a JDFlutterActivity with the route and its params; the
 * container shows a Flutter view on the router's engine and pushes the route to it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JDFlutterActivityTest {
    private ActivityController<Activity> from;
    private ActivityController<JDFlutterActivity> container;

    @After
    public void tearDown() {
        if (container != null) container.pause().stop().destroy();
        if (from != null) from.pause().stop().destroy();
    }

    @Test
    public void routerOpensTheRouteInAFlutterContainer() throws Exception {
        from = Robolectric.buildActivity(Activity.class).setup();
        JDFRouter.init(from.get());
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", "shop_a");

        // Before the engine runs the open is repeated on the main thread once it is (an earlier test in this JVM may
        // have started the engine already).
        JDFRouter.getInstance().open(from.get(), "/?tab=orders", params);
        Intent intent = null;
        long deadline = System.currentTimeMillis() + 5000;
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from.get()).getNextStartedActivity();
        }
        assertEquals(JDFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/", JDFlutterActivityManager.getUrlFromIntent(intent));
        assertEquals("shop_a", JDFlutterActivityManager.getParamsFromIntent(intent).get("shopId"));

        container = Robolectric.buildActivity(JDFlutterActivity.class, intent).setup();
        FlutterView view = (FlutterView) ((ViewGroup) container.get().findViewById(android.R.id.content)).getChildAt(0);
        assertSame(JDFRouter.getInstance().getFlutterEngine(), view.getAttachedFlutterEngine());
        assertEquals(FlutterView.RenderMode.surface, view.getRenderMode());
        List<String> pushed = view.getAttachedFlutterEngine().getNavigationChannel().getPushedRoutes();
        assertEquals("/", pushed.get(pushed.size() - 1));
        assertTrue(view.getAttachedFlutterEngine().getDartExecutor().isExecutingDart());
    }
}
