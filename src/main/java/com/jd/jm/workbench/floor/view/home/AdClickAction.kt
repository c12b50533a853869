/*
 * Wraps an ad list and a position as a no-argument action that opens that entry's URL when
 * invoked.
 */
package com.jd.jm.workbench.floor.view.home

import android.content.Context
import com.jd.jm.cbench.entity.ImageListEntity
import com.obdanor.web.helper.WebOpenHelper

internal class AdClickAction(
    private val context: Context,
    private val adEntity: List<ImageListEntity>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The list is indexed on every call, so an out-of-range index throws there.
        WebOpenHelper.openUrl(context, adEntity[index].url, "", "", false)
    }
}
