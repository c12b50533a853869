package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.model.FeedbackInfo
import jd.dd.repository.NegativeServiceRepo
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.launch

class NegativeWarningFeedbackDialog : DialogFragment() {

    companion object {
        const val TAG = "NegativeWarningFeedbackDialog"
        const val KEY_PIN = "pin"
        const val KEY_SID = "sid"
        const val KEY_CAPP_ID = "cAppId"
        const val KEY_CPIN = "cPin"
        const val KEY_MSG_ID = "msgId"
        const val KEY_MSG_CONTENT = "msgContent"

        fun newInstance(
            pin: String?,
            sid: String?,
            cAppId: String?,
            cPin: String?,
            msgId: String?,
            msgContent: String?
        ): NegativeWarningFeedbackDialog {
            return NegativeWarningFeedbackDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_PIN, pin)
                    putString(KEY_SID, sid)
                    putString(KEY_CAPP_ID, cAppId)
                    putString(KEY_CPIN, cPin)
                    putString(KEY_MSG_ID, msgId)
                    putString(KEY_MSG_CONTENT, msgContent)
                }
            }
        }
    }

    // ===== 旧版UI相关 =====
    private var adapter: FeedbackAdapter? = null
    private var rvContent: RecyclerView? = null

    // ===== 新版UI（Compose）=====
    private var feedbackItems by mutableStateOf<List<FeedbackInfo>>(emptyList())

    var pin: String? = null
    var sid: String? = null
    var cPin: String? = null
    var cAppId: String? = null
    var msgId: String? = null
    var msgContent: String? = null

    /**
     * Read on every access, so the flag can change between lifecycle calls; each branch below
     * assumes it gives the same answer as it did in onCreate.
     */
    private val useNewFeedback: Boolean
        get() = !FallbackConfig.downgradeNegativeFeedbackSpecificReason()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pin = arguments?.getString(KEY_PIN)
        sid = arguments?.getString(KEY_SID)
        cPin = arguments?.getString(KEY_CPIN)
        cAppId = arguments?.getString(KEY_CAPP_ID)
        msgId = arguments?.getString(KEY_MSG_ID)
        msgContent = arguments?.getString(KEY_MSG_CONTENT)
        // Theme 0 leaves the default dialog theme for the Compose UI; the older layout relies on
        // R.style.Theme_Dialog.
        setStyle(STYLE_NO_TITLE, if (useNewFeedback) 0 else R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!useNewFeedback) {
            return inflater.inflate(R.layout.dialog_negative_warning_feedback, container, false)
        }
        // The ComposeView reads feedbackItems at composition time, so items fetched later appear
        // once getFeedbackConfig assigns them.
        return ComposeView(requireContext()).apply {
            setContent {
                NegativeFeedbackContent(
                    items = feedbackItems,
                    onDismiss = { dismissAllowingStateLoss() },
                    onSubmit = { selectedItems, otherText ->
                        submitNewFeedback(selectedItems, otherText)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window size and gravity are set in onStart because the dialog window exists by then; the
        // new UI is a centered, transparent card and the older one a 420dp bottom sheet.
        dialog?.window?.apply {
            if (useNewFeedback) {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            } else {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(420f)
                )
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!useNewFeedback) {
            rvContent = view.findViewById(R.id.rvContent)
            rvContent?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = FeedbackAdapter()
            rvContent?.adapter = adapter
            view.findViewById<ImageView>(R.id.imgViewClose).setOnClickListener {
                dismiss()
            }
            view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                val selectedItems = adapter?.selectedItems ?: emptyList()
                if (selectedItems.isEmpty()) {
                    ToastUI.showToast("请选择反馈类型")
                    return@setOnClickListener
                }
                submitFeedback(selectedItems)
            }
        }
        // Runs for both UIs; on the older path it needs adapter, which is created just above.
        getFeedbackConfig()
    }

    // ===== 共用逻辑 =====

    private fun getFeedbackConfig() {
        lifecycleScope.launch {
            try {
                val data = NegativeServiceRepo.getMsgFeedbackConfig(pin)
                // An empty config leaves the list unchanged, so the user sees no options and the
                // older submit button only shows the selection toast.
                if (data.isNotEmpty()) {
                    if (useNewFeedback) {
                        feedbackItems = data
                    } else {
                        adapter?.setData(data)
                    }
                } else {
                    LogUtils.e(TAG, "getFeedbackConfig: data is empty")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getFeedbackConfig error", e)
            }
        }
    }

    /** 提交反馈 */
    private fun submitFeedback(selectedFeedback: List<FeedbackInfo>) {
        lifecycleScope.launch {
            try {
                LogUtils.i(TAG, "submit feedback, code=${selectedFeedback.joinToString { it.code.toString() }}")
                val submitBody = NegativeServiceRepo.SubmitBody(
                    status = "NEGATIVE_FEEDBACK",
                    sid = sid.orEmpty(),
                    cAppId = cAppId.orEmpty(),
                    cPin = cPin.orEmpty(),
                    msgId = msgId.orEmpty(),
                    msgContent = msgContent.orEmpty(),
                    selfData = selectedFeedback
                )
                val result = NegativeServiceRepo.submitMsgFeedback(pin, submitBody)
                // The dialog closes only on success; on failure it stays open with the error
                // message toasted so the user can retry.
                if (result.isSuccess) {
                    ToastUI.showToast("反馈成功")
                    dismissAllowingStateLoss()
                }
                result.exceptionOrNull()?.let {
                    ToastUI.showToast(it.message)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "submitFeedback error", e)
            }
        }
    }

    /** 新版提交（Compose UI 用） */
    private fun submitNewFeedback(selectedItems: List<FeedbackInfo>, otherReasonText: String) {
        if (selectedItems.isEmpty()) {
            ToastUI.showToast("请选择反馈原因")
            return
        }
        // Code 3 is the "other" reason: picking it requires non-blank free text, and only that
        // item carries the text in specificReason.
        val hasOther = selectedItems.any { it.code == 3 }
        if (hasOther && otherReasonText.isBlank()) {
            ToastUI.showToast("请输入其他原因")
            return
        }
        // 仅“其他”原因（code == 3）携带输入内容
        selectedItems.forEach { item ->
            item.specificReason = if (item.code == 3) otherReasonText else ""
        }
        submitFeedback(selectedItems)
    }

    // ===== 旧版 Adapter =====

    class FeedbackAdapter : RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

        /**
         * Replaced wholesale by setData; selectedItems is not cleared there, so earlier selections
         * persist across a reload.
         */
        private val data = mutableListOf<FeedbackInfo>()
        /**
         * Membership here drives both the check icon toggle and what the older submit sends; it is
         * kept in step with item.isSelected.
         */
        val selectedItems = mutableListOf<FeedbackInfo>()

        fun setData(data: List<FeedbackInfo>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.js_chat_ui_negative_service_dialog_item, parent, false)
            )
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val contentText: TextView = itemView.findViewById(R.id.iv_content)
            private val checkImage: ImageView = itemView.findViewById(R.id.iv_check)

            fun bind(item: FeedbackInfo, position: Int) {
                ViewUtils.setText(contentText, item.msg)
                ViewUtils.setViewBackgroundDrawableRes(
                    checkImage,
                    if (item.isSelected) R.drawable.js_chat_ui_icon_blue_check else R.drawable.js_chat_ui_state_check
                )
                itemView.setOnClickListener {
                    // contains/remove use FeedbackInfo equality, so two equal items would toggle
                    // as one.
                    if (selectedItems.contains(item)) {
                        item.isSelected = false
                        selectedItems.remove(item)
                    } else {
                        item.isSelected = true
                        selectedItems.add(item)
                    }
                    // The position captured at bind time is used; valid because setData always
                    // rebinds through notifyDataSetChanged.
                    notifyItemChanged(position)
                }
            }
        }
    }
}
