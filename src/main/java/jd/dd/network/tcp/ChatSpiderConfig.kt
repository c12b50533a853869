/*
 * Keeps an optional chat proxy endpoint in app preferences and pushes the current environment's
 * first tracker to that proxy's web API. Proxy mode is on exactly when a non-blank host is stored.
 * Ports are stored unchecked and corrected on read. syncCurrentEnvironmentAsync does the HTTP POST
 * on a worker thread, then posts the completion to the main thread whether or not the sync failed.
 */
package jd.dd.network.tcp

import android.os.Handler
import android.os.Looper

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import jd.dd.DDApp
import jd.dd.config.ConfigCenter
import jd.dd.config.SwitchCenter
import jd.dd.network.dns.DnsResolver
import jd.dd.waiter.AppPreference
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.concurrent.DDThreadFactory

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

object ChatSpiderConfig {
    private const val TAG = "ChatSpiderConfig"
    private const val KEY_HOST = "chat_spider_host"
    private const val KEY_PORT = "chat_spider_port"
    private const val KEY_WEB_PORT = "chat_spider_web_port"
    private const val KEY_FORCE_TCP_JSON = "chat_spider_force_tcp_json"
    /**
     * Used for both the connect and the read timeout of the sync request.
     */
    private const val HTTP_TIMEOUT_MS = 2500

    const val DEFAULT_PORT = 8888
    const val DEFAULT_WEB_PORT = 3000

    /**
     * Trimmed, so a whitespace-only stored value counts as no host and disables the proxy.
     */
    @JvmStatic
    fun getHost(): String = AppPreference.getString(DDApp.getApplication(), KEY_HOST, "").orEmpty().trim()

    /**
     * A stored 0 or 70000 is outside 1..65535, so this returns DEFAULT_PORT 8888 instead.
     */
    @JvmStatic
    fun getPort(): Int {
        val port = AppPreference.getInt(DDApp.getApplication(), KEY_PORT, DEFAULT_PORT)
        return if (port in 1..65535) port else DEFAULT_PORT
    }

    /**
     * Same range check as getPort; for example, a stored -1 gives 3000.
     */
    @JvmStatic
    fun getWebPort(): Int {
        val port = AppPreference.getInt(DDApp.getApplication(), KEY_WEB_PORT, DEFAULT_WEB_PORT)
        return if (port in 1..65535) port else DEFAULT_WEB_PORT
    }

    @JvmStatic
    fun isEnabled(): Boolean = getHost().isNotEmpty()

    /**
     * Also requires a host, so a leftover true flag has no effect while the proxy is off.
     */
    @JvmStatic
    fun isForceTcpJsonEnabled(): Boolean =
            isEnabled() &&
                    AppPreference.getBoolean(DDApp.getApplication(), KEY_FORCE_TCP_JSON, false)

    /**
     * Returns null without a host; an invalid stored port comes back as 8888 through getPort.
     */
    @JvmStatic
    fun createAddress(): DnsResolver.Address? {
        val host = getHost()
        if (host.isEmpty()) return null
        return DnsResolver.Address(
                host,
                host,
                getPort(),
                "TCP"
        )
    }

    /**
     * Keeps the current effective web port, which is 3000 if none was stored.
     */
    @JvmStatic
    fun save(host: String, port: Int) {
        save(host, port, getWebPort())
    }

    @JvmStatic
    fun save(host: String, port: Int, webPort: Int) {
        val normalizedHost = host.trim()
        // A blank host means disable: clear removes all four keys, including the force flag, and
        // nothing is written.
        if (normalizedHost.isEmpty()) {
            clear()
            return
        }

        AppPreference.putString(DDApp.getApplication(), KEY_HOST, normalizedHost)
        // No range check here; getPort and getWebPort replace invalid values when reading.
        AppPreference.putInt(DDApp.getApplication(), KEY_PORT, port)
        AppPreference.putInt(DDApp.getApplication(), KEY_WEB_PORT, webPort)
        LogUtils.i(TAG, "chatSpider proxy enabled at $normalizedHost:$port, webPort=$webPort")
    }

    @JvmStatic
    fun setForceTcpJsonEnabled(enabled: Boolean) {
        AppPreference.putBoolean(DDApp.getApplication(), KEY_FORCE_TCP_JSON, enabled)
        LogUtils.i(TAG, "chatSpider force TCP JSON: $enabled")
    }

    @JvmStatic
    fun clear() {
        AppPreference.remove(DDApp.getApplication(), KEY_HOST)
        AppPreference.remove(DDApp.getApplication(), KEY_PORT)
        AppPreference.remove(DDApp.getApplication(), KEY_WEB_PORT)
        AppPreference.remove(DDApp.getApplication(), KEY_FORCE_TCP_JSON)
        LogUtils.i(TAG, "chatSpider proxy disabled")
    }

    /**
     * When the proxy is off, the completion is posted without a network call. Otherwise, sync
     * exceptions are logged and swallowed, and finally posts the completion once either way.
     */
    @JvmStatic
    @JvmOverloads
    fun syncCurrentEnvironmentAsync(completion: Runnable? = null) {
        if (!isEnabled()) {
            runCompletion(completion)
            return
        }

        DDThreadFactory.obtainThreadDispatcher().request {
            try {
                syncCurrentEnvironment()
            } catch (e: Exception) {
                LogUtils.e(TAG, "sync chatSpider upstream failed: ${e.message}")
            } finally {
                runCompletion(completion)
            }
        }
    }

    @Throws(IOException::class, JSONException::class)
    private fun syncCurrentEnvironment() {
        // Forcing TCP JSON overrides the protobuf switch and picks the plain tracker list.
        val forceTcpJson = isForceTcpJsonEnabled()
        val useProtobuf =
                !forceTcpJson && SwitchCenter.getInstance().getUseProtobufSwitch("")
        val trackers = if (useProtobuf) {
            ConfigCenter.getDefaultProtoBufTrackers()
        } else {
            ConfigCenter.getDefaultTrackers()
        }
        // Only the first tracker is used; a null or empty list throws, and the async caller logs
        // it.
        val tracker = trackers?.firstOrNull()
                ?: throw IllegalStateException("no tracker for current environment")
        val targetHost = tracker.ip?.trim().orEmpty()
        if (targetHost.isEmpty()) {
            throw IllegalStateException("current environment tracker host is empty")
        }

        // For example, tracker ip " host ", port 443 and protocol "ssl" give targetHost "host",
        // targetPort 443 and targetSsl true; targetIp is always empty.
        val payload = JSONObject()
                .put("targetHost", targetHost)
                .put("targetIp", "")
                .put("targetPort", tracker.port)
                .put("targetSsl", tracker.protocol.equals("SSL", ignoreCase = true))
                .toString()

        // Posts to the proxy's web port, not its TCP port.
        val url = URL("http://${getHost()}:${getWebPort()}/api/config")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = HTTP_TIMEOUT_MS
            connection.readTimeout = HTTP_TIMEOUT_MS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            val body = payload.toByteArray(Charsets.UTF_8)
            // Content-Length comes from the UTF-8 byte count, not the string length.
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { output ->
                output.write(body)
            }

            // A status outside 200..299, such as 304 or 500, throws and skips the success log.
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IllegalStateException("HTTP $code")
            }
            LogUtils.i(
                    TAG,
                    "chatSpider upstream synced to $targetHost:${tracker.port}, ssl=${tracker.protocol.equals("SSL", ignoreCase = true)}, protobuf=$useProtobuf"
            )
        } finally {
            // Releases the connection on both success and failure.
            connection.disconnect()
        }
    }

    /**
     * Posts to the main looper, so even when the proxy is off the completion runs later on the UI
     * thread, not inline.
     */
    private fun runCompletion(completion: Runnable?) {
        if (completion == null) return
        Handler(Looper.getMainLooper()).post(completion)
    }
}
