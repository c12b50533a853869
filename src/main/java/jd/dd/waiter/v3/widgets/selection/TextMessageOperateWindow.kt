/*
 * Wraps a MsgOptionPopupWindow of message options and places it above a TextView selection,
 * centred over the selected span and clamped to the screen width. init must run before show,
 * because it builds the popup and sets the width and height that show places it by; without it
 * show displays nothing. show reads the view's window position into a shared scratch array, places
 * the window, then shifts the popup's bottom arrow so it still points at the selection. Option
 * clicks pass to the listener set with setOnOptionClickListener, and failures are sent to a
 * monitoring event rather than thrown.
 */
package jd.dd.waiter.v3.widgets.selection

import android.app.Activity
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.context.AppContext
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.waiter.ui.widget.dialog.chatmenu.MsgOptionPopupWindow
import jd.dd.waiter.v2.utils.DisplayUtils

internal class TextMessageOperateWindow(private val mContext: Activity) : IOperateWindow, MsgOptionPopupWindow.OnOptionClickListener {
    /**
     * Scratch array that getLocationInWindow fills with the view's x and y in its window; reused
     * on each show.
     */
    private val mTempCoors = IntArray(2)
    private var mWindow: MsgOptionPopupWindow? = null
    private var mWidth = 0
    private var mHeight = 0
    private var mOptionClickListener: MsgOptionPopupWindow.OnOptionClickListener? = null
    /**
     * A null or empty list is reported and replaced by an empty list, so the popup is still
     * created, with zero options.
     */
    fun init(list: List<MsgOptionPopupWindow.OptionItem>?) {
        var optionItemList = list
        if (optionItemList == null || optionItemList.isEmpty()) {
            monitor("initOperateWindow", IllegalArgumentException("optionItemList is null"))
            optionItemList = ArrayList()
        }
        val optionCount = optionItemList!!.size
        mWindow = MsgOptionPopupWindow(mContext, optionItemList, this)
        // Lets the popup be placed partly beyond the screen edges instead of being pushed back by
        // the window system.
        mWindow!!.popupWindow?.isClippingEnabled = false
        // Width is 52 dp per option, e.g. 3 options give dp2px(156); height is a fixed 73 dp
        // whatever the option count.
        mWidth = DisplayUtils.dp2px(optionCount * 52)
        mHeight = DisplayUtils.dp2px(73f)
    }

    override fun show(textView: TextView, selectionInfo: TextSelectionInfo) {
        var widthPixels: Int
        try {
            // Screen width from system resources, falling back to DisplayUtils; if both fail the
            // popup is not shown.
            widthPixels = Resources.getSystem().displayMetrics.widthPixels
        } catch (e: Exception) {
            try {
                monitor("operateWindowGetWidth", RuntimeException("get width error"))
                widthPixels = DisplayUtils.getScreenWidth(AppContext.getContext())
            } catch (ex: Exception) {
                monitor("showOperateWindow", ex)
                return
            }
        }
        try {
            textView.getLocationInWindow(mTempCoors)
            val layout = textView.layout
            val startPrimaryHorizontal = layout.getPrimaryHorizontal(selectionInfo.mStart).toInt()
            val spos = layout.getLineTop(layout.getLineForOffset(selectionInfo.mStart))
            val epos = layout.getLineTop(layout.getLineForOffset(selectionInfo.mEnd))
            // The popup sits mHeight above the top of the selection's first line, clamped to 0
            // when that would be above the window.
            var top = spos + mTempCoors[1] - mHeight
            if (top < 0) {
                top = 0
            }
            var left = 0
            var outSideX = 0
            val halfWindowWidth = mWidth / 2
            val x: Int
            // Single-line selection: centre over the midpoint of start and end x, e.g. start 100,
            // end 300, view x 0 and mWidth 200 give left (100+300)/2-100 = 100.
            if (spos == epos) {
                x = startPrimaryHorizontal + mTempCoors[0]
                val endPrimaryHorizontal = layout.getPrimaryHorizontal(selectionInfo.mEnd).toInt()
                left = (x + (mTempCoors[0] + endPrimaryHorizontal)) / 2 - halfWindowWidth
            } else {
                // Multi-line selection: centre between the start x and the view's right content
                // edge.
                x = startPrimaryHorizontal + mTempCoors[0]
                left = (x + (mTempCoors[0] + textView.width - textView.paddingRight)) / 2 - halfWindowWidth
            }
            // outSideX keeps the unclamped left so the arrow can still point at the selection
            // after the window is pushed back on screen.
            if (left <= 0) {
                outSideX = left
                left = 0
            } else if (left + mWidth > widthPixels) {
                outSideX = left
                left = widthPixels - mWidth
            }
            mWindow?.showAtLocation(textView, Gravity.NO_GRAVITY, left, top)
            var offset = 0
            // Arrow position inside the popup: the centre when unclamped; when clamped at the
            // left, shifted by the overflow, e.g. mWidth 200 and left -50 give 50; when clamped at
            // the right, the old centre minus the new left.
            offset = if (outSideX == 0) {
                mWidth / 2
            } else if (outSideX < 0) {
                mWidth / 2 + outSideX
            } else { //都大与0； outSideX > 0
                outSideX + mWidth / 2 - left
            }
            // Keeps the arrow at least 4 dp from either edge of the popup.
            if (offset < DisplayUtils.dp2px(4f)) {
                offset = DisplayUtils.dp2px(4f)
            } else if (offset > mWidth - DisplayUtils.dp2px(4f)) {
                offset = mWidth - DisplayUtils.dp2px(4f)
            }
            mWindow?.bottomArrow?.translationX = offset.toFloat()
        } catch (e: Exception) {
            monitor("showOperateWindow", e)
        }
    }

    override fun dismiss() {
        if (mWindow != null && mWindow!!.popupWindow != null) {
            mWindow!!.popupWindow.dismiss()
        }
    }

    /**
     * Forwards the popup's option click; nothing happens when no listener has been set.
     */
    override fun onOptionClick(optionItem: MsgOptionPopupWindow.OptionItem, view: View) {
        if (mOptionClickListener != null) {
            mOptionClickListener!!.onOptionClick(optionItem, view)
        }
    }

    override fun isShowing(): Boolean {
        return if (mWindow != null && mWindow!!.popupWindow != null) {
            mWindow!!.popupWindow.isShowing
        } else {
            false
        }
    }

    fun setOnOptionClickListener(onOptionClickListener: MsgOptionPopupWindow.OnOptionClickListener?) {
        mOptionClickListener = onOptionClickListener
    }

    /**
     * Sends a textSelection client-exception event with the function id and message; a failure
     * while reporting is swallowed so it never reaches the caller.
     */
    private fun monitor(funcName: String, ex: Exception) {
        try {
            val params = KfBizMonitorParamsFactory.createClientException()
                    .eventName("textSelection")
            val desc: MutableMap<String, Any> = HashMap()
            desc["failDesc"] = if (ex.message != null) ex.message!! else "unknown"
            desc["funId"] = funcName
            KfBizMonitor.bizEvent(params.desc(desc).build())
        } catch (ignored: Exception) {
        }
    }
}
