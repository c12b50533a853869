package com.jm.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jd.jm.router.Router;
import com.jm.flutter.core.FlutterMgr;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.ErrorLogResult;
import io.flutter.plugin.common.MethodCall;

/**
 * The Flutter page as the app opens it: the debug page's Flutter测试 row (the service's loadPage) and the
 * openFlutter link start JmFlutterActivity; once Dart calls in, the page tells Dart which page to open,
 * and Dart's calls reach the handlers the page registers.
 */
@RunWith(RobolectricTestRunner.class)
public class JmFlutterActivityTest {

    private static Map<String, Object> dartCall(String module, String method, Map<String, Object> args) {
        Map<String, Object> map = new HashMap<>(args);
        map.put("JM_MODULE_NAME", module);
        map.put("JM_METHOD_NAME", method);
        return map;
    }

    private static JmFlutterActivity startAndGreet(Intent intent) {
        assertEquals(JmFlutterActivity.class.getName(), intent.getComponent().getClassName());
        JmFlutterActivity page = Robolectric.buildActivity(JmFlutterActivity.class, intent).setup().get();
        DartExecutor dart = page.provideFlutterEngine(page).getDartExecutor();
        assertTrue(dart.deliverMethodCall("com.jd.jm.channel", new MethodCall("flutterCall",
                dartCall("jm_flutter_handler", "ready", new HashMap<>())), new ErrorLogResult("test")));
        return page;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> lastSent(JmFlutterActivity page) {
        List<MethodCall> sent = page.provideFlutterEngine(page).getDartExecutor().getSentCalls();
        return (Map<String, Object>) sent.get(sent.size() - 1).arguments;
    }

    @Test
    public void debugRowOpensTheRouteInFlutter() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        FlutterMgr.INSTANCE.getEngines().clear();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageLoader service = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
        service.loadPage(from, "jmNavigator");

        JmFlutterActivity page = startAndGreet(shadowOf(from).getNextStartedActivity());
        Map<String, Object> open = lastSent(page);
        assertEquals("openPage", open.get("JM_METHOD_NAME"));
        assertEquals("/jmNavigator", open.get("route"));
    }

    @Test
    public void openFlutterLinkOpensTheModuleApi() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        FlutterMgr.INSTANCE.getEngines().clear();
        FlutterMutualRegistrar.register();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MutualRouter.resolve(from, "https://app.example/JMRouter/flutter/openFlutter?moduleId=ware&api=wareManagement", true, true);
        shadowOf(Looper.getMainLooper()).idle();

        JmFlutterActivity page = startAndGreet(shadowOf(from).getNextStartedActivity());
        Map<String, Object> open = lastSent(page);
        assertEquals("openMutualLink", open.get("JM_METHOD_NAME"));
        assertEquals("ware", open.get("moduleId"));
        assertEquals("wareManagement", open.get("api"));
    }

    @Test
    public void dartOpensAWebPageThroughTheRouteHandler() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService").loadPage(from, "/home");
        JmFlutterActivity page = startAndGreet(shadowOf(from).getNextStartedActivity());

        Map<String, Object> args = new HashMap<>();
        args.put("url", "https://shop.example/help");
        page.provideFlutterEngine(page).getDartExecutor().deliverMethodCall("com.jd.jm.channel",
                new MethodCall("flutterCall", dartCall("jm_router_handler", "openWeb", args)), new ErrorLogResult("test"));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("com.jm.web.ui.JmSimpleWebActivity", web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("https://shop.example/help"));
    }

    private static void routeChange(JmFlutterActivity page, int type, String currentRoute, String preRoute) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        args.put("currentRoute", currentRoute);
        args.put("preRoute", preRoute);
        page.provideFlutterEngine(page).getDartExecutor().deliverMethodCall("com.jd.jm.channel",
                new MethodCall("flutterCall", dartCall("jm_router_handler", "onFlutterRouteChange", args)), new ErrorLogResult("test"));
    }

    @Test
    public void aClearedRouteStackClosesThePageWhenItsLastRouteIsPopped() {
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService").loadPage(from, "/home");
        JmFlutterActivity page = startAndGreet(shadowOf(from).getNextStartedActivity());

        routeChange(page, 1, "/home", "");
        routeChange(page, 4, "/orders", "/home"); // Dart cleared its stack for /orders
        routeChange(page, 1, "/orders", "");
        assertFalse(page.isFinishing());
        routeChange(page, 2, "/orders", "");
        assertTrue("popping the only route left closes the page", page.isFinishing());
    }
}
