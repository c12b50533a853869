/*
 * Reads a single isMasterPin flag from a serializable JSON response.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The default of false applies when the class is built in code without an argument.
 */
class MainAccountConfirmResponse(
    @Expose
    @SerializedName("isMasterPin")
    val isMasterPin: Boolean = false
) : Serializable
