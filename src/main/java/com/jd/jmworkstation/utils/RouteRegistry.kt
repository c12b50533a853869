/*
 * Registers one URI route per menu item, each in its own UriMatchRouter stored in routes under the
 * key that registerRoute returns. A matched route opens JmNavHostActivity with the item's key as
 * the tab name and an optional integer id.
 */
package com.jd.jmworkstation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import com.jd.jmworkstation.activity.JmNavHostActivity
import com.jd.jmworkstation.entity.MenuItem2
import com.meltatix.route.RouteHandler
import com.meltatix.route.UriMatchRouter
import com.meltatix.utils.MathUtils

class RouteRegistry {
    val routes: SparseArray<UriMatchRouter> = SparseArray()

    fun addRoute(bean: MenuItem2) {
        val router = UriMatchRouter()
        val register = router.registerRoute("/${bean.key}", TabRouteHandler(bean))
        // A key equal to an earlier one replaces that router in the SparseArray.
        routes.put(register, router)
    }


    inner class TabRouteHandler(val bean: MenuItem2?): RouteHandler{
        /**
         * Starts from isHighlighted, or false when bean is null.
         */
        var enabled: Boolean = bean?.isHighlighted ?: false
        override fun handle(context: Context, uri: Uri, src: String){
            val intent = Intent(context, JmNavHostActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            bean?.let { intent.putExtra("tabName", it.key) }
            val param = MathUtils.getIntParam(uri, "id", 0)
            // 0 is the fallback given to getIntParam and is never forwarded, so an explicit id=0
            // is dropped.
            if (param!=0) intent.putExtra("routeParamsInt", param)
            // A non-Activity context has no task to join, so starting an activity from it needs
            // NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
