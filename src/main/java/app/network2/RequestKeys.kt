/*
 * Collects request-building strings as compile-time constants: common parameter names, the body
 * parameter, header names, the ampersand and equals separators, two preference keys and
 * file-upload parameters and headers.
 */
package app.network2

/**
 * 网络请求相关key和值
 */
object RequestKeys {
    //公共参数
    const val paramAppId = "appId"
    const val paramApi = "api"
    const val paramTimestamp = "timestamp"
    const val paramSign = "sign"
    /**
     * The version parameter's key is the single letter v.
     */
    const val paramVersion = "v"

    //请求体
    const val paramBody = "body"

    //请求头
    const val headerCookie = "cookie"
    const val headerDsmPlatform = "dsm-platform"
    const val headerDsmFv = "dsm-fv"
    const val headerWlccAppId = "wlcc-appid"

    //连接符号
    const val separatorAmpersand = "&"
    /**
     * Used together with separatorAmpersand, this joins keys and values in the form a=1&b=2.
     */
    const val separatorEquals = "="

    /**
     * These two keys are not request fields or headers, unlike the rest.
     */
    const val prefSpApiInfo = "SP_API_INFO"
    const val prefTimestampDiff = "TIMESTAMP_DIFF"


    const val headerDsmEc = "dsm-ec"
    const val headerDsmEf = "dsm-ef"
    const val headerDsmEh = "dsm-eh"
    const val headerDsmEp = "dsm-ep"
    const val headerDsmBef = "dsm-bef"

    //文件上传参数
    const val paramWsKey = "ws_key"
    const val paramBBelong = "b_belong"
    const val headerDsmFilePath = "dsm-file-path"
    const val headerJmBelongType = "jm-belong-type"
    const val headerJmDeviceId = "jm-device-id"
    const val headerJmPlatform = "jm-platform"
}
