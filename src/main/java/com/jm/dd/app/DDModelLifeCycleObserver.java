package com.jm.dd.app;

import com.jm.dd.login.DDConnectCore;

import app.lifecycle.AppStateListener;

/**
 * The chat's side of the app's life: once the app signs an account in (or switches to another),
 * the accounts the app keeps sign in to the chat server too, and the main account to the IM SDK.
 */
public class DDModelLifeCycleObserver implements AppStateListener {

    @Override
    public void onLoginSuccess() {
        DDConnectCore.getDefault().loginAll();
        DDConnectCore.getDefault().loginIMWithMainAccount(false);
    }

    @Override
    public void onSwitchRoleSuccess() {
        DDConnectCore.getDefault().loginAll();
        DDConnectCore.getDefault().loginIMWithMainAccount(false);
    }
}
