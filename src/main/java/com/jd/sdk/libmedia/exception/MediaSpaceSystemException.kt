/*
 * An exception for system errors; its message defaults to a retry prompt.
 */
package com.jd.sdk.libmedia.exception

class MediaSpaceSystemException@JvmOverloads constructor(message: String = "系统异常，请稍后重试") : Exception(message)
