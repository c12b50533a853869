package jd.dd.waiter.v2.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The chat screens' pager pages (product recommendation, coupons, quick replies, the script layers): each page is
 * added as a factory and made when the pager first shows it. Pages keep their own ids, so a page inserted later
 * (the supermall page) leaves the pages already made at theirs.
 */
class DDFragmentPageAdapter : FragmentStateAdapter {

    constructor(activity: FragmentActivity) : super(activity)

    /** Pages of a fragment (a dialog layer), kept in its child fragment manager and lifecycle. */
    constructor(fragment: Fragment) : super(fragment)

    private class Page(val id: Long, val factory: () -> Fragment) {
        var fragment: Fragment? = null
    }

    private val pages = ArrayList<Page>()
    private var nextId = 0L

    fun addFragment(factory: () -> Fragment) {
        pages.add(Page(nextId++, factory))
    }

    fun insertFragment(index: Int, factory: () -> Fragment) {
        pages.add(index.coerceIn(0, pages.size), Page(nextId++, factory))
    }

    /** The page's fragment once the pager made it, else null. */
    fun getFragment(position: Int): Fragment? = pages.getOrNull(position)?.fragment

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long = pages[position].id

    override fun containsItem(itemId: Long): Boolean = pages.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return page.factory().also { page.fragment = it }
    }
}
