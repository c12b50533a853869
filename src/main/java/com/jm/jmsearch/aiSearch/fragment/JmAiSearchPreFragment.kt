/*
 * Drives the pre-search screen shown before results. Once the root view exists, it asks
 * AiSearchPreViewModel for its data, then observes four LiveData lists: three fill the shortcut,
 * hot-word and guess-search RecyclerViews, and the fourth passes promotion words on as a search
 * hint. Search history lives in memory in historyLabels and in MMKV as a JSON array of strings
 * under one key; loadHistory fills it, addHistoryTag reorders and caps it, and cleanHistory wipes
 * both copies. Every click meant to start a search goes to searchListener with a source label, so
 * nothing searches until a host sets that listener. getLayoutView must inflate the binding before
 * onRootViewCreated touches any view.
 */
package com.jm.jmsearch.aiSearch.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.jmsearch.ItemDecoration.SearchCategoryItemDecoration
import com.jm.jmsearch.aiSearch.adapter.GuessSearchAdapter
import com.jm.jmsearch.aiSearch.adapter.HotSearchAdapter
import com.jm.jmsearch.aiSearch.adapter.SearchByCategoryAdapter
import com.jm.jmsearch.aiSearch.entity.GuessSearchListItem
import com.jm.jmsearch.aiSearch.entity.HotWordListItem
import com.jm.jmsearch.aiSearch.entity.ShortcutListItem
import com.jm.jmsearch.aiSearch.view.LinesFlexboxLayout
import com.jm.jmsearch.aiSearch.viewmodel.AiSearchPreViewModel
import com.jm.jmsearch.databinding.FragmentAiSearchPreBinding
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.ChatService
import com.obdanor.util.setTextStroke
import com.meltatix.db.MmkvStore
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.ResourceUtils
import org.json.JSONArray
import org.json.JSONException
import search.listener.SearchCallback

/**
 * 预搜索
 */
class JmAiSearchPreFragment : JmBaseFragment(), SearchCallback {

    /**
     * Receives every search started from this screen and the promotion hint; while it is null,
     * clicks on labels, hot words and guesses do nothing.
     */
    var searchListener: SearchCallback? = null
    private lateinit var binding: FragmentAiSearchPreBinding
    private val viewModel by viewModels<AiSearchPreViewModel>()
    /**
     * Shared by loadHistory, addHistoryTag, cleanHistory and the toggle handler. The label layout
     * is re-fed this same list after every change, so it must stay in the order shown, newest
     * first.
     */
    private val historyLabels: MutableList<HotWordItem> = ArrayList()
    /**
     * Zero until the first guess batch is shown; after that it is the 1-based position of the
     * batch on screen. groupByBatch advances it, so it survives refresh clicks but not re-creation
     * of the fragment.
     */
    private var guessBatchIndex = 0

    /**
     * Exposes this fragment as a SearchCallback, so a host can send onAddHistoryTags calls back
     * into it.
     */
    val selfListener: SearchCallback = this

    override fun createUiController(): JmUiController {
        return JmUiController(this).apply {
            setNavBarEnabled(false)
        }
    }

    override fun onRootViewCreated(rootView: View) {
        super.onRootViewCreated(rootView)
        binding.tvHotSearch.setTextStroke(1.1f)
        binding.tvGuessSearch.setTextStroke(1.1f)
        with(ViewBackgroundHelper) {
            binding.guessSearchContent.applyBackground(cornerRadius = 2131165688)
        }
        binding.guessSearchContent.setBackgroundResource(2131230984)
        // The request is sent before the observers are attached. Values the ViewModel posts still
        // reach them, because LiveData delivers its latest value when an observer starts.
        viewModel.requestSearchPreData()
        viewModel.shortcutList.observe(viewLifecycleOwner) {
            // Reads the LiveData's current value rather than the lambda argument. A null or empty
            // list hides the shortcut grid, so showShortcuts never gets an empty list.
            if (viewModel.shortcutList.value.isNullOrEmpty()) {
                binding.searchCategoryContent.setVisibility(View.GONE)
            } else {
                viewModel.shortcutList.value?.apply {
                    showShortcuts(this)
                }
            }
        }
        viewModel.hotWordList.observe(viewLifecycleOwner) {
            val hotListEmpty = viewModel.hotWordList.value.isNullOrEmpty()
            if (hotListEmpty) {
                binding.tvHotSearch.setVisibility(View.GONE)
                binding.hotSearchContent.setVisibility(View.GONE)
            } else {
                binding.tvHotSearch.setVisibility(View.VISIBLE)
                binding.hotSearchContent.setVisibility(View.VISIBLE)
                viewModel.hotWordList.value?.apply {
                    showHotWords(this)
                }
            }
        }
        viewModel.guessSearchList.observe(viewLifecycleOwner) {
            val value = viewModel.guessSearchList.value
            if (value.isNullOrEmpty()) {
                // Hiding the refresh button here matters because groupByBatch, which normally sets
                // its visibility, is never reached for an empty list.
                binding.guessSearchRefresh.setVisibility(View.GONE)
                binding.tvGuessSearch.setVisibility(View.GONE)
                binding.guessSearchContent.setVisibility(View.GONE)
            } else {
                viewModel.guessSearchList.value?.apply {
                    showGuessSearch(this)
                }
            }
        }
        // Reuses the last loaded list instead of fetching again. Each call to showGuessSearch
        // advances guessBatchIndex, so each click shows the next batch.
        binding.guessSearchRefresh.setOnClickListener {
            viewModel.guessSearchList.value?.apply {
                if (isNotEmpty()) {
                    showGuessSearch(this)
                }
            }
        }
        viewModel.promotionWordList.observe(viewLifecycleOwner) {
            // The value is forwarded as is, null included; if no listener is set yet, the hint is
            // dropped.
            searchListener?.onSetSearchHint(viewModel.promotionWordList.value)
        }
        // Binds the list while it may still be empty, so the layout already holds the same list
        // object that loadHistory and later edits fill.
        binding.searchHistoryLabels.setLabels(historyLabels)
        binding.searchHistoryLabels.setOnItemClickListener(object : LinesFlexboxLayout.OnItemClickListener {
            override fun onLabelClick(lineBreakEntity: HotWordItem, position: Int) {
                searchListener?.apply {
                    onSearch(lineBreakEntity.labelText, "搜索历史")
                }
            }

            // isExpanded is the state before the click. An expanded layout collapses to two lines,
            // and a collapsed one is set to maxLines 0 and marked expanded; the labels are set
            // again so the layout redraws with the new limit.
            override fun onToggleClick(isExpanded: Boolean) {
                if (isExpanded) {
                    binding.searchHistoryLabels.maxLines = 2
                    binding.searchHistoryLabels.setExpanded(false)
                    binding.searchHistoryLabels.setLabels(historyLabels)
                } else {
                    binding.searchHistoryLabels.maxLines = 0
                    binding.searchHistoryLabels.setExpanded(true)
                    binding.searchHistoryLabels.setLabels(historyLabels)
                }
            }
        })
        binding.ivCleanHistory.setOnClickListener {
            cleanHistory()
        }
        loadHistory()
    }

    override fun getLayoutView(): View {
        // Assigns the lateinit binding; every other method reads it, so this must run before
        // onRootViewCreated.
        binding = FragmentAiSearchPreBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun loadHistory() {
        // With no stored value, the let block is skipped, and the history views keep whatever
        // visibility the layout gives them.
        val historyWords = MmkvStore.getMmkv().getString("search_history_key_all", null)
        historyWords?.let { words ->
            var showHistoryLabel = true
            // A blank string hides the section; it then fails JSON parsing, and the catch leaves
            // historyLabels unchanged.
            if (FormatUtils.isNullOrBlank(words)) {
                showHistoryLabel = false
            }
            setHistoryVisible(showHistoryLabel)
            try {
                val jsonArray = JSONArray(words)
                // Clears only after the JSONArray parsed, so a parse error never empties the
                // in-memory list.
                historyLabels.clear()
                (0 until jsonArray.length()).forEach {
                    HotWordItem().apply {
                        labelText = jsonArray.getString(it)
                        historyLabels.add(this)
                    }
                }
                binding.searchHistoryLabels.setLabels(historyLabels)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun persistHistory(search: String?) {
        // Passing null stores null under the key, so the next loadHistory finds no value and skips
        // loading.
        MmkvStore.getMmkv().putString("search_history_key_all", search)
    }

    private fun showShortcuts(shortcutList: List<ShortcutListItem>) {
        binding.searchCategoryContent.setHasFixedSize(true)
        // The span count equals the number of shortcuts, so all of them share one row. The
        // observer only calls this for a non-empty list, which keeps the span count at 1 or more.
        val gridLayoutManager = GridLayoutManager(requireContext(), shortcutList.size)
        binding.searchCategoryContent.setLayoutManager(gridLayoutManager)
        val adapter = SearchByCategoryAdapter()
        binding.searchCategoryContent.setAdapter(adapter)
        adapter.apply {
            setList(shortcutList)
            val itemDecoration = SearchCategoryItemDecoration.Builder(requireContext())
                .setVerticalSpacing(2131166435)
                .setHorizontalSpacing(2131166436)
                .setColor(ContextCompat.getColor(requireContext(), 2131100976))
                .setIncludeEdge(false)
                .build()
            binding.searchCategoryContent.addItemDecoration(itemDecoration)
            binding.searchCategoryContent.setVisibility(View.VISIBLE)
            // Clicks are handled by onShortcutClick, which picks the action from the item's
            // routerApi.
            setOnItemClickListener { adapter, view, position ->
                onShortcutClick(adapter, view, position)
            }
        }
    }

    private fun showHotWords(hotWordList: List<HotWordListItem>) {
        val adapter = HotSearchAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.hotSearchContent.setAdapter(adapter)
        binding.hotSearchContent.setLayoutManager(layoutManager)
        adapter.apply {
            setList(hotWordList)
            // Only items whose text is non-null start a search, labelled "今日热搜" as the source.
            setOnItemClickListener { adapter, view, position ->
                getItem(position).let {
                    if (it is HotWordListItem) {
                        it.text?.run {
                            searchListener?.onSearch(this, "今日热搜")
                        }
                    }
                }
            }
        }
    }

    private fun showGuessSearch(guessList: List<GuessSearchListItem>) {
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        val adapter = GuessSearchAdapter()
        // Runs before the views are shown. It sets the refresh button's visibility and advances
        // the batch index as side effects.
        val groupedByBatch = groupByBatch(guessList)
        binding.guessSearchContent.setLayoutManager(gridLayoutManager)
        binding.guessSearchContent.setAdapter(adapter)
        binding.tvGuessSearch.setVisibility(View.VISIBLE)
        binding.guessSearchContent.setVisibility(View.VISIBLE)
        adapter.apply {
            setList(groupedByBatch)
            // Only items whose title is non-null start a search, labelled "猜你想搜" as the source.
            setOnItemClickListener { adapter, view, position ->
                getItem(position).let {
                    if (it is GuessSearchListItem) {
                        it.title?.run {
                            searchListener?.onSearch(this, "猜你想搜")
                        }
                    }
                }
            }
        }
    }

    // Each call moves on to the next batch, wrapping back to the first one
    private fun groupByBatch(guessSearchList: List<GuessSearchListItem>?): List<GuessSearchListItem>? {
        // groupBy keeps batch keys in the order they first appear, and a null batch forms its own
        // group. The batches are then taken by position.
        val groupedList = guessSearchList?.groupBy { it?.batch }?.values?.toList()
        groupedList.run {
            if (this.isNullOrEmpty()) return null
        }
        groupedList?.run {
            if (this.size < 2) {
                binding.guessSearchRefresh.setVisibility(View.GONE)
            } else {
                binding.guessSearchRefresh.setVisibility(View.VISIBLE)
            }
        }
        // Example with 3 batches: the index goes 0→1, 1→2 and 2→3, showing batches 1, 2 and 3; at
        // 3 the check fails and it resets to 1. If the list shrinks to 2 batches while the index
        // is 3, it also resets to 1, so get never goes out of range.
        if (guessBatchIndex < groupedList?.size ?: 0) {
            guessBatchIndex++
        } else {
            guessBatchIndex = 1
        }
        // Shows at most 8 items of the chosen batch, which fills four rows of the two-column grid.
        return groupedList?.get(guessBatchIndex - 1)?.take(8)
    }

    private fun setHistoryVisible(show: Boolean) {
        if (show) {
            binding.searchHistoryLabels.setVisibility(View.VISIBLE)
            binding.tvSearchHistory.setVisibility(View.VISIBLE)
            // The text stroke is set only when showing; hiding leaves it as it was.
            binding.tvSearchHistory.setTextStroke(1.2f)
            binding.ivCleanHistory.setVisibility(View.VISIBLE)
        } else {
            binding.searchHistoryLabels.setVisibility(View.GONE)
            binding.tvSearchHistory.setVisibility(View.GONE)
            binding.ivCleanHistory.setVisibility(View.GONE)
        }
    }

    private fun cleanHistory() {
        showNewDialog(requireContext(),
            JmDialogConfig(
                title = ResourceUtils.getString(2131823965),
                message = ResourceUtils.getString(2131822589),
                cancelText = ResourceUtils.getString(2131822952),
                confirmText = ResourceUtils.getString(2131823026)
            ), {
                // Runs only on confirm. It clears the stored value, the in-memory list and the
                // label layout, then hides the section; cancel does nothing.
                persistHistory(null)
                historyLabels.clear()
                binding.searchHistoryLabels.setLabels(historyLabels)
                setHistoryVisible(false)
            },
            {
            })
    }

    override fun onAddHistoryTags(tag: String) {
        addHistoryTag(tag)
    }

    private fun addHistoryTag(
        search: String
    ) {
        // Trimming only decides whether the entry is blank; the untrimmed text is what gets
        // matched and stored.
        val searchText = search.trim { it <= ' ' }
        if (searchText.isEmpty()) { //空字符
            return
        }
        var foundIndex = 0
        var found = false
        // The loop does not stop at a match, so if a text appears more than once, the last
        // matching index is used.
        for (i in 0 until historyLabels.size) {
            if (historyLabels.get(i).labelText == search) {
                foundIndex = i
                found = true
            }
        }
        if (found) {
            if (historyLabels.size < foundIndex) {
                return
            }
            // An existing entry is moved to the front rather than duplicated: for ["a","b","c"],
            // searching "c" gives ["c","a","b"], and that order is persisted.
            HotWordItem().apply {
                labelText = search
                historyLabels.removeAt(foundIndex)
                historyLabels.add(0, this)
                var array = JSONArray()
                for (hotLabel in historyLabels) {
                    array.put(hotLabel.labelText)
                }
                persistHistory(array.toString())
                binding.searchHistoryLabels.setLabels(historyLabels)
            }
        } else {
            // Caps history at 20 entries. The oldest entry, at index 19, is dropped before the
            // insert, so a full list of 20 stays at 20.
            if (historyLabels.size == 20) {
                historyLabels.removeAt(19)
            }
            HotWordItem().apply {
                labelText = search
                historyLabels.add(0, this)
                var array = JSONArray()
                for (hotLabel in historyLabels) {
                    array.put(hotLabel.labelText)
                }
                persistHistory(array.toString())
                binding.searchHistoryLabels.setLabels(historyLabels)
                // A new entry may be the first one, for example right after cleanHistory, so the
                // section is made visible again here.
                if (CollectionUtils2.isListNotEmpty(historyLabels)) {
                    setHistoryVisible(true)
                }
            }
        }
    }

    private fun onShortcutClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item or one that is not a ShortcutListItem is ignored.
        baseQuickAdapter.getItem(position)?.apply {
            if (this is ShortcutListItem) {
                this.routerApi?.run {
                    // Opens the chat module's search page for the current user pin. Any exception
                    // from looking up or calling the service is caught and only printed.
                    if ("openDDInSearch" == this) {
                        activity?.run {
                            try {
                                Router.getServiceByUri(ChatService::class.java,
                                    "/DDModule/DDInterface")?.toSearchActivity(this,
                                    PinUserCache.getInstance().getCurrentPinKey(),
                                    1)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if ("openMttInSearch" == this) {
                        // Opens the search result activity with a tag naming the source instead of
                        // using routerApi as a route.
                        val bundle = Bundle()
                        bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_MTT")
                        Router.buildPostcard(requireContext(), "/jmSearch/JMSearchResultActivity")
                            .withBundle(bundle).navigation()
                    } else {
                        (context as? Activity)?.takeIf { !it.isDestroyed }?.let {
                            MutualRouter.openWithParams(it,
                                this,
                                routerParam,
                                MutualRecord.newBuilder().build())
                        }
                    }
                    // Makes this run block return a non-null Unit, so the following ?: branch runs
                    // only when routerApi itself is null.
                    Unit
                } ?: run {
                    // With no routerApi, the shortcut name becomes the search text, passed through
                    // the single-argument onSearch.
                    shortcutName?.run {
                        searchListener?.let {
                            it.onSearch(this)
                            this
                        }
                        // Returning the non-null name keeps the toast from showing when only
                        // searchListener is missing.
                        this
                    } ?: run {
                        // Reached only when both routerApi and shortcutName are null.
                        ToastUtils2.showIconToast(view.context, 2131232868, "api为null")
                    }
                }
            }
        }

    }

}
