/*
 * Static helpers that keep no state of their own. They build the base JSON body for service
 * requests from the shared SDK's initParam, convert text to half-width, and produce random IDs,
 * SHA-256 digests and hex strings. Others size views, draw backgrounds, detect the ROM type from
 * the system build.prop and display string, and keep key-value pairs in one private
 * SharedPreferences file, saved through SharedPreferencesCompat.applyMethod when it is present.
 */
package app.util;

import app.compat.SharedPreferencesCompat;
import app.sdk.SdkContainer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarato.identity.readcard.bean.InitParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>工具类</p>
 */
public class Utils2 {

    /**
     * 构建服务请求数据
     *
     * @return 服务请求json数据
     */
    public static JSONObject buildRequestJson() {
        JSONObject json = new JSONObject();
        try {
            // Reads the init parameters from the shared SDK holder; when none are set yet, an
            // InitParam built from empty strings and zeros supplies sequence_id and app_id.
            InitParam initParam = SdkContainer.SdkHolder.sdk.initParam;
            if (initParam == null) {
                initParam = new InitParam("", "", 0, 0);
            }
            putJsonString(json, "p_Code", "nfc");
            putJsonString(json, "time", String.valueOf(System.currentTimeMillis()));
            putJsonString(json, "sequence_id", initParam.getSequenceID());
            putJsonString(json, "system_type", "android");
            putJsonString(json, "sdk_version", "v2.4.8");
            putJsonString(json, "app_id", initParam.getAppId());
        } catch (Exception ignore) {
        }
        // Any exception, e.g. a null SDK holder, is swallowed, so the object may hold only the
        // keys put before the failure, or none.
        return json;
    }

    /**
     * json数据塞值
     *
     * @param jsonObject json数据
     * @param key        key
     * @param value      Value
     */
    public static void putJsonString(JSONObject jsonObject, String key, String value) {
        try {
            // A JSONException is only logged, so a failed put leaves that key out and the caller
            // carries on.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字符串转半角
     *
     * @param input 输入字符串
     * @return 半角字符串
     */
    public static String toHalfWidth(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // '！' (U+FF01) to '～' (U+FF5E) is the full-width copy of printable ASCII; subtracting
            // 65248 (0xFEE0) maps it back, e.g. '！' 65281 becomes '!' 33. The ideographic space
            // lies outside this range and is handled next; other characters pass through, and a
            // null input throws.
            if (c >= '！' && c <= '～') {
                c -= 65248;
            } else if (c == '　') {
                c = 32;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 查询是否包含全角字符
     *
     * @param input 输入
     * @return boolean
     */
    public static boolean containsFullWidthChar(String input) {
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Uses the same range as toHalfWidth but leaves out the ideographic space, so a string
            // whose only full-width character is that space returns false.
            if (c >= '！' && c <= '～') {
                return true;
            }
        }
        return false;
    }

    public static String generateUuid() {
        String uuid = "";
        try {
            // Removing the four hyphens from the random UUID leaves 32 uppercase hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        } catch (Exception ignore) {
        }
        return uuid;
    }

    public static String sha256Hex(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            String str = input;
            // Hashes the UTF-8 bytes, so the 32-byte digest becomes 64 lowercase hex characters;
            // both checked exceptions are rethrown unchecked.
            byte[] bytes = str.getBytes("UTF-8");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            return bytesToLowerHex(digest);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA256签名失败！");
        }
    }

    public static String bytesToUpperHex(byte[] md) {
        String[] strDigits = new String[]{
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        StringBuilder sb = new StringBuilder();
        for (byte mdByte : md) {
            // Masking with 255 turns a negative byte into the range 0..255, e.g. (byte)-1 gives
            // 255, which is written as "F" and then "F" from the high and low nibbles.
            int val = mdByte & 255;
            sb.append(strDigits[val >> 4 & 15]).append(strDigits[val & 15]);
        }
        return sb.toString();
    }


    public static String bytesToLowerHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            // toHexString drops the leading zero, so 0x0A comes back as "a" and is padded to "0a",
            // keeping two characters per byte.
            sb.append(hex.length() == 1 ? "0" + hex : hex);
        }
        return sb.toString();
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp;
        // The view must already carry layout params; setLayoutParams, which asks for a new layout,
        // is skipped when both sizes already match.
        lp = view.getLayoutParams();
        if (lp.height == height && lp.width == width) {
            return;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * 生成背景
     *
     * @param con         上下文
     * @param strokeWidth 线条宽度
     * @param corner      圆角半径（dp）
     * @param shapeSphere 形状，-1为矩形
     * @param strokeColor 线条颜色字符串
     * @param pressColor  填充色颜色字符串
     * @return 生成背景
     */
    public static GradientDrawable createBackground(Context con, int strokeWidth, int corner, int shapeSphere, String strokeColor, String pressColor) {
        int tempColor = -1;
        // Converts the corner from dp to pixels with rounding, e.g. density 2.0 and corner 8 gives
        // 16.5, truncated to 16; strokeWidth is used as given, without scaling.
        int scale_corner = (int) (con.getResources().getDisplayMetrics().density * corner + 0.5f);
        // With no stroke color, the stroke is skipped below; opaque white is still drawn even
        // though it parses to -1.
        if (strokeColor != null && !strokeColor.equals("")) {
            tempColor = Color.parseColor(strokeColor);
        }

        // An unparsable pressColor throws from Color.parseColor.
        int fillColor = Color.parseColor(pressColor);//内部填充颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        // -1 asks for a rectangle; any other value is passed to setShape as a GradientDrawable
        // shape constant.
        if (-1 == shapeSphere) shapeSphere = GradientDrawable.RECTANGLE;
        gd.setShape(shapeSphere);
        if (-1 != scale_corner) gd.setCornerRadius(scale_corner);
        if (-1 != strokeWidth && !TextUtils.isEmpty(strokeColor)) gd.setStroke(strokeWidth, tempColor);//边框宽度和颜色
        return gd;
    }

    /**
     * 获取ROM类型
     *
     * @return 1-MIUI，2-Flyme，3-MIUI5及以上或Android 6.0及以上，4-其他
     */
    public static int getRomType() {
        // Order matters here. A version code of 5 or more returns 3 at this point, so the 1 below
        // is reached only for a code of exactly 4. A display string with a matching version then
        // returns 2, API 23 or higher returns 3, and anything else returns 4.
        if (isMiui5()) {
            return 3;
        }
        Boolean isMiui = false;
        try {
            Properties prop = new Properties();
            File file = new File(Environment.getRootDirectory(), "build.prop");
            FileInputStream in = new FileInputStream(file);
            try {
                prop.load(in);
            } finally {
                in.close();
            }
            String versionCode = prop.getProperty("ro.miui.ui.version.code", null);
            // A missing property gives null, which parseInt rejects; that exception, like a
            // missing file, is swallowed and leaves isMiui false.
            int miuiVersion = Integer.parseInt(versionCode);
            isMiui = Boolean.valueOf(miuiVersion >= 4);
        } catch (Exception e) {
        }
        if (isMiui.booleanValue()) {
            return 1;
        }
        Boolean isFlyme = false;
        String version = Build.DISPLAY;
        if (!TextUtils.isEmpty(version)) {
            if (version.contains("Flyme")) {
                for (String str : version.split(" ")) {
                    if (str.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                        isFlyme = true;
                        break;
                    }
                }
            }
        }
        if (isFlyme.booleanValue()) {
            return 2;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return 3;
        }
        return 4;
    }

    public static boolean isMiui5() {
        boolean z = false;
        try {
            Properties prop = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                prop.load(in);
            } finally {
                in.close();
            }
            String versionCode = prop.getProperty("ro.miui.ui.version.code", null);
            // A missing file, a missing property or a value that does not parse leaves the result
            // false.
            if (versionCode != null) {
                if (Integer.parseInt(versionCode) >= 5) {
                    z = true;
                }
            }
        } catch (Exception e) {
        }
        return z;
    }

    public static void savePreference(Context context, String key, Object value) {
        // Mode 0 is Context.MODE_PRIVATE; getPreference reads the same file.
        SharedPreferences sp = context.getSharedPreferences("drarato_event_log", 0);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            // Other types are stored as their toString text, and a null value throws at this call.
            editor.putString(key, value.toString());
        }
        // 优先通过反射调用apply，不可用或失败时使用commit
        if (SharedPreferencesCompat.applyMethod == null) {
            editor.commit();
            return;
        }
        try {
            SharedPreferencesCompat.applyMethod.invoke(editor, new Object[0]);
        } catch (IllegalArgumentException e) {
            editor.commit();
        } catch (IllegalAccessException e2) {
            editor.commit();
        } catch (InvocationTargetException e3) {
            editor.commit();
        }
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        // Only string entries can be read back: defValue is cast to String, and getString throws
        // ClassCastException for a key that savePreference stored as an int, boolean, float or
        // long.
        return context.getSharedPreferences("drarato_event_log", 0).getString(key, (String) defValue);
    }
}
