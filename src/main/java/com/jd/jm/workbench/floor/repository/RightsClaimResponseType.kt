/*
 * Captures ApiResponse<RightsClaimResponse6> as a runtime Type so Gson can decode rights-claim
 * replies.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.RightsClaimResponse6
import com.meltatix.net.dsm.http.ApiResponse

class RightsClaimResponseType : TypeToken<ApiResponse<RightsClaimResponse6>>()
