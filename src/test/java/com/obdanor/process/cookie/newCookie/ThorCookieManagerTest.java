package com.obdanor.process.cookie.newCookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obdanor.process.bean.CookieGettingEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.callback2.CallbackBase;

/**
 * The web pages' cookie login: a page that asks for a pin's cookies while they are being fetched
 * waits for that fetch and gets its cookies; no second fetch is started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThorCookieManagerTest {

    @Test
    public void callerDuringAFetchGetsItsCookies() {
        CookieGettingEntity running = new CookieGettingEntity();
        running.setEnabled(true);
        ThorCookieManager.INSTANCE.getGettingEntityMap().put("pin1", running);
        final String[] got = new String[2];

        ThorCookieManager.INSTANCE.getCookies("pin1", new CallbackBase() {
            @Override
            public void onSuccess3(String pin, String cookies) {
                got[0] = pin;
                got[1] = cookies;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                got[0] = "failed " + errorCode;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        }, false);
        assertNull(got[0]);

        running.notifyResult("pin1", "pt_key=k1; pt_pin=pin1");
        assertEquals("pin1", got[0]);
        assertEquals("pt_key=k1; pt_pin=pin1", got[1]);
    }
}
