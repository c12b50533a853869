package com.jm.web.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web cashier's pay call as a page makes it (window.CallNative.Cashier): JD pay opens the
 * payment counter, and the counter's result comes back to the paying screen and reaches the page as
 * PaymentStatus, with the status the page knows (1 paid, 2 failed, 3 cancelled).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentJsBridgeTest {

    /** A paying screen that hands its results to the bridge, as the web page screen does. */
    public static class PayScreen extends JMBaseActivity<IPresenter> {
        PaymentJsBridge bridge;

        @Override
        protected IPresenter setPresenter() {
            return null;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            bridge.onPayResult(requestCode, resultCode, data);
        }
    }

    @After
    public void tearDown() throws Exception {
        // the entry takes one pay a half second by the clock, which starts anew in each test
        java.lang.reflect.Field last = com.talrinor.payment.quanotor.util.DuplicateUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(com.talrinor.payment.quanotor.core.entrance.PayEntrance.duplicateUtil, 0);
    }

    @Test
    public void payResultReachesThePage() {
        PayScreen screen = Robolectric.buildActivity(PayScreen.class).get();
        JmWebView web = new JmWebView(screen, true);
        screen.bridge = new PaymentJsBridge(web, screen);

        screen.bridge.Cashier("JDPAY", "{\"appId\":\"shop\",\"payParam\":\"order-1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CounterActivity.class.getName(), started.getComponent().getClassName());

        Intent cancelled = new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        screen.bridge.onPayResult(100, 1024, cancelled);
        String js = shadowOf(EngineViews.of(web)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("PaymentStatus") && js.contains("\"status\":3"));
    }
}
