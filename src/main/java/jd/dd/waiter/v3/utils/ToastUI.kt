/*
 * Routes every toast through ToastFacade and swallows any exception it throws. The non-deprecated
 * overloads always use the application context, so no page context is handed to the toast. Integer
 * overloads take string resource ids and CharSequence overloads take text. The deprecated
 * overloads pass the caller's context only while FallbackSwitch reports the DDFixMemoryLeak key as
 * on; otherwise they delegate to the matching application-context overload.
 */
package jd.dd.waiter.v3.utils

import android.content.Context
import com.jd.sdk.libbase.toast.ToastFacade
import jd.dd.DDApp
import jd.dd.v3.utils.FallbackSwitch

/**
 * Toast UI工具类
 * 旧方法受JM6250开关(DDFixMemoryLeak)控制是否直接使用传入的上下文
 */
object ToastUI {

    /**
     * 取消全部提示
     */
    @JvmStatic
    fun cancelToast() {
        try {
            // Cancels through the facade, with no context involved; any failure is ignored.
            ToastFacade.cancel()
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示成功提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showSuccess(text: Int) {
        try {
            // The text argument is a string resource id resolved by the facade, not a count or a
            // code.
            ToastFacade.showSuccessRes(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示成功提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showSuccess(text: CharSequence?) {
        try {
            ToastFacade.showSuccess(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示失败提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showFailure(text: Int) {
        try {
            ToastFacade.showFailRes(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示失败提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showFailure(text: CharSequence?) {
        try {
            ToastFacade.showFailure(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示警告提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showWarning(text: Int) {
        try {
            ToastFacade.showWarningRes(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示警告提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showWarning(text: CharSequence?) {
        try {
            ToastFacade.showWarning(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示通用提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showToast(text: Int) {
        try {
            ToastFacade.showRes(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示通用提示
     *
     * @param text 提示内容
     */
    @JvmStatic
    fun showToast(text: CharSequence?) {
        try {
            ToastFacade.showToast(DDApp.getApplication().applicationContext, text)
        } catch (ignored: Exception) {
        }
    }

    // ==================== @Deprecated 方法 ====================

    /**
     * 显示通用提示
     *
     * @param context 页面上下文
     * @param text    提示内容
     */
    @Deprecated("Use showToast(text: CharSequence?) instead")
    @JvmStatic
    fun showToast(context: Context, text: Int) {
        try {
            // The switch is read on every call, so flipping it changes behaviour without a restart
            // of this object.
            if (FallbackSwitch.withJM6250("DDFixMemoryLeak")) {
                ToastFacade.showRes(context, text)
            } else {
                // Delegates to the resource-id overload, which drops the passed context in favour
                // of the application context.
                showToast(text)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示通用提示
     *
     * @param context 页面上下文
     * @param text    提示内容
     */
    @Deprecated("Use showToast(text: CharSequence?) instead")
    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) {
        try {
            if (FallbackSwitch.withJM6250("DDFixMemoryLeak")) {
                ToastFacade.showToast(context, text)
            } else {
                // Delegates to the CharSequence overload, so the passed context is ignored in this
                // branch.
                showToast(text)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 显示失败提示
     *
     * @param context 页面上下文
     * @param text    提示内容
     */
    @Deprecated("Use showFailure(text: CharSequence?) instead")
    @JvmStatic
    fun showFailure(context: Context, text: CharSequence?) {
        try {
            // Uses the same switch key as the other deprecated overloads, so all three change
            // together when it flips.
            if (FallbackSwitch.withJM6250("DDFixMemoryLeak")) {
                ToastFacade.showFailure(context, text)
            } else {
                // Falls back to showFailure(CharSequence), which ignores the passed context and
                // uses the application context.
                showFailure(text)
            }
        } catch (ignored: Exception) {
        }
    }
}
