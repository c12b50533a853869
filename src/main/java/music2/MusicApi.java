/*
 * Sends music, tag, template, icon and font requests through ApiUtils.startRequest, using one
 * shared instance. Each request method takes the same steps: it fills a new JSONObject with its
 * arguments and any fixed values, then passes a method name, that object and the caller's callback
 * to startRequest. If building the object throws JSONException, the message goes to onError when a
 * callback was given, and the method returns without sending anything. Method names come either
 * from the public string fields or from string literals written inline.
 */
package music2;

import android.text.TextUtils;

import com.jd.lib.mediamaker.utils.ApiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐库Api
 */
public class MusicApi {

    /**
     * Created eagerly when the class loads; getInstance returns this same object, and the public
     * field can also be read directly.
     */
    public static final MusicApi instance = new MusicApi();

    /**
     * 音乐列表
     */
    public final String musicListMethod = "musicList";

    /**
     * 音乐列表V2
     */
    public final String musicListV2Method = "musicListV2";

    /**
     * 检测音乐
     */
    public final String checkMusicMethod = "checkMusic";

    /**
     * 检测音乐V2
     */
    public final String checkMusicV2Method = "checkMusicV2";

    /**
     * 音乐使用数据上报
     */
    public final String reportMusicDataMethod = "reportMusicData";

    /**
     * 获取tag列表
     */
    public final String getTagListMethod = "getTagList";

    /**
     * 根据Tagid获取视频列表
     */
    public final String getContentByTagIdMethod = "getContentByTagId";

    /**
     * 根据cate3_id获取视频列表
     */
    public final String getFollowVideoByCate3IdMethod = "getFollowVideoByCate3Id";

    /**
     * 获取tag状态信息
     */
    public final String getTagStatusInfoMethod = "getTagStatusInfo";

    /**
     * 获取礼物封面模板
     */
    public final String getGiftCoverTemplateListMethod = "getGiftCoverTemplateList";


    public final String apiVersion = "1.0";

    public static MusicApi getInstance() {
        return instance;
    }

    /**
     * 根据cate3_id获取视频列表
     */
    public void getFollowVideoByCate3Id(String cate3_id, String channel, int page_size, int current_page, MusicApiCallback apiCallback) {
        // A new body is built on every call, so separate calls never share request state.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cate3_id", cate3_id);
            jsonObject.put("channel", channel);
            // page_size and current_page are stored as JSON numbers, not strings; for example,
            // page_size 20 and current_page 2 give "page_size":20,"current_page":2.
            jsonObject.put("page_size", page_size);
            jsonObject.put("current_page", current_page);
            // The client version is sent as a fixed literal under "version", not taken from the
            // apiVersion field.
            jsonObject.put("version", "9.4.0");
        } catch (JSONException e) {
            // On failure the stack trace is printed; when the callback is null nothing else
            // reports the error, because the return below skips the request.
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        // The callback is handed over unchanged, so the same object receives both local JSON
        // errors and whatever startRequest reports.
        ApiUtils.startRequest(getFollowVideoByCate3IdMethod, jsonObject, apiCallback);
    }

    /**
     * 上报音乐使用数据
     */
    public void reportMusicData(String item_id, String category_id, int duration_of_play, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("item_id", item_id);
            jsonObject.put("category_id", category_id);
            jsonObject.put("duration_of_play", duration_of_play);
            // song_duration repeats the play duration, so an argument of 30 sends 30 under both
            // keys.
            jsonObject.put("song_duration", duration_of_play);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(reportMusicDataMethod, jsonObject, apiCallback);
    }

    /**
     * 根据appid、资源类型和主题获取图标
     */
    public void getIconByAppIdResTheme(String appid, String resType, String theme, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // In Android's org.json, putting a null String value removes the key instead of
            // throwing, so a null theme, appid or resType is simply left out of the body.
            jsonObject.put("theme", theme);
            jsonObject.put("appid", appid);
            jsonObject.put("resType", resType);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        // This endpoint name is a literal with no matching field constant.
        ApiUtils.startRequest("vd_api_geticonbyappidrestheme", jsonObject, apiCallback);
    }

    /**
     * 根据appid和资源类型获取图标
     */
    public void getIconByAppId(String appid, String resType, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", appid);
            jsonObject.put("resType", resType);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest("vd_api_geticonbyappid", jsonObject, apiCallback);
    }

    /**
     * 检测音乐
     */
    public void checkMusic(String musicIds, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // musicIds is sent as one string exactly as given; the method does not split or join
            // ids.
            jsonObject.put("musicIds", musicIds);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(checkMusicMethod, jsonObject, apiCallback);
    }

    /**
     * 获取音乐列表
     */
    public void getMusicList(MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This body uses the key "v" for the version, unlike the "version" key used by other
            // requests.
            jsonObject.put("v", "9.4.0");
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(musicListMethod, jsonObject, apiCallback);
    }

    /**
     * 获取tag列表
     */
    public void getTagList(String type, String cate3_id, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // TextUtils.isEmpty is true for both null and "", so either one leaves cate3_id out
            // and the body holds only type; a value such as "123" is added.
            if (!TextUtils.isEmpty(cate3_id)) {
                jsonObject.put("cate3_id", cate3_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(getTagListMethod, jsonObject, apiCallback);
    }

    /**
     * 检测音乐V2
     */
    public void checkMusicV2(String musicIds, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("musicIds", musicIds);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        // Same body as checkMusic; only the method name differs.
        ApiUtils.startRequest(checkMusicV2Method, jsonObject, apiCallback);

    }


    /**
     * 获取音乐列表V2
     */
    public void getMusicListV2(MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as getMusicList; only the method name sent differs.
            jsonObject.put("v", "9.4.0");
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(musicListV2Method, jsonObject, apiCallback);
    }

    /**
     * 根据cate3_id获取tag状态信息
     */
    public void getTagStatusInfo(String cate3_id, String channel, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null cate3_id or channel drops that key rather than reaching the catch block.
            jsonObject.put("cate3_id", cate3_id);
            jsonObject.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(getTagStatusInfoMethod, jsonObject, apiCallback);
    }

    /**
     * 根据模板id获取模板详情
     *
     * @param templateId 模板id
     */
    public void getArvrTemplateDetail(String templateId, MusicApiCallback apiCallback) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("templateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        // Uses an inline method name, as do the template list, icon and font requests.
        ApiUtils.startRequest("arvrQueryTemplateDetail", mJSONObject, apiCallback);
    }

    /**
     * 获取arvr模板列表
     *
     * @param channel 渠道
     */
    public void getArvrTemplateList(String channel, MusicApiCallback apiCallback) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("channel", channel);
            mJSONObject.put("version", "1.0");
            // The template list request is fixed to type VIDEO and version "1.0"; only channel
            // varies between calls.
            mJSONObject.put("type", "VIDEO");
            mJSONObject.put("page", 1);
            // Page 1 with size Integer.MAX_VALUE (2147483647) asks for the whole list in one page,
            // so no paging parameters are exposed.
            mJSONObject.put("size", Integer.MAX_VALUE);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest("arvrQueryTemplateList", mJSONObject, apiCallback);
    }

    /**
     * 获取图标开关
     *
     * @param appid appid
     */
    public void getIconSwitch(String appid, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", appid);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest("vd_api_getIconSwitch", jsonObject, apiCallback);
    }

    /**
     * 获取字体样式
     *
     * @param appid appid
     */
    public void getFontStyle(String appid, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", appid);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        // Same body shape as getIconSwitch, differing only in the method name.
        ApiUtils.startRequest("vd_api_getfontstyle", jsonObject, apiCallback);
    }

    /**
     * 根据Tagid获取视频列表
     */
    public void getContentByTagId(String tag_id, MusicApiCallback apiCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the first page of up to 100 items is requested; this method offers no way to
            // ask for later pages.
            jsonObject.put("version", "9.4.0");
            jsonObject.put("tag_id", tag_id);
            jsonObject.put("current_page", 1);
            jsonObject.put("page_size", 100);
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.onError(e.getMessage());
            }
            return;
        }
        ApiUtils.startRequest(getContentByTagIdMethod, jsonObject, apiCallback);
    }


}
