/*
 * A NestedScrollView that routes touches in two ways besides normal scrolling. When click-through
 * is enabled, touches above the top padding go to clickThroughDelegate, translated into its
 * coordinates. When the content is at the top and a downward drag passes the touch slop, the view
 * intercepts the gesture and feeds it to pullRefreshDelegate, which must be one of its ancestors,
 * starting with a synthetic down event. Gesture state (down point, horizontal and pull flags) is
 * kept across onInterceptTouchEvent and onTouchEvent, and a flag marks the re-entrant calls made
 * while an event is being sent to a delegate. Scroll changes fan out to every registered listener.
 */
package com.jd.jm.workbench.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import androidx.core.widget.NestedScrollView
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import com.jd.jmworkstation.R
import logging.Logger3
import kotlin.math.abs

class JmNestScrollView : NestedScrollView, OnScrollChangeListener {
    /**
     * The top padding marks the click-through strip: touches with y below this value, in this
     * view's coordinates, count as inside it.
     */
    private var topPadding = 0

    //点击穿透功能标识
    private var clickThroughEnabled = false

    //下拉刷新委托方
    var pullRefreshDelegate: View? = null

    //穿透点击委托方
    var clickThroughDelegate: View? = null

    private var downX = 0f
    private var downY = 0f
    private var horizontalDrag = false
    private var pullDragging = false
    private var pullDispatched = false
    /**
     * Set only while an event is being sent to pullRefreshDelegate. Because that delegate is an
     * ancestor, the event can come back into this view, and the flag makes those nested calls use
     * plain NestedScrollView handling.
     */
    private var dispatchingSelf = false

    private val scrollListeners = mutableListOf<OnScrollChangeListener>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    /**
     * Only this view itself is registered with the superclass. Every other non-null listener is
     * appended to scrollListeners and reached through onScrollChange, so later listeners add to
     * earlier ones instead of replacing them.
     */
    override fun setOnScrollChangeListener(l: OnScrollChangeListener?) {
        if (null != l) if (l !is JmNestScrollView) {
            scrollListeners.add(l)
        } else {
            super.setOnScrollChangeListener(l)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        topPadding = top
    }

    /**
     * Clears both pull flags and lets ancestors intercept again, undoing the disallow request made
     * when a pull started.
     */
    private fun resetPullState() {
        pullDragging = false
        pullDispatched = false
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Returns true when the event was consumed by the pull delegate. Returns false when pull
     * conditions fail or there is no delegate, and the caller then falls back to normal handling.
     */
    private fun dispatchToPullDelegate(ev: MotionEvent): Boolean {
        if (!canPullToRefresh()) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pullDispatched = false
            }
            return false
        }

        val delegate = pullRefreshDelegate ?: return false
        // The delegate has not seen the start of this gesture, so a copy of the current event is
        // relabelled as ACTION_DOWN and sent first. This lets the delegate begin tracking partway
        // through the gesture.
        if (!pullDispatched) {
            val down = offsetEventToView(ev, delegate)
            down.action = MotionEvent.ACTION_DOWN
            dispatchingSelf = true
            try {
                delegate.dispatchTouchEvent(down)
            } finally {
                dispatchingSelf = false
                down.recycle()
            }
            pullDispatched = true
        }

        val event = offsetEventToView(ev, delegate)
        dispatchingSelf = true
        return try {
            delegate.dispatchTouchEvent(event)
        } finally {
            dispatchingSelf = false
            event.recycle()
            // Cleared on up or cancel so the next gesture gets its own synthetic down.
            when (ev.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pullDispatched = false
            }
        }
    }

    /**
     * Self-registration keeps onScrollChange as the single superclass listener. topPadding is
     * re-read from paddingTop because the property initialiser runs after the super constructor
     * and can overwrite a value recorded earlier by setPadding.
     */
    private fun init(attrs: AttributeSet?) {
        setOnScrollChangeListener(this)
        topPadding = paddingTop

        //初始化属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.JmNestScrollView)
        clickThroughEnabled = a.getBoolean(0, false)
        a.recycle()
    }

    /**
     * For example, with topPadding 120, a touch at y 40 goes only to the visible
     * clickThroughDelegate and is never scrolled by this view, while a touch at y 200 takes the
     * normal path.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //任一条件不满足，走原有逻辑
        //1.功能未启用 2.触摸点不在点击穿透区域 3.点击委托方不存在 4.点击委托方不可见
        if (!clickThroughEnabled
            || ev.y >= topPadding
        ) {
            return super.dispatchTouchEvent(ev)
        }

        val delegate = clickThroughDelegate
        if (delegate == null
            || !delegate.isShown
            || delegate.visibility != VISIBLE
        ) {
            return super.dispatchTouchEvent(ev)
        }

        // The copy is offset into the delegate's coordinates and recycled here. The delegate's
        // result becomes this view's result.
        val event = offsetEventToView(ev, delegate)
        val retValue = try {
            delegate.dispatchTouchEvent(event)
        } finally {
            //销毁event对象
            event.recycle()
        }

        //不需要后续再往下传递
        return retValue
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (dispatchingSelf) {
            return super.onInterceptTouchEvent(ev)
        }

        // While the drag is horizontal, this view does not intercept, so children keep sideways
        // gestures.
        if (shouldInterceptHorizontal(ev)) {
            return false
        }

        updateTouchState(ev)

        // Intercepting here sends the rest of the gesture to onTouchEvent, which forwards it to
        // the pull delegate.
        if (canPullToRefresh()) {
            return true
        }

        if (clickThroughEnabled && ev.y < topPadding) {
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Each listener runs in turn. An exception from one is logged and does not stop the listeners
     * after it.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        scrollListeners.run {
            forEach {
                try {
                    it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
                } catch (e: Exception) {
                    Logger3.logError { Log.getStackTraceString(e) }
                }
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (dispatchingSelf) {
            return super.onTouchEvent(ev)
        }

        // The order of these calls matters. On a move, state is updated first, so the move that
        // crosses the slop is already forwarded. On up or cancel, state is updated after
        // forwarding, because resetPullState clears pullDragging, and without that order the
        // delegate would never get the closing event.
        val endsGesture = ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL
        if (!endsGesture) updateTouchState(ev)

        val pulled = dispatchToPullDelegate(ev)
        if (endsGesture) updateTouchState(ev)
        if (pulled) {
            return true
        }

        //功能未启用时，走原有逻辑
        if (!clickThroughEnabled) {
            return super.onTouchEvent(ev)
        }

        // With click-through enabled, touches in the top strip are refused, so this view does not
        // consume them.
        return if (ev.y < topPadding) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    /**
     * Despite the name, a true result makes onInterceptTouchEvent decline to intercept. Inside the
     * slop on both axes the previous decision stands. Past it, the decision is redone on every
     * move: with a slop of 8, dx 20 and dy 5 counts as horizontal, and equal distances count as
     * vertical.
     */
    private fun shouldInterceptHorizontal(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                horizontalDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val absDx = abs(dx)
                val absDy = abs(dy)
                if (absDx < touchSlop && absDy < touchSlop) {
                    return false
                }
                horizontalDrag = absDx > absDy
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> horizontalDrag = false
        }

        return horizontalDrag
    }

    /**
     * True only at scroll top, during a downward pull, and when pullRefreshDelegate is the parent
     * or a further ancestor. A null delegate gives false.
     */
    private fun canPullToRefresh(): Boolean =
        scrollY == 0
            && pullDragging
            && isPullDelegateAncestor(parent)

    private fun updateTouchState(ev: MotionEvent) {
        if (horizontalDrag) {
            if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
                resetPullState()
            }
            return
        }

        // When the content is scrolled down, moves cannot start a pull. A new down event still
        // clears any leftover pull state.
        if (scrollY > 0) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                resetPullState()
            }
            return
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                pullDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // The drag must be downward and mostly vertical. With a slop of 8, dx 3 and dy 12
                // starts a pull, while any upward dy never does. Ancestors are then barred from
                // intercepting so they cannot take the gesture.
                if (dy > touchSlop && dy > abs(dx)) {
                    pullDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resetPullState()
        }
    }

    private fun isPullDelegateAncestor(parent: ViewParent?): Boolean {
        val delegate = pullRefreshDelegate ?: return false
        var node: ViewParent? = parent
        while (node != null) {
            if (node === delegate) {
                return true
            }
            node = node.parent
        }
        return false
    }

    /**
     * Returns a new event that the caller must recycle. For example, if this view is at screen y
     * 300 and the target at 100, an event at y 40 becomes y 240 for the target.
     */
    private fun offsetEventToView(ev: MotionEvent, target: View): MotionEvent {

        val nestLocation = IntArray(2)
        val delegateLocation = IntArray(2)
        getLocationOnScreen(nestLocation)
        target.getLocationOnScreen(delegateLocation)

        val event = MotionEvent.obtain(ev)
        event.offsetLocation(
            (nestLocation[0] - delegateLocation[0]).toFloat(),
            (nestLocation[1] - delegateLocation[1]).toFloat()
        )
        return event
    }
}
