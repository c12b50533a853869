/*
 * Fetches media-space data (image categories, image zone info, images, video categories, video
 * play URLs and videos) from an HTTP gateway and maps each reply to a Result. Every public method
 * follows the same pipeline: it builds a business parameter map, wraps it with user identity in
 * obtainParamBody, and signs it into a request in assembleColorParams. It then posts the request,
 * decodes the JSON into the generic Response envelope, and rejects it through isFailure. Each call
 * runs on Dispatchers.IO, and any Exception thrown along the way is returned as Result.Error
 * instead of being rethrown to the caller.
 */
package com.jd.sdk.libmedia.space.data.impl

import android.text.TextUtils
import app.context.AppContext
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.config.IMBaseConfig
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam
import com.jd.sdk.libbase.http.request.HttpRequestTag
import com.jd.sdk.libbase.provider.ExtProviders
import com.jd.sdk.libbase.provider.UserIdProvider
import com.jd.sdk.libbase.utils.GsonUtils
import com.jd.sdk.libmedia.exception.MediaSpaceSystemException
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.space.data.MediaSpaceDirectoryResponse
import com.jd.sdk.libmedia.space.data.MediaSpaceImageResponse
import com.jd.sdk.libmedia.space.data.MediaSpaceImageZoneEntity
import com.jd.sdk.libmedia.space.data.MediaSpaceRepository
import com.jd.sdk.libmedia.space.data.MediaSpaceVideoCategoryEntity
import com.jd.sdk.libmedia.space.data.MediaSpaceVideoCategoryResponse
import com.jd.sdk.libmedia.space.data.MediaSpaceVideoPlayUrlResponse
import com.jd.sdk.libmedia.space.data.MediaSpaceVideoResponse
import com.jd.sdk.libmedia.space.data.MediaSpaceZoneInfoResponse
import com.jd.sdk.libmedia.space.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jd.sdk.imlogic.utils.GatewaySignatureHelper
import java.io.Serializable
import java.util.HashMap
import java.util.UUID

class HttpMediaSpaceRepository: MediaSpaceRepository {

    /**
     * One Gson instance shared by every method, used both to serialize request bodies and to
     * decode responses.
     */
    private var gson: Gson = GsonUtils.getInstance().getPlainGson()

    companion object {

        // Gateway function id for the image calls: queryCategory, getImageZoneInfo and queryImage.
        const val FUN_ID_IMAGE_SPACE = "ddGetImageSpaceInfo"

        // Gateway function id for the video calls: videoSpaceType, getVideoPlayUrl and
        // queryVideoInfo.
        const val FUN_ID_VIDEO_SPACE = "ddGetVideoSpaceInfo"

        private var SUCCEED_CODE = "0"
    }

    /**
     * Generic reply envelope. The alternate names let the same class decode replies that use "msg"
     * instead of "echo" and "data" instead of "body".
     */
    private data class Response<T>(
        @SerializedName("code") @Expose
        var code: String?,
        @SerializedName("subCode") @Expose
        var subCode: String?,
        @SerializedName(value = "echo", alternate = ["msg"]) @Expose
        var echo: String = "",
        @SerializedName(value = "body", alternate = ["data"]) @Expose
        var body: T?
    ) : Serializable

    /**
     * A reply counts as successful only when both code and subCode equal "0", so a null or missing
     * value also fails. For example, code "0" with subCode "1" is a failure.
     */
    private fun isFailure(response: Response<*>): Boolean {
        return (SUCCEED_CODE != response.code || SUCCEED_CODE != response.subCode)
    }

    /**
     * Builds the JSON string sent as the "body" parameter. With a provider, the result looks like
     * {"pin":…,"aid":…,"venderId":…,"appId":"im.waiter","clientType":"android","type":…,"bizParam":{…}},
     * and bizParam is serialized as a nested object.
     */
    private fun obtainParamBody(pin: String, type: String, bizParam: Map<String, Any>): String {
        val param: MutableMap<String, Any?> = HashMap()
        val aid: String?
        val venderId: String?
        val userIdProvider = ExtProviders.instance
            .getProvider<UserIdProvider>(UserIdProvider::class.java)

        if (userIdProvider == null) {
            // Without a provider the body is an empty JSON object
            return gson.toJson(param)
        } else {
            // Both identifiers are looked up per call for the given pin under the fixed app id
            // "im.waiter", the same value written to appId below.
            aid = userIdProvider.getAid(pin, "im.waiter")
            venderId = userIdProvider.getVenderId(pin, "im.waiter")
        }

        param["pin"] = pin
        // Null identifiers are sent as empty strings, so the keys are always present in the body.
        param["aid"] = aid ?: ""
        param["venderId"] = venderId ?: ""
        param["appId"] = "im.waiter"
        param["clientType"] = "android"
        param["type"] = type
        param["bizParam"] = bizParam
        return gson.toJson(param)
    }

    /**
     * Reports the installed app's versionName for the clientVersion parameter. Any exception
     * during the lookup falls back to "1.0.0".
     */
    private fun getVersionName(): String {
        return try {
            val app = AppContext.getApplication()
            val packageInfo = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), 0)
            packageInfo.versionName
        } catch (e: java.lang.Exception) {
            "1.0.0"
        }
    }

    /**
     * Turns a prepared body into a signed gateway request. It returns null when no base config is
     * set, and callers then hit a NullPointerException at requestParam!!, which their catch block
     * turns into Result.Error.
     */
    private fun assembleColorParams(
        waiter: String, funId: String, funType: String, body: String): HttpRequestParam? {
        val imBaseConfig = IMBaseConfig.getInstance().config
            ?: return null

        // The function id travels twice, in the query string and again as the functionId form
        // parameter.
        val url = imBaseConfig.host() + "?functionId=" + funId
        // The tag carries call metadata with the request, including a fresh random clientReqId for
        // each request.
        val tag = HttpRequestTag()
        tag.put("funId", funId)
        tag.put("funType", funType)
        tag.put("clientReqId", UUID.randomUUID().toString())
        tag.put("waiter", waiter)

        val requestParam = HttpRequestParam().setTag(tag).setUrl(url)

        val appId = imBaseConfig.appId()
        val clientVersion = getVersionName()
        // The timestamp is captured once so that the signed value and the sent value of "t" are
        // identical.
        val t = System.currentTimeMillis().toString()

        // This map must hold exactly the same keys and values as the form parameters added below,
        // apart from sign itself. If one side changes and the other does not, the signature no
        // longer matches the request.
        val map: MutableMap<String, String?> = HashMap()
        map["appid"] = appId
        map["loginType"] = "4"
        map["client"] = "jm_android"
        map["functionId"] = funId
        map["body"] = body
        map["clientVersion"] = clientVersion
        map["t"] = t

        // The signature is computed over the seven parameters with the configured secret key
        // before sign is added, so sign never covers itself.
        val sign = GatewaySignatureHelper.signature(map, imBaseConfig.secretKey())
        requestParam.addParams("appid", appId)
        requestParam.addParams("loginType", "4")
        requestParam.addParams("client", "jm_android")
        requestParam.addParams("functionId", funId)
        requestParam.addParams("body", body)
        requestParam.addParams("clientVersion", clientVersion)
        requestParam.addParams("sign", sign)
        requestParam.addParams("t", t)
        return requestParam
    }

    /**
     * Lists image categories under parentCateId, optionally filtered by cateName. A reply without
     * usable content yields an empty list rather than an error.
     */
    override suspend fun getImageDirectories(
        waiter: String, parentCateId: String, cateName: String?): Result<List<MediaSpaceModel>> {
        return withContext(Dispatchers.IO) {
            try {

                val data: MutableMap<String, Any> = HashMap()
                data["parentCateId"] = parentCateId
                // A null cateName is left out of the map instead of being sent as null.
                if (null != cateName) {
                    data["cateName"] = cateName
                }

                val bizParams: MutableMap<String, Any> = HashMap()
                // The same operation name is written into bizParam, into the outer body's type and
                // into the request tag, and all three must agree.
                bizParams["type"] = "queryCategory"
                bizParams["data"] = data

                val body = obtainParamBody(waiter, "queryCategory", bizParams)

                val requestParam = assembleColorParams(
                    waiter = waiter,
                    funId = FUN_ID_IMAGE_SPACE,
                    funType = "queryCategory",
                    body = body)

                val response = HttpRequestProxy.getInstance().post(requestParam!!)
                val responseBody = gson.fromJson<Response<MediaSpaceDirectoryResponse>>(response,
                    object : TypeToken<Response<MediaSpaceDirectoryResponse>>() {}.type)

                // A rejected reply becomes MediaSpaceSystemException without a message. The catch
                // below converts it to Result.Error.
                if (isFailure(responseBody)) {
                    throw MediaSpaceSystemException()
                }

                // A null body or a null cast() result both map to an empty list.
                val result: List<MediaSpaceModel> = if (responseBody.body?.cast() == null) {
                    emptyList()
                } else {
                    responseBody.body!!.cast()
                }
                Result.Success(result)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Reads image zone information. Unlike the list calls, the operation name is passed flat as
     * bizParam, with no nested data map.
     */
    override suspend fun getImageZoneInfo(waiter: String): Result<MediaSpaceImageZoneEntity> {
        return withContext(Dispatchers.IO) {
            try {

                val data: MutableMap<String, Any> = HashMap()
                data["type"] = "getImageZoneInfo"

                val body = obtainParamBody(waiter, "getImageZoneInfo", data)

                val requestParam = assembleColorParams(
                    waiter = waiter,
                    funId = FUN_ID_IMAGE_SPACE,
                    funType = "getImageZoneInfo",
                    body = body)

                val response = HttpRequestProxy.getInstance().post(requestParam!!)
                val responseBody = gson.fromJson<Response<MediaSpaceZoneInfoResponse>>(response,
                    object : TypeToken<Response<MediaSpaceZoneInfoResponse>>() {}.type)

                if (isFailure(responseBody)) {
                    // Only this method passes the server's echo (or msg) text into the exception
                    // message.
                    throw MediaSpaceSystemException(responseBody.echo)
                }

                // A successful reply with no data is treated as an error rather than as an empty
                // result.
                val result: MediaSpaceImageZoneEntity = if (responseBody.body?.data == null) {
                    throw MediaSpaceSystemException()
                } else {
                    responseBody.body!!.data!!
                }
                Result.Success(result)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Pages through images, optionally filtered by category, name and isSepWord. Only non-null
     * filters are added to the request.
     */
    override suspend fun getImages(
        waiter: String,
        cateId: String?,
        isSepWord: Boolean?,
        imgName: String?,
        pageIndex: Int,
        pageSize: Int
    ): Result<List<MediaSpaceModel>> {
        return withContext(Dispatchers.IO) {
            try {

                val data: MutableMap<String, Any> = HashMap()
                if (null != cateId) {
                    data["cateId"] = cateId
                }
                if (null != isSepWord) {
                    data["isSepWord"] = isSepWord
                }
                if (null != imgName) {
                    data["imgName"] = imgName
                }
                // The sort order is fixed to descending and cannot be changed by callers.
                data["orderEnum"] = "DESC"
                // Paging values are forwarded unchecked, so the server's own rules decide zero or
                // negative values.
                data["pageSize"] = pageSize
                data["pageIndex"] = pageIndex

                val bizParams: MutableMap<String, Any> = HashMap()
                bizParams["type"] = "queryImage"
                bizParams["data"] = data

                val body = obtainParamBody(waiter, "queryImage", bizParams)

                val requestParam = assembleColorParams(
                    waiter = waiter,
                    funId = FUN_ID_IMAGE_SPACE,
                    funType = "queryImage",
                    body = body)

                val response = HttpRequestProxy.getInstance().post(requestParam!!)
                val responseBody = gson.fromJson<Response<MediaSpaceImageResponse>>(response,
                    object : TypeToken<Response<MediaSpaceImageResponse>>() {}.type)

                if (isFailure(responseBody)) {
                    throw MediaSpaceSystemException()
                }

                // As with categories, a null body or cast() result yields an empty list.
                val result: List<MediaSpaceModel> = if (responseBody.body?.cast() == null) {
                    emptyList()
                } else {
                    responseBody.body!!.cast()
                }
                Result.Success(result)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Reads video categories. Like getImageZoneInfo, it sends a flat bizParam holding only the
     * operation type.
     */
    override suspend fun getVideoCategory(waiter: String): Result<List<MediaSpaceVideoCategoryEntity>> {
        return withContext(Dispatchers.IO) {
            try {

                val data: MutableMap<String, Any> = HashMap()
                data["type"] = "videoSpaceType"

                val body = obtainParamBody(waiter, "videoSpaceType", data)

                val requestParam = assembleColorParams(
                    waiter = waiter,
                    funId = FUN_ID_VIDEO_SPACE,
                    funType = "videoSpaceType",
                    body = body)

                val response = HttpRequestProxy.getInstance().post(requestParam!!)
                val responseBody = gson.fromJson<Response<MediaSpaceVideoCategoryResponse>>(response,
                    object : TypeToken<Response<MediaSpaceVideoCategoryResponse>>() {}.type)

                if (isFailure(responseBody)) {
                    throw MediaSpaceSystemException()
                }

                // A missing types list is returned as an empty list.
                val result: List<MediaSpaceVideoCategoryEntity> = if (responseBody.body?.types == null) {
                    emptyList()
                } else {
                    responseBody.body!!.types!!
                }
                Result.Success(result)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Resolves a playable URL for a video. Note that data["type"] holds the caller's
     * videoPlayType, while bizParam["type"] holds the operation name.
     */
    override suspend fun getVideoPlayUrl(
        waiter: String,
        videoId: String,
        from: String,
        videoPlayType: String
    ): Result<String> {
        return withContext(Dispatchers.IO) {
            try {

                val data: MutableMap<String, Any> = HashMap()
                data["videoId"] = videoId
                data["from"] = from
                data["type"] = videoPlayType

                val bizParams: MutableMap<String, Any> = HashMap()
                bizParams["type"] = "getVideoPlayUrl"
                bizParams["data"] = data

                val body = obtainParamBody(waiter, "getVideoPlayUrl", bizParams)

                val requestParam = assembleColorParams(
                    waiter = waiter,
                    funId = FUN_ID_VIDEO_SPACE,
                    funType = "getVideoPlayUrl",
                    body = body)

                val response = HttpRequestProxy.getInstance().post(requestParam!!)
                val responseBody = gson.fromJson<Response<MediaSpaceVideoPlayUrlResponse>>(response,
                    object : TypeToken<Response<MediaSpaceVideoPlayUrlResponse>>() {}.type)

                if (isFailure(responseBody)) {
                    throw MediaSpaceSystemException()
                }

                // parse() is evaluated twice, once for the null check and once for the value.
                val result: String = if (responseBody.body?.parse() == null) {
                    ""
                } else {
                    responseBody.body!!.parse()
                }

                // Both a null and an empty URL end up here and are returned as Result.Error with
                // the message "play url is null.", so Success always carries a non-empty string.
                if (TextUtils.isEmpty(result)) {
                    throw Exception("play url is null.")
                }

                Result.Success(result)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Pages through videos by optional name and a list of type codes. Unlike getImages, it sends
     * no orderEnum.
     */
    override suspend fun getVideos(
        waiter: String, videoName: String?,
        videoTypes: List<Int>, pageIndex: Int, pageSize: Int
    ): Result<List<MediaSpaceModel>> {
        return withContext (Dispatchers.IO) {
            try {
                val data: MutableMap<String, Any> = HashMap()
                if (null != videoName) {
                    data["videoName"] = videoName
                }
                // videoTypes is always included, so an empty list is serialized as [] rather than
                // omitted.
                data["videoTypes"] = videoTypes
                data["pageIndex"] = pageIndex
                data["pageSize"] = pageSize

                val bizParams: MutableMap<String, Any> = HashMap()
                bizParams["type"] = "queryVideoInfo"
                bizParams["data"] = data

                val body = obtainParamBody(waiter, "queryVideoInfo", bizParams)

                val requestParam = assembleColorParams(
                    waiter = waiter,
                    funId = FUN_ID_VIDEO_SPACE,
                    funType = "queryVideoInfo",
                    body = body)

                val response = HttpRequestProxy.getInstance().post(requestParam!!)
                val responseBody = gson.fromJson<Response<MediaSpaceVideoResponse>>(response,
                    object : TypeToken<Response<MediaSpaceVideoResponse>>() {}.type)

                if (isFailure(responseBody)) {
                    throw MediaSpaceSystemException()
                }

                // As with images, a null body or cast() result becomes an empty list.
                val result: List<MediaSpaceModel> = if (responseBody.body?.cast() == null) {
                    emptyList()
                } else {
                    responseBody.body!!.cast()
                }
                Result.Success(result)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

}
