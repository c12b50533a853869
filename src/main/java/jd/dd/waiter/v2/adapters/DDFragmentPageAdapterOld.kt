/*
 * Keeps fragments in the order addFragment receives them and serves them to ViewPager2 by
 * position, with the page count equal to the list size; positions outside the list give a blank
 * Fragment when creating a page, or null from getFragment.
 */
package jd.dd.waiter.v2.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

@Deprecated("Since 2025/9/11 超级店铺自营商品打标需求")
class DDFragmentPageAdapterOld(context: FragmentActivity) : FragmentStateAdapter(context) {
    private val fragments: MutableList<Fragment> = ArrayList()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position, such as 3 with two fragments, yields a new empty Fragment
        // rather than throwing.
        return if (position in 0..<itemCount) {
            fragments[position]
        } else {
            Fragment()
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragment(position: Int): Fragment? {
        return if (position in 0..<itemCount) {
            fragments[position]
        } else {
            null
        }
    }

    fun getFragments(): List<Fragment> {
        return fragments
    }
}
