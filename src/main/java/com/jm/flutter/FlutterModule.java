/*
 * Hooks into the application lifecycle. On create, it registers itself as an observer of
 * NetworkStateMonitor and runs FlutterMutualRegistrar.register(). After a successful login or role
 * switch, it calls FlutterMgr.INSTANCE.disposeAll().
 */
package com.jm.flutter;

import android.annotation.SuppressLint;
import android.app.Application;

import com.jm.flutter.core.FlutterMgr;
import com.meltatix.application.AbsAppLife;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;

public class FlutterModule extends AbsAppLife implements AppStateListener {

  @Override
  public void onCreate(Application application) {
    NetworkStateMonitor.getInstance().addObserver(this);

    FlutterMutualRegistrar.register();
  }

  @SuppressLint("CheckResult") 
  @Override
  public void onLoginSuccess() {
    FlutterMgr.INSTANCE.disposeAll();
  }

  @Override
  public void onSwitchRoleSuccess() {
    FlutterMgr.INSTANCE.disposeAll();
  }

}
