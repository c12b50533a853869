/*
 * Stand-in for the ShareSDK social share library (not served): initialising does nothing and no
 * share platform is installed, so a platform's share answers onError.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** Initialises the SDK. */
    public static void a(Context context) {
    }

    /** The share platform of that name (Wechat, WechatMoments, SinaWeibo). */
    public static Platform a(Context context, String name) {
        return new Platform(name);
    }
}
