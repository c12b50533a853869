/*
 * Declares the toast API: typed helpers that take a message or a string resource, a generic
 * showWithIcon, a params-driven showToast and cancel. In ToastImpl every helper ends up in
 * showToast, and cancel hides the last toast shown.
 */
package com.jd.sdk.libbase.toast

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

/**
 * toast
 */
interface ToastService {

    fun showSuccessRes(context: Context, @StringRes msgResId: Int)

    fun showInfoRes(context: Context, @StringRes msgResId: Int)

    fun showSuccess(context: Context, msg: CharSequence?)

    fun showPlain(context: Context, msg: CharSequence?)

    fun showWarningRes(context: Context, @StringRes msgResId: Int)

    fun showPlainRes(context: Context, @StringRes msgResId: Int)

    fun showWarning(context: Context, msg: CharSequence?)

    fun showWithIcon(context: Context, msg: CharSequence?, icon: Drawable?, duration: Int)

    fun showToast(params: ToastParams?)

    fun cancel()

    fun showInfo(context: Context, msg: CharSequence?)
}
