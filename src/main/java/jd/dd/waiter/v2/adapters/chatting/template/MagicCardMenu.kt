/*
 * Shows a list of menu entries inside a chat card, with a limit on visible rows and a trailing
 * "show more" row that passes the full list on as a click message. fillView skips data that
 * reports isToC, then runs initView before loadData, which installs a vertical
 * LinearLayoutManager, a new Adapter and one spacing decoration. The Adapter works out row types
 * from the list size and the limit, and its "show more" row calls showMore, which packs a title
 * and the list into a Bundle for the base view's click handler. Errors during loading or binding
 * are logged and not rethrown.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

class MagicCardMenu(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : MagicCardBaseView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun getLayoutId(): Int {
        return R.layout.magic_card_layout_menu
    }

    /**
     * Stays null until initView runs, and loadData reaches it only through safe calls, so a layout
     * without content_container leaves the card empty.
     */
    private var recyclerView: RecyclerView? = null

    private fun initView() {
        recyclerView = findViewById(R.id.content_container)
    }

    /**
     * The first min(size, maxShowSize) positions are entries, and one extra row follows only when
     * the list exceeds the limit. With maxShowSize 4 and 6 entries, getItemCount is 5 and position
     * 4 is the "show more" row. With 3 entries the count is 3 and there is no extra row.
     */
    class Adapter(
        private val menuDataList: List<MagicCardData.MenuData>,
        private val maxShowSize: Int,
        private val doShowMore: (() -> Unit)?
    ) : RecyclerView.Adapter<Adapter.BaseViewHolder>() {

        companion object {
            private const val VIEW_TYPE_NORMAL = 0
            private const val VIEW_TYPE_SHOW_MORE = 1
        }

        abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind(data: MagicCardData.MenuData)
        }

        private fun getDisplayCount(): Int {
            return minOf(menuDataList.size, maxShowSize)
        }

        private fun isShowMore(position: Int): Boolean {
            return position >= getDisplayCount() && showSeeMore()
        }

        private fun showSeeMore(): Boolean {
            return menuDataList.size > maxShowSize
        }

        override fun getItemCount(): Int {
            return getDisplayCount() + if (showSeeMore()) 1 else 0
        }

        /**
         * The type depends on position alone, so onBindViewHolder indexes menuDataList only below
         * the display count.
         */
        override fun getItemViewType(position: Int): Int {
            return if (isShowMore(position)) VIEW_TYPE_SHOW_MORE else VIEW_TYPE_NORMAL
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_NORMAL -> {
                    val data = menuDataList[position]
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
                NormalViewHolder(
                    inflater.inflate(
                        R.layout.magic_card_layout_menu_item_text_only,
                        parent,
                        false
                    )
                )
            } else {
                ShowMoreViewHolder(inflater.inflate(R.layout.magic_card_layout_option_show_more, parent, false))
            }
        }

        inner class NormalViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val tvMenuContent: TextView? =
                itemView.findViewById(R.id.tv_menu_content)

            /**
             * 更新textview
             */
            private fun updateTextView(data: MagicCardData.MenuData) {
                tvMenuContent?.let {
                    // A text longer than 16 characters is cut to its first 16 plus "...", so 20
                    // characters show as 16 and the ellipsis. A null text becomes empty.
                    it.text = data.menuText?.let { text ->
                        if (text.length > 16) {
                            text.take(16) + "..."
                        } else {
                            text
                        }
                    } ?: ""
                    ViewUtils.setText(it, it.text)
                    // A missing textColor falls back to "#0073FF". An unparsable string makes
                    // Color.parseColor throw after the text is already set, and bind logs the
                    // error.
                    val color = data.textColor ?: "#0073FF"
                    ViewUtils.setTextColor(it, Color.parseColor(color))
                }
            }

            override fun bind(data: MagicCardData.MenuData) {
                try {
                    // 文本
                    updateTextView(data)
                } catch (e: Exception) {
                    LogUtils.e("MagicCardImage", "NormalViewHolder bind error", e)
                }
            }
        }

        /**
         * This row has no entry of its own, so the MenuData bind does nothing and the click is
         * wired in the argument-less bind.
         */
        inner class ShowMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val showMore: TextView = itemView.findViewById(R.id.magic_card_show_more_btn)

            override fun bind(data: MagicCardData.MenuData) {}

            fun bind() {
                showMore.setOnClickListener {
                    doShowMore?.invoke()
                }
            }
        }
    }

    /**
     * cardData must be an ArrayList. Any other type fails the cast, and the whole load is logged
     * and skipped.
     */
    private fun loadData(cardData: Any, data: MagicCardData.Data) {
        try {
            val list: List<MagicCardData.MenuData> =
                CollectionUtils.asListOfType(cardData as ArrayList<*>, MagicCardData.MenuData::class.java)
            recyclerView?.let {
                val context = it.context
                it.layoutManager = LinearLayoutManager(context)
                // A showMoreStrategy of zero or below falls back to 4 visible entries.
                val maxShowSize = (data.showMoreStrategy.takeIf { size -> size > 0 } ?: 4)
                // Passes an ArrayList copy of the full list, not only the hidden entries, because
                // putSerializable needs a Serializable type.
                val callback: () -> Unit = {
                    showMore(list = ArrayList(list), title = data.moreDialogTitle)
                }
                it.adapter = Adapter(list, maxShowSize, callback)
            }
            // This runs on every fillView, so the 12dp spacing decoration is added only when
            // none is present yet.
            recyclerView?.takeIf { it.itemDecorationCount == 0 }
                ?.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(12f)))
        } catch (e: Exception) {
            LogUtils.e("MagicCardImage", "loadData error", e)
        }
    }

    private fun showMore(list: ArrayList<MagicCardData.MenuData>, title: String?) {
        val bundle = Bundle()
        // A null moreDialogTitle falls back to the default "查看更多" title.
        bundle.putString(
            "bundle_key_show_more_title",
            title ?: "查看更多"
        )
        bundle.putSerializable("bundle_key_menu_data", list)
        // Nothing is sent when the base adapter has no chatClickHandler or obtain returns null.
        val msg =
            adapter.chatClickHandler?.obtain(
                15,
                message,
                "CLICK_MAGIC_CARD_MENU_SHOW_MORE",
                bundle
            )
        msg?.let { sendClickMessage(it) }
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        // For isToC data this returns before initView, so no lookup or binding happens.
        if (magicData.isToC()) {
            return
        }
        initView()
        loadData(cardData, magicData)
    }
}
