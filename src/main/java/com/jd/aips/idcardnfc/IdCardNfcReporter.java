package com.jd.aips.idcardnfc;

import android.content.Context;

import com.jd.aips.idcardnfc.entity.IdCardNfcParams;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

/**
 * The NFC check's events (enter, get_reqid, pass_reqid, fail_reqid, try_again, pass_idcardimg,
 * end_pass, end_fail, exit, allpass, allreject), with their code and verify id, written to the
 * SDK's log under the caller's track id, business and session.
 */
final class IdCardNfcReporter {

    static void report(Context context, String event, IdCardNfcParams params, IdCardNfcEngine engine) {
        report(context, event, 0, "", params, engine);
    }

    static void report(Context context, String event, int code, IdCardNfcParams params, IdCardNfcEngine engine) {
        report(context, event, code, "", params, engine);
    }

    static void report(Context context, String event, String verifyId, IdCardNfcParams params, IdCardNfcEngine engine) {
        report(context, event, 0, verifyId, params, engine);
    }

    static void report(Context context, String event, int code, String verifyId, IdCardNfcParams params, IdCardNfcEngine engine) {
        JDCNLogUtils.d(IdCardNfcEngine.TAG, (params == null ? "" : params.trackLogId) + " " + event
                + " code=" + code
                + " verifyId=" + verifyId
                + " businessId=" + (params == null ? "" : params.businessId)
                + " sessionId=" + (engine == null ? "" : engine.getSessionId()));
    }
}
