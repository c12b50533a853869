/*
 * Shows a sent assisted after-sales card: the holder binds its layout, parses the message's JSON
 * into AssistedAfterSalesCardData and hands tplData to a Compose tree inside the layout's
 * composeView. AssistedAfterSalesCard builds the title, content, exchange items, info rows,
 * buttons and footer in that order, and adds each section only when its data passes a presence
 * check. Exchange items go through ExchangeCard, which calls ProductItem for the ordered SKU and
 * again for the new SKU. Two or more items become a horizontal pager with indicator dots, and a
 * single item is shown inline. The enterprise-customer flag is computed once per bind and passed
 * down to ProductItem, where it replaces the price text.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import dd.ddui.databinding.DdItemChatRightAssistedAfterSalesCardBinding
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.AssistedAfterSalesCardData
import jd.dd.network.tcp.protocol.bodybean.AssistedAfterSalesCardData.Btn
import jd.dd.network.tcp.protocol.bodybean.AssistedAfterSalesCardData.ExchangeItem
import jd.dd.network.tcp.protocol.bodybean.AssistedAfterSalesCardData.SkuInfo
import jd.dd.network.tcp.protocol.bodybean.AssistedAfterSalesCardData.TplData
import jd.dd.network.tcp.protocol.bodybean.assistedAfterSalesCardExampleData
import jd.dd.utils.allNotNullOrEmpty
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.R
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.widgets.richtext.RichTextView
import jd.dd.waiter.v3.compose.Container
import jd.dd.waiter.v3.compose.DDImage
import kotlinx.coroutines.launch

class RightAssistedAfterSalesCardHolder(
    context: Context,
    itemView: View,
    adapter: AbsChattingMessageAdapter,
    info: ChattingUserInfo,
) : BaseRightChatItemHolder(context, itemView, adapter, info) {

    /**
     * Re-created from contentView on every onBindViewHolder, so it is valid only after the first
     * bind.
     */
    private lateinit var binding: DdItemChatRightAssistedAfterSalesCardBinding

    override fun getLayoutId(): Int {
        return R.layout.dd_item_chat_right_assisted_after_sales_card
    }

    override fun isEnableEdit(): Boolean {
        return true
    }

    /**
     * The let block runs only when _data is non-null. A JSON error is logged and turned into null,
     * which the caller treats the same as a missing payload.
     */
    private fun parseTplData(chatMessage: TbChatMessages): AssistedAfterSalesCardData? {
        return try {
            chatMessage._data?.let { Gson().fromJson(it, AssistedAfterSalesCardData::class.java) }
        } catch (e: Exception) {
            LogUtils.e(TAG, "parseTplData failed ${e.message}")
            null
        }
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)

        // Binding again on each bind call means the composeView used below always belongs to the
        // current contentView.
        binding = DdItemChatRightAssistedAfterSalesCardBinding.bind(contentView)

        // Clears the content and returns when the payload is missing, cannot be parsed or has no
        // tplData.
        val assistedAfterSalesCard = parseTplData(item)
        val tpl = assistedAfterSalesCard?.tplData ?: run {
            // An empty setContent replaces any earlier composition, so a recycled view does not
            // keep showing the card of a previous message.
            binding.composeView.setContent {}
            return
        }

        // This is evaluated outside setContent, so the composable receives a plain Boolean
        // captured for this bind.
        val isEimCustomer = LogicUtils.isGneCustomer(item.app, chattingUserInfo.getmMyPin())

        binding.composeView.setContent {
            AssistedAfterSalesCard(tpl, isEimCustomer)
        }
    }
}

/**
 * Draws a hairline divider, then a row with a 12dp icon and a single-line, ellipsized rich-text
 * footer.
 */
@Composable
private fun AgreementRow(footerText: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 0.5dp divider is black at alpha 0x0F, which is about 6% opacity.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0x0F000000))
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DDImage(
                modifier = Modifier.size(12.dp),
                defaultResource = R.drawable.dd_by_order,
                contentDescription = null
            )

            // The factory runs only once per view instance. If footerText changes later, the update
            // block refreshes the shown text.
            AndroidView(
                factory = { context ->
                    RichTextView(context).apply {
                        setTextColor(android.graphics.Color.parseColor("#888B94"))
                        setCustomLinkColor(android.graphics.Color.parseColor("#0073FF"))
                        setShowLinkUnderline(false)

                        // The factory sets the first text and the update block sets it again on
                        // recomposition. Both turn a null footer into an empty string.
                        setHtml(footerText ?: "")

                        textSize = 11f
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        // Together with the link listener below, which only returns true, this
                        // keeps the footer display-only.
                        isEnabled = false

                        setOnLinkClickListener { _, _ -> true }
                    }
                },
                update = { view ->
                    view.setHtml(footerText ?: "")
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Builds the whole card from the template data. Every section checks its own data, so a null data
 * value gives only the white rounded background with its top padding.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AssistedAfterSalesCard(
    data: TplData?,
    isEimCustomer: Boolean = false
) {
    // Null entries are dropped before counting, so pager pages and their indexes map directly to
    // real items.
    val exchangeList = data?.list?.filterNotNull() ?: emptyList()
    // maxOf keeps the page count at least 1 for an empty list. The pager is shown only for two or
    // more items, so in practice the count equals the list size.
    val pagerState = rememberPagerState(pageCount = { maxOf(exchangeList.size, 1) })
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(top = 12.dp)
    ) {
        if (data?.title.isNotNullOrEmpty()) {
            Text(
                text = data?.title ?: "",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color(0xFF1A1A1A),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The content is shown as one ellipsized line using its toString() text.
        data?.content?.let {
            if (it.isNotEmpty()) {
                Text(
                    text = it.toString(),
                    modifier = Modifier
                        .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        if(exchangeList.isNotEmpty()) {
            Spacer(modifier = Modifier
                .height(12.dp))

            // Inside the isNotEmpty branch this means two or more items, which get the pager.
            // Exactly one item gets the inline Container.
            if (exchangeList.size != 1) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 12.dp, end = 4.dp),
                    pageSpacing = 8.dp,
                    pageSize =  object : PageSize {
                        // Leave part of the neighbouring page visible
                        override fun Density.calculateMainAxisPageSize(
                            availableSpace: Int,
                            pageSpacing: Int
                        ): Int {
                            // Subtracts a fixed 32dp, converted to pixels, from the available
                            // space, so each page is narrower than the pager and the next page
                            // stays partly visible. For example, 1000px at density 3 gives a page
                            // of 1000 - 96 = 904px.
                            return availableSpace - (12 + 4 + 8 + 8).dp.roundToPx()
                        }
                    },
                    verticalAlignment = Alignment.Top
                ) { page ->
                    ExchangeCard(
                        item = exchangeList.getOrNull(page),
                        data = data,
                        isEimCustomer
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 11.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Draws one dot per page. The current page's dot is 9dp wide and red, and the
                    // others are 6dp and grey.
                    repeat(pagerState.pageCount) { index ->
                        val selected = pagerState.currentPage == index
                        Box(
                            modifier = Modifier
                                .width(if (selected) 9.dp else 6.dp)
                                .height(3.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(if (selected) Color(0xFFFA2D19) else Color(0x33333333))
                                .clickable {
                                    // scrollToPage is a suspend function, so a click launches it
                                    // in the remembered scope. It jumps to the page without
                                    // animation.
                                    coroutineScope.launch {
                                        pagerState.scrollToPage(index)
                                    }
                                }
                        )

                        // Spacers go only between dots, so n dots get n - 1 gaps of 4dp.
                        if (index != pagerState.pageCount - 1) {
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                    }
                }
            } else {
                Container(modifier = Modifier
                    .padding(horizontal = 12.dp)) {
                    ExchangeCard(exchangeList.firstOrNull(), data, isEimCustomer)
                }
            }
        }

        if (allNotNullOrEmpty(data?.infoList)) {
            Spacer(modifier = Modifier
                .height(12.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Null entries are not skipped here: they become a row with an empty label and an
                // empty value.
                data?.infoList?.forEach { item ->
                    InfoRow(item?.title ?: "", item?.content ?: "")
                }
            }
        }

        if (allNotNullOrEmpty(data?.btns)) {
            ButtonsSection(data?.btns)
        }

        if (data?.footer.isNotNullOrEmpty()) {
            AgreementRow(data?.footer)
        }
    }
}

/**
 * Uses the example payload with isEimCustomer left at its default of false, so the preview shows
 * the real price text.
 */
@Composable
@Preview
fun AssistedAfterSalesCardPreview() {
    AssistedAfterSalesCard(assistedAfterSalesCardExampleData.tplData)
}

/**
 * Null buttons are dropped, and nothing is drawn when none remain. All buttons share the row
 * equally through weight(1f).
 */
@Composable
private fun ButtonsSection(list: List<Btn?>?) {
    val btns = list?.filterNotNull() ?: emptyList()
    if (btns.isEmpty()) return

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        btns.forEachIndexed { index, btn ->
            val isLast = index == btns.lastIndex
            // The last button is filled red and every earlier one is outlined with a 12dp spacer
            // after it. For three buttons this gives outline, gap, outline, gap, filled.
            if (isLast){
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color(0xFFFF0F23)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = btn.btnText ?: "",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFFC2C4CC),
                            shape = RoundedCornerShape(6.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = btn.btnText ?: "",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(horizontal = 12.dp)
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}

/**
 * Shows the ordered SKU with its order number and time header, then an optional title, then the
 * new SKU in the small style.
 */
@Composable
private fun ExchangeCard(
    item: ExchangeItem?,
    data: TplData?,
    isEimCustomer: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF7F8FC), RoundedCornerShape(4.dp))
            .padding(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 8.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The order id and time come from the top-level template, not from the item, so every page
        // of the pager shows the same header.
        ProductItem(true, data?.orderId ?: "", data?.orderTime ?: "", item?.orderSku, isEimCustomer = isEimCustomer)

        if (item?.title.isNotNullOrEmpty()) {
            Text(
                text = item?.title ?: "换新商品",
                color = Color(0xFF1A1A1A),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        if (item?.newSku.isNotNullOrEmpty()) {
            // The positional true is isSmall, which gives a 40dp image and no price line for the
            // new SKU.
            ProductItem(false, "", "", item?.newSku,true, isEimCustomer = isEimCustomer)
        }
    }
}

/**
 * The label has a fixed width of 48dp and one line. The value takes the remaining width and has no
 * maxLines limit, so long text wraps.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.width(48.dp),
            color = Color(0xFF888B94),
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = Color(0xFF1A1A1A),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * typeOrder adds the order header row above the product row. isSmall shrinks the image and hides
 * the price line.
 */
@Composable
private fun ProductItem(
    typeOrder: Boolean,
    orderNo: String,
    time: String,
    sku: SkuInfo?,
    isSmall: Boolean = false,
    isEimCustomer: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (typeOrder) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text =  if (orderNo.isEmpty()) "" else "订单号 $orderNo",
                    color = Color(0xFF888B94),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.weight(1f))
                
                Text(
                    text = time,
                    color = Color(0xFF888B94),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            DDImage(
                modifier = Modifier
                    .size(if (isSmall) 40.dp else 60.dp)
                    .clip(RoundedCornerShape(4.dp)),
                url = sku?.wareUrl,
                defaultResource = R.mipmap.dd_default_merchandise,
                contentDescription = null
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = sku?.wareName ?: "",
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Joins the non-empty description and a positive quantity with " | ". For example,
                // wareDesc "Red" and num 2 give "Red | 数量 2". A quantity of 0 or a missing
                // quantity is left out, and when both parts are absent the line is empty.
                val extra = listOfNotNull(
                    sku?.wareDesc?.takeIf { it.isNotEmpty() },
                    sku?.num?.takeIf { it.toInt() > 0 }?.let {
                        "数量 ${it.toInt()}"
                    }).joinToString(" | ")

                Text(
                    text = extra,
                    color = Color(0xFF888B94),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // The price line is shown only for full-size items. Enterprise customers see the
                // fixed label, and other customers see sku.price, or empty text when it is null.
                if (!isSmall) {
                    Text(
                        text = if (isEimCustomer) "企业专享价" else sku?.price ?: "",
                        color = Color(0xFF888B94),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

    }
}
