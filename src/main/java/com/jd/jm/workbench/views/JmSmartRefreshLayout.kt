/*
 * Registers itself as the SmartRefreshLayout's only multi listener and relays each callback, in
 * registration order, to an internal list. setOnMultiListener and addRefreshListener both append
 * to that list instead of replacing earlier listeners, so callers can share one layout without
 * overwriting each other's callbacks.
 */
package com.jd.jm.workbench.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnMultiListener

/**
 * 通过包装 SmartRefreshLayout，统一了 listener 的管理样式
 */
open class JmSmartRefreshLayout : SmartRefreshLayout, OnMultiListener{

    /**
     * Holds outside listeners only. This instance is never added, so relaying cannot call itself
     * in a loop.
     */
    private val listeners: MutableList<OnMultiListener> = mutableListOf()

    constructor(context: Context): super(context) {
        addSelfAsListener()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        addSelfAsListener()
    }

    private fun addSelfAsListener() {
        setOnMultiListener(this)
    }

    /**
     * An outside listener is appended, and the same object passed twice is notified twice. The
     * superclass is always given this instance, so the library only ever calls the relay methods
     * below. The self-registration from the constructor is filtered out of the list.
     */
    override fun setOnMultiListener(listener: OnMultiListener): RefreshLayout {
        if (listener !is JmSmartRefreshLayout){
            listeners.add(listener)
        }
        val rl = super.setOnMultiListener(this)
        return rl
    }

    override fun onHeaderReleased(header: RefreshHeader, offset: Int, extend: Int) {
        // Listeners run in the order they were added. An exception from one propagates and skips
        // the listeners after it.
        for (listener in listeners) {
            listener.onHeaderReleased(header, offset, extend)
        }
    }

    override fun onHeaderStartAnimator(header: RefreshHeader, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.onHeaderStartAnimator(header, offset, extend)
        }
    }

    override fun onFooterReleased(header: RefreshFooter, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.onFooterReleased(header, offset, extend)
        }
    }

    override fun onFooterStartAnimator(footer: RefreshFooter, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.onFooterStartAnimator(footer, offset, extend)
        }
    }

    override fun onHeaderMoving(
        header: RefreshHeader,
        success: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extend: Int
    ) {
        for (listener in listeners) {
            listener.onHeaderMoving(header, success, percent, offset, height, extend)
        }
    }

    override fun onFooterMoving(
        footer: RefreshFooter,
        success: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extend: Int
    ) {
        for (listener in listeners) {
            listener.onFooterMoving(footer, success, percent, offset, height, extend)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        for (listener in listeners) {
            listener.onStateChanged(refreshLayout, oldState, newState)
        }
    }

    override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
        for (listener in listeners) {
            listener.onHeaderFinish(header, success)
        }
    }

    override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {
        for (listener in listeners) {
            listener.onFooterFinish(footer, success)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        for (listener in listeners) {
            listener.onRefresh(refreshLayout)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        for (listener in listeners) {
            listener.onLoadMore(refreshLayout)
        }
    }

    /**
     * 添加监听
     */
    fun addRefreshListener(l: OnMultiListener){
        // Appends without touching the superclass registration, which the constructor already
        // points at this instance.
        listeners.add(l)
    }
}
