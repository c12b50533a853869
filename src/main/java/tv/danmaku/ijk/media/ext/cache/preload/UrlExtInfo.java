/*
 * Parses a dash-separated descriptor of four fields (head size, bitrate, video codec, audio codec)
 * and exposes them, with the video codec turned into a MIME type on read.
 */
package tv.danmaku.ijk.media.ext.cache.preload;

import android.text.TextUtils;

import java.io.Serializable;

public class UrlExtInfo implements Serializable {
    private long headSize;
    private int bps;
    private String vMime;
    private String aMime;

    public UrlExtInfo(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                String[] atts = data.split("-");
                // Any other field count, such as a codec name containing a dash, leaves every
                // field at its default.
                if (atts.length == 4) {
                    headSize = Long.parseLong(atts[0]);
                    bps = Integer.parseInt(atts[1]);
                    vMime = atts[2];
                    aMime = atts[3];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getAudioMime() {
        return aMime;
    }

    public int getBps() {
        return bps;
    }

    public long getHeadSize() {
        return headSize;
    }

    public String getVideoMime() {
        // "h264" gives "video/avc", "hevc" gives "video/hevc", and "video/..." or null is returned
        // unchanged.
        if ("h264".equals(vMime)) {
            return "video/avc";
        } else if (vMime != null && !vMime.startsWith("video")) {
            return "video/" + vMime;
        } else {
            return vMime;
        }
    }
}
