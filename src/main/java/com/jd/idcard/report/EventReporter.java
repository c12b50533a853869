package com.jd.idcard.report;

import android.content.Context;

import com.jd.idcard.IDCardResultReporter;
import com.jd.idcard.entity.IDCardParams;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.Map;

/**
 * The ID card flow's events (enter, request, pass, reject, try_again) of a scene, written to the
 * SDK's log with the flow's business, token, session and the event's extras.
 */
public class EventReporter {

    public static void report(Context context, String event, String scene, IDCardParams params, Map<String, Object> extras) {
        JDCNLogUtils.d("idcard", event + " " + scene
                + " businessId=" + (params == null ? "" : params.getBusinessId())
                + " token=" + (params == null ? "" : params.getVerifyToken())
                + " sessionId=" + IDCardResultReporter.getSessionId()
                + " " + extras);
    }
}
