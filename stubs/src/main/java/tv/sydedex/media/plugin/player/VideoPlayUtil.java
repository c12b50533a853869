/*
 * Stand-in for a piece of the video player SDK's player plug-in (tv.sydedex.media.plugin.player;
 * the rest of the SDK is not in the tree and is not served): only what the player view uses.
 */
package tv.sydedex.media.plugin.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Locale;

/** Time texts, network type, audio focus and the animations of the player view. */
public final class VideoPlayUtil {
    private static final SparseArray<Animation> ANIMATIONS = new SparseArray<>();

    private VideoPlayUtil() {
    }

    /** A position in ms as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String generateTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Whether the active network is a mobile (not Wi-Fi) one. */
    public static boolean isMobileNet(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Takes the audio focus from other players (mute true) or gives it back. */
    public static void muteAudioFocus(Context context, boolean mute) {
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (mute) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            am.abandonAudioFocus(null);
        }
    }

    /** The animation of a resource, loaded once, with the listener set. */
    public static Animation getAnimation(Context context, int animRes, Animation.AnimationListener listener) {
        Animation animation = ANIMATIONS.get(animRes);
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(context, animRes);
            ANIMATIONS.put(animRes, animation);
        }
        animation.setAnimationListener(listener);
        return animation;
    }

    public static void clearAnimationCache() {
        ANIMATIONS.clear();
    }
}
