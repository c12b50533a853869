package dorsalia.compiler

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale

var routeMap: MutableMap<String, MutableMap<String, String>> = HashMap()


/**
 * Registers [className] under the given scheme/host/path and returns the class
 * already registered for that route, or null when the route was free.
 */
fun registerRoute(scheme: String?, host: String?, path: String, className: String): String? {
    val key = buildKey(scheme, host)
    var map = routeMap[key]
    if (map == null) {
        map = HashMap()
        routeMap[key] = map
    }
    // First registration wins; a later class for the same route is not stored and the earlier
    // class name is returned instead.
    if (map.containsKey(path)) {
        return map[path]
    }
    map[path] = className
    return null
}

fun md5(string: String?): String {
    return try {
        val md = MessageDigest.getInstance("MD5")
        md.update(nullToEmpty(string).toByteArray())
        // Signed magnitude 1 keeps the number positive; leading zero bytes are dropped, so the hex
        // text can be shorter than 32 characters.
        val sb = BigInteger(1, md.digest()).toString(16)
        sb
    } catch (e: NoSuchAlgorithmException) {
        // string may be null here; the nullable hashCode() gives 0 for null.
        Integer.toHexString(string.hashCode())
    }
}


fun buildKey(scheme: String?, host: String?): String {
    return nullToEmpty(
        lowerCaseIfNotEmpty(scheme)
    ) + "://" + nullToEmpty(lowerCaseIfNotEmpty(host))
}

fun lowerCaseIfNotEmpty(content: String?): String? {
    return if (content == null || content.isEmpty()) {
        content
    } else content.lowercase(Locale.getDefault())
}

fun nullToEmpty(content: String?): String {
    return content ?: ""
}
