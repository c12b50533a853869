package com.weltetia.manto.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.Manto;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.R;
import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.jsapi.webview.H5WebViewHost;
import com.weltetia.manto.parcel.DeepModeManager;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoLog;
import com.weltetia.manto.utils.MantoTrack;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class H5WebUtils {
    /**
     * Returns null for a null or empty url; otherwise the fixed-size list from String.split, so
     * "a#b#c" gives [a, b, c] and trailing empty pieces are dropped, e.g. "a#" gives [a].
     */
    public static List<String> splitByHash(String url) {
        List<String> split = null;
        if (!TextUtils.isEmpty(url)) {
            split = Arrays.asList(url.split("#"));
        }
        return split;
    }

    /**
     * Sends status "1" and the full URL to the page, then reports only the URL's host together
     * with appId; tracking errors are logged, not rethrown.
     */
    public static void trackWebLoad(MantoCore mantoCore,String appId, String fullUrl, int eventDomId) {
        dispatchLoadEvent(mantoCore, "1",fullUrl, eventDomId);
        try {
            Uri uri = Uri.parse(fullUrl);
            String url = uri.getHost();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url",url);
            jsonObject.put("appId",appId);
            MantoTrack.sendSysData(AppContextHolder.getAppContext(), Manto.getContext().getString(R.string.app_id), "", appId, "", "", jsonObject.toString(), "", null);
        } catch (Throwable e) {
            MantoLog.e("track",e);
        }

    }

    /**
     * Inflates the domain-check failure layout, colors it for deep mode or normal mode, puts the
     * scheme and host of url into the title and passes the view to the host.
     */
    public static void showDomainCheckFailView(H5WebViewHost host,String url) {
        Context context = Manto.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.manto_h5_webview_check_domain, null);
        TextView title = view.findViewById(R.id.h5_web_view_check_domain_fail_title);
        TextView subTitle = view.findViewById(R.id.h5_web_view_check_domain_fail_subtitle);
        // A deep mode of 1 selects the deep-mode colors; any other value uses the normal colors.
        if (DeepModeManager.getInstance().getDeepMode() == 1) {
            view.setBackgroundColor(context.getResources().getColor(R.color.manto_white_deepmode));
            subTitle.setTextColor(context.getResources().getColor(R.color.manto_text_subdeepmode));
            title.setTextColor(context.getResources().getColor(R.color.manto_text_deepmode));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.manto_white));
            subTitle.setTextColor(context.getResources().getColor(R.color.manto_gray_dark));
            title.setTextColor(context.getResources().getColor(R.color.manto_gray));
        }
        String domainUrl = "";
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(uri.getScheme())) {
            domainUrl = uri.getScheme() + "://" + uri.getHost();
            title.setText(String.format(context.getString(R.string.manto_h5_domain_check_fail_title), domainUrl));
        }else {
            uri = Uri.parse("https://" + url);
            if (!TextUtils.isEmpty(uri.getScheme())) {
                domainUrl = uri.getScheme() + "://" + uri.getHost();
                title.setText(String.format(context.getString(R.string.manto_h5_domain_check_fail_title), domainUrl));
            }else{
                title.setText(String.format(context.getString(R.string.manto_h5_domain_check_fail_title), url));
            }
        }

        host.setH5DomainCheckFailView(view);
    }

    /**
     * Sends an "mp_h5_intercepted" record with the blocked host and appId; errors are only logged.
     */
    private static void trackInterceptedUrl(String appId,String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("appId", appId);
            MantoTrack.sendSysData(AppContextHolder.getAppContext(), Manto.getContext().getString(R.string.app_id), "mp_h5_intercepted", appId, "", "", jsonObject.toString(), "", null);
        } catch (Throwable e) {
            MantoLog.e("track",e);
        }
    }

    /**
     * Returns true unless checking is requested, a config switch is on, appId and url are both
     * non-empty, and the URL then breaks a rule below; an exception thrown during the check also
     * leaves the result true.
     */
    public static boolean isDomainAllowed(boolean shouldCheck,String appId,String runtime, List<String> domainList,String url) {
        boolean allowed = true;
        try {
            if (shouldCheck && MantoConfigUtils.isConfigOpen("",true) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(url)) {
                String settingUrl = url;
                if(!settingUrl.startsWith("http")) {
                    settingUrl = "https://" + settingUrl;
                }
                Uri uri = Uri.parse(settingUrl);
                String httpHost = uri.getHost();
                String scheme = uri.getScheme();
                // Plain http is blocked before the domain list is read whenever the
                // checkH5DomainBlockHttp switch is on.
                if(TextUtils.equals("http",scheme) && MantoConfigUtils.isConfigOpen("checkH5DomainBlockHttp", true)) {
                    trackInterceptedUrl(appId, httpHost);
                    allowed = false;
                }else if (domainList!=null && !domainList.isEmpty()) {
                    // An empty host skips the list check and leaves the URL allowed.
                    if (!TextUtils.isEmpty(httpHost)) {
                        if (!domainList.contains(httpHost)) {
                            boolean findDomain = false;
                            for (String item:domainList) {
                                if (!TextUtils.isEmpty(item)) {
                                    // 去掉协议头后按域名后缀匹配
                                    item = item.replace("http://", "").replace("https://", "");
                                    if (isHostMatch(httpHost, item)) {
                                        findDomain = true;
                                        break;
                                    }
                                }
                            }

                            if (!findDomain) {
                                trackInterceptedUrl(appId, httpHost);
                                allowed = false;
                            }
                        }
                    }
                } else {
                    trackInterceptedUrl(appId, httpHost);
                    allowed = false;
                }
            }
        }catch (Throwable th) {

        }
        return allowed;
    }

    /**
     * Equal strings match; an entry starting with "." matches any host ending in it; otherwise the
     * host must end with "." plus the entry. So "m.shop.com" matches both "shop.com" and
     * ".shop.com", while "myshop.com" matches neither.
     */
    private static boolean isHostMatch(String host, String domain) {
        if (host.equals(domain)) {
            return true;
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.endsWith("." + domain);
    }

    /**
     * Sends the page with id eventDomId an event holding status, the full URL and a url built from
     * scheme, host and any port; does nothing when the webLoadEvent switch is off or mantoCore is
     * null, and swallows any exception.
     */
    public static void dispatchLoadEvent(MantoCore mantoCore,String status, String fullUrl, int eventDomId) {
        try {
            if (!MantoConfigUtils.isConfigOpen("webLoadEvent", true)) {
                return;
            }
            if (mantoCore==null) {
                return;
            }
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("fullUrl",fullUrl);
            String url = "";
            Uri uri = Uri.parse(fullUrl);
            String scheme = uri.getScheme();
            int port = uri.getPort();
            // getPort returns -1 when the URL has no port, and then nothing is appended after the
            // host.
            url = url + scheme+"://"+uri.getHost()+(-1 !=port?String.valueOf(port):"");
            object.put("url",url);
            mantoCore.dispatchEeventToPage("",object,new int[]{eventDomId});
        } catch (Throwable e) {

        }
    }
}
