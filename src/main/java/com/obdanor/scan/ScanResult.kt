package com.obdanor.scan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 封装扫描结果。
 */
data class ScanResult(
    @SerializedName("fromPL") var fromPL: Boolean = true,
    //扫描结果原始字符串
    @SerializedName("origin") var origin: String? = null,
    //扫描结果类型
    @SerializedName("scanType") var scanType: Int = -1,
    //扫描结果形式
    @SerializedName("scanForm") var scanForm: Int = -1,
    //生成时间
    @SerializedName("time") var time: Long = System.currentTimeMillis()
) : Serializable
