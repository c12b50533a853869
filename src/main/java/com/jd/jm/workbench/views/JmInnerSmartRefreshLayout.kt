/*
 * A refresh layout built on JmSmartRefreshLayout that also implements InnerRefreshCallback; it
 * adds no behaviour of its own, passing inflation and w0 straight to the parent class and ignoring
 * inner refresh results.
 */
package com.jd.jm.workbench.views

import android.content.Context
import android.util.AttributeSet
import ef.d_2
import v3.InnerRefreshCallback

class JmInnerSmartRefreshLayout : JmSmartRefreshLayout, InnerRefreshCallback {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun w0(
        header: d_2?,
        success: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extend: Int
    ) {
        super.w0(header, success, percent, offset, height, extend)
    }

    // 内部刷新回调，此处无需处理
    override fun onInnerRefresh(success: Boolean) {

    }
}
