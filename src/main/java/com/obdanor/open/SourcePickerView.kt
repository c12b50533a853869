/*
 * A picker panel anchored at the top of the screen that slides in and out from the top and offers
 * two source rows. In init its layout is inflated into the base class's contentContainer, and each
 * row reports its choice through listener: 0 for src_dd and 1 for src_sys.
 */
package com.obdanor.open

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.meltatix.imagebrowse.view.BasePickerView

class SourcePickerView(context: Context): BasePickerView(context) {
    /**
     * The listener is read at click time, so it can be set after construction; clicks made while
     * it is null are dropped.
     */
    var listener:((Int)->Unit)? =null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pop_allfiles_srcs, contentContainer).run {
            findViewById<RelativeLayout>(R.id.src_dd).setOnClickListener {
                listener?.invoke(0)
            }
            findViewById<RelativeLayout>(R.id.src_sys).setOnClickListener {
                listener?.invoke(1)
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getAnimationResource(isEnter: Boolean): Animation? {
        val resId = if (isEnter) R.anim.slide_in_from_top else R.anim.slide_out_to_top
        return if (resId != -1) AnimationUtils.loadAnimation(context, resId) else null
    }
}
