/*
 * Exception carrying a failed request's code, subCode, message and optional payload.
 */
package com.jd.sdk.libbase.http

data class NetException constructor(val code: Int, val subCode: Int, val msg: String?, val data: Any? = null) : Exception()
