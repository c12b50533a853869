/*
 * Retries a failed or non-200 OkHttp call once with a RequestRecord attached as a request tag, and
 * reports the outcome of each attached record, success or failure, through reportDnsFailure. It
 * acts only while the network/hook_dns config flag is on. Before proceeding, it uses reflection to
 * replace the chain's RetryAndFollowUpInterceptor with a ButtonColorOverride built from the call's
 * client, unless one is already present. A request that arrives already tagged with a record is
 * never retried here, so a retry does not retry again.
 */
package com.meltatix.net.http

import com.jm.performance.JmConfig
import com.jm.performance.JMCodeQuality
import com.jm.performance.PerformanceManager
import com.jm.performance.buried.VmpReporter
import com.jm.performance.dao.inner.BuriedBiz
import com.meltatix.utils.reflect.ReflectUtil
import java.io.IOException
import java.net.HttpURLConnection.HTTP_OK
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.RetryAndFollowUpInterceptor
import performance.AppInfo

class DnsRetryInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var record: RequestRecord? = null
        var recordAttached = false
        val request = chain.request()

        if (!JmConfig.getBoolean("network", "hook_dns", false)) {
            return chain.proceed(request)
        }

        val url = request.url()
        // Put ButtonColorOverride in place of RetryAndFollowUpInterceptor unless the chain already has one
        try {
            val realChain = chain as RealInterceptorChain
            // If reflection or a cast fails, the call falls back to a plain proceed with no record
            // handling.
            val interceptors = ReflectUtil.wrap(realChain).getFieldValue("interceptors") as ArrayList<Interceptor?>
            var laIndex = interceptors.indexOfFirst { it is ButtonColorOverride }
            if (laIndex == -1) {
                laIndex = interceptors.indexOfFirst { it is RetryAndFollowUpInterceptor }
                if (laIndex >= 0) {
                    val client = ReflectUtil.wrap(realChain.call()).getFieldValue("client") as OkHttpClient
                    interceptors[laIndex] = ButtonColorOverride(client, false)
                }
            }
        } catch (e: Exception) {
            return chain.proceed(request)
        }

        //请求
        var response: Response
        try {
            record = request.tag(RequestRecord::class.java)
            if (record != null) {
                recordAttached = true
            }
            response = chain.proceed(request)
        } catch (t: Throwable) {
            // A record already on the request marks a tagged attempt, so it is marked failed and
            // reported, and the error is rethrown without another try.
            if (recordAttached) {
                record?.let {
                    it.setSuccess(false)
                    reportDnsFailure(it)
                }
                throw t
            }
            // The exception message becomes the record's error, or -999 when the exception has no
            // message.
            record = RequestRecord(url.toString(), t.message ?: "-999")
            try {
                val newRequest = request.newBuilder().tag(RequestRecord::class.java, record).build()
                response = chain.proceed(newRequest)
                recordAttached = true
            } catch (innerT: Throwable) {
                record.setSuccess(false)
                reportDnsFailure(record)
                throw innerT
            }
        }

        // Non-200 response without an attached record: retry once with a record attached
        val code = response.code()
        // Example: a first attempt returning 503 with no record closes that response and proceeds
        // again with a new record whose error is code, followed by the message.
        if (code != HTTP_OK && !recordAttached) {
            record = RequestRecord(url.toString(), "code," + response.message())
            try {
                val newRequest2 = request.newBuilder()
                        .tag(RequestRecord::class.java, record)
                        .build()
                // Closed before the second proceed so that the first response's body is released.
                response.close()
                response = chain.proceed(newRequest2)
                try {
                    JMCodeQuality.reportApiError(null,  "393","", code, response.message(), request.url().url().toString())
                } catch (e: Exception) {

                }
                recordAttached = true
            } catch (innerT: Exception) {
                record.setSuccess(false)
                reportDnsFailure(record)
                throw innerT
            }
        }

        // Success is judged on the final response only, so a 503 followed by a 200 reports
        // success.
        val code2 = response.code()
        if (recordAttached) {
            record?.let {
                it.setSuccess(code2 == HTTP_OK)
                reportDnsFailure(it)
            }
        }
        return response
    }

    /**
     * Does nothing when no AppInfo provider is registered. Otherwise it sends the record's result,
     * detail, url and error as extend2 to extend5 of a JMDSMHttpDNSRetry event.
     */
    private fun reportDnsFailure(record: RequestRecord) {
        val appInfo2 = PerformanceManager.getProvider(AppInfo::class.java)
        if (appInfo2 != null) {
            val context = appInfo2.application
            val buriedBiz1 = BuriedBiz("JMDSMHttpDNSRetry")
            buriedBiz1.extend1 = "android"
            buriedBiz1.extend2 = record.result
            buriedBiz1.extend3 = record.detail
            buriedBiz1.extend4 = record.url
            buriedBiz1.extend5 = record.error
            VmpReporter.submitBuried(context, buriedBiz1)
        }
    }
}
