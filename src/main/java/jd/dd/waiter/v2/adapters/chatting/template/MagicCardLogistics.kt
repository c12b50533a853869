/*
 * Renders a chat card that lists logistics nodes in a RecyclerView and caps how many rows are
 * shown. fillView casts the card data to a list of LogisticsData and picks the row cap from
 * showMoreStrategy or MAX_SIZE. It then installs a new layout manager and Adapter on every call.
 * The adapter gives row 0 its own layout and stronger default colours. When rows were cut off, it
 * shows a "more" button on the last visible row, which sends a click message carrying the full
 * list. Colour strings from the data fall back to fixed defaults when they are empty or fail to
 * parse.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class MagicCardLogistics: MagicCardBaseView {
    /**
     * Looked up once on first access and cached for the life of the view.
     */
    private val listView by lazy { findViewById<RecyclerView>(R.id.dd_chatting_item_magic_card_logistics_item_list) }

    companion object {
        /**
         * Row cap used when showMoreStrategy is zero or negative.
         */
        const val MAX_SIZE = 3
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            // If cardData is not an ArrayList, the cast throws, the catch below logs it, and the
            // card stays unfilled; element types are not checked here and only fail later while
            // binding.
            val list = cardData as ArrayList<MagicCardData.LogisticsData>
            // An empty list returns before touching listView, so any adapter set by an earlier
            // call stays in place.
            if (list.isEmpty()) return
            var size = magicData.showMoreStrategy
            // For example, a showMoreStrategy of 5 caps the list at 5 rows, while 0 or -1 caps it
            // at 3.
            if (size <= 0) size = MAX_SIZE
            listView.layoutManager = LinearLayoutManager(context)
            val adapter = Adapter(context,
                list,
                size,
                object : Adapter.OnMoreClickListener {
                    override fun onMoreClick() {
                        val bundle = Bundle()
                        // The whole list is passed, not just the visible rows; ArrayList is
                        // Serializable, so putSerializable accepts it.
                        bundle.putSerializable("bundle_key_logistics_data", list)
                        // The qualified name reaches the card view's own adapter field rather than
                        // the local Adapter above; if chatClickHandler is null, no message is
                        // built and the click does nothing.
                        val message = this@MagicCardLogistics.adapter.chatClickHandler?.obtain(
                            15,
                            this@MagicCardLogistics.message,
                            "MAGIC_CARD_LOGISTICS_SHOW_MORE",
                            bundle
                        )
                        if (message != null) {
                            sendClickMessage(message)
                        }
                    }
                })
            // A new adapter replaces the old one on each fillView, so a reused card view is
            // rebound from scratch.
            listView.adapter = adapter
        } catch (t: Exception) {
            LogUtils.e("MagicCard", t.message)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dd_chatting_item_magic_card_logistics
    }

    /**
     * Shows at most limit rows of data, where a limit of zero or less means no cap.
     */
    class Adapter(val context: Context,
                  val data: List<MagicCardData.LogisticsData>,
                  val limit: Int,
                  private val moreClickListener: OnMoreClickListener?) :
        RecyclerView.Adapter<Adapter.LogisticsDataViewHolder>() {
        interface OnMoreClickListener {
            fun onMoreClick()
        }

        class LogisticsDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val nodeName: TextView
            val nodeDesc: TextView
            val nodeTip: TextView
            val nodeIcon: ImageView
            val nodeUrlIcon: ImageView
            val lineView: ImageView
            /**
             * Nullable because findViewById returns null when an item layout has no more_btn;
             * binding then stops before the button logic.
             */
            val moreBtn: View?

            init {
                nodeName = itemView.findViewById(R.id.title)
                nodeDesc = itemView.findViewById(R.id.content)
                nodeTip = itemView.findViewById(R.id.tip)
                nodeIcon = itemView.findViewById(R.id.point_mark)
                nodeUrlIcon = itemView.findViewById(R.id.point_mark_url)
                lineView = itemView.findViewById(R.id.line_mark)
                moreBtn = itemView.findViewById(R.id.more_btn)
            }
        }

        override fun getItemCount(): Int {
            // With 5 items and a limit of 3 this returns 3; with 2 items it returns 2; with a
            // limit of 0 it returns all 5.
            return if (limit > 0 && data.size > limit) limit
            else data.size
        }

        private val normalNode = 2
        private val firstNode = 1

        override fun getItemViewType(position: Int): Int {
            // Only position 0 gets the first-row layout and colours; every other position shares
            // one type.
            return if (position == 0) firstNode else normalNode
        }

        override fun onBindViewHolder(holder: LogisticsDataViewHolder, position: Int) {
            try {
                val logistics = data[position]
                val isFirst = getItemViewType(position) == firstNode
                ViewUtils.setText(holder.nodeName, logistics.nodeName)
                // An empty or unparsable nodeNameColor falls back to red for the first row and
                // grey for the others.
                setTextColor(holder.nodeName, logistics.nodeNameColor, if (isFirst) "#FF0F23" else "#888B94")

                // A null or empty description hides the view, so recycled holders do not keep
                // earlier text.
                if (TextUtils.isEmpty(logistics.nodeDesc)) {
                    ViewUtils.setViewVisible(holder.nodeDesc, false)
                } else {
                    ViewUtils.setViewVisible(holder.nodeDesc, true)
                    ViewUtils.setText(holder.nodeDesc, logistics.nodeDesc)
                    setTextColor(holder.nodeDesc, logistics.nodeDescColor, if (isFirst) "#1A1A1A" else "#888B94")
                }
                if (TextUtils.isEmpty(logistics.nodeTip)) {
                    ViewUtils.setViewVisible(holder.nodeTip, false)
                } else {
                    ViewUtils.setViewVisible(holder.nodeTip, true)
                    ViewUtils.setText(holder.nodeTip, logistics.nodeTip)
                }
                // Each row shows either the built-in mark or a loaded image, never both.
                setNodeIcon(logistics.nodeIcon, holder.nodeUrlIcon, holder.nodeIcon)
                if (isFirst) {
                    setBackgroundColor(holder.lineView, logistics.lineColor, "#888B94")
                } else {
                    setBackgroundColor(holder.lineView, logistics.lineColor, "#cccccc")
                }
                if (holder.moreBtn == null) return
                // The "more" button sits on the last shown item when the list was cut at the limit
                if (limit > 0 && position == limit - 1 && data.size > limit) {
                    holder.moreBtn.visibility = View.VISIBLE
                    // The listener is set again on each bind, so a reused holder always calls this
                    // adapter's listener.
                    holder.moreBtn.setOnClickListener {
                        moreClickListener?.onMoreClick()
                    }
                } else {
                    // Hiding is required because holders are recycled; a holder that once showed
                    // the button may be rebound to a row in the middle of the list.
                    holder.moreBtn.visibility = View.GONE
                }
            } catch (t: Exception) {
                LogUtils.e("MagicCard", t.message)
            }
        }

        private fun setBackgroundColor(view: View, color: String?, defaultColor: String) {
            try {
                // Color.parseColor throws IllegalArgumentException for a malformed string, which
                // sends control to the fallback below.
                ViewUtils.setViewBackgroundColor(view, Color.parseColor(if (TextUtils.isEmpty(color)) defaultColor else color))
            } catch (e: Exception) {
                ViewUtils.setViewBackgroundColor(view, Color.parseColor(defaultColor))
                LogUtils.e("MagicCard", e.message)
            }
        }

        private fun setNodeIcon(address: String?, nodeUrlIcon: ImageView, nodeIcon: ImageView) {
            // An empty address shows the built-in mark; otherwise ImageLoader fetches the image
            // into the URL view.
            if (TextUtils.isEmpty(address)) {
                ViewUtils.setViewVisible(nodeIcon, true)
                ViewUtils.setViewVisible(nodeUrlIcon, false)
            } else {
                ViewUtils.setViewVisible(nodeIcon, false)
                ViewUtils.setViewVisible(nodeUrlIcon, true)
                ImageLoader.getInstance().displayImage(nodeUrlIcon, address)
            }
        }

        private fun setTextColor(view: TextView, color: String?, defaultColor: String) {
            try {
                ViewUtils.setTextColor(view, Color.parseColor(if (TextUtils.isEmpty(color)) defaultColor else color))
            } catch (e: Exception) {
                ViewUtils.setTextColor(view, Color.parseColor(defaultColor))
                LogUtils.e("MagicCard", e.message)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogisticsDataViewHolder {
            return if (viewType == firstNode) {
                // With a null root, the layout_ attributes on the item's root element are not
                // applied when it is inflated.
                val view = View.inflate(context, R.layout.dd_chatting_item_magic_card_logistics_first_item, null)
                LogisticsDataViewHolder(view)
            } else {
                val view = View.inflate(context, R.layout.dd_chatting_item_magic_card_logistics_normal_item, null)
                LogisticsDataViewHolder(view)
            }
        }
    }
}
