/*
 * Gson TypeToken subclass that keeps the generic type ApiResponse<RightsClaimResponse> available
 * at runtime for RightsClaimRequest.getType.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.RightsClaimResponse
import com.meltatix.net.dsm.http.ApiResponse

class RightsClaimTypeToken : TypeToken<ApiResponse<RightsClaimResponse>>() {

}
