/*
 * Stand-in for a piece of the video player SDK's player plug-in (tv.sydedex.media.plugin.player;
 * the rest of the SDK is not in the tree and is not served): only what the player view uses.
 */
package tv.sydedex.media.plugin.player;

import android.view.MotionEvent;
import android.view.View;

/** Gets the touches on the video that the player view does not handle itself. */
public interface IVideoViewOnTouchListener {
    boolean onTouch(View view, MotionEvent event);
}
