/*
 * Shows each StrategyPool as one ViewPager page that holds a RecyclerView list of that pool's
 * StrategyDTO rows. instantiateItem builds a page, tags it with its position, gives it its own
 * ChildAdapter filled from strategyList and adds it to the container. Tapping a row first calls
 * itemClickCallback and then opens the row's entryUrl through MutualRouter. Because
 * getItemPosition returns POSITION_NONE, a notifyDataSetChanged after data changes makes the pager
 * drop and rebuild every page.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.entity.StrategyDTO
import com.jd.jm.cbench.entity.StrategyPool
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.ItemJmCStudyBinding
import com.jm.ui.util.DensityUtil
import com.obdanor.mutual.MutualRouter
import com.obdanor.web.view.HorizontalDividerItemDecoration

class JmCStudyPagerAdapter(
    var layoutInflater: LayoutInflater,
    private val context: Context
) : PagerAdapter() {

    /**
     * Null or empty gives zero pages; set this and then call notifyDataSetChanged to show new
     * pools.
     */
    var data: List<StrategyPool>? = null

    /**
     * Runs before navigation on every row tap; when null, the tap still opens the URL.
     */
    var itemClickCallback: ((StrategyDTO) -> Unit)? = null

    fun registerItemClickCallback(callback: ((StrategyDTO) -> Unit)) {
        itemClickCallback = callback
    }

    /**
     * The object is the View returned by instantiateItem; any failure in the cast or removal is
     * only printed, not thrown.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            container.removeView(obj as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCount(): Int {
        if (data.isNullOrEmpty()) return 0
        return data?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    /**
     * Marks every page as stale so a data change rebuilds pages instead of keeping views bound to
     * old pools.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A page whose tag equals this position is returned as it is, with no rebinding and no
        // second addView or decoration.
        var view: View? = container.findViewWithTag(position)
        if (view == null) {
            // With null data the page is still built, just with an empty list.
            val item = data?.get(position)
            view = ItemJmCStudyBinding.inflate(layoutInflater).root.apply {
                tag = position
            }
            val childAdapter = ChildAdapter()
            if (item != null) {
                childAdapter.setNewInstance(item.strategyList)
            }
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_data_recycler)
            recyclerView.adapter = childAdapter
            // Added only when the page is first built, so dividers do not stack on reuse.
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context).color(
                    context.resources.getColor(R.color.widget_color)
                ).margin(DensityUtil.dp2px(context, 12f))
                    .size(DensityUtil.dp2px(context, 1f)).build()
            )
            // Must be added before returning, since isViewFromObject matches the page by identity
            // with this returned view.
            container.addView(view)
            // The lambda's position is the row index within this page's list, not the pager
            // position.
            childAdapter.setOnItemClickListener { adapter, view, position ->
                val ds = childAdapter.getItem(position)
                itemClickCallback?.invoke(ds)
                MutualRouter.openUrl(context, ds.entryUrl, true, true)

            }
        }
        return view
    }

    inner class ChildAdapter : BaseQuickAdapter<StrategyDTO, BaseViewHolder>(R.layout.item_jm_c_study) {
        override fun convert(holder: BaseViewHolder, item: StrategyDTO) {
            val icon = holder.getView<ImageView>(R.id.iv_icon)
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_desc, item.officialDoc)
            val tag = holder.getView<TextView>(R.id.tv_tag)
            val labelTag = holder.getView<TextView>(R.id.tv_label_tag)
            val labelList = item.labelList
            // Only the first label is shown; a null or empty list hides the chip.
            if (labelList != null && labelList.size > 0) {
                val labelName = labelList[0].labelName
                labelTag.visibility = View.VISIBLE
                labelTag.text = labelName
                // This one label text gets the highlighted color and background; any other text
                // uses the plain style.
                if ("推荐" == labelName) {
                    labelTag.setTextColor(context.resources.getColor(R.color.important_text_color))
                    labelTag.setBackgroundResource(R.drawable.shape_label_recommand_bg)
                } else {
                    labelTag.setTextColor(context.resources.getColor(R.color.title_color))
                    labelTag.setBackgroundResource(R.drawable.shape_label_bg)
                }
            } else {
                labelTag.visibility = View.GONE
            }

            // Type 4 gets the reading icon and study wording; every other type gets the task icon
            // and completion wording.
            if (item.type == 4) {
                // A null status counts as not done, since only true matches.
                if (item.status == true) {
                    tag.text = "已学习"
                    tag.setTextColor(context.resources.getColor(R.color.dark_text_color))
                    tag.setBackgroundResource(R.drawable.shape_green_bg)
                } else {
                    tag.text = "去学习"
                    tag.setTextColor(context.resources.getColor(R.color.middle_text_color))
                    tag.setBackgroundResource(R.drawable.shape_gray_bg)
                }
                icon.setImageResource(R.drawable.ic_study_read)
            } else {
                if (item.status == true) {
                    tag.text = "已完成"
                    tag.setTextColor(context.resources.getColor(R.color.dark_text_color))
                    tag.setBackgroundResource(R.drawable.shape_green_bg)
                } else {
                    tag.text = "去完成"
                    tag.setTextColor(context.resources.getColor(R.color.middle_text_color))
                    tag.setBackgroundResource(R.drawable.shape_gray_bg)
                }
                icon.setImageResource(R.drawable.ic_study_task)
            }
        }
    }
}
