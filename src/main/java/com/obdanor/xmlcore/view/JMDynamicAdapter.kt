/*
 * Shows each TemplatePage item of a load-more list in the HostingView of its row and passes click
 * events from the rendered template to the onClick callback. convert gives the shared
 * eventClickListener to the view's event bus and then sets the page. onViewRecycled clears the
 * page again when a row leaves the screen.
 */
package com.obdanor.xmlcore.view

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valnonex.flexbox.context.PropsContext
import com.valnonex.flexbox.eventsystem.event.ClickExprEvent
import com.valnonex.flexbox.litho.HostingView
import com.valnonex.flexbox.litho.TemplatePage
import com.jd.logging.util.LogUtil
import com.jd.obdanor.R
import dynamic.host.event.callback.EventCallback

class  JMDynamicAdapter(private val onClick: (api: String, param: String, qid: Int) -> Unit) :
    BaseQuickAdapter<TemplatePage, BaseViewHolder>(R.layout.jm_xml_item), LoadMoreModule {

    /**
     * One listener instance serves every row. It reads api, param and questionId from the event's
     * PropsContext and forwards them. These values must be stored as String, String and Int, or
     * the as-casts throw.
     */
    private val eventClickListener = object : EventCallback<ClickExprEvent> {
        override fun onEvent(event: ClickExprEvent): Boolean {
            event.let {
                val propsContext = it.context as PropsContext
                val api = propsContext.get("api") as String
                val param = propsContext.get("param") as String
                val qid = propsContext.get("questionId") as Int

                onClick(api, param, qid)
            }
            return true
        }
    }

    override fun convert(holder: BaseViewHolder, item: TemplatePage) {
        // Any Throwable thrown while binding is caught and logged with its stack trace, so one
        // failing template does not stop the whole list from binding.
        try {
            val lithoView = holder.getView<HostingView>(R.id.litho)
            lithoView.eventBus.b(eventClickListener)
            lithoView.setTemplatePage(item)
        } catch (t: Throwable) {
            LogUtil.w("zg===xml", "动态化运行异常，终止界面\n" + Log.getStackTraceString(t))
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
         // getViewOrNull skips holders whose layout has no litho view. Setting the page to null
         // leaves the recycled row holding no reference to its old item.
         holder.getViewOrNull<HostingView>(R.id.litho)?.let {
             it.w0()
             it.setTemplatePage(null)
         }
    }
}
