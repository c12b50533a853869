/*
 * Thin static wrappers over the WebRTC Logging class. The one-argument and Throwable overloads log
 * under the fixed tag avsdk, while the two-string overloads use the caller's tag. The e and w
 * overloads that take a Throwable pass it on to Logging together with the message.
 */
package com.jd.lib.avsdk.utils;

import org.webrtc.Logging;

public class LogUtils {
    private static final String TAG = "avsdk";

    public static void d(String msg){
        Logging.d(TAG, msg);
    }

    public static void e(String msg){
        Logging.e(TAG, msg);
    }
    public static void v(String msg){
        Logging.v(TAG, msg);
    }
    public static void w(String msg){
        Logging.w(TAG, msg);
    }
    public static void i(String msg){
    }

    public static void d(String msg,Throwable t){
        Logging.d(TAG, msg);
    }

    public static void e(String msg,Throwable t){
        Logging.e(TAG, msg,t);
    }
    public static void v(String msg,Throwable t){
        Logging.v(TAG, msg);
    }
    public static void w(String msg,Throwable t){
        Logging.w(TAG, msg,t);
    }
    public static void i(String msg,Throwable t){
    }

    /**
     * The parameter named TAG shadows the class constant, so the caller's tag is the one logged.
     */
    public static void d(String TAG,String msg){
        Logging.d(TAG, msg);
    }

    public static void e(String TAG,String msg){
        Logging.e(TAG, msg);
    }
    public static void v(String TAG,String msg){
        Logging.v(TAG, msg);
    }
    public static void w(String TAG,String msg){
        Logging.w(TAG, msg);
    }
    public static void i(String TAG,String msg){
    }
}
