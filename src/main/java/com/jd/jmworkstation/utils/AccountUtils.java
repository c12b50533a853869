package com.jd.jmworkstation.utils;

import android.content.Context;
import android.os.Bundle;

import com.jd.jm.router.Router;

/**
 * The older app's account helpers (absent from the tree, written with the calls its screens make).
 */
public final class AccountUtils {
    /** The app's feedback entry (ActivityPaths.feedbackPath). */
    private static final String FEEDBACK_PATH = "/feedback/openFeedback";

    private AccountUtils() {
    }

    /** Opens the app's feedback, telling it the feedback's type and where it was opened from. */
    public static void openFeedback(int type, Context context, int from) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putInt("from", from);
        Router.buildPostcard(context, FEEDBACK_PATH).withExtras(extras).navigate();
    }
}
