/*
 * Turns numbered messages from the embedded script side into actions on the host activity and its
 * navigation bar. Code 1 sets the title, 3 finishes the activity, 6 and 7 hide or show the app
 * bar, and 8 and 9 switch to landscape or portrait. handleJsMessage is the interface entry and
 * discards the handled flag.
 */
package com.jd.jmworkstation.rn.bridge;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jd.jmworkstation.widget.jmwebviewcore.IJSHandler;

/**
 * jm-rn js handler
 */
public class JMRNJSHandler implements IJSHandler {

    private Activity mTarget;
    protected NavigationBar mNavigationBarDelegate;
    private TextView tv_title;
    private SparseArray<View> mCacheView;

    public JMRNJSHandler(Activity target, NavigationBar navBar) {
        this.mTarget = target;
        this.mNavigationBarDelegate = navBar;
        // navBar must not be null, since its title view is read at once; the title view is cached
        // here and is not looked up again.
        tv_title = mNavigationBarDelegate.getTitleView();
    }

    /**
     * Returns false for a null message or an unknown what code, true for the codes listed in the
     * switch.
     */
    boolean handleJSMessage(Message msg) {
        boolean handled = true;
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    // A title is set only when obj is a String; any other obj leaves the title
                    // unchanged.
                    if (tv_title != null && msg.obj instanceof String) {
                        tv_title.setText(String.valueOf(msg.obj));
                    }
                    break;
                case 3:
                    if (mTarget != null) {
                        mTarget.finish();
                    }
                    break;
                case 4:
                    break;
                case 5:
                    if (msg.obj instanceof String) {
                    }
                    break;
                case 6:
                    if (mNavigationBarDelegate != null) {
                        mNavigationBarDelegate.hideAppBar();
                    }
                    break;
                case 7:
                    if (mNavigationBarDelegate != null) {
                        mNavigationBarDelegate.showAppBar();
                    }
                    break;
                case 8://横屏
                    // Landscape hides the app bar before the orientation changes; code 9 undoes
                    // both, showing the bar and asking for portrait.
                    if (mNavigationBarDelegate != null) {
                        mNavigationBarDelegate.hideAppBar();
                    }
                    if (mTarget != null) {
                        mTarget.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
                case 9://竖屏
                    if (mNavigationBarDelegate != null) {
                        mNavigationBarDelegate.showAppBar();
                    }
                    if (mTarget != null) {
                        mTarget.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                default:
                    handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void handleJsMessage(Message msg) {
        // The interface method returns void, so the handled flag from handleJSMessage is dropped.
        handleJSMessage(msg);
    }

    @Override
    public Activity getHostCallback() {
        return mTarget;
    }
}
