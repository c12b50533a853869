/*
 * A LinearLayout whose background is either one of two drawable resources, chosen from the current
 * user's routing value, or a remote image. setBackgroundSrc loads a URL through Glide into a
 * CustomTarget. The delivered bitmap is scaled to screen width on a background thread through
 * ThreadUtils2, then posted back to the view as a top-aligned BitmapDrawable. pendingTarget tracks
 * the latest in-flight load, so a new call cancels the previous one.
 */
package com.jm.jmsearch.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jm.jmsearch.R
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.login.db.PinUserCache

class AtmosphereLinearLayout : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The resource background is applied at construction, so the view has a background before
        // any URL is supplied.
        initBackground()
    }

    private fun initBackground() {
        updateBackgroundResource()
    }

    private fun updateBackgroundResource() {
        val pinUserInfo = PinUserCache.getInstance5().currentUserInfo
        // A null user info takes the same branch as any routing value other than 2.
        if (pinUserInfo != null && pinUserInfo.routing == 2) {
            //自营
            setBackgroundResource(R.drawable.card_bg_self)
        } else {
            //非自营
            setBackgroundResource(R.drawable.jmsearch_card_bg)
        }
    }

    private fun setBitmapBackground(bitmap: Bitmap) {
        // Scaling the full bitmap runs off the calling thread; the result returns to the view
        // through post in scaleAndPostBitmap.
        ThreadUtils2.runInBackground(Runnable { scaleAndPostBitmap(bitmap, this@AtmosphereLinearLayout) })
    }

    /**
     * The Glide target of the latest load, or null when no load is pending.
     */
    private var pendingTarget: CustomTarget<Bitmap>? = null

    fun setBackgroundSrc(imgUrl: String?) {
        // Clearing the earlier target cancels its request, so an older URL cannot replace the
        // image from a newer call.
        pendingTarget?.let { Glide.with(context).clear(it) }
        pendingTarget = null
        if(imgUrl != null){
            pendingTarget = Glide.with(context).asBitmap().load(imgUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // The reference is dropped only if no later call has replaced this target in
                    // the meantime.
                    if (pendingTarget === this) pendingTarget = null
                    applyBitmap(this@AtmosphereLinearLayout, bitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }else{
            // A null URL restores the routing-based resource background.
            updateBackgroundResource()
        }
    }


    companion object {
        private fun applyBitmap(atmosphereLinearLayout: AtmosphereLinearLayout, bitmap: Bitmap) {
            atmosphereLinearLayout.setBitmapBackground(bitmap)
        }

        // Scales the bitmap to the screen width, keeping its aspect ratio, then sets it as background on the UI thread
        private fun scaleAndPostBitmap(sourceBitmap: Bitmap, atmosphereLinearLayout: AtmosphereLinearLayout) {
            val width = BaseInfoHelper.getScreenWidth()
            // Example: a screen width of 1080 and a 540×300 bitmap give a height of 1080*300/540 =
            // 600, so both scales are 2.0. Integer division truncates the height.
            val height = BaseInfoHelper.getScreenWidth() * sourceBitmap.height / sourceBitmap.width
            val scaleX = width.toFloat() / sourceBitmap.width.toFloat()
            val scaleY = height.toFloat() / sourceBitmap.height.toFloat()
            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY)
            val scaleBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
            val bitmapDrawable = BitmapDrawable(atmosphereLinearLayout.resources, scaleBitmap)
            // TOP gravity draws the bitmap at its scaled size, pinned to the top edge, instead of
            // stretching it to the view's bounds.
            bitmapDrawable.gravity = Gravity.TOP

            // The drawable is built on the background thread, but post applies it on the view's
            // thread.
            atmosphereLinearLayout.post { applyBackgroundDrawable(atmosphereLinearLayout, bitmapDrawable) }
        }

        private fun applyBackgroundDrawable(atmosphereLinearLayout: AtmosphereLinearLayout, bitmapDrawable: BitmapDrawable) {
            atmosphereLinearLayout.background = bitmapDrawable
            atmosphereLinearLayout.invalidate()
        }
    }
}
