package jd.dd.dependency

import com.jd.sdk.libbase.provider.ServiceProvider

import java.net.URI

/**
 * Signing hook looked up through the provider registry; HttpRiskTool skips signing whenever no
 * implementation is registered.
 */
interface IJDGuardProvider : ServiceProvider {
    /**
     * add sig to post url
     *
     * @param uri         访问地址
     * @param bytes       post的二进制数据
     * @param ua          User-Agent
     * @param contentType Content-Type
     * @param sigHeader   公共参数和 sig 计算结果
     * @param sourceHeader  用于所有请求的参数
     */
    fun addSigPost(uri: URI?, bytes: ByteArray?, ua: String?, contentType: String?, sigHeader: MutableMap<String, String>?, sourceHeader: Map<String, String>?, vararg flags: Boolean): URI
}
