package com.jd.jmworkstation.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the picture carousel (CycleViewPager; absent from the tree, written with what it
 * calls): made with the screen's context, it runs the carousel's messages and posts on the main
 * thread.
 */
public class CycleHandler extends Handler {

    public CycleHandler(Context context) {
        super(Looper.getMainLooper());
    }
}
