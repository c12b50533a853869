/*
 * Stand-in for the download library's context holder (com.jd.download.core, not in the tree and
 * not served): the context its task manager and service use.
 */
package com.jd.download.core.util;

import android.content.Context;

public class ContextHolder {

    public static Context context;
}
