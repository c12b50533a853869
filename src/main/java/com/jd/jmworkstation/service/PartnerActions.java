package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constants.ActionConstants;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.entity.Partner;
import com.jd.jmworkstation.data.entity.PartnerMsgContent;
import com.meltatix.protocol.http.HttpRequests;
import com.obdanor.login.db.PinUserCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The partner screens' requests, as JMService runs them (absent from the tree, written from the
 * screens' actions, the messages they wait for and the tree's request packages of the same calls):
 * the signed-in account's partners (jm.mycowoker.list.get with the account as assistantId: message
 * 55 with the "partners", 56 with the error), a message to a partner (jm.mycowoker.message.send:
 * the message is kept with its sending state, then message 57) and a reload of the partner's kept
 * messages (57).
 */
public class PartnerActions implements JMService.ActionListener {
    public static final int MSG_PARTNERS = 55;
    public static final int MSG_PARTNERS_FAILED = 56;
    public static final int MSG_SESSION_CHANGED = 57;

    public static final List<String> ACTIONS = Arrays.asList(ActionConstants.ACTION_GET_PARTNERS,
            ActionConstants.ACTION_SEND_MESSAGE, ActionConstants.ACTION_REFRESH_SESSION);

    @Override
    public void onAction(final Intent intent) {
        String assistantId = PinUserCache.getInstance().getCurrentUserPin();
        JSONObject params = new JSONObject();
        params.put("assistantId", assistantId);
        String method;
        if (ActionConstants.ACTION_GET_PARTNERS.equals(intent.getAction())) {
            method = "jm.mycowoker.list.get";
        } else if (ActionConstants.ACTION_SEND_MESSAGE.equals(intent.getAction())) {
            method = "jm.mycowoker.message.send";
            params.put("title", intent.getStringExtra(ActionConstants.EXTRA_TITLE));
            params.put("content", intent.getStringExtra(ActionConstants.EXTRA_CONTENT));
            params.put("pins", intent.getStringExtra(BundleKeys.PARTNER_PIN));
            params.put("time", String.valueOf(System.currentTimeMillis()));
        } else {
            App.getInstance().postEvent(MSG_SESSION_CHANGED, null);
            return;
        }
        final ActionRequest request = new ActionRequest(null, null, null, method, params);
        HttpRequests.requestObservable(request)
                .subscribe(resp -> answered(intent, request, true), error -> answered(intent, request, false));
    }

    private static void answered(Intent intent, ActionRequest request, boolean reached) {
        Bundle data = new Bundle();
        if (ActionConstants.ACTION_GET_PARTNERS.equals(intent.getAction())) {
            List<Partner> partners = null;
            if (reached && request.success) {
                try {
                    partners = JSON.parseArray(request.text, Partner.class);
                } catch (Exception e) {
                    partners = null;
                }
            }
            if (partners == null) {
                data.putString(BundleKeys.ERROR_MESSAGE, request.r_zh_desc);
                App.getInstance().postEvent(MSG_PARTNERS_FAILED, data);
                return;
            }
            data.putSerializable("partners", new ArrayList<>(partners));
            App.getInstance().postEvent(MSG_PARTNERS, data);
            return;
        }
        PartnerMsgContent msg = (PartnerMsgContent) intent.getSerializableExtra(ActionConstants.EXTRA_MESSAGE);
        if (msg != null) {
            boolean sent = reached && request.success && request.result != null
                    && request.result.getBooleanValue("success");
            msg.sendSuccess = sent ? PartnerMsgContent.SEND_SUCCESS : PartnerMsgContent.SEND_FAIL;
            AccountDao.saveMessage(msg, intent.getBooleanExtra(ActionConstants.EXTRA_IS_SENT, true));
        }
        data.putBoolean("moveBottom", true);
        App.getInstance().postEvent(MSG_SESSION_CHANGED, data);
    }
}
