/*
 * Shows an AI search tab's results in a vertical list and reports loading, success, empty and
 * network-error states to an optional SearchCallback. The menu word and search id come from the
 * fragment arguments and are passed to the view model's request. The resultList observer either
 * fills the adapter or picks an empty or network-error state. Item and child clicks turn an item's
 * tabId into an Int and ask the callback to switch tabs. onResume reads the adapter created in
 * onRootViewCreated and requests data only while the list is empty.
 */
package com.jm.jmsearch.aiSearch.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.adapter.AiSearchTabAdapter
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.TitleData
import com.jm.jmsearch.aiSearch.viewmodel.AiSearchTabViewModel
import com.jm.jmsearch.databinding.FragmentAiTabBinding
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.meltatix.utils.NetworkUtils
import search.listener.SearchCallback

private const val WORD_PARAM = "JM_SEARCH_MENU_WORD"
private const val ID_PARAM = "JM_SEARCH_ID"

class JmAiTabFragment : JmBaseFragment() {

    private val viewModel:AiSearchTabViewModel by viewModels()
    private lateinit var binding:FragmentAiTabBinding
    var menuWord: String? = null
    var searchId: String? = null
    private var resumeTimeMillis: Long? = null
    private lateinit var aiTabAdapter: AiSearchTabAdapter
    var tabCallback: SearchCallback? = null

    override fun createUiController(): JmUiController {
        val controller = JmUiController(this)
        controller.setNavBarEnabled(false)
        return controller
    }

    override fun onRootViewCreated(view: View) {
        super.onRootViewCreated(view)
        // Missing arguments fall back to empty strings, so menuWord and searchId are non-null from
        // here on even though they are declared nullable.
        menuWord = arguments?.getString(WORD_PARAM) ?: ""
        searchId = arguments?.getString(ID_PARAM) ?: ""
        aiTabAdapter = AiSearchTabAdapter(null)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = aiTabAdapter
        // With no item animator, the single-row refreshes triggered by pageIndex redraw in place
        // without a change animation.
        binding.recyclerView.itemAnimator = null
        tabCallback?.onChangeUIStateLoading()
        initListener()
        aiTabAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as? AiSearchTabData<*>
            val titleData = data?.data as? TitleData
            // A row click switches tabs only when its payload is TitleData with showArrow set; a
            // null tabId skips the callback.
            if (titleData?.showArrow == true && data != null) {
                data.tabId?.toInt()?.let { tabCallback?.onChangeTab(it) }
            }
        }
        aiTabAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as? AiSearchTabData<*>
            // Unlike the row click, a click on the tv_tab child switches tabs without checking
            // showArrow.
            if (view.id == R.id.tv_tab && data != null) {
                data.tabId?.toInt()?.let { tabCallback?.onChangeTab(it) }
            }
        }
    }

    private fun initListener() {
        // A null list means the request failed; the connectivity check then picks net-error over
        // no-data.
        viewModel.resultList.observe(viewLifecycleOwner) {
            // 更新主列表数据
            if (it != null) {
                // Success is reported before the emptiness check, so an empty list first reports
                // success and then no-data.
                tabCallback?.onShowSuccessData()
                if (it.isEmpty()) {
                    // 空数据
                    tabCallback?.onChangeUIStateNoData()
                } else {
                    //有数据
                    aiTabAdapter.setNewInstance(it.toMutableList())
                }
            } else {
                if (!NetworkUtils.isNetworkConnected(requireContext())) {
                    tabCallback?.onChangeUIStateNetError()
                } else {
                    tabCallback?.onChangeUIStateNoData()
                }
            }
        }
        viewModel.pageIndex.observe(viewLifecycleOwner, Observer {
            // Only the row at viewModel.currentIndex is redrawn; the emitted pageIndex value
            // itself is not read.
            aiTabAdapter.notifyItemChanged(viewModel.currentIndex)
        })
    }

    override fun getLayoutView(): View {
        // binding is assigned here, and onRootViewCreated reads binding.recyclerView.
        binding = FragmentAiTabBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * onDestroy can run without onRootViewCreated having run, and then aiTabAdapter is still
     * uninitialized and the reset is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::aiTabAdapter.isInitialized) aiTabAdapter.resetExposure()
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        // 列表为空时才重新请求
        if (aiTabAdapter.data.isNotEmpty()) {
            tabCallback?.onShowSuccessData()
        } else {
            tabCallback?.onChangeUIStateLoading()
            // Null fields are sent as empty strings, so a first resume with no arguments still
            // issues a request.
            viewModel.requestData(0, 0, menuWord ?: "", 1, searchId ?: "")
        }
    }
}
