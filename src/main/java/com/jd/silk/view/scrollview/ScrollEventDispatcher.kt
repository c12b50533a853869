/*
 * Turns Android scroll callbacks into context events. Each change can post a change event, the
 * first change of a burst posts a start event, and a main-thread Handler posts an end event once
 * no change has arrived for SCROLL_END_DELAY_MS. createScrollListener and createEventListener each
 * cache one listener, and both listeners share the same ids, pending flag, ignore flag and params
 * object. A later call to either create method rebinds the ids for listeners that are already
 * attached.
 */
package com.jd.silk.view.scrollview

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.jd.silk.view.scrollview.attribute.ScrollViewProperty
import com.jd.taronative.base.TNContext
import org.json.JSONObject
import listener.ScrollChangeListener

class ScrollEventDispatcher(tnContext: TNContext) {

    private var mScrollChangeListener: View.OnScrollChangeListener? = null
    private var mEventListener: ScrollChangeListener? = null
    /**
     * This is true from the first change of a burst until the end message runs, and while it is
     * true no further start event is posted.
     */
    private var mDispatchPending = false
    /**
     * The flag is set by ignoreNextEvent and cleared after the next end message, so only one end
     * event is dropped. Start and change events are not affected.
     */
    private var mIgnoreNextEvent = false
    /**
     * One object is reused for every event, and each change overwrites scrollX and scrollY, so the
     * end event carries the last position.
     */
    private val mScrollParams = JSONObject()
    /**
     * A value of -1 means the event is not wanted, and any id above -1 enables it.
     */
    private var mScrollEndEvent: Long = -1
    private var mScrollChangeEventId: Long = -1
    private var mScrollStartEventId: Long = -1


    /**
     * The end event is posted on the main thread, and returning true marks the message as handled.
     */
    private val mHandler = Handler(Looper.getMainLooper()){ it: Message ->
        if (it.what == MSG_SCROLL_END){
            mDispatchPending = false
            if (mScrollEndEvent > -1 && !mIgnoreNextEvent){
                tnContext.postEventWithParam(mScrollEndEvent, mScrollParams)
            }
            if (mIgnoreNextEvent){
                mIgnoreNextEvent = false
            }
        }
        true
    }

    private fun onScrollChanged(
        scrollChangeEvent: Boolean,
        tnContext: TNContext,
        scrollChangeEventId: Long,
        scrollStartEvent: Boolean, // scrollStartEvent 和 scrollEndEvent 有一方有监听则都监听 即各自都实现这两个事件
        scrollEndEvent: Boolean,
        scrollStartId: Long,
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        mScrollParams.put("scrollX", scrollX)
        mScrollParams.put("scrollY", scrollY)
        if (scrollChangeEvent) {
            tnContext.postEventWithParam(scrollChangeEventId, mScrollParams)
        }
        // The end message is debounced: each change removes the pending message and schedules a
        // new one. With the 200 ms delay, changes at 0, 100 and 250 ms give one start at 0 and one
        // end at 450 ms. The message is scheduled even when only start is enabled, because the
        // handler is what clears mDispatchPending for the next burst.
        if (scrollStartEvent || scrollEndEvent) {
            if (!mDispatchPending) {
                mDispatchPending = true
                if (scrollStartEvent) {
                    tnContext.postEventWithParam(scrollStartId, mScrollParams)
                }
            }
            mHandler.removeMessages(MSG_SCROLL_END)
            mHandler.sendEmptyMessageDelayed(MSG_SCROLL_END, SCROLL_END_DELAY_MS)
        }
    }

    private fun onScrollChangedWithView(
        scrollChangeEvent: Boolean,
        tnContext: TNContext,
        scrollChangeEventId: Long,
        scrollStartEvent: Boolean, // scrollStartEvent 和 scrollEndEvent 有一方有监听则都监听 即各自都实现这两个事件
        scrollEndEvent: Boolean,
        scrollStartId: Long,
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        mScrollParams.put("scrollX", scrollX)
        mScrollParams.put("scrollY", scrollY)
        if (scrollChangeEvent) {
            tnContext.postEventWithParam(scrollChangeEventId, mScrollParams)
        }
        if (scrollStartEvent || scrollEndEvent) {
            if (!mDispatchPending) {
                mDispatchPending = true
                if (scrollStartEvent) {
                    tnContext.postEventWithParam(scrollStartId, mScrollParams)
                }
            }
            mHandler.removeMessages(MSG_SCROLL_END)
            mHandler.sendEmptyMessageDelayed(MSG_SCROLL_END, SCROLL_END_DELAY_MS)
        }
    }


    fun createScrollListener( tnContext: TNContext,
                              scrollProperty: ScrollViewProperty,
                              isFirstUpdateProp: Boolean
                              ): View.OnScrollChangeListener? {
        val eventTypeBean = scrollProperty.events
        val scrollChangeEventId = eventTypeBean.onScrollChangeEventId
        val scrollStartEventId = eventTypeBean.scrollStartId
        // The ids are updated on every call, and the listener reads the current values.
        mScrollEndEvent = eventTypeBean.scrollEndId
        mScrollChangeEventId = scrollChangeEventId
        mScrollStartEventId = scrollStartEventId

        val scrollChangeEvent = scrollChangeEventId > -1
        val scrollStartEvent = scrollStartEventId > -1
        val scrollEndEvent = mScrollEndEvent > -1
        // The ids are stored before this return, so when all three are -1 an already-attached
        // cached listener stops posting anything.
        if (!scrollChangeEvent && !scrollStartEvent && !scrollEndEvent){
            return null
        }
        // The listener is cached, and it reads the latest ids and flags on each scroll change.
        if (mScrollChangeListener == null) {
            mScrollChangeListener =
                View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollChanged(mScrollChangeEventId > -1, tnContext, mScrollChangeEventId,
                        mScrollStartEventId > -1, mScrollEndEvent > -1, mScrollStartEventId,
                        v,scrollX,scrollY,oldScrollX,oldScrollY)
                }
        }
        return mScrollChangeListener
    }


    fun createEventListener( tnContext: TNContext,
                             scrollProperty: ScrollViewProperty,
                             isFirstUpdateProp: Boolean ): ScrollChangeListener? {

        val eventTypeBean = scrollProperty.events
        val scrollChangeEventId = eventTypeBean.onScrollChangeEventId
        val scrollStartEventId = eventTypeBean.scrollStartId
        mScrollEndEvent = eventTypeBean.scrollEndId
        mScrollChangeEventId = scrollChangeEventId
        mScrollStartEventId = scrollStartEventId

        val scrollChangeEvent = scrollChangeEventId > -1
        val scrollStartEvent = scrollStartEventId > -1
        val scrollEndEvent = mScrollEndEvent > -1
        if (!scrollChangeEvent && !scrollStartEvent && !scrollEndEvent){
            return null
        }

        // This is cached the same way as createScrollListener, and it reads the latest ids.
        if (mEventListener == null){
            mEventListener =
                ScrollChangeListener{v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollChangedWithView(mScrollChangeEventId > -1, tnContext, mScrollChangeEventId,
                        mScrollStartEventId > -1, mScrollEndEvent > -1, mScrollStartEventId,
                        v,scrollX,scrollY,oldScrollX,oldScrollY)
                }
        }

        return mEventListener
    }

    /**
     * If no burst is pending, the flag waits and drops the end event of the next burst.
     */
    fun ignoreNextEvent(){
        mIgnoreNextEvent = true
    }

    companion object {
        private const val MSG_SCROLL_END = 1

        private const val SCROLL_END_DELAY_MS = 200L
    }
}
