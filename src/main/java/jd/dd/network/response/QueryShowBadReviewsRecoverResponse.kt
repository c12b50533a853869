/*
 * Carries a serializable record of two recover flags, session ids, an evaluate id and a tip text,
 * all nullable.
 */
package jd.dd.network.response

import com.google.gson.annotations.Expose
import java.io.Serializable

data class QueryShowBadReviewsRecoverResponse(
    @Expose val showBadReviewsRecover: Boolean?,
    @Expose val unresolvedRecover: Boolean?,
    @Expose val sid: String?,
    @Expose val lastSid: String?,
    @Expose val evaluateId: String?,
    @Expose val tips: String?,
) : Serializable
