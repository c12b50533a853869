/*
 * Holds one directory record from the media space and converts it into a MediaSpaceModel. cast
 * copies each field across, with cateName becoming directoryName, cateId filling both cateId and
 * id, and a missing cateOrder becoming 0.
 */
package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

data class MediaSpaceDirectoryEntity(
    var userId: String?,
    var level: Int?,
    var cateId: String?,
    var created: Long?,
    var modified: Long?,
    var state: Int?,
    var cateOrder: Int?,
    var leafNode: String?,
    var cateName: String?,
    var parentCateId: String?,
) : Serializable {
    fun cast(): MediaSpaceModel {
        return MediaSpaceModel().apply {
            level = this@MediaSpaceDirectoryEntity.level
            cateId = this@MediaSpaceDirectoryEntity.cateId
            parentCateId = this@MediaSpaceDirectoryEntity.parentCateId
            created = this@MediaSpaceDirectoryEntity.created
            modified = this@MediaSpaceDirectoryEntity.modified
            state = this@MediaSpaceDirectoryEntity.state
            directoryName = this@MediaSpaceDirectoryEntity.cateName
            userId = this@MediaSpaceDirectoryEntity.userId
            id = this@MediaSpaceDirectoryEntity.cateId
            // viewType is fixed at 0 for every converted directory, whatever the entity holds.
            viewType = 0
            order = this@MediaSpaceDirectoryEntity.cateOrder ?: 0
        }
    }
}
