/*
 * Routes a settings entrance to the matching request once a risk code has been fetched. query asks
 * RiskCodeManager for the signed data and, in its callback, picks a branch by the record's unified
 * entrance. Account security runs AccountSecurity.query, and small-free runs SmallFreeToggleState
 * unless the signed data is empty. Certificate install posts a request event. Pay setting runs
 * FetchPaySettingInfo, first waiting for a FIDO id lookup when a FidoManager is returned.
 * isSetting reports whether an entrance is one of these four kinds, and errorRiskCodeDialog shows
 * the dialog used when the signed data is empty.
 */
package com.talrinor.payment.quanotor.setting;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventManager;
import com.branorio.lib.event.JPRequestEvent;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.base.JPPHostDelegator;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.entrance.PayEntrance;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.event.JPPEventDefinition;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.fido.IdCallback;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;

/**
 * 小额免密、风控识别、查询等待
 */
public class JPPSetting extends JPPHostDelegator implements JPPEventDefinition {

    private static final String TAG = "JDPaySetting";

    public JPPSetting(int record, @NonNull final CounterActivity host, @NonNull final CounterProcessor processor) {
        super(record, host, processor);
    }

    /**
     * Shows a dialog whose only button logs the click and dismisses it. If building or showing the
     * dialog throws, it marks the pay status failed when pay data exists and posts event 1 tagged
     * with clzName instead.
     */
    public static void errorRiskCodeDialog(@NonNull final CounterActivity activity, @Nullable String clzName) {
        try {
            final CPDialog dialog = new CPDialog(activity);
            dialog.setMsg(activity.getResources().getString(R.string.jdpay_dialog_risk_code_msg));
            dialog.setCancelButton(activity.getResources().getString(R.string.jdpay_dialog_risk_code_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryManager.getEllaRia().onClick("JPP_SETTING_ERROR_RISK_CODE_DIALOG_CANCEL_CLICK_C", JPPSetting.class);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.getPayData() != null) {
                activity.getPayData().setPayStatusFail();
            }
            BuryManager.getEllaRia().onException("JPPSetting_errorRiskCodeDialog_EXCEPTION", "JPPSetting errorRiskCodeDialog 132 ", e );
            JPEventManager.post(new JPEvent(1, clzName));
        }
    }

    /**
     * Compares the unified entrance against exactly four values. For example, JDPAY_PAY_SETTING
     * gives true, while any other value, or null, gives false.
     */
    public static boolean isSetting(int entrance) {
        return ("JDPAY_SMALL_FREE".equals(PayEntrance.getUnify(entrance)) ||
                "JDPAY_ACCOUNT_SECURITY".equals(PayEntrance.getUnify(entrance)) ||
                "JDPAY_PAY_SETTING".equals(PayEntrance.getUnify(entrance)) ||
                "JDPAY_DIGITAL_CERT_INSTALL".equals(PayEntrance.getUnify(entrance)));
    }

    /**
     * 小额免密、支付设置 入口
     */
    public void query() {
        if (!isAvailable()) {
            return;
        }
        // The risk code is requested first for every entrance; the branch is chosen only inside
        // its callback.
        BuryManager.getEllaRia().i(TAG, "JDPaySetting query()");
        // 请求tdSignedData
        RiskCodeManager.getInstance(getHost()).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String tdSignedData) {
                // 在主线程中回调函数
                final CounterActivity host = getHost();
                if (!isAvailable()) {
                    return;
                }
                // An entrance matching none of the four branches does nothing after the risk code
                // returns.
                if ("JDPAY_ACCOUNT_SECURITY".equals(PayEntrance.getUnify(recordKey))) {
                    // 获取账户安全的支付方式列表
                    BuryManager.getEllaRia().i(TAG, "JDPaySetting init() JDPay.JDPAY_ACCOUNT_SECURITY is run ");
                    // Account security forwards the signed data even when it is empty.
                    new com.talrinor.payment.quanotor.setting.AccountSecurity(recordKey, host, getProcessor()).query(tdSignedData);
                } else if ("JDPAY_SMALL_FREE".equals(PayEntrance.getUnify(recordKey))) {
                    // 获取小额免密开通状态
                    if (TextUtils.isEmpty(tdSignedData)) {
                        // Empty signed data stops the small-free flow here: the risk-code error
                        // dialog is shown and no toggle-state request is sent.
                        BuryManager.getEllaRia().e(TAG, TAG + " init() tdSignedData is null ");
                        errorRiskCodeDialog(host, JPPSetting.class.getName());
                    } else {
                        // 请求免密开通信息
                        new SmallFreeToggleState(recordKey, host, getProcessor(), 10003).execute(tdSignedData);
                    }
                } else if ("JDPAY_DIGITAL_CERT_INSTALL".equals(PayEntrance.getUnify(recordKey))) {
                    BuryManager.getEllaRia().i(TAG, "JDPaySetting init() JDPay.JDPAY_DIGITAL_CERT_INSTALL is run ");
                    // Certificate install does not use the signed data; it only posts request
                    // event 12 with 10002, tagged with this class.
                    JPEventManager.post(new JPRequestEvent(12, JPPSetting.class.getName(), 10002));
                } else if ("JDPAY_PAY_SETTING".equals(PayEntrance.getUnify(recordKey))) {
                    BuryManager.getEllaRia().i(TAG, "JDPaySetting init() JDPay.JDPAY_PAY_SETTING is run ");

                    //获取fido的Id
                    FidoManager fidoManager = FidoManager.getInstance(host);
                    // Without a FidoManager, the settings query runs at once with the same signed
                    // data.
                    if (fidoManager == null) {
                        new FetchPaySettingInfo(recordKey, host, getProcessor()).execute(tdSignedData);
                        return;
                    }
                    // Both callbacks end in the same FetchPaySettingInfo call and the id is not
                    // used, so the lookup only delays the query until it answers.
                    fidoManager.getId(recordKey, new IdCallback() {
                        @Override
                        public void onFailure(String message) {
                            if (!isAvailable()) {
                                return;
                            }
                            // onFailure reads the host after the availability check and onGetId
                            // reads it before; both skip the query when the host is unavailable.
                            final CounterActivity host = getHost();
                            new FetchPaySettingInfo(recordKey, host, getProcessor()).execute(tdSignedData);
                        }

                        @Override
                        public void onGetId(String id) {
                            final CounterActivity host = getHost();
                            if (!isAvailable()) {
                                return;
                            }
                            new FetchPaySettingInfo(recordKey, host, getProcessor()).execute(tdSignedData);
                        }
                    });
                }
            }
        });

    }
}
