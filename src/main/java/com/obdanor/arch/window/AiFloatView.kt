/*
 * Manages a draggable AI assistant float view on top of activities. show first checks a global
 * visibility switch, a list of excluded class-name prefixes and, unless isIgnoreLifecycle is set,
 * login and NoAiFloatPage activities. It then inflates the float layout, attaches an
 * AiFloatController as the view's tag and click listener, and hands the view to DragViewHelper.
 * refresh later finds the view by id and gets the controller back through that tag. openAssistant
 * builds the extras for a web page and routes to it only when the network is available.
 */
package com.obdanor.arch.window

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.jd.extension.notNullOrEmpty
import com.jd.jm.router.JmRouter
import com.jd.jmworkstation.jmview.JmToast
import com.jm.performance.env.DragViewHelper
import com.jm.performance.env.EnvHelper
import com.obdanor.R
import com.obdanor.aigc.AigcViewSwitchHelper
import com.obdanor.login.helper.LoginFlowPage
import com.meltatix.utils.NetworkUtils

/**
 * AI智能助手浮窗
 */
object AiFloatView {

    /**
     * Prefixes are matched against the activity's full class name, not its package.
     */
    private var excludedPackages: List<String> = arrayListOf(
            "com.jd.lib.mediamaker",
            "com.jd.push"
    )

    private fun isExcludedActivity(activity: Activity): Boolean {
        val componentName = activity.componentName
        for (specifiedPackage in excludedPackages) {
            // Plain prefix matching: a class named com.jd.push.Foo is excluded, and so is
            // com.jd.pushx.Foo.
            if (componentName.className.startsWith(specifiedPackage)) {
                return true
            }
        }
        return false
    }

    /**
     * @param isIgnoreLifecycle 是否忽略Activity的生存周期，忽略要求保持浮窗展示，
     * 指定生存周期的Activity中默认是不显示AI的浮窗
     */
    @JvmStatic
    @SuppressLint("InflateParams")
    fun show(activity: Activity, isIgnoreLifecycle: Boolean = false) {
        if (!AigcViewSwitchHelper.isViewVisible) {
            return
        }
        // 不需要显示
        if (isExcludedActivity(activity)) {
            return
        }
        // 部分生命周期的页面忽略添加 AI 浮窗
        if (!isIgnoreLifecycle) {
            // 登录过程
            if (activity is LoginFlowPage) {
                return
            }
            if (activity is NoAiFloatPage) {
                return
            }
        }
        // Each call creates a new controller, which serves as click handler, drag handler and tag.
        val controller = AiFloatController()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.aigc_float_layout, null)
        // The tag is how refresh gets this controller back from the view.
        contentView.tag = controller
        contentView.setOnClickListener(controller)
        // 设置拖拽
        DragViewHelper.attach(activity, contentView, controller, controller)
    }

    /**
     * 重新刷新浮窗
     */
    @JvmStatic
    fun refresh(activity: Activity, tip: String?) {
        // If no view with this id exists, or its tag is not an AiFloatController, refresh falls
        // back to AigcViewSwitchHelper.showFloatView.
        val floatView = activity.findViewById<View>(R.id.imgGlobalFloat)
        if (floatView != null && floatView.tag is AiFloatController) {
            val dragViewController = floatView.tag as AiFloatController
            // The fixed return tip takes precedence; the tip argument is shown only otherwise, and
            // only when it is neither null nor empty.
            if (dragViewController.shouldShowReturnTip()) {
                dragViewController.showTip(floatView, "记得回来找我哦")
            } else {
                // 刷新配置文案
                tip.notNullOrEmpty {
                    dragViewController.showTip(
                            floatView, tip
                    )
                }
            }
            // 显示 aigc 小助手入口
            if (AigcViewSwitchHelper.isViewVisible) {
                // Visibility is synced with the switch on every refresh, so turning the switch off
                // hides an existing view without removing it.
                floatView.visibility = View.VISIBLE
            } else {
                floatView.visibility = View.GONE
            }
        } else {
            // 默认显示
            AigcViewSwitchHelper.showFloatView(activity)
        }
    }

    /**
     * 打开AI助手
     */
    @JvmStatic
    fun openAssistant(context: Context, pin: String? = null) {
        val evn = EnvHelper.getEnvType(context)
        // An env type of 1 selects the first address; any other value selects the second.
        var webOpenUrl = if (evn == 1) {
            "https://prod.assistant.example/ai?pid=2&roleId=2&accessType=1&accessSystem=2"
        } else {
            "https://notice.assistant.example/ai?pid=2&roleId=2&accessType=1&accessSystem=2"
        }
        // accessPoint is appended only when a sense type is set, using its value code.
        if (AigcViewSwitchHelper.senseType != null) {
            webOpenUrl += "&accessPoint=" + AigcViewSwitchHelper.senseType?.valueCode()
        }
        val bundle = Bundle()
        bundle.putString("webopenurl", webOpenUrl)
        bundle.putString("webtitleName", "智能助手")
        bundle.putBoolean("webneedShare", false)
        bundle.putBoolean("webneedlogin", true)
        bundle.putString("Zwx_PageId", null)//页面埋点id
        bundle.putString("Zwx_PageParam", null)//页面埋点参数
        bundle.putSerializable("plugin_info", null)
        bundle.putString("web_param_pin", pin)
        // The network check comes after the bundle is built. When offline, there is no navigation
        // and only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(context)) {
            JmRouter.build(context, "/JmWebview/AigcHelperActivity")
                    .withExtras(bundle).navigate()
        } else {
            JmToast.show(context, "网络不可用")
        }
    }
}
