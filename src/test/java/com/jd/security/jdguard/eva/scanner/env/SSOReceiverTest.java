package com.jd.security.jdguard.eva.scanner.env;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import evaapi.SsoCallback;

/** The scanner's login receiver, registered as the SDK registers it, hears the app's login broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SSOReceiverTest {

    @Test
    public void loginBroadcastReachesTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        SSOReceiver receiver = SSOReceiver.getInstance(new SsoCallback() {
            @Override
            public void onLoginSuccess() {
                heard.add("success");
            }

            @Override
            public void onLoginFailed() {
                heard.add("failed");
            }

            @Override
            public void onLoginCanceled() {
                heard.add("canceled");
            }
        });
        receiver.register(app);
        receiver.register(app);
        for (int type : new int[]{SSOReceiver.LOGIN_TYPE_SUCCESS, SSOReceiver.LOGIN_TYPE_CANCELED, 7}) {
            app.sendBroadcast(new Intent(SSOReceiver.ACTION_LOGIN_IN).setPackage(app.getPackageName()).putExtra("type", type));
        }
        app.sendBroadcast(new Intent(SSOReceiver.ACTION_LOGIN_IN).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success", "canceled"), heard);

        receiver.unregister(app);
        app.sendBroadcast(new Intent(SSOReceiver.ACTION_LOGIN_IN).putExtra("type", SSOReceiver.LOGIN_TYPE_FAILED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }
}
