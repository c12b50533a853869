/*
 * Shows the full text of one chat message, or its translation, in a bottom-anchored dialog that
 * takes 4/5 of the screen height. The mode comes from the "key_read_more_type" argument in
 * onCreate. The message object is not in the arguments and must be handed over through
 * setContent(TbChatMessages?) before the view is created. In content mode, the text is taken from
 * the message and parsed as HTML, and any links in it open a web view.
 */
package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jd.sdk.imui.utils.ViewUtils
import com.jd.sdk.imui.widget.dialog.DialogFactory
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.R
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.TextViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 显示完整消息内容弹框
 */
class ReadMoreDialog : DialogFragment() {

    /**
     * 消息内容
     */
    private var contentTxtView: TextView? = null
    private var message: TbChatMessages? = null
    /**
     * Any value other than READ_MORE_TYPE_CONTENT makes onViewCreated show chatTranslateContent.
     */
    private var readMoreType: String = READ_MORE_TYPE_CONTENT


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readMoreType = arguments?.getString("key_read_more_type") ?: READ_MORE_TYPE_CONTENT

        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(
            STYLE_NO_TITLE, R.style.JdDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_read_more, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setGravity(Gravity.BOTTOM)
                decorView.setPadding(0, 0, 0, 0)
                setWindowAnimations(R.style.BottomDialogAnimation)
                // For example, a 2000 px screen gives a full-width window 1600 px tall at the
                // bottom, with a 0.6 dim behind it.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getScreenHeight(this@ReadMoreDialog.context) * 4 / 5
                )
                val params = attributes
                params?.apply {
                    dimAmount = 0.6f
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                }
                attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.dialog_read_more_close).setOnClickListener {
            DialogFactory.dismissDialog(this)
        }
        contentTxtView = view.findViewById<TextView>(R.id.contentTxtView)

        // message is read here. If setContent(message) was not called before the view was created,
        // both branches show empty text.
        if (readMoreType == READ_MORE_TYPE_CONTENT) {
            setContent()
        } else {
            ViewUtils.setText(contentTxtView, message?.chatTranslateContent ?: "")
        }
    }


    fun setContent(message: TbChatMessages?) {
        this.message = message
    }

    fun showDialog(manager: FragmentManager) {
        try {
            // Show uses an empty tag, and any exception thrown by show is swallowed silently.
            show(manager, "")
        } catch (e: Exception) {
        }
    }

    /*** 显示完整的内容 */
    private fun setContent() {
        // smileyMsg is preferred. Content is used when smileyMsg is null or empty.
        var msg: CharSequence? = message?.smileyMsg
        if (TextUtils.isEmpty(msg)) {
            msg = message?.content
        }
        ViewUtils.setText(contentTxtView, DDTextUtils.getTextFromHtml(msg))

        // This runs after setText, so the link pattern is applied to the already HTML-parsed text.
        // Each link is colored and opens a web view that carries the message's mypin.
        TextViewUtils.setContentHttpPattern(
            contentTxtView, contentTxtView?.getText(),
            resources.getColor(R.color.ui_base_color_blue_primary_dd)
        ) { url ->
            DDUIHelper.openSafeWebViewActivity(context, "", url, message?.mypin)
        }
    }

    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }


    companion object {
        const val READ_MORE_TYPE_CONTENT = "content"
        const val READ_MORE_TYPE_TRANSLATE = "translate"

        fun newInstance(bundle: Bundle?): ReadMoreDialog {
            return ReadMoreDialog().apply {
                arguments = bundle
            }
        }
    }
}
