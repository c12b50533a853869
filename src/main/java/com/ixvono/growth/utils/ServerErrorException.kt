package com.ixvono.growth.utils

/**
 * 服务端轻量级业务异常，请使用类型
 */
class ServerErrorException(exception: Exception?, message: String?, val code: Int) : Throwable(message)
