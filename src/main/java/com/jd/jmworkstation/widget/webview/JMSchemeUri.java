/*
 * Holds query keys and URI parts for the internal and old chat schemes, and builds the
 * scheme-to-matcher map that JMSchemaHandler routes by. The map has two entries. The old chat
 * scheme matches one path segment under its host with MATCH_PC_DD; the internal scheme matches
 * plugin, tab, detail and live paths under its host. It also builds URIs for the internal scheme.
 * Each getMatcher call creates new matchers.
 */
package com.jd.jmworkstation.widget.webview;

import android.content.UriMatcher;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Uri的constants
 *
 */
public class JMSchemeUri implements JMSchemaCode {
    /** MainPageActivity对应的标识 */
    public static final String PATH_MAIN_PAGE = "main";
    /** 注册Plugin*/
    public static final String PATH_PLUGIN = "plugin";
    /** Schema的用户Token*/
    public static final String QUERY_PIN = "pin";
    /** Schema的页面地址*/
    public static final String QUERY_PAGE = "page";
    /** Schmea的数据项*/
    public static final String QUERY_EXTRA = "extra";
    /** Schmea的标题栏*/
    public static final String QUERY_TITLE = "title";
    /** Schmea的类型*/
    public static final String QUERY_TYPE = "type";
    /** 跳转到聊天界面的Schema参数 */
    public static final String QUERY_CUSTOMER = "customerPin";
    /**跳转的页面ID*/
    public static final String QUERY_ID = "id";
    /**跳转的系统消息分类*/
    public static final String QUERY_CATEGORY = "category";
    /**跳转的直播Liveid*/
    public static final String QUERY_LIVE_ID = "liveId";

    /** Schema的首页*/
    private static final String MAIN_PAGE = "main";
    /** Schema的HOST*/
    private static final String JMS_HOST = "www.merchant.example";
    /** Schema的内部跳转协议*/
    private static final String JMS_SCHEMA = "jingmai";
    /** Schema旧的聊天界面协议*/
    private static final String SCHEMA_PC_DD = "jonlineclient";
    /** Schmea旧的聊天界面的Host*/
    private static final String HOST_PC_DD = "chat";

    /**
     * 生成DD过来的URI Maker，第一次出现对应ID是1。
     * @return the result
     */
    public static Map<String, UriMatcher> getMatcher() {
        Map<String, UriMatcher> map = new HashMap<>();

        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "*" matches exactly one segment, so chat/abc matches while chat/abc/def gives NO_MATCH,
        // which the handler still treats as a chat link.
        matcher.addURI(HOST_PC_DD, "*", MATCH_PC_DD);
        map.put(SCHEMA_PC_DD, matcher);

        map.put(JMS_SCHEMA, getJMSMatcher());
        return map;
    }

    /**
     * 生成内部跳转协议的uri maker
     * @return the result
     */
    public static UriMatcher getJMSMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each plugin code registers the path plugin/<code>; for example plugin/5003 returns 5003.
        int[] p = new int[]{MATCH_CHAT_PLUGIN_IMG, MATCH_CHAT_PLUGIN_CAMERA, MATCH_CHAT_PLUGIN_INVITE, MATCH_CHAT_PLUGIN_SETTING, MATCH_CHAT_PLUGIN_TRANSFER, MATCH_CHAT_PLUGIN_H5};
        for(int i = 0; i<p.length; i++){
            int type = p[i];
            matcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + String.valueOf(type), type);
        }

        /* 首页*/
        matcher.addURI(JMS_HOST, JMSchemaPath.HOME.WORK, HOME.WORK);
        // Tab paths are single segments matched exactly; any extra segment gives NO_MATCH.
        matcher.addURI(JMS_HOST, JMSchemaPath.HOME.MSG, HOME.MSG);
        matcher.addURI(JMS_HOST, JMSchemaPath.HOME.MQ, HOME.MQ);
        matcher.addURI(JMS_HOST, JMSchemaPath.HOME.ME, HOME.ME);
        matcher.addURI(JMS_HOST, JMSchemaPath.HOME.MARKET, HOME.MARKET);


        matcher.addURI(JMS_HOST, JMSchemaPath.DETAIL.SERVICE,DETAIL.SERVICE);
        matcher.addURI(JMS_HOST, JMSchemaPath.DETAIL.SYSMESSAGE,DETAIL.SYSMESSAGE);

        matcher.addURI(JMS_HOST, JMSchemaPath.LIVE.ZB,LIVE.ZB);
        return matcher;
    }

    /**
     * 内部跳转协议的 Url 生成器
     * @return
     */
    public static Uri.Builder getJMSUriBuilder() {
        // Each call returns a new builder with only the scheme and host set.
        return new Uri.Builder().scheme(JMS_SCHEMA).authority(JMS_HOST);
    }

    /**
     * WebView相关的Uri生成器
     */
    public static class Builder {
        /**
         * Paths and the page and extra query values are appended onto the internal scheme and
         * host. Each add call returns this for chaining.
         */
        Uri.Builder builder;

        public Builder() {
            builder = new Uri.Builder().scheme(JMS_SCHEMA).authority(JMS_HOST);
        }

        public Uri build() {
            return builder.build();
        }

        /**
         * The int is written as decimal text under the page key; 12 gives page=12.
         */
        public Builder addQueryPage(int url) {
            builder.appendQueryParameter(QUERY_PAGE, String.valueOf(url));
            return this;
        }

        public Builder addPath(String path) {
            // appendPath encodes the segment, so a slash inside it stays within one segment
            // instead of adding a level.
            builder.appendPath(path);
            return this;
        }

        public Builder addQueryExtra(String extra) {
            builder.appendQueryParameter(QUERY_EXTRA, extra);
            return this;
        }
    }
}
