/*
 * Glide target that turns each loaded bitmap into a circular drawable and places it on the
 * fragment's toolbar icon.
 */
package com.jd.jm.cbench.floor.view

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class CircularBitmapTarget(private val context: Context, private val fragment: JmWorkFragment, view: ImageView) : BitmapImageViewTarget(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        // The superclass call has already shown the square bitmap on the target view, and this
        // circular copy goes only to the toolbar icon.
        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        circularBitmapDrawable.isCircular = true
        // Skipped silently when the binding, toolbar binding or icon is null.
        fragment.binding?.toolBarBinding?.iconTwo?.setImageDrawable(circularBitmapDrawable)
    }
}
