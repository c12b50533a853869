package com.jd.jm.workbench.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import gf.f_2

/**
 * 通过包装 SmartRefreshLayout，统一了 listener 的管理样式
 */
open class JmSmartRefreshLayout : SmartRefreshLayout, f_2{

    private val listeners: MutableList<f_2> = mutableListOf()

    constructor(context: Context): super(context) {
        addSelfAsListener()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        addSelfAsListener()
    }

    private fun addSelfAsListener() {
        A0(this)
    }

    override fun A0(listener: f_2): ef.f_2 {
        // Keeps the layout itself out of its own list, so fanning out never calls back into
        // itself.
        if (listener !is JmSmartRefreshLayout){
            listeners.add(listener)
        }
        // Passes this, not the given listener: the base class only ever holds the layout.
        val rl = super.A0(this)
        return rl
    }

    override fun E0(header: ef.d_2?, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.E0(header, offset, extend)
        }
    }

    override fun z0(header: ef.d_2?, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.z0(header, offset, extend)
        }
    }

    override fun s0(header: ef.c?, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.s0(header, offset, extend)
        }
    }

    override fun x0(footer: ef.c?, offset: Int, extend: Int) {
        for (listener in listeners) {
            listener.x0(footer, offset, extend)
        }
    }

    override fun w0(
        header: ef.d_2?,
        success: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extend: Int
    ) {
        for (listener in listeners) {
            listener.w0(header, success, percent, offset, height, extend)
        }
    }

    override fun L0(
        footer: ef.c?,
        success: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extend: Int
    ) {
        for (listener in listeners) {
            listener.L0(footer, success, percent, offset, height, extend)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun F0(refreshLayout: ef.f_2, oldState: RefreshState, newState: RefreshState) {
        for (listener in listeners) {
            listener.F0(refreshLayout, oldState, newState)
        }
    }

    override fun C0(header: ef.d_2?, success: Boolean) {
        for (listener in listeners) {
            listener.C0(header, success)
        }
    }

    override fun J0(footer: ef.c?, success: Boolean) {
        for (listener in listeners) {
            listener.J0(footer, success)
        }
    }

    override fun D0(refreshLayout: ef.f_2) {
        for (listener in listeners) {
            listener.D0(refreshLayout)
        }
    }

    override fun y0(refreshLayout: ef.f_2) {
        for (listener in listeners) {
            listener.y0(refreshLayout)
        }
    }

    /**
     * 添加监听
     */
    fun addRefreshListener(l: f_2){
        // Unlike A0, this does not filter out JmSmartRefreshLayout instances or touch the base
        // class. Duplicates are kept, so a listener added twice is called twice.
        listeners.add(l)
    }
}
