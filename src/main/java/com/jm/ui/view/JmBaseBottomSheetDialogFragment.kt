/*
 * A base bottom sheet fragment that opens fully expanded on a transparent container with an
 * overridable dim amount, and can show a modal loading dialog over itself. onStart expands the
 * sheet and clears the container background after layout. showSquareDialog builds the loading
 * dialog lazily the first time it is used, and onDestroy dismisses it only if it was ever built.
 * show first removes any fragment already registered under the same tag.
 */
package com.jm.ui.view

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class JmBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    // loading dialog built from its own style and layout resources
    private val squareDialogLazy = lazy {
        Dialog(requireActivity(), 2131887110).apply {
            setContentView(2131494549)
        }
    }
    /**
     * Keeping the Lazy object separate lets onDestroy check isInitialized rather than creating the
     * dialog only to dismiss it.
     */
    private val squareDialog by squareDialogLazy

    /**
     * A nonzero resource takes priority over message. For example, res=0 with a null message gives
     * the built-in default text, and a resource with no attached context gives an empty string.
     */
    private fun getMessage(message: String?, @StringRes res: Int): String {
        return if (res != 0) {
            context?.getString(res) ?: ""
        } else {
            if (message.isNullOrEmpty()) "加载中，请稍候..." else message
        }
    }

    private fun showAllContent() {
        val v = view
        if (v != null) {
            val parent = v.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // The post waits until the view has been measured, so peekHeight equals the full
            // content height.
            v.post { behavior.peekHeight = v.measuredHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }


    fun dismissDialog() {
        squareDialog.dismiss()
    }

    override fun onDestroy() {
        if (squareDialogLazy.isInitialized()) {
            squareDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        showAllContent()
        dialog?.window?.setDimAmount(getWindowDimAmount())
        view?.post {
            (view?.parent as View?)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Exceptions from the removal transaction or from super.show are printed and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.findFragmentByTag(tag)
            if (null != ft) {
                manager.beginTransaction().remove(ft).commit()
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  protected open fun getWindowDimAmount(): Float {
        return 0.4f
    }

    /**
     * The dialog is dismissed before it is reconfigured, so repeated calls update the one dialog
     * instead of stacking several.
     */
    fun showSquareDialog(message: String? = null, @StringRes res: Int = 0, isCanceled: Boolean = true) {
        val loadingMessage = getMessage(message, res)
        squareDialog.apply {
            dismiss()
            setCanceledOnTouchOutside(isCanceled)
            setCancelable(isCanceled)
            findViewById<TextView>(android.R.id.title).apply {
                if (!TextUtils.isEmpty(loadingMessage)) {
                    text = loadingMessage
                } else {
                    visibility = View.GONE
                }
            }
            show()
        }
    }
}
