/*
 * Maps the welcome page's PRE_SALE, AFTER_SALE and OFF_LINE integers onto camel-case properties.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to 0, so a missing key reads as 0.
 */
data class WelcomeIndexResponse(

    @Expose
    @SerializedName("PRE_SALE")
    val preSale: Int = 0,

    @Expose
    @SerializedName("AFTER_SALE")
    val afterSale: Int = 0,

    @Expose
    @SerializedName("OFF_LINE")
    val offline: Int = 0,
) : Serializable
