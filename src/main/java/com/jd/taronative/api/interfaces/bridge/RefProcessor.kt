/*
 * Resolves a ref id to a view through the container's getRefObj, then reads the view (bounds,
 * size, text, child counts, visible list items) or changes it (attributes, text, scroll position,
 * keyboard focus, pager page and auto play, property animations). Most reads come in two forms:
 * one reports through success/fail callbacks, and a Sync form returns the value directly or an
 * empty object, zero or null when the view is missing. Changes are deferred with view.post or
 * TrackingHelper.runOnMainThread, while reads run on the calling thread, except
 * getVisibleChildCount. startAnim keeps animated views in animViews and replaces any animator
 * found under the view's anim_tag. stopAnim, cancelOldAnim and destroy cancel those animators, and
 * destroy also sets the flag that ends smoothScrollTo's frame loop.
 */
package com.jd.taronative.api.interfaces.bridge

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Scroller
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.litho.ComponentHost
import com.facebook.litho.widget.SectionsRecyclerView
import com.jd.taronative.R
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.BaseBridgeProcessor
import com.jd.taronative.api.interfaces.IBridgeProcessor.IBridgeCallback
import com.jd.taronative.api.interfaces.bridge.animator.AnimatorSetProxy
import com.jd.taronative.api.interfaces.bridge.animator.ViewHelper
import com.jd.taronative.litho.beans.TNViewPagerBean
import com.jd.taronative.litho.jsonstyle.widget.viewpager.ViewPagerBeanLookup
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.TrackingHelper

import java.lang.ref.WeakReference

import kotlin.math.sqrt

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RefProcessor : BaseBridgeProcessor() {
    /**
     * Created lazily by the first successful startAnim. A view is added on each started animation,
     * and one entry is removed by stopAnim or cancelOldAnim. destroy walks this list to cancel
     * what is still running.
     */
    private var animViews: ArrayList<View>? = null
    /**
     * Set only by destroy() and never reset here. The frame loop in smoothScrollTo reads it after
     * each step so a scroll stops reposting itself once the processor is torn down.
     */
    var destroy = false

    /**
     * The lookup and the change both run inside runOnMainThread. A missing view, a null attrs
     * array or an empty one is only logged, and the call returns without error.
     */
    fun changeViewAttributes(refId: String, attrs: JSONArray?) {
        TrackingHelper.runOnMainThread {
            val view = container?.get()?.getRefObj(refId)
            if (view == null || attrs == null || attrs.length() == 0) {
                DebugLogger.trace("TNCore.changeViewAttributes： view or attrs is not exits")
                return@runOnMainThread
            }
            ViewHelper.changeViewAttributes(view, attrs)
        }
    }

    /**
     * Cancels every animator still stored under a tracked view's anim_tag and drops its listeners,
     * so no further start, end or cancel callbacks reach the bridge. Views without an Animator tag
     * are skipped, and the list is emptied afterwards.
     */
    override fun destroy() {
        DebugLogger.verbose("RefProcessor", "destroy: ")
        destroy = true
        animViews?.let {
            for (view in it) {
                if (view.getTag(R.id.anim_tag) is Animator) {
                    val animator = view.getTag(R.id.anim_tag) as Animator
                    animator.cancel()
                    animator.removeAllListeners()
                }
            }
        }
        animViews?.clear()
    }

    /**
     * The view is looked up on the calling thread, but focus and keyboard changes are posted to
     * the view's thread. Only an EditText is affected; any other view type is silently ignored.
     */
    fun endEditing(refId: String) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.endEditing： view is not exits")
            return
        }
        view.post {
            if (view is EditText) {
                view.clearFocus()
                val systemService = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                if (systemService is InputMethodManager) {
                    // Flag 0 passes no extra hide options, so the keyboard attached to this view's
                    // window is hidden unconditionally.
                    systemService.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    /**
     * TNViewPager 属性控制
     * 翻到第几页
     */
    fun flipPage(refId: String, json: JSONObject) {
        // Expects a ComponentHost that contains the pager's RecyclerView (rv_view_pager). The
        // pager bean is found by the ref id tag on that RecyclerView.
        val view = container?.get()?.getRefObj(refId)
        DebugLogger.debug("TNViewPager", "ref method:flipPage refId:$refId json:$json ")
        if (view == null) {
            DebugLogger.error("TNViewPager", "TNCore.flipPage: view is not exits!")
            return
        }
        view.post {
            if (view is ComponentHost) {
                var recyclerView: RecyclerView? = view.findViewById(R.id.rv_view_pager)
                val position = json.optInt("position")
                val animated = json.optBoolean("animated", true)
                val pagerBean: TNViewPagerBean? =
                    ViewPagerBeanLookup.findBean(recyclerView?.getTag(R.id.view_pager_ref_id_tag_id)?.toString())
                pagerBean?.run {
                    // Positions at or beyond the bean's size are rejected. When no bean is found,
                    // this check is skipped and position is used as is.
                    if (position >= this.size) {
                        DebugLogger.info("TNViewPager", "ref method:flipPage error out of index,position($position) >= pager size(${this.size})")
                        return@post
                    }
                }

                // In a looping pager the virtual adapter position can differ from the logical
                // page. The target is shifted by the same offset. Example: selectedPosition 2,
                // virtualSelectedPosition 1002 and position 4 give 1002 + (4 - 2) = 1004. When the
                // two are equal, or there is no bean, position is used directly.
                val realTargetPosition = pagerBean?.run {
                    return@run if (this.virtualSelectedPosition != this.selectedPosition) {
                        this.virtualSelectedPosition + (position - this.selectedPosition)
                    } else {
                        position
                    }
                } ?: position

                // Auto play is stopped before the jump and restarted after it. The scroll is only
                // requested here, so with smooth scrolling the restart happens while the scroll is
                // still in progress.
                pagerBean?.loopPlayControl?.stopLoopPlay()
                if (animated) {
                    recyclerView?.smoothScrollToPosition(realTargetPosition)
                } else {
                    recyclerView?.scrollToPosition(realTargetPosition)
                }
                pagerBean?.loopPlayControl?.startLoopPlay()
                DebugLogger.debug("TNViewPager", "ref method:flipPage position:$position ,realTargetPosition:$realTargetPosition,animated:$animated")
            } else {
                DebugLogger.debug("TNViewPager", "ref method:flipPage:${view.javaClass.simpleName}")
            }
        }
    }

    /**
     * Measures on the calling thread without posting. The result object comes from ViewHelper and
     * is passed unchanged to success, while fail gets a message when the ref id is unknown.
     */
    @Throws(JSONException::class)
    fun getBoundingClientRect(refId: String, success: IBridgeCallback?, fail: IBridgeCallback?) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("getBoundingClientRect: view is not exits, please check your view id is correct")
            fail?.call("getBoundingClientRect: view is not exits, please check your view id is correct")
            return
        }
        success?.call(ViewHelper.getBoundingClientRect(view))
    }

    /**
     * Returns an empty JSONObject rather than null for an unknown ref id, so callers see no keys
     * instead of an error.
     */
    @Throws(JSONException::class)
    fun getBoundingClientRectSync(refId: String): JSONObject {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("getBoundingClientRectSync: view is not exits, please check your view id is correct")
            return JSONObject()
        }
        return ViewHelper.getBoundingClientRect(view)
    }

    /**
     * A view that exists but is not a ViewGroup reports 0 through success, not fail. Only a
     * missing view triggers fail.
     */
    fun getChildCount(refId: String, success: IBridgeCallback?, fail: IBridgeCallback?) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.getChildCount： view is not exits")
            fail?.call("TNCore.getChildCount： view is not exits")
            return
        }
        if (view is ViewGroup) {
            val count = ViewHelper.getChildCount(view)
            success?.call(count)
        } else {
            success?.call(0)
        }
    }

    /**
     * Gives 0 both for a missing view and for a non-ViewGroup, so the two cases look the same to
     * the caller.
     */
    fun getChildCountSync(refId: String): Int {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.getChildCount： view is not exits")
            return 0
        }
        return if (view is ViewGroup) {
            ViewHelper.getChildCount(view)
        } else {
            0
        }
    }

    /**
     * Same pattern as getBoundingClientRect, but the payload comes from ViewHelper.getClientSize.
     */
    @Throws(JSONException::class)
    fun getClientSize(refId: String, success: IBridgeCallback?, fail: IBridgeCallback?) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("getBoundingClientRect: view is not exits, please check your view id is correct")
            fail?.call("getBoundingClientRect: view is not exits, please check your view id is correct")
            return
        }
        success?.call(ViewHelper.getClientSize(view))
    }


    /**
     * An unknown ref id yields an empty JSONObject.
     */
    @Throws(JSONException::class)
    fun getClientSizeSync(refId: String): JSONObject {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("getBoundingClientRect: view is not exits, please check your view id is correct")
            return JSONObject()
        }
        return ViewHelper.getClientSize(view)
    }

    /**
     * When the ref id is unknown, neither callback is invoked. For a non-ViewGroup, or when
     * ViewHelper returns null, fail receives "Not supported".
     */
    @Throws(JSONException::class)
    fun getListItemVisible(refId: String, success: IBridgeCallback?, fail: IBridgeCallback?) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.scrollToPosition： view is not exits")
            return
        }
        var obj: JSONObject? = null
        if (view is ViewGroup) {
            obj = ViewHelper.getListItemVisible(view)
        }
        obj?.run {
            success?.call(this)
        } ?: kotlin.run {
            fail?.call("Not supported")
        }
    }

    /**
     * Null covers three cases: an unknown ref id, a view that is not a ViewGroup, or a null result
     * from ViewHelper.
     */
    @Throws(JSONException::class)
    fun getListItemVisibleSync(refId: String): JSONObject? {
        val view = container?.get()?.getRefObj(refId)
        return if (view is ViewGroup) {
            ViewHelper.getListItemVisible(view)
        } else {
            null
        }
    }

    /**
     * A null from ViewHelper.getText, meaning the view type has no readable text, goes to fail.
     * Any non-null string, including an empty one, goes to success.
     */
    fun getText(refId: String, success: IBridgeCallback?, fail: IBridgeCallback?) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.getText： view is not exits")
            fail?.call("TNCore.getText： view is not exits")
            return
        }
        ViewHelper.getText(view)?.run {
            success?.call(this)
        } ?: kotlin.run {
            fail?.call("view is not a text view or input text,can't get text")
        }
    }

    fun getTextSync(refId: String): String? {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.getText： view is not exits")
            return null
        }
        return ViewHelper.getText(view)
    }

    /**
     * Unlike getChildCount, the lookup and counting run inside runOnMainThread. A non-ViewGroup
     * view still reports 0 through success.
     */
    fun getVisibleChildCount(refId: String, success: IBridgeCallback?, fail: IBridgeCallback?) {
        TrackingHelper.runOnMainThread {
            val view = container?.get()?.getRefObj(refId)
            if (view == null) {
                DebugLogger.trace("TNCore.getVisibleChildCount： view is not exits")
                fail?.call("TNCore.getVisibleChildCount： view is not exits")
            } else {
                if (view is ViewGroup) {
                    val count = ViewHelper.getVisibleChildCount(view)
                    success?.call(count)
                } else {
                    success?.call(0)
                }
            }
        }
    }

    /**
     * The lookup and the dp-to-px conversion happen before posting. optInt drops fractions, and a
     * missing key counts as 0. animated defaults to false, so without the key the jump is
     * immediate.
     */
    fun scrollTo(refId: String, json: JSONObject) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.scrollTo： view is not exits")
            return
        }
        val x = TrackingHelper.dpToPxNumber(json.optInt("x")).toInt()
        val y = TrackingHelper.dpToPxNumber(json.optInt("y")).toInt()
        val animated = json.optBoolean("animated")
        view.post {
            // A relayout is requested just before scrolling. Both scroll paths use the absolute x
            // and y targets computed above.
            view.requestLayout()
            if (!animated) {
                view.scrollTo(x, y)
            } else {
                smoothScrollTo(view.context, view, x, y)
            }
        }
    }

    /**
     * Only direct children are searched, and the first SectionsRecyclerView ends the loop, even if
     * its adapter is null or the position is rejected. A view that is not a ViewGroup, or one
     * without such a child, is ignored.
     */
    fun scrollToPosition(refId: String, json: JSONObject) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.scrollToPosition： view is not exits")
            return
        }
        if (view is ViewGroup) {
            val count = view.childCount
            for (i in 0 until count) {
                val child = view.getChildAt(i)
                if (child is SectionsRecyclerView) {
                    val position = json.optInt("position", 0)
                    val isAnimation = json.optBoolean("isAnimation", true)
                    val adapter = child.recyclerView.adapter
                    if (adapter != null) {
                        // Valid positions are 0 through itemCount - 1. With 5 items, 5 is dropped
                        // silently, and so is -1.
                        if (position < adapter.itemCount && position >= 0) {
                            TrackingHelper.runOnMainThread {
                                if (isAnimation) {
                                    child.recyclerView.smoothScrollToPosition(position)
                                } else {
                                    child.recyclerView.scrollToPosition(position)
                                }
                            }
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * text may be plain text or a JSON object with a "text" field. For '{"text":"hi"}' the shown
     * text is "hi". For "hello" parsing fails and "hello" is kept. If the JSON lacks "text",
     * getString throws before assigning, so the raw string is kept too.
     */
    fun setText(refId: String, text: String) {
        val view = container?.get()?.getRefObj(refId)
        if (view == null) {
            DebugLogger.trace("TNCore.setText： view is not exits")
            return
        }
        var newText = text
        if (!TextUtils.isEmpty(newText)) {
            try {
                val jsonObject = JSONObject(newText)
                newText = jsonObject.getString("text")
            } catch (e: Exception) {
            }
        } else {
            newText = ""
        }
        val finalNewText: String = newText
        view.post {
            // For a Litho host, only the first entry of its existing text items is replaced. An
            // empty or null item list leaves the host untouched.
            if (view is ComponentHost) {
                if (view.textContent != null) {
                    val textList = view.textContent
                    if (textList?.textItems?.isNotEmpty() == true) {
                        view.textContent?.textItems?.set(0, finalNewText)
                    }
                }
            } else if (view is EditText) {
                // The tag is set before setText, so it is already in place when setText notifies
                // the EditText's text listeners during the call.
                view.setTag(R.id.js_method_tag, "setText")
                view.setText(finalNewText)
                // Moves the cursor to the end of the new text.
                view.setSelection(view.text?.length ?: 0)
            } else if (view is TextView) {
                view.text = finalNewText
            } else {
                DebugLogger.verbose("only can set text view or edittext view text")
            }
        }
    }

    /**
     * Builds one ObjectAnimator per "props" entry and plays them together in an AnimatorSetProxy
     * with shared duration, interpolator, delay and repeat settings. start, end and cancel are
     * forwarded to the bridge. A missing view calls cancel. A missing or all-invalid "props"
     * returns without calling any callback and without touching an existing animation.
     */
    fun startAnim(refId: String, json: JSONObject, start: IBridgeCallback?, end: IBridgeCallback?, cancel: IBridgeCallback?) {
        TrackingHelper.runOnMainThread {
            val view = container?.get()?.getRefObj(refId)
            if (view == null) {
                DebugLogger.trace("TNCore.startAnim： view is not exits")
                cancel?.call("onAnimationCancel")
                return@runOnMainThread
            }
            val animations = json.optJSONArray("props") ?: return@runOnMainThread
            val size = animations.length()
            val listAnimatorSet: MutableList<Animator> = ArrayList()
            var repeatCount = json.optInt("repeatCount", 0)
            // JSON repeatCount is treated as the total number of plays, and -1 means forever.
            // Values below -1 become 0. A positive n becomes n - 1, because setRepeatCount counts
            // extra runs after the first.
            if (repeatCount < -1) {
                repeatCount = 0
            }
            if (repeatCount > 0) {
                repeatCount -= 1
            }
            var repeatMode = ValueAnimator.RESTART
            val mode = json.optString("repeatMode")
            if ("reverse" == mode) {
                // In reverse mode each logical play is forward plus back. Example: JSON 2 becomes
                // 1 above, then 1 * 2 + 1 = 3 repeats, so 4 runs alternate forward and back and
                // end at the start values. JSON 0 gives 1, one forward then back. -1 stays -1,
                // which is ValueAnimator.INFINITE.
                repeatCount = repeatCount * 2 + 1
                repeatMode = ValueAnimator.REVERSE
            }
            var index = 0
            while (index < size) {
                val animation = animations.optJSONObject(index)
                if (animation != null) {
                    val values = animation.optJSONArray("values")
                    if (values != null) {
                        val key = animation.optString("propertyName")
                        val valueSize = values.length()
                        val valueArr = FloatArray(valueSize)
                        for (pos in 0 until values.length()) {
                            // Translation values are fractions of the view's size. 0.5 on a view
                            // 200 px wide moves it 100 px. Other properties pass through
                            // unchanged.
                            var value = values.optDouble(pos).toFloat()
                            if (key == "translationX") {
                                value *= view.width
                            }
                            if (key == "translationY") {
                                value *= view.height
                            }
                            valueArr[pos] = value
                        }
                        val animator = ObjectAnimator.ofFloat(view, key, *valueArr.copyOf(valueSize))
                        animator.setRepeatMode(repeatMode)
                        animator.setRepeatCount(repeatCount)
                        listAnimatorSet.add(animator)
                    }
                }
                index++
            }
            if (listAnimatorSet.isEmpty()) {
                return@runOnMainThread
            }
            // Any previous animator on this view is cancelled, and its list entry removed, before
            // the new one is registered.
            cancelOldAnim(view)

            //保存原alpha值
            view.setTag(R.id.origin_alpha_tag, view.alpha)
            if (animViews == null) {
                animViews = ArrayList()
            }
            animViews?.add(view)
            val animatorSet = AnimatorSetProxy(view)
            val curSet = animatorSet.animatorSet
            // Duration defaults to 300 ms. An unknown or missing interpolator name falls back to
            // linear.
            val timeout = json.optLong("duration", 300)
            curSet.duration = timeout
            val inter = json.optString("interpolator")
            when (inter) {
                "ease_in_out" -> curSet.interpolator = AccelerateDecelerateInterpolator()
                "ease_out" -> curSet.interpolator = DecelerateInterpolator()
                "ease_in" -> curSet.interpolator = AccelerateInterpolator()
                else -> curSet.interpolator = LinearInterpolator()
            }
            // Pivots are fractions of the current size and default to 0.5, the center. Example: a
            // 200 px wide view with pivotX 0.25 gets pivotX 50 px.
            val pivotX = json.optDouble("pivotX", 0.5)
            view.pivotX = view.width * pivotX.toFloat()
            val pivotY = json.optDouble("pivotY", 0.5)
            view.pivotY = view.height * pivotY.toFloat()
            val cameraDistance = json.optDouble("cameraDistance", 500.0)
            val scale = TaroNative.controller?.scale ?: 3.0f
            val base = 5.0
            // Uses scale squared times the requested distance times sqrt(5). With the fallback
            // scale 3.0 and the default 500: 9 * 500 * 2.236 ≈ 10062.
            view.cameraDistance = scale * scale * cameraDistance.toFloat() * sqrt(base).toFloat()
            val delayTime = json.optLong("delayTime", 0)
            curSet.startDelay = delayTime
            // Every property animator runs in parallel and shares the set's duration, interpolator
            // and start delay.
            curSet.playTogether(listAnimatorSet)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    start?.call("onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    end?.call("onAnimationEnd")
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancel?.call("onAnimationCancel")
                }

                // Repeats are only logged and are not forwarded to the bridge.
                override fun onAnimationRepeat(animation: Animator) {
                    DebugLogger.verbose("----listen---------------onAnimationRepeat")
                }
            })
            animatorSet.start()
        }
    }

    /**
     * TNViewPager 属性控制
     * 开启自动播放
     */
    fun startAutoPlay(refId: String) {
        // Finds the pager bean the same way flipPage does and forces its loop play to start. A
        // view that is not a ComponentHost, or a missing bean, leaves nothing to start.
        val view = container?.get()?.getRefObj(refId)
        DebugLogger.debug("TNViewPager", "ref method:startAutoPlay refId:$refId")
        if (view == null) {
            DebugLogger.error("TNViewPager", "TNCore.startAutoPlay: view is not exits!")
            return
        }
        view.post {
            if (view is ComponentHost) {
                val recyclerView: ViewGroup? = view.findViewById(R.id.rv_view_pager)
                ViewPagerBeanLookup.findBean(recyclerView?.getTag(R.id.view_pager_ref_id_tag_id)?.toString())
                    ?.loopPlayControl?.forceStart()
            } else {
                DebugLogger.debug("TNViewPager", "ref method:startAutoPlay:${view.javaClass.simpleName}")
            }
        }
    }

    /**
     * Cancels the animator stored under anim_tag, drops its listeners and resets the view through
     * ViewHelper.clear, but only when an Animator is stored. The tag is cleared and one list entry
     * is removed in every case.
     */
    fun stopAnim(refId: String) {
        TrackingHelper.runOnMainThread {
            val view = container?.get()?.getRefObj(refId)
            if (view == null) {
                DebugLogger.trace("TNCore.stopAnim： view is not exits")
                return@runOnMainThread
            }
            if (view.getTag(R.id.anim_tag) is Animator) {
                val animator = view.getTag(R.id.anim_tag) as Animator
                animator.cancel()
                animator.removeAllListeners()
                ViewHelper.clear(view)
            }
            view.setTag(R.id.anim_tag, null)
            animViews?.remove(view)
        }
    }

    /**
     * TNViewPager 属性控制
     * 停止自动播放
     */
    fun stopAutoPlay(refId: String) {
        // Counterpart of startAutoPlay: forces loop play to stop through the same bean lookup.
        val view = container?.get()?.getRefObj(refId)
        DebugLogger.debug("TNViewPager", "ref method:stopAutoPlay refId:$refId")
        if (view == null) {
            DebugLogger.error("TNViewPager", "TNCore.stopAutoPlay: view is not exits!")
            return
        }
        view.post {
            if (view is ComponentHost) {
                val recyclerView: ViewGroup? = view.findViewById(R.id.rv_view_pager)
                ViewPagerBeanLookup.findBean(recyclerView?.getTag(R.id.view_pager_ref_id_tag_id)?.toString())
                    ?.loopPlayControl?.forceStop()
            } else {
                DebugLogger.debug("TNViewPager", "ref method:stopAutoPlay:${view.javaClass.simpleName}")
            }
        }
    }

    /**
     * Unlike stopAnim, leaves anim_tag in place and calls ViewHelper.clear even when no Animator
     * is stored. startAnim calls this before installing a new set.
     */
    private fun cancelOldAnim(view: View) {
        if (view.getTag(R.id.anim_tag) is Animator) {
            val animation = view.getTag(R.id.anim_tag) as Animator
            animation.cancel()
            animation.removeAllListeners()
            animViews?.remove(view)
        }
        ViewHelper.clear(view)
    }

    /**
     * Animates from the current scroll offset to the absolute target over 300 ms with
     * deceleration. Example: scrollX 0 and x 300 give dx 300. The runnable applies one step, then
     * reposts itself on the next animation frame until the Scroller finishes or destroy is set.
     */
    private fun smoothScrollTo(context: Context, view: View, x: Int, y: Int) {
        val scroller = Scroller(context, DecelerateInterpolator())
        scroller.startScroll(view.scrollX, view.scrollY, x - view.scrollX, y - view.scrollY, 300)
        view.post(object : Runnable {
            override fun run() {
                if (scroller.computeScrollOffset()) {
                    view.scrollTo(scroller.currX, scroller.currY)
                    if (destroy) {
                        return
                    }
                    ViewCompat.postOnAnimation(view, this)
                }
            }
        })
    }

    /**
     * Every method name yields null here. This processor's operations are reached only through its
     * named methods above.
     */
    override fun execute(reference: WeakReference<Activity>?, method: String?, vararg args: Any?): Any? = null
}
