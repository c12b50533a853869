/*
 * Builds JSON request bodies for the AR makeup backend and hands them to ApiUtils, with one public
 * method per server action. Each request method fills a JSONObject using keys from ArRequestKeys.
 * If a put throws JSONException, the method reports it through the listener's onFailed and returns
 * without calling the server. Otherwise it passes the action name, body and listener to
 * ApiUtils.callApi. submitColors instead serializes a list of colors in a layout chosen by its
 * type argument and posts the result with a cookie through ApiUtils.postMakeupData. All callers
 * share the single instance returned by getInstance.
 */
package com.jd.lib.armakeup.network;

import android.text.TextUtils;

import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.utils.ApiUtils;
import com.jd.lib.armakeup.utils.webserver.ServerCallback2;
import com.jd.lib.makeup.InitHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArApiClient {
    private static final String BASE_URL = "http://models.example/api/";
    private static final String DEBUG_BASE_URL = "http://203.0.113.10:8080/3d/api/";
    /**
     * Action names are passed as the first argument of ApiUtils.callApi. The private ones are
     * reachable only through the request methods below; the public ones at the end of this block
     * are also visible to other code.
     */
    private static final String ACTION_TEMP_COLOR_BY_SKU = "arGetTempColorBySku";
    private static final String ACTION_TEMP_TEXT_BY_SKU = "arGetTempTextBySku";
    private static final String ACTION_TEMP_SOFTWARE = "arGetTempSoftware";
    private static final String ACTION_PATTERN_BY_TYPE = "arGetPatternByType";
    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static ArApiClient INSTANCE = new ArApiClient();
    private final boolean debugMode = false;
    /**
     * Sent under KEY_API_VERSION by requestConfig and requestTempColorBySku only; the other
     * requests carry no version field.
     */
    private final String API_VERSION = "1.0";
    public static final String ACTION_WM_RESOURCE = "arGetWmResource";
    public static final String ACTION_TEMP_COLOR_BY_MODEL_ID = "arGetTempColorByModelId";
    public static final String ACTION_CONFIG = "arGetConfig";

    public static ArApiClient getInstance(){
        return INSTANCE;
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ArApiClient() {

    }

    /**
     * Sends the SDK version string, a 0/1 platform flag and the API version as the config action.
     */
    public void requestConfig(String ftSdkVersion,ServerCallback2 listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ArRequestKeys.KEY_JD_SDK_VERSION,ftSdkVersion);
            // The flag is 1 when InitHelper.is64BitImpl() returns true and 0 otherwise, so the
            // server receives a number rather than a boolean.
            jsonObject.put(ArRequestKeys.KEY_IS_GOOGLE,  InitHelper.is64BitImpl() ? 1 : 0);
            jsonObject.put(ArRequestKeys.KEY_API_VERSION,API_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null listener is allowed; the failure is then only printed and the method still
            // returns before any network call.
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return;
        }
        ApiUtils.callApi(ACTION_CONFIG, jsonObject,listener);
    }

    /**
     * Both ids go out as JSON numbers under modelId and sku. Unlike requestConfig, no API version
     * is added.
     */
    public void requestColorsByModelId(long modelId,long sku, ServerCallback2 listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ArRequestKeys.KEY_MODEL_ID,modelId);
            jsonObject.put(ArRequestKeys.KEY_SKU,sku);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return;
        }
        ApiUtils.callApi(ACTION_TEMP_COLOR_BY_MODEL_ID, jsonObject,listener);
    }

    /**
     * @param sku SKU id; -1 is sent when it is empty.
     * @param type color type
     * @param listener server call back
     */
    public void requestTempColorBySku(String sku,int type,ServerCallback2 listener){
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty sku is sent as -1; any other text is parsed with Long.valueOf. For
            // non-numeric text such as "12a" the parse throws NumberFormatException, which is not
            // a JSONException, so it leaves this method instead of reaching onFailed.
            jsonObject.put(ArRequestKeys.KEY_SKU,TextUtils.isEmpty(sku)?-1:Long.valueOf(sku));
            jsonObject.put(ArRequestKeys.KEY_TYPE,type);
            jsonObject.put(ArRequestKeys.KEY_API_VERSION,API_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return;
        }
        ApiUtils.callApi(ACTION_TEMP_COLOR_BY_SKU, jsonObject,listener);
    }

    /**
     * @param sku SKU id
     * @param type text type
     * @param listener server call back
     */
    public void requestTempTextBySku(long sku,int type,ServerCallback2 listener){
        // The sku is already a long here, so no parsing or -1 substitution happens. Only sku and
        // type are sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ArRequestKeys.KEY_SKU,sku);
            jsonObject.put(ArRequestKeys.KEY_TYPE,type);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return;
        }
        ApiUtils.callApi(ACTION_TEMP_TEXT_BY_SKU, jsonObject,listener);
    }

    /**
     * @param type eye shadow pattern type
     * @param num pattern number
     * @param listener server call back
     */
    public void requestPatternsByType(int type,int num,ServerCallback2 listener){
        // Only type and num are sent, under KEY_TYPE and KEY_NUM.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ArRequestKeys.KEY_TYPE,type);
            jsonObject.put(ArRequestKeys.KEY_NUM,num);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return;
        }
        ApiUtils.callApi(ACTION_PATTERN_BY_TYPE, jsonObject,listener);
    }

    public void requestTempSoftware(String version,ServerCallback2 listener){
        // The version string is written under "version"; a null version leaves the key out of the
        // object rather than failing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ArRequestKeys.KEY_SOFTWARE_VERSION,version);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return;
        }
        ApiUtils.callApi(ACTION_TEMP_SOFTWARE, jsonObject,listener);
    }


    /**
     * Produces a body of the form {colors: [...]} with one element per ArMakeupColor. Each element
     * always carries sku, the passed type and colorNum, plus fields that depend on the type. The
     * body is then posted together with the cookie.
     */
    public void submitColors(List<ArMakeupColor> colors, int type, String cookie, ServerCallback2 listener) {
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Types 3, 5, 6 and any value outside 1 to 10 add nothing, so object stays an empty JSON
        // object and is still posted below.
        switch (type) {
            case 1:
                try {
                    // colors must not be null, because iterating a null list throws
                    // NullPointerException. An empty list posts colors as an empty array.
                    for (ArMakeupColor color : colors) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ArRequestKeys.KEY_SKU, color.sku);
                        jsonObject.put(ArRequestKeys.KEY_TYPE, type);
                        jsonObject.put(ArRequestKeys.KEY_COLOR_NUM, color.colorNum);
                        // Type 1 always reports colorType 1 and is the only layout that also sends
                        // wmTexture.
                        jsonObject.put(ArRequestKeys.KEY_COLOR_TYPE, 1);
                        jsonObject.put(ArRequestKeys.KEY_COLOR, color.colorValue);
                        // alpha travels under wmIntensity for types 1, 2 and 4.
                        jsonObject.put(ArRequestKeys.KEY_WM_INTENSITY, color.alpha);
                        jsonObject.put(ArRequestKeys.KEY_WM_TEXTURE, color.wmTexture);
                        jsonArray.put(jsonObject);
                    }
                    object.put(ArRequestKeys.KEY_COLORS, jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(exception.getMessage());
                    }
                    return;
                }
                break;
            case 2:
                try {
                    for (ArMakeupColor color : colors) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ArRequestKeys.KEY_SKU, color.sku);
                        jsonObject.put(ArRequestKeys.KEY_TYPE, type);
                        jsonObject.put(ArRequestKeys.KEY_COLOR_NUM, color.colorNum);
                        // Type 2 sends no colorType field at all.
                        jsonObject.put(ArRequestKeys.KEY_COLOR, color.colorValue);
                        jsonObject.put(ArRequestKeys.KEY_WM_INTENSITY, color.alpha);
                        jsonArray.put(jsonObject);
                    }
                    object.put(ArRequestKeys.KEY_COLORS, jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(exception.getMessage());
                    }
                    return;
                }
                break;
            case 3:
                break;
            case 4:
                try {
                    for (ArMakeupColor color : colors) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ArRequestKeys.KEY_SKU, color.sku);
                        jsonObject.put(ArRequestKeys.KEY_TYPE, type);
                        jsonObject.put(ArRequestKeys.KEY_COLOR_NUM, color.colorNum);
                        String colorValue1 = color.colorValue;
                        // With no second color, colorType is 1 and color is colorValue alone. With
                        // a second color, colorType is 2 and the two values are joined by a comma.
                        // For example, colorValue "a" and colorValue2 "b" give color "a,b".
                        if (TextUtils.isEmpty(color.colorValue2)) {
                            jsonObject.put(ArRequestKeys.KEY_COLOR_TYPE, 1);
                        } else {
                            jsonObject.put(ArRequestKeys.KEY_COLOR_TYPE, 2);
                            colorValue1 = colorValue1 + "," + color.colorValue2;
                        }
                        jsonObject.put(ArRequestKeys.KEY_COLOR, colorValue1);
                        jsonObject.put(ArRequestKeys.KEY_WM_INTENSITY, color.alpha);
                        jsonArray.put(jsonObject);
                    }
                    object.put(ArRequestKeys.KEY_COLORS, jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(exception.getMessage());
                    }
                    return;
                }
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                try {
                    for (ArMakeupColor color : colors) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray subJsonArray = new JSONArray();
                        jsonObject.put(ArRequestKeys.KEY_SKU, color.sku);
                        jsonObject.put(ArRequestKeys.KEY_TYPE,  type);
                        jsonObject.put(ArRequestKeys.KEY_COLOR_NUM, color.colorNum);
                        jsonObject.put(ArRequestKeys.KEY_COLOR, color.colorValue);
                        // wmType is shifted up by one, so wmType 0 is sent as colorType 1 and
                        // wmType 1 as colorType 2.
                        jsonObject.put(ArRequestKeys.KEY_COLOR_TYPE, color.wmType+1);
                        jsonObject.put(ArRequestKeys.KEY_WM_SHIMMER, color.shimmer);
                        // color.patterns must not be null. Each pattern becomes a {patternId,
                        // intensity} object in the element's nested patterns array, and an empty
                        // list yields an empty array.
                        for (EyeShadowPatternData data : color.patterns) {
                            JSONObject subJsonObject = new JSONObject();
                            subJsonObject.put(ArRequestKeys.KEY_PATTERN_ID, data.patternId);
                            subJsonObject.put(ArRequestKeys.KEY_INTENSITY, data.intensity);
                            subJsonArray.put(subJsonObject);
                        }
                        jsonObject.put(ArRequestKeys.KEY_PATTERNS, subJsonArray);
                        jsonArray.put(jsonObject);
                    }
                    object.put(ArRequestKeys.KEY_COLORS, jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(exception.getMessage());
                    }
                    return;
                }
                break;
            // Types 8 and 9 share one layout: color plus the patterns array, with no colorType,
            // intensity or shimmer field.
            case 8:
            case 9:
                try {
                    for (ArMakeupColor color : colors) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray subJsonArray = new JSONArray();
                        jsonObject.put(ArRequestKeys.KEY_SKU, color.sku);
                        jsonObject.put(ArRequestKeys.KEY_TYPE,  type);
                        jsonObject.put(ArRequestKeys.KEY_COLOR_NUM, color.colorNum);
                        jsonObject.put(ArRequestKeys.KEY_COLOR, color.colorValue);

                        for (EyeShadowPatternData data : color.patterns) {
                            JSONObject subJsonObject = new JSONObject();
                            subJsonObject.put(ArRequestKeys.KEY_PATTERN_ID, data.patternId);
                            subJsonObject.put(ArRequestKeys.KEY_INTENSITY, data.intensity);
                            subJsonArray.put(subJsonObject);
                        }
                        jsonObject.put(ArRequestKeys.KEY_PATTERNS, subJsonArray);
                        jsonArray.put(jsonObject);
                    }
                    object.put(ArRequestKeys.KEY_COLORS, jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(exception.getMessage());
                    }
                    return;
                }
                break;
            case 10:
                try {
                    for (ArMakeupColor color : colors) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(ArRequestKeys.KEY_SKU, color.sku);
                        jsonObject.put(ArRequestKeys.KEY_TYPE,  type);
                        jsonObject.put(ArRequestKeys.KEY_COLOR_NUM, color.colorNum);
                        jsonObject.put(ArRequestKeys.KEY_COLOR, color.colorValue);

                        // Type 10 sends alpha under wmShimmer instead of wmIntensity.
                        // String.valueOf makes it a JSON string rather than a number.
                        jsonObject.put(ArRequestKeys.KEY_WM_SHIMMER, String.valueOf(color.alpha));
                        jsonArray.put(jsonObject);
                    }
                    object.put(ArRequestKeys.KEY_COLORS, jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(exception.getMessage());
                    }
                    return;
                }
                break;
        }
        // Every JSONException path above returns early, so a body whose build failed is never
        // posted.
        ApiUtils.postMakeupData(object, cookie, listener);
    }


}
