/*
 * Routing entry points for web pages. Each method packs its arguments into a Bundle under fixed
 * string keys and navigates to a Router path, or returns a routed fragment. Most convenience
 * methods funnel into openSimpleWeb with fixed share and login flags. Only openImPluginWeb,
 * openMqSnoChat and openSimpleWeb check the network first and show an error toast when offline.
 * The three static string lists are public and non-final, so they can be reassigned at runtime.
 */
package com.obdanor.web.helper;

import android.content.Context;
import android.os.Bundle;

import com.jd.jm.router.Router;
import com.obdanor.entity.JmPlugin;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CommonUtils;
import com.jd.jmworkstation.jmview.ToastUtils2;

/**
 *  页面打开方式统一收口
 */

public class WebLauncher {

    /**
     * A comma-separated list of login-related page URLs, ending with a trailing comma.
     */
    public static String LOGIN_URL_WHITELIST = "https://account.store.example/login/index,https://account.store.example/nologin/login.action,https://account.example/new/login.aspx,https://account.store.example/login/index.action,http://account.store.example/login/index.action,https://account.example/uc/login?ltype=logout,https://account.store.example/securityProtect/index.action,https://account.store.example/loginProtect/index.action,";
    /**
     * Comma-separated hosts whose pages get no cookie login (empty: none).
     */
    public static String cookieForbiddenList = "";
    /**
     * Comma-separated domains. Some begin with a dot and some are full hosts.
     */
    public static String COOKIE_DOMAIN_LIST = ".logistics.example,.cloud-a.example,.cloud-b.example,.grocery.example,eco.pay.example,t-eco.pay.example,m-biz.pay.example,.hk-store.example,.health.example,.pharmacy.example,.partner.example,.market.example,.ent.pay.example";

    /**
     * There is no network check here, so the page opens even when offline.
     */
    public static void openMqDetail(Context context,String webOpenUrl, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("webopenurl", webOpenUrl);
        bundle.putLong("sourceId",id);
        Router.buildPostcard(context, "/JmWebview/JMMqDetailActivity")
                .withExtras(bundle)
                .go();
    }


    /**
     * Fetches the fragment as a Router service and sets its arguments, replacing any arguments it
     * already had.
     */
    public static JMBaseFragment createWebFragment(String webOpenUrl) {
        JMBaseFragment fragment = Router.getServiceByUri(JMBaseFragment.class,
                "/JmWebview/webFragment");
        Bundle bundle1 = new Bundle();
        bundle1.putString("webopenurl", webOpenUrl);
        fragment.setArguments(bundle1);
        return fragment;
    }

    public static void openImPluginWeb(Context context, String webOpenUrl, JmPlugin plugin) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils2.showToast(context, com.meltatix.R.drawable.meltatix_jmian_wrong, context.getString(com.meltatix.R.string.jm_network_error));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webopenurl", webOpenUrl);
        // Sharing is forced off and login on for plugin pages.
        bundle.putBoolean("webneedShare", false);
        bundle.putBoolean("webneedlogin", true);
        bundle.putSerializable("plugin_info", plugin);
        Router.buildPostcard(context, "/JmWorkbenchModule/ImPluginWebActivity")
                .withExtras(bundle)
                .go();
    }


    public static void openMqSnoChat(Context context, String url,boolean isSnoWhiteList) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils2.showToast(context, com.meltatix.R.drawable.meltatix_jmian_wrong, context.getString(com.meltatix.R.string.jm_network_error));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webopenurl", url);
        bundle.putBoolean("webneedShare", true);
        // The boolean picks one of two fixed marker strings for the JMMySno key.
        bundle.putString("JMMySno",isSnoWhiteList ? "JMMYSNO_WHITELIST" : "JMMySno_err" );
        Router.buildPostcard(context, "/JmWebview/JMMqSnoChatWebActivity")
                .withExtras(bundle)
                .go();
    }


    public static void openWeb(Context context, String url) {
        openSimpleWeb(context, url, null, false, true, null, null, null, null);
    }

    public static void openWebWithTitle(Context context, String url, String title) {
        openSimpleWeb(context, url, title, false, true, null, null, null, null);
    }

    public static void openWebWithPin(Context context, String url, String title, String pin) {
        openSimpleWeb(context, url, title, false, true, null, null, null, pin);
    }

    /**
     * Despite the name, share is passed as false. Only the login flag and pageId vary from
     * openWebWithTitle.
     */
    public static void openWebWithShare(Context context, String url, String title, String pageId, boolean login) {
        openSimpleWeb(context, url, title, false, login, pageId, null, null, null);
    }

    /**
     * A null context returns silently. When offline, the method shows a toast and returns without
     * navigating. Every key is written even when its value is null or false, so the receiving page
     * sees each key present.
     */
    public static void openSimpleWeb(Context context, String url, String title, boolean share, boolean login, String pageId, String pageParam, JmPlugin plugin, String webPin) {
        if (context == null) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastUtils2.showToast(context, com.meltatix.R.drawable.meltatix_jmian_wrong, context.getString(com.meltatix.R.string.jm_network_error));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webopenurl", url);
        bundle.putString("webtitleName", title);
        bundle.putBoolean("webneedShare", share);
        bundle.putBoolean("webneedlogin", login);
        bundle.putString("Zwx_PageId", pageId);
        bundle.putString("Zwx_PageParam", pageParam);
        bundle.putSerializable("plugin_info", plugin);
        bundle.putString("web_param_pin", webPin);
        Router.buildPostcard(context, "/JmWebview/JmSimpleWebActivity")
                .withExtras(bundle)
                .go();
    }


    public static void openWebWithLogin(Context context, String webOpenUrl, boolean sno) {
        // The sno flag becomes the share flag, and login is always true.
        openSimpleWeb(context, webOpenUrl, null, sno, true, null, null, null, null);
    }


    /**
     * There is no null or network check. The method sets forceSystem true and writes no share,
     * page-param, plugin or pin keys, so those are absent for the receiver.
     */
    public static void openSystemWeb(Context context, String url, String title, boolean login, String pageId) {
        Bundle bundle = new Bundle();
        bundle.putString("webopenurl", url);
        bundle.putString("webtitleName", title);
        bundle.putBoolean("webneedlogin", login);
        bundle.putString("Zwx_PageId", pageId);
        bundle.putBoolean("forceSystem", true);
        Router.buildPostcard(context, "/JmWebview/JmSimpleWebActivity")
                .withExtras(bundle)
                .go();
    }


    public static void openWebWithPlugin(Context context, String url, JmPlugin plugin) {
        openSimpleWeb(context, url, null, false, true, null, null, plugin, null);
    }


    public static void openWebWithTitleAndPageId(Context context, String url, String title, String pageId) {
        openSimpleWeb(context, url, title, false, true, pageId, null, null, null);
    }


}
