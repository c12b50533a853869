/*
 * Serializable Gson holder for a nullable welcome message id, read from the welcomeMessageId JSON
 * field.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WelcomeSaveResponse(
    /**
     * 迎宾语ID
     */
    @Expose
    @SerializedName("welcomeMessageId")
    val welcomeMessageId: Long?
) : Serializable
