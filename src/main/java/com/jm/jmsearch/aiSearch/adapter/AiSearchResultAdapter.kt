/*
 * Supplies ViewPager2 result pages from FragmentInfo entries, whose factory builds each fragment
 * on demand. Ids pair tabId with takeWord, so a changed keyword on the same tab yields a new id
 * and a fresh fragment. updateData diffs the old and new lists and then swaps them in.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

class AiSearchResultAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var fragments: List<FragmentInfo> = emptyList()

    data class FragmentInfo(
        val tabId: Int,
        val takeWord: String,
        val createFragment: () -> Fragment
    )

    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment {
        return fragments[position].createFragment()
    }

    override fun getItemId(position: Int): Long {
        val fragment = fragments[position]
        // tabId fills the upper 32 bits and the takeWord hash the lower 32. The mask keeps a
        // negative hash from sign-extending over tabId. Example: tabId 1 with hash -1 gives
        // 0x1FFFFFFFF.
        return (fragment.tabId.toLong() shl 32) or (fragment.takeWord.hashCode().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Must match the getItemId formula, or fragments still on screen would be treated as removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any {
            itemId == ((it.tabId.toLong() shl 32) or (it.takeWord.hashCode().toLong() and 0xFFFFFFFFL))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newFragments: List<FragmentInfo>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = fragments.size
            override fun getNewListSize(): Int = newFragments.size

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return fragments[oldItemPosition].tabId == newFragments[newItemPosition].tabId
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return fragments[oldItemPosition].takeWord == newFragments[newItemPosition].takeWord
            }
        }
        // Diffing reads the old list, so fragments is replaced only after the result is computed.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.fragments = newFragments
        diffResult.dispatchUpdatesTo(this)
    }
}
