/*
 * Captures the generic ApiResponse<GrowToolsAuthEntity> type, which TypeToken subclassing keeps
 * past erasure for Gson.
 */
package com.ixvono.growth.viewModel

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.growth.entity.GrowToolsAuthEntity

class GrowToolsAuthTypeToken: TypeToken<ApiResponse<GrowToolsAuthEntity>>() {
}
