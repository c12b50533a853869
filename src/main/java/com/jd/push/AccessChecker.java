package com.jd.push;

import android.app.Activity;

import com.jd.jm.router.Router;
import com.obdanor.jdrouterinterface.workandmtt.MttRouterFragment;

/**
 * What the workbench cards may show and open: the media module's hot-spot page comes from the
 * router's route for it, and is absent when that module is not in the app.
 */
public final class AccessChecker {

    static final String MTT_HOT_SPOT = "/IxvoNo/JmMttHotSpotFragment";

    private AccessChecker() {
    }

    /** A new hot-spot page of the media module, or null when no route gives one. */
    public static MttRouterFragment createMttFragment() {
        return Router.getServiceByUri(MttRouterFragment.class, MTT_HOT_SPOT);
    }

    /** Whether a card's tap may still open something from this page: its activity is alive. */
    public static boolean check(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
