package com.jd.sdk.libbase.http

/**
 * 不关注返回数据时使用该类
 *
 * 例如本来想写的BaseRespone<Any>, 可以将Any换成该类，对外更加清晰
 */
class EmptyResponse
