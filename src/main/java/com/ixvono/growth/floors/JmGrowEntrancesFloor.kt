/*
 * Shows three entrance buttons on a floor and opens a page when one is tapped. Each handler first
 * checks connectivity and shows a failure toast when no network is connected. When a network is
 * connected, it starts navigation and then sends a click event that names the floor's page as the
 * referring page. The ruleCenterEntrance and studyCenterEntrance handlers always open a fixed URL
 * through MutualRouter, using the action name bound in createContentView. The mttEntrance handler
 * reads a config switch to choose between that URL route and a native route. Neither navigation
 * nor tracking happens when offline.
 */
package com.ixvono.growth.floors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowEntrancesLayoutBinding
import com.jm.performance.JmConfig
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils

class JmGrowEntrancesFloor : JmFloorBaseView() {
    /**
     * Assigned in createContentView, which must run before any click can reach the handlers.
     */
    private lateinit var binding: FloorGrowEntrancesLayoutBinding
    override fun onRefresh() {

    }

    private fun onMttEntranceClick(api: String, view: View) {
        // The application context serves both the network check and the toast; the offline branch
        // only shows the toast and returns.
        if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
            ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.ic_toast_fail_new,
                    getString(R.string.no_net_tip))
        } else {
            // Reads a boolean switch from the JMH5EntranceConfig group, with false passed as the
            // fallback; false sends the user down the native route below.
            val switchBoolean = JmConfig.getBoolean("JMH5EntranceConfig", "KEY_mttEntrance_260622", false) //获取h5
            if (switchBoolean) {
                val record = MutualRecord.newBuilder().build()
                // A JSON object with a single url field, handed to MutualRouter together with the
                // action name in api.
                val params =
                        "{\"url\":\"https://notice.shop.jd.com/jmsearch/#/pages/mtt-home/index\"}"
                MutualRouter.openWithParams(context, api, params, record)
            } else {
                val context = requireContext()
                // This branch navigates by route path through Router and passes no URL parameters.
                Router.buildPostcard(context, "/MttModule/JmNewsFragmentContainerActivity").navigate()
            }

            // 埋点数据
            val pageId = "AppforC_ChengZhang_DaChengZhangShouYe_MaiTouTiaoRuKou_Click"
            // Both parameter arrays are null, so the event carries only the click page ID and the
            // referring page ID shared by all three entrances.
            val pageParams: Array<TrackParam>? = null
            val refPageId = "AppforC_ChengZhang_DaChengZhangShouYe_PageView"
            val refPageParams: Array<TrackParam>? = null
            JdmaTracker.sendEventWithPageParams(activity, pageId, pageParams, refPageId, refPageParams)
        }
    }

    private fun onRulesCenterClick(api: String, view: View) {
        if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
            ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.ic_toast_fail_new,
                    getString(R.string.no_net_tip))
        } else {
            // Unlike the mttEntrance handler, this one has no config switch and always opens its
            // URL through MutualRouter.
            val record = MutualRecord.newBuilder().build()
            val params = "{\"url\":\"https://rule.m.jd.com/main/home\"}"
            MutualRouter.openWithParams(context, api, params, record)

            // 埋点数据
            val pageId =
                    "AppforC_ChengZhang_DaChengZhangShouYe_GuiZeZhongXinRuKou_Click"
            val pageParams: Array<TrackParam>? = null
            val refPageId = "AppforC_ChengZhang_DaChengZhangShouYe_PageView"
            val refPageParams: Array<TrackParam>? = null
            JdmaTracker.sendEventWithPageParams(activity, pageId, pageParams, refPageId, refPageParams)
        }
    }

    private fun onStudyCenterClick(api: String, view: View) {
        if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
            ToastUtils2.showIconToast(requireContext().applicationContext, R.drawable.ic_toast_fail_new,
                    getString(R.string.no_net_tip))
        } else {
            // Same flow as the rules-center handler; only the URL and the click page ID differ.
            val record = MutualRecord.newBuilder().build()
            val params = "{\"url\":\"https://xue.m.jd.com/main/home\"}"
            MutualRouter.openWithParams(context, api, params, record)

            // 埋点数据
            val pageId =
                    "AppforC_ChengZhang_DaChengZhangShouYe_XueXiZhongXinRuKou_Click"
            val pageParams: Array<TrackParam>? = null
            val refPageId = "AppforC_ChengZhang_DaChengZhangShouYe_PageView"
            val refPageParams: Array<TrackParam>? = null
            JdmaTracker.sendEventWithPageParams(activity, pageId, pageParams, refPageId, refPageParams)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FloorGrowEntrancesLayoutBinding.inflate(inflater, container, false)

        // Every listener binds the same action name, "openUrl", which each handler receives as
        // api.
        binding.mttEntrance.setOnClickListener { onMttEntranceClick("openUrl", it) }
        binding.ruleCenterEntrance.setOnClickListener { onRulesCenterClick("openUrl", it) }
        binding.studyCenterEntrance.setOnClickListener { onStudyCenterClick("openUrl", it) }
        return binding.root
    }

}
