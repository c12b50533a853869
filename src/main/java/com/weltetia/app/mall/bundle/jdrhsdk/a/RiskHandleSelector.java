/*
 * Picks the handler for a risk info by its type. Type 100 gets a LoginRiskHandle, while type 101
 * and any other type get an OtherRiskHandle, with unknown types logged first. Each handler
 * receives the type and the info before it is returned.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.a;

import android.app.Activity;

import com.weltetia.app.mall.bundle.jdrhsdk.o.JdrhLog;

import riskinfo.RiskHandleInfo;

public class RiskHandleSelector {

    public static BaseRiskHandle create(Activity activity, RiskHandleInfo info) {
        // Returns null for a null activity or info, and also when any exception occurs while the
        // handler is being built.
        if (activity == null || info == null) {
            return null;
        }
        try {
            BaseRiskHandle handle;
            switch (info.getType()) {
                case 101: {
                    handle = new OtherRiskHandle(activity);
                    break;
                }
                case 100: {
                    handle = new LoginRiskHandle(activity);
                    break;
                }
                default: {
                    JdrhLog.log("RiskHandle.RiskHandleSelector", "error type:" + info.getType());
                    handle = new OtherRiskHandle(activity);
                    break;
                }
            }
            handle.setType(info.getType());
            handle.setInfo(info);
            return handle;
        } catch (Exception e) {
            return null;
        }
    }

}
