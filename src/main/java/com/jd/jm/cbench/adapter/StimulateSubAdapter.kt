/*
 * Supplies ViewPager pages, one per InstanceDetailViewBean, each showing text fields, a rounded
 * image in an inflated sub view and an action button. The page style for the divider, the tag icon
 * and the button comes from the styleType given at construction and is the same for every page.
 * Pages are looked up in the container by a tag equal to their position, so an existing view is
 * rebound instead of inflated again. A button click checks for a network and then reports the page
 * position through onPageClick.
 */
package com.jd.jm.cbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.ItemStimulateStandardImagesBinding
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.jm.ui.util.clickWithTrigger
import com.meltatix.utils.NetworkUtils

import app.inspire.model.InstanceDetailViewBean
import logging.Logger3

/**
 * 激活子页（圆角滚动 image 模型） Adapter
 */
class StimulateSubAdapter(
    val context: Context,
    private val styleType: Int?
) : PagerAdapter() {

    /**
     * Replaced by setItems, which stores the caller's list itself, so later changes to that list
     * show on the next bind.
     */
    private var items: MutableList<InstanceDetailViewBean> = mutableListOf()
    var onPageClick: ((Int) -> Unit)? = null

    fun getData(): List<InstanceDetailViewBean> = items

    fun setItems(dataList: MutableList<InstanceDetailViewBean>) {
        this.items = dataList
        // Combined with getItemPosition returning POSITION_NONE, this makes ViewPager destroy and
        // recreate every page.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // The position doubles as the view tag, so at most one view per position is found by
        // findViewWithTag.
        val tag = position

        // 复用 view
        var view = container.findViewWithTag<View>(tag)
        val binding: ItemStimulateStandardImagesBinding
        // Only a newly inflated view is added to the container; a found view is already a child
        // and is just rebound.
        if (view == null) {
            binding = ItemStimulateStandardImagesBinding.inflate(LayoutInflater.from(context))
            view = binding.root
            binding.root.clickWithTrigger {}
            binding.root.tag = tag
            container.addView(view)
        } else {
            binding = ItemStimulateStandardImagesBinding.bind(view)
        }
        try {
            binding.image.visibility = View.GONE

            // multi-images slot
            val multiImagesContainer = binding.itemStandSku.llMultiImages
            val ivTag = binding.itemStandSku.ivTag

            // 按钮点击回调当前位置
            binding.itemStandSku.btnAction.setOnClickListener {
                if (!NetworkUtils.isAnyNetworkConnected(context)) {
                    ToastUtils2.showToast(context, R.string.jmw_dynamic_net_error)
                    return@setOnClickListener
                }
                // The position captured at instantiation is passed to the callback, not a value
                // looked up at click time.
                onPageClick?.invoke(position)
            }

            // 样式切换 2:主标签  3:导流图标  其他:默认
            when (styleType) {
                // Styles 2 and 3 show the tag icon with their own divider and button look; null or
                // any other value hides it and uses the default look.
                2 -> { // 主标签
                    binding.divider.setBackgroundResource(R.drawable.bg_divider_color_gradient_fead61_to_f96c3f)
                    ivTag.visibility = View.VISIBLE
                    ivTag.setImageResource(R.drawable.ic_main_tag_small)
                    binding.itemStandSku.btnAction.setBackgroundResource(R.drawable.shape_stimulate_btn_ceb095_8dp)
                    binding.itemStandSku.btnAction.setTextColor(context.resources.getColor(R.color.white,null))
                }
                3 -> { // 导流图标
                    binding.divider.setBackgroundResource(R.drawable.bg_d9e3f2_divider)
                    ivTag.visibility = View.VISIBLE
                    ivTag.setImageResource(R.drawable.ic_traffic_small)
                    binding.itemStandSku.btnAction.setBackgroundResource(R.drawable.shape_stimulate_btn_526393_8dp)
                    binding.itemStandSku.btnAction.setTextColor(context.resources.getColor(R.color.white,null))
                }
                else -> { // 默认
                    binding.divider.setBackgroundResource(R.color.white)
                    ivTag.visibility = View.GONE
                    binding.itemStandSku.btnAction.setBackgroundResource(R.drawable.bg_yellow_gradient_vertical)
                    binding.itemStandSku.btnAction.setTextColor(context.resources.getColor(R.color.color_242424,null))
                }
            }
            // Null fields are shown as empty strings, so missing data clears the text rather than
            // leaving older text.
            binding.itemStandSku.tvTitle.text = item.title ?: ""
            binding.itemStandSku.tvSubTitle.text = item.subTitle ?: ""
            binding.itemStandSku.tvProfitPoint.text = item.profitPoint ?: ""
            binding.itemStandSku.tvPointValue.text = "${item.pointSymbol ?: ""}${item.pointVal ?: ""}"
            binding.itemStandSku.btnAction.text = item.btnText ?: ""

            // 动态添加 sub_dynamic_images_item 到 multi-images
            val subView: View = View.inflate(context, R.layout.sub_dynamic_images_item, null)
            // A new sub view is appended to the multi-image container on each call, including when
            // an existing page is rebound.
            multiImagesContainer.addView(subView)

            // Set data
            val sivImage = subView.findViewById<ImageView>(R.id.sdi_iv)
            val cornerRadius = DensityUtils.dpToPx(context, 4f)
            Glide.with(context)
                .load(item.operatingImages)
                .placeholder(R.drawable.corner_radius_pic_4dp)
                .error(R.drawable.corner_radius_pic_4dp)
                .transform(RoundedCorners(cornerRadius))
                .into(sivImage)
            val operatingTitle = subView.findViewById<TextView>(R.id.operating_title)
            val multiImages = subView.findViewById<TextView>(R.id.multi_images)
            operatingTitle.text = item.operatingTitle ?: ""
            // The multiImages values are shown joined by "|", e.g. ["a", "b"] gives "a|b".
            multiImages.text = item.multiImages.joinToString("|")
        }catch (e:Exception){
            // Binding errors are only logged; the view is still returned, so a partly bound page
            // can appear.
            Logger3.logError {
                e.message.toString()
            }
        }
        // Non-null here in both branches, since the view was either found or set from the new
        // binding.
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            container.removeView(obj as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all pages.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
