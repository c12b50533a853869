package com.jm.dd.provider;

import android.content.Context;

import com.obdanor.web.helper.WebLauncher;

import jd.dd.waiter.dependency.IWebHelper;

/** The chat's links open in the app's web screen, signed in as the chat's account. */
public class WebHelperImpl implements IWebHelper {

    @Override
    public void openWeb(Context context, String title, String url, String pin) {
        WebLauncher.openWebWithPin(context, url, title, pin);
    }
}
