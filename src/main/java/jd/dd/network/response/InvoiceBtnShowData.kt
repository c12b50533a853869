package jd.dd.network.response

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Every field is nullable, so callers should handle an absent show or btnType; Serializable lets
 * it be passed between screens.
 */
data class InvoiceBtnShowData(
    @Expose
    val btnType: Int?,
    @Expose
    val btnName: String?,//display text on the button
    @Expose
    val show: Int?,//whether and how the button is shown
    @Expose
    val hoverText: String?//explanatory text
) : Serializable
