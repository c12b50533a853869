/*
 * Turns single key/value pairs into JSON parameter strings and passes them to
 * MutualRouter.openWithParams, along with an action name and a MutualRecord built without setting
 * any options. Each open method wraps its argument in a RouterParam, collects it through params
 * and serializes it with toJson. The build*Params methods return that same JSON without opening
 * anything.
 */
package com.obdanor.router;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;

/**
 * 辅助构建路由参数的工具类
 */
public class RouterHelper {

    /**
     * 打开文章详情
     * @param url 文章地址
     */
    public static void openArticle(Context context, String url) {
        MutualRouter.openWithParams(context, "openArticle", buildArticleParams(url), MutualRecord.newBuilder().build());
    }

    /**
     * 打开直播新闻详情
     * @param liveId 直播新闻id
     */
    public static void openLiveNews(Context context, String liveId) {
        MutualRouter.openWithParams(context, "newsPlayLive", buildLiveParams(liveId), MutualRecord.newBuilder().build());
    }

    /**
     * 打开公司号详情
     * @param serviceId 公司号id
     */
    public static void openServiceNoDetail(Context context, String serviceId) {
        MutualRouter.openWithParams(context, "openServiceNoDetail",
                RouterHelper.toJson(RouterHelper.params(RouterParam.of("serviceId", serviceId))), MutualRecord.newBuilder().build());
    }

    /**
     * 打开文章话题页
     * @param topicId 话题文章id
     */
    public static void openTopicPage(Context context, String topicId) {
        MutualRouter.openWithParams(context, "openTopicPage",
                RouterHelper.toJson(RouterHelper.params(RouterParam.of("topicId", topicId))), MutualRecord.newBuilder().build());
    }

    /**
     * 打开视频详情页
     * @param videoId 视频文章id
     */
    public static void openVideoDetail(Context context, String videoId) {
        MutualRouter.openWithParams(context, "openVideoDetail", buildVideoParams(videoId), MutualRecord.newBuilder().build());
    }

    public static String buildArticleParams(String url) {
        return RouterHelper.toJson(RouterHelper.params(RouterParam.of("url", url)));
    }

    public static String buildLiveParams(String liveId) {
        return RouterHelper.toJson(RouterHelper.params(RouterParam.of("liveId", liveId)));
    }

    public static String buildVideoParams(String videoId) {
        // The JSON key here is vid rather than videoId, so buildVideoParams("42") yields
        // {"vid":"42"}.
        return RouterHelper.toJson(RouterHelper.params(RouterParam.of("vid", videoId)));
    }

    /**
     * 路由参数键值对
     */
    public static class RouterParam {
        /**
         * Package-private so that toJson can read key and value directly; both are stored as
         * given, including null.
         */
        String key;
        Object value;

        private RouterParam(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public static RouterParam of(String key, Object value) {
            return new RouterParam(key, value);
        }
    }

    /**
     * Returns the varargs array itself; called with no arguments it gives a zero-length array,
     * which toJson turns into null.
     */
    public static RouterParam[] params(RouterParam... params) {
        return params;
    }

    public static String toJson(RouterParam[] routerParams) {
        String jsonString = null;
        try {
            // A null or empty array yields null rather than "{}", so callers passing the result on
            // may receive null.
            if (routerParams != null && routerParams.length > 0) {
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < routerParams.length; i++) {
                    RouterParam routerParam = routerParams[i];
                    // Pairs with a null entry, a null or empty key, or a null value are skipped,
                    // and a repeated key keeps the last value put. For of("a",1), of("",2),
                    // of("b",null) the result is {"a":1}, and if every pair is skipped the result
                    // is {}.
                    if (routerParam != null && !TextUtils.isEmpty(routerParam.key) && routerParam.value != null) {
                        jsonObject.put(routerParam.key, routerParam.value);
                    }
                }
                jsonString = jsonObject.toString();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the result null.
            e.printStackTrace();
        }
        return jsonString;
    }
}
