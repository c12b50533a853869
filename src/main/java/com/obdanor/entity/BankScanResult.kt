package com.obdanor.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 识别类
 */
@StabilityInferred(parameters = 0)
data class BankScanResult(

    @SerializedName("code") var resultCode: Int = 0,
    @SerializedName("msg") var resultMsg: String? = null,
    @SerializedName("result") var result: BankCardResult? = null

) : Serializable
