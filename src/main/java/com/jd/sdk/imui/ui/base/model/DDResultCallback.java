/*
 * Callback for a data request that reports the result bean and the loading state separately.
 */
package com.jd.sdk.imui.ui.base.model;

import com.jd.sdk.libbase.http.bean.DDBaseResultBean;

public interface DDResultCallback<T> {
    /**
     * 数据请求结果回调
     */
    void onResult(DDBaseResultBean<T> result);

    /**
     * 数据请求加载状态
     */
    void onLoadStatus(boolean isLoading);

}
