/*
 * Declares the navigation operations that JDFJumpingHelper forwards to. Every method is void and
 * reports through an IJDFMessageResult.
 */
package com.belneza.jdf_container_plugin.components.jumping.protocol;

import android.app.Activity;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.HashMap;

public interface IJDFJumping {

    void jumpBack(Activity activity, IJDFMessageResult result);

    /**
     * router receives the url argument from JDFJumpingHelper.jumpJDRouterWithCallback.
     */
    void jumpJDRouterWithCallback(String router, HashMap params, IJDFMessageResult result);

    void jumpToAndroid(HashMap params, IJDFMessageResult result);

    void jumpToDeepLinkAndroid(HashMap params, IJDFMessageResult result);

    void jumpToOpenApp(Activity activity, HashMap params, IJDFMessageResult result);

    /**
     * path receives the url argument from JDFJumpingHelper.jumpToWeb.
     */
    void jumpToWeb(Activity activity, String path, HashMap params, IJDFMessageResult result);

}
