/*
 * Holds a single GiftTemplate at a time: setting a new one stores it, removes all existing child
 * views, and then hands this container to the template's attachTo.
 */
package com.jd.lib.mediamaker.editer.photo.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import giftcover.GiftTemplate

/**
 * 挂载 gift template 的容器
 */
class PhotoGiftCoverView : RelativeLayout {
    private var giftTemplate: GiftTemplate? = null

    constructor(context: Context) : super(context)

    fun setGiftTemplate(giftTemplate: GiftTemplate) {
        this.giftTemplate = giftTemplate
        // Existing children are removed before attaching, so views from an earlier template do not
        // stay beside the new one.
        this.removeAllViews()
        giftTemplate.attachTo(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
