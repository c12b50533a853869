/*
 * Gives ViewPager2 count pages; each page is a ConversationListFragment built from myPin and its
 * page index.
 */
package jd.dd.waiter.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import jd.dd.waiter.ui.fragment.ConversationListFragment

class ConversationPagerAdapter(
    activity: FragmentActivity,
    val myPin: String,
    val count: Int
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
        return ConversationListFragment.newInstance(
            myPin,
            position
        )
    }
}
