package jd.dd.waiter.v2.gui.dialogs.micropay

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jd.dd.waiter.util.JumpUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListEntity
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 商品选择打款底部弹窗
 * 功能：展示商品列表，支持选择商品后进入打款流程，支持查看打款记录
 */
class GoodsSelectSheet : DialogFragment() {

    companion object {
        const val TAG = "GoodsSelectSheet"
        private const val ARG_MY_PIN = "myPin"
        private const val ARG_CUSTOMER_PIN = "customerPin"
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_WARES = "wares"

        /**
         * Use this factory rather than the constructor, because the system recreates the fragment
         * with only its arguments bundle.
         */
        fun newInstance(
            myPin: String,
            customerPin: String,
            orderId: String,
            wares: ArrayList<PluginOrderListEntity.PluginOrderListWareEntity>,
        ): GoodsSelectSheet {
            return GoodsSelectSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_MY_PIN, myPin)
                    putString(ARG_CUSTOMER_PIN, customerPin)
                    putString(ARG_ORDER_ID, orderId)
                    putSerializable(ARG_WARES, wares)
                }
            }
        }

        // 商品小额打款展示类型
        const val SHOW_HIDE = 0
        const val SHOW_NORMAL = 1
        const val SHOW_DISABLED = 2
    }

    /**
     * Arguments are read on every access, so these values survive fragment recreation; a missing
     * key becomes an empty string.
     */
    private val myPin: String get() = arguments?.getString(ARG_MY_PIN).orEmpty()
    private val customerPin: String get() = arguments?.getString(ARG_CUSTOMER_PIN).orEmpty()
    private val orderId: String get() = arguments?.getString(ARG_ORDER_ID).orEmpty()
    /**
     * Wares travel as a Serializable ArrayList in the arguments; a missing or differently typed
     * value yields an empty list instead of a crash.
     */
    private val wares: List<PluginOrderListEntity.PluginOrderListWareEntity>
        get() = (arguments?.getSerializable(ARG_WARES) as? ArrayList<PluginOrderListEntity.PluginOrderListWareEntity>)
            ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131886334)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 使用 ComposeView 承载 Compose UI（底部弹层 + 灰色蒙层）
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsSelectContent(
                    orderId = orderId,
                    wares = wares,
                    onDismiss = { dismissDialog() },
                    onPayClick = { ware -> onPayClick(ware) },
                    onRecordClick = { ware -> onRecordClick(ware) },
                )
            }
        }
    }

    // 关闭弹窗：优先用状态丢失安全方式
    internal fun dismissDialog() {
        // State-loss dismissal lets this run after onSaveInstanceState, and any exception, such as
        // from a detached fragment, is swallowed.
        try {
            dismissAllowingStateLoss()
        } catch (_: Exception) {
            // 忽略
        }
    }

    // 选择点击：按规则跳转 Flutter 打款流程
    internal fun onPayClick(ware: PluginOrderListEntity.PluginOrderListWareEntity) {
        // Only SHOW_NORMAL wares open the payment flow; SHOW_HIDE and SHOW_DISABLED both stop here
        // with a toast and no navigation.
        if (ware.microTransferShow != SHOW_NORMAL) {
            // 非正常展示时 toast 提示
            val msg = ware.notSupportMessage.ifEmpty { "该商品暂不支持小额打款" }
            ToastUI.showToast(msg)
            return
        }
        LogUtils.i(TAG, "micro pay click, orderId=$orderId, skuId=${ware.skuId}")
        JumpUtils.openFlutter(
            context,
            "afsPayment",
            "",
            orderId,
            myPin,
            customerPin,
            ware.skuId,
        )
    }

    // 查看记录：跳转 Flutter 打款记录页
    internal fun onRecordClick(ware: PluginOrderListEntity.PluginOrderListWareEntity) {
        LogUtils.i(TAG, "payment record click, orderId=$orderId, skuId=${ware.skuId}")
        // Same arguments as the payment jump, but no SHOW_NORMAL check, so records open for every
        // ware.
        JumpUtils.openFlutter(
            context,
            "afsPaymentList",
            "",
            orderId,
            myPin,
            customerPin,
            ware.skuId,
        )
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart because the dialog window exists only after the dialog is
        // created; a null dialog skips them.
        dialog?.window?.let { window ->
            // 底部弹窗定位 + 动画 + 灰色蒙层背景
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(2131886346)
            // 透明背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // 宽度全屏，高度根据内容自适应
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // The attributes are assigned back because editing the returned copy alone does not
            // update the window; FLAG_DIM_BEHIND is needed for dimAmount to take effect.
            window.attributes = window.attributes?.apply {
                // 背景灰色蒙层透明度约 0.6
                dimAmount = 0.6f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    /**
     * 展示弹窗
     */
    fun showDialog(manager: FragmentManager) {
        // Exceptions from show, for example after the host saved its state, are swallowed, so the
        // sheet then simply does not appear.
        try {
            show(manager, TAG)
        } catch (_: Exception) {
            // 忽略
        }
    }
}
