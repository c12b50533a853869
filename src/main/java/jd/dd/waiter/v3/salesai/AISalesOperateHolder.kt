/*
 * Binds one panel item whose operations appear as a flowing row of text buttons in a nested
 * RecyclerView. bind passes the item and its operates list to an inner adapter, which rebuilds the
 * buttons. Each button stores an AISalesEvent in its tag for that item and operation. A tap sends
 * that event to the listener held by the outer AISalesAdapter.
 */
package jd.dd.waiter.v3.salesai

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration

import jd.dd.waiter.R
import jd.dd.waiter.entities.RecommendWordOperateData
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.FlowLayoutManager
import jd.dd.waiter.v2.utils.DisplayUtils

class AISalesOperateHolder(adapter: AISalesAdapter, view: View) : AISalesHolder(adapter, view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.sales_ai_operate_rv)
    /**
     * Takes the outer adapter so a click can reach its listener. The listener is read at click
     * time, so one set after binding still takes effect.
     */
    private val operateAdapter = Adapter(adapter)

    init {
        // The flow layout wraps buttons onto new lines, and the decoration adds 12dp of horizontal
        // space between them.
        recyclerView.layoutManager = FlowLayoutManager()
        SpaceItemDecoration().let {
            it.setSpaceWidth(DisplayUtils.dp2px(view.context, 12f))
            recyclerView.addItemDecoration(it)
        }
        recyclerView.adapter = operateAdapter
    }

    /**
     * Runs on every rebind of this holder, so the same inner adapter is refilled instead of being
     * recreated.
     */
    override fun bind(item: AISalesItemPojo) {
        operateAdapter.setData(item, item.operates)
    }

    private class Adapter(val parentAdapter: AISalesAdapter)
        : RecyclerView.Adapter<Holder>() {

        private var mItemPojo: AISalesItemPojo? = null
        /**
         * The adapter owns this copy of the operates list. A null list leaves it empty, so no
         * buttons are shown.
         */
        private val mOperates = ArrayList<RecommendWordOperateData>()

        /**
         * The whole list changes, so a full refresh is used. Any exception is logged and
         * swallowed, which leaves whatever state was reached.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setData(itemPojo: AISalesItemPojo, operates: List<RecommendWordOperateData>?) {
            try {
                mItemPojo = itemPojo
                mOperates.clear()
                operates?.let { mOperates.addAll(it) }
                notifyDataSetChanged()
            } catch (e: Exception) {
                LogUtils.e("AISalesPanel", e.message)
            }
        }

        override fun getItemCount(): Int {
            return mOperates.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val operate = mOperates[position]
            holder.btn.let {
                // A new event is built on each bind, so a recycled button always carries the item
                // and the operation of its current position.
                val event = AISalesEvent(2, mItemPojo)
                event.operate = operate
                it.tag = event
            }
            ViewUtils.setText(holder.btn, operate.operateName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_aisales_panel_children_operate, parent, false)
            val holder = Holder(view)

            // Set once for each created holder. It checks the tag when clicked and ignores a view
            // whose tag is not an event.
            holder.btn.setOnClickListener {
                if (it.tag is AISalesEvent) {
                    parentAdapter.mListener?.onItemClick(it.tag as AISalesEvent)
                }
            }

            return holder
        }

    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val btn: TextView = view.findViewById(R.id.sales_ai_operate_option_tv)
    }

}
