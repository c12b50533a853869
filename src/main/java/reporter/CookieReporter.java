package reporter;

import android.content.Context;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import album.logging.AppRuntime;
import analytics.Analytics;

/**
 * Content reports of a media page: its exposure, and the media it hands back (with the edit
 * extras each result carries: filter, music, crop, cover), both with the caller's business source
 * and request id.
 */
public class CookieReporter {
    private final Context context;
    private final String pageName;
    private final BaseParam param;

    public CookieReporter(Context context, String pageName, BaseParam param) {
        this.context = context;
        this.pageName = pageName;
        this.param = param;
    }

    /** The page was shown. */
    public void reportExposure(String eventId) {
        AppRuntime.HostCallbacks host = AppRuntime.getCallbacks();
        if (host != null && context != null) {
            host.sendExposureData(context, eventId, pageName, source());
        }
    }

    /** The page hands these media back to its caller. */
    public void reportConsume(List<LocalMedia> mediaList) {
        if (mediaList == null || mediaList.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();
        try {
            for (LocalMedia media : mediaList) {
                JSONObject item = new JSONObject();
                item.put("mediaType", media.getMediaType());
                Map<String, String> extras = media.getExtraMap();
                if (extras != null) {
                    for (Map.Entry<String, String> entry : extras.entrySet()) {
                        item.put(entry.getKey(), entry.getValue());
                    }
                }
                items.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("requestId", param == null || param.requestId == null ? "" : param.requestId);
            json.put("media", items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.sendClickWithJson(context, "content_consume", pageName, source(), null, pageName, json.toString());
    }

    private String source() {
        return param == null || param.bizSource == null ? "" : param.bizSource;
    }
}
