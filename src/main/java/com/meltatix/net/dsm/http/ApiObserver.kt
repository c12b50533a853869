/*
 * Routes each ApiResponse to onSuccess when success() holds, otherwise to the optional onFailure
 * and to DsmErrorReporter. Stream errors are logged, mapped by DsmErrorReporter to a code and
 * message pair, then passed on the same way. The optional request supplies the API name and
 * bizSource for reports; without it, an empty name is sent.
 */
package com.meltatix.net.dsm.http

import com.jd.lib.Logger2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import network.DsmErrorReporter

/**
 * @Description 若不需要处理业务状态码失败时的情况，则构造方法不传入onFailure参数
 *
 * 如果有子类继承的重写了onError方法，请在该方法中加上super.onError
 */
open class ApiObserver<T> constructor(
    private var request: ApiRequest<T>?,
    private val onSuccess: (data: T) -> Unit,
    private val onFailure: ((code: Int?, message: String?) -> Unit)? = null
) : Observer<ApiResponse<T>> {

    constructor(onSuccess: (data: T) -> Unit, onFailure: ((code: Int?, message: String?) -> Unit)? = null
    ) : this(null, onSuccess, onFailure)

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(apiResponse: ApiResponse<T>) {
        if (apiResponse.success()) {
            @Suppress("UNCHECKED_CAST")
            onSuccess(apiResponse.data as T)
        } else {
            onFailure?.invoke(apiResponse.code, apiResponse.msg)

            // 上报业务失败
            DsmErrorReporter.report(request?.getApi() ?: "", apiResponse.code, apiResponse.msg, apiResponse.dsmTraceId, bizSource = request?.bizSource)
        }
    }

    override fun onError(e: Throwable) {
        e.message?.run {
            Logger2.d(msg = { this })
        }
        val errorMsg = DsmErrorReporter.mapThrowable(e)

        onFailure?.invoke(errorMsg.first, errorMsg.second)

        // 上报网络异常
        DsmErrorReporter.report(request?.getApi() ?: "", errorMsg.first, errorMsg.second, "", bizSource = request?.bizSource)
    }

    override fun onComplete() {

    }
}
