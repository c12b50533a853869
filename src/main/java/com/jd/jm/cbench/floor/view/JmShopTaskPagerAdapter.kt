/*
 * Supplies a ViewPager with one task card per OpenShopModuleInfo in data and passes button taps to
 * itemClick. instantiateItem reuses a page that is still in the container under the same position
 * tag; otherwise it inflates a card, binds it and adds it to the container. getItemPosition
 * returns POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
 */
package com.jd.jm.cbench.floor.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jm.workbench.databinding.ItemShopTaskBinding

class JmShopTaskPagerAdapter(var inflate: LayoutInflater, private val context: Context, val itemClick: (OpenShopModuleInfo) -> Unit) : PagerAdapter() {

    /**
     * Holds only the most recently inflated card, because each new page overwrites it.
     */
    lateinit var binding: ItemShopTaskBinding
    /**
     * The page count follows this list, so null gives zero pages.
     */
    var data: List<OpenShopModuleInfo>? = null
    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 已添加过的页面按位置 tag 直接复用
        var rootView = container.findViewWithTag<View>(position)
        if (rootView == null) {
            val itemData = data?.getOrNull(position)
            itemData?.let {
                binding = ItemShopTaskBinding.inflate(inflate)
                rootView = binding.root
                //添加内容
                binding.apply {
                    status.text = itemData.moduleTitle
                    subtitle.text = itemData.moduleDesc
                    title.text = itemData.moduleBtn
                    // When moduleFlag is false the button is disabled, so its click never reaches
                    // itemClick.
                    title.isEnabled = itemData.moduleFlag
                    title.setOnClickListener { itemClick.invoke(itemData) }
                    Glide.with(icon.context).load(itemData.moduleIcon).into(icon)
                }
                // The tag is the Int position, which matches the findViewWithTag lookup used for
                // reuse above.
                rootView.tag = position
                container.addView(rootView)
            }
        }
        return rootView
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Errors from the cast or the removal are caught and printed instead of being thrown out
        // of the pager.
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
