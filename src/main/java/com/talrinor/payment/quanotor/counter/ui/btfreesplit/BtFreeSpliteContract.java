package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

import java.util.List;

/**
 * What the BtFreeSplite page and its presenter call on each other.
 */
public class BtFreeSpliteContract {

    public interface Presenter extends BasePresenter {
        void nextListener();
        void onBack();
        void onCreate();
        void payFailureTabListener(boolean isplaning);
        void paySucessTabListener(boolean isplaning);
    }

    public interface View extends BaseView<Presenter> {
        void hidePayFailGoodsInfo();
        void hidePaySucessGoodsInfo();
        void initListener();
        void setFailTotalAmount(String amount);
        void setNextBtn(String text);
        void setPayFailDesc(String desc);
        void setPayFailureRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isNeedTab);
        void setPaySuccessRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isNeedTab);
        void setPaySucessDesc(String desc);
        void setSucessTotalAmount(String amount);
        void setTopHint(String hint);
        void updatePayFailureRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isSpread);
        void updateSucessRecyclerViewData(@NonNull List<LocalPayResponse.SkuInfo> goods, boolean isSpread);
    }
}
