/*
 * Bridges CoroutineManager's result callback to FloatingWindowCallback: a non-null view bean goes
 * to onSuccess, and null, which getFloatAd returns for any failure, goes to onFailure with a fixed
 * message.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.model.FloatingWindowViewBean
import com.meltatix.utils.CoroutineManager

/**
 * 将浮窗回调接口适配到 CoroutineManager 的结果回调
 */
internal class FloatingWindowCallbackAdapter(
    private val callback: FloatingWindowRepository.FloatingWindowCallback
) : CoroutineManager.ResultCallback<FloatingWindowViewBean?> {
    override fun onResult(data: FloatingWindowViewBean?) {
        if (data != null) {
            callback.onSuccess(data)
        } else {
            callback.onFailure("获取浮窗广告失败")
        }
    }
}
