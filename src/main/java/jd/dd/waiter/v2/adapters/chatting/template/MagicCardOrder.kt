/*
 * Shows a chat card listing orders in a vertical RecyclerView, capped at a maximum row count and
 * followed by a "show more" row when more orders exist than the cap. fillView casts the card
 * payload to a list of OrderData and builds an Adapter with the cap and a callback. Tapping the
 * extra row runs the callback: showMore puts the full list into a Bundle and sends it as a click
 * message through the inherited adapter's chat click handler. Each order row picks a single-goods
 * or multi-goods layout from its style, then places its three info lines either in a right-hand
 * column or under the title.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.utils.StringUtils
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ChatUIUtils

/**
 * Card view for order lists; the layout from getLayoutId must contain
 * magic_card_order_recycler_view, which fillView looks up on every fill.
 */
class MagicCardOrder : MagicCardBaseView {
    /**
     * Stays null until fillView runs, so every use goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    /**
     * The one- and two-argument constructors both delegate here, passing null attrs and 0 as the
     * style attribute where not given.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_magic_card_order

    @Suppress("UNCHECKED_CAST")
    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            // cardData must be a java.util.ArrayList; any other type throws ClassCastException,
            // which the catch below logs, leaving the card unfilled.
            val orderDataList = CollectionUtils.asListOfType(
                cardData as java.util.ArrayList<*>,
                MagicCardData.OrderData::class.java
            )
            recyclerView = findViewById(R.id.magic_card_order_recycler_view)
            recyclerView?.apply {
                val layoutManager = LinearLayoutManager(context)
                setLayoutManager(layoutManager)

                // A positive showMoreStrategy sets the cap; zero or a negative value falls back to
                // 4. For example, 3 gives a cap of 3, and 0 gives 4.
                val maxShowSize = (magicData.showMoreStrategy.takeIf { it > 0 }) ?: 4
                
                setAdapter(
                    Adapter(
                        context,
                        orderDataList,
                        maxShowSize,
                    ) {
                        // Copies into a new ArrayList because showMore stores the list with
                        // putSerializable, so it needs a Serializable type.
                        showMore(ArrayList(orderDataList))
                    }
                )
            }

            // Adds 12dp spacing between the order rows.
            recyclerView?.let { recycler ->
                recycler.addItemDecoration(
                    SpaceItemDecoration(DisplayUtils.dp2px(12f))
                )
            }
        } catch (e: Exception) {
            // Only the exception message is logged; whatever views were already set up stay as
            // they are.
            LogUtils.e("MagicCard", e.message)
        }
    }

    /**
     * Packs the complete order list, including the rows hidden by the cap, under
     * "bundle_key_order_data", then asks the chat click handler to build a message with code 15,
     * this card's message and the show-more tag.
     */
    private fun showMore(orderList: ArrayList<MagicCardData.OrderData>?) {
        val bundle = Bundle()
        bundle.putSerializable(
            "bundle_key_order_data",
            orderList
        )
        val chatClickHandler: AbstractChatClickHandler? = adapter.chatClickHandler
        val message: Message? = chatClickHandler?.obtain(
            15,
            this.message,
            "CLICK_MAGIC_CARD_ORDER_SHOW_MORE",
            bundle
        )
        // No message is sent when the inherited adapter has no chat click handler or obtain
        // returns null, so the tap is silently ignored.
        if (message != null) {
            sendClickMessage(message)
        }
    }

    /*
    Multi
     */
    private class OrderGoodsAdapter(
        private val imageOption: RequestOptions
    ) : RecyclerView.Adapter<OrderGoodsHolder>() {

        /**
         * Owned copy of the goods for one multi-goods strip; setItems replaces it wholesale.
         */
        private val mItems: MutableList<MagicCardData.OrderGoodsData> = mutableListOf()

        /**
         * Clears first so a rebind never keeps goods from the previous order, then copies in the
         * new ones; an empty list leaves the strip with no cells.
         */
        fun setItems(items: List<MagicCardData.OrderGoodsData>) {
            mItems.clear()
            if (items.isNotEmpty()) {
                mItems.addAll(items)
            }
            // Full refresh, since the whole contents are replaced at once.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderGoodsHolder {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_magic_card_order_images, parent, false)
            return OrderGoodsHolder(view, imageOption)
        }

        override fun getItemCount(): Int {
            return mItems.size
        }

        override fun onBindViewHolder(holder: OrderGoodsHolder, position: Int) {
            val item = mItems[position]
            holder.bind(item)
        }
    }

    private class OrderGoodsHolder(
        itemView: View,
        private val imageOption: RequestOptions
    ) : RecyclerView.ViewHolder(itemView) {
        private val img = itemView.findViewById<ImageView>(R.id.magic_card_order_item_img)
        private val label = itemView.findViewById<TextView>(R.id.magic_card_order_goods_item_label)
        fun bind(item: MagicCardData.OrderGoodsData) {

            // The caption under the picture is optional; a null or empty label hides it.
            if (TextUtils.isEmpty(item.label)) {
                // 图片下沿文案，可省略
                ViewUtils.setViewVisible(label, false)
            } else {
                ViewUtils.setViewVisible(label, true)
                ViewUtils.setText(label, item.label)
            }

            // The URL is passed through ChatUIUtils.fixImageUrl before loading, using the request
            // options shared by the outer Adapter.
            ImageLoader.getInstance().loadUrl(img, ChatUIUtils.fixImageUrl(item.imageUrl), imageOption)
        }
    }

    /*
    Adapter
     */
    class Adapter(
        private val context: Context,
        private val orderDataList: List<MagicCardData.OrderData>,
        private val maxShowSize: Int,
        private val doShowMore: (() -> Unit)?,
    ) : RecyclerView.Adapter<Adapter.BaseViewHolder>() {

        /**
         * Number of order rows actually shown. For example, 6 orders with a cap of 4 gives 4, and
         * 3 orders with a cap of 4 gives 3.
         */
        private fun getDisplayCount(): Int {
            return minOf(orderDataList.size, maxShowSize)
        }

        private fun showSeeMore(): Boolean {
            // Strictly greater, so with exactly 4 orders and a cap of 4 no "show more" row
            // appears.
            return orderDataList.size > maxShowSize
        }

        private fun isShowMore(position: Int): Boolean {
            // Only the one extra position right after the shown orders can qualify. With 6 orders
            // and a cap of 4, position 4 is the "show more" row.
            return position >= getDisplayCount() && showSeeMore()
        }

        override fun getItemCount(): Int {
            // Shown orders plus one for the "show more" row when it is needed. For example, 6
            // orders with a cap of 4 gives 5 items.
            return getDisplayCount() + if (showSeeMore()) 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            return if (isShowMore(position)) Companion.VIEW_TYPE_SHOW_MORE else Companion.VIEW_TYPE_NORMAL
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any view type other than normal gets the show-more layout and holder.
            return when (viewType) {
                Companion.VIEW_TYPE_NORMAL -> {
                    val view =
                        inflater.inflate(R.layout.adapter_magic_card_order_custom, parent, false)
                    NormalViewHolder(view)
                }
                else -> {
                    val view =
                        inflater.inflate(R.layout.adapter_magic_card_order_show_more, parent, false)
                    ShowMoreViewHolder(view)
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (getItemViewType(position)) {
                // Safe to index, because normal positions are always below getDisplayCount, which
                // never exceeds the list size.
                Companion.VIEW_TYPE_NORMAL -> holder.bind(orderDataList[position])
                // The cast holds because onCreateViewHolder creates a ShowMoreViewHolder for this
                // view type. The no-argument bind is used because this row has no order data.
                Companion.VIEW_TYPE_SHOW_MORE -> (holder as ShowMoreViewHolder).bind()
            }
        }

        companion object {
            private const val VIEW_TYPE_NORMAL = 0
            private const val VIEW_TYPE_SHOW_MORE = 1
            /**
             * One shared options instance for every Adapter, used by both the single-goods image
             * and each multi-goods cell.
             */
            val imageOption: RequestOptions = RequestOptions()
                .setWidth(R.drawable.common_cardview_default)
                .setHeight(R.drawable.common_cardview_default)
                .setPriority(DisplayUtils.dp2px(4f))
        }

        abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Abstract so that onBindViewHolder can bind order rows through the base type.
             */
            abstract fun bind(data: MagicCardData.OrderData)
        }

        /**
         * Declared inner so that fillMultipleGoods can reach the outer Adapter's context.
         */
        inner class NormalViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val title: TextView = itemView.findViewById(R.id.magic_card_order_title_tv)
            private val subtitle: TextView =
                itemView.findViewById(R.id.magic_card_order_subtitle_tv)

            private val singleGoodsLayout: View =
                itemView.findViewById(R.id.magic_card_order_single_goods_layout)
            private val multiGoodsLayout: RecyclerView =
                itemView.findViewById(R.id.magic_card_order_multi_goods_layout)

            private val singleGoodsImg: ImageView =
                itemView.findViewById(R.id.magic_card_order_single_goods_img)
            private val singleGoodsImgLabel: TextView =
                itemView.findViewById(R.id.magic_card_order_goods_item_label)
            private val singleGoodsName: TextView =
                itemView.findViewById(R.id.magic_card_order_single_goods_name)
            private val rightLine: LinearLayout =
                itemView.findViewById(R.id.magic_card_order_right_line)
            private val rightLine1: TextView =
                itemView.findViewById(R.id.magic_card_order_right_line_1)
            private val rightLine2: TextView =
                itemView.findViewById(R.id.magic_card_order_right_line_2)
            private val rightLine3: TextView =
                itemView.findViewById(R.id.magic_card_order_right_line_3)
            private val orderInfo: TextView =
                itemView.findViewById(R.id.magic_card_order_price)
            private val status: TextView =
                itemView.findViewById(R.id.magic_card_order_status)
            private val purchase: TextView =
                itemView.findViewById(R.id.magic_card_order_purchase)

            /**
             * Title and subtitle are hidden when empty. The style must equal "multiple" exactly to
             * get the multi-goods strip; any other value, null included, takes the single-goods
             * path.
             */
            private fun fillItem(item: MagicCardData.OrderData) {
                ViewUtils.setText(title, item.title)
                ViewUtils.setViewVisible(title, !TextUtils.isEmpty(item.title))

                ViewUtils.setText(subtitle, item.subTitle)
                ViewUtils.setViewVisible(subtitle, !TextUtils.isEmpty(item.subTitle))

                if (TextUtils.equals(MagicCardOrder.GOODS_STYLE_MULTIPLE, item.style)) {
                    // Multiple
                    fillMultipleGoods(item)
                    showRightLineParentRight(item)
                } else {
                    // Single
                    fillSingleGoods(item)
                    // Only the single style with rightUnderTitle equal to 1 puts the info under
                    // the title; all other cases use the right-hand column.
                    if (item.rightUnderTitle == 1) {
                        showRightLineUnderTitle(item)
                    } else {
                        showRightLineParentRight(item)
                    }
                }
            }

            // Multiple
            private fun fillMultipleGoods(item: MagicCardData.OrderData) {
                singleGoodsLayout.visibility = View.GONE
                multiGoodsLayout.visibility = View.VISIBLE
                // The goods strip scrolls horizontally.
                multiGoodsLayout.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                val rvSpace: Int = DisplayUtils.dp2px(context, 8f)
                // Holders are recycled, so without this check each rebind would stack another 8dp
                // spacing decoration onto the same strip.
                if (multiGoodsLayout.itemDecorationCount == 0) {
                    multiGoodsLayout.addItemDecoration(
                        SpaceItemDecoration().apply {
                            setSpaceWidth(rvSpace)
                        }
                    )
                }

                // A fresh adapter on every bind, so a recycled holder never shows the previous
                // order's goods.
                val adapter: OrderGoodsAdapter = OrderGoodsAdapter(imageOption)
                multiGoodsLayout.adapter = adapter
                adapter.setItems(item.items)
            }

            // Single
            private fun fillSingleGoods(item: MagicCardData.OrderData) {
                singleGoodsLayout.visibility = View.VISIBLE
                multiGoodsLayout.visibility = View.GONE

                // With no goods, the name is cleared, the caption hidden and a fixed drawable
                // resource shown. Otherwise only the first goods item is displayed.
                if (CollectionUtils.isListEmpty(item.items)) {
                    singleGoodsName.text = ""
                    ViewUtils.setViewVisible(singleGoodsImgLabel, false)
                    ImageLoader.getInstance().displayImage(singleGoodsImg, 2131232589)
                } else {
                    val goodsItem: MagicCardData.OrderGoodsData = item.items[0]
                    ImageLoader.getInstance().loadUrl(
                        singleGoodsImg, ChatUIUtils.fixImageUrl(goodsItem.imageUrl), imageOption
                    )
                    ViewUtils.setText(singleGoodsName, goodsItem.desc)
                    ViewUtils.setViewVisible(singleGoodsName, !TextUtils.isEmpty(goodsItem.desc))

                    ViewUtils.setText(singleGoodsImgLabel, goodsItem.label)
                    ViewUtils.setViewVisible(singleGoodsImgLabel, !TextUtils.isEmpty(goodsItem.label))
                }
            }
            
            private fun showRightLineParentRight(item: MagicCardData.OrderData) {
                // Allows two name lines and hides the under-title views, because the info moves to
                // the right-hand column. The multi-goods path also comes here, but there the name
                // view is hidden along with the single layout.
                singleGoodsName.maxLines = 2
                ViewUtils.setViewVisible(orderInfo, false)
                ViewUtils.setViewVisible(status, false)
                ViewUtils.setViewVisible(purchase, false)
                ViewUtils.setViewVisible(rightLine, true)

                // rightLine1 is formatted with DDTextUtils.addRmbCharacter, with 10 as the second
                // argument. Its visibility below is decided by the raw field, not by the formatted
                // text.
                ViewUtils.setText(
                    rightLine1,
                    DDTextUtils.addRmbCharacter(item.rightLine1, 10)
                )
                ViewUtils.setViewVisible(rightLine1, !TextUtils.isEmpty(item.rightLine1))

                ViewUtils.setText(rightLine2, item.rightLine2)
                ViewUtils.setViewVisible(rightLine2, !TextUtils.isEmpty(item.rightLine2))

                ViewUtils.setText(rightLine3, item.rightLine3)
                ViewUtils.setViewVisible(rightLine3, !TextUtils.isEmpty(item.rightLine3))
            }

            private fun showRightLineUnderTitle(item: MagicCardData.OrderData)  {
                // The name is limited to one line because the info now sits under the title and
                // the right-hand column is hidden.
                singleGoodsName.maxLines = 1
                ViewUtils.setViewVisible(rightLine1, false)
                ViewUtils.setViewVisible(rightLine2, false)
                ViewUtils.setViewVisible(rightLine3, false)
                ViewUtils.setViewVisible(rightLine, false)

                val line1: String = StringUtils.getNonNullString(item.rightLine1)
                val line2: String = StringUtils.getNonNullString(item.rightLine2)
                // Both values are passed through getNonNullString and joined with " | ". For
                // example, "20" and "2 items" give "20 | 2 items".
                val orderInfoStr = "$line1 | $line2"
                ViewUtils.setText(orderInfo, orderInfoStr)
                // Shown even when both fields are empty, unlike the other info views.
                ViewUtils.setViewVisible(orderInfo, true)

                ViewUtils.setText(status, item.rightLine3)
                ViewUtils.setViewVisible(status, !TextUtils.isEmpty(item.rightLine3))
                // The button is shown only when both btn and its text are non-null; an empty
                // string still shows it.
                if (item.btn?.btnText != null) {
                    ViewUtils.setText(purchase, item.btn.btnText)// if btnText == null, not show.
                    ViewUtils.setViewVisible(purchase, true)
                } else {
                    ViewUtils.setViewVisible(purchase, false)
                }
            }

            override fun bind(data: MagicCardData.OrderData) {
                // An exception is logged instead of failing the list, but the recycled holder may
                // keep views from the order it showed before.
                try {
                    fillItem(data)
                } catch (e: Exception) {
                    LogUtils.e("MagicCardImage", "NormalViewHolder bind error", e)
                }
            }
        }

        inner class ShowMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val showMore: TextView = itemView.findViewById(R.id.magic_card_show_more_btn)
            /**
             * A null doShowMore makes the click a no-op.
             */
            fun bind() {
                showMore.setOnClickListener {
                    doShowMore?.invoke()
                }
            }

            /**
             * Kept empty to satisfy BaseViewHolder; onBindViewHolder calls the no-argument bind
             * instead.
             */
            override fun bind(data: MagicCardData.OrderData) {
            }
        }
    }


    /**
     * Order style values sent in OrderData.style; fillItem only compares against
     * GOODS_STYLE_MULTIPLE.
     */
    companion object {
        /*
        小图 多图 风格
         */
        const val GOODS_STYLE_MULTIPLE = "multiple"
        
        /*
        大图 单图 风格，3个信息位置位于右侧
        利用rightLine字段信息
         */
        const val GOODS_STYLE_SINGLE = "single"
    }
}
