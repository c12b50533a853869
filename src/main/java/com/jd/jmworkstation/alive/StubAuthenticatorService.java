/*
 * Bound service with the same wiring as AuthenticatorService: onCreate builds an
 * AccountAuthenticator, and onBind, called only after onCreate, returns its binder.
 */
package com.jd.jmworkstation.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class StubAuthenticatorService extends Service {
    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
