package albumpage;

import android.app.Activity;

import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import analytics.Analytics;

/**
 * The album's reports (exposures and clicks) of one page: each carries the page, whether it is the
 * preview ("1") or the grid ("0"), and the caller's business source and id from the picker's
 * parameters.
 */
public class AlbumPageMatUtil {
    private final Activity activity;
    private final String pageName;
    private final MediaPickerParam param;
    private final String pageType;

    public AlbumPageMatUtil(Activity activity, String pageName, MediaPickerParam param, String pageType) {
        this.activity = activity;
        this.pageName = pageName;
        this.param = param;
        this.pageType = pageType;
    }

    private String params(List<LocalMedia> media) {
        JSONObject json = new JSONObject();
        try {
            json.put("pageType", pageType);
            if (param != null) {
                json.put("bizSource", param.bizSource == null ? "" : param.bizSource);
                json.put("businessId", param.businessId == null ? "" : param.businessId);
            }
            if (media != null) {
                json.put("count", media.size());
            }
        } catch (JSONException ignored) {
            // the keys and values above are always accepted
        }
        return json.toString();
    }

    public void sendExposure(String eventId) {
        Analytics.sendPageView(activity, pageName, eventId);
    }

    public void sendClick(String eventId) {
        Analytics.sendClick(activity, eventId, pageName, params(null), pageName);
    }

    public void onPreviewClick() {
        sendClick("album_preview");
    }

    public void sendNextClick() {
        sendClick("album_next");
    }

    /** A click with its own key-values (sent as a JSON object). */
    public void trackEvent(String eventId, Map<String, String> values) {
        JSONObject json = values == null ? new JSONObject() : new JSONObject(values);
        Analytics.sendClickWithJson(activity, eventId, pageName, params(null), null, pageName, json.toString());
    }

    public void onConfirmClick(List<LocalMedia> media) {
        Analytics.sendClick(activity, "album_confirm", pageName, params(media), pageName);
    }
}
