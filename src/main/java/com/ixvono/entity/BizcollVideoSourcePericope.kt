/*
 * Describes one video segment; only isCurrentVideo and lastPlayTime can change after creation.
 */
package com.ixvono.entity

import java.io.Serializable

data class BizcollVideoSourcePericope(
    val videoLength: Int?,
    val videoId: String?,
    val pericopeName: String?,
    val videoUrl: String?,
    var isCurrentVideo: Boolean?,
    var lastPlayTime: String?,
) : Serializable
