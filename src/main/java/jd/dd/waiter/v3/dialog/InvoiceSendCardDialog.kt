/*
 * Shows a preview image of an invoice card in a dialog and, after the user confirms, sends the
 * card through InvoiceRepo.commonSendCard. The caller's values go into the fragment's arguments
 * Bundle in newInstance and are read back by getter properties when the request is built. The
 * dialog's ComposeView hosts InvoiceSendCardContent, whose send button calls onSendClicked. That
 * method runs the request in lifecycleScope and shows the server's text or an error message as a
 * toast. When the server reports success, it invokes onSendSuccess and then dismisses the dialog.
 */
package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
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

    /**
     * Bundle keys shared by newInstance and the getters below, so a key has to change in both
     * places at once. TAG is also the log tag used in onSendClicked.
     */
    companion object {
        private const val ARG_MY_PIN = "myPin"
        private const val ARG_CUSTOMER_PIN = "customerPin"
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_SID = "sid"
        private const val ARG_PREVIEW_URL = "previewUrl"
        const val TAG = "InvoiceSendCardDialog"

        /**
         * Values are kept in arguments rather than fields, so Android restores them when it
         * recreates the fragment.
         */
        fun newInstance(
            myPin: String,
            customerPin: String,
            cardType: String,
            orderId: String,
            sid: String,
            previewUrl: String
        ): InvoiceSendCardDialog {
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
     * This callback is not stored in arguments, so a recreated instance starts with null until a
     * caller sets it again.
     */
    var onSendSuccess: (() -> Unit)? = null

    /**
     * Each getter reads the Bundle on every access. A missing key or null arguments yields an
     * empty string, so the request is still sent, with an empty value for that field.
     */
    private val myPin: String get() = arguments?.getString(ARG_MY_PIN) ?: ""
    private val customerPin: String get() = arguments?.getString(ARG_CUSTOMER_PIN) ?: ""
    private val cardType: String get() = arguments?.getString(ARG_CARD_TYPE) ?: ""
    private val orderId: String get() = arguments?.getString(ARG_ORDER_ID) ?: ""
    private val sid: String get() = arguments?.getString(ARG_SID) ?: ""
    private val previewUrl: String get() = arguments?.getString(ARG_PREVIEW_URL) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title bar, and theme 0 keeps the default dialog
        // theme.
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
                    onSend = { onSendClicked() }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the dialog window exists by then. The transparent
        // background lets the rounded white Column show its corners. MATCH_PARENT width, together
        // with the Column's 40dp outer padding, leaves a side margin.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onSendClicked() {
        LogUtils.d(TAG, "send card click, cardType=$cardType, orderId=$orderId")
        // lifecycleScope cancels the coroutine when the fragment is destroyed, so a late result
        // shows no toast and does not dismiss.
        lifecycleScope.launch {
            val result = InvoiceRepo.commonSendCard(
                myPin = myPin,
                customer = customerPin,
                cardType = cardType,
                orderId = orderId,
                sid = sid
            )
            // Success requires data.result to be exactly true; null data or a null result counts
            // as a failed send. The toast is shown in either case, with data?.text.
            result.onSuccess { data ->
                val success = data?.result == true
                LogUtils.i(TAG, "commonSendCard result=$success, text=${data?.text}")
                // 弹 toast 提示发送结果
                ToastUI.showToast(data?.text)
                if (success) {
                    // The callback runs before the dismiss, while the fragment is still attached.
                    onSendSuccess?.invoke()
                    dismissAllowingStateLoss()
                }
            }.onFailure { e ->
                LogUtils.e(TAG, "commonSendCard failed: ${e.message}")
                // A NetException's serverMessage is preferred. Any other exception, or a null
                // serverMessage, falls back to the generic network error string.
                val msg = (e as? NetException)?.serverMessage
                    ?: StringUtils.string(R.string.network_exception_when_request)
                ToastUI.showToast(msg)
            }
        }
    }
}

/**
 * Draws a Text as a button. Clip comes before background so the fill is rounded, and the border
 * reuses the same shape. The padding comes after clickable, so the whole padded area takes taps.
 * When disabled, the click handler is left out but the look does not change.
 */
@Composable
private fun DialogButton(
    text: String,
    background: Color,
    textColor: Color,
    bordered: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(6.dp)
    val clickableModifier = if (enabled) Modifier.clickable(onClick = onClick) else Modifier
    Text(
        text = text,
        modifier = modifier
            .clip(shape)
            .background(background)
            .then(if (bordered) Modifier.border(BorderStroke(1.dp, Color(0xFFEBEBEB)), shape) else Modifier)
            .then(clickableModifier)
            .padding(vertical = 8.dp),
        color = textColor,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Confirmation content for sending an invoice card: a title, a preview image and cancel/send buttons.
 *
 * @param previewUrl image url of the card preview.
 * @param onCancel   invoked by "取消".
 * @param onSend     invoked by "发送"; both buttons are disabled afterwards.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun InvoiceSendCardContent(
    previewUrl: String,
    onCancel: () -> Unit,
    onSend: () -> Unit
) {
    // Remembered across recompositions. Once it is set to true, both buttons stop taking taps,
    // which blocks a second send or a cancel while the request is running.
    var sending by remember { mutableStateOf(false) }
    // The 40dp padding is applied before clip and background, so it stays a transparent margin.
    // The 16dp and 14dp padding lies inside the white card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "发送发票卡片",
            color = Color(0xFF262626),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = "预览效果仅供参考",
            color = Color(0xFF8C8D91),
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp)
        )

        // aspectRatio sets height to width divided by 0.82. For example, a 200dp width gives about
        // 244dp of height. FillWidth scales the image to that width.
        GlideImage(
            model = previewUrl,
            contentDescription = "发票卡片预览",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .clip(RoundedCornerShape(8.dp))
                .aspectRatio(0.82f),
            contentScale = ContentScale.FillWidth
        )

        // Both buttons use weight(1f), so they split the width left after the 12dp gap equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            DialogButton(
                text = "取消",
                background = Color.White,
                textColor = Color(0xFF1A1A1A),
                bordered = true,
                modifier = Modifier.weight(1f),
                enabled = !sending,
                onClick = onCancel
            )
            DialogButton(
                text = "发送",
                background = Color(0xFF3C6EF0),
                textColor = Color.White,
                bordered = false,
                modifier = Modifier.weight(1f),
                enabled = !sending,
                onClick = { sending = true; onSend() }
            )
        }
    }
}

/**
 * A design-time preview with callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun InvoiceSendCardContentPreview() {
    InvoiceSendCardContent(previewUrl = "", onCancel = {}, onSend = {})
}
