/*
 * Implements PageLoader by starting JmFlutterActivity. Each entry point first resolves an
 * Activity: the given context if it is one, otherwise the activity manager's current one. If
 * neither exists, it returns without doing anything. The loadPage variants normalise the path and
 * start the activity with TempRouterParams(1, …). loadMutualLink passes TempRouterParams(2, …)
 * with moduleId and api, or reuses the calling JmFlutterActivity when asked. loadRedPacket,
 * loadSellerGrowth and loadShopStar are fixed routes that fill parameters and delegate to the
 * three-argument loadPage.
 */
package com.jm.flutter

import android.app.Activity
import android.content.Context
import app.bridge.TempRouterParams
import com.jd.jm.router.annotation.DorsaLiaService
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.PageLoader
import com.meltatix.application.AppActivityManager

/**
 * This path is the same URI that the mutual registrar passes to Router when it looks up this
 * service.
 */
@DorsaLiaService(path = "/JmFlutter/JmFlutterService")
class JmFlutterService : PageLoader {

    /**
     * Starting an activity needs an Activity, so a non-Activity context falls back to the
     * manager's current activity, which may itself be null.
     */
    private fun ensureContext(context: Context?): Activity? {
        var ctx = context as? Activity
        if (ctx == null) {
            ctx = AppActivityManager.getInstance().currentActivity()
        }
        return ctx
    }

    override fun loadMutualLink(
        context: Context,
        moduleId: String?,
        api: String?,
        params: MutableMap<String, Any?>?
    ) {
        val ctx = ensureContext(context) ?: return
        // The cast is made on the raw context and not on ctx, so a fallback current activity is
        // never reused, even if it is a JmFlutterActivity.
        val flutterActivity = context as? JmFlutterActivity
        flutterActivity?.let {
            // Without an isolate key, a new activity is started even when called from a
            // JmFlutterActivity.
            if (params?.containsKey("isolate") == true) {
                // isolate == 1 opens the link in a new Flutter activity instead of the current one
                val isIsolate = params.remove("isolate") ?: 0
                // Only the Int 1 matches; for example, isolate = "1" or 1L falls to the else
                // branch and opens the link in the current activity.
                if (isIsolate is Int && isIsolate == 1) {
                    JmFlutterActivity.start(
                        ctx,
                        TempRouterParams(2, moduleId, api, params)
                    )
                } else {
                    // Null moduleId or api are passed on as empty strings.
                    it.openNewMutualLink(moduleId?:"",api?:"",params)
                }
            } else {
                JmFlutterActivity.start(
                    ctx,
                    TempRouterParams(2, moduleId, api, params)
                )
            }
            // Returning here keeps the start below from launching a second activity.
            return
        }

        JmFlutterActivity.start(
            ctx,
            TempRouterParams(2, moduleId, api, params)
        )
    }

    /**
     * Delegates to the three-argument overload with no parameters.
     */
    override fun loadPage(context: Context, path: String) = loadPage(context, path, null)

    override fun loadRedPacket(context: Context, pin: String) {
        val p = HashMap<String, Any?>()
        p["subPin"] = pin
        // Example: pin "abc" opens "/wallet" with {subPin: "abc"}.
        loadPage(context, "/wallet", p)
    }

    override fun loadSellerGrowth(context: Context) {
        val currentRoleUserInfo = PinUserCache.getInstance().currentRoleUserInfo
        val currentUserInfo = PinUserCache.getInstance().currentUserInfo

        val param = HashMap<String, Any?>()
        // shopName is added only when the role user and its shopName are both non-null.
        currentRoleUserInfo?.shopName?.let { param["shopName"] = it }

        // When shop info is shown, the role's shopLogo takes priority and the user's ddPortrait is
        // the fallback; otherwise only ddPortrait is used. If neither value is found, the key is
        // left out.
        if (PinUserCache.getInstance().isShowShopInfo) {
            if (currentRoleUserInfo?.shopLogo != null) {
                param["ddPortrait"] = currentRoleUserInfo.shopLogo!!
            } else {
                if (currentUserInfo?.ddPortrait != null) {
                    param["ddPortrait"] = currentUserInfo.ddPortrait!!
                }
            }
        } else {
            if (currentUserInfo?.ddPortrait != null) {
                param["ddPortrait"] = currentUserInfo.ddPortrait!!
            }
        }

        loadPage(context, "/growth_center", param)
    }

    override fun loadShopStar(context: Context) {
        loadPage(context, "/mineShopStar")
    }

    override fun loadPage(
        context: Context,
        path: String,
        params: MutableMap<String, Any?>?
    ) {
        val ctx = ensureContext(context) ?: return
        // Example: "wallet" becomes "/wallet", while "/wallet" is kept unchanged.
        val target = if (!path.startsWith("/")) "/$path" else path

        JmFlutterActivity.start(
            ctx,
            TempRouterParams(1, pathOrApi = target, params = params)
        )
    }
}
