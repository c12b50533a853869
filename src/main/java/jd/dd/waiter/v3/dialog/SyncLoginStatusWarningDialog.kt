/*
 * Shows a fixed 300 dp wide warning dialog on a transparent window, with a title and subtitle
 * chosen by a type code and a button that dismisses it. newInstance stores the type and subtitle
 * directly on the instance. initView reads them in onViewCreated to pick the texts.
 */
package jd.dd.waiter.v3.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class SyncLoginStatusWarningDialog : DialogFragment() {

    private var type: Int? = null
    private var subTitle: String? = null
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvOk: TextView? = null


    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        tvOk = view.findViewById(R.id.tv_know)


        // A type outside the three constants leaves the layout's own title and subtitle text.
        // TYPE_NEED_UPDATE ignores subTitle and uses a fixed string resource.
        when (type) {
            TYPE_NEED_UPDATE -> {
                ViewUtils.setText(tvTitle, R.string.im_login_warning_needUpgrade)
                ViewUtils.setText(tvSubTitle, R.string.im_login_warning_upgrade_subtitle)
            }
            TYPE_SYNC_OFFLINE_FAILED -> {
                ViewUtils.setText(tvTitle, R.string.im_login_warning_sync_failed)
                ViewUtils.setText(tvSubTitle, subTitle ?: "")
            }
            TYPE_SYNC_OFFLINE_NOTICE -> {
                ViewUtils.setText(tvTitle, R.string.im_offline_loading)
                ViewUtils.setText(tvSubTitle, subTitle ?: "")
            }
        }

        tvOk?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The transparent window background lets the layout's own background and shape show. By
        // default the dialog would draw its theme background behind it.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sync_login_status_warning, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // The width is set in onStart, once the window exists. The height wraps the
                // content.
                setLayout(DisplayUtils.dp2px(300f),ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    companion object {
        const val TYPE_NEED_UPDATE = 1
        const val TYPE_SYNC_OFFLINE_FAILED = 2
        const val TYPE_SYNC_OFFLINE_NOTICE = 3

        /**
         * type and subTitle are plain fields, not arguments, so they are set before the fragment
         * is shown and read later by initView.
         */
        fun newInstance(type: Int, subTitle: String): SyncLoginStatusWarningDialog {
            return SyncLoginStatusWarningDialog().apply {
                this.type = type
                this.subTitle = subTitle
            }
        }
    }

}
