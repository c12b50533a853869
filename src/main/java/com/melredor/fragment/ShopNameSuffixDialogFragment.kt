/*
 * Presents a bottom sheet listing shop-name suffixes from the shared ShopNameModifyModel and
 * writes the picked suffix back to that model's shop-name LiveData. onCreateView builds the rows
 * from getShopNameList(), then marks the current choice by name when getShopNameLive() already
 * holds a value, or by row 0 when it does not. Tapping a row posts its name and closes the sheet,
 * so the opening page gets the result by observing the LiveData.
 */
package com.melredor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.memodule.R
import com.jm.memodule.databinding.DialogShopNameSuffixBinding
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.melredor.model.ShopNameModifyModel

class ShopNameSuffixDialogFragment(private val viewModel: ShopNameModifyModel) : JmBaseBottomSheetDialogFragment() {
    private lateinit var viewBinding: DialogShopNameSuffixBinding
    /**
     * Created with the fragment rather than the view, so its selection fields carry over when the
     * view is created again.
     */
    private val adapter: ShopNameSuffixAdapter = ShopNameSuffixAdapter()

    companion object {
        const val TAG = "ShopNameSuffixBottomSheetDialogFragment"
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.setSelectedPosition(position)
        adapter.getItem(position)?.let {
            if (it is SuffixItem) {
                // postValue hands the name to observers later on the main thread, so dismiss() can
                // run before any observer sees the new suffix.
                it.selected = true
                // 选中了店铺后缀,通知给上一级页面
                viewModel.getShopNameLive().postValue(it.name)
                // 然后关闭当前页面
                dismiss()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogShopNameSuffixBinding.inflate(layoutInflater)
        // 点击关闭
        viewBinding.layout.setOnClickListener { onCloseClicked(it) }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        // A null list from the model leaves the adapter empty.
        var mutableList: MutableList<SuffixItem> = mutableListOf()
        viewModel.getShopNameList().value?.forEach {
            mutableList.add(SuffixItem(it))
        }
        adapter.setList(mutableList)
        // 恢复选中的后缀
        viewModel.getShopNameLive().value?.let {
            // Example: with names [A, B] and live value "B", B's radio is checked; with a null
            // value, row 0 (A) is checked; with an empty string, selectedName stays empty and
            // selectedPosition stays -1, so no row is checked.
            adapter.setSelectedName(it)
        } ?: run {
            adapter.setSelectedPosition(0)
        }
        return viewBinding.root
    }

    /**
     * Equality and hashing use only name, because selected is declared outside the constructor.
     */
    data class SuffixItem(val name: String) {
        var selected: Boolean = false
    }

    inner class ShopNameSuffixAdapter : BaseQuickAdapter<SuffixItem, BaseViewHolder>(R.layout.layout_modify_shop_name_suffix_item) {
        /**
         * The two modes exclude each other: a non-empty selectedName decides the radio in convert,
         * and selectedPosition is used only while selectedName is empty.
         */
        private var selectedPosition = -1
        private var selectedName = ""
        override fun convert(helper: BaseViewHolder, item: SuffixItem) {
            helper.setText(R.id.nameText, item.name)
            // 设置是否选中
            if (selectedName.isNotEmpty()) {
                helper.getView<RadioButton>(R.id.radioBox).isChecked = selectedName == item.name
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
        }

        fun setSelectedName(name: String) {
            this.selectedName = name
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (selectedName.isEmpty()) {
                holder.getView<RadioButton>(R.id.radioBox).isChecked = position == selectedPosition
            }
        }
    }
}
