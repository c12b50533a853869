/*
 * Declares suspending reads for a user's image zone, images, video categories, videos, video play
 * URL and image directories. Each call returns a Result holding either the value or a failure.
 */
package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel

interface MediaSpaceRepository {
    /**
     * Even a successful zone result may hold null.
     */
    suspend fun getImageZoneInfo(userId: String): Result<MediaSpaceImageZoneEntity?>
    suspend fun getImages(userId: String, cateId: String?, useFlag: Boolean?, imgName: String?, pageNo: Int, pageSize: Int): Result<List<MediaSpaceModel>>

    suspend fun getVideoCategory(userId: String): Result<List<MediaSpaceVideoCategoryEntity>>
    suspend fun getVideos(userId: String, categoryId: String?, statusList: List<Int>, pageNum: Int, pageSize: Int): Result<List<MediaSpaceModel>>
    suspend fun getVideoPlayUrl(userId: String, id: String, vid: String, orderCode: String): Result<String>

    /**
     * The directory list may itself be null inside a successful Result, unlike the other list
     * calls.
     */
    suspend fun getImageDirectories(userId: String, parentId: String, vendorShopId: String?): Result<List<MediaSpaceModel>?>
}
