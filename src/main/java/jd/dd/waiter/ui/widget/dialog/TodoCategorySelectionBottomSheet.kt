package jd.dd.waiter.ui.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dd.ddui.R
import dd.ddui.databinding.DdBottomSheetTodoCategorySelectionBinding
import jd.dd.model.TodoCategoryPrimary
import jd.dd.waiter.ui.adapter.TodoCategoryPageViewAdapter
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.viewmodel.TodoCategorySelectionBottomSheetViewModel
import jd.dd.waiter.viewmodel.TodoCategorySelectionUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TodoCategorySelectionBottomSheet(
    private val todoCategories: List<TodoCategoryPrimary>,
    private val initCategory: Pair<TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary>? = null,
    private val onCategorySelected: (TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary) -> Unit
) : DDBaseBottomSheetDialog<DdBottomSheetTodoCategorySelectionBinding>() {

    // 页面ViewModel
    private val viewModel: TodoCategorySelectionBottomSheetViewModel by viewModels()

    // 页面Adapter，管理两个分页的展示
    private var adapter: TodoCategoryPageViewAdapter? = null

    override fun viewBindingBind() = DdBottomSheetTodoCategorySelectionBinding::bind

    override fun getLayoutId(): Int = R.layout.dd_bottom_sheet_todo_category_selection

    override fun getPeekHeight(): Int {
        // Peek height is 400 dp converted to pixels for the current context.
        return DisplayUtils.dp2px(context, 400F)
    }

    override fun dragToClose(): Boolean = false

    override fun initView(view: View) {
        // 初始化分页
        initRecyclerView()
        initListener()
        // 初始化ViewModel
        viewModel.init(todoCategories, onCategorySelected, initCategory)
    }

    private fun initListener() {
        // 关闭按钮
        viewBinding.closeIcon.setOnClickListener {
            dismiss()
        }

        // titleText acts as the primary tab and emptyText as the secondary tab, as updateUi shows;
        // taps only tell the view model which page to switch to.
        viewBinding.titleText.setOnClickListener {
            viewModel.onPrimaryTabClick()
        }

        viewBinding.emptyText.setOnClickListener { viewModel.onSecondaryTabClick() }
    }

    /**
     * Collection is tied to the view lifecycle. It restarts each time the view reaches STARTED and
     * is cancelled when it drops below, so updateUi never touches a stopped or destroyed view.
     */
    private fun initObserver() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collect {
                updateUi(it)
            }
        }
    }

    /**
     * 处理分类列表点击事件
     *
     * @param subPosition 分类所在的分页，0为一级分类，1为二级分类
     * @param secondaryCategory 当前选中的分类
     */
    private fun handleCategoryItemClick(
        subPosition: Int,
        secondaryCategory: String,
    ) {
        // A subPosition other than 0 or 1 is ignored. The page-1 branch passes dismiss so the view
        // model can close the sheet after a secondary choice.
        when (subPosition) {
            0 -> {
                // 处理一级分类列表点击
                viewModel.onPrimaryCategoryItemSelected(secondaryCategory)
            }

            1 -> {
                // 处理二级分类列表点击
                viewModel.onSecondaryCategoryItemSelected(secondaryCategory, ::dismiss)
            }
        }
    }


    private fun initRecyclerView() {
        // 初始化分类分页
        adapter = TodoCategoryPageViewAdapter(this) { subPosition, secondaryCategory ->
            // 处理分类点击事件
            handleCategoryItemClick(subPosition, secondaryCategory)
        }

        viewBinding.categoryPager.adapter = adapter
        // Swiping is disabled, so the page changes only through currentPage in the UI state.
        viewBinding.categoryPager.isUserInputEnabled = false
    }


    /**
     * Selected tabs are drawn blue and the others grey.
     */
    private fun updateTabText(textView: TextView, text: String, isSelected: Boolean) {
        ViewUtils.setText(textView, text)
        if (isSelected) {
            ViewUtils.setTextColor(textView, Color.parseColor("#3768FA"))
        } else {
            ViewUtils.setTextColor(textView, Color.parseColor("#595959"))
        }
    }

    /**
     * For example, with currentPage 1 and showSecondaryTab true, the title turns grey, the divider
     * and emptyText show, emptyText turns blue and the pager smooth-scrolls to page 1. With
     * showSecondaryTab false, emptyText is hidden and its text is left as it was.
     */
    private fun updateUi(state: TodoCategorySelectionUiState) {
        viewBinding.let {
            updateTabText(it.titleText, state.primaryTabDisplayText, state.currentPage == 0)
            ViewUtils.setViewVisible(it.divider, state.showSecondaryTab)
            ViewUtils.setViewVisible(it.emptyText, state.showSecondaryTab)
            if (state.showSecondaryTab) {
                updateTabText(it.emptyText, state.secondaryTabDisplayText, state.currentPage == 1)
            }
            it.categoryPager.setCurrentItem(state.currentPage, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here rather than in initView so the collection runs under viewLifecycleOwner.
        initObserver()
    }

    companion object {
        const val TAG = "TodoCategorySelectionBottomSheet"
    }
}
