/*
 * Describes the rewards call posted by awaitRewards: a fastjson body nested as request.data
 * carrying rightId and status, plus the api name, version and login flag from the constructor.
 * getType gives Gson the ApiResponse of ActionResultDTO type.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.ActionResultDTO
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class RewardsRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val rightId: Long,
        private val status: Int,
) : ApiRequest<ActionResultDTO>() {


    /**
     * For example, rightId 5 and status 1 give
     * {"request":{"data":{"rightId":5,"status":1,"business":"GIFT_BAG_RIGHT","platform":"APP"}}},
     * though key order may differ.
     */
    override fun getBody(): String {
        return JSONObject().apply {
            put(
                "request",
                JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("rightId", rightId)
                        put("status", status)
                        put("business", "GIFT_BAG_RIGHT")
                        put("platform", "APP")
                    })
                }
            )
        }.toString()
    }

    override fun getApi(): String {
        return api
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getType(): Type {
        return RewardsResponseType().getType()
    }

}
