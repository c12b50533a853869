package guard

import com.jd.security.jdguard.Interceptors.RequestSigner
import java.net.URI

/**
 * Signs a request for the security guard and gives its jdgs value ("-3107" when the guard gives
 * none).
 */
object GuardSigner {
    @JvmStatic
    fun sign(uri: URI, postContent: ByteArray, contentType: String, isPost: Boolean): String {
        val signParams = mutableMapOf<String, String>()
        if (isPost) {
            RequestSigner.signWithBody(uri, postContent, null, contentType, signParams, mutableMapOf(), false)
        } else {
            RequestSigner.signWithoutBody(uri, null, contentType, signParams, false)
        }
        return signParams["jdgs"] ?: "-3107"
    }
}
