package com.talrinor.payment.quanotor.counter.ui.quickpay;

import androidx.annotation.NonNull;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import java.util.ArrayList;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the OpenQuickPay page and its presenter call on each other.
 */
public class OpenQuickPayConfirmContract {

    public interface Presenter extends BasePresenter {
        void onOKButtonClick( @NonNull String priorType, @NonNull ArrayList<String> accountList);
        void onProtocolClick(@NonNull String url);
    }

    public interface View extends BaseView<Presenter> {
    }
}
