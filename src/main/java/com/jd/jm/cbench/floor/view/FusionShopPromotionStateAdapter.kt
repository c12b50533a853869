package com.jd.jm.cbench.floor.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 融合页子 tab 的 FragmentStateAdapter：
 * 按 tabTitles 顺序创建对应 Fragment，未知 tab 返回 [EmptyFragment]。
 *
 * @param useFactoryFragment 当 tab 为"推广数据"时，true 用 [FactorySpreadRemainFragment]，
 *   false 用 [FragmentType.SHOW_PROMOTION_DATA]。
 */
class FusionShopPromotionStateAdapter(
    fragment: Fragment,
    private val tabTitles: List<String>,
    private val useFactoryFragment: Boolean = false
) : FragmentStateAdapter(fragment) {

    /**
     * Positions follow the order of tabTitles, so reordering the titles reorders the fragments.
     */
    override fun getItemCount(): Int = tabTitles.size

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position maps to an empty title, so it falls through to EmptyFragment.
        return when (tabTitles.getOrNull(position) ?: "") {
            "店铺数据" -> FragmentFactory.getFragment(FragmentType.SHOW_SHOP_DATA)
            "推广数据" -> if (useFactoryFragment) {
                FactorySpreadRemainFragment()
            } else {
                FragmentFactory.getFragment(FragmentType.SHOW_PROMOTION_DATA)
            }
            "经营数据" -> FusionOperationDataFragment()
            else       -> EmptyFragment()
        }
    }
}
