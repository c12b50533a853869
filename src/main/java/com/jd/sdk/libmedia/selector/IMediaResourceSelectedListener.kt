/*
 * Receives callbacks from MediaResourceSelector after an item enters or leaves the selection.
 */
package com.jd.sdk.libmedia.selector

import com.jd.sdk.libmedia.model.MediaSpaceModel

interface IMediaResourceSelectedListener {

    fun onResourceSelected(item: MediaSpaceModel)

    fun onResourceUnselected(item: MediaSpaceModel)

}
