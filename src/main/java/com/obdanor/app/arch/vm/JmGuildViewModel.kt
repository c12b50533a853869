package com.obdanor.app.arch.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Fetches the new-user guide pages of a guide type for the signed-in account (none once the
 * account has seen them: the server decides).
 */
class JmGuildViewModel(app: Application) : AndroidViewModel(app) {

    /** The guide's pages, or null when the request failed. */
    suspend fun fetchGuidances(type: String): List<GuidanceVO?>? {
        val response = ApiManager.suspendRequest(GuidanceRequest(type))
        return if (response.success()) response.data else null
    }

    private class GuidanceRequest(private val type: String) : ApiRequest<List<GuidanceVO?>>() {
        override fun getApi(): String = "dsm.support.guidance.GuidanceFacadeService.queryGuidance"

        override fun getBody(): String = JSONObject().put("type", type).toString()

        override fun getType(): Type = object : TypeToken<ApiResponse<List<GuidanceVO?>>>() {}.type
    }
}
