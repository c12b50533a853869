/*
 * Shows message categories, each with a nested list of its settings rendered by
 * MessageSettingItemAdapter. Switch changes and child clicks in a nested row are forwarded through
 * itemClickCallback with a pair of category position and row position. The cross-store mode of the
 * nested rows comes from a MessageSubscribeViewModel that is looked up when this adapter attaches
 * to its RecyclerView. A partial bind with an Int payload refreshes just that one nested row.
 */
package com.jm.message.adapter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.entity.MessageCategoryViewBean
import com.jm.message.entity.SettingDTOViewBean
import com.jm.message.viewmodel.MessageSubscribeViewModel
import com.obdanor.databinding.ViewBackgroundHelper

internal class MessageSettingRootAdapter : BaseQuickAdapter<MessageCategoryViewBean, BaseViewHolder>(
    R.layout.layout_recycler2_root_item
) {
    private var viewModel: MessageSubscribeViewModel? = null
    var itemClickCallback: ((Pair<Int, Int>, SettingDTOViewBean, Boolean) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: MessageCategoryViewBean) {
        val name = item.name
        val messageSettingDtoList = item.messageSettingDtoList
        // The count covers the whole list before the defReceive filter below, so 5 settings with 3
        // marked defReceive == 1 show "name 5" above 3 rows.
        holder.setText(R.id.tv_msg_module_name, "$name ${messageSettingDtoList?.size}")
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_msg_module)
        ViewBackgroundHelper.applyBackground(
            recyclerView,
            roundRadius = 2131165668,
            backgroundColor = com.obdanor.R.color.color_ffffffff
        )
        // A fresh nested adapter is built on every full bind, and crossStore falls back to false
        // while no view model has been found.
        val adapter = MessageSettingItemAdapter(
            viewModel?.hasCrossAccountInfo() ?: false
        ) { position, data, checked ->
            itemClickCallback?.invoke(
                Pair(this.getItemPosition(item), position),
                data,
                checked
            )
        }
        // Taps on these child views are always reported with checked set to false, unlike switch
        // changes.
        adapter.addChildClickViewIds(R.id.tv_cross_store, R.id.b2_action)
        adapter.setOnItemChildClickListener { _, _, position ->
            val pair = Pair(getItemPosition(item), position)
            itemClickCallback?.invoke(pair, adapter.getItem(position), false)
        }
        recyclerView.adapter = adapter
        // Only settings with defReceive == 1 are shown, so nested positions index this filtered
        // list and not messageSettingDtoList.
        adapter.setList(item.messageSettingDtoList?.filter { it.defReceive == 1 })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // ViewModelProvider returns the same instance to anything asking the same owner; if no
        // owner is found, viewModel becomes null.
        val owner = recyclerView.findViewTreeViewModelStoreOwner()
        viewModel = owner?.let {
            ViewModelProvider(it).get(MessageSubscribeViewModel::class.java)
        }
    }

    override fun convert(
        holder: BaseViewHolder, item: MessageCategoryViewBean, payloads: List<Any>
    ) {
        val rvMsgModule = holder.getView<RecyclerView>(R.id.rv_msg_module)
        val adapter = rvMsgModule.adapter
        // Payload binds do nothing unless the nested list already holds an item adapter from a
        // full bind.
        if (adapter !is MessageSettingItemAdapter) {
            return
        }
        // Only the first payload is read, and a non-Int payload leaves the nested list untouched.
        val itemPosition = payloads.getOrNull(0)
        if (itemPosition is Int) {
            adapter.notifyItemChanged(itemPosition)
        }
    }
}
