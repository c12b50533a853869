package com.jd.sdk.libbase.toast

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Every call forwards to the current delegate, so swapping it with setDelegate changes all later
 * toasts without touching callers.
 */
object ToastFacade : ToastService {
    // 当前的 Toast 实现（可以被替换）
    private var delegate = DefaultToastService() as ToastService

    /**
     * The field is a plain var with no locking, so a replacement made on another thread may not be
     * seen right away by callers.
     */
    fun setDelegate(toast: ToastService) {
        delegate = toast
    }


    override fun showRes(context: Context, msgId: Int) {
        delegate.showRes(context, msgId)
    }

    override fun showResLong(context: Context, resId: Int) {
        delegate.showResLong(context, resId)
    }


    override fun showText(context: Context, text: CharSequence?) {
        delegate.showText(context, text)
    }

    override fun showTextLong(context: Context, msg: CharSequence?) {
        delegate.showTextLong(context, msg)
    }

    override fun showSuccessRes(context: Context, msgId: Int) {
        delegate.showSuccessRes(context, msgId)
    }

    override fun showFailRes(context: Context, msgId: Int) {
        delegate.showFailRes(context, msgId)
    }

    override fun showSuccessText(context: Context, msg: CharSequence?) {
        delegate.showSuccessText(context, msg)
    }

    override fun showWithIcon(
        context: Context,
        text: CharSequence?,
        icon: Drawable?,
        duration: Int
    ) {
        delegate.showWithIcon(context, text, icon, duration)
    }

    /**
     * A null config is passed through unchanged, so the delegate decides what null means.
     */
    override fun show(config: ToastParams?) {
        delegate.show(config)
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun showFailText(context: Context, msg: CharSequence?) {
        delegate.showFailText(context, msg)
    }

}
