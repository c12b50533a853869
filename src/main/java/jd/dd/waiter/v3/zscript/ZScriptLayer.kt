/*
 * Shows a bottom-anchored dialog that hosts three ZScript pages in a ViewPager2, and its companion
 * decides whether this dialog or ZScriptModernLayer is shown. showDialog reads the downgrade flag,
 * builds the chosen fragment with the pin in its arguments, stores it in the shared layer field
 * and shows it. dismissDialog then dismisses whatever that field holds. For each instance, the
 * fragment lifecycle runs onAttach (reads the pin), then onCreate (style), onCreateView and
 * onViewCreated (builds the pages from the pin), and finally onStart (sizes and dims the window).
 */
package jd.dd.waiter.v3.zscript

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.adapters.DDFragmentPageAdapter
import jd.dd.waiter.v2.utils.DisplayUtils

class ZScriptLayer : DialogFragment() {

    private var viewpager: ViewPager2? = null
    private var myPin: String? = null

    companion object {
        private const val TAG = "ZScriptLayer"
        /**
         * Holds the last fragment passed to show by showDialog, of either class, and is shared by
         * every caller. Each showDialog call overwrites it, so dismissDialog acts only on the most
         * recent one.
         */
        private var layer: DialogFragment? = null

        @JvmStatic
        fun newInstance(myPin: String): ZScriptLayer {
            val args = Bundle()
            // The "myPin" key must match the one read in onAttach.
            args.putString("myPin", myPin)

            return ZScriptLayer()
                .apply {
                    arguments = args
                }
        }

        @JvmStatic
        fun dismissDialog() {
            try {
                // Does nothing if showDialog never assigned a layer, and any exception from
                // dismiss is logged instead of thrown.
                layer?.dismiss()
            } catch (e: Exception) {
                LogUtils.e(TAG, "dismissDialog failed: ${e.message}")
            }
        }

        /**
         * 使用统一开关展示 ZScript 弹层。
         */
        @JvmStatic
        fun showDialog(myPin: String, manager: FragmentManager) {
            try {
                // When true, the legacy ZScriptLayer is built; otherwise the modern bottom sheet
                // is built.
                val downgrade = FallbackConfig.downgradeZScriptModernSheet()

                layer = if (downgrade) {
                    newInstance(myPin)
                } else {
                    ZScriptModernLayer.newInstance(myPin)
                }

                // Both classes are shown under this same TAG, so the FragmentManager tag alone
                // does not reveal which kind is up; the log line records it.
                layer?.show(manager, TAG)
                LogUtils.i(TAG, "showDialog: modern=${layer is ZScriptModernLayer}")
            } catch (e: Exception) {
                LogUtils.e(TAG, "showDialog failed: ${e.message}")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the pin here means it is set before onViewCreated uses it; a missing argument
        // gives null, which later becomes "".
        myPin = arguments?.getString("myPin")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate because setStyle must be applied before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_script, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, so the window can be positioned and sized
        // here.
        val dialog = getDialog()
        val window = dialog?.getWindow()
        window?.setGravity(Gravity.BOTTOM)
        window?.getDecorView()?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        // The width is full and the height is 4/5 of the screen in integer math, multiplied first
        // to keep precision: a 2400 px screen gives 2400*4/5 = 1920 px.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            DisplayUtils.getScreenHeight(context) * 4 / 5
        )
        val commonParams = window?.getAttributes()
        commonParams?.dimAmount = 0.6f
        // FLAG_DIM_BEHIND is ORed into the existing flags so the 0.6 dimAmount actually takes
        // effect.
        commonParams?.flags = commonParams?.flags?.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND) ?: 0
        window?.attributes = commonParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewpager = view.findViewById(R.id.viewpager)
        val fragments = mutableListOf<Fragment>()
        if (fragments.isEmpty()) {
            // The page order is test, DB, env, and a null pin is passed as an empty string.
            fragments.add(ZScriptTestFragment.newInstance(myPin ?: ""))
            fragments.add(ZScriptDBFragment.newInstance(myPin ?: ""))
            fragments.add(ZScriptEnvFragment.newInstance(myPin ?: ""))
        }

        val adapter = DDFragmentPageAdapter(this).apply {
            fragments.forEach {
                addFragment { it }
            }
        }
        viewpager?.adapter = adapter
        // A limit equal to the page count keeps every page's fragment alive off screen once it has
        // been created.
        viewpager?.offscreenPageLimit = adapter.itemCount
    }
}
