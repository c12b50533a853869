package com.meltatix.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.entity.packet.LoginScanConfirmPacket;
import com.meltatix.net.tcp.TcpMessageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * How the QR sign-in model hands the connection's answers on: an accepted answer (1001) to
 * oRequsetSuccess, anything else (timeout 1000, no network 1002, the server's own code) to
 * onRequestFailure with the request's cmd, the code and the server's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRLoginModelTest {

    private final List<Object> heard = new ArrayList<>();

    private final QRLoginConstract.QRLoginCallbacks callbacks = new QRLoginConstract.QRLoginCallbacks() {
        @Override
        public void oRequsetSuccess(TcpMessageHolder data) {
            heard.add(data);
        }

        @Override
        public void onRequestFailure(int event, int errorCode, String message) {
            heard.add(event + "/" + errorCode + "/" + message);
        }
    };

    private static TcpMessageHolder holder(int cmd, int code, String msg) {
        TcpMessageHolder holder = new TcpMessageHolder();
        holder.cmd = cmd;
        holder.code = code;
        holder.msg = msg;
        return holder;
    }

    @Test
    public void acceptedAndRefusedAnswersGoTheirWays() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        QRLoginModel model = new QRLoginModel(callbacks);
        LoginScanConfirmPacket packet = new LoginScanConfirmPacket(true, "qr-1");

        TcpMessageHolder accepted = holder(5101, 1001, null);
        model.onTcpSuccess(packet, accepted);
        model.onTcpSuccess(packet, holder(5101, 3, "code expired"));
        model.onTcpFailure(packet, holder(5101, 1000, null));

        assertEquals(3, heard.size());
        assertSame(accepted, heard.get(0));
        assertEquals("5101/3/code expired", heard.get(1));
        assertEquals("5101/1000/null", heard.get(2));
    }
}
