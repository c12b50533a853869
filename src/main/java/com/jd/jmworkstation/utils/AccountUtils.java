package com.jd.jmworkstation.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jd.jm.router.Router;
import com.obdanor.router.ActivityPaths;

/**
 * The older app's account helpers (absent from the tree, written with the calls its screens make).
 */
public final class AccountUtils {
    /** The app's feedback entry (ActivityPaths.feedbackPath). */
    private static final String FEEDBACK_PATH = "/feedback/openFeedback";

    private AccountUtils() {
    }

    /**
     * Opens the app's list of service numbers (ActivityPaths.serviceNosPath) for the user to pick
     * the one to contact (type: which help the screen asks for); the screen hears the pick in
     * onActivityResult under the request code.
     */
    public static void openServiceNoList(int type, Activity activity, int requestCode) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        Router.buildPostcard(activity, ActivityPaths.serviceNosPath).withExtras(extras).withRequestCode(requestCode).navigate();
    }

    /** Whether the text is an order number: digits only, not empty. */
    public static boolean isValidOrderId(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** Opens the app's feedback, telling it the feedback's type and where it was opened from. */
    public static void openFeedback(int type, Context context, int from) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putInt("from", from);
        Router.buildPostcard(context, FEEDBACK_PATH).withExtras(extras).navigate();
    }
}
