/*
 * Shows a web page in a bottom-sheet dialog fragment, either loaded directly or prepared in the
 * background before the sheet appears. One background path is showWithPreload. It loads a 1x1
 * transparent WebView inside the host activity and parks it in a two-entry companion cache under a
 * token. It then shows a fragment whose arguments carry that token, so bindWebView reuses the
 * WebView instead of loading the URL again. The other path is preloadBeforeShow, where the
 * fragment keeps its own dialog transparent and untouchable through hideUntilReady until a finish,
 * progress-100 or error callback, or an 8-second timeout, calls revealWhenReady. onViewCreated
 * must bind the WebView, create the delegate, attach the timeout listener and only then load, in
 * that order. Closing is delayed by 200ms, and the exposure and stay-time events are each sent at
 * most once per show.
 */
package com.jm.web.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.jm.web.delegate.WebDelegate
import com.obdanor.protocol.handler.base.WebEventListener
import com.jm.web.helper.WebJsInjector
import com.jm.web.helper.WebPageHost
import com.jm.web.webview.BaseWebViewClient
import com.jm.web.webview.JmWebView
import com.obdanor.app.JmAppProxy
import com.obdanor.strategy.StrategyCache
import com.obdanor.web.helper.JmWebView2
import com.meltatix.account.AccountHelper2
import com.meltatix.base.JMSimpleActivity
import com.meltatix.security.Md5Utils2
import logging.logError
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 承载 JmWebView 的底部弹层
 * 使用 JmBaseBottomSheetDialogFragment 作为基类
 * 使用 WebDelegate 来管理 WebView 的生命周期
 */
class JmWebViewDialogFragment : JmBaseBottomSheetDialogFragment(),
    WebPageHost,
    WebEventListener {

    /**
     * 预加载展示前的就绪校验，未就绪时直接关闭弹层
     */
    var closeInterceptor: ReadyCheck? = null

    /**
     * Assigned in bindWebView during onViewCreated; members that can run before that (canGoBack,
     * goBack, onDismiss) check isInitialized first.
     */
    private lateinit var mWebView: JmWebView
    /**
     * Once-per-show guards for the two analytics events; show() resets both, so a reused instance
     * reports again.
     */
    private var exposureReported = false
    private var stayReported = false
    /**
     * Set only in the show override; if it stays 0 the stay duration is reported as 0 rather than
     * a time since the epoch.
     */
    private var showTimeMillis: Long = 0L
    /**
     * Created in onViewCreated; onResume, onPause and onDestroyView use it without an
     * isInitialized check, so they rely on onViewCreated having run.
     */
    private lateinit var webDelegate: WebDelegate
    /**
     * Cache key from showWithPreload; bindWebView clears it when the cache has no entry, which in
     * turn makes loadUrlIfNeeded load the URL itself.
     */
    private var preloadedToken: String? = null
    private var url: String = ""
    /**
     * Extra dimming view inserted at the bottom of the dialog's decor view; dimming comes from
     * here because getWindowDimAmount returns 0.
     */
    private var dimView: View? = null
    /**
     * Blocks repeated close requests during the 200ms delay; show() resets it.
     */
    private var isDismissing = false
    private var preloadBeforeShow = false
    /**
     * Becomes true on the first revealWhenReady call in preload mode and is never reset, even when
     * that call ends up dismissing.
     */
    private var revealed = false
    /**
     * Posted on the fragment's root view by startLoadTimeout and removed on reveal or view
     * destruction.
     */
    private var timeoutRunnable: Runnable? = null
    private val loadTimeoutMs = 8_000L

    /**
     * 关闭弹层（延迟 200ms 执行）
     */
    override fun dismiss() {
        // A second tap, back press or outside click within the delay does nothing.
        if (isDismissing) return
        isDismissing = true
        // The window stops taking touches for the delay, so the page cannot be used while the
        // sheet is closing.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // Stay time is sent when closing starts; onDismiss calls it again, but the stayReported
        // flag keeps it to one event.
        reportStayTime()
        // The coroutine is bound to the fragment lifecycle; isAdded skips the close if the
        // fragment was removed during the 200ms.
        lifecycleScope.launch {
            delay(200.milliseconds)
            if (isAdded) dismissFromCoroutine()
        }
    }

    private fun dismissFromCoroutine() {
        // After state has been saved a normal dismiss would commit a fragment transaction and
        // throw, so the state-loss variant is used.
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            // Calls the base dismiss directly so the delayed override is not entered again.
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults remain: empty URL, no preload mode and no token.
        arguments?.apply {
            url = getString(ARG_URL, "")
            preloadBeforeShow = getBoolean(ARG_PRELOAD_BEFORE_SHOW, false)
            // Only showWithPreload puts a token here.
            preloadedToken = getString(ARG_PRELOADED_TOKEN)
        }
    }

    /**
     * 创建 Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Relies on the base class producing a BottomSheetDialog; any other dialog type fails this
        // cast.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // 状态栏使用半透明黑色背景
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Same translucent black as the dimming view, applied to the status bar.
            statusBarColor = 0x66000000
        }
        dialog.setCanceledOnTouchOutside(true)
        // Runs every time the dialog becomes visible; the exposure call here is covered by its own
        // once-per-show guard.
        dialog.setOnShowListener {
            trackPopupExposure()
            val sheetDialog = it as BottomSheetDialog
            // Outside taps are routed through onOutsideClick so they honour isCancelable and use
            // the delayed dismiss.
            val bottomSheet = sheetDialog.findViewById<View>(R.id.touch_outside)
            bottomSheet?.setOnClickListener { view -> onOutsideClick(view) }
            addDimView(sheetDialog)

            val sheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // The sheet view only exists once the dialog is shown, so earlier hideUntilReady calls
            // could not make it invisible; hiding again here covers that.
            if (preloadBeforeShow && !revealed) {
                hideUntilReady()
            }
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // With collapsing skipped and dragging disabled, the sheet is only ever expanded
                // or hidden; it closes only through the code paths in this class.
                behavior.skipCollapsed = true
                behavior.isHideable = true
                // 禁止拖动
                behavior.isDraggable = false
                sheet.setBackgroundResource(android.R.color.transparent)
                // Posted so the height is applied after the sheet has been attached and laid out.
                it.post {
                    // 计算弹层的高度
                    val screenHeight = it.resources.displayMetrics.heightPixels
                    // The sheet takes 70% of the screen height, e.g. 2400px gives 1680px.
                    val peekHeight = (screenHeight * 0.7f).toInt()
                    // Layout params are written back only when the height changes, which avoids an
                    // extra layout request.
                    it.layoutParams?.let { params ->
                        if (params.height != peekHeight) {
                            params.height = peekHeight
                            it.layoutParams = params
                        }
                    }
                    behavior.peekHeight = peekHeight
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    /**
     * 处理外部点击事件
     */
    private fun onOutsideClick(view: View?) {
        // isCancelable is false while the sheet is hidden for preload, so outside taps are ignored
        // then.
        if (isCancelable) {
            dismiss()
        }
    }

    /**
     * 创建内容 View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.jm_web_popup_frag, container, false)
    }

    /**
     *  加载地址
     */
    fun loadUrl(url: String) {
        // Ignored before onViewCreated has created the delegate, and for an empty URL.
        url.takeIf { ::webDelegate.isInitialized && it.isNotEmpty() }?.let { webDelegate.loadUrl(it) }
    }

    // 是否可以返回上一页
    val canGoBack: Boolean
        get() = if (::mWebView.isInitialized) mWebView.canGoBack() else false

    /**
     * Both URL properties always return null.
     */
    val defaultUrl: String?
        get() = null

    val fallbackUrl: String?
        get() = null

    // WebPageHost 接口实现
    override fun getTitleName(): String? = ""
    override fun needLogin(): Boolean = true
    override fun getWebView(): JmWebView = mWebView
    override fun getNavBar(): NavigationBar? = null
    override fun getEventListener(): WebEventListener? = this
    /**
     * Window dimming is turned off; the dimView supplies the dark backdrop instead.
     */
    override fun getWindowDimAmount() = 0f
    override fun needShare(): Boolean = false
    /**
     * Null when the host activity is not a JMSimpleActivity.
     */
    override fun getMyActivity(): JMSimpleActivity? = activity as? JMSimpleActivity
    override fun onClickMore() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView must exist before the delegate is created, because the delegate's handler
        // and getWebView both use mWebView.
        bindWebView(view)
        createWebDelegate()
        registerBackCallback()
        // The timeout listener is attached before loadUrlIfNeeded starts loading, so no load
        // callback is missed.
        startLoadTimeout()
        loadUrlIfNeeded()
    }

    // region lifecycle
    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        // Per-show state is reset after the base show, so an instance shown again tracks exposure
        // and stay time afresh.
        super.show(manager, tag)
        isDismissing = false
        exposureReported = false
        stayReported = false
        showTimeMillis = System.currentTimeMillis()
        trackPopupExposure()
    }

    /**
     * The base onStart is where the dialog is shown, which could make it visible again; preload
     * mode hides it right after.
     */
    override fun onStart() {
        super.onStart()
        // 预加载尚未完成时保持隐藏
        if (preloadBeforeShow && !revealed) {
            hideUntilReady()
        }
    }

    override fun onResume() {
        super.onResume()
        webDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        webDelegate.onPause()
    }

    override fun onDestroyView() {
        // Dropped with the view, so a reveal after this point would skip the readiness check.
        closeInterceptor = null
        // The dim view lives in the dialog's decor view, not the fragment view, so it is removed
        // explicitly.
        dimView?.let { dimmingView ->
            val parent = dimmingView.parent as? ViewGroup
            parent?.removeView(dimmingView)
        }
        dimView = null
        super.onDestroyView()
        // Cancels a pending timeout so revealWhenReady is not called for a destroyed view.
        timeoutRunnable?.let { runnable -> view?.removeCallbacks(runnable) }
        timeoutRunnable = null
        webDelegate.destroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also reached when the dialog closes without the dismiss override, e.g. a system cancel;
        // the flag still limits it to one report.
        reportStayTime()
        // 通知 H5 弹层已关闭
        if (::mWebView.isInitialized) {
            try {
                // Tells the page the popup closed; any exception is logged and not rethrown.
                mWebView.callJs("notifyH5PopupClosed", "", null)
            } catch (e: Exception) {
                logError { e.message ?: "unknown" }
            }
        }
        super.onDismiss(dialog)
        (activity as? JmWebViewDialogActivity)?.let {
            if (!it.isFinishing) it.finish()
        }
    }
    // endregion

    // region WebDelegate.Lifecycle
    override fun onJsActive() {
        // Only a non-empty login pin is injected, and only in encoded form; when not logged in
        // nothing is injected.
        val pin = AccountHelper2.getLoginHelper()?.pin
        if (!TextUtils.isEmpty(pin)) { //登录的情况下
            WebJsInjector.injectVariable(getWebView(), "__JM_PIN_TOKEN__", Md5Utils2.encode(pin))
        }
    }
    // endregion

    private fun registerBackCallback() {
        // Without a dialog, or with a dialog that is not a ComponentDialog, no callback is added
        // and back keeps the dialog's default behaviour.
        val dialog = dialog ?: return
        if (dialog !is ComponentDialog) return
        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed.
        dialog.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!this@JmWebViewDialogFragment::webDelegate.isInitialized) {
                    if (isCancelable) dismiss()
                    return
                }
                // Back first goes to the delegate, for example for web history; only when it
                // handles nothing does the sheet close, and only if cancelable.
                if (!webDelegate.handleBack()) {
                    if (isCancelable) dismiss()
                }
            }
        })
    }

    private fun startLoadTimeout() {
        // Only preload mode hides the sheet and waits; otherwise the sheet shows at once.
        if (!preloadBeforeShow) return
        hideUntilReady()
        // Any of the three callbacks reveals the sheet; revealWhenReady ignores every call after
        // the first.
        webDelegate.addListener(object : BaseWebViewClient() {
            override fun onReceivedError(webView: JmWebView2?, i: Int, s: CharSequence?, s1: String?) {
                revealWhenReady()
            }

            override fun onPageFinished(webView: JmWebView2?, s: String?) {
                revealWhenReady()
            }

            override fun onProgressChanged(webView: JmWebView2?, i: Int) {
                if (i >= 100) {
                    revealWhenReady()
                }
            }
        })
        val runnable = Runnable { revealWhenReady() }
        timeoutRunnable = runnable
        // Fallback when no callback fires within 8000ms; with no view yet, no timeout is posted.
        view?.postDelayed(runnable, loadTimeoutMs)
    }

    private fun loadUrlIfNeeded() {
        // 预加载的 WebView 已加载过地址，无需再次加载
        if (preloadedToken.isNullOrEmpty() && url.isNotEmpty()) {
            webDelegate.loadUrl(url)
            trackPopupExposure()
        }
    }

    private fun revealWhenReady() {
        // Runs once per instance and only in preload mode; revealed is set before the checks, so a
        // failed check is not retried.
        if (!preloadBeforeShow || revealed) return
        revealed = true
        timeoutRunnable?.let { runnable -> view?.removeCallbacks(runnable) }
        timeoutRunnable = null
        if (!isAdded) return
        val safeActivity = activity
        // If the activity is gone or the fragment is not resumed when loading ends, e.g. the user
        // left meanwhile, the sheet is dropped instead of shown.
        if (safeActivity == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dismissAllowingStateLoss()
            return
        }
        // An interceptor that reports not ready vetoes the reveal and closes the sheet.
        closeInterceptor?.let {
            if (!it.isReady()) {
                dismissAllowingStateLoss()
                return
            }
        }
        // The following steps undo each change made by hideUntilReady, in the same order.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        dialog?.window?.decorView?.alpha = 1f
        dimView?.apply {
            visibility = View.VISIBLE
            isClickable = true
        }
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.visibility = View.VISIBLE
        (activity as? JmWebViewDialogActivity)?.setTouchThrough(false)
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
        // revealed is now true, so the exposure guard lets the event through.
        trackPopupExposure()
    }

    private fun hideUntilReady() {
        // The sheet stays attached but is invisible and ignores input. The activity is switched to
        // let touches through, and back and outside taps are disabled through isCancelable.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        dialog?.window?.decorView?.alpha = 0f
        dimView?.visibility = View.GONE
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.visibility = View.INVISIBLE
        (activity as? JmWebViewDialogActivity)?.setTouchThrough(true)
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    /**
     * exposureReported is set before tracking, so the event is sent once per show even though this
     * is called from show, the show listener, the URL load and the reveal. A sheet shown with
     * preloadBeforeShow reports only once revealed. Without a finesse id nothing is sent and the
     * flag stays unset.
     */
    private fun trackPopupExposure() {
        if (exposureReported) return
        if (arguments?.getBoolean(ARG_PRELOAD_BEFORE_SHOW, false) == true && !revealed) return
        val finesseId = StrategyCache.strategyKey
        if (finesseId.isNullOrEmpty()) return
        try {
            exposureReported = true
            val audienceParams = arrayOf(
                TrackParam.of("osw_plat_ins_case_finesse", StrategyCache.strategyKey),
                TrackParam.of("osw_plat_ins_case", StrategyCache.strategyDesc),
                TrackParam.of("popId", StrategyCache.strategyVersion),
            )
            val audienceBundle = JdmaTracker.toParamArray(*audienceParams)
            JdmaTracker.sendExposure(JmAppProxy.getContext(), "qytcbg", audienceBundle)
        } catch (e: Exception) {
            logError { e.message ?: "unknown" }
        }
    }

    private fun reportStayTime() {
        // Unlike exposure, the flag is set before the id check, so a missing id suppresses the
        // stay-time event for the rest of this show.
        if (stayReported) return
        stayReported = true
        val finesseId = StrategyCache.strategyKey
        if (finesseId.isNullOrEmpty()) return
        try {
            // e.g. shown at 10000ms and closing at 13500ms gives stayTime "3500".
            val duration = if (showTimeMillis != 0L) System.currentTimeMillis() - showTimeMillis else 0L
            val params = mutableListOf(
                TrackParam.of("stayTime", duration.toString())
            )
            // Each optional field is added only when non-empty, so the first event may carry just
            // the stay time.
            StrategyCache.strategyDesc?.takeIf { it.isNotEmpty() }?.let {
                params.add(TrackParam.of("popId", it))
            }
            StrategyCache.strategyKey?.takeIf { it.isNotEmpty() }?.let {
                params.add(TrackParam.of("finesseId", it))
            }
            StrategyCache.strategyVersion?.takeIf { it.isNotEmpty() }?.let {
                params.add(TrackParam.of("inspireId", it))
            }
            val stayTimeBundle = JdmaTracker.toParamArray(*params.toTypedArray())
            JdmaTracker.sendEventWithPageParams(JmAppProxy.getContext(), "JM_M_popup_staytime", stayTimeBundle,
                "jmapp_cshophomepage",
                null)

            // The second event always carries the three cache values, nulls included, under the
            // same keys as the exposure event.
            val intelligentParams = mutableListOf(
                TrackParam.of("osw_plat_ins_case_finesse", StrategyCache.strategyKey)
            )
            intelligentParams.add(TrackParam.of("osw_plat_ins_case", StrategyCache.strategyDesc))
            intelligentParams.add(TrackParam.of("popId", StrategyCache.strategyVersion))
            val intelligentBundle = JdmaTracker.toParamArray(*intelligentParams.toTypedArray())
            // Uses the activity when there is one, otherwise the application-level context.
            JdmaTracker.sendEventWithParams(activity ?: JmAppProxy.getContext(), "qytcgb", intelligentBundle)
        } catch (e: Exception) {
            logError { e.message ?: "unknown" }
        }
    }

    private fun addDimView(dialog: BottomSheetDialog) {
        // The dim view is created at most once per fragment instance.
        if (dimView != null) return
        val container = dialog.window?.decorView as? ViewGroup ?: return
        val dimmingView = View(container.context).apply {
            setBackgroundColor(0x66000000)
            // While waiting for the preload, the dim view is neither shown nor clickable;
            // revealWhenReady turns both back on.
            isClickable = !preloadBeforeShow || revealed
            if (preloadBeforeShow && !revealed) {
                visibility = View.GONE
            }
            setOnClickListener { onDimClick(it) }
        }
        // Keeps the dim view's bottom margin equal to the navigation bar inset, so the navigation
        // bar area is not darkened.
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            applyBottomInset(dimmingView, insets)
        }
        // 添加到 DecorView 最底层
        container.addView(
            dimmingView, 0,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Requests insets at once so the listener sets the margin before the first frame.
        ViewCompat.requestApplyInsets(container)
        dimView = dimmingView
    }

    private fun onDimClick(view: View) {
        if (isCancelable) {
            dismiss()
        }
    }

    private fun applyBottomInset(dimView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // e.g. a 126px navigation bar gives a 126px bottom margin; gesture navigation may give a
        // smaller value.
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // 底部留出导航栏区域
        (dimView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            if (params.bottomMargin != bottomInset) {
                params.bottomMargin = bottomInset
                dimView.layoutParams = params
            }
        }
        return insets
    }

    // region view binding
    private fun bindWebView(root: View) {
        // 圆角裁剪
        root.clipToOutline = true
        val container = root.findViewById<FrameLayout>(R.id.fl_content)
        // Taking removes the entry from the cache, so each token yields its WebView only once.
        val preloadedWebView = preloadedToken?.let { token ->
            takePreloadedWebView(token)
        }
        // A missing or already-taken token falls back to a new WebView, which loads the URL itself.
        if (preloadedWebView == null) preloadedToken = null
        mWebView = preloadedWebView ?: JmWebView(requireContext(), false)
        (mWebView.parent as? ViewGroup)?.removeView(mWebView)
        container.removeAllViews()
        // 预加载的 WebView 可能仍处于透明状态，恢复可见
        mWebView.alpha = 1f
        mWebView.visibility = View.VISIBLE
        container.addView(mWebView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))

        val closeButton = root.findViewById<ImageView>(R.id.btn_close)
        // Posted so the hit rect is measured after layout.
        closeButton.post { expandCloseTouchArea(closeButton) }
        closeButton.setOnClickListener { onCloseClick() }
    }

    private fun expandCloseTouchArea(closeButton: ImageView) {
        val parentView = closeButton.parent as? View ?: return
        val hitRect = Rect()
        closeButton.getHitRect(hitRect)
        // 12dp on each side; at density 3 this is 36px, turning a 48x48px button into a 120x120px
        // touch area.
        val threshold = (12 * closeButton.resources.displayMetrics.density).toInt()
        hitRect.top -= threshold
        hitRect.bottom += threshold
        hitRect.left -= threshold
        hitRect.right += threshold
        // A parent holds a single TouchDelegate, so this replaces any delegate set earlier on the
        // same parent.
        parentView.touchDelegate = TouchDelegate(hitRect, closeButton)
    }

    private fun onCloseClick() {
        dismiss()
    }
    // endregion

    // region WebDelegate 适配
    private fun createWebDelegate() {
        webDelegate = WebDelegate(this, null)
        val handler = JmWebViewDialogHandler(mWebView)
        webDelegate.addHandler(handler)
    }
    // endregion

    // region cross-module helpers
    fun goBack(): Boolean {
        // Uses only the WebView's own history, unlike the back callback, which goes through the
        // delegate.
        if (::mWebView.isInitialized && mWebView.canGoBack()) {
            mWebView.goBack()
            return true
        }
        return false
    }
    // endregion

    companion object {
        private const val TAG = "JmWebViewDialogFragment"

        private const val ARG_URL = "arg_url"
        private const val ARG_PRELOAD_BEFORE_SHOW = "arg_preload_before_show"
        private const val ARG_PRELOADED_TOKEN = "arg_preloaded_token"

        // 预加载 WebView 缓存的最大数量
        private const val MAX_PRELOADED_WEBVIEWS = 2

        /**
         * Insertion-ordered map of tokens to WebViews, shared by all instances and accessed only
         * through the two synchronized methods.
         */
        private val preloadedWebViewCache = LinkedHashMap<String, JmWebView>()

        /**
         * Volatile so a provider set on one thread is visible to preloadToDisk on another.
         */
        @Volatile
        private var policyProvider: PreloadPolicyProvider = DefaultPreloadPolicyProvider

        /**
         * Handed to the next newInstance call and then cleared, so each interceptor reaches
         * exactly one fragment.
         */
        @Volatile
        private var pendingCloseInterceptor: ReadyCheck? = null

        fun newInstance(url: String, preloadBeforeShow: Boolean = false): JmWebViewDialogFragment {
            val fragment = JmWebViewDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_URL, url)
            bundle.putBoolean(ARG_PRELOAD_BEFORE_SHOW, preloadBeforeShow)
            fragment.arguments = bundle
            fragment.closeInterceptor = pendingCloseInterceptor
            pendingCloseInterceptor = null
            return fragment
        }

        /**
         * 先在宿主页面中隐藏加载 WebView，加载完成或超时后再展示弹层
         */
        fun showWithPreload(
            hostActivity: JMSimpleActivity,
            fragmentManager: FragmentManager,
            url: String,
            timeoutMs: Long = 8_000L,
        ) {
            // The token combines the current time and the URL hash, and is used only as the cache
            // key.
            val token = "preload_" + System.currentTimeMillis() + "_" + url.hashCode()
            // The WebView is attached to the host content at 1x1 and fully transparent, so it
            // loads while the user cannot see it.
            val preloadedWebView = JmWebView(hostActivity, false)
            preloadedWebView.alpha = 0f
            preloadedWebView.visibility = View.VISIBLE
            preloadedWebView.layoutParams = FrameLayout.LayoutParams(1, 1)
            hostActivity.findViewById<ViewGroup>(android.R.id.content).addView(preloadedWebView)
            // Minimal host for the delegate, with no event listener, navigation bar or JS-ready
            // hook.
            val host = object : WebPageHost {
                override fun getMyActivity(): JMSimpleActivity = hostActivity
                override fun getActivity(): Activity = hostActivity
                override fun getWebView(): JmWebView = preloadedWebView
                override fun getEventListener(): WebEventListener? = null
                override fun getNavBar(): NavigationBar? = null
                override fun getTitleName(): String = ""
                override fun needLogin(): Boolean = true
                override fun needShare(): Boolean = false
                override fun onClickMore() {
                }

                override fun onJsActive() {
                }
            }
            val delegate = WebDelegate(host, null)
            // Shared by the timeout and the three callbacks; the first of them to fire wins.
            var finished = false

            fun showPreloaded() {
                if (finished) return
                finished = true
                // Detached from the host content first, so bindWebView can add it to the sheet's
                // container.
                try {
                    (preloadedWebView.parent as? ViewGroup)?.removeView(preloadedWebView)
                } catch (e: Throwable) {
                    // 移除失败时忽略
                }
                preloadedWebView.alpha = 1f
                preloadedWebView.visibility = View.VISIBLE
                // Cached before the fragment is shown, so the token resolves when bindWebView
                // runs.
                cachePreloadedWebView(token, preloadedWebView)
                // Preload mode is off here because the page has already loaded.
                val fragment = newInstance(url, false)
                val arguments = fragment.arguments ?: Bundle()
                arguments.putString(ARG_PRELOADED_TOKEN, token)
                fragment.arguments = arguments
                // Waits until the host is resumed; if the manager is destroyed or its state is
                // saved, nothing is shown and the cached WebView stays until it is evicted.
                hostActivity.lifecycleScope.launchWhenResumed {
                    if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                        fragment.show(fragmentManager, TAG)
                    }
                }
            }

            // Shows the sheet after timeoutMs even if the page never reports completion.
            preloadedWebView.postDelayed({ showPreloaded() }, timeoutMs)
            delegate.addListener(object : BaseWebViewClient() {
                override fun onPageFinished(webView: JmWebView2?, s: String?) {
                    showPreloaded()
                }

                override fun onProgressChanged(webView: JmWebView2?, i: Int) {
                    if (i >= 100) {
                        showPreloaded()
                    }
                }

                override fun onReceivedError(webView: JmWebView2?, i: Int, s: CharSequence?, s1: String?) {
                    showPreloaded()
                }
            })
            delegate.loadUrl(url)
        }

        fun preloadToDisk(
            hostActivity: JMSimpleActivity,
            url: String,
            ttlMs: Long = 600_000L,
            timeoutMs: Long = 8_000L,
            force: Boolean = false,
        ) {
            // The provider is asked once per URL, and a disabled policy skips the warm-up
            // entirely.
            val policy = policyProvider.getPolicy(url)
            if (!policy.enabled) return
            // 策略中的值大于 0 时优先使用
            val ttl = policy.ttlMs.takeIf { it > 0L } ?: ttlMs
            val timeout = policy.timeoutMs.takeIf { it > 0L } ?: timeoutMs
            WebPreloader.warmUp(
                hostActivity,
                url,
                cacheWindowMs = ttl,
                timeoutMs = timeout,
                ignoreCache = policy.force || force,
            )
        }

        fun setPreloadPolicyProvider(provider: PreloadPolicyProvider?) {
            // Passing null restores the default provider.
            policyProvider = provider ?: DefaultPreloadPolicyProvider
        }

        fun setPendingCloseInterceptor(interceptor: ReadyCheck?) {
            pendingCloseInterceptor = interceptor
        }

        fun showInActivity(context: Context, url: String, preloadBeforeShow: Boolean = false) {
            JmWebViewDialogActivity.start(context, url, preloadBeforeShow)
        }

        fun show(fragmentManager: FragmentManager, url: String, preloadBeforeShow: Boolean = false) {
            newInstance(url, preloadBeforeShow).show(fragmentManager, TAG)
        }

        @Synchronized
        private fun cachePreloadedWebView(token: String, webView: JmWebView) {
            // Putting a key that already exists keeps its original position in the insertion
            // order.
            preloadedWebViewCache[token] = webView
            // 超出上限时按插入顺序淘汰最早的 WebView
            while (preloadedWebViewCache.size > MAX_PRELOADED_WEBVIEWS) {
                val eldest = preloadedWebViewCache.entries.firstOrNull() ?: break
                val key = eldest.key ?: break
                val removed = preloadedWebViewCache.remove(key)
                if (removed != null) {
                    try {
                        removed.destroy()
                    } catch (e: Throwable) {
                        // 销毁失败时忽略
                    }
                }
            }
        }

        @Synchronized
        private fun takePreloadedWebView(token: String): JmWebView? {
            return preloadedWebViewCache.remove(token)
        }

        private object DefaultPreloadPolicyProvider : PreloadPolicyProvider {
            /**
             * Returns a policy with every default set: enabled, 600000ms TTL, 8000ms timeout, not
             * forced.
             */
            override fun getPolicy(url: String): DiskPreloadPolicy = DiskPreloadPolicy()
        }

        data class DiskPreloadPolicy(
            val enabled: Boolean = true,
            val ttlMs: Long = 600_000L,
            val timeoutMs: Long = 8_000L,
            val force: Boolean = false,
        )

        /**
         * Supplies the disk-preload policy for a URL; setPreloadPolicyProvider installs custom
         * implementations.
         */
        interface PreloadPolicyProvider {
            fun getPolicy(url: String): DiskPreloadPolicy
        }
    }
}
