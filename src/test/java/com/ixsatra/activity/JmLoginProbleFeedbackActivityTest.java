package com.ixsatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jm.cbench.floor.view.FloorTestGateway;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login-problem feedback page as the login help page opens it (route
 * /feedback/JmLoginProblemFeedbackActivity): a filled form is sent as an advisory and the page
 * closes; a description under 8 characters is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class JmLoginProbleFeedbackActivityTest {

    private static final String API = "dsm.jmapp.service.center.VenderAdvisoryJsf.startAdvisory";

    private FloorTestGateway gateway;

    @Before
    public void setUp() {
        gateway = new FloorTestGateway((api, body) -> "ok");
        gateway.start();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private JmLoginProbleFeedbackActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.buildPostcard(app, "/feedback/JmLoginProblemFeedbackActivity").navigate();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JmLoginProbleFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JmLoginProbleFeedbackActivity.class, intent).setup().get();
    }

    private static void fill(JmLoginProbleFeedbackActivity page, String description) {
        ((EditText) page.findViewById(R.id.et_description)).setText(description);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) page.findViewById(R.id.et_login_account)).setText("shop_a");
        page.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void filledFormIsSentAndThePageCloses() {
        JmLoginProbleFeedbackActivity page = open();
        assertEquals("京麦客户端/京麦登录问题", ((TextView) page.findViewById(R.id.tv_problem_type)).getText().toString());

        fill(page, "登录时一直提示密码错误");
        assertEquals("11/150", ((TextView) page.findViewById(R.id.tv_word_count)).getText().toString());
        gateway.waitUntil(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(API, gateway.getCalls().get(0).getFirst());
        String body = gateway.getCalls().get(0).getSecond();
        assertTrue(body, body.contains("\"telphone\":\"13800138000\""));
        assertTrue(body, body.contains("\"questionDesc\":\"登录时一直提示密码错误\""));
    }

    @Test
    public void shortDescriptionIsRefused() {
        JmLoginProbleFeedbackActivity page = open();
        fill(page, "登录不了");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        assertTrue(gateway.getCalls().isEmpty());
    }
}
