/*
 * Shows a centered, title-less dialog with two fixed texts about contacting a customer through a
 * virtual number, each with its tail drawn in one color, plus a close icon. onCreate picks the
 * style, onCreateView inflates the layout, and onViewCreated fills and colors the texts and makes
 * the close icon dismiss the dialog. onStart sizes the window once it exists. Callers get an
 * instance from newInstance.
 */
package jd.dd.waiter.v3.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jd.dd.waiter.R
import jd.dd.waiter.v2.utils.DisplayUtils

class VirtualPhoneDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterFloatDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_virtual_phone_numbers, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen width truncated to an int, so 1080 px gives 864, and the
        // height follows the content. The window exists only once the dialog is created. If the
        // dialog or its window is null, the safe calls skip the sizing.
        dialog?.window?.setLayout((DisplayUtils.getScreenWidth(context) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvContent1 = view.findViewById<TextView>(R.id.tv_virtual_content1)
        val tvCodeContent2 = view.findViewById<TextView>(R.id.tv_virtual_content2)
        val content1 =
            "客户手机号码为虚拟号码，如需联系客户，需先拨打11位虚拟号，再根据语音提示输入剩余4位虚拟号"
        val spannableString =
            SpannableString(content1).apply {
                val color1 = Color.parseColor("#FFF18B40")
                // The color runs from the first "根据" to the end of the string. If that marker is
                // removed from the text, indexOf returns -1 and setSpan rejects the negative
                // start.
                setSpan(
                    ForegroundColorSpan(color1),
                    content1.indexOf("根据"),
                    content1.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        tvContent1.text = spannableString
        val content2 =
            "如需发短信，先填写11位主号码，短信模板为：“#后4位分机号#+短信内容”"
        val spannableString2 =
            SpannableString(content2).apply {
                val color1 = Color.parseColor("#FFF18B40")
                // This uses the same scheme, starting at the opening quote followed by "#", so the
                // quoted part is colored through to the end. The marker must stay in the text for
                // the same reason as above.
                setSpan(
                    ForegroundColorSpan(color1),
                    content2.indexOf("“#"),
                    content2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        tvCodeContent2.text = spannableString2

        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, and the dialog reads nothing from it.
         */
        fun newInstance(): VirtualPhoneDialog {
            val args = Bundle()
            val fragment = VirtualPhoneDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
