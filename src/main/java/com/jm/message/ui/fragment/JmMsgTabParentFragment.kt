package com.jm.message.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jd.jm.router.Router
import com.jd.jmworkstation.data.entity.SMessageCategory
import com.jm.message.R
import com.jm.message.model.MessageCategoryModel
import com.jm.message.view.JmMsgWarnBar
import com.obdanor.app.JmAppProxy
import com.obdanor.router.service.ChatService
import com.jm.message.entity.SysMsgNewBuf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The message tab's content: its title, its warn bar (handed up to the tab through
 * [WarnBarProvider]) and its pages: the chat lists that the chat module gives, when it is there,
 * and the notices, the account's message categories with their unread counts.
 */
class JmMsgTabParentFragment : Fragment() {

    interface WarnBarProvider {
        fun bindWarnBar(jmMsgWarnBar: JmMsgWarnBar)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?, provider: WarnBarProvider?): JmMsgTabParentFragment {
            val fragment = JmMsgTabParentFragment()
            fragment.arguments = args
            fragment.warnBarProvider = provider
            return fragment
        }
    }

    private var warnBarProvider: WarnBarProvider? = null
    private var noticeFragment: JMMessageFragment? = null
    private var categoriesLoad: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.jm_msg_tab_child_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val warnBar = view.findViewById<JmMsgWarnBar>(R.id.warn_bar)
        warnBar.currentPin = arguments?.getString("chatPin")
        warnBarProvider?.bindWarnBar(warnBar)

        val pages = mutableListOf<Pair<String, Fragment>>()
        val chatService = Router.getServiceByUri(ChatService::class.java, "/DDModule/DDInterface")
        chatService?.getPChatFragment(childFragmentManager, arguments?.getString("chatPin"))?.let {
            pages.add(getString(R.string.jm_msg_tab_chat) to it)
        }
        val notices = JMMessageFragment()
        noticeFragment = notices
        pages.add(getString(R.string.jm_msg_tab_notice) to notices)

        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].second
            override fun getPageTitle(position: Int) = pages[position].first
        }
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
        loadCategories()
    }

    /** The notices page lists every category of the account, as the message box loads them. */
    private fun loadCategories() {
        val model = JmAppProxy.getRepository(MessageCategoryModel::class.java) ?: return
        categoriesLoad = model.getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: List<SMessageCategory> ->
                noticeFragment?.unreadMsgNum = list.sumOf { it.unread }
                noticeFragment?.onCategoriesLoaded(list)
            }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        categoriesLoad?.dispose()
        super.onDestroyView()
    }
}
