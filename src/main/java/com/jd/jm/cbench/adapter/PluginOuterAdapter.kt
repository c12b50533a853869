/*
 * Lists plugin categories. Type 1 rows show a name above a five-column grid with a fresh
 * PluginInnerAdapter, and type 0 rows get nothing bound here. A long press turns on the shared
 * loading flag, and while it is on, clicks toggle apps between pending and active before the
 * optional callback runs.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.R
import com.jd.jm.cbench.activity.AppCenterActivity
import com.jd.jm.cbench.activity.AppCenterViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.utils.NetworkUtils
import logging.Logger2
import app.inspire.model.PluginCateType
import app.inspire.model.PluginCategory

class PluginOuterAdapter(val ctx: Context) : BaseMultiItemQuickAdapter<PluginCategory, BaseViewHolder>(null) {


    /**
     * Runs after a click passes its checks; when null, clicks only change state.
     */
    private var itemCallback: ((data: PluginCateType, position: Int) -> Unit)? = null
    lateinit var viewModel: AppCenterViewModel

    init {
        addItemType(0, R.layout.item_plugins_outer_0)
        addItemType(1, R.layout.item_plugins_outer_1)
    }

    override fun convert(holder: BaseViewHolder, item: PluginCategory) {
        Logger2.logInfo(item.toString())
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_name, item.categoryName);
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                // Every bind builds a new layout manager and inner adapter. Change animations are
                // off so that notifyItemChanged after a toggle just redraws the cell.
                recyclerView.layoutManager = GridLayoutManager(ctx, 5)
                (recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
                val adapter = PluginInnerAdapter(ctx)
                recyclerView.adapter = adapter
                // postValue updates loading later on the main thread. Returning true consumes the
                // long press.
                adapter.setOnItemLongClickListener() { _, _, _ ->
                    viewModel.loading.postValue(true)
                    true
                }

                adapter.setOnItemClickListener() { clickedAdapter, _, position ->

                    if (!NetworkUtils.isAnyNetworkConnected(context)) {
                        ToastUtils2.showResource(context, R.string.en_app_not_available)
                        return@setOnItemClickListener
                    }
                    // This is the same object as adapter.data[position], so the callback sees the
                    // stateType set below.
                    val data = clickedAdapter.data[position] as PluginCateType
                    // If a non-pending app is clicked when featuredCount is 19 or more (null
                    // counts as 0), or the app has no authority, a toast shows and the click stops
                    // there. Otherwise the app becomes pending, and a pending app becomes active.
                    if (viewModel.loading.value == true) {
                        if (adapter.data[position].stateType != PluginInnerAdapter.STATE_PENDING){
                            if (viewModel.featuredCount.value?:0 >= 19){
                                ToastUtils2.showToast(context, context.getString(R.string.app_center_full))
                                return@setOnItemClickListener
                            }
                            if (!adapter.data[position].bizNode.isAuthority) {
                                ToastUtils2.showToast(context, context.getString(R.string.app_center_only_add))
                                return@setOnItemClickListener
                            }
                            adapter.data[position].stateType = PluginInnerAdapter.STATE_PENDING
                        }
                        else {
                            adapter.data[position].stateType = PluginInnerAdapter.STATE_ACTIVE
                        }
                        adapter.notifyItemChanged(position)
                    }

                    itemCallback?.invoke(data, position)
                }
                // The inner adapter gets its own list, so moves there leave item.appList in its
                // order. The PluginCateType objects are still shared.
                adapter.setNewInstance(item.appList.toMutableList())
            }
        }
    }

    fun getItemCallback(): ((data: PluginCateType, position: Int) -> Unit)? {
        return itemCallback
    }

    fun setOnItemCallback(callback: (data: PluginCateType, position: Int) -> Unit) {
        itemCallback = callback
    }

    /**
     * Unlike setOnItemCallback, this also accepts null to clear the callback.
     */
    fun setItemCallback(itemCallback: ((data: PluginCateType, position: Int) -> Unit)?) {
        this.itemCallback = itemCallback
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewModel = ViewModelProvider(ctx as AppCenterActivity).get(AppCenterViewModel::class.java)
    }

    /**
     * Marks apps with node's id as ACTIVE inside categories that share node's categoryCode. It
     * then notifies every outer position, matched or not.
     */
    fun syncSelection(node: PluginCateType) {
        val category = node.bizNode.categoryCode
        data.forEachIndexed{ pis,pout ->
               if (pout.categoryCode == category) {
                   pout.appList.forEachIndexed() { pin,value ->
                       if (value.bizNode.id == node.bizNode.id) {
                           pout.appList[pin].stateType = PluginInnerAdapter.STATE_ACTIVE
                       }
                   }
               }
               notifyItemChanged(pis)
        }
    }
}
