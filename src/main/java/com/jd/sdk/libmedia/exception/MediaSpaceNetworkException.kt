/*
 * An exception for network errors; its message defaults to a retry prompt.
 */
package com.jd.sdk.libmedia.exception

class MediaSpaceNetworkException@JvmOverloads constructor(message: String = "网络异常，请稍后重试") : Exception(message)
