package player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Players of the media screens: a new idle MediaPlayer for music, which its caller owns (and
 * releases).
 */
public final class MediaPlayerFactory {
    private MediaPlayerFactory() {
    }

    public static MediaPlayer obtain() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        return player;
    }
}
