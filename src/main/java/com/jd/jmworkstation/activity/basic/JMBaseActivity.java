package com.jd.jmworkstation.activity.basic;

import com.meltatix.base.JMSimpleActivity;

/**
 * The base of the older app's plain screens (absent from the tree; the built older-screen base
 * JMSimpleActivity under this name). Such a screen sets its own layout with its own title bar, so
 * the app's navigation bar stays off.
 */
public abstract class JMBaseActivity extends JMSimpleActivity {

    @Override
    protected boolean needNavgationBar() {
        return false;
    }
}
