/*
 * Presents the same three ZScript pages as a Material bottom sheet with titled tabs, a close
 * button and padding that follows the keyboard. newInstance stores the pin in the arguments and
 * onCreate applies the sheet theme. onCreateDialog installs a show listener that sizes the sheet
 * to 88% of the screen height and opens it fully expanded. onViewCreated builds the pager, binds
 * tabs through a TabLayoutMediator kept in a field, and installs an insets listener. onDestroyView
 * detaches that mediator so it does not outlive the view.
 */
package jd.dd.waiter.v3.zscript

import jd.dd.waiter.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.adapters.DDFragmentPageAdapter

class ZScriptModernLayer : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "ZScriptModernLayer"
        private const val ARG_MY_PIN = "myPin"

        /**
         * Titles are looked up by pager position, so their order must match the addFragment order
         * in onViewCreated, and the array must have an entry for every page.
         */
        private val TAB_TITLES = arrayOf("账号", "数据", "环境")

        @JvmStatic
        fun newInstance(myPin: String): ZScriptModernLayer {
            return ZScriptModernLayer().apply {
                arguments = Bundle().apply {
                    putString(ARG_MY_PIN, myPin)
                }
            }
        }
    }

    /**
     * This is set only between onViewCreated and onDestroyView so it can be detached together with
     * the view.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Hards_BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up when the dialog shows; if it is not found, the listener
        // returns and the sheet keeps its default size and state.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            // A transparent container lets the inflated layout's own background show through.
            bottomSheet.setBackgroundResource(android.R.color.transparent)

            val layoutParams = bottomSheet.layoutParams
            // For example, a 2400 px high display gives (2400 * 0.88).toInt() = 2112 px.
            layoutParams.height = (resources.displayMetrics.heightPixels * 0.88f).toInt()
            bottomSheet.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opening expanded with skipCollapsed shows the full height at once, and a downward
            // drag hides the sheet rather than stopping at peek height; isHideable permits that
            // hide.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isHideable = true

            LogUtils.i(TAG, "Bottom sheet expanded")
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_script_modern, container, false)
    }

    override fun onDestroyView() {
        // The mediator is detached before the view is torn down, and nulling it lets a recreated
        // view attach a fresh one.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is kept hidden on open, and the window resizes when the keyboard appears.
        dialog?.window?.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing pin becomes "" rather than null.
        val myPin = arguments?.getString(ARG_MY_PIN).orEmpty()
        val viewPager = view.findViewById<ViewPager2>(R.id.viewpager)

        val adapter = DDFragmentPageAdapter(this).apply {
            addFragment { ZScriptTestFragment.newInstance(myPin, true) }
            addFragment { ZScriptDBFragment.newInstance(myPin, true) }
            addFragment { ZScriptEnvFragment.newInstance(myPin, true) }
        }
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = adapter.itemCount

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.also { it.attach() }

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        applyImeInsets(view)
    }

    private fun applyImeInsets(view: View) {
        // The original padding is captured once so each insets pass adds to it, not to padding
        // already enlarged by an earlier pass.
        val initialPadding = android.graphics.Rect(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val imeBottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime()).bottom
            val navBottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom
            // The larger bottom inset wins: IME 900 with nav 48 adds 900, while a closed keyboard
            // (IME 0) adds 48.
            val bottomInset = maxOf(imeBottom, navBottom)
            v.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + bottomInset
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // This asks for an immediate insets dispatch so the padding applies without waiting for
        // the next layout change.
        androidx.core.view.ViewCompat.requestApplyInsets(view)
    }
}
