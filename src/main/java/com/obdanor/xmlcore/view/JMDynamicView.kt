/*
 * A FrameLayout that wraps a HostingView and adds loading, retry and no-data states. setData
 * stores a TemplatePage, and refresh then posts requestRunnable on the main handler. Each run hops
 * through a background HandlerThread back to the main thread, renders the page, switches between
 * the retry group and the litho view, and posts itself again one second later. Detaching removes
 * any pending run, and reattaching restarts the loop only if it had already started. Tapping the
 * retry button calls refresh.
 */
package com.obdanor.xmlcore.view

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.valnonex.flexbox.litho.HostingView
import com.valnonex.flexbox.litho.TemplatePage
import com.jd.obdanor.R

/**
 *
 * 定制 自带加载失败和重试功能的Litho视图
 *
 */
class JMDynamicView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * 用于绽放Litho渲染的容器
     */
    var lithoView: HostingView
    /**
     * 重试视图组
     */
    private var loadAgainGroup: Group
    /**
     * 加载失败提示
     */
    private var loadErrorView: TextView
    /**
     * view的重试按钮
     */
    private val loadAgainView: TextView
    /**
     * 无数据视图
     */
    private val noDataView: TextView
    /**
     * 加载视图
     */
    private val loadingView: LinearLayout
    /**
     * 加载进度视图
     */
    private val loadingProgressView: ConstraintLayout

    //上传相关控件
    private val uploadProgressBar: ProgressBar
    private val uploadTipView: TextView

    /**
     * Because this view is passed as the root, the layout's children are attached to this
     * FrameLayout and inflate returns this view. The property is declared before init, so the
     * views already exist when the init block runs.
     */
    private val rootView = LayoutInflater.from(context)
        .inflate(R.layout.jm_dynamic_view, this)

    private val mainHandler: Handler
    private val networkHandler: Handler

    init {
        lithoView = rootView.findViewById(R.id.hostView)
        loadAgainGroup = rootView.findViewById(R.id.groupForLoadAgain)
        loadErrorView = rootView.findViewById(R.id.loadErrorView)
        loadAgainView = rootView.findViewById(R.id.loadAgainView)
        noDataView = rootView.findViewById(R.id.noDataView)
        loadingView = rootView.findViewById(R.id.loadingView)
        loadingProgressView = rootView.findViewById(R.id.loadingProgressView)
        uploadProgressBar = rootView.findViewById(R.id.upload_progress)
        uploadTipView = rootView.findViewById(R.id.tv_upload_tip)

        mainHandler = Handler(Looper.getMainLooper())

        // 创建并启动网络线程
        val networkThread = HandlerThread("network-thread")
        networkThread.start()
        networkHandler = Handler(networkThread.looper)

        // During construction myTemplatePage has not been set yet, so this takes the else branch
        // and shows the retry group with the no-data text.
        updateViewState()

        loadAgainView.setOnClickListener {
            this.refresh()
        }
    }

    /**
     * 更新视图状态
     */
    private fun updateViewState() {
        loadingView.visibility = View.GONE
        // isInitialized avoids the exception that reading an unset lateinit property would throw.
        if(this::myTemplatePage.isInitialized){
            loadAgainGroup.visibility = View.GONE
            lithoView.visibility = View.VISIBLE
            requestRunnable.run()
        } else {
            loadAgainGroup.visibility = View.VISIBLE
            lithoView.visibility = View.GONE
            loadErrorView.text = "View未设置数据"
        }
    }

    /**
     * Only requestRunnable sets this flag, and nothing resets it. onAttachedToWindow reads it so
     * that a reattached view restarts only a loop that had run before.
     */
    private var loopStarted = false

    private val requestRunnable =
        object : Runnable {
            override fun run() {
                loopStarted = true
                // The callback runs on the main thread after rendering. An exception shows the
                // retry group and hides the litho view, and success does the reverse.
                renderLithoView{exception->
                    //结束 加载视图
                    loadingView.visibility = View.GONE
                    if (exception != null) {
                        val errorMsg = "JMDynamic 开始渲染 出现异常 ${exception.message}"
                        loadAgainGroup.visibility = View.VISIBLE
                        lithoView.visibility = View.GONE
                    } else {
                        loadAgainGroup.visibility = View.GONE
                        lithoView.visibility = View.VISIBLE
                    }
                }

                // 每秒执行一次
                mainHandler.postDelayed(this, 1000)
            }
        }

    private fun renderLithoView(d:(Throwable?)->Unit){
        // The next run is already scheduled before this render finishes. The render block runs
        // only after passing through both queues.
        networkHandler.post {
            //通过mainHandler确保myTemplatePage的读和写保证在同一个线程中，从而保证最新性
            mainHandler.post  {
                try {
                    lithoView.w0()
                    lithoView.templatePage?.O0()
                    lithoView.setTemplatePage(myTemplatePage)

                    d(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    d(e)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loopStarted) {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        // This removes only queued runs of requestRunnable. Render blocks that are already queued
        // on either handler still run.
        mainHandler.removeCallbacks(requestRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * 刷新
     */
    fun refresh() {
        this.apply {
            if (this@JMDynamicView::myTemplatePage.isInitialized) {
                // Removing first keeps a single self-posting chain. Without it, every refresh
                // would start another loop running once per second.
                mainHandler.removeCallbacks(requestRunnable)
                //立即执行一次
                mainHandler.post(requestRunnable)
            } else {
                loadErrorView.text = "已刷新 未设置数据"
            }
        }
    }

    /**
     * 为外层提供的方法，设置View视图数据
     */
    fun setData(templatePage: TemplatePage) {
        // This only switches visibility and stores the page. Nothing renders until refresh runs,
        // or until a reattach happens after the loop has started.
        this.loadAgainGroup.visibility = View.GONE
        this.lithoView.visibility = View.VISIBLE
        myTemplatePage = templatePage

    }



    /**
     * Reading this before setData throws. Both updateViewState and refresh check isInitialized
     * first.
     */
    lateinit var myTemplatePage: TemplatePage

}
