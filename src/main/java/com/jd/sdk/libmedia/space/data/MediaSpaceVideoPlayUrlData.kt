/*
 * Carries the videoPlayUrl text that the play-url response parses as JSON.
 */
package com.jd.sdk.libmedia.space.data

import java.io.Serializable

data class MediaSpaceVideoPlayUrlData(
    var videoPlayUrl: String? = ""
) : Serializable
