package com.talrinor.payment.quanotor.payset.digitalcercheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCheckDigitalResultData;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

/**
 * The digital certificate page's presenter: it shows the server's certificate texts, and the
 * button installs the certificate through the SMS page of the settings' certificate install.
 */
public class DigitalCertificationPresenter implements DigitalCertificationContract.Presenter {

    private static final String TAG = "DigitalCertificationPresenter";

    private final int recordKey;
    @NonNull
    private final DigitalCertificationContract.View mView;
    @NonNull
    private final PayData mPayData;
    @Nullable
    private final CPCheckDigitalResultData mCheckDigital;

    public DigitalCertificationPresenter(int recordKey, @NonNull DigitalCertificationContract.View view,
                                         @NonNull PayData payData, @Nullable CPCheckDigitalResultData checkDigital) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mCheckDigital = checkDigital;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (mCheckDigital == null || mCheckDigital.getCertificateInfo() == null) {
            BuryManager.getEllaRia().e("DIGITALCERTIFICATIONPRESENTER_ERROR", TAG + " start() certificateInfo == null");
            return;
        }
        CPCheckDigitalResultData.CertificateInfo info = mCheckDigital.getCertificateInfo();
        mView.showTitle(info.getTitle());
        mView.showLogo(UiUtil.isDarkMode() ? info.getDarkModeLogo() : info.getBrightModeLogo());
        mView.showMainDesc(info.getMainDesc());
        mView.showSubDesc(info.getSubDescTitle(), info.getSubDescInfos());
        mView.showButtonText(info.getButtonText());
    }

    @Override
    public void onInstallClick() {
        SMSModel model = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
        model.setUseFullView(true);
        PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
        new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, model, "INSTALL_CERT_FOR_SETTING");
        fragment.start();
    }
}
