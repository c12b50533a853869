/*
 * Holds one image record as a serializable data class and turns it into a MediaSpaceModel through
 * cast.
 */
package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

/**
 * 数据
 */
data class MediaSpaceImageEntity(
    var imgName: String?,
    var imgUrl: String?,
    var imgWidth: Int?,
    var imgId: String?,
    var useFlag: Int?,
    var imgSize: Long?,
    var cateId: String?,
    var created: Long?,
    var modified: Long?,
    var imgHeight: Int?,
    var userId: String?,
    var imgType: String?
) : Serializable {
    /**
     * Builds a new MediaSpaceModel and copies all twelve constructor fields across one to one,
     * keeping any nulls as they are.
     */
    fun cast(): MediaSpaceModel {
        return MediaSpaceModel().apply {
            this.imgName = this@MediaSpaceImageEntity.imgName
            this.imgUrl = this@MediaSpaceImageEntity.imgUrl
            this.imgWidth = this@MediaSpaceImageEntity.imgWidth
            this.imgId = this@MediaSpaceImageEntity.imgId
            this.useFlag = this@MediaSpaceImageEntity.useFlag
            this.imgSize = this@MediaSpaceImageEntity.imgSize
            this.cateId = this@MediaSpaceImageEntity.cateId
            this.created = this@MediaSpaceImageEntity.created
            this.modified = this@MediaSpaceImageEntity.modified
            this.imgHeight = this@MediaSpaceImageEntity.imgHeight
            this.imgType = this@MediaSpaceImageEntity.imgType
            this.userId = this@MediaSpaceImageEntity.userId

            // The model's id is set from imgId, so both id fields hold the same value. viewType 1
            // and order 10000 are the same fixed values for every image converted here.
            this.id = this@MediaSpaceImageEntity.imgId
            this.viewType = 1
            this.order = 10000
        }
    }
}
