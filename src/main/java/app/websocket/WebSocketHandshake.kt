package app.websocket

import io.ktor.util.encodeBase64
import io.ktor.util.sha1
import io.ktor.utils.io.charsets.encodeToByteArray
import java.nio.charset.Charset

/**
 * WebSocket 握手处理器
 * 计算 Accept-Key 响应值
 */
object WebSocketHandshake {

    // 标准 WebSocket GUID
    private const val WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"

    /**
     * 计算 WebSocket 的 Accept-Key
     * 算法: Base64(SHA1(nonce + GUID))
     */
    @JvmStatic
    fun computeAcceptKey(nonce: String): String {
        // The trim drops surrounding whitespace from the client nonce before appending the fixed
        // GUID, so a padded header value still hashes the same as the bare key.
        val key = nonce.trim() + WEBSOCKET_GUID

        // 使用 ISO_8859_1 编码
        val encoder = Charset.forName("ISO_8859_1").newEncoder()
        // ISO_8859_1 maps each char to one byte, so the SHA-1 runs over exactly key.length bytes.
        val sha1Bytes = encoder.encodeToByteArray(key, 0, key.length)

        // SHA1 哈希
        val hash = sha1(sha1Bytes)

        // Base64 编码
        return hash.encodeBase64()
    }
}
