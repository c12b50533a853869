/*
 * Routes every toast request to one replaceable ToastService delegate, which starts as ToastImpl.
 * The object implements ToastService itself and forwards each override straight through. It also
 * adds convenience names (fail, long, text, res) that map onto the delegate's plain, warning,
 * success and icon methods. No method here builds a toast, so what appears on screen depends on
 * whichever delegate setDelegate last installed.
 */
package com.jd.sdk.libbase.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

object ToastFacade : ToastService {
    // 当前的 Toast 实现（可以被替换）
    private var delegate = ToastImpl() as ToastService

    /**
     * Every later call through this object, including the helpers below, reads the delegate field
     * afresh, so a replacement takes effect on the next call.
     */
    fun setDelegate(toast: ToastService) {
        delegate = toast
    }


    fun showRes(context: Context, msgId: Int) {
        delegate.showPlainRes(context, msgId)
    }

    /**
     * The resource is turned into text here, so the delegate receives a string rather than an id;
     * an unknown id throws from getString before the delegate is reached.
     */
    fun showResLong(context: Context, resId: Int) {
        showTextLong(context, context.resources.getString(resId))
    }


    fun showText(context: Context, text: CharSequence?) {
        delegate.showPlain(context, text)
    }

    fun showTextLong(context: Context, msg: CharSequence?) {
        // A long toast has no icon, so it goes through showWithIcon with a null drawable and
        // LENGTH_LONG.
        delegate.showWithIcon(context, msg, null, Toast.LENGTH_LONG)
    }

    override fun showSuccessRes(context: Context, msgId: Int) {
        delegate.showSuccessRes(context, msgId)
    }

    /**
     * The "fail" names map onto the delegate's warning style; there is no separate failure style.
     */
    fun showFailRes(context: Context, msgId: Int) {
        delegate.showWarningRes(context, msgId)
    }

    fun showSuccessText(context: Context, msg: CharSequence?) {
        delegate.showSuccess(context, msg)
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
     * The overload that takes only params forwards to the delegate's showToast, the same as the
     * override below.
     */
    fun show(config: ToastParams?) {
        delegate.showToast(config)
    }

    override fun cancel() {
        delegate.cancel()
    }

    fun showFailText(context: Context, msg: CharSequence?) {
        delegate.showWarning(context, msg)
    }

    override fun showInfoRes(context: Context, msgResId: Int) {
        delegate.showInfoRes(context, msgResId)
    }

    override fun showSuccess(context: Context, msg: CharSequence?) {
        delegate.showSuccess(context, msg)
    }

    override fun showPlain(context: Context, msg: CharSequence?) {
        delegate.showPlain(context, msg)
    }

    override fun showWarningRes(context: Context, msgResId: Int) {
        delegate.showWarningRes(context, msgResId)
    }

    override fun showPlainRes(context: Context, msgResId: Int) {
        delegate.showPlainRes(context, msgResId)
    }

    override fun showWarning(context: Context, msg: CharSequence?) {
        delegate.showWarning(context, msg)
    }

    override fun showToast(params: ToastParams?) {
        delegate.showToast(params)
    }

    override fun showInfo(context: Context, msg: CharSequence?) {
        delegate.showInfo(context, msg)
    }

    // The names the SDK's callers use.
    fun show(context: Context, msg: CharSequence?) = showText(context, msg)

    fun showToast(context: Context, msg: CharSequence?) = showText(context, msg)

    /**
     * The same warning path as showFailText.
     */
    fun showFailure(context: Context, msg: CharSequence?) = showFailText(context, msg)

    fun showWithDrawable(context: Context, msg: CharSequence?, icon: Drawable?, duration: Int) =
        showWithIcon(context, msg, icon, duration)

    fun showWithParams(params: ToastParams?) = show(params)

}
