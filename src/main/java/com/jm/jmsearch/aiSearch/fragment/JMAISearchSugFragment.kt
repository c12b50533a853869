/*
 * Shows search suggestions in a vertical list. A caller passes a query to requestSugList, which
 * stores it on the adapter and asks the view model for suggestions. The view model's sugList then
 * refills the adapter and tells the listener whether the result was empty. Tapping a row passes
 * its keyword to the listener's onSearch and hides the keyboard, and cancelSugList stops requests
 * that are still running.
 */
package com.jm.jmsearch.aiSearch.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jm.jmsearch.SearchEventTracker
import com.jm.jmsearch.aiSearch.adapter.AISearchSugAdapter
import com.jm.jmsearch.aiSearch.viewmodel.AISearchSugViewModel
import com.jm.jmsearch.databinding.FragmentJmSearchSugBinding
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.ViewBackgroundHelper
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.CommonUtils
import kotlinx.coroutines.cancelChildren
import logging.Logger2
import search.listener.SearchCallback

class JMAISearchSugFragment : JmBaseFragment() {

    var listener: SearchCallback? = null
    private val viewModel by viewModels<AISearchSugViewModel>()

    private lateinit var binding: FragmentJmSearchSugBinding

    override fun createUiController(): JmUiController {
        val uiController = JmUiController(this)
        uiController.setNavBarEnabled(false)
        return uiController
    }

    override fun getLayoutView(): View {
        binding = FragmentJmSearchSugBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Created in onRootViewCreated and null before then, so every use goes through a safe call.
     */
    private var sugAdapter: AISearchSugAdapter? = null
    override fun onRootViewCreated(rootView: View) {
        super.onRootViewCreated(rootView)
        sugAdapter = AISearchSugAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = sugAdapter
            with(ViewBackgroundHelper) {
                applyBackground(
                    topLeftRadius = 2131165673, topRightRadius = 2131165673,
                    solidColor = com.meltatix.R.color.color_ffffff,
                )
            }
        }
        // Must run after the adapter is created, because it registers the click handler on
        // sugAdapter.
        initListener()
    }


    private fun initListener() {
        sugAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a fling, the settling state, hides the keyboard; a plain drag leaves it
                // open.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    CommonUtils.hideSoftInput(activity, null)
                }
            }
        })
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.sugList.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                // An empty list becomes null here, so a null list and an empty list both reach the
                // reset below.
                val items = if (CollectionUtils2.isListNotEmpty(items)) items else null
                if (items != null) {
                    listener?.onGetSugList(false)
                    // Without an adapter this falls through to the empty-list branch
                    if (sugAdapter?.setNewInstance(items.toMutableList()) != null) {
                        return@observe
                    }
                }
            }
            // Passing true tells the listener no suggestions arrived, and the list is cleared so
            // earlier results are not left on screen.
            listener?.onGetSugList(true)
            sugAdapter?.setNewInstance(arrayListOf())
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        searchItemAt(position)
    }

    private fun searchItemAt(position: Int) {
        // If the adapter or the item is null, nothing is searched and the keyboard stays open.
        sugAdapter?.getItem(position)?.let { keyword ->
            listener?.onSearch(keyword, "联想词")
            CommonUtils.hideSoftInput(activity, null)
        }
    }

    fun requestSugList(queryText: String) {
        try {
            // When the fragment is not attached, the call returns without doing anything.
            if (!isAdded || isDetached || activity == null) {
                return
            }
            sugAdapter?.keyword = queryText
            viewModel.requestSugList(queryText)
        } catch (e: Exception) {
            Logger2.logDebug("requestSugList error", e)
            SearchEventTracker.reportSearchEvent(
                "request_sug_list_error",
                "JMAISearchSugFragment",
                "-1",
                e.message
            )
        }
    }

    /** A search drops the suggestion requests still on their way, so their late answer cannot hide its results. */
    fun cancelSugList() {
        // Only the child coroutines are cancelled. The scope's own job stays active, so later
        // requestSugList calls still run.
        if (isAdded) viewModel.viewModelScope.coroutineContext.cancelChildren()
    }

}
