/*
 * Static helpers for device identity, server-clock offset, version info, soft keyboard control,
 * gallery saving, number and date formatting, and network checks. deviceId, uuid, versionCode and
 * versionName are cached in static fields for the life of the process, filled on first use and
 * reused afterwards. Server time works as a pair: syncServerTime stores the difference between a
 * server timestamp and the local clock, and getServerDate and getServerTimeString add that
 * difference back to the current local time. A device ID is looked up in memory, then in stored
 * preferences, and only then created from an encrypted Android ID or a random UUID.
 */
package com.meltatix.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jm.performance.util.BaseInfoHelper;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.config.SystemInfoStore;
import com.meltatix.security.CipherUtils;
import com.meltatix.security.Md5Utils2;

import logging.Logger2;
import logging2.LogFacade;
import callback.ImageSaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 常规的工具类
 *
 */
public class CommonUtils {
    /**
     * Holds the channel from the most recent getWebChannel call; each call overwrites it.
     */
    private static String channel;

    // 默认的公钥
    public static final String defaultPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n" +
            "/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\n" +
            "Vx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\n" +
            "XIlk3gdhnzh+uoEQywIDAQAB\n";
    // 可能被改变的公钥
    public static String publicKey = defaultPublicKey;
    public static String platform = "android";

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
     * gives false.
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    public static boolean isUrl(String url) {
        // The scheme must be ASCII letters only. The whole string must match,
        // and a null url throws.
        String regex = "[a-zA-Z]+://[^\\s]*";
        return Pattern.compile(regex).matcher(url).matches();
    }

    /**
     * 将图片保存到本地相册
     */
    public static void saveBitmapToGallery(Context mContext, Bitmap bmp, ImageSaveCallback imageSaveCallback) {
        // The millisecond timestamp keeps names distinct between saves. The ".png" extension is
        // added only on the direct-file branch, while the MediaStore branch passes only the MIME
        // type.
        String saveFileName = System.currentTimeMillis() + "_" + "jm";
        OutputStream fos = null;
        File file = null;
        try {
            // From Android 10 (Q) on, the image is inserted through MediaStore with a relative
            // path under DCIM, with no direct file access. Older versions write the file straight
            // into the public DCIM folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = mContext.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                String relativeLocation = Environment.DIRECTORY_DCIM + File.separator + "jmworkstation";
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
                Uri url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = resolver.openOutputStream(url);
            } else {
                //保存图片文件夹路径
                String saveImgDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "jmworkstation";
                File dirFile = new File(saveImgDir);
                if (!dirFile.exists()) { //判断文件夹目录是否存在
                    dirFile.mkdir();//mkdir是创建一层，mkdirs是创建多层目录
                }
                file = new File(saveImgDir, saveFileName + ".png");
                fos = new FileOutputStream(file);
            }

            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);//以png的格式压缩保存
            if (isSuccess) {
                // Only the direct-file branch sets file, so only pre-Q saves send the media
                // scanner broadcast for the new image.
                if (file != null) {
                    Uri uri = Uri.fromFile(file);
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
                // Flushing and closing before onSuccess means the image is fully written when the
                // callback runs.
                fos.flush();
                fos.close();
                // The stream is closed in finally on every path. Any IOException reports a failure
                // through the callback.
                imageSaveCallback.onSuccess();
            } else {
                // A false result from compress reports failure, and no scan broadcast is sent.
                imageSaveCallback.onFailed();
            }

        } catch (IOException e) {
            Logger2.logInfo("============" + e.getMessage());
            e.printStackTrace();
            imageSaveCallback.onFailed();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 同步时间到sharePreference
     */
    public static void syncServerTime(String serverTime) {
        // Expects "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A null or unparseable
        // string is logged and leaves both stored values unchanged.
        java.text.DateFormat format1 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date serverDate = null;

        try {
            serverDate = format1.parse(serverTime);
        } catch (Exception ex) {
            LogFacade.fine("", ex.toString());
        }

        if (serverDate == null) {
            return;
        }

        long localTime = new java.util.Date().getTime();

        // Positive when the server is ahead. For example, server 12:00:05 against local 12:00:00
        // stores 5000 ms, which getServerDate later adds to local time.
        long diff = serverDate.getTime() - localTime;

        SystemInfoStore.setSystemDiffTime(ApplicationHolder.currentApplication(), diff);

        SystemInfoStore.setSystemTime(ApplicationHolder.currentApplication(), serverTime);

    }

    public static void saveDeviceId(Context context, String id) {
        // Uses the same "DEVICE_ID" key that readStoredDeviceId reads back.
        PreferenceUtils.putString(context, "DEVICE_ID", id);
    }

    public static void setPublicKey(String key) {
        // Replaces the key for the whole process; defaultPublicKey keeps the built-in value.
        publicKey = key;
    }

    /** The activity whose window last paused or resumed, as the app's lifecycle tracker reports it. */
    private static java.lang.ref.WeakReference<Activity> updatedActivity = new java.lang.ref.WeakReference<>(null);

    public static void updateActivity(Activity activity, View focusView) {
        // Only the activity is kept, and weakly, so holding it here does not stop a finished
        // activity from being garbage collected.
        updatedActivity = new java.lang.ref.WeakReference<>(activity);
    }

    public static void showSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
            imm.showSoftInput(view, 0);
        }
    }

    public static void toggleSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly from being hidden by the
            // toggle.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        // With no view given, it falls back to the activity's focused view. If nothing has focus,
        // nothing is hidden, because hiding needs a view's window token.
        if (view == null) {
            view = activity.getCurrentFocus();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // 保留两位小数，多余位数直接舍去
    public static String formatTwoDecimals(double i) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so truncating keeps the
        // shown cents. For example, 0.29 stays 0.29.
        BigDecimal bd = BigDecimal.valueOf(i);
        // ROUND_DOWN truncates toward zero, so -1.239 becomes -1.23, and a whole number such as
        // 5.0 prints as 5.00.
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return String.valueOf(bd);
    }

    /**
     * 根据数量返回带单位的数字
     */
    public static String formatCountWithUnit(long value) {
        String result = "";
        // Under 10000 the plain number is returned, and negative values also take this branch.
        if (value < 10000) {
            result = value + "";
        } else if (value >= 10000 && value < 9990000) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(1);
            nf.setRoundingMode(RoundingMode.HALF_EVEN);
            // Divides by 10000 and keeps at most one decimal with half-even rounding, in the
            // default locale's format. For example, 12345 gives 1.2万 and 15000 gives 1.5万, while
            // 9989999 (998.9999) rounds up to 999万.
            String strResult = nf.format(value / (double) 10000);
            result = strResult + "万";
        } else {
            // From 9990000 upward the text is capped at a fixed string.
            result = "999万+";
        }

        return result;
    }

    /**
     * 获取友好时间
     *
     * @param strDate  时间字符串
     * @param strParse 解析格式
     * @return
     */
    public static String formatFriendlyDate(String strDate, String strParse) {
        // Returns an empty string for null input or for any parse failure.
        String result = "";
        if (strDate != null) {
            try {
                java.text.SimpleDateFormat sdfParse = new java.text.SimpleDateFormat(strParse);
                java.util.Date date = sdfParse.parse(strDate);
                java.util.Date serverDate = new java.util.Date();

                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                        "yyyy");
                java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat(
                        "yyyy-MM-dd");
                // Formatting now as yyyy and parsing it back gives midnight on January 1 of this
                // year. The same step with yyyy-MM-dd gives midnight today.
                java.util.Date firstDayOfYear = new Date(sdf.parse(sdf.format(serverDate)).getTime());
                java.util.Date today = new Date(sdf1.parse(sdf1.format(serverDate)).getTime());
                java.util.Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);

                if (date != null) {
                    // The checks run in order: before this year shows only the year, and after
                    // today's midnight (future times included) shows the time of day. Strictly
                    // between yesterday's and today's midnight shows 昨天, and anything else shows
                    // month and day. A time exactly at either midnight fails both strict
                    // comparisons and falls to the month-day form.
                    if (date.before(firstDayOfYear)) {
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                                "yyyy年");
                        result = simpleDateFormat.format(date);

                    } else if (date.after(today)) {
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                                "HH:mm");

                        result = simpleDateFormat.format(date);
                    } else if (date.after(yesterday) && date.before(today)) {
                        result = "昨天";
                    } else {
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                                "MM月dd日");

                        result = simpleDateFormat.format(date);
                    }
                }
            } catch (Exception ex) {
                LogFacade.fine("", ex.toString());
            }
        }
        return result;
    }

    /**
     * 获取友好时间
     *
     * @param strDate        时间字符串
     * @param strcurrentDate 当前时间字符串
     * @param strParse       解析格式
     * @return
     */
    public static String formatRelativeTime(String strDate, String strcurrentDate, String strParse) {
        String result = "";
        if (strDate != null) {
            try {
                // Unlike formatFriendlyDate, the reference time is parsed from strcurrentDate with
                // the same pattern rather than read from the device clock. Any parse failure,
                // including a null strcurrentDate, leaves the result empty.
                java.text.SimpleDateFormat sdfParse = new java.text.SimpleDateFormat(strParse);
                java.util.Date date = sdfParse.parse(strDate);

                java.text.SimpleDateFormat sdfParse2 = new java.text.SimpleDateFormat(strParse);
                java.util.Date currentDate = sdfParse2.parse(strcurrentDate);

                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                        "yyyy");
                java.util.Date firstDayOfYear = new Date(sdf.parse(sdf.format(currentDate)).getTime());

                java.util.Date yesterday = new Date(currentDate.getTime() - 24 * 60 * 60 * 1000);
                java.util.Date hourdate = new Date(currentDate.getTime() - 60 * 60 * 1000);

                java.util.Date minitsdate = new Date(currentDate.getTime() - 30 * 60 * 1000);
                java.util.Date secondsdate = new Date(currentDate.getTime() - 60 * 1000);

                if (date != null) {
                    // The checks run from oldest to newest: before this year shows the full date,
                    // and more than 24 hours back shows month and day. More than an hour back
                    // shows whole hours, more than a minute shows whole minutes, and anything
                    // later, future times included, shows 刚刚. For example, 90 minutes back gives
                    // 1小时前 because the division truncates, and 59 minutes gives 59分钟前.
                    if (date.before(firstDayOfYear)) {
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                                "yyyy年MM月dd日");
                        result = simpleDateFormat.format(date);

                    } else if (date.before(yesterday)) {
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                                "MM月dd日");

                        result = simpleDateFormat.format(date);
                    } else if (date.before(hourdate)) {
                        int hours = (int) ((currentDate.getTime() - date.getTime()) / (60 * 60 * 1000));
                        result = hours + "小时前";
                    } else if (date.before(secondsdate)) {
                        int minutes = (int) ((currentDate.getTime() - date.getTime()) / (60 * 1000));
                        result = minutes + "分钟前";
                    } else {
                        result = "刚刚";
                    }
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * 秒数转时分秒显示
     *
     * @param seconds 秒数
     * @return 返回时分秒格式(hh:mm:ss)
     */
    public static String formatDuration(long seconds) {
        // Hours do not wrap at 24, so 90061 seconds gives 25:01:01.
        long hour = seconds / (60 * 60);
        long minute = (seconds % (60 * 60)) / (60);
        long second = (seconds % (60 * 60)) % (60);
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public static String formatDateTimeMinutes(long time) {
        try {
            // Formats epoch millis in the device's default time zone and returns "--" if
            // formatting throws.
            java.util.Date date = new Date(time);
            java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            return simpleDateFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "--";
        }
    }

    public static String formatDateTimeSeconds(long time) {
        try {
            // Same as formatDateTimeMinutes with seconds added, but a failure returns an empty
            // string.
            java.util.Date date = new Date(time);
            java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 获取加密后的设备ID
     *
     * @return
     */
    public static String getSecureDeviceId() {
        // Fills the cached device ID if needed, then keeps the first 16 characters of its
        // Md5Utils2 hash. A null or shorter hash gives an empty string.
        if (TextUtils.isEmpty(deviceId))
            deviceId = CommonUtils.getOrCreateDeviceId();
        String hash = Md5Utils2.md5(deviceId);
        if (hash != null && hash.length() >= 16)
            return hash.substring(0, 16);
        else
            return "";
    }

    /**
     * Applies the same 16-character truncation to any given string without touching the cached ID.
     */
    public static String getShortHash(String deviceId){
        String hash = Md5Utils2.md5(deviceId);
        if (hash != null && hash.length() >= 16)
            return hash.substring(0, 16);
        else
            return "";
    }

    public static String getWebChannel(Context context){
        // "jd_web" is used only when no ChannelInfo can be read from the APK.
        channel = ChannelUtils.getChannelOrDefault(context, "jd_web");
        return channel;
    }

    /**
     * A random ID made once per process by getUuid and not written anywhere.
     */
    private static String uuid;

    /**
     * In-memory copy of the encrypted device ID, filled by getOrCreateDeviceId.
     */
    private static String deviceId;

    /**
     * 获取手机设备ID
     *
     * @return
     */
    public static String getOrCreateDeviceId() {

        // The ID is looked up in memory, then in the stored preference, then newly generated, so
        // repeated calls return the same value.
        if (!TextUtils.isEmpty(deviceId))
            return deviceId;

        Application application = ApplicationHolder.currentApplication();
        deviceId = readStoredDeviceId(application);
        if (!TextUtils.isEmpty(deviceId))
            return deviceId;

        String androidId = BaseInfoHelper.getAndroidId2();
        // An empty Android ID, or one made only of '0' characters, is replaced by a random UUID.
        if (TextUtils.isEmpty(androidId) || androidId.matches("[0]*"))
            androidId = UUID.randomUUID().toString();
        // The cached, stored and returned ID is the encrypted form, not the raw Android ID.
        deviceId = CipherUtils.encrypt(androidId);
        saveDeviceId(application, deviceId);
        return deviceId;
    }

    private static String readStoredDeviceId(Context context) {
        return PreferenceUtils.getString(context, "DEVICE_ID");
    }

    /**
     * 获取服务器时间
     **/
    public static Date getServerDate() {
        java.util.Date date = new java.util.Date();
        // Adds the offset saved by syncServerTime to the local clock.
        long diff = SystemInfoStore.getSystemDiffTime(ApplicationHolder.currentApplication());
        java.util.Date serverDate = new Date(date.getTime() + diff);
        return serverDate;
    }

    // gets the screen's height.
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the default display through the context's window manager.
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getUuid() {
        if (!TextUtils.isEmpty(uuid))
            return uuid;

        uuid = UUID.randomUUID().toString();
        return uuid;
    }

    private static int versionCode;
    private static String versionName;

    public static int getVersionCode(Context context) {
        // 0 means not loaded yet. If loading fails the value stays 0, so every later call tries
        // again.
        if (versionCode == 0){
            loadPackageInfo(context);
        }
        return versionCode;
    }

    public static String getVersionName() {
        // Always loads through the current Application rather than a caller-supplied context.
        if (TextUtils.isEmpty(versionName)){
            loadPackageInfo(ApplicationHolder.currentApplication());
        }
        return versionName;
    }

    //获取当前应用的版本号与版本名
    private static void loadPackageInfo(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Both version fields are set by one lookup, so whichever getter triggers it also
            // fills the other's cache.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            versionName = packInfo.versionName;
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            LogFacade.fine("init",e.toString());
        }
    }

    public static TelephonyManager getTelephonyManager(final Context context) {
        Object object = context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the service is missing or is not a TelephonyManager.
        if (object != null && object instanceof TelephonyManager) {
            return (TelephonyManager) object;
        }
        return null;
    }

    /**
     * 获取友好的日期时间
     */
    public static String formatFriendlyDateTime(String strDateTime) {
        if (TextUtils.isEmpty(strDateTime)) {
            return "";
        }

        // Empty input returns early; otherwise the fixed full date-time pattern is used for
        // parsing.
        return formatFriendlyDate(strDateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前服务器时间
     *
     * @return
     */
    public static String getServerTimeString() {
        String result = "";
        java.util.Date serverDate = getServerDate();
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Uses the same pattern syncServerTime parses, so the output can be fed back into it.
        result = sdf.format(serverDate);
        return result;
    }

    /**
     * String 转成时间戳（ms）
     *
     * @return timestamp
     */
    public static long parseTimeToMillis(String strTime){
        // Input that StringUtils2.isEmpty accepts and any parse failure both return 0, which
        // callers cannot tell apart from the epoch itself.
        if(StringUtils2.isEmpty(strTime)){
            return 0;
        }

        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断是否是合法json
     */
    public static boolean isValidJson(String text) {
        try {
            // Only a JSON object counts, so a top-level array such as "[1]" returns false.
            JSONObject jsonObject = new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivity =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }

        return false;
    }

    // 按序号返回对应的编码片段
    public static String lookupCode(int code) {
        String result;
        // Indexes 0 to 8 map to fixed fragments, and every other value, negatives included, maps
        // to the default fragment.
        switch (code) {
            case 0:
                result = "1Fe@";
                break;
            case 1:
                result = "x9L*";
                break;
            case 2:
                result = "n&dM";
                break;
            case 3:
                result = "oP0!*";
                break;
            case 4:
                result = "Fw8#";
                break;
            case 5:
                result = "A9CG";
                break;
            case 6:
                result = "vzL*";
                break;
            case 7:
                result = "si8%";
                break;
            case 8:
                result = "DY%0";
                break;
            default:
                result = "eI3G";
                break;
        }
        return result;
    }



}
