/*
 * Starts a partner app's union login through a custom-scheme link, or opens a download page when
 * that app is not installed. openLoginUnion turns the caller's map into a JSON string and appends
 * it as the mparam query parameter. It then checks the package with PackageManager and fires an
 * ACTION_VIEW intent for whichever URI applies. The methods are static and keep no state.
 */
package jdme.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class JointLoginLauncher {

    private static final String PARTNER_APP_PACKAGE = "com.jd.oa";
    private static final String LOGIN_SCHEME_URL = "open.partner://app.example/biz/login/union";
    private static final String DOWNLOAD_URL = "https://download.example?autoDownload&APP";

    /**
     * 检查联合登录应用是否已安装
     */
    public static boolean isPartnerAppInstalled(Context context) {
        if (TextUtils.isEmpty(PARTNER_APP_PACKAGE)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; flag 0 asks
            // for no extra details because only its presence matters.
            packageManager.getPackageInfo(PARTNER_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转到联合登录
     *
     * @param context 上下文
     * @param params  透传参数
     */
    public static void openLoginUnion(Context context, Map<String, String> params) {
        // For params {a=1} the JSON is {"a":"1"}, which Uri.encode turns into
        // %7B%22a%22%3A%221%22%7D before it is appended.
        String json = buildParamJson(params);
        // The JSON is URL encoded, so characters such as & or # in the values
        // do not become part of the URI syntax.
        String schemeUrl = LOGIN_SCHEME_URL + "?mparam=" + Uri.encode(json);

        // The install check runs at launch time, so the scheme URL is built even when the download
        // page is opened instead.
        if (isPartnerAppInstalled(context)) {
            Uri uri = Uri.parse(schemeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            openDownloadPage(context);
        }
    }

    /**
     * 打开下载页
     */
    public static void openDownloadPage(Context context) {
        // NEW_TASK lets a non-Activity context start this.
        Uri uri = Uri.parse(DOWNLOAD_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 构建JSON格式的mparam参数
     */
    private static String buildParamJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
        return json.toString();
    }
}
