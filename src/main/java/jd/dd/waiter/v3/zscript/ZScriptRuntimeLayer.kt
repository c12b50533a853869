/*
 * Shows a dialog pinned to the bottom of the screen with the script runtime's memory and thread
 * figures, plus a list of live threads with their top stack frames. From onStart to onStop the
 * dialog is registered with ZScriptRuntime as a ZScriptRuntimeObserver, and each info call in that
 * span rewrites one summary line. The thread list is built once in onViewCreated and is not
 * refreshed by info calls.
 */
package jd.dd.waiter.v3.zscript

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.waiter.R

/**
 * 脚本运行时信息
 */
class ZScriptRuntimeLayer : androidx.fragment.app.DialogFragment(), ZScriptRuntimeObserver {
    /**
     * Counts info calls for the life of this instance and keeps counting across stop and start; it
     * is shown in brackets so successive updates can be told apart.
     */
    private var times = 0
    private var infoText: TextView? = null
    private var recyclerView: RecyclerView? = null

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun info(info: MyRuntimeInfo) {
        times++
        val loadW: Double = (info.useMemory.toDouble() / info.maxMemory * 100)
        // No Locale is passed, so the decimal separator follows the device default.
        val format = String.format("%.2f", loadW)
        infoText?.text =
            "[${times}]当前已用内存：${info.useMemory}MB 总内存：${info.maxMemory}MB 内存负荷率：$format% 运行线程数量：${info.useThread}"
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoTitleDialogFullscreen)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.fragment_zscript_runtime_dialog, container, false)
    }

    override fun onStart() {
        // Paired with the remove in onStop, so updates reach this dialog only while it is started.
        ZScriptRuntime.add(this)
        super.onStart()
        val window = dialog?.window
        window?.setGravity(android.view.Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.bottomToTopDialog)
        // 设置宽度
        window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            jd.dd.waiter.v2.utils.DisplayUtils.getScreenHeight(context) * 4 / 5
        )
        val params = window?.attributes
        params?.dimAmount = 0.6f
        // The dim amount takes effect only with FLAG_DIM_BEHIND set, and the edited attributes are
        // assigned back below to apply them.
        params?.let { it.flags = it.flags or android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND }
        window?.attributes = params

    }

    override fun onStop() {
        ZScriptRuntime.remove(this)
        super.onStop()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoText = view.findViewById(R.id.simple1)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        val dp2px = jd.dd.waiter.v2.utils.DisplayUtils.dp2px(context, 12f)
        recyclerView?.addItemDecoration(jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration(dp2px))
        view.findViewById<android.view.View>(R.id.dismiss).setOnClickListener {
            dismiss()
        }
        recyclerView?.adapter = ZScriptThreadInfoAdapter()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ZScriptRuntimeLayer {
            val args = android.os.Bundle()
            val fragment = ZScriptRuntimeLayer()
            fragment.arguments = args
            return fragment
        }
    }
}
