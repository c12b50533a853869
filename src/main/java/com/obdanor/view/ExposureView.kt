/*
 * Reports when this layout becomes visible inside a parent view's visible area.
 * attachExposureListener registers a global-layout listener on prentView's view tree, so each
 * layout pass runs checkExposure. checkExposure tests whether this view's on-screen rectangle
 * overlaps prentView's, and it calls the listener only when the view goes from not visible to
 * visible. The exposed flag carries that state between passes. prentView must be set before
 * attaching; release, which also runs on detach, unregisters the layout listener and drops the
 * listener, observer and prentView.
 */
package com.obdanor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import logging.Logger2
import java.lang.ref.SoftReference

class ExposureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var exposed = false
    /**
     * Held softly, so the garbage collector may clear the listener, and later notifications then
     * do nothing.
     */
    private var listenerRef: SoftReference<ExposureListener>? = null
    /**
     * Kept so that release can unregister from the same observer it registered on.
     */
    private var observer: ViewTreeObserver? = null
    var prentView: View? = null
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkExposure(this@ExposureView) }

    init {
        setBackgroundResource(2131101819)
    }

    /**
     * Visible only when shown and its global visible rect overlaps prentView's global visible rect;
     * with no prentView that rect stays empty and the result is false.
     */
    private fun isHitRectVisible(view: View?): Boolean {
        if (view == null || !view.isShown) {
            return false
        }
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val rect1 = Rect()
        try {
            prentView?.getGlobalVisibleRect(rect1)
        } catch (e: Exception) {
            Logger2.logError(e.message)
        }
        // intersect returns true only when the two rectangles overlap with non-empty area; it also
        // narrows rect, which is then discarded.
        return rect.intersect(rect1)
    }

    // Notifies the listener when the view turns from hidden to visible
    private fun checkExposure(view: ExposureView) {
        if (!view.exposed) {
            if (view.isHitRectVisible(view)) {
                view.listenerRef?.get()?.onExposure()
            }
        }
        // Recomputed on every pass, so once the view is hidden, the next visible pass notifies
        // again.
        view.exposed = view.isHitRectVisible(view)
    }

    fun release() {
        try {
            val obs = observer
            // An observer that is no longer alive cannot be modified, so the listener is removed
            // from prentView's current observer instead.
            if (obs != null && obs.isAlive) {
                obs.removeOnGlobalLayoutListener(layoutListener)
            } else {
                prentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            }
            observer = null
            listenerRef = null
            prentView = null
        } catch (e: java.lang.Exception) {
            Logger2.logError(e.message)
        }
    }

    fun attachExposureListener(exposureListener: ExposureListener) {
        listenerRef = SoftReference(exposureListener)
        try {
            // While prentView is still null nothing is registered, and the listener is never
            // called.
            observer = prentView?.viewTreeObserver
            observer?.addOnGlobalLayoutListener(layoutListener)
        } catch (e: java.lang.Exception) {
            Logger2.logError(e.message)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here stops later layout passes from calling checkExposure on a detached
        // view.
        release()
    }

}
