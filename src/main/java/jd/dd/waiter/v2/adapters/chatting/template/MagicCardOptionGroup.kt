/*
 * Shows selectable options inside a chat card, colouring each by its element status, with a limit
 * on visible rows and a trailing "show more" row that sends the full option list as a click
 * message. fillView skips data that reports isToC, resolves the RecyclerView through initView, and
 * then lets loadData install a vertical LinearLayoutManager, a new Adapter and one spacing
 * decoration. The Adapter derives row types from the list size and the limit, and its "show more"
 * row calls back into showMore. Failures while loading or binding are logged and not rethrown.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

class MagicCardOptionGroup(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : MagicCardBaseView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun getLayoutId(): Int {
        return R.layout.magic_card_layout_option_group
    }

    /**
     * Stays null until initView runs, and loadData reaches it only through safe calls, so a layout
     * without content_container leaves the card unfilled.
     */
    private var recyclerView: RecyclerView? = null

    private fun initView() {
        recyclerView = findViewById(R.id.content_container)
    }

    /**
     * The first min(size, maxShowSize) positions are options, and one "show more" row is added
     * only when the list exceeds the limit. With the default limit of 6 and 8 options,
     * getItemCount is 7 and position 6 is the "show more" row. With exactly 6 options there is no
     * extra row.
     */
    class Adapter(
        private val optionDataList: List<MagicCardData.OptionData>,
        private val maxShowSize: Int,
        private val doShowMore: (() -> Unit)?
    ) : RecyclerView.Adapter<Adapter.BaseViewHolder>() {

        companion object {
            private const val VIEW_TYPE_NORMAL = 0
            private const val VIEW_TYPE_SHOW_MORE = 1
        }

        abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind(data: MagicCardData.OptionData)
        }

        private fun getDisplayCount(): Int {
            return minOf(optionDataList.size, maxShowSize)
        }

        private fun isShowMore(position: Int): Boolean {
            return position >= getDisplayCount() && showSeeMore()
        }

        private fun showSeeMore(): Boolean {
            return optionDataList.size > maxShowSize
        }

        override fun getItemCount(): Int {
            return getDisplayCount() + if (showSeeMore()) 1 else 0
        }

        /**
         * The type depends on position alone, so optionDataList is indexed only below the display
         * count and never past its end.
         */
        override fun getItemViewType(position: Int): Int {
            return if (isShowMore(position)) VIEW_TYPE_SHOW_MORE else VIEW_TYPE_NORMAL
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_NORMAL -> {
                    val data = optionDataList[position]
                    holder.bind(data)
                }

                // The cast holds because onCreateViewHolder creates a ShowMoreViewHolder for every
                // type other than VIEW_TYPE_NORMAL.
                VIEW_TYPE_SHOW_MORE -> {
                    (holder as ShowMoreViewHolder).bind()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE_NORMAL) {
                NormalViewHolder(inflater.inflate(R.layout.magic_card_layout_option_item_text_only, parent, false))
            } else {
                ShowMoreViewHolder(inflater.inflate(R.layout.magic_card_layout_option_show_more, parent, false))
            }
        }

        inner class NormalViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val tvOptionContent: TextView? =
                itemView.findViewById(R.id.tv_option_content)
            private val llOptionItem: LinearLayout? =
                itemView.findViewById(R.id.ll_option_item)

            /**
             * 更新textview
             */
            private fun updateTextView(data: MagicCardData.OptionData) {
                // Text colour and background come from the same status checks, tested in order:
                // invalid, then chosen, then the rest. Statuses 8 and 16 give "#C2C4CC" text on
                // the gray drawable. Status 32 gives "#FF0F23" on the chosen drawable. Any other
                // value gives "#1A1A1A" on the gray drawable, so only the chosen state changes the
                // background.
                tvOptionContent?.let {
                    ViewUtils.setText(it, data.optionName)
                    val status = data.elementStatus
                    if (isInvalidStatus(status)) {
                        // 失效状态
                        ViewUtils.setTextColor(it, Color.parseColor("#C2C4CC"))
                    } else if (isChosenStatus(status)) {
                        ViewUtils.setTextColor(it, Color.parseColor("#FF0F23"))
                    } else {
                        ViewUtils.setTextColor(it, Color.parseColor("#1A1A1A"))
                    }
                }
                llOptionItem?.let {
                    val status = data.elementStatus
                    if (isInvalidStatus(status)) {
                        // 失效状态
                        ViewUtils.setViewBackgroundDrawableRes(it, R.drawable.shape_magic_card_option_group_item_gray)
                    } else if (isChosenStatus(status)) {
                        ViewUtils.setViewBackgroundDrawableRes(it, R.drawable.shape_magic_card_option_group_item_chosen)
                    } else {
                        ViewUtils.setViewBackgroundDrawableRes(it, R.drawable.shape_magic_card_option_group_item_gray)
                    }
                }
            }

            /**
             * An exception in updateTextView is logged, so one bad row stops partway without
             * breaking the binding of the other rows.
             */
            override fun bind(data: MagicCardData.OptionData) {
                try {
                    // 文本
                    updateTextView(data)
                } catch (e: Exception) {
                    LogUtils.e("MagicCardImage", "NormalViewHolder bind error", e)
                }
            }

            /**
             * 是否已点击/选中
             */
            private fun isChosenStatus(status: Int): Boolean {
                // The chosen value 32 and the invalid values 8 and 16 do not overlap, so the order
                // of the checks in updateTextView does not change the outcome.
                return status == 32
            }

            /**
             * 无效状态
             */
            private fun isInvalidStatus(status: Int): Boolean {
                return status == 8
                        || status == 16
            }
        }

        /**
         * This row has no option of its own, so the OptionData bind does nothing. The click is
         * wired in the argument-less bind and does nothing when no callback was given.
         */
        inner class ShowMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val showMore: TextView = itemView.findViewById(R.id.magic_card_show_more_btn)

            override fun bind(data: MagicCardData.OptionData) {}

            fun bind() {
                showMore.setOnClickListener {
                    doShowMore?.invoke()
                }
            }
        }
    }

    /**
     * cardData must be an ArrayList. Any other type makes the cast throw, and the whole load is
     * logged and skipped.
     */
    private fun loadData(cardData: Any, data: MagicCardData.Data) {
        try {
            val list: List<MagicCardData.OptionData> =
                CollectionUtils.asListOfType(cardData as ArrayList<*>, MagicCardData.OptionData::class.java)
            recyclerView?.let {
                val context = it.context
                it.layoutManager = LinearLayoutManager(context)
                // A showMoreStrategy of zero or below falls back to 6 visible options.
                val maxShowSize = (data.showMoreStrategy.takeIf { size -> size > 0 } ?: 6)
                // Passes an ArrayList copy of the full list, not only the hidden options, as the
                // Serializable value that showMore stores. No title is added to the Bundle.
                val callback: () -> Unit = {
                    showMore(ArrayList(list))
                }
                // Every fillView installs a fresh layout manager and Adapter, replacing what the
                // view held before.
                it.adapter = Adapter(list, maxShowSize, callback)
            }
            // The spacing decoration is added only once, when the view has none yet. Here
            // the dp conversion is given the view's context.
            recyclerView?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dp2px(
                        context,
                        12f
                    )
                )
            )
        } catch (e: Exception) {
            LogUtils.e("MagicCardImage", "loadData error", e)
        }
    }

    private fun showMore(list: ArrayList<MagicCardData.OptionData>) {
        val bundle = Bundle()
        bundle.putSerializable("bundle_key_option_group_data", list)
        // The message is sent only when the base adapter has a chatClickHandler and obtain returns
        // a message. Otherwise the click does nothing.
        val msg =
            adapter.chatClickHandler?.obtain(
                15,
                message,
                "CLICK_MAGIC_CARD_OPTION_SHOW_MORE",
                bundle
            )
        msg?.let { sendClickMessage(it) }
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        // For isToC data this returns before initView, so nothing is looked up or bound.
        if (magicData.isToC()) {
            return
        }
        initView()
        loadData(cardData, magicData)
    }
}
