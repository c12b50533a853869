/*
 * A bottom sheet that lists data floor fragments taken from the page configuration repository and
 * shows the time of the last refresh reported by a view model it shares with its host activity.
 * onCreateView inflates the binding, gets the view model, builds the floors, starts observing
 * refresh state and wires the close icon. onStart then sizes the sheet from the view model's item
 * count and expands it once layout has run. show removes any earlier instance of this fragment
 * before adding it again.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FragmentDataDialogBinding
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.jm.performance.util.BaseInfoHelper
import com.jm.ui.util.DensityUtils
import workbench.FloorFactory
import java.text.SimpleDateFormat
import java.util.Date

/**
 *   业绩弹层--> 工作台数据
 */
class JmDataDialog : BottomSheetDialogFragment() {
    lateinit var binding: FragmentDataDialogBinding
    /**
     * Assigned in onCreateView; initStart reads it in onStart, so it must be set before then.
     */
    lateinit var parentViewModel: WorkStationViewModel
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  FragmentDataDialogBinding.inflate(inflater, container, false)
        val activity = requireActivity()
        // Scoping the lookup to the activity's store gives the same instance the host activity
        // uses, so refresh state and item count come from the activity.
        parentViewModel = ViewModelLazy(
            WorkStationViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value
        loadFragments()
        observeData()
        binding.iconImage.setOnClickListener {
           dismissAllowingStateLoss()
       }
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun observeData(){
        parentViewModel.getUpdateState().observe(this) {
            // Only a true value rewrites the text, so a false one leaves the previous time
            // showing.
            if (it){
                binding.messageText.text = getString(R.string.refresh_time).plus(" ")
                    .plus(dateFormat.format(Date(System.currentTimeMillis())))
            }
        }
    }

    private fun loadFragments() {
        val list = PageConfigRepository.getInstance().getDataFloors()
        if (list != null){
            // Clearing the list first keeps rebuilt floors from piling onto old ones.
            binding.listLayout.removeAllViews()
            list.forEach {
                // Each floor container fills the width, wraps its height and has a 10dp bottom
                // margin.
                val  layoutparams =  LinearLayout.LayoutParams(-1, -2)
                layoutparams.setMargins(0, 0, 0, DensityUtils.dp2px(context, 10.0f))
                val frameLayout = FrameLayout(requireContext()).apply {
                    layoutParams = layoutparams
                }
                // Only the "shop_data_app" code adds its container to the list; for any other code
                // the FrameLayout is built but never attached.
                when(it.code()){
                    "shop_data_app"->{
                        // The container gets a fixed id so that the replace call below can target
                        // it, and commitNow runs that transaction right away.
                        frameLayout.setId(R.id.shop_fragment)
                        binding.listLayout.addView(frameLayout)
                        val fragment = FloorFactory.createFloor("shop_data_popup",it.name(),false,null,true)
                        if (fragment != null) {
                            childFragmentManager.beginTransaction().replace(R.id.shop_fragment, fragment.fragment()).commitNowAllowingStateLoss()
                        }
                    }
                }
            }
        }else {
            // With no floor list there is nothing to show, so the dialog closes.
            dismissAllowingStateLoss()
        }

    }

    override fun onStart() {
        super.onStart()
        initStart()
    }

    private fun initStart() {
        // A null count leaves getPeekHeight at its default height.
        val num  = parentViewModel.getItemCount().value
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
         binding.root.measure(w, h)
        val dialog = dialog as BottomSheetDialog?
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(R.color.transparent)
        val bottomSheet = dialog?.delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val params  = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The sheet height and the peek height get the same value, so the sheet opens at that
            // size.
            params.height = getPeekHeight(num)
            bottomSheet.layoutParams = params
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = getPeekHeight(num)
            // Posting waits for the pending layout pass before switching to the expanded state.
            binding.root.post { expandSheet(behavior) }
        }
    }

    /**
     * Example: num 13 gives (13-9-1)/3+1 = 2 extra rows, so the height is the default plus 160dp,
     * capped at screen height minus 88dp. num 10 adds one row, and 9 or fewer keep the default.
     */
    private fun getPeekHeight(num:Int?):Int{
        val oneHeight = DensityUtils.dp2px(context,80.0f)
        val bottomHeight = DensityUtils.dp2px(context,88.0f)
        var defaultHeight  =  resources.getDimensionPixelSize(R.dimen.bottom_work_2)
        num?.let {
            if (num > 9){
                // one extra row per started group of three items beyond the first nine
                val a = (it - 9 - 1) / 3 + 1
                defaultHeight = (defaultHeight + a * oneHeight).coerceAtMost(BaseInfoHelper.getScreenHeight() - bottomHeight)
            }
        }
        return defaultHeight
    }

    private fun expandSheet(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStop() {
        super.onStop()
        // The window animation is changed only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            dialog?.window?.setWindowAnimations(-1)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // The removal goes through its own transaction before super.show adds the fragment
            // again; any exception from either step is printed, and the dialog then may not
            // appear.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
