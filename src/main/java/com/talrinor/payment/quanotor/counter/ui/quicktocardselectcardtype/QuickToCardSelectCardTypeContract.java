package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import androidx.annotation.Nullable;
import com.branorio.lib.event.JPEventObserver;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import java.util.List;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the QuickToCardSelectCardType page and its presenter call on each other.
 */
public class QuickToCardSelectCardTypeContract {

    public interface Presenter extends BasePresenter, JPEventObserver {
        boolean isNotRealName();
        void onClickProtocol();
        void onNext(@Nullable String realName,@Nullable String idNo);
    }

    public interface View extends BaseView<Presenter> {
        void hideBottomBrand();
        void hideRealName();
        void initConfigDefaultChannel(String payChannelName, String markText, boolean isChecked, boolean isCanClick);
        void initJDProtocol(String jdProtocol);
        void initListener();
        void initTitleBar();
        void initView();
        boolean isConfigDefaultPayChannel();
        void setCardLogo(String cardLogo);
        void setCardType(String cardType);
        void setNextTxt(String nextTxt);
        void setNotRealNmaeTip(String notRealNmaeTip);
        void setShading(String shadingUrl);
        void showBottomBrand(String bottomBrand);
        void showCardTypeList(List<LocalPayConfig.QuickCardType> quickCardTypes);
        void showNotRealNameInput();
        void showWeakRealName(String weakRealName, String weakCertificate);
    }
}
