package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import jd.dd.network.newhttp.NetException
import jd.dd.network.response.CommonSendCardData
import jd.dd.repository.InvoiceRepo
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.launch

/**
 * 发票发送卡片弹窗
 * 展示卡片预览，用户确认后调用 commonSendCard 接口发送卡片
 */
class InvoiceSendCardDialog : DialogFragment() {

    companion object {
        private const val ARG_MY_PIN = "myPin"
        private const val ARG_CUSTOMER_PIN = "customerPin"
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_SID = "sid"
        private const val ARG_PREVIEW_URL = "previewUrl"
        const val TAG = "InvoiceSendCardDialog"

        fun newInstance(
            myPin: String,
            customerPin: String,
            cardType: String,
            orderId: String,
            sid: String,
            previewUrl: String
        ): InvoiceSendCardDialog {
            // Values go through the arguments Bundle rather than fields, so they survive the
            // fragment being recreated by the system after a configuration change or process
            // death.
            return InvoiceSendCardDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_MY_PIN, myPin)
                    putString(ARG_CUSTOMER_PIN, customerPin)
                    putString(ARG_CARD_TYPE, cardType)
                    putString(ARG_ORDER_ID, orderId)
                    putString(ARG_SID, sid)
                    putString(ARG_PREVIEW_URL, previewUrl)
                }
            }
        }
    }

    /**
     * This callback is a plain field, not an argument, so it is lost when the fragment is
     * recreated; a restored dialog sends the card without notifying the caller.
     */
    var onSendSuccess: (() -> Unit)? = null

    /**
     * A missing argument reads as an empty string, not null, so the request is still sent with
     * blank values.
     */
    private val myPin: String get() = arguments?.getString(ARG_MY_PIN) ?: ""
    private val customerPin: String get() = arguments?.getString(ARG_CUSTOMER_PIN) ?: ""
    private val cardType: String get() = arguments?.getString(ARG_CARD_TYPE) ?: ""
    private val orderId: String get() = arguments?.getString(ARG_ORDER_ID) ?: ""
    private val sid: String get() = arguments?.getString(ARG_SID) ?: ""
    private val previewUrl: String get() = arguments?.getString(ARG_PREVIEW_URL) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                InvoiceSendCardContent(
                    previewUrl = previewUrl,
                    onCancel = { dismissAllowingStateLoss() },
                    onSendCard = { onSendClicked() }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here rather than in onCreate because the dialog window only exists
        // once the dialog has been created.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onSendClicked() {
        LogUtils.d(TAG, "send card click, cardType=$cardType, orderId=$orderId")
        lifecycleScope.launch {
            val result = InvoiceRepo.commonSendCard(
                myUin = myPin,
                buyerUin = customerPin,
                cardType = cardType,
                id = orderId,
                sid = sid
            )
            // The send only counts as successful when result is exactly true; null or false keeps
            // the dialog open so the user can retry.
            result.onSuccess { data ->
                val success = data.result == true
                LogUtils.i(TAG, "commonSendCard result=$success, text=${data.text}")
                // 弹 toast 提示发送结果
                ToastUI.showToast(data.text)
                if (success) {
                    onSendSuccess?.invoke()
                    // The state-loss variant is used because the response can arrive after
                    // onSaveInstanceState, where a plain dismiss would throw.
                    dismissAllowingStateLoss()
                }
            }.onFailure { e ->
                LogUtils.e(TAG, "commonSendCard failed: ${e.message}")
                // The server's message is preferred when the failure is a NetException carrying
                // one; any other error falls back to the generic network text.
                val msg = (e as? NetException)?.serverMessage
                    ?: StringUtils.string(R.string.network_exception_when_request)
                ToastUI.showToast(msg)
            }
        }
    }
}
