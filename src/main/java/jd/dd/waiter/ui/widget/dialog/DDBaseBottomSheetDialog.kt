package jd.dd.waiter.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The chat's bottom sheets (to-do sheets, blacklist record): a sheet inflates [getLayoutId], binds it
 * through [viewBindingBind] and sets itself up in [initView]; it opens at [getPeekHeight] and can
 * be dragged shut only when [dragToClose] says so.
 */
abstract class DDBaseBottomSheetDialog<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _viewBinding: VB? = null

    protected val viewBinding: VB
        get() = _viewBinding!!

    abstract fun getLayoutId(): Int

    abstract fun viewBindingBind(): (View) -> VB

    abstract fun initView(view: View)

    abstract fun getPeekHeight(): Int

    open fun dragToClose(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _viewBinding = viewBindingBind()(view)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val peek = getPeekHeight()
        sheet.layoutParams = sheet.layoutParams.also { it.height = peek }
        BottomSheetBehavior.from(sheet).apply {
            peekHeight = peek
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = dragToClose()
            isDraggable = dragToClose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }
}
