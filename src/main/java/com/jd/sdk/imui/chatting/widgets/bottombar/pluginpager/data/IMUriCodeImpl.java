/*
 * Builds the UriMatcher instances that turn incoming URIs into integer codes. There is one matcher
 * per scheme, because UriMatcher checks only authority and path. The jingmai matcher takes the
 * built-in plugin codes and any provider codes, following the same provider rules as
 * PluginManager. It is rebuilt on every call.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data;

import android.content.UriMatcher;

import androidx.collection.ArrayMap;

import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.facade.IMPluginProvider;

import java.util.Map;

/**
 * app意图注册拦截
 */
public class IMUriCodeImpl implements IMUriCode {

    /**
     * The scheme and host used by the second matcher that getMatcher registers.
     */
    private static final String SCHEMA_PC_DD = "jonlineclient";
    private static final String HOST_PC_DD = "chat";

    // base url
    private static final String JMS_SCHEMA = "jingmai";
    private static final String JMS_HOST = "www.app-host.example";

    // 插件
    public static final String PATH_PLUGIN = "plugin";
    /**
     * base url 参数
     */
    public static final String QUERY_PIN = "pin";


    public static final String QUERY_EXTRA = "extra";
    public static final String QUERY_TYPE = "type";

    private static final String MAIN_PAGE = "main";
    public static final String PATH_MAIN_PAGE = "main";

    /**
     * 首页跳转字段
     */
    public static final String QUERY_PAGE = "page";
    public static final String QUERY_ID = "id";
    public static final String QUERY_CATEGORY = "category";
    public static final String QUERY_TITLE = "title";

    public static final String QUERY_LIVE_ID = "liveId";
    public static final String QUERY_CUSTOMER = "customerPin";

    public static void addDefault(UriMatcher matcher) {
        int[] value = {MATCH_CHAT_PLUGIN_IMG, MATCH_CHAT_PLUGIN_CAMERA, MATCH_CHAT_PLUGIN_FILE, MATCH_CHAT_PLUGIN_TASK};
        for (int u : value) {
            // Each code is registered under the path plugin/<code>; for example, 1003 becomes
            // plugin/1003 and matches back to 1003.
            matcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + u, u);
        }
    }

    public static UriMatcher getJMSMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        IMPluginProvider provider = IMUi.getInstance().getIMOptions().getIMPluginProvider();
        // With no provider, the matcher recognises only the four built-in codes.
        if (provider == null) {
            addDefault(matcher);
            return matcher;
        }
        if (provider.isLoadLocal()) {
            addDefault(matcher);
        }
        int[] pluginValue = provider.getPluginCode();
        // With a null or empty code array from the provider, the result holds the built-ins or
        // nothing, depending on isLoadLocal().
        if (pluginValue == null || pluginValue.length <= 0) {
            return matcher;
        }
        for (int u : pluginValue) {
            matcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + u, u);
        }
        return matcher;
    }

    public static Map<String, UriMatcher> getMatcher() {
        Map<String, UriMatcher> matcher = new ArrayMap<>();
        UriMatcher imDDMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        imDDMatcher.addURI(HOST_PC_DD, "*", MATCH_PC_DD);
        matcher.put(SCHEMA_PC_DD, imDDMatcher);
        // The map is keyed by scheme, so the caller looks up the matcher by the URI's scheme
        // before matching its authority and path.
        matcher.put(JMS_SCHEMA, getJMSMatcher());
        return matcher;
    }

}
