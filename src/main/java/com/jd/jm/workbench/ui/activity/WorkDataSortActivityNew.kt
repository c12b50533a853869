/*
 * Lets the user reorder a list of shop data items and submit the new order. The view model loads
 * the list, which is observed and passed to the base sort screen through setData. Each drag swap
 * is mirrored into the view model. Confirm sends the ordered ids off the main thread, then closes
 * the page or shows the server message on the main thread.
 */
package com.jd.jm.workbench.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.bean.SortBean
import com.meltatix.base.IPresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger3

class WorkDataSortActivityNew : BaseSortActivity<IPresenter>() {
  val viewModel: WorkDataSortViewModel by viewModels()

  // The page keeps its state in the view model; it has no presenter.
  override fun setPresenter(): IPresenter? = null

  override fun getTitleText(): String {
    return getString(R.string.shop_data_sort_title_new)
  }

  override fun confirmClick(data: ArrayList<SortBean>) {
    lifecycleScope.launch(Dispatchers.IO) {
      // Items whose id is null are dropped, so the request holds only the present ids, in
      // on-screen order.
      val emptyList = data.mapNotNull { it.id }.toTypedArray()

      emptyList.forEach {
        Logger3.logError { "swapOriginalData confirmClick: $it" }
      }
      val response = viewModel.sortRequest(emptyList)
      withContext(Dispatchers.Main) {
        // A null data counts as failure, so the page stays open unless the call succeeds and data
        // is true.
        if (response.success() && (response.data ?: false)) {
          finish()
        } else {
          response.msg?.let {
            ToastUtils2.show(this@WorkDataSortActivityNew, it)
          }
        }
      }
    }
  }

  override fun initView() {
    super.initView()
    viewModel.initObserver()
    viewModel.fetchData()

    // Every new emission replaces the adapter contents through setData.
    viewModel.shopDataSort.observe(this) {
      viewModel.shopDataSort.value?.let {
        setData(it)
        it.forEach {
          Logger3.logError { "swapOriginalData: shopDataSort ${it.originalPos}  ${it.name}  ${it.id}" }
        }
      }
    }
  }

  override fun swapOriginalData(startPos: Int, endPos: Int) {
    // Keeps the view model list in the same order as the adapter after a drag.
    viewModel.swapData(startPos, endPos)
    adapter.data.forEach {
      Logger3.logError { "swapOriginalData: ${it.originalPos}  ${it.name}  ${it.id}" }
    }
  }
}
