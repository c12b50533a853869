/*
 * Shows one AI search tab: it reads the menu key, search word, search id and an optional sub-menu
 * list from its arguments, builds a row of sub-menu chips, and lists paged results from
 * AiSearchSubViewModel in a RecyclerView with load-more. Requests start in onResume (page 1 when
 * the adapter is empty), in loadNextPage (next page) and in requestSubMenuData (chip change, back
 * to page 1). The searchResults observer replaces the list on page 1 and appends on later pages.
 * It forwards loading, no-data, network-error and success states to uiStateListener, and reports
 * module exposure through SearchResultTracker.
 */
package com.jm.jmsearch.aiSearch.fragment

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.bean.SearchGoodsViewBean
import app.search.bean.SearchVideoViewBean
import com.jm.jmsearch.aiSearch.adapter.AiSearchTabAdapter
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.AnswerData
import com.jm.jmsearch.aiSearch.entity.OrderData
import com.jm.jmsearch.aiSearch.entity.TitleData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.jmsearch.aiSearch.viewmodel.AiSearchSubViewModel
import com.jm.jmsearch.databinding.FragmentAiSearchSubBinding
import com.jm.jmsearch.entity.SearchSubMenuEntity
import com.jm.jmsearch.help.SearchUiHelper
import com.jm.ui.util.DensityUtils
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.obdanor.entity.SearchDateEntity
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import search.listener.SearchCallback
import logging.Logger2

/**
 * As a SearchCallback it receives requestSubMenuData, which its own chips also call when tapped.
 */
class JmAiSearchSubFragment : JmBaseFragment(), SearchCallback {
    private lateinit var binding: FragmentAiSearchSubBinding
    /**
     * Bundle.getInt yields 0 when the key is absent, so this is non-null once arguments exist.
     */
    private var menuKey: Int? = null
    var menuWord: String? = null
    var searchId: String? = null
    private var subMenus: ArrayList<SearchSubMenuEntity>? = null
    /**
     * Null until a chip is chosen; requests then fall back to index 0 and firstSubMenu as the
     * name.
     */
    var subMenuIndex: Int? = null
    var subMenuName: String? = null
    private var adapter: AiSearchTabAdapter? = null
    /**
     * Every call on it is null-safe, so without a listener the state changes are skipped.
     */
    var uiStateListener: SearchCallback? = null
    private var firstSubMenu: String = ""

    override fun createUiController(): JmUiController {
        return JmUiController(this).apply { setNavBarEnabled(false) }
    }

    private fun getViewModel(): AiSearchSubViewModel {
        return viewModelLazy.value
    }

    private val viewModelLazy = viewModels<AiSearchSubViewModel>()
    /**
     * The 1-based page last requested; the observer compares it with 1 to choose between replacing
     * and appending.
     */
    private var page = 1

    /**
     * The page is raised before the request, so the result arrives with page > 1 and is appended,
     * e.g. after page 1 a load-more asks for page 2.
     */
    private fun loadNextPage() {
        page += 1
        getViewModel().requestSubData(
            menuKey ?: 0,
            subMenuIndex ?: 0,
            subMenuName ?: firstSubMenu,
            menuWord ?: "",
            page,
            searchId ?: ""
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootViewCreated(rootView: View) {
        super.onRootViewCreated(rootView)
        // Without arguments all fields keep their defaults and the sub-menu row's visibility is
        // left as inflated.
        arguments?.let {
            menuKey = it.getInt("JM_SEARCH_MENU_KEY")
            firstSubMenu = it.getString("JM_SEARCH_FIRST_SUB_MENU_KEY") ?: ""
            menuWord = it.getString("JM_SEARCH_MENU_WORD")
            searchId = it.getString("JM_SEARCH_ID") ?: ""
            subMenus =
                it.getParcelableArrayList<SearchSubMenuEntity>("JM_SEARCH_SUB_MENU_KEY")
            // A present but empty list still shows the row, but buildAiSubMenu adds no chips to
            // it.
            subMenus?.let { SearchSubMenu ->
                binding.subMenuLayout.visibility = View.VISIBLE
                buildAiSubMenu(binding.subMenuGroup, SearchSubMenu)
            } ?: run {
                binding.subMenuLayout.visibility = View.GONE
            }

        }
        adapter = AiSearchTabAdapter(null)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = this@JmAiSearchSubFragment.adapter
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is hidden when a fling starts settling.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    CommonUtils.hideSoftInput(activity, recyclerView) //隐藏软键盘
                }
            }
        })
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        getViewModel().searchResults.observe(viewLifecycleOwner) { results ->
            val data = results?.filterNotNull()
            val isNullOrEmpty = data.isNullOrEmpty()
            if (isNullOrEmpty) {
                // With no network the error state is reported and load-more ended; the page
                // checks below still run, but on page 1 the no-data state is not shown over it.
                val offline = !NetworkUtils.isNetworkConnected(requireContext())
                if (offline) {
                    adapter?.loadMoreModule?.loadMoreEnd()
                    uiStateListener?.onChangeUIStateNetError()
                }
                if (page == 1) {
                    if (!offline) uiStateListener?.onChangeUIStateNoData()
                    // An empty first page clears whatever list the adapter held.
                    adapter?.setList(data)
                } else {
                    // The page is rolled back so a later load-more asks for the same number again,
                    // e.g. empty page 3 leaves page at 2.
                    page--
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            } else {
                // Runs before the new list is set, so reportTabData sees the adapter's previous
                // items.
                reportTabData(data[0])
                // Order results hide the chip row; any other result shows it only when a sub-menu
                // list was passed in.
                if (data[0].data is OrderData) {
                    binding.subMenuLayout.visibility = View.GONE
                } else {
                    subMenus?.also {
                        binding.subMenuLayout.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        binding.subMenuLayout.visibility = View.GONE
                    }
                }
                uiStateListener?.onShowSuccessData()
                if (page == 1) {
                    adapter?.setList(data)
                } else {
                    adapter?.addData(data)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    /**
     * Picks an exposure label from the payload type of the first item: the order, answer or video
     * payload, a list judged by its first element (goods or messages), or a TitleData with
     * itemType 47 or 48. An empty list or any other type leaves the label blank, and nothing is
     * reported.
     */
    private fun reportTabData(data: AiSearchTabData<*>) {
        var tabName = ""
        if (data.data is OrderData) {
            tabName = "订单"
        } else if (data.data is MutableList<*>) {
            if ((data.data as List<*>).isNotEmpty()) {
                val firstItem = (data.data as List<*>)[0]
                if (firstItem is SearchGoodsViewBean) {
                    tabName = "商品"
                } else if (firstItem is SearchDateEntity) {
                    tabName = "消息"
                }
            }
        } else if (data.data is AnswerData) {
            tabName = "问答"
        } else if (data.data is SearchVideoViewBean) {
            tabName = data.trackData.tabName
        } else if (data.data is TitleData) {
            when ((data.data as TitleData).itemType) {
                47 -> {
                    tabName = "官方应用"
                }

                48 -> {
                    tabName = "服务市场"
                }
            }
        }
        if (!FormatUtils.isNullOrBlank(tabName)) {
            // For the itemType 47 title it first reports every itemType 48 title already in the
            // adapter under that title's label, then reports the item itself.
            if (tabName == "官方应用") {
                adapter?.data?.forEach {
                    if (it is AiSearchTabData<*>) {
                        if (it.data is TitleData && (it.data as TitleData).itemType == 48) {
                            reportTrack(it, "服务市场")
                        }
                    }
                }
            }
            reportTrack(data, tabName)
        }

    }

    /**
     * Writes the label into the item's trackData before sending it, so the item keeps the last
     * label it was reported under; nothing happens while detached.
     */
    private fun reportTrack(data: AiSearchTabData<*>, tabName: String) {
        context?.also {
            data.trackData.searchResultType = tabName
            SearchResultTracker.trackModuleExposure(
                it, data.trackData
            )
        }
    }

    override fun getLayoutView(): View {
        // Sets the lateinit binding that onRootViewCreated and buildAiSubMenu use.
        binding = FragmentAiSearchSubBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // An empty adapter on resume triggers a fresh page-1 load with the loading state; page
        // itself is not reset here.
        if (adapter != null && adapter?.data.isNullOrEmpty()) {
            uiStateListener?.onChangeUIStateLoading()
            getViewModel().requestSubData(
                menuKey ?: 0,
                subMenuIndex ?: 0,
                subMenuName ?: firstSubMenu,
                menuWord ?: "",
                1,
                searchId ?: ""
            )
        } else {
            // With data already shown, returning to the tab re-reports the first item's exposure
            // and restores the success state.
            reportTabData(adapter?.data?.getOrNull(0) as AiSearchTabData<*>)
            uiStateListener?.onShowSuccessData()

        }
    }

    /**
     * Stores the chosen chip and resets to page 1 so the result replaces the current list.
     */
    override fun requestSubMenuData(menuIndex: Int, menuName: String) {
        subMenuIndex = menuIndex
        subMenuName = menuName
        page = 1
        SearchUiHelper.updateSelectedChip(binding.subMenuGroup, menuIndex, true)
        uiStateListener?.onChangeUIStateLoading()
        getViewModel().requestSubData(
            menuKey ?: 0,
            menuIndex,
            menuName,
            menuWord ?: "",
            page,
            searchId ?: ""
        )
    }

    /**
     * 填充子菜单数据到viewGroup (the AI sub-menu chips; the classic pages' SearchUiHelper keeps its own)
     */
    private fun buildAiSubMenu(parent: ViewGroup, respList: List<SearchSubMenuEntity>?): ViewGroup {
        // Existing chips are removed first so rebuilding never duplicates them.
        if (parent.childCount != 0) parent.removeAllViews()
        val context = parent.context
        if (respList.isNullOrEmpty()) return parent
        respList.forEachIndexed { i, it ->
            // each chip needs its own params so only later chips get the left margin
            val params = LinearLayout.LayoutParams(-2, -2)
            val tv = TextView(context)
            tv.text = it.menuName
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 14 dp.
            tv.setTextSize(1, 14f)
            tv.tag = it.menuId
            // The chip passes its menuId as the menu index, the same value stored in its tag.
            tv.setOnClickListener { _ -> requestSubMenuData(it.menuId, it.menuName) }
            if (i > 0) params.leftMargin = DensityUtils.dp2px(context, 10.0f)
            // Padding and the fixed 24 dp height are set only while the fragment is attached.
            getContext()?.let { c ->
                val padding10 = DensityUtils.dp2px(c, 10.0f)
                tv.setPadding(padding10, 0, padding10, 0)
                params.height = DensityUtils.dp2px(c, 24.0f)
            }
            // 17 is Gravity.CENTER.
            tv.gravity = 17
            SearchUiHelper.applyChipStyle(tv, false)
            tv.layoutParams = params
            parent.addView(tv)
        }
        // respList is non-empty here, so the first chip is preselected; any failure is logged and
        // the row stays unselected.
        try {
            SearchUiHelper.updateSelectedChip(parent, respList[0].menuId, true)
        } catch (e: Exception) {
            Logger2.logInfo(Log.getStackTraceString(e))
        }
        return parent
    }
}
