package com.meltatix.login.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.CardFragment;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.login.R;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.model.QRLoginModel;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.obdanor.protocol.buf.ScanLoginBuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The QR scan sign-in as the scan's "qrCodeAuthLogin" action opens it (route
 * /LoginModule/QrLoginActivity, extra qrid): the code's info (cmd 5100) asks the phone to confirm,
 * the confirm's answer (cmd 5101) signs in or says why not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrLoginActivityTest {

    private QrLoginActivity page;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        Bundle extras = new Bundle();
        extras.putString("qrid", "qr-1");
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildPostcard(scanner, "/LoginModule/QrLoginActivity").withExtras(extras).withFlags(2).navigate();
        Intent started = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QrLoginActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(QrLoginActivity.class, started).setup().get();
    }

    /**
     * The page's requests go over the long connection, which has no server here: their timeouts come
     * 20 s later, in another test. The page's model lets go of its callback, so they reach nothing, and
     * stops the state poll that the code's info started (a 5102 every 5 s over whatever long connection
     * a later test opens).
     */
    @After
    public void close() throws Exception {
        Field presenter = JMBaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Field model = BasePresenter.class.getDeclaredField("model");
        model.setAccessible(true);
        Field callback = CardFragment.class.getDeclaredField("mCallBack");
        callback.setAccessible(true);
        callback.set(model.get(presenter.get(page)), null);
        ((com.meltatix.login.model.QRLoginModel) model.get(presenter.get(page))).stopPolling();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static TcpMessageHolder answer(int cmd, com.google.protobuf.GeneratedMessageLite message) {
        TcpMessageHolder holder = new TcpMessageHolder();
        holder.cmd = cmd;
        holder.code = 1001;
        holder.setMessage(message);
        return holder;
    }

    @Test
    public void confirmsTheScannedCode() {
        assertEquals(page.getString(R.string.jm_qr_scanning), text(R.id.jm_qr_query_pin_tv));

        page.oRequsetSuccess(answer(5100, ScanLoginBuf.LoginScanQrinfoResp.newBuilder()
                .setCode(1).setPlatform("PC").setState("0").build()));
        assertEquals(page.getString(R.string.jm_qr_login_msg, "PC"), text(R.id.jm_qr_query_pin_tv));
        assertEquals(page.getString(R.string.jm_qr_confirm_btn), text(R.id.jm_qr_login_action_tv));

        page.oRequsetSuccess(answer(5101, ScanLoginBuf.LoginScanQrconfirmResp.newBuilder()
                .setCode(1).setState("1").build()));
        assertTrue(page.isFinishing());
        assertEquals(100, shadowOf(page).getResultCode());
    }

    @Test
    public void expiredCodeOffersReturn() {
        page.oRequsetSuccess(answer(5100, ScanLoginBuf.LoginScanQrinfoResp.newBuilder()
                .setCode(1).setPlatform("PC").setState("0").build()));
        page.oRequsetSuccess(answer(5101, ScanLoginBuf.LoginScanQrconfirmResp.newBuilder()
                .setCode(1).setState("213").build()));
        assertEquals(page.getString(R.string.jm_qr_retry_tip), text(R.id.jm_qr_query_pin_tv));
        assertEquals(page.getString(R.string.jm_qr_return), text(R.id.jm_qr_login_action_tv));

        page.findViewById(R.id.jm_qr_login_action_tv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void unknownCodeShowsTheServersReason() {
        page.onRequestFailure(5100, 3, "code expired");
        assertEquals("code expired", text(R.id.jm_qr_query_pin_tv));
        assertEquals(page.getString(R.string.jm_qr_return), text(R.id.jm_qr_login_action_tv));
    }

    @Test
    public void returnAfterAFailedConfirmSendsNoLogin() throws Exception {
        page.oRequsetSuccess(answer(5100, ScanLoginBuf.LoginScanQrinfoResp.newBuilder()
                .setCode(1).setPlatform("PC").setState("0").build()));
        // the page's model records the confirms it is asked to send (the one the info started lets go)
        Field presenter = JMBaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Field model = BasePresenter.class.getDeclaredField("model");
        model.setAccessible(true);
        Field callback = CardFragment.class.getDeclaredField("mCallBack");
        callback.setAccessible(true);
        Object pagePresenter = presenter.get(page);
        QRLoginModel started = (QRLoginModel) model.get(pagePresenter);
        callback.set(started, null);
        started.stopPolling();
        List<Boolean> confirms = new ArrayList<>();
        model.set(pagePresenter, new QRLoginModel((QRLoginConstract.QRLoginCallbacks) pagePresenter) {
            @Override
            public void confirmLogin(boolean isLogin, String qrId) {
                confirms.add(isLogin);
            }
        });

        // the confirm's request failed: the button offers to return, and returning signs nothing in
        page.onRequestFailure(5101, 1000, "");
        assertEquals(page.getString(R.string.jm_qr_return), text(R.id.jm_qr_login_action_tv));
        page.findViewById(R.id.jm_qr_login_action_tv).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Collections.emptyList(), confirms);
    }
}
