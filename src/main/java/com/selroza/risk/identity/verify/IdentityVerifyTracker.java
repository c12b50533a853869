package com.selroza.risk.identity.verify;

import android.content.Context;

import com.selroza.risk.identity.verify.report.EventReporter;

import org.json.JSONObject;

/**
 * The launcher's and the privacy pages' events, handed to the host's tracker (EventReporter) with
 * the page code and the session's business.
 */
public class IdentityVerifyTracker {
    private final Context context;

    public IdentityVerifyTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    private void track(String eventId, Object... pairs) {
        JSONObject params = new JSONObject();
        try {
            params.put("p_Code", "applicate");
            params.put("businessId", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getBusinessId());
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                params.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventReporter.report(context, eventId, params);
    }

    public void trackConfigRequestStart() {
        track("request");
    }

    public void trackConfigSuccess(String allInOneVersion, String trackData) {
        track("config_success", "allInOneVersion", allInOneVersion, "data", trackData);
    }

    public void trackConfigFailed(int code) {
        track("reject", "Code", code);
    }

    public void trackEnvironmentRisk() {
        track("risk");
    }

    public void trackRequestPermission() {
        track("permission_request");
    }

    public void trackRequestPermissionSuccess() {
        track("permission_success");
    }

    public void trackRequestPermissionFailed() {
        track("permission_failed");
    }

    public void trackUserCancel(String reason) {
        track("cancel", "reason", reason);
    }

    public void trackConfigurationChanged() {
        track("configuration_changed");
    }

    public void trackPageEnter() {
        track("page_enter", "page", "authority_page");
    }

    public void trackPageExit(boolean agreed, String page, String reason) {
        track("page_exit", "page", page, "agreed", agreed, "reason", reason);
    }

    public void trackAgreementClick() {
        track("agreement_click");
    }

    public void trackConfirmClick() {
        track("confirm_click");
    }

    public void trackRedirect() {
        track("redirect");
    }
}
