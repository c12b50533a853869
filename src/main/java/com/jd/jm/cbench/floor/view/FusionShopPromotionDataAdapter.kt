/*
 * Supplies ViewPager pages for a list of tab titles: the two known titles get fragments from
 * FragmentFactory, cached in fragmentCache by title, while other titles or creation errors get a
 * new uncached EmptyFragment. Refresh requests from the shop-data page are passed to
 * refreshCallback.
 */
package com.jd.jm.cbench.floor.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import logging.LogUtil

/**
 * 融合页面的店铺推广数据ViewPager适配器
 */
class FusionShopPromotionDataAdapter(
    fragmentManager: FragmentManager
    ,private val tabTitles: List<String>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Fragment缓存，避免重复创建
    var fragmentCache: MutableMap<String, Fragment> = LinkedHashMap()
    
    // 刷新回调
    var refreshCallback: (() -> Unit)? = null

    /**
     * 创建空白Fragment
     */
    private fun createEmptyFragment(): Fragment {
        return EmptyFragment()
    }

    override fun getCount(): Int = tabTitles.size

    override fun getItem(position: Int): Fragment {
        try {
            // Too large a position falls back to 未知 and an empty page; a negative one throws and
            // is caught below.
            val title = if (position < tabTitles.size) tabTitles[position] else "未知"

            // 使用缓存避免重复创建Fragment，空白Fragment不缓存
            return fragmentCache[title] ?: when (title) {
                "店铺数据" -> (FragmentFactory.getFragment(FragmentType.SHOW_SHOP_DATA) as FusionShopPromotionListFragment).apply {
                    // 设置刷新回调
                    setRefreshCallback {
                        // Read at invoke time, so a callback assigned after the page is cached
                        // still receives the refresh.
                        refreshCallback?.invoke()
                    }
                }.also { fragmentCache[title] = it }

                "推广数据" -> {
                    FragmentFactory.getFragment(FragmentType.SHOW_PROMOTION_DATA).also { fragmentCache[title] = it }
                }

                else -> createEmptyFragment()
            }
        } catch (e: Exception) {
            // 创建Fragment时发生异常，返回空白Fragment
            LogUtil.error("fusion", "创建Fragment失败: position=$position", e)
            // Nothing was cached on this path, so the next call for this position tries building
            // the page again.
            return createEmptyFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Unlike getItem, both bounds are checked here.
        return if (position >= 0 && position < tabTitles.size) {
            tabTitles[position]
        } else {
            // 位置无效，返回默认标题
            LogUtil.warn("fusion", "获取标题失败: position=$position 超出范围")
            "未知"
        }
    }

}
