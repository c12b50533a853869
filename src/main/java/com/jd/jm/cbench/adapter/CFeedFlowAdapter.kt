/*
 * Shows FeedViewBean items in a RecyclerView, one BaseFeedView per row. All rows share one click
 * listener, which reads the FeedViewBean stored in the clicked view's tag. The delete image calls
 * deleteClick, and the inner layout or cover image calls jumpClick. One RecycledViewPool per
 * adapter is passed to every BaseFeedView. The list is held by reference and changed in place by
 * appendItems and replaceItems, which then refresh every row.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.fead.BaseFeedView
import com.jd.jm.workbench.R
import app.inspire.model.FeedViewBean

class CFeedFlowAdapter(val context: Context,
                       private val list: ArrayList<FeedViewBean>,
                       private val jumpClick: (FeedViewBean) -> Unit,
                       private val deleteClick: (FeedViewBean) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Ids other than the three handled here, or a tag that is null or not a FeedViewBean, do
         * nothing.
         */
        private fun CFeedFlowAdapter.handleItemClick(view: View) {
            when (view.id) {
                R.id.img_delete -> {
                    val data = view.tag
                    if (data != null && data is FeedViewBean) {
                        deleteClick(data)
                    }
                }
                R.id.inner_layout, R.id.cover_image -> {
                    val data = view.tag
                    if (data != null && data is FeedViewBean) {
                        jumpClick(data)
                    }
                }
            }
        }
    }

    /**
     * Created once per adapter and handed to every row's BaseFeedView, so views can be reused
     * across rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    init {
        // Allows up to 10 recycled views each for view types 2, 3 and 4 in the shared pool.
        viewPool.setMaxRecycledViews(2, 10)
        viewPool.setMaxRecycledViews(3, 10)
        viewPool.setMaxRecycledViews(4, 10)
    }

    /**
     * A single listener instance serves every bound row; the row is identified only through the
     * view's tag.
     */
    private val itemClickListener= View.OnClickListener {
        handleItemClick(view = it)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The new items are appended after the existing ones, and the whole list is redrawn rather
     * than just the inserted range.
     */
    fun appendItems(datas: ArrayList<FeedViewBean>) {
        list.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * An index out of range is caught and yields null instead of throwing.
     */
    fun getItem(position: Int): FeedViewBean? {
        return runCatching {
            list[position]
        }.getOrNull()
    }

    /**
     * Returns the backing list itself, so changes made by the caller reach the adapter without any
     * notify call.
     */
    fun getItems(): ArrayList<FeedViewBean> {
        return list
    }

    fun replaceItems(datas: ArrayList<FeedViewBean>) {
        list.clear()
        list.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedViewHolder) {
            val item = list[position]
            holder.bind(position, item)
        }
    }

    /**
     * getItemViewType is not overridden, so viewType is always 0 here and every row gets the same
     * BaseFeedView type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val feedView = BaseFeedView(context, parent, viewPool)
        return FeedViewHolder(feedView)
    }

    private inner class FeedViewHolder(baseFeedView: BaseFeedView) : RecyclerView.ViewHolder(baseFeedView.view) {

        private val feedView = baseFeedView

        fun bind(position: Int, item: FeedViewBean) {
            feedView.bind(item, itemClickListener)
        }

    }
}
