/*
 * Fetches font and text-style data for a word through music2.MusicApi, parses the JSON reply into
 * ReBean font entries and StyleBean style entries, and passes both lists to a Callback2.
 * fetchFonts is the entry point. On a reply whose "code" is 0, it runs parseFontList and
 * parseStyleList on the same root object, stores the results in the public fields, then calls
 * onLoaded. Every other outcome ends in onError with a short message. The static helpers turn
 * comma-separated strings into packed colour ints and points, and return a fallback instead of
 * throwing.
 */
package com.jd.lib.mediamaker.editer.photo.paste.fonts;

import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.pub.data.ReBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FontDataLoader {
    private final Callback2 callback;

    /**
     * Lists from the most recent successful fetch. They are null until then and are replaced, not
     * merged, on each success.
     */
    public ArrayList<ReBean> fonts;
    public ArrayList<StyleBean> styles;



    public FontDataLoader(Callback2 cb) {
        this.callback = cb;
    }

    /**
     * Builds one FONT-typed ReBean per "fontList" element, in array order. A missing array gives
     * an empty list. An element that is not an object still adds a bean with no fields set, so
     * positions stay aligned with the JSON. Missing keys come back from optString as empty
     * strings.
     */
    public ArrayList<ReBean> parseFontList(JSONObject root){
        ArrayList<ReBean> result = new ArrayList<>();
        JSONArray fontList = root.optJSONArray("fontList");
        if (fontList != null) {
            int length = fontList.length();
            ReBean reBean;
            JSONObject fontObject;

            for (int i = 0; i < length; i++) {
                reBean = new ReBean(ReBean.TYPE.FONT);
                fontObject = fontList.optJSONObject(i);

                if (fontObject != null) {
                    String fName = fontObject.optString("fid");
                    String fImg = fontObject.optString("fontImage");
                    String fUrl = fontObject.optString("fontUrl");
                    String fMd5 = fontObject.optString("fontUrlMd5");
                    reBean.title = fName;
                    reBean.thumbUrl = fImg;
                    reBean.resourceName = fUrl;
                    reBean.md5 = fMd5;
                }

                result.add(reBean);
            }
        }
        return result;
    }


    /**
     * Requests data for word. The anonymous callback below handles the reply and forwards the
     * outcome to callback.
     */
    public void fetchFonts(String word) {

        music2.MusicApi.getInstance().getFontStyle(word, new music2.MusicApiCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject root = new JSONObject(result);
                        // A missing or non-numeric code reads as -1, so it is reported as "code
                        // -1".
                        int code = root.optInt("code", -1);
                        if (code == 0) {
                            fonts = parseFontList(root);
                            styles = parseStyleList(root);

                            // If parsing throws, or callback.onLoaded itself throws, the catch
                            // below reports the exception text through onError.
                            callback.onLoaded(fonts, styles);
                        } else {

                            onError("code " + code);
                        }
                    } else {
                        onError("result null");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    onError(e.toString());
                }
            }

            @Override
            public void onError(String err) {
                // Both the API's own errors and the failures detected in onSuccess arrive here.
                callback.onError(err);
            }
        });
    }

    /**
     * Builds one StyleBean per "styleList" element, the same way parseFontList does; a non-object
     * element still adds a default bean. Each field is read in its own try, so one failure does
     * not stop the rest. Missing numeric fields fall back to 0, and a shadowPosition that cannot
     * be parsed becomes (0, 0) inside parsePoint.
     */
    public ArrayList<StyleBean> parseStyleList(JSONObject root) {
        ArrayList<StyleBean> result = new ArrayList<>();
        JSONArray styleList = root.optJSONArray("styleList");
        if (styleList != null) {
            int length = styleList.length();
            StyleBean styleBean;
            JSONObject styleObject;
            for (int i = 0; i < length; i++) {
                styleBean = new StyleBean();
                styleObject = styleList.optJSONObject(i);

                if (styleObject != null) {
                    try {
                        String fName = styleObject.optString("sid");
                        styleBean.fontName = fName;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        styleBean.backgroundColor = styleObject.optString("backgroundColor");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        styleBean.fontPath = styleObject.optString("styleImage");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        styleBean.textColor = styleObject.optString("fontColor");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        styleBean.shadowColor = styleObject.optString("shadowColor");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        styleBean.shadowRadius = styleObject.optDouble("shadowWide", 0);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        styleBean.shadowRadius = 0;
                    }
                    try {
                        styleBean.shadowOffset = parsePoint(styleObject.optString("shadowPosition"));
                    } catch (Throwable e) {
                        styleBean.shadowOffset = new PointF(0, 0);
                    }
                    try {
                        styleBean.strokeColor = styleObject.optString("outlineColor");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        styleBean.strokeWidth = styleObject.optDouble("outlineWide", 0);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        styleBean.strokeWidth = 0;
                    }
                }

                result.add(styleBean);
            }
        }
        return result;
    }

    /**
     * Parses "r,g,b,a", where r, g and b are integers and a is a 0 to 1 fraction that is scaled to
     * 0 to 255 by truncation. Example: "255,0,0,0.5" gives alpha 127 and returns 0x7FFF0000. Fewer
     * than four parts, non-numeric parts or null return defV.
     */
    public static int parseColor(String v, int defV) {
        try {
            String[] arr = v.split(",");
            float a = Float.parseFloat(arr[3]);
            return argb((int) (a * 255), Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
        } catch (Throwable e) {
            e.printStackTrace();
            return defV;
        }
    }

    /**
     * @return A color value in the form 0xAARRGGBB.
     */
    public static int argb(@IntRange(from = 0, to = 255) int alpha,
                            @IntRange(from = 0, to = 255) int red,
                            @IntRange(from = 0, to = 255) int green,
                            @IntRange(from = 0, to = 255) int blue) {
        // Example: argb(255, 16, 32, 48) gives 0xFF102030.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * Parses "x,y" into a PointF; for example, "3,-2.5" gives (3, -2.5). Parts after the second
     * are ignored. An empty or null string, a single value or non-numeric parts return (0, 0).
     */
    public static PointF parsePoint(String v) {
        try {
            String[] arr = v.split(",");
            float x = Float.parseFloat(arr[0]);
            float y = Float.parseFloat(arr[1]);
            return new PointF(x, y);
        } catch (Throwable e) {
            e.printStackTrace();
            return new PointF(0, 0);
        }
    }

    public interface Callback2 {
        void onLoaded(ArrayList<ReBean> fonts, ArrayList<StyleBean> styles);
        void onError(String err);
    }
}
