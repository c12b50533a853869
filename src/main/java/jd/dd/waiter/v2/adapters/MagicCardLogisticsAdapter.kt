/*
 * Shows magic-card logistics nodes in a RecyclerView, possibly cut down to a fixed number of rows.
 * getItemCount sets how many rows show. getItemViewType gives row 0 its own layout, which
 * onCreateViewHolder inflates. onBindViewHolder fills each row's text and shows a "more" button on
 * the last row when rows were cut off. That button calls the optional OnMoreClickListener.
 */
package jd.dd.waiter.v2.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jd.dd.waiter.R
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData

class MagicCardLogisticsAdapter(
    val context: Context,
    val data: List<MagicCardData.LogisticsData>,
    val limit: Int,
    private val moreClickListener: OnMoreClickListener?
) : RecyclerView.Adapter<MagicCardLogisticsAdapter.LogisticsDataViewHolder>() {

    private val firstNode = 1
    private val normalNode = 2

    override fun getItemCount():Int {
        // A limit of zero or less shows every item. For example, limit 3 with 5 items shows 3
        // rows, and limit 3 with 2 items shows 2.
        return if (limit > 0 && data.size > limit) limit else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only the first row gets firstNode, so it inflates the separate first-node layout.
            0 -> firstNode
            else -> normalNode
        }
    }

    override fun onBindViewHolder(holder: LogisticsDataViewHolder, position: Int) {
        try {
            holder.contentView.text = data[position].nodeDesc
            holder.tipView.text = data[position].nodeTip

            val moreBtn = holder.moreBtn
            if (moreBtn != null) {
                // The "more" button only shows on the last visible item when the list was truncated
                if (limit > 0 && position == (limit - 1) && data.size > limit) {
                    // With limit 3 and 5 items, this holds only for position 2, the last visible
                    // row.
                    moreBtn.visibility = View.VISIBLE
                    moreBtn.setOnClickListener {
                        if (moreClickListener != null) {
                            moreClickListener.onMoreClick()
                        }
                    }
                } else {
                    // Holders are reused across positions, so the button must be hidden again
                    // here.
                    moreBtn.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogisticsDataViewHolder {
        return when (viewType) {
            // The viewType values come from getItemViewType.
            firstNode -> {
                LogisticsDataViewHolder(View.inflate(context, R.layout.item_magic_card_logistics_first, null))
            }

            else -> {
                LogisticsDataViewHolder(View.inflate(context, R.layout.item_magic_card_logistics, null))
            }

        }
    }

    class LogisticsDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: TextView = itemView.findViewById(R.id.content)
        val tipView: TextView = itemView.findViewById(R.id.tip)
        /**
         * Nullable and checked during binding, so a layout without this id still binds.
         */
        val moreBtn: View? = itemView.findViewById(R.id.more_btn)

    }

    interface OnMoreClickListener {
        fun onMoreClick()
    }
}
