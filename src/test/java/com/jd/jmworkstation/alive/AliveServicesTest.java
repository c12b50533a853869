package com.jd.jmworkstation.alive;

import static org.junit.Assert.assertNotNull;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account and sync services hand the system their authenticator's and sync adapter's binders. */
@RunWith(RobolectricTestRunner.class)
public class AliveServicesTest {

    private static IBinder bind(Class<? extends Service> type) {
        return Robolectric.buildService(type, new Intent()).create().get().onBind(new Intent());
    }

    @Test
    public void eachServiceBindsAfterCreate() {
        assertNotNull(bind(AuthenticatorService.class));
        assertNotNull(bind(StubAuthenticatorService.class));
        assertNotNull(bind(SyncService.class));
        assertNotNull(bind(SyncAdapterService.class));
    }
}
