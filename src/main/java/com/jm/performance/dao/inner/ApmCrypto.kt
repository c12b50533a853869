/*
 * Holds the endpoint, credential and error-code constants and the helpers that request packets use
 * to build URLs, signatures and the encrypted client-info field. sign wraps the map's values, or
 * its keys and values, in SECRET_KEY and MD5-hashes the result, so the map's iteration order
 * decides the signature; callers pass a TreeMap to get sorted keys. encrypt AES-encrypts UTF-8
 * text through AesCipher and Base64-encodes it, returning an empty string if anything throws.
 */
package com.jm.performance.dao.inner

import com.jd.jmworkstation.util.crypto.Base64Util
import com.jm.performance.util.AesCipher
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.SimpleDateFormat

object ApmCrypto {

    // 网络心跳请求
    const val TYPE_HEARTBEAT = 1
    const val TYPE_COMMON = 13

    const val HOST = "nmc.example"
    const val PLATFORM = "android"
    const val VERSION = "2.0"

    const val APP_KEY = "YOUR_APP_KEY"
    const val SECRET_KEY = "YOUR_SECRET_KEY"
    const val SIGN_PREFIX = "YOUR_ENCRYPTION_KEY"

    const val DEFAULT_CODE = "0"

    const val ERROR_UNKNOWN = -100
    const val ERROR_TIMEOUT = -99
    const val ERROR_UNKNOWN_HOST = -98

    const val FLAG_NONE = 0

    /**
     * 把字节数组转换成16进制字符串
     */
    fun toHex(bArray: ByteArray?): String {
        if (bArray == null) {
            return "";
        }
        val sb = StringBuilder()
        var sTemp: String
        for (i in bArray.indices) {
            // Masking with 0xff turns a negative byte into its unsigned value, e.g. byte -1
            // becomes 255 and then "ff", instead of "ffffffff".
            sTemp = Integer.toHexString(0xff and bArray[i].toInt())
            // Values below 16 give one digit, e.g. 0x0A gives "a", so a leading 0 keeps every byte
            // at two characters.
            if (sTemp.length < 2) {
                sb.append(0)
            }
            sb.append(sTemp);
        }
        // The bytes 0x0A and 0xFF therefore yield "0AFF".
        return sb.toString().uppercase()
    }

    fun buildUrl(typeId: Int): String {
        val sb = StringBuilder("https://")
        sb.append(HOST)
        when (typeId) {
            TYPE_HEARTBEAT -> {
                // 心跳
                sb.append("/client/heartbeat.action")
            }
            TYPE_COMMON -> {
                // 业务数据统一上传
                sb.append("/monitor/common.action")
            }

        }
        return sb.toString()
    }

    fun encrypt(content: String, signPrefix: String?): String {
        try {
            return String(
                Base64Util.encode(
                    AesCipher.encryptBytes(
                        content.toByteArray(StandardCharsets.UTF_8),
                        signPrefix
                    )
                ),
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 获取简单时间字符串 yyyy-MM-dd HH:mm:ss
     */
    fun timestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())

    /**
     * 签名生成规则如下：
     * 1、按参数顺序拼接生成字符串: secretKey+key1+value1+key2+value2 +... +key(n)+value(n)+ secretKey（includeKeys为false时只拼接value）
     * 2、对问题一中的字符串进行 MD5加密
     */
    fun sign(paramsMap: Map<String, String>, includeKeys: Boolean): String {
        val sb = StringBuilder()
        sb.append(SECRET_KEY)
        if (paramsMap.isNotEmpty()) {
            val entrySet = paramsMap.entries
            // For {appKey=a, moduleKey=m}, includeKeys false hashes SECRET_KEY+"a"+"m"+SECRET_KEY,
            // and includeKeys true hashes SECRET_KEY+"appKey"+"a"+"moduleKey"+"m"+SECRET_KEY.
            for ((key, value) in entrySet) {
                if (includeKeys) {
                    sb.append(key).append(value)
                } else {
                    sb.append(value)
                }
            }
        }
        sb.append(SECRET_KEY)
        try {
            val instance = MessageDigest.getInstance("MD5")
            // The 16-byte digest becomes 32 uppercase hex characters.
            return toHex(instance.digest(sb.toString().toByteArray(Charset.forName("utf-8"))))
        } catch (e: Exception) {
        }
        // Reached only when hashing threw, which gives callers an empty sign value.
        return ""
    }
}
