/*
 * Warns when the cached TbMySetting from DDHelper has uninterceptTimeEnable switched on. Resolving
 * does not return a screen to open. Instead it sends a "msg_setting" packet through ServiceManager
 * for the account in mMyPin, with dndTime.enable set to false, then returns null.
 */
package com.jm.dd.diagnose;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.jd.jmworkstation.jmview.ToastUtils2;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不拦截时段
 */
public class JMDiagnoseInterceptMode extends JMBaseDiagnose {

    /**
     * Account key, set once in the constructor; used both for the waiter lookup and as the pin in
     * the outgoing packet.
     */
    private String mMyPin;

    public JMDiagnoseInterceptMode(String pin) {
        // An empty or null pin falls back to the current pin key from PinUserCache.
        this.mMyPin = TextUtils.isEmpty(pin) ? PinUserCache.getInstance().getCurrentPinKey() : pin;
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821880);
    }

    @Override
    public String getDiagnoseContent() {
        return JMDiagnoseUtils.string(2131821879);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        try {
            // Without a live connection the packet cannot go out, so only a toast is shown and no
            // setting changes.
            if (!DDConnectCore.getDefault().isConnected()) {
                ToastUtils2.shortToast(context, 2131824653);
                return null;
            }
            TbMySetting ddSetting = DDHelper.getDDSetting();
            JSONObject dndTime = new JSONObject();
            // enable is always sent as false; the start and end times go with it and come from the
            // cached setting when one exists.
            dndTime.put("enable", false);
            if (ddSetting != null) {
                dndTime.put("start", ddSetting.uninterceptStartTime);
                dndTime.put("end", ddSetting.uninterceptEndTime);
            } else {
                // When no setting is cached, the packet still carries a period, 22:00 to 08:00.
                dndTime.put("start", "22:00");
                dndTime.put("end", "08:00");
            }
            JSONObject valObj = new JSONObject();
            valObj.put("dndTime", dndTime);
            set_sys_setting.Value setSysSetting = new set_sys_setting.Value();
            setSysSetting.name = "msg_setting";
            // The nested object is sent as a string; with nothing cached it reads like
            // {"dndTime":{"enable":false,"start":"22:00","end":"08:00"}}, though key order may
            // differ.
            setSysSetting.val = valObj.toString();
            ArrayList<set_sys_setting.Value> values = new ArrayList<>();
            values.add(setSysSetting);
            Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
            // The aid becomes an empty string when no waiter exists for mMyPin or the waiter has
            // no info object.
            BaseMessage setSysMsg = MessageFactory.createSetSysSettingMessage(waiter == null ? "" : waiter.getMyInfo() == null ? "" : waiter.getMyInfo().aid, mMyPin, values);
            ServiceManager.getInstance().sendPacket(setSysMsg);
        } catch (JSONException e) {
        }

        // Every path ends with null: sent, offline, or JSONException. Any JSONException comes from
        // a put, which is before the packet is sent.
        return null;
    }

    @Override
    public boolean isWarning() {
        TbMySetting ddSetting = DDHelper.getDDSetting();
        // A missing cached setting means no warning.
        return ddSetting != null && ddSetting.uninterceptTimeEnable;
    }

    @Override
    public void trackClick() {
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_synchronism", "MessageTest");
    }
}
