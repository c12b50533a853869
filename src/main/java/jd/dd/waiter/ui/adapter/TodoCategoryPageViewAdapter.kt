package jd.dd.waiter.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TodoCategoryPageViewAdapter(
    fragment: Fragment,
    private val onCategoryItemSelected: (page: Int, pageData: String) -> Unit
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        // Fixed at two pages: primary categories, then secondaries.
        return 2
    }

    override fun createFragment(position: Int): TodoCategoryPage {
        // Tags each selection with its page index so the caller knows which level was chosen.
        return TodoCategoryPage { onCategoryItemSelected(position, it) }
    }
}
