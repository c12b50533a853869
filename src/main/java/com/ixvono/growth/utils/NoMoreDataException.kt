package com.ixvono.growth.utils

/**
 * 当前正常分页请求列表下方没有更多数据
 */
class NoMoreDataException(code: Int, message: String = "") : Throwable(message)
