/*
 * Holds Chinese error texts as compile-time constants, one per failure kind, such as a request
 * timeout.
 */
package app.network2

/**
 * 错误提示语
 */
object ErrorMessages {
    const val notLoggedIn = "未登录"
    const val networkUnavailable = "网络不可用"
    const val requestTimeout = "请求网络超时"
    const val parseError = "数据解析错误"
    const val networkOnMainThread = "网络请求在主线程"
    const val unknownError = "未知错误"
}
