/*
 * Attaches risk-control data to HTTP tasks, signs POST bodies and relays risk outcomes to
 * registered listeners. addRpExt, addCookie and addRegularHeader write into the runner's risk
 * headers and cookie map. addJDGuardInterceptor later reads those maps to build the signing source
 * headers, so it should run after them. Most steps quietly do nothing when AppConfig has no
 * mIJmRiskProvider. The listener list is shared state, guarded by synchronizing on it.
 */
package jd.dd.encrypt.color

import android.app.Activity
import android.content.Context

import com.google.gson.GsonBuilder
import com.jd.sdk.libbase.provider.ExtProviders

import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URI

import jd.dd.dependency.IJDGuardProvider
import jd.dd.dependency.IJmRiskProvider
import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.waiter.AppConfig
import jd.dd.waiter.util.LogUtils

import kotlin.jvm.JvmStatic

object HttpRiskTool {
    /**
     * Listeners are held weakly, so registering one does not keep it alive.
     */
    private val listeners: MutableList<WeakReference<IJmRiskProvider.Listener>> = ArrayList()
    /**
     * HTML escaping is off, so characters such as < or = in a token stay literal in the JSON
     * header.
     */
    private val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
    @JvmStatic
    fun addRpExt(token: String, rpId: String, runner: HttpTaskRunner) {
        // Builds {"evToken":token,"rpId":rpId} as the X-Rp-Ext risk header; any failure is logged,
        // not thrown.
        try {
            val map = HashMap<String?, String?>()
            map["evToken"] = token
            map["rpId"] = rpId
            runner.addRiskHeader("X-Rp-Ext", gson.toJson(map))
        } catch (e: Exception) {
            LogUtils.e(ColorGatewayPost.TAG, "---> Risk addRpExt " + e.message)
        }
    }

    @JvmStatic
    fun addCookie(context: Context, myPin: String, runner: HttpTaskRunner) {
        try {
            val riskProvider = AppConfig.getInst().mIJmRiskProvider ?: return
            val cookie = riskProvider.getCookie(context, myPin)
            var tmp = runner.cookie
            if (tmp == null) {
                tmp = HashMap()
            }
            // An existing Cookie entry gets the provider cookie appended directly to it; the key
            // match is case-sensitive.
            if (tmp.containsKey("Cookie")) {
                tmp["Cookie"] = tmp["Cookie"] + cookie
            } else {
                tmp["Cookie"] = cookie
            }
        } catch (e: Exception) {
            LogUtils.e(ColorGatewayPost.TAG, "---> Risk addCookie " + e.message)
        }
    }

    @JvmStatic
    fun addRegularHeader(context: Context, myPin: String, runner: HttpTaskRunner) {
        // Every provider header becomes a runner risk header, which addJDGuardInterceptor later
        // feeds into signing.
        val riskProvider = AppConfig.getInst().mIJmRiskProvider ?: return
        val commonHeader = riskProvider.regularHeader
        if (commonHeader.isEmpty()) {
            return
        }
        for ((key, value) in commonHeader) {
            runner.addRiskHeader(key, value)
        }
    }

    //是否是风险提示
    @JvmStatic
    fun isRisk(code: Int): Boolean {
        // Only code 605 is treated as a risk prompt.
        return code == 605
    }

    @JvmStatic
    fun triggerRisk(activity: Activity?, response: String, from: String?) {
        val riskProvider = AppConfig.getInst().mIJmRiskProvider ?: return
        LogUtils.i(ColorGatewayPost.TAG, "---> Risk触发 from $from ### response:$response")
        riskProvider.onTriggerRisk(activity, response)
    }

    @JvmStatic
    fun addJDGuardInterceptor(task: HttpTaskRunner, conn: HttpURLConnection, body: String?) {
        try {
            // 获取sdk实现
            val jmOpenApiProvider = ExtProviders.instance.getProvider<IJDGuardProvider>(IJDGuardProvider::class.java) ?: return
            val connectHeader = HashMap<String, String>()
            val connectSrcHeader = HashMap<String, String>()
            val setParams = task.requestProperties
            val isSet = setParams.isEmpty()
            // Source headers merge in this order: request properties, risk headers, jec, cookie. A
            // later map overwrites a duplicate key from an earlier one.
            if (!isSet) {
                connectSrcHeader.putAll(setParams)
            }
            //添加颜色网关公共参数
            val riskHeaderParams = task.riskHeader
            if (riskHeaderParams != null && !riskHeaderParams.isEmpty()) {
                connectSrcHeader.putAll(riskHeaderParams)
            }
            val jecHeaderParams = task.jec
            if (jecHeaderParams != null && !jecHeaderParams.isEmpty()) {
                connectSrcHeader.putAll(jecHeaderParams)
            }
            val cookie = task.cookie
            if (cookie != null && !cookie.isEmpty()) {
                connectSrcHeader.putAll(cookie)
            }
            // User-Agent is looked up by the lowercase key and Content-Type by exact case; a
            // missing value becomes an empty string.
            var userAgent = setParams["user-agent"]
            userAgent = userAgent ?: ""
            var contentType = setParams["Content-Type"]
            contentType = contentType ?: ""
            // Signing happens only for a non-null body, encoded as UTF-8. With a null body,
            // connectHeader stays empty. A malformed mUrl throws here and is logged.
            if (body != null) {
                val url = URI(task.mUrl)
                jmOpenApiProvider.addSigPost(url, body.toByteArray(), userAgent, contentType, connectHeader, connectSrcHeader)
            }
            //将签名写入后的header
            for ((key, value) in connectHeader) {
                conn.setRequestProperty(key, value)
            }
        } catch (e: Exception) {
            LogUtils.e(ColorGatewayPost.TAG, e.message)
        }
    }

    @JvmStatic
    fun addHandleListener(listener: IJmRiskProvider.Listener, from: String?): Boolean {
        // Duplicates are found by identity, so adding the same listener twice returns true and
        // then false. Collected entries stay in the list.
        synchronized(listeners) {
            for (weakReference in listeners) {
                if (weakReference.get() === listener) {
                    return false
                }
            }
            LogUtils.i(ColorGatewayPost.TAG, "---> Risk addHandleListener from$from")
            listeners.add(WeakReference(listener))
            return true
        }
    }

    @JvmStatic
    fun removeHandleListener(listener: IJmRiskProvider.Listener, from: String?) {
        // Removes every entry equal to the listener. Cleared references never match, so they
        // remain.
        synchronized(listeners) {
            val it = listeners.iterator()
            while (it.hasNext()) {
                val handleApiListener = it.next()
                if (handleApiListener.get() == listener) {
                    LogUtils.i(ColorGatewayPost.TAG, "---> Risk removeHandleListener from$from")
                    it.remove()
                }
            }
        }
    }

    fun notifySucceed(token: String) {
        synchronized(listeners) {
            // Callbacks run while holding the lock and iterate over a snapshot, so a listener that
            // adds or removes listeners from its callback does not affect this pass.
            for (weakReference in listeners.toList()) {
                val listener = weakReference.get()
                // A null referent means the listener was collected, so it is skipped.
                if (listener != null) {
                    listener.onRiskSucceed(token)
                }
            }
        }
    }

    /**
     * Works the same way as notifySucceed, but forwards the failure code and message.
     */
    fun notifyFailed(code: Int, msg: String) {
        synchronized(listeners) {
            for (weakReference in listeners.toList()) {
                val listener = weakReference.get()
                if (listener != null) {
                    listener.onRiskFailed(code, msg)
                }
            }
        }
    }
}
