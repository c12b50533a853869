package com.jd.sdk.h5.offline.lib.provider;

import java.util.HashMap;

/**
 * 负责访问服务器对应接口上报更新结果
 *
 */
public interface RequestReportProvider {


    /**
     * 请求接口回调
     */
    public static interface ResponseListener {
        /**
         * 获取成功
         *
         * @param response the response
         */
        void onSuccess(String response);

        /**
         * 获取失败
         *
         * @param errMsg the err msg
         */
        void onFailure(String errMsg);
    }
    /**
     * The listener gets the response string, or an error message.
     */
    void execute(HashMap<String,Object> param,RequestReportProvider.ResponseListener listener);
}
