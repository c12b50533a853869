/*
 * Shows an info-list card as a vertical RecyclerView of title and content rows. The list, its
 * layout manager, a 10dp spacing decoration and the adapter are set up once in the constructor.
 * Each fillView casts the payload to a list and replaces the adapter's items, which then redraws
 * all rows. For each row, the content text comes from content or contentToB, as chosen by a
 * fallback switch.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * MagicCard类型：InfoList
 */
class MagicCardInfoList : MagicCardBaseView {

    private val infoListView: RecyclerView
    private val infoListAdapter: Adapter = Adapter()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // The non-null cast throws at construction time if this id is absent from the view
        // hierarchy.
        infoListView = (findViewById<View>(R.id.magic_card_info_list_rv) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(context, 10f)))
            adapter = infoListAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_magic_card_info_list
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            // The cast is unchecked for the element type, so only a non-ArrayList payload throws
            // here. A list of other elements would fail later, when a row is bound.
            cardData as ArrayList<MagicCardData.InfoListData>
            infoListAdapter.setDataNotifyUI(cardData)
        } catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }

    private class Holder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById<View>(R.id.magic_card_info_list_item_title_tv) as TextView
        val content: TextView = itemView.findViewById<View>(R.id.magic_card_info_list_item_content_tv) as TextView

    }

    private class Adapter : RecyclerView.Adapter<Holder>() {

        private val mItems = mutableListOf<MagicCardData.InfoListData>()

        override fun getItemCount(): Int {
            return mItems.size
        }

        /**
         * The list is cleared first, so an empty input leaves no rows. The full-dataset notify
         * rebinds every visible row.
         */
        fun setDataNotifyUI(items: List<MagicCardData.InfoListData>) {
            mItems.clear()
            if (CollectionUtils.isListNotEmpty(items)) {
                mItems.addAll(items)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_magic_card_info_list_item, parent, false)
            return Holder(itemView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val data = mItems[position]
            // A null title is shown as empty text.
            ViewUtils.setText(holder.title, data.title ?: "")
            val content = resolveInfoContent(data)
            ViewUtils.setText(holder.content, content)
        }

        /**
         * When the switch is on, content is used as it is. Otherwise a non-empty contentToB wins,
         * else content is used. For example, a null contentToB with content "A" gives "A", and a
         * null content gives an empty string.
         */
        private fun resolveInfoContent(data: MagicCardData.InfoListData): String {
            if (FallbackSwitch.withJM6200("DDMagicInfoShowContentToB")) {
                return data.content ?: ""
            }

            val contentToB = data.contentToB ?: ""
            if (!TextUtils.isEmpty(contentToB)) {
                return contentToB
            }

            return data.content ?: ""
        }
    }
}
