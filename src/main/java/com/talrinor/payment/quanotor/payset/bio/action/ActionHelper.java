/*
 * Builds the ordered list of payment actions for the settings page from the server-supplied
 * BioData. Each entry's type string is mapped to a concrete action, and every action shares the
 * same record key, its own entry and the one page callback.
 */
package com.talrinor.payment.quanotor.payset.bio.action;

import com.talrinor.payment.quanotor.payset.bio.BioData;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规支付动作工厂<br>
 */
public class ActionHelper {

    /**
     * 提供 {@link Action 常规支付动作}列表<br>
     *
     * @param recordKey 记录键
     * @param bio       生物识别信息
     * @param cb        动作使用的页面回调
     * @return 非 <code>null</code>，可能为空列表
     */
    public static List<Action> getActions(int recordKey,
                                          BioData bio,
                                          Action.Callback cb) {
        // A null bio returns this list empty rather than null, so callers can iterate over the
        // result without a check.
        final List<Action> actions = new ArrayList<>();

        if (bio != null) {
            // The result keeps the order of getActionDataList. A type listed twice yields two
            // actions over separate entries, and unrecognised types are dropped without a log.
            for (BioData.ActionData data : bio.getActionDataList()) {
                switch (data.getType()) {
                    case "facepay":
                        // SDK 人脸
                        actions.add(new SelfFacePayAction(recordKey, data, cb));
                        break;
                    case "jdFacePay":
                        // 京东App 人脸
                        actions.add(new FacePayAction(recordKey, data, cb));
                        break;
                    case "fingerprint":
                        // 指纹
                        actions.add(new FidoPayAction(recordKey, data, cb));
                        break;
                    default:
                        // skip unknown action
                        break;
                }
            }
        }

        return actions;
    }

}
