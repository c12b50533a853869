/*
 * Stand-in for a piece of the video player SDK's player plug-in (tv.sydedex.media.plugin.player;
 * the rest of the SDK is not in the tree and is not served): only what the player view uses.
 */
package tv.sydedex.media.plugin.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

/** Puts the activity that shows a player into full screen and back. */
public final class VideoPlayerUtils {
    private VideoPlayerUtils() {
    }

    public static void setActivityFullScreen(View view) {
        Activity activity = activityOf(view);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setActivityNotFullScreen(View view) {
        Activity activity = activityOf(view);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static Activity activityOf(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
