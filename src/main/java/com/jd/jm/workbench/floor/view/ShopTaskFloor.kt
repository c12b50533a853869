/*
 * Shows the shop-task floor without a presenter and turns a click on the task guide into a tracked
 * jump. A tracking event is sent first, and then the router opens the switch-configured task
 * address with a MutualRecord.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.config2.ConfigSwtichManager
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter

class ShopTaskFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>() {

    override fun getLayoutID(): Int = R.layout.workbench_page_floor_shop_task

    override fun setPresenter(): PageFloorBasePresenter<*, *>? = null

    override fun initView() {
        onNormalUI()

        // The view is looked up in the host activity, not contentView, so no listener is set if
        // the activity or that view is absent.
        activity?.findViewById<View>(R.id.tv_task_guide)?.setOnClickListener {
            onTaskClick(it)
        }
    }

    private fun onTaskClick(v: View) {
        //点击事件
        JdmaTracker.sendEventWithPage(activity, "Workstation_VizualizatoinPopUP_OpenTask", "Workstation")

        //需要先打开任务小程序
        val record = MutualRecord.newBuilder().setClickId("Workstation_VizualizatoinPopUP_OpenTask").setIdentification("shop_task_app").setPageId("Workstation").build()
        MutualRouter.openWithParams(activity, ConfigSwtichManager.getInstance().getSwitchValue("app_shop_task_url", "jmShopCenter"), "", record)
    }
}
