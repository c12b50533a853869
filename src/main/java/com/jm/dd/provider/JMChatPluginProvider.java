package com.jm.dd.provider;

import android.content.Context;
import android.text.TextUtils;

import com.obdanor.mutual.MutualRouter;

import jd.dd.waiter.dependency.IJMChatPluginProvider;

/**
 * The app's chat plug-ins (written from DDHelper, which hands it to DDUniversalUI): a plug-in's web link opens in the
 * app's web screen signed in as the chat's account, any other link goes to the app's mutual links. The plug-in list's
 * listeners are kept by the held plug-in settings (DDRepository), so there are none to let go here.
 */
public class JMChatPluginProvider implements IJMChatPluginProvider {

    @Override
    public void startImPlugin(Context context, String url, String pin, String toPin) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            new WebHelperImpl().openWeb(context, "", url, pin);
        } else {
            MutualRouter.open(context, url);
        }
    }

    @Override
    public void clearDDPluginListener() {
    }
}
