package com.obdanor.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 识别结果
 */
@StabilityInferred(parameters = 0)
data class BankCardResult(

    @SerializedName("isManualModified") var isManualModified: Boolean = true,
    @SerializedName("configType") var configType: Int = 0,
    @SerializedName("serialNo") var serialNo: String? = null,
    @SerializedName("bankcardInfo") var bankcardInfo: BankCardInfo? = null

) : Serializable
