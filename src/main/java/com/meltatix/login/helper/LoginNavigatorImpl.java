package com.meltatix.login.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.meltatix.login.view.JMLoginActivity;

import dd.login.LoginNavigator;

/**
 * The login screen as the router's service /jmLibjm/loginactivity: where a sign-in without a screen
 * (the automatic login, an account switch) is refused, the account signs in again there.
 */
@DorsaLiaService(interfaces = LoginNavigator.class, path = "/jmLibjm/loginactivity", singleton = true)
public class LoginNavigatorImpl implements LoginNavigator {

    /** Opens the login screen; the code is its fromType (1: the kept account signs in again). */
    @Override
    public void toLoginActivity(Context context, int RequestCode) {
        Intent intent = new Intent(context, JMLoginActivity.class).putExtra("fromType", RequestCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
