/*
 * Forwards navigation requests (back, router URL, Android page, deep link, another app, web page)
 * to the component registered in JDFContainer as jdjumping. Every method is void and marked
 * deprecated. When no component is found, the call does nothing and result is never invoked here,
 * so a caller waiting on result gets no reply.
 */
package com.belneza.jdf_container_plugin.components.jumping.api;

import android.app.Activity;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.jumping.protocol.IJDFJumping;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.HashMap;

public class JDFJumpingHelper {

    /**
     * The cast assumes the entry under jdjumping implements IJDFJumping. A different type throws
     * ClassCastException.
     */
    private static IJDFJumping getJumpingComponent() {
        return (IJDFJumping) JDFContainer.getComponent("jdjumping");
    }

    /**
     * Each method is a plain pass-through and does no checks on its arguments. A null activity or
     * url reaches the component unchanged.
     */
    @Deprecated
    public static void jumpBack(Activity activity, IJDFMessageResult result) {
        if (getJumpingComponent() != null) {
            getJumpingComponent().jumpBack(activity, result);
        }
    }

    @Deprecated
    public static void jumpJDRouterWithCallback(String url, HashMap params, IJDFMessageResult result) {
        if (getJumpingComponent() != null) {
            getJumpingComponent().jumpJDRouterWithCallback(url, params, result);
        }
    }

    @Deprecated
    public static void jumpToAndroid(HashMap params, IJDFMessageResult result) {
        if (getJumpingComponent() != null) {
            getJumpingComponent().jumpToAndroid(params, result);
        }
    }

    @Deprecated
    public static void jumpToDeepLinkAndroid(HashMap params, IJDFMessageResult result) {
        if (getJumpingComponent() != null) {
            getJumpingComponent().jumpToDeepLinkAndroid(params, result);
        }
    }

    @Deprecated
    public static void jumpToOpenApp(Activity activity, HashMap params, IJDFMessageResult result) {
        if (getJumpingComponent() != null) {
            getJumpingComponent().jumpToOpenApp(activity, params, result);
        }
    }

    @Deprecated
    public static void jumpToWeb(Activity activity, String url, HashMap params, IJDFMessageResult result) {
        if (getJumpingComponent() != null) {
            getJumpingComponent().jumpToWeb(activity, url, params, result);
        }
    }

}
