/*
 * Signs request URLs with an HMAC-SHA256 over their sorted query values plus an optional request
 * body, and reads and writes long values in the private SP_API_INFO preferences. appendSign
 * collects the parameter names and sorts them, then joins their non-empty values with &. It passes
 * the UTF-8 bytes of that string and of the key to hmacSha256Hex, which returns lowercase hex
 * through toHex. The preference methods do not touch the signing path.
 */
package com.meltatix.net.dsm.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TreeSet
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object PreferenceHelper {
    @JvmStatic
    fun appendSign(url: String, body: String?, key: String?): String? {
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        val uri = Uri.parse(url)
        if (uri != null) {
            val parameterSet: Set<String> = uri.queryParameterNames
            val parameterNames: MutableSet<String> = LinkedHashSet()
            parameterNames.addAll(parameterSet)
            //为空的话是没有参数，不加，用空实际计算和需要的一样，所以不需要
            //同时{}字符串也不能加.
            if (!TextUtils.equals("{}", body) && !parameterSet.contains("body")) {
                // A null body still adds the name, but its value stays empty and is skipped below,
                // so it changes nothing.
                parameterNames.add("body")
            }
            if (parameterNames != null && parameterNames.size > 0) {
                var list: MutableList<CharSequence>? = null
                for (name in parameterNames) {
                    if (list == null) {
                        list = ArrayList()
                    }
                    list.add(name)
                }
                if (list != null && list.size > 0) {
                    // TreeSet sorts names in natural string order and drops duplicates, so the
                    // order of the signed values does not depend on their order in the URL.
                    val treeSet = TreeSet(list)
                    val stringName = StringBuffer()
                    for (name in treeSet) {
                        val key = name.toString()
                        var value = uri.getQueryParameter(key)
                        // A non-empty body query parameter in the URL wins; the passed body is
                        // used only when that parameter is absent or empty.
                        if (TextUtils.equals(key, "body")
                            && TextUtils.isEmpty(value)
                            && !TextUtils.isEmpty(body)
                            && !TextUtils.equals("{}", body)
                        ) {
                            value = body
                        }
                        if (!TextUtils.isEmpty(value)) {
                            stringName.append(value).append("&")
                        }
                    }
                    var signStr = stringName.toString()
                    if (signStr.endsWith("&") && signStr.length > 1) {
                        signStr = signStr.substring(0, signStr.length - 1)
                    }
                    // If every value was empty, the signed string is empty, but a sign is still
                    // computed and appended.
                    val sign = hmacSha256Hex(toUtf8Bytes(signStr), toUtf8Bytes(key))
                    // A URL with no query starts one with ?; otherwise the signature is added as
                    // one more parameter.
                    val signStr2 = String.format(if (uri.query == null) "?sign=%s" else "&sign=%s", sign)
                    url += signStr2
                }
            }
        }
        return url
    }

    private fun toHex(bs:ByteArray?):String{
        val sb = StringBuilder()
        if (bs != null) {
            for (i in bs.indices) {
                // Masking with 0xFF undoes sign extension, and a one-digit result gets a leading
                // zero, so byte 0x0A becomes 0a and each byte yields exactly two characters.
                val hex = Integer.toHexString(0xFF and bs[i].toInt())
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
        }
        return sb.toString().lowercase(Locale.getDefault())
    }

    private fun hmacSha256Hex(value: ByteArray?, key: ByteArray?):String?{
        try {
            val sha = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(key, "HmacSHA256")
            sha.init(secretKey)
            return toHex(sha.doFinal(value))
        } catch (e:NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e:InvalidKeyException) {
            e.printStackTrace()
        }
        // On these two exceptions the result is null, which appendSign's String.format writes as
        // the text null.
        return null
    }

    private fun toUtf8Bytes(value: String?):ByteArray? {
        if (value==null) {
            return null
        }
        return value.toByteArray()
    }

    fun getLongPref(ctx: Context, key: String, def: Long): Long {
        val sp = ctx.getSharedPreferences("SP_API_INFO", Context.MODE_PRIVATE)
        return sp.getLong(key, def)
    }

    fun putLongPref(ctx: Context, key: String, value: Long) {
        val sp = ctx.getSharedPreferences("SP_API_INFO", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putLong(key, value)
        // apply updates the in-memory values at once and writes to disk in the background,
        // returning no result.
        edit.apply()
    }

}
