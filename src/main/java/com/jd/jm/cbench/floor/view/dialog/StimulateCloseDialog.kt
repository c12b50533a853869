/*
 * Shows a bottom sheet listing reasons for closing an item, which it fetches through
 * StimulateViewModel, and reports the outcome to its host through two callbacks. onCreateView
 * wires up the list, retry and title clicks, observes the reasons and close-result LiveData, then
 * asks the view model for reasons. Tapping a reason sends a close request with sourceId, bizId and
 * the reason name. A true close result dismisses the sheet and passes position to
 * itemDeleteCallback. onStart makes the sheet container transparent and attaches a callback that
 * dismisses once the sheet settles after being expanded or dragged.
 */
package com.jd.jm.cbench.floor.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.jd.jm.cbench.adapter.CancelReasonAdapter
import com.jd.jm.cbench.entity.CancelFeedbackItem
import com.jd.jm.cbench.floor.viewmodel.StimulateViewModel
import com.jd.jm.workbench.databinding.FloorGrowthCancelDialogBinding
import com.jm.ui.databinding.JmuiLoadStateViewBinding
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StimulateCloseDialog(
    private val sourceId: String?,
    private val bizId: String?,
    private val position: Int,
    private val itemDeleteCallback: (Int)-> Unit,
    private val cancelCallback: (Int, String?,String?)-> Unit
    ) :
    JmBaseBottomSheetDialogFragment() {


    private val adapter = CancelReasonAdapter()

    private var viewModel: StimulateViewModel? = null


    fun setViewModel(viewModel: StimulateViewModel?) {
        this.viewModel = viewModel
    }

    fun getViewModel(): StimulateViewModel? = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FloorGrowthCancelDialogBinding.inflate(inflater)
        // The view model is taken from the parent fragment here, which replaces any value passed
        // to setViewModel beforehand.
        viewModel = requireParentFragment().viewModels<StimulateViewModel>().value
        val errorBinding = JmuiLoadStateViewBinding.bind(binding.state)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        // The lambda's position is the tapped row index, which shadows the constructor's position.
        adapter.setOnItemClickListener { _, _, position ->
            val name = adapter.getItem(position)
            errorBinding.loadingView.visibility = View.VISIBLE
            viewModel?.closeStimulate(sourceId, bizId, name.name)
        }
        errorBinding.retryButton.setOnClickListener { onRetryClick() }
        binding.titleView.setOnClickListener { dismissOnClick() }
        viewModel?.closeReasonsLiveData?.observe(this) {
            // A null or empty reason list hides the list and shows only the empty view. Any other
            // list replaces the adapter contents.
            if (it == null || it.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.state.visibility = View.VISIBLE
                errorBinding.emptyView.visibility = View.VISIBLE
                errorBinding.errorView.visibility = View.GONE
                errorBinding.loadingView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.state.visibility = View.GONE
                adapter.setNewInstance(it as MutableList<CancelFeedbackItem>)
            }
        }
        viewModel?.closeResultLiveData?.observe(this) {
            if (it) {
                // Resetting the value to false means that a later delivery of this LiveData to an
                // observer does not dismiss the sheet again or delete the item a second time.
                viewModel?.closeResultLiveData?.postValue(false)
                dismiss()
                itemDeleteCallback(position)
            }
        }
        viewModel?.getStimulateCloseReasons()
        return binding.root
    }

    private fun onRetryClick() {
        // The config reload is started but not awaited. The reasons are requested again after a
        // fixed 500 ms delay.
        viewModel?.reGetDUCCConfig()
        lifecycleScope.launch {
            delay(500)
            viewModel?.getStimulateCloseReasons()
        }
    }

    private fun dismissOnClick() {
        dismiss()
    }

  override  fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether from the title click, the drag callback or a
        // successful close.
        cancelCallback(position, sourceId, bizId)
  }

    override fun onStart() {
        super.onStart()
        if (dialog != null) { // make the sheet container transparent and watch its drag state
            val bottomSheet = view?.parent as View
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * This is assigned in onStart and stays null when there is no dialog.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    // dismisses the dialog once the sheet starts settling after being expanded or dragged
    private val bottomSheetCallback: BottomSheetCallback = object : BottomSheetCallback() {

        private var lastState = STATE_COLLAPSED
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Example: the sheet goes from EXPANDED to DRAGGING, and on release to SETTLING. Since
            // lastState is DRAGGING and newState is SETTLING, the sheet is dismissed. A move from
            // the initial COLLAPSED to SETTLING does not dismiss it.
            if (lastState == STATE_EXPANDED && newState == STATE_SETTLING || lastState == STATE_DRAGGING && newState == STATE_SETTLING) {
                dismiss()
            }
            lastState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
}
