/*
 * Sends a feedback entity to a remote service and delivers the response on the Android main
 * thread. postFeedback wraps the entity in a private request object; ApiManager reads the
 * request's response type, API name, JSON body and login and encryption flags to make the call.
 */
package com.ixsatra.repository

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.ixsatra.entity.FeedBackEntity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type

object FeedBackRepository {
    fun postFeedback(entity: FeedBackEntity?): Observable<ApiResponse<String?>?> {
        return ApiManager
            .requestObservable(StartAdvisoryRequest(entity))
            .observeOn(AndroidSchedulers.mainThread())
    }

    private class StartAdvisoryRequest constructor(private val entity: FeedBackEntity?) :
        ApiRequest<String?>() {
        override fun getType(): Type {
            // The anonymous TypeToken subclass keeps the generic ApiResponse<String?> type at
            // runtime so the reply can be parsed into it.
            return object : TypeToken<ApiResponse<String?>?>() {}.type
        }

        override fun getApi(): String {
            return "dsm.jmapp.service.center.VenderAdvisoryJsf.startAdvisory"
        }

        override fun getBody(): String {
            val body = JSONObject()
            // The whole entity is converted to JSON and nested under one "param" key in the body.
            body["param"] = JSON.toJSON(entity)
            return body.toString()
        }

        /**
         * No logged-in user is required for this request, while its body is marked for encryption.
         */
        override fun needLogin(): Boolean {
            return false
        }

        override fun bodyEncrypt(): Boolean {
            return true
        }
    }
}
