/*
 * Reacts to any broadcast it gets, ignoring the intent's contents, by telling the cache's shared
 * instance to clear cached video.
 */
package tv.danmaku.ijk.media.ext.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 说明：清理JD视频播放的缓存
 */
public class VideoCacheCleanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JDPlayerVideoCache.getInstance().clearCache(context);
    }
}
