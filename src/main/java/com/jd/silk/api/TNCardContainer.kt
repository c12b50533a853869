package com.jd.silk.api

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import taro.report.ErrorCodeTable
import com.jd.silk.trace.TraceWrapper
import com.jd.silk.R
import com.jd.silk.uimanager.SilkUIManager
import com.jd.silk.utils.LoadReporter
import com.jd.silk.view.TNRootView
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup
import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.api.TNMutableConfig
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.LoadCallback
import com.jd.taronative.api.interfaces.view.TNExternalApi
import com.jd.taronative.base.TNContext
import com.jd.taronative.bridge.TNBridge
import com.jd.taronative.litho.beans.TNReportBean
import com.jd.taronative.utils.AbSwitches
import com.jd.taronative.utils.TNErrorReporter
import com.jd.taronative.utils.TNLogger
import com.jd.taronative.utils.isMainThread
import com.jd.taronative.utils.logMessage
import com.jd.taronative.utils.renderTemplate
import com.jd.taronative.utils.reportCustomData
import com.jd.taronative.utils.reportDisplay
import app.thread.MainThreadExecutor
import app.thread.PriorityExecutor
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TNCardContainer(
  private val pageContainer: WeakReference<TNPageContainer>,
  val config: TNContainerConfig,
  private val tnCtx: TNContext,
  private val elementQueue: PriorityExecutor,
  private val renderQueue: PriorityExecutor,
  private val mainQueue: MainThreadExecutor
) : ITNCardContainer {

  private val root: TNRootView
  private var data: String? = null
  private var dataWrapper: TNDataWrapper? = null
  private val commandsBeforeBDC: ArrayBlockingQueue<Runnable> = ArrayBlockingQueue(20)
  private var bridge: TNBridge
  private var elementRoot: View? = null
  private var firstWrapper: TraceWrapper? = null
  private var isFirstCard: Boolean = false

  private var uiManager: SilkUIManager? = null
  private val release = AtomicBoolean(false)

  @Volatile
  private var isUIReady = false

  @Volatile
  private var isLoad = false
  private var isFirstTransition = true

  init {
    val context = tnCtx.context
    root = TNRootView(context!!)
    bridge = tnCtx.getTNBridge()!!
    uiManager = SilkUIManager(tnCtx, root, commandsBeforeBDC)
    TNLogger.debug("TNRender", "TNCardContainer create ")
    bridge.setUiManager(uiManager)
    bridge.renderQueue = renderQueue
    bridge.elementQueue = elementQueue
    bridge.mainQueue = mainQueue
    root.layoutParams = ViewGroup.LayoutParams(-2, -2)
    tnCtx.setRootView(root)
    root.setTag(R.id.tn_tag_view_parse_status, "apm_invalid_view")
    bridge.templateId = config.templateId
  }

  override fun checkTemplateMatch(templateId: String): Boolean {
    return tnCtx.checkTemplateMatch(templateId)
  }

  override fun destroy() {
    if (release.get()) {
      return
    }
    dataWrapper?.setOnSizeListener(null)
    dataWrapper = null
    release.set(true)
    uiManager?.detach(tnCtx)
    tnCtx.destroy()
    uiManager?.release()
    uiManager = null
  }

  override fun executeJSMethod(
    methodName: String,
    jsCallback: ITNExecuteJSResult,
    first: Int, last: Int, vararg params: Any
  ) {
    tnCtx.executeJS(methodName, jsCallback, first, last, *params)
  }

  override fun findViewByRefId(tag: Any): View? {
    return uiManager?.findViewByRefId(tag)
  }

  override fun getRootView(): View {
    tnCtx.updateStage("getView")
    if (!isLoad) {
      TNErrorReporter.reportSubStateThrowable(
        tnCtx,
        15,
        "getRootNotLoad",
        "getRootViewError",
        null
      )
      return root
    }
    TNLogger.debug("TNRender", "TNCardContainer getRootView ")
    if (sIsFirstCard) {
      isFirstCard = true
      tnCtx.setFirstCard(true)
      sIsFirstCard = false
    }
    if (!isUIReady) {
      LoadReporter.reportLoadStart(tnCtx, isFirstCard, true)
      firstWrapper?.recordTimestamp("get_root_stage.start_time")
    }
    val start = System.nanoTime()
    if (isUIReady) {
      val end: Long = System.nanoTime()
      TNLogger.debug("TNRender", "getRootView time is" + (end - start))
      logMessage(
        tnCtx,
        "getrootview2: ",
        "TaroNativeDisplay",
        "display",
        elapsed = end - start
      )
      return root
    }
    try {
      val tnBridge = tnCtx.getTNBridge()
      tnBridge?.notifyGetRootView()
      tnBridge?.notifyGetFirstFrameStart()
      val firstStart = System.nanoTime()
      var runnable: Runnable? = null
      var firstEnd: Long = 0
      // Run the queued commands, waiting up to 5s for each one
      while (true) {
        runnable = commandsBeforeBDC.poll(5000L, TimeUnit.MILLISECONDS)
        if (firstEnd == 0L) {
          firstEnd = System.nanoTime()
          val bdcBlockingDurationUs = (firstEnd - firstStart) / 1000
          firstWrapper?.recordInfo("get_root_stage.bdc_blocking_duration", bdcBlockingDurationUs)
        }
        if (runnable == null) {
          break
        }
        runnable.run()
        if (commandsBeforeBDC.isEmpty()) {
          break
        }
      }
      if (runnable == null) {
        val callback = tnCtx.callbackMap.remove("1") as LoadCallback?
        callback?.onFail(LoadCallback.ErrorInfo.create(15, "get root view timeout"))
        TNErrorReporter.reportSimpleError(
          tnCtx,
          15,
          "getRootViewError",
          "get root view timeout"
        )
      } else {
        val appView = uiManager?.getElementRootView() ?: return root
        elementRoot = appView
        root.addView(appView)
        tnCtx.getTNBridge()?.notifyGetFirstFrameFinish()
      }
      var end: Long
      var firstFrameUs: Long = 0
      var reportBean: TNReportBean? = null
      end = System.nanoTime()
      firstFrameUs = (end - start) / 1000
      reportBean = tnCtx.reportBean
      if(!isUIReady){
        LoadReporter.reportLoadEnd(tnCtx, firstFrameUs.toString(), ((firstEnd - firstStart) / 1000).toString(), isFirstCard, true)
      }
      // startgetview->FirstFrame(渲染时间)
      logMessage(
        tnCtx,
        "getrootview: ",
        "TaroNativeDisplay",
        "display",
        elapsed = firstFrameUs
      )
      renderTemplate(
        tnCtx,
        root,
        tnCtx.templateInfo(),
        tnCtx.templateId,
        true
      )
      isUIReady = true
      val callback = tnCtx.callbackMap.remove("1") as LoadCallback?
      callback?.onSuccess()
      root.setTag(R.id.tn_tag_view_parse_status, "apm_valid_view")
      root.setTag(R.id.tn_tag_view_parse_id, bridge.handle)
      reportDisplay(tnCtx, tnCtx.reportBean)
      val traceWrapper = firstWrapper
      if (traceWrapper != null) {
        traceWrapper.recordTimestamp("get_root_stage.end_time")
        val tracePackage = traceWrapper.getTracePackage()
        if (AbSwitches.isAlwaysEnabled()) {
          val data = HashMap<String, String>()
          if (reportBean != null) {
            data.put("module", reportBean.module)
            data.put("template_id", reportBean.templateId)
            data.put("container_type", "card")
            data.put("trace_id", traceWrapper.getTraceId())
            data.put("is_app_first_card", if (isFirstCard) "1" else "0")
            data.put("is_reload", "0")
            data.put("extra", tracePackage)
            data.put("page_name", config.page)
            reportCustomData(data, reportBean)
          }
        }
      }
      if (config.useDataWrapperMode) {
        dataWrapper?.let { wrapper ->
          if (elementRoot != null && elementRoot is LayoutAwareViewGroup) {
            val appRoot = elementRoot as LayoutAwareViewGroup
            val width = appRoot.getYogaWidth()
            wrapper.updateSize(width, appRoot.getYogaHeight())
            wrapper.onSizeChanged(appRoot.getYogaWidth(), appRoot.getYogaHeight())
          }
        }
      }
    } catch (e: Exception) {
      if (!isUIReady) {
        LoadReporter.reportLoadEnd(tnCtx, "", "", isFirstCard, false)
        val reportBean = tnCtx.reportBean
        val traceWrapper = firstWrapper
        if (traceWrapper != null) {
          traceWrapper.recordTimestamp("get_root_stage.end_time")
          val tracePackage = traceWrapper.getTracePackage()
          if (AbSwitches.isAlwaysEnabled()) {
            val data = java.util.HashMap<String, String>()
            if (reportBean != null) {
              data.put("module", reportBean.module)
              data.put("template_id", reportBean.templateId)
              data.put("container_type", "card")
              data.put("trace_id", traceWrapper.getTraceId())
              data.put("is_app_first_card", if (isFirstCard) "1" else "0")
              data.put("is_reload", "0")
              data.put("page_name", config.page)
              data.put("extra", tracePackage)
              reportCustomData(data, reportBean)
            }
          }
        }
      }
      val callback = tnCtx.callbackMap.remove("1") as LoadCallback?
      callback?.onFail(LoadCallback.ErrorInfo.create(15, e.message))
      if (TaroNative.isDebug()) {
        throw e
      }
      TNErrorReporter.reportSubStateThrowable(
        tnCtx, 15, "",
        "getRootViewError", e
      )
    }
    firstWrapper = null
    return root
  }

  override fun getTNExternalApi(): TNExternalApi? {
    return tnCtx
  }

  @Deprecated(
    "please use data wrapper style",
    ReplaceWith(
      "loadData(dataWrapper, callback)"
    )
  )
  override fun loadData(data: String?) {
    loadData(data, null)
  }

  override fun isNewArch(): Boolean {
    return true
  }

  override fun pause() {
    tnCtx.pause()
  }

  override fun refresh() {
    if (config.useDataWrapperMode) {
      dataWrapper?.let {
        val map = HashMap<String, String>()
        map["data_uuid"] = it.getID()
        val uniqueId = it.uniqueId
        if (uniqueId != null) {
          map["data_unique_id"] = uniqueId
        }
        elementQueue.post { tnCtx.generateDomTree(it.stringData, map) }
      }
    } else {
      data?.let {
        val map = HashMap<String, String>()
        elementQueue.post(Runnable { tnCtx.generateDomTree(it, map) })
      }
    }
  }

  override fun refreshWithoutBuild() {
    if (isLoad) {
      tnCtx.refreshWithoutBuild()
    }
  }

  override fun resume() {
    tnCtx.resume()
  }

  override fun setBaseSize(baseSize: Float) {
    config.baseSize = baseSize
  }

  override fun setContainerHeight(height: Float) {
    config.containerHeight = height
  }

  override fun setContainerWidth(width: Float) {
    config.containerWidth = width
  }

  override fun setDebugData(debugData: JSONObject?) {
    if (debugData != null) {
      config.defaultFont =debugData.optString("defaultFont", config.defaultFont)
      tnCtx.updateDebugData(debugData)
    }
  }

  @Throws(JSONException::class)
  override fun setLiveAssetsContent(payLoad: JSONObject) {
    if (!config.liveReload){
      return
    }
    val table = ErrorCodeTable()
    val map = HashMap<String, ErrorCodeTable.Entry>()
    val iterator = payLoad.keys()
    while (iterator.hasNext()) {
      val key = iterator.next()
      val item = ErrorCodeTable.Entry()
      val value = payLoad.get(key)
      val data = if (value is JSONObject) value else null
      item.filePath = key
      item.message = data?.optString("content")
      item.hint = data?.optString("mime")
      if (!TextUtils.isEmpty(key)) {
        val substring = key.substring(key.lastIndexOf("/") + 1)
        item.fileName = substring
        map[substring] = item
      }
    }
    table.entries = map
    tnCtx.setLiveAssets(table)
  }

  override fun setMutableConfig(config: TNMutableConfig?) {
    tnCtx.setMutableConfig(config)
  }

  override fun setPopupWindow(window: PopupWindow?) {
    tnCtx.setPopupWindow(window)
  }

  @Deprecated(
    "please use data wrapper style"
  )
  override fun loadData(
    data: String?,
    callback: LoadCallback?
  ) {
    realLoadData(data, callback)
  }

  override fun loadData(data: TNDataWrapper, callback: LoadCallback?) {
    config.useDataWrapperMode
    if (isUIReady && isMainThread()) {
      bridge.getUiManager()?.resetForReload(config.isPrePlaceHolder)
    }
    dataWrapper = data
    tnCtx.updateDataWrapper(data)
    dataWrapper?.size?.let { sizeInfo ->
      if (root.layoutParams == null) {
        root.layoutParams = ViewGroup.LayoutParams(sizeInfo.first, sizeInfo.second)
      } else {
        root.layoutParams.width = sizeInfo.first
        root.layoutParams.height = sizeInfo.second
      }
    }

    if (heightCache[data.getID()] == null) {
      heightCache[data.getID()] = WeakReference(data)
    }
    realLoadData(data.stringData, callback)
  }

  private fun realLoadData(data: String?, callback: LoadCallback?) {
    logMessage(tnCtx, "start load data: ", "TaroNativeDealData", "dealData")
    isLoad = true
    if(isUIReady){
      tnCtx.getTNBridge()?.requestLayout()
    }
    val wrapper = TraceWrapper(TraceWrapper.TraceType.BuildAnalysisTrace)
    tnCtx.setTraceWrapper(wrapper)
    if(isFirstTransition){
      if (firstWrapper==null) {
        firstWrapper = wrapper
        tnCtx.getTNBridge()?.setFirstFrameWrapper(firstWrapper)
      }
      isFirstTransition = false
    }else{
      LoadReporter.reportLoadStart(tnCtx, isFirstCard, false)
    }
    wrapper.recordTimestamp("start_load_stage.start_time")
    wrapper.recordInfo("start_load_stage.thread_name", Thread.currentThread().name)
    val json = if (TextUtils.isEmpty(data)) "{}" else data!!
    this.data = json
    val map = HashMap<String, String>()
    if (config.useDataWrapperMode) {
      dataWrapper?.let {
        map["data_uuid"] = it.getID()
        val uniqueId = it.uniqueId
        if (uniqueId != null) {
          map["data_unique_id"] = uniqueId
        }
      }
    }
    tnCtx.getTNBridge()?.setBlockStrategy(config.useBlockLoad)
    tnCtx.generateDomTree(json, map, wrapper, callback)
  }

  companion object {
    val heightCache: ConcurrentHashMap<String, WeakReference<TNDataWrapper>> =
      ConcurrentHashMap()
    var sIsFirstCard = true
  }
}
