package com.ixvono.growth.utils

/**
 * 网络不可用异常
 */
class NetworkUnavailableException(message: String = "") : Throwable(message)
