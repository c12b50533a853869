package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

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
        void initListener();
        void setTopHint(String hint);
        void setNextBtn(String text);
        void setPayFailDesc(String desc);
        void setPaySucessDesc(String desc);
        void setFailTotalAmount(String amount);
        void setSucessTotalAmount(String amount);
        void hidePayFailGoodsInfo();
        void hidePaySucessGoodsInfo();
        void setPayFailureRecyclerViewData(List<LocalPayResponse.SkuInfo> skuInfos, boolean needTab);
        void setPaySuccessRecyclerViewData(List<LocalPayResponse.SkuInfo> skuInfos, boolean needTab);
        void updatePayFailureRecyclerViewData(List<LocalPayResponse.SkuInfo> skuInfos, boolean isSpread);
        void updateSucessRecyclerViewData(List<LocalPayResponse.SkuInfo> skuInfos, boolean isSpread);
    }
}
