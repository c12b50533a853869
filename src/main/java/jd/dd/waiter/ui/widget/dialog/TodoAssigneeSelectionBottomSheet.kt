/*
 * Shows a bottom sheet for picking a to-do assignee, either by browsing an organization tree or by
 * searching workmates by keyword. Text typed into the search box goes into keywordFlow, which is
 * debounced and collected in initView. An empty keyword shows the organization tree, and a
 * non-empty one shows the search result list instead. Picking from either source passes the pin to
 * onAssigneeSelected and then dismisses the sheet.
 */
package jd.dd.waiter.ui.widget.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dd.ddui.R
import dd.ddui.databinding.DdBottomSheetTodoAssigneeSelectionBinding
import jd.dd.model.SearchResultPojo
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.adapters.SearchContactsAdapter
import jd.dd.waiter.v2.data.model.SearchModel
import jd.dd.waiter.v2.gui.activities.AddressBookActivity
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment
import jd.dd.waiter.v2.utils.DisplayUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class TodoAssigneeSelectionBottomSheet(
    private val myPin: String,
    private val onAssigneeSelected: (String) -> Unit,
) :
    DDBaseBottomSheetDialog<DdBottomSheetTodoAssigneeSelectionBinding>() {

    companion object {
        const val TAG = "TodoAssigneeSelectionBottomSheet"
    }

    /**
     * Starts empty, so the first collected value shows the tree and hides the list; a StateFlow
     * skips repeats of an equal value, so the same text does not trigger a second search.
     */
    private val keywordFlow = MutableStateFlow("")
    private val adapter = SearchContactsAdapter(R.layout.item_search_contacts).also {
        it.setMyPin(myPin)
        // Only SearchResultPojo rows select an assignee; clicks on any other row type do nothing.
        it.setOnItemClickListener { adapter, _, position ->
            when (val item = adapter.data[position]) {
                is SearchResultPojo -> {
                    onAssigneeSelected(item.contactsPin)
                    dismiss()
                }

                else -> {}
            }
        }
    }
    /**
     * Lazy, so context is read at the first search, after the sheet is attached, not at
     * construction.
     */
    private val searchModel by lazy {
        SearchModel().also {
            it.init(context, myPin)
        }
    }

    override fun getLayoutId() = R.layout.dd_bottom_sheet_todo_assignee_selection

    override fun viewBindingBind(): (View) -> DdBottomSheetTodoAssigneeSelectionBinding {
        return DdBottomSheetTodoAssigneeSelectionBinding::bind
    }

    override fun initView(view: View) {
        lifecycleScope.launch {
            // Wait for typing to settle before searching
            keywordFlow.debounce(100L).collect {
                updateVisibility(it)
                // An empty keyword only switches visibility back to the tree; no search runs and
                // the list keeps its old rows.
                if (it.isNotNullOrEmpty()) {
                    searchModel.searchWorkmates(
                        context, myPin, it, -1
                    ) { keyword, result ->
                        adapter.setKeyword(keyword)
                        adapter.setNewInstance(result?.toMutableList())
                    }

                }
            }
        }

        viewBinding.imageView.setOnClickListener {
            dismiss()
        }

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is ignored and leaves the last keyword in place.
                val keyword = editable?.toString() ?: return

                keywordFlow.value = keyword
            }
        })

        viewBinding.assigneeList.adapter = adapter
        viewBinding.assigneeList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val organizationFragment = OrganizationFragment.newInstance(2, myPin, false)
        organizationFragment.setAddressFunc(object: AddressBookActivity.AddressFunction(requireActivity(), 10) {
            override fun onAddressItemClick(
                view: View?,
                tabPosition: Int,
                checked: Boolean,
                pin: String?,
                name: String?,
                head_url: String?,
                oriFrom: String?,
                nsn: String?,
            ): Boolean {
                // A null pin reports the click as unhandled and keeps the sheet open.
                pin?: return false
                onAssigneeSelected(pin)
                dismiss()
                return true
            }
        })
        // The tree fragment fills container, which is visible only while the keyword is empty.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(viewBinding.container.id, organizationFragment)
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Dragging cannot close the sheet, so it closes only through imageView or a selection.
     */
    override fun dragToClose(): Boolean {
        return false
    }

    /**
     * Keeps the container and the list mutually exclusive; the returned value is the list's
     * visibility call result.
     */
    private fun updateVisibility(keyword: String): Boolean {
        ViewUtils.setViewVisible(viewBinding.container, keyword.isEmpty())
        return ViewUtils.setViewVisible(viewBinding.assigneeList, keyword.isNotEmpty())
    }

    override fun getPeekHeight(): Int {
        // The 546 dp peek height is converted to pixels for the current screen density.
        return DisplayUtils.dp2px(context, 546f)
    }

}
