/*
 * Menu entry, type 4, that switches shake-to-feedback off. The first time it runs while the
 * first-close flag is set, it shows a toast saying where to turn the feature back on and clears
 * that flag. Every run then turns the switch off and unregisters the sensor listener. The route
 * argument is ignored.
 */
package com.melredor.yaoyiyao;

import android.content.Context;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.obdanor.app.JmAppProxy;
import com.meltatix.utils.ResourceUtils;
import com.melredor.R;

public class ShakeFeedbackAction extends ShakeAction {
    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.setting_shake_feedback);
    }

    @Override
    public void performAction(Context activity, String imagepath) {
        // isFeatureEnabled reads the first-close flag and clearShakeHint disables it, so the toast
        // appears at most once.
        if(ShakeManager.getInstance().isFeatureEnabled()){
            ToastUtils2.showToast(JmAppProxy.mInstance.getApplication(), "关闭后您可至“我—设置—摇一摇快捷反馈”重新开启快捷功能");
            // 记录摇一摇反馈功能关闭设置
            ShakeManager.getInstance().clearShakeHint();
        }
        // 关闭摇一摇开关
        ShakeManager.getInstance().setShakeSwitch(false);
        // setShakeSwitch posts a change only if the switch was on, but the sensor listener is
        // unregistered in every case.
        ShakeManager.getInstance().stopListening();
    }
}
