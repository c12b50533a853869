/*
 * Shows a bottom dialog with live memory statistics and each thread's stack. The dialog registers
 * with RuntimeInfoMonitor in onStart and unregisters in onStop, so onRuntimeInfo updates the text
 * only between those calls. onViewCreated finds the views and attaches a ThreadInfoAdapter, whose
 * thread list is a one-time snapshot and does not refresh with the memory line.
 */
package com.jm.performance.oom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jm.performance.R
import com.jm.performance.util.BaseInfoHelper

/**
 * 显示实时 RuntimeInfo 信息
 */
class RuntimeInfoLayer : DialogFragment(), RuntimeInfoListener {
    /**
     * Counts callbacks received by this instance and is shown as a prefix, so each fresh update is
     * visible; it is not reset on stop.
     */
    private var updateCount = 0
    private var threadList: RecyclerView? = null
    private var memoryInfoView: TextView? = null

    companion object {


        @JvmStatic
        fun newInstance(): RuntimeInfoLayer {
            return RuntimeInfoLayer().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * runtime 数据接收回调处
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onRuntimeInfo(info: MyRuntimeInfo) {
        // The load percentage is useMemory / maxMemory × 100 in floating point. For example, 150
        // and 512 give "29.30". The text is dropped while memoryInfoView is still null.
        updateCount++
        memoryInfoView?.text = "[${updateCount}]" +
                "当前已用内存：${info.useMemory}MB " +
                "总内存：${info.maxMemory}MB " +
                "内存负荷率：${String.format("%.2f", ((info.useMemory * 1.0 / info.maxMemory) * 100))}% " +
                "运行线程数量：${info.useThread}";
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.ActionSheetDialogFragmentStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.performance_runtime_info_layer_layout,
            container,
            false
        )
    }

    override fun onStart() {
        // Pairs with unregister in onStop; without it, this dialog receives no updates.
        RuntimeInfoMonitor.register(this)
        super.onStart()
        val window: Window? = dialog?.window
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setWindowAnimations(R.style.AnimBottom)


            // Uses integer arithmetic: a 2400-pixel screen gives 2400 * 4 / 5 = 1920 pixels of
            // height.
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                BaseInfoHelper.getScreenHeight() * 4 / 5
            )

            val layoutParams = it.attributes
            layoutParams?.let { param ->
                param.dimAmount = 0.6f
                // Adds FLAG_DIM_BEHIND without clearing existing flags; the 0.6 dim amount applies
                // only with this flag.
                param.flags = param.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            // Reassigns the modified attributes so the window applies the dim settings.
            it.attributes = layoutParams

        }
    }

    override fun onStop() {
        RuntimeInfoMonitor.unregister(this)
        super.onStop();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        memoryInfoView = view.findViewById(R.id.jmperformance_memory_info)
        threadList = view.findViewById(R.id.jmperformance_thread_list)
        threadList?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        view.findViewById<View>(R.id.jmperformance_runtime_close).setOnClickListener {
            dismiss()
        }

        // The adapter captures thread stacks when it is constructed here, so reopening the view is
        // what refreshes the list.
        threadList?.adapter = ThreadInfoAdapter()

    }
}
