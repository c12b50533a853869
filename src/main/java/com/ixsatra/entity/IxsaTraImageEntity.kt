package com.ixsatra.entity

/**
 * One tile of the feedback page's image row: an uploaded image (iconType 1, its url), or the add
 * tile (iconType 0, no url) that opens the picker.
 */
class IxsaTraImageEntity(val iconType: Int, val imageUrl: String?) {
    constructor(imageUrl: String?) : this(1, imageUrl)
}
