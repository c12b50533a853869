/*
 * Shows one switch for the "sceneRecommend" waiter setting of the pin passed in the launch intent.
 * onCreate reads the current value with GetWaiterSettingsRequest and dealSwitchResult applies it
 * to the switch. Toggling calls setSwitch, which shows a loading dialog and sends
 * SetWaiterSettingsRequest; its callback dismisses the dialog and reads the setting again. Both
 * requests are registered with addAutoFinishTasker before they run.
 */
package jd.dd.waiter.v3.setting

import jd.dd.waiter.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jd.jmworkstation.view.SwitchView
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import jd.dd.network.http.color.request.GetWaiterSettingsRequest
import jd.dd.network.http.color.request.SetWaiterSettingsRequest
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.util.LogUtils

/**
 * 场景化设置页
 */
@Deprecated("")
class SceneSettingActivity : AbstractActivity(), SwitchView.OnStateChangedListener {
    /** 切换按钮  */
    private var switchButton: SwitchView? = null
    private var myPin: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wt_activity_scene_setting)
        findViewById<View>(R.id.wt_toolbar_back).setOnClickListener { back() }
        val intent: Intent? = intent
        // myPin stays null when the extra is absent, and that null is passed to both requests.
        myPin = intent?.getStringExtra("key_mypin")
        switchButton = findViewById(R.id.wt_sc_swithcbtn)
        switchButton?.setOnStateChangedListener(this)
        getSwitch()
    }

    private fun getSwitch() {
        val request = GetWaiterSettingsRequest(myPin)
        // Only the one code is requested, and dealSwitchResult searches the reply for that same
        // code.
        val settingCode: MutableList<String?> = ArrayList(1)
        settingCode.add("sceneRecommend")
        request.setParams(settingCode)
        // The event message is ignored; the result is read from request.mData.
        request.setOnEventListener { message -> dealSwitchResult(request.mData) }
        addAutoFinishTasker(request)
        request.execute()
    }

    override fun toggleToOn(v: SwitchView?) {
        setSwitch(true)
    }

    override fun toggleToOff(v: SwitchView?) {
        setSwitch(false)
    }

    private fun setSwitch(isOpen: Boolean) {
        // The dialog is shown before the request and dismissed in its event callback.
        LoadingDialog.show(this, true, 5000)
        val request = SetWaiterSettingsRequest(myPin)
        val params: MutableList<SetWaiterSettingsRequest.Param?> = ArrayList(1)
        val param = SetWaiterSettingsRequest.Param()
        param.settingCode = "sceneRecommend"
        val settings = SetWaiterSettingsRequest.Settings()
        settings.isOpen = isOpen
        param.settings = settings
        params.add(param)
        request.setParams(params)
        request.setOnEventListener { message ->
            LoadingDialog.dismiss()
            // The switch is refreshed from the server's current setting whenever the event fires.
            getSwitch()
            LogUtils.e("linsr", "toggleToOn--->" + switchButton?.isOpened())
        }
        addAutoFinishTasker(request)
        request.execute()
    }

    /**
     * 处理switch开关相关结果
     */
    private fun dealSwitchResult(list: List<GetWaiterSettingsRequest.Settings?>?) {
        try {
            // A null or empty list leaves the switch unchanged.
            if (list == null || list.isEmpty()) {
                return
            }
            var settings: GetWaiterSettingsRequest.Settings? = null
            for (item in list) {
                // The first item with the code wins; a null item throws, which the catch below
                // turns into a log line with the switch unchanged.
                if (TextUtils.equals("sceneRecommend", item!!.settingCode)) {
                    settings = item
                    break
                }
            }
            if (settings != null) {
                // A null inner settings object also throws and ends in the catch.
                switchButton?.setOpened(settings.settings!!.isOpen)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the switch keeps its previous state.
            LogUtils.e(TAG, e.message)
        }
    }
}
