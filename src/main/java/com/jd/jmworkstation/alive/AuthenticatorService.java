/*
 * Bound service that builds an AccountAuthenticator in onCreate and returns its binder from
 * onBind, which Android only calls after onCreate.
 */
package com.jd.jmworkstation.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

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
