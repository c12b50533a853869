package com.jd.dsm.exception

/**
 * @desc 用户未登录
 */
class DsmNotLoginException : RuntimeException()
