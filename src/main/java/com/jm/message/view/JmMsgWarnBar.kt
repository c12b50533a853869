/*
 * Shows one warning at a time from a queue of handlers kept in ascending degree order, and the
 * head of the queue is displayed. updateHandler applies WarnBarEntry changes after a pin filter,
 * re-sorts the queue and redraws it. Clicks on the bar call back into the shown handler, which may
 * then be dropped via dismissCurrent. Degree works as identity: lookup, equality and ordering all
 * compare it.
 */
package com.jm.message.view

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jm.message.R
import com.obdanor.login.db.PinUserCache
import logging.Logger2
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 小屏告警条
 */
class JmMsgWarnBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    /**
     * Pending warnings, re-sorted by degree after each successful update; index 0 is the one on
     * screen.
     */
    private val handlers = CopyOnWriteArrayList<WarnBarHandler>()
    var currentPin: String? = ""
        set(value) {
            // Assigning null stores PinUserCache's current pin key instead, so the pin filter in
            // updateHandler has a pin to compare against.
            field = value ?: PinUserCache.getInstance().getCurrentPinKey()
        }

    private var closeButton: ImageView? = null
    private var contentLayout: LinearLayout? = null
    private var contentView: TextView? = null
    private var buttonView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout, this, true)
        closeButton = findViewById(R.id.btObliqueClose)
        contentLayout = findViewById(R.id.obliqueBarContainer)
        contentView = findViewById(R.id.tvObliqueContent)
        buttonView = findViewById(R.id.tvObliqueButton)
        // The queue is still empty here, so the bar starts hidden.
        refreshView()
    }

    /**
     * Matches by degree only, not by instance, and gives -1 when no queued handler has that
     * degree.
     */
    private fun indexOfHandler(handler: WarnBarHandler): Int {
        return handlers.indexOfFirst {
            it.getDegree() == handler.getDegree()
        }
    }

    /**
     * Rebuilds the bar from handlers[0]; the listeners capture that handler, so they are rebound
     * on every refresh to follow the current head.
     */
    private fun refreshView() {
        if (handlers.isEmpty()) {
            visibility = View.GONE
        } else {
            //先取出第一个，然后在显示上
            val handler = handlers[0]
            //显示关闭按钮
            if (handler.needClose()) {
                closeButton?.visibility = View.VISIBLE
                closeButton?.setOnClickListener { v ->
                    onCloseClick(handler, this, v)
                }
            } else {
                closeButton?.visibility = View.GONE
            }
            // The content click listener is only set when the handler asks for it, else cleared.
            // A later handler with needHande false gets no content click handling.
            if (handler.needHande()) {
                contentLayout?.setOnClickListener { v ->
                    onHandleClick(handler, this, v)
                }
            } else {
                contentLayout?.setOnClickListener(null)
            }
            contentView?.context?.let {
                // Content is parsed as HTML, so a handler may return markup.
                contentView?.text = Html.fromHtml(handler.getContent(it))
            }
            visibility = View.VISIBLE
            buttonView?.context?.let {
                val buttonText = handler.getButtonText(it)
                // Null or empty text hides the button, which is what the default getButtonText
                // (null) gives.
                if (TextUtils.isEmpty(buttonText)) {
                    buttonView?.visibility = View.GONE
                } else {
                    buttonView?.visibility = View.VISIBLE
                    buttonView?.text = buttonText
                }
            }
        }
    }

    private fun onCloseClick(handler: WarnBarHandler, warnBar: JmMsgWarnBar, v: View) {
        handler.onClose(v.context)
        // Removes index 0, which is the handler bound at the last refresh.
        warnBar.dismissCurrent()
    }

    private fun onHandleClick(handler: WarnBarHandler, warnBar: JmMsgWarnBar, v: View) {
        handler.onCLick(v.context, handler.param)
        // Otherwise the warning stays on screen after its click callback runs.
        if (handler.needOnClickAndClose()) {
            warnBar.dismissCurrent()
        }
    }

    /**
     * On an empty queue nothing is removed, and the refresh keeps the bar hidden.
     */
    fun dismissCurrent() {
        if (handlers.isNotEmpty()) {
            handlers.removeAt(0)
        }
        refreshView()
    }

    /**
     *  当add为true时，不存在则加入列表，否则替换已经存在的
     *  当add为falase时，删除已经存在的
     */
    fun updateHandler(entry: WarnBarEntry?) {
        entry?.let {
            val newHandler = entry.handler
            //不属于当前pin的小屏消息则不显示
            if (!newHandler.onlyInMain() && currentPin != null && !TextUtils.equals(
                    currentPin,
                    newHandler.getPin()
                )
            ) {
                // Example: with currentPin "a", a handler whose param pin is "b" is ignored,
                // whether it is being added or removed; onlyInMain true skips this check.
                return
            }
            val result: Boolean
            if (it.add) {
                val index = indexOfHandler(newHandler)
                // A handler of the same degree is replaced in place, so re-adding one updates its
                // content without growing the queue.
                if (index > -1) {
                    handlers[index] = newHandler
                    result = true
                } else {
                    result = handlers.add(newHandler)
                }

            } else {
                // Uses WarnBarHandler.equals, so any queued handler with the same degree is
                // removed; if none matches, result is false and nothing is redrawn.
                result = handlers.remove(newHandler)
            }
            //更新UI
            Logger2.logVerbose(
                "zg===msg",
                "size:" + handlers.size + ",resule:" + result
            )
            if (result) {
                //排序一下
                val comparator = WarnBarComparator()
                // Sorts a copy and then refills the list, because setting elements through a
                // CopyOnWriteArrayList iterator is unsupported. Example: degrees 5, 1, 3 become 1,
                // 3, 5, and degree 1 is shown.
                val list = handlers.toMutableList()
                Collections.sort(list, comparator)
                handlers.clear()
                handlers.addAll(list)

                refreshView()
            }
        }


    }


    private class WarnBarComparator : Comparator<WarnBarHandler> {

        override fun compare(lhander: WarnBarHandler, rhander: WarnBarHandler): Int {
            return when {
                lhander.getDegree() == rhander.getDegree() -> 0
                lhander.getDegree() < rhander.getDegree() -> -1
                else -> 1
            }
        }
    }


    class WarnBarEntry(var add: Boolean, var handler: WarnBarHandler) {


    }

    abstract class WarnBarHandler(var param: Map<String, Any?>?) {


        /**
         * 获取内容
         */
        abstract fun getContent(context: Context): String

        /**
         * 显示优先级，按值从小到大排序，值最小的先显示
         */
        abstract fun getDegree(): Int

        /**
         * 用来判断消息是否在列表中存在，如果不重写则根据degree判断
         */
        override fun equals(other: Any?): Boolean {
            other as WarnBarHandler
            Logger2.logVerbose("zg===msg", "equals")
            return getDegree() == other.getDegree()
        }

        /**
         * 点击时的回调，为空时不响应点击
         */
        open fun onCLick(context: Context, pramas: Map<String, Any?>?) {}

        fun getPin(): String? {
            // A null param or a missing key gives null, which never equals a non-null currentPin.
            return param?.get("pin") as String?
        }

        /**
         * 是否需要显示关闭按钮
         */
        abstract fun needClose(): Boolean


        /**
         * 是否需要处理点击事件
         */
        abstract fun needHande(): Boolean

        /**
         * 点击事件发生后是否需要关闭该处理器，仅在needHande()返回true时有效
         */
        abstract fun needOnClickAndClose(): Boolean

        open fun onlyInMain(): Boolean {
            // Returning true lets the handler bypass the pin filter in updateHandler.
            return false
        }

        /**
         * 获取按钮文字
         */
        open fun getButtonText(context: Context): String? {
            return null
        }

        /**
         * 点击关闭按钮时回调
         */
        open fun onClose(context: Context) {}
    }
}
