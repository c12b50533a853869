/*
 * Handles a not-found protocol by logging the routing value as an error and passing it to
 * UrlHandler, either with a given context or with the application context.
 */
package com.obdanor.mutualcenter.exception;

import android.content.Context;

import com.jd.push.Logger;
import com.jd.push.UrlHandler;
import com.meltatix.application.JmApp;

public class NotFindMutualProtocol {

    public static void handler(Context context, String routing) {
        Logger.e("mutualcenter", "NotFindMutualProtocol url = " + routing);
        UrlHandler.handle(context, routing);
    }

    public static void handler(String routing) {
        Logger.e("mutualcenter", "NotFindMutualProtocol handler" + routing);
        UrlHandler.handle(JmApp.getAppContext(), routing);
    }
}
