package com.meltatix.net.dsm.bean

import java.io.Serializable
import java.util.HashMap

/**
 * cookie与body的加密配置及自定义请求头参数
 */
data class DsmEncryptConfig(

    val cookieEncrypt: Boolean = false,

    val cookie: String,

    val bodyEncrypt: Boolean = false,

    val body: String = "",

    val customizeHeaderParams: HashMap<String, String>? = null

) : Serializable
