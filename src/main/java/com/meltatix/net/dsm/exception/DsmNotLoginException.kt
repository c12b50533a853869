package com.meltatix.net.dsm.exception

/**
 *@describe: 未登录异常
 */

class DsmNotLoginException : RuntimeException()
