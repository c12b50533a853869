/*
 * Describes one preload request for a video URL: the URL as given, a normalized form from
 * IjkUtils.parseVideoPath, a cache key taken as the MD5 of PlayerToolsUtil.getOriginUrl applied to
 * that form, a byte limit, an optional callback and a creation stamp. The expire time is the only
 * field changed after construction. Entities order by creation stamp so that a sorted collection
 * yields the most recent request first.
 */
package tv.danmaku.ijk.media.ext.cache.preload;

import android.net.Uri;

import java.io.Serializable;

import tv.danmaku.ijk.media.example.widget.media.IjkUtils;
import tv.danmaku.ijk.media.utils.PlayerToolsUtil;

public class UrlEntity implements Serializable,Comparable<UrlEntity> {
    private final PreloadManager.PreloadCallback callback;
    private final String originUrl;
    private String rawUrl;
    private String key;
    private long expireTime;
    /**
     * System.nanoTime is only meaningful relative to other readings in the same process, which is
     * all compareTo needs.
     */
    private final long createTime = System.nanoTime();
    private long specifyByte;
    private boolean fullSize;
    private String playTypeId;

    public UrlEntity(String url) {
        this(url, null, -1, null);
    }

    public UrlEntity(String url, String playTypeId, long specifyByte, PreloadManager.PreloadCallback callback) {
        this.originUrl = url;
        // A limit of 0 marks a full-size preload; the single-argument constructor passes -1, so it
        // is not full size.
        this.fullSize = specifyByte == 0;
        this.specifyByte = specifyByte;
        this.playTypeId = playTypeId;
        Uri uri = IjkUtils.parseVideoPath(originUrl);
        // When parsing yields null, rawUrl and key both stay null.
        if (uri != null) {
            rawUrl = uri.toString();
            key = PlayerToolsUtil.MD5(PlayerToolsUtil.getOriginUrl(rawUrl));
        }
        this.callback = callback;
    }

    public PreloadManager.PreloadCallback getCallback() {
        return callback;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getKey() {
        return key;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public long getSpecifyByte() {
        return specifyByte;
    }

    public boolean isFullSize() {
        return fullSize;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    // Newer entities sort first.
    @Override
    public int compareTo(UrlEntity entity) {
        // A null argument compares as equal instead of throwing.
        if (entity != null) {
            // Arguments are swapped: this created at 200, other at 100 gives compare(100, 200) =
            // -1.
            return Long.compare(entity.getCreateTime(), this.getCreateTime());
        } else {
            return 0;
        }
    }
}
