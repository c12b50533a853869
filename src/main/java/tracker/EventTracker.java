package tracker;

import android.content.Context;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import analytics.Analytics;

/**
 * The reports of one editor page: each click carries the caller's business source and id from
 * the page's parameters; the completion also the number of pictures and whether they were edited.
 */
public class EventTracker {
    private final Context context;
    private final String pageName;
    private final BaseParam param;

    public EventTracker(Context context, String pageName, BaseParam param) {
        this.context = context;
        this.pageName = pageName;
        this.param = param;
    }

    private String params(List<LocalMedia> media, String editFlag) {
        JSONObject json = new JSONObject();
        try {
            if (param != null) {
                json.put("bizSource", param.bizSource == null ? "" : param.bizSource);
                json.put("businessId", param.businessId == null ? "" : param.businessId);
            }
            if (media != null) {
                json.put("count", media.size());
            }
            if (editFlag != null) {
                json.put("edited", editFlag);
            }
        } catch (JSONException ignored) {
            // the keys and values above are always accepted
        }
        return json.toString();
    }

    public void trackClick(String eventId) {
        Analytics.sendClick(context, eventId, pageName, params(null, null), pageName);
    }

    /** The done button: how many pictures leave the editor, and "1" when a mosaic was applied. */
    public void trackComplete(List<LocalMedia> media, String editFlag) {
        Analytics.sendClick(context, pageName + "_complete", pageName, params(media, editFlag), pageName);
    }
}
