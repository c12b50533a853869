package com.talrinor.payment.quanotor.serverguide;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.paycheckbirthday.PayCheckBirthdayFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckbirthday.PayCheckBirthdayModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckbirthday.PayCheckBirthdayPresenter;

/**
 * 跳转到出生日期校验页的策略: the pay answer asked for the payer's birthday (InputBirthDay).
 */
class InputBirthDayStrategy implements GuideStrategy {

    @Override
    public void toGuideFragment(int record, ServerGuideInfo guideInfo, CPPayInfo payInfo) {
        PayCheckBirthdayModel model = PayCheckBirthdayModel.getPayCheckBirthdayModel(guideInfo.getPayData(), payInfo);
        if (guideInfo.getData() != null) {
            model.initDataWhenGuideByServer(guideInfo.getData());
        }
        if (!model.isCheckModel()) {
            BuryManager.getEllaRia().e("InputBirthDayStrategy_PayCheckBirthdayModel_toPayCheckBirthDay_data_error",
                    "InputBirthDayStrategy toGuideFragment() PayCheckBirthdayModel data error");
            return;
        }
        PayCheckBirthdayFragment fragment = PayCheckBirthdayFragment.create(record, guideInfo.getBaseActivity(), false);
        new PayCheckBirthdayPresenter(record, fragment, model);
        fragment.start();
    }
}
