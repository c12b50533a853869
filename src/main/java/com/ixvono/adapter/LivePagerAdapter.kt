/*
 * Supplies the fragments and tab titles for a live course pager whose page count is fixed at
 * construction. With one page it shows only the detail fragment; with two, page 0 is the comment
 * fragment and page 1 the detail; any other count makes every page a detail fragment, while titles
 * still give comment to page 0.
 */
package com.ixvono.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixvono.R
import com.ixvono.entity.LiveNewCourse
import com.ixvono.fragment.LearningCenterLiveCommentFragment
import com.ixvono.fragment.LearningCenterLiveDetailFragment

/**
 * Only the visible fragment is moved to RESUMED; the others stop at STARTED.
 */
class LivePagerAdapter(private val ctx: Context,
                       val course: LiveNewCourse,
                       val pageCount: Int,
                       manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        if (count == 1) {
            return LearningCenterLiveDetailFragment.newInstance(course)
        } else if (count == 2) {
            return if (position == 0) {
                LearningCenterLiveCommentFragment()
            } else {
                LearningCenterLiveDetailFragment.newInstance(course)
            }
        }

        return LearningCenterLiveDetailFragment.newInstance(course)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (count == 1) ctx.getString(R.string.detail) else if (position == 0) ctx.getString(R.string.comment) else ctx.getString(R.string.detail)
    }
}
