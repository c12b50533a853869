package com.obdanor.process.cookie.newCookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meltatix.application.ApplicationHolder;
import com.obdanor.process.bean.CookieGettingEntity;
import com.obdanor.process.bean.CookieSaveEntity;
import com.obdanor.process.cookie.CookieEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ConcurrentHashMap;

import app.callback2.CallbackBase;

/**
 * The web pages' cookie login: a page that asks for a pin's cookies while they are being fetched
 * waits for that fetch and gets its cookies; no second fetch is started. While the pin's cookies
 * are still valid and none are in memory, the page gets the saved ones.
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

    @Test
    public void savedCookiesAreGivenWhenMemoryHasNone() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        ConcurrentHashMap<String, CookieEntity> saved = new ConcurrentHashMap<>();
        saved.put("pt_key", new CookieEntity("https://shop.jd.com/", "pt_key", "k2", 0L, "jd.com", "/",
                false, false, false, false));
        long expire = System.currentTimeMillis() + 3600_000L;
        CookieSaveStore.INSTANCE.saveEntity("pin2", new CookieSaveEntity(expire, saved));
        ThorCookieManager.INSTANCE.getCookieCache().remove("pin2");
        ThorCookieManager.INSTANCE.getExpireTimes().put("pin2", expire);
        final String[] got = new String[1];

        ThorCookieManager.INSTANCE.getCookies("pin2", new CallbackBase() {
            @Override
            public void onSuccess3(String pin, String cookies) {
                got[0] = cookies;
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
        assertEquals("pt_key=k2", got[0]);
    }
}
