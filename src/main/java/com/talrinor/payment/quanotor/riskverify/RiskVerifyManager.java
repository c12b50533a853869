package com.talrinor.payment.quanotor.riskverify;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.riskverify.face.RiskBindCardFaceVerifyPresenter;
import com.talrinor.payment.quanotor.riskverify.face.RiskFaceVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.face.RiskFaceVerifyModel;
import com.talrinor.payment.quanotor.riskverify.face.RiskFaceVerifyPresenter;
import com.talrinor.payment.quanotor.riskverify.noverify.RiskBindCardNoVerifyPresenter;
import com.talrinor.payment.quanotor.riskverify.noverify.RiskNoVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.noverify.RiskNoVerifyModel;
import com.talrinor.payment.quanotor.riskverify.noverify.RiskNoVerifyPresenter;
import com.talrinor.payment.quanotor.riskverify.pwd.RiskPwdVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.pwd.RiskPwdVerifyModel;
import com.talrinor.payment.quanotor.riskverify.pwd.RiskPwdVerifyPresenter;
import com.talrinor.payment.quanotor.riskverify.sms.RiskSmsVerifyFragment;
import com.talrinor.payment.quanotor.riskverify.sms.RiskSmsVerifyModel;
import com.talrinor.payment.quanotor.riskverify.sms.RiskSmsVerifyPresenter;

/**
 * The risk check that a pay answer's next step asks for: an SMS code, a face check, the pay
 * password, or only a confirmation, each on its own page over the flow's activity.
 */
public final class RiskVerifyManager {

    public static final String NEXT_STEP_RISK_SMS = "RiskVerifySMS";
    public static final String NEXT_STEP_RISK_FACE = "RiskVerifyFace";
    public static final String NEXT_STEP_RISK_PWD = "RiskVerifyPWD";
    public static final String NEXT_STEP_RISK_NONE = "RiskVerifyNone";

    private RiskVerifyManager() {
    }

    public static boolean needNewRisk(String nextStep) {
        return NEXT_STEP_RISK_SMS.equals(nextStep) || NEXT_STEP_RISK_FACE.equals(nextStep)
                || NEXT_STEP_RISK_PWD.equals(nextStep) || NEXT_STEP_RISK_NONE.equals(nextStep);
    }

    public static void toRiskVerify(int recordKey, @NonNull BaseActivity activity, @NonNull RiskVerifyInfo info) {
        String nextStep = info.getResponse().getNextStep();
        boolean noHistory = info.isNoHistoryBgPage();
        if (NEXT_STEP_RISK_SMS.equals(nextStep)) {
            RiskSmsVerifyModel model = new RiskSmsVerifyModel(info.getPayData(), info.getResponse(), info.getPayInfo());
            model.setCurrentChannel(info.getCurrentChannel());
            model.setBizData(info.getBizData());
            model.setTopChannel(info.getTopChannel());
            model.setCombineChannelInfo(info.getCombineChannelInfo());
            RiskSmsVerifyFragment fragment = new RiskSmsVerifyFragment(recordKey, activity, noHistory);
            new RiskSmsVerifyPresenter(recordKey, fragment, model);
            fragment.start();
        } else if (NEXT_STEP_RISK_FACE.equals(nextStep)) {
            RiskFaceVerifyModel model = new RiskFaceVerifyModel(info.getPayData(), info.getResponse());
            model.setPayInfo(info.getPayInfo());
            model.setPayParam(info.getPayParam());
            model.setBizData(info.getBizData());
            model.setAddNewCard(info.getAddNewCard());
            RiskFaceVerifyFragment fragment = new RiskFaceVerifyFragment(recordKey, activity, noHistory);
            if (info.isBankCardVerify()) {
                new RiskBindCardFaceVerifyPresenter(recordKey, fragment, model);
            } else {
                new RiskFaceVerifyPresenter(recordKey, fragment, model);
            }
            fragment.start();
        } else if (NEXT_STEP_RISK_PWD.equals(nextStep)) {
            RiskPwdVerifyModel model = new RiskPwdVerifyModel(info.getPayData(), info.getResponse(), info.getPayInfo());
            model.setCurrentChannel(info.getCurrentChannel());
            model.setTopChannel(info.getTopChannel());
            model.setCombineChannelInfo(info.getCombineChannelInfo());
            RiskPwdVerifyFragment fragment = new RiskPwdVerifyFragment(recordKey, activity, noHistory);
            new RiskPwdVerifyPresenter(recordKey, fragment, model);
            fragment.start();
        } else if (NEXT_STEP_RISK_NONE.equals(nextStep)) {
            RiskNoVerifyModel model = new RiskNoVerifyModel(info.getPayData(), info.getResponse());
            model.setPayInfo(info.getPayInfo());
            model.setPayParam(info.getPayParam());
            model.setBizData(info.getBizData());
            model.setCurrentChannel(info.getCurrentChannel());
            model.setAddNewCard(info.getAddNewCard());
            RiskNoVerifyFragment fragment = new RiskNoVerifyFragment(recordKey, activity, noHistory);
            if (info.isBankCardVerify()) {
                new RiskBindCardNoVerifyPresenter(recordKey, fragment, model);
            } else {
                new RiskNoVerifyPresenter(recordKey, fragment, model);
            }
            fragment.start();
        } else {
            BuryManager.getEllaRia().e("RISK_VERIFY_NEXT_STEP_E", "RiskVerifyManager toRiskVerify() nextStep=" + nextStep);
        }
    }
}
