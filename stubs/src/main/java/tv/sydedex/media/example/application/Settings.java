/*
 * Stand-in for the video player SDK's sample settings (the live module's player widget): whether
 * the player decodes through MediaCodec, kept in the app's preferences.
 */
package tv.sydedex.media.example.application;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    private final SharedPreferences preferences;

    public Settings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("sydedex_player", Context.MODE_PRIVATE);
    }

    public void setUsingMediaCodec(boolean usingMediaCodec) {
        preferences.edit().putBoolean("using_media_codec", usingMediaCodec).apply();
    }
}
