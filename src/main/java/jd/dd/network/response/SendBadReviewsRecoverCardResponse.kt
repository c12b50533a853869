/*
 * Holds the result and text fields returned after sending a bad-review recovery card, and any of
 * them may be null.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import java.io.Serializable

data class SendBadReviewsRecoverCardResponse(

    @Expose
    val result: Boolean?,

    @Expose
    val text: String?,

    @Expose
    val textc: String?,

    @Expose
    val tips: String?
) : Serializable
