/*
 * Describes the DSM search-floor call. The name, version and login flag are passed in, while the
 * constructor's bodyText holds the raw floor code, not serialized JSON.
 */
package com.jm.market.repository

import com.jm.market.model.FwSearchFloorResponse
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 搜索楼层请求（JSON协议）
 *
 * **Body结构说明：**
 * ```json
 * {
 *   "param": {
 *     "floorCode": ""  // 楼层码，为空时传空字符串
 *   }
 * }
 * ```
 *
 * **字段说明：**
 * - param: 请求参数容器
 * - floorCode: 楼层标识码
 */
internal class SearchFloorRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean,
    private val bodyText: String?
) : ApiRequest<FwSearchFloorResponse>() {

    override fun getApi(): String = apiName

    /**
     * The body is rebuilt on each call. For example, "A1" yields {"param":{"floorCode":"A1"}}, and
     * null yields an empty floorCode.
     */
    override fun getBody(): String {
        val param = JSONObject().apply {
            put("floorCode", bodyText ?: "")
        }
        val body = JSONObject().apply {
            put("param", param)
        }.toString()
        return body
    }

    /**
     * Gson type of the full response wrapper.
     */
    override fun getType(): Type = SearchResponseTypeToken().type

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = loginRequired
}
