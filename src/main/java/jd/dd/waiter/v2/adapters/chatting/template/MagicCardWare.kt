/*
 * Renders a chat card that lists ware items in a vertical RecyclerView, showing at most a limited
 * number of rows followed by a "show more" row when more items exist. fillView hands the card's
 * items, the customer app id, the own pin, the row limit and the dialog title to the nested
 * Adapter, which binds each row and builds its image and text labels. Clicks flow back the other
 * way: the adapter tags the clicked view with the row's button data or the full item list and
 * calls a listener set up in the init block. That listener packs the tag into a Bundle and sends
 * it as a click message through the chat click handler. fillView reads the current message's app
 * pin and own pin, so those must be available when it runs.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.adapters.chatting.handler.MagicCardButtonsClickEvent
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 商品列表卡片
 */
class MagicCardWare(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
    : MagicCardBaseView(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Used when the card data gives no positive showMoreStrategy; with it, two items are shown
         * before the show-more row.
         */
        const val DEFAULT_ITEM_LIMIT = 2 // 默认显示商品个数
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Property initializers run in declaration order before the init block, so this list view and
     * the adapter that holds it both exist when init wires them up.
     */
    private val wareListView: RecyclerView = findViewById(R.id.rv)
    private val wareListAdapter = Adapter(wareListView)

    override fun getLayoutId(): Int = R.layout.view_magic_card_ware

    init {
        wareListView.layoutManager = LinearLayoutManager(context)
        // This is the only decoration added here, so it sits at index 0, where the adapter later
        // looks it up to set the last-position offset.
        wareListView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(context, 12F)))
        wareListView.adapter = wareListAdapter

        wareListAdapter.setBtnClickListener(View.OnClickListener { btnView ->
            if (btnView?.tag !is MagicCardData.BtnData) {
                return@OnClickListener
            }
            // Button clicks are dropped when the customer app, taken from the message's app pin,
            // is a purchase type.
            if (LogicUtils.isPurchaseType(CommonUtil.getAppFromAppPin(message.app_pin))) {
                return@OnClickListener
            }
            val data = btnView.tag as MagicCardData.BtnData
            val bundle = Bundle().apply {
                putSerializable("bundle_key_button_data", data)
                putInt("bundle_key_button_click_from",
                    MagicCardButtonsClickEvent.FromModule.FROM_WARE.from)
            }
            // With no chatClickHandler the safe call yields null and the click is dropped without
            // sending anything.
            val msg = adapter.chatClickHandler?.obtain(
                    14,
                    message, "MAGIC_CARD_WARE_BUTTON", bundle)
            msg?.let { sendClickMessage(it) }
        })
        wareListAdapter.setMoreClickListener(View.OnClickListener { moreView ->
            val data = mutableListOf<MagicCardData.WareItemData>()
            // The tag is the adapter's full item list set in bindShowMore, so the dialog gets
            // every item, including those beyond the limit; a missing tag yields an empty list.
            if (moreView.tag is List<*>) {
                data.addAll(moreView.tag as ArrayList<MagicCardData.WareItemData>)
            }
            val bundle = Bundle().apply {
                putSerializable("bundle_key_ware_data", ArrayList(data))
                // A null moreDialogTitle falls back to a fixed default title.
                putString("bundle_key_show_more_title",
                    wareListAdapter.moreDialogTitle ?: "查看更多")
            }
            val msg = adapter.chatClickHandler?.obtain(
                    15,
                    message, "MAGIC_CARD_WARE_SHOW_MORE", bundle)
            msg?.let { sendClickMessage(it) }
        })
    }

    /**
     * Any failure, such as cardData not being a WareData, is caught and logged, leaving the list
     * as it was last bound.
     */
    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            val wareData = cardData as MagicCardData.WareData
            val customerAppId = CommonUtil.getAppFromAppPin(message.app_pin)
            wareListAdapter.customerAppId = customerAppId
            wareListAdapter.myPin = message.mypin

            // Example: showMoreStrategy 3 sets limit 3; 0 or a negative value falls back to 2.
            if (magicData.showMoreStrategy > 0) {
                wareListAdapter.limit = magicData.showMoreStrategy
            } else {
                wareListAdapter.limit = DEFAULT_ITEM_LIMIT
            }
            wareListAdapter.moreDialogTitle = magicData.moreDialogTitle
            // Called last so the rebinding it triggers sees the new app id, pin, limit and title.
            wareListAdapter.setDataNotifyUI(wareData.items)
        } catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }

    /**
     * 卡片中ware项ItemView
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.magic_card_ware_img)
        val imgLabel: TextView = view.findViewById(R.id.magic_card_ware_img_label)
        val title: TextView = view.findViewById(R.id.magic_card_ware_title)
        val labels: LinearLayout = view.findViewById(R.id.magic_card_ware_label_container)
        val subtitle: TextView = view.findViewById(R.id.magic_card_ware_subtitle)
        val price: TextView = view.findViewById(R.id.magic_card_ware_price)
        val btn: TextView = view.findViewById(R.id.magic_card_ware_btn)
    }

    /**
     * 查看更多
     */
    private class ShowMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shows mItems capped at limit rows; when more items exist, one extra row of type
     * VIEW_TYPE_SHOW_MORE sits at position limit. The recyclerView reference is kept only to reach
     * its first item decoration.
     */
    class Adapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val imageOptions = RequestOptions()
                .setWidth(R.drawable.ic_magic_card_ware_img)
                .setPriority(DisplayUtils.dp2px(4F))
                .setHeight(R.drawable.ic_magic_card_ware_img)

        companion object {
            const val VIEW_TYPE_CONTENT = 1
            const val VIEW_TYPE_SHOW_MORE = 2
        }

        /**
         * Owned copy of the items, replaced whole by setDataNotifyUI and never trimmed to limit,
         * so the show-more row can pass all of them.
         */
        private val mItems = mutableListOf<MagicCardData.WareItemData>()

        // 用于判断是否GNE客户
        var customerAppId: String? = null
        /**
         * Together with customerAppId decides in bindContent whether the price is replaced by the
         * enterprise-price text.
         */
        var myPin: String? = null

        // 限制展示个数
        var limit: Int = DEFAULT_ITEM_LIMIT

        /**
         * Read by the show-more click listener; null there means the default title.
         */
        var moreDialogTitle: String? = null

        private var btnClickListener: View.OnClickListener? = null
        private var moreClickListener: View.OnClickListener? = null

        fun setBtnClickListener(listener: View.OnClickListener) {
            btnClickListener = listener
        }

        fun setMoreClickListener(listener: View.OnClickListener) {
            moreClickListener = listener
        }

        /**
         * Clears first so an empty list leaves no stale rows from an earlier card on a reused
         * view.
         */
        fun setDataNotifyUI(items: List<MagicCardData.WareItemData>) {
            mItems.clear()
            if (CollectionUtils.isListNotEmpty(items)) {
                mItems.addAll(items)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // Example: limit 2 with 5 items gives 3 rows (two items plus show-more); with 2 items
            // it gives 2 rows and no show-more row. A limit of 0 or less shows all items.
            if (limit > 0 && mItems.size > limit) {
                // Updating the decoration on each count keeps its last-position offset in step
                // with whether a show-more row trails the list.
                setLastItemDecorationOffset(1)
                return limit + 1
            }
            setLastItemDecorationOffset(0)
            return mItems.size
        }

        override fun getItemViewType(position: Int): Int {
            // Position limit only occurs when getItemCount added the extra row; otherwise every
            // position is below size, which is at most limit.
            if (limit > 0 && position == limit) {
                return VIEW_TYPE_SHOW_MORE
            }
            return VIEW_TYPE_CONTENT
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_CONTENT -> {
                    // Content positions are below limit, so they always index real items in
                    // mItems.
                    bindContent(holder as Holder, position)
                }
                VIEW_TYPE_SHOW_MORE -> {
                    bindShowMore(holder, position)
                }
            }
        }

        /**
         * Each view is set in both branches, shown or hidden, because holders are recycled between
         * rows. A thrown exception, such as Color.parseColor rejecting a malformed color string,
         * is logged and leaves the remaining views of that row unbound.
         */
        private fun bindContent(holder: Holder, position: Int) {
            try {
                val ware = mItems[position]
                ImageLoader.getInstance().displayImage(holder.img, ware.wareImgUrl, imageOptions)
                val imgLabel = ware.wareImgLabel
                if (imgLabel.isNotNullOrEmpty()) {
                    ViewUtils.setText(holder.imgLabel, imgLabel!!)
                    ViewUtils.setViewVisible(holder.imgLabel, true)
                } else {
                    ViewUtils.setViewVisible(holder.imgLabel, false)
                }
                ViewUtils.setText(holder.title, ware.wareName ?: "")
                if (ware.isShowPrice) {
                    ViewUtils.setViewVisible(holder.price, true)
                    // Enterprise customers see a fixed enterprise-price text instead of the
                    // amount; others get the formatted price at size 14.
                    ViewUtils.setText(holder.price,
                        if (LogicUtils.isGneCustomer(customerAppId, myPin)) {
                            "企业专享价"
                        } else {
                            DDTextUtils.getPriceText(ware.price, 14)
                        })

                    val defPriceTextColor = Color.parseColor("#FF0F23")
                    // An empty or null color from the item uses the default red.
                    val priceColor = if (!TextUtils.isEmpty(ware.priceTextColor)) {
                        Color.parseColor(ware.priceTextColor)
                    } else {
                        defPriceTextColor
                    }
                    ViewUtils.setTextColor(holder.price, priceColor)
                } else {
                    ViewUtils.setViewVisible(holder.price, false)
                }

                // Hidden first so a recycled row from an item that had a button does not keep
                // showing it.
                ViewUtils.setViewVisible(holder.btn, false)
                if (ware.btn != null) {
                    ViewUtils.setViewVisible(holder.btn, true)
                    ViewUtils.setText(holder.btn, ware.btn.btnText ?: "")
                    // The tag is set at click time, so the listener always receives this row's
                    // current button data.
                    holder.btn.setOnClickListener {
                        it.tag = ware.btn
                        btnClickListener?.onClick(it)
                    }
                }

                // ware标签列表和描述，二选一，标签列表优先
                ViewUtils.setViewVisible(holder.labels, false)
                ViewUtils.setViewVisible(holder.subtitle, false)
                // Labels take priority over the description; with neither, both stay hidden.
                if (CollectionUtils.isListNotEmpty(ware.wareLabels)) {
                    ViewUtils.setViewVisible(holder.labels, true)
                    fillWareLabels(holder.labels, ware.wareLabels)
                } else if (!TextUtils.isEmpty(ware.wareDesc)) {
                    ViewUtils.setViewVisible(holder.subtitle, true)
                    ViewUtils.setText(holder.subtitle, ware.wareDesc)
                }

            } catch (e: Exception) {
                LogUtils.e("MagicCard", e.message)
            }
        }

        private fun bindShowMore(holder: RecyclerView.ViewHolder, position: Int) {
            // Tags the row with the whole list, not just the visible part, for the show-more
            // listener to read.
            holder.itemView.tag = mItems
        }

        private fun fillWareLabels(labelsLayout: LinearLayout, wareLabels: List<MagicCardData.WareLabelsData>) {
            // Removes labels left from a previous bind; entries with neither img nor text add
            // nothing.
            labelsLayout.removeAllViews()
            val context = labelsLayout.context
            wareLabels.forEach {
                if (it.img != null) {
                    labelsLayout.addView(getIconLabel(context, it))
                } else if (it.text != null) {
                    labelsLayout.addView(getTextLabel(context, it))
                }
            }
        }

        /**
         * 设置图片（icon）标签View
         */
        private fun getIconLabel(context: Context, wareLabel: MagicCardData.WareLabelsData): ImageView {
            val labelView = ImageView(context)
            val height = DisplayUtils.dp2px(context, 12F)
            // Integer division: a 36x12 image gives factor 3 and a 30x12 image gives 2; a missing
            // or non-positive size gives 1, a square label.
            val widthFactor = if (wareLabel.img.width > 0 && wareLabel.img.height > 0) {
                wareLabel.img.width / wareLabel.img.height
            } else {
                1
            }
            labelView.apply {
                // Height is fixed at 12dp in pixels and the width is that height times the factor;
                // FIT_XY stretches the image to fill it.
                layoutParams = LinearLayout.LayoutParams(widthFactor * height, height)
                scaleType = ImageView.ScaleType.FIT_XY
            }
            ImageLoader.getInstance().displayImage(labelView, wareLabel.img.url)
            return labelView
        }

        /**
         * 设置文本标签View
         */
        private fun getTextLabel(context: Context, wareLabel: MagicCardData.WareLabelsData): TextView {
            val labelView = TextView(context)
            labelView.gravity = Gravity.CENTER
            ViewUtils.setText(labelView, wareLabel.text.labelName)
            ViewUtils.setPadding(labelView, 2, 0, 2, 0)
            ViewUtils.setTextSize(labelView, 8F)
            labelView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // 文字颜色
            ViewUtils.setTextColor(labelView, Color.parseColor(wareLabel.text.textColor ?: "#FF0F23"))
            // 描边
            val defColor = "#FF0F23"
            // Each stroke property falls back on its own: default red color, 2dp corner radius and
            // 0.5dp width, the sizes converted to pixels.
            val strokeColor = wareLabel.text.stroke?.color ?: defColor
            val cornor = wareLabel.text.stroke?.cornor ?: DisplayUtils.dp2px(context, 2F)
            val strokeWidth = wareLabel.text.stroke?.width ?: DisplayUtils.dp2px(context, 0.5F)
            labelView.background = createBackground(Color.parseColor(strokeColor), cornor, strokeWidth)
            return labelView
        }

        private fun createBackground(color: Int, radius: Int, strokeWidth: Int): GradientDrawable {
            val shapeDrawable = GradientDrawable()
            // White fill behind a colored rounded outline.
            shapeDrawable.setColor(Color.WHITE)
            shapeDrawable.cornerRadius = radius.toFloat()
            shapeDrawable.setStroke(strokeWidth, color)
            return shapeDrawable
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_SHOW_MORE) {
                val holder = ShowMoreHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_magic_card_ware_show_more, parent, false))
                // Attached once per created holder; the listener reads the tag that bindShowMore
                // sets on each bind.
                holder.itemView.setOnClickListener { moreClickListener?.onClick(it) }
                return holder
            }
            // Every other view type is a content row bound by bindContent.
            return Holder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_magic_card_ware, parent, false))
        }

        private fun setLastItemDecorationOffset(offset: Int) {
            // Only the decoration at index 0 is checked, the SpaceItemDecoration added by
            // MagicCardWare's init; anything else there is left unchanged.
            if (recyclerView.itemDecorationCount > 0) {
                val decorationView = recyclerView.getItemDecorationAt(0)
                if (decorationView is SpaceItemDecoration) {
                    decorationView.setLastPositionOffset(offset)
                }
            }
        }
    }
}
