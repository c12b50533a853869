/*
 * Turns the parsed dynamicValue field into a supermarket flag.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * 判断是否是超市的接口，dynamicValue=2为超市
 */
const val SUPERMALL_DYNAMIC_VALUE = 2

data class CheckSupermallResponse(
    @SerializedName("dynamicValue")
    val dynamicValue: Int?
) {
    /**
     * 判断是否是超市
     * 接口返回的 dynamicValue=2 是超市
     */
    fun isSupermall(): Boolean {
        // A null or missing dynamicValue compares unequal to 2, giving false.
        return dynamicValue == SUPERMALL_DYNAMIC_VALUE
    }
}
