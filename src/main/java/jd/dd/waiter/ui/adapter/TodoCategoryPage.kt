/*
 * Shows a list of category names as a fragment page, marks the selected ones, and reports a tapped
 * name through the constructor callback. onCreateView inflates the binding, then onViewCreated
 * calls initView, which attaches the RecyclerView adapter and collects the view model's uiState
 * while the view is started. Each emission rebuilds the whole list: primary names when
 * uiState.currentPage is 0, otherwise the secondaries of the selected primary.
 */
package jd.dd.waiter.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dd.ddui.databinding.ItemPageTodoCategoryBinding
import dd.ddui.databinding.ItemTodoCategoryBinding
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithSelected
import jd.dd.model.mixin.withSelected
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.viewmodel.TodoCategorySelectionBottomSheetViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TodoCategoryPage(
    private val onCategoryItemSelected: (String) -> Unit
) : Fragment() {
    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ItemPageTodoCategoryBinding

    private val binding: ItemPageTodoCategoryBinding get() = _binding

    /**
     * Taken from the parent fragment's ViewModelProvider, so pages under the same parent share one
     * instance; the first access must come after the page is attached to a parent fragment.
     */
    internal val todoCategorySelectionBottomSheetViewModel by lazy {
        ViewModelProvider(requireParentFragment())[TodoCategorySelectionBottomSheetViewModel::class.java]
    }

    fun initView() {
        val adapter = RecyclerViewAdapter(requireContext()) {
            onCategoryItemSelected(it)
        }
        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.categoryRecyclerView.adapter = adapter

        // Scoped to the view lifecycle: collection stops below STARTED, restarts on return, and
        // ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished block when a newer state arrives.
                todoCategorySelectionBottomSheetViewModel.uiState.collectLatest { uiState ->
                    // First page lists primary categories, any other page the secondaries of the selected primary
                    val curSelectedPrimaryData = when(uiState.currentPage) {
                        // On any non-zero page selectedPrimaryTab must be non-null or !! throws; a
                        // primary with no secondary entry yields null, so the emission is skipped
                        // and the previous list stays on screen.
                        0 -> uiState.primaryTabItems.map { it.name }
                        else -> uiState.secondaryTabItems[uiState.selectedPrimaryTab!!]?.map { it.name }
                    } ?: return@collectLatest

                    val selectedData = curSelectedPrimaryData.map {
                        // With primary "A" and secondary "B" selected, the list ["B", "C"] marks
                        // only "B"; a secondary named like the primary is also marked.
                        it.withSelected(it == uiState.selectedPrimaryTab || it == uiState.selectedSecondaryTab)
                    }
                    adapter.updateData(selectedData)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ItemPageTodoCategoryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Holds name/selected pairs and hands the tapped name to onItemSelected.
     */
    class RecyclerViewAdapter(
        private val context: Context,
        private var dataList: List<Mixable<String, WithSelected>> = emptyList(),
        private val onItemSelected: (String) -> Unit
    ) : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return dataList.size
        }

        fun updateData(newData: List<Mixable<String, WithSelected>>) {
            dataList = newData
            // Redraws every row, with no diffing of old and new lists.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            ViewUtils.setText(holder.tvCategoryName, data.base)
            ViewUtils.setViewVisible(holder.ivSelected, data.mixin.selected)

            // Set again on every bind, so a recycled holder reports the name it currently shows.
            holder.itemView.setOnClickListener {
                onItemSelected(data.base)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = ItemTodoCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
            return ViewHolder(binding)
        }

        class ViewHolder(viewBinding: ItemTodoCategoryBinding) : RecyclerView.ViewHolder(viewBinding.root) {
            val tvCategoryName: TextView = viewBinding.textView
            val ivSelected: ImageView = viewBinding.imageView
        }
    }
}
