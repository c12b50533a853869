package com.meltatix.net.dsm.util

import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignUtil {
    @JvmStatic
    fun hmacSha256Hex(value: String, key: String?): String? {
        var result:String? = null
        try {
            // Get an HmacSHA256 signing key from the raw key bytes
            val signingKey = SecretKeySpec(key?.toByteArray(), "HmacSHA256")

            // Get an HmacSHA256 Mac instance and initialize with the signing key
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(signingKey)

            // Compute the hmac on input data bytes
            val rawHmac = mac.doFinal(value.toByteArray())
           result = toUpperHex(rawHmac)
        } catch (e: Exception) {
            e.printStackTrace()
            result = ""
        }
        return result
    }

    private fun toUpperHex(bs:ByteArray?):String{
        val sb = StringBuilder()
        if (bs != null) {
            for (i in bs.indices) {
                // Mask and pad so each byte is exactly two digits, e.g. 10 becomes "0A".
                val hex = Integer.toHexString(0xFF and bs[i].toInt())
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
        }
        return sb.toString().uppercase(Locale.getDefault())
    }
}
