/*
 * Static logging shortcuts that forward a tag and message to the matching level of LogUtils2, plus
 * two shared tag constants for general and state-syncer logs.
 */
package com.jm.dd.utils;

import com.jd.sdk.libbase.log.LogUtils2;

public class XTLog {

    public static final String TAG = "yidian";
    public static final String TAG_SYNCER = "yidian-state-syncer";

    public static void i(String tag,String msg){
        LogUtils2.info(tag, msg);
    }

    public static void d(String tag,String msg){
        LogUtils2.debug(tag,msg);
    }

    public static void w(String tag,String msg){
        LogUtils2.w(tag,msg);
    }

    public static void e(String tag,String msg){
        LogUtils2.error(tag,msg);
    }


}
