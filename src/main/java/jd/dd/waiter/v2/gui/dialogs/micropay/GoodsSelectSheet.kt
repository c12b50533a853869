/*
 * Shows a bottom sheet listing an order's goods, so the user can start a small-amount payment for
 * one item or open that item's payment records. GoodsSelectSheet gets the pins, order id and ware
 * list in its argument Bundle through newInstance and reads them back through getters. It passes
 * them to GoodsSelectContent, which draws one GoodsItem per ware. Button taps come back up as
 * callbacks to onPayClick and onRecordClick, which open Flutter routes through JumpUtils. Window
 * position, transparency and dimming are set in onStart, once the dialog window exists.
 */
package jd.dd.waiter.v2.gui.dialogs.micropay

import jd.dd.waiter.R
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * 商品选择打款底部弹窗
 * 功能：展示商品列表，支持选择商品后进入打款流程，支持查看打款记录
 */
class GoodsSelectSheet : DialogFragment() {

    /**
     * TAG is used both as the fragment transaction tag in showDialog and as the log tag.
     */
    companion object {
        const val TAG = "GoodsSelectSheet"
        private const val ARG_MY_PIN = "myPin"
        private const val ARG_CUSTOMER_PIN = "customerPin"
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_WARES = "wares"

        /**
         * All inputs go into the arguments Bundle rather than fields, so the framework restores
         * them when it recreates the fragment. The wares must be an ArrayList because
         * putSerializable needs a Serializable value.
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
        /**
         * These values are compared against ware.microTransferShow. Only SHOW_NORMAL enables
         * payment. SHOW_HIDE, SHOW_DISABLED and any other value are all handled the same way: as
         * not supported.
         */
        const val SHOW_NORMAL = 1
        const val SHOW_DISABLED = 2
    }

    /**
     * Each getter re-reads the arguments on every access. Missing arguments or keys give an empty
     * string instead of null, so the jump calls always receive non-null strings.
     */
    private val myPin: String get() = arguments?.getString(ARG_MY_PIN).orEmpty()
    private val customerPin: String get() = arguments?.getString(ARG_CUSTOMER_PIN).orEmpty()
    private val orderId: String get() = arguments?.getString(ARG_ORDER_ID).orEmpty()
    /**
     * A missing or wrongly typed wares entry gives an empty list. The sheet then shows only its
     * header and an empty list area at full sheet height.
     */
    private val wares: List<PluginOrderListEntity.PluginOrderListWareEntity>
        get() = (arguments?.getSerializable(ARG_WARES) as? ArrayList<PluginOrderListEntity.PluginOrderListWareEntity>)
            ?: emptyList()

    /**
     * setStyle only takes effect if it is called before the dialog is built, which is why it runs
     * here in onCreate rather than later.
     */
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
            // The callbacks capture this fragment, so a tap dismisses or navigates from the
            // instance that is showing the content.
            setContent {
                GoodsSelectContent(
                    orderId = orderId,
                    wares = wares,
                    onClose = { dismissDialog() },
                    onPay = { ware -> onPayClick(ware) },
                    onRecord = { ware -> onRecordClick(ware) },
                )
            }
        }
    }

    // 关闭弹窗：优先用状态丢失安全方式
    internal fun dismissDialog() {
        // Closing uses the state-loss-tolerant dismiss, so it also works after the host has saved
        // its state. Any Exception thrown here is swallowed, so closing does not propagate errors
        // to the caller.
        try {
            dismissAllowingStateLoss()
        } catch (_: Exception) {
            // 忽略
        }
    }

    // 选择点击：按规则跳转 Flutter 打款流程
    internal fun onPayClick(ware: PluginOrderListEntity.PluginOrderListWareEntity) {
        // Disabled items still call onPay from their button, so this guard is where the reason is
        // shown. For example, microTransferShow = 2 with an empty notSupportMessage shows the
        // default text. A non-empty message is shown as given.
        if (ware.microTransferShow != SHOW_NORMAL) {
            // 非正常展示时 toast 提示
            val msg = ware.notSupportMessage.ifEmpty { "该商品暂不支持小额打款" }
            ToastUI.showToast(msg)
            return
        }
        LogUtils.i(TAG, "micro pay click, orderId=$orderId, skuId=${ware.skuId}")
        // The payment route gets the same positional arguments as the record route in
        // onRecordClick (empty string, order id, both pins, SKU). Only the route name differs.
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
        // There is no microTransferShow check here, because GoodsItem only shows the record button
        // for enabled items.
        LogUtils.i(TAG, "payment record click, orderId=$orderId, skuId=${ware.skuId}")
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
        // If the dialog or its window is null, all window styling is skipped and the sheet keeps
        // default dialog placement.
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
            // Writing the attributes back through the setter pushes the new dim amount and flag to
            // the window. A dimAmount of 0.6 darkens the content behind the sheet to 60 percent.
            window.attributes = window.attributes?.apply {
                // 背景灰色蒙层透明度约 0.6
                dimAmount = 0.6f
                // OR-ing the flag keeps every flag already set on the window.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    /**
     * 展示弹窗
     */
    fun showDialog(manager: FragmentManager) {
        try {
            show(manager, TAG)
        } catch (_: Exception) {
            // 忽略
        }
    }
}

/**
 * The sheet has a fixed height rather than sizing to its content. So even though the window uses
 * WRAP_CONTENT, the sheet always fills three quarters of the screen height.
 */
@Composable
fun GoodsSelectContent(
    orderId: String,
    wares: List<PluginOrderListEntity.PluginOrderListWareEntity>,
    onClose: () -> Unit,
    onPay: (PluginOrderListEntity.PluginOrderListWareEntity) -> Unit,
    onRecord: (PluginOrderListEntity.PluginOrderListWareEntity) -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Integer division happens before the conversion to dp. For example, a screen height of 800
    // gives 600dp, and 801 also gives 600dp (2403 / 4 = 600).
    val targetHeight = (screenHeight * 3 / 4).dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(Color(0xFFF7F7F7))
            .height(targetHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the close icon share one Box, so the title stays centered across the full
        // width whatever the icon's size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "选择商品",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF282A37),
                modifier = Modifier.align(Alignment.Center)
            )
            // Padding comes before size and clickable, so the tappable area is only the 16dp icon,
            // not the 13dp gap beside it.
            Image(
                painter = painterResource(R.drawable.ic_x_close_v2),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 13.dp)
                    .size(16.dp)
                    .clickable(onClick = onClose)
            )
        }
        // Inside the fixed-height Column the list takes the space below the header and scrolls
        // when the items overflow it. The bottom content padding keeps the last card off the sheet
        // edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            // Each row's lambdas close over that row's own ware, so a tap always reports the item
            // that was tapped.
            items(wares) { ware ->
                GoodsItem(
                    orderId = orderId,
                    ware = ware,
                    onPay = { onPay(ware) },
                    onRecord = { onRecord(ware) }
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GoodsItem(
    orderId: String,
    ware: PluginOrderListEntity.PluginOrderListWareEntity,
    onPay: () -> Unit,
    onRecord: () -> Unit
) {
    // This uses the same rule as onPayClick, with the literal 1 standing for SHOW_NORMAL. For
    // example, microTransferShow values of 0, 2 or 5 all render the disabled button.
    val isDisabled = ware.microTransferShow != 1
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the SKU at the left edge and the order number at the right edge of the
        // card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "SKU：${ware.skuId}",
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF1C1D1F)
            )
            Text(
                text = "订单号：$orderId",
                fontSize = 12.sp,
                color = Color(0xFF8C8D91)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Glide loads imgPath into an 80dp square. The grey background shows while the image
            // loads or when it fails to load.
            GlideImage(
                model = ware.imgPath,
                contentDescription = ware.name,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFFF0F0F0)),
                contentScale = ContentScale.Crop
            )
            // weight fills the width left beside the image. The minimum height of 80dp matches the
            // image, so SpaceBetween has room to spread the rows.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 80.dp)
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The name takes the remaining width, so the price column keeps its natural
                    // width. Long names are cut to two lines with an ellipsis.
                    Text(
                        text = ware.name,
                        fontSize = 14.sp,
                        color = Color(0xFF262626),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = ware.price,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF262626)
                        )
                        Text(
                            text = "共${ware.productNum}件",
                            fontSize = 10.sp,
                            color = Color(0xFF8C8C8C),
                            modifier = Modifier
                                .padding(top = 4.dp)
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Enabled items get two buttons, records and pay. Disabled items get one faded button
            // instead.
            if (!isDisabled) {
                OutlineButton(
                    text = "打款记录",
                    textColor = colorResource(R.color.CM_TEXT_1_v2),
                    borderColor = Color(0xFFD9D9D9),
                    pressedBorderColor = Color(0xFFEBEBEB),
                    backgroundColor = Color.White,
                    onClick = onRecord
                )
                Spacer(modifier = Modifier.width(12.dp))
                OutlineButton(
                    text = "小额打款",
                    textColor = Color(0xFF266BF6),
                    borderColor = Color(0xFF3768FA),
                    onClick = onPay
                )
            } else {
                // The faded button still calls onPay on purpose: the tap reaches the check in
                // onPayClick, which shows the not-supported toast instead of navigating.
                OutlineButton(
                    text = "不支持小额打款",
                    textColor = Color(0xFF266BF6),
                    borderColor = Color(0xFF3768FA),
                    alpha = 0.4f,
                    onClick = onPay
                )
            }
        }
    }
}

/**
 * Draws a bordered text button with no ripple. Pressing only swaps the border color, and alpha
 * fades the whole button, text included.
 */
@Composable
private fun OutlineButton(
    text: String,
    textColor: Color,
    borderColor: Color,
    alpha: Float = 1f,
    pressedBorderColor: Color = borderColor,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(4.dp)
    // remember keeps the same interaction source across recompositions, so the pressed state
    // collected from it is not lost.
    val interaction = remember { MutableInteractionSource() }
    val pressed = interaction.collectIsPressedAsState().value
    // When pressedBorderColor is left at its default, it equals borderColor, so the button shows
    // no visible change when pressed.
    val border = if (pressed) pressedBorderColor else borderColor
    // Modifier order matters here. Clipping before background and border keeps both inside the
    // rounded shape. wrapContentHeight after the fixed 29dp height centers the single text line
    // vertically. The final padding widens the button around its text.
    Text(
        text = text,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        color = textColor,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .height(29.dp)
            .alpha(alpha)
            .clip(shape)
            .background(backgroundColor, shape)
            .border(BorderStroke(1.dp, border), shape)
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(horizontal = 14.dp)
    )
}

/**
 * The preview shows one enabled item and one disabled item, so both button layouts can be checked
 * side by side.
 */
@Preview(showBackground = true)
@Composable
private fun GoodsSelectContentPreview() {
    GoodsSelectContent(
        orderId = "1231248310222",
        wares = listOf(
            PluginOrderListEntity.PluginOrderListWareEntity(
                "",
                productNum = 1,
                skuId = "1231248310222",
                name = "小米 MI Redmi Note12 5G 手机 120Hz OLED屏幕骁龙...",
                price = "9989.9",
                microTransferShow = 1
            ),
            PluginOrderListEntity.PluginOrderListWareEntity(
                "",
                productNum = 1,
                skuId = "1231248310222",
                name = "小米 MI Redmi Note12 5G 手机 120Hz OLED屏幕骁龙...",
                price = "9989.9",
                microTransferShow = 2,
                notSupportMessage = "该商品暂不支持小额打款"
            )
        ),
        onClose = {},
        onPay = {},
        onRecord = {}
    )
}
