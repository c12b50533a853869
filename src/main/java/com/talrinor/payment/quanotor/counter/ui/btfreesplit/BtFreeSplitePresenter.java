/*
 * Runs the split result screen: start() wires the view's listeners and then fills the view from
 * the model. It sets the top hint, the failure description, total and collapsed goods list, the
 * success description, total and collapsed goods list, and finally the next button text. The tab
 * callbacks pick either the collapsed or the full goods list and pass it to the view together with
 * the flipped expanded flag. Both the next button and back call finishPay, which marks the record
 * for a counter refresh, sets the partial-success status and closes through CounterActivity. The
 * constructor registers the presenter with the view.
 */
package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.SkuInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class BtFreeSplitePresenter implements BtFreeSpliteContract.Presenter {
    private static final String TAG = "BtFreeSplitePresenter";
    private final BtFreeSpliteContract.View mView;
    private final BtFreeSpliteModel mMode;
    private final PayData mPayData;
    private final int recordKey;


    public BtFreeSplitePresenter(int recordKey, @NonNull PayData payData, @NonNull BtFreeSpliteContract.View btFreeSpliteView, @NonNull BtFreeSpliteModel btFreeSpliteModel) {
        this.recordKey = recordKey;
        this.mPayData = payData;
        this.mView = btFreeSpliteView;
        this.mMode = btFreeSpliteModel;
        // Registers the presenter with the view at construction, before start() is called.
        btFreeSpliteView.setPresenter(this);
    }

    /**
     * Requires the view's base activity to be a CounterActivity; otherwise the cast below throws
     * ClassCastException. The record flag and the pay status are set before the activity is asked
     * to finish.
     */
    private void finishPay() {

        RecordStore.getRecord(recordKey).markNeedRefreshCounter();
        mPayData.setPayStatus("JDP_PAY_PARTIAL_SUCCESS");
        ((CounterActivity) mView.getBaseActivity()).finishPayWithoutGuide(mMode.getPayResponse());
    }

    private void initViewData() {
        setTopHint();
        // 设置失败的提示语
        setPayFailDesc();
        // 设置失败的订单总金额
        setPayFailTotalAmount();
        // 设置失败的单子列表
        setPayFailList();
        // 设置成功的提示语
        setPaySucessDesc();
        // 设置成功的订单总金额
        setPaySucessTotalAmount();
        // 设置成功的单子列表
        setPaySucessList();
        // 设置success布局的次按钮
        setNextBtn();
    }

    private boolean isValiData() {
        // A null mMode here would already have failed in the setters that run before setNextBtn,
        // because those use mMode without checking it.
        if (mMode == null || mMode.getBtMxSplitResult() == null) {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_PRESENTER_ERROR", TAG + " isValiData() mMode == null || mMode.getBtMxSplitResult() == null");
            return false;
        }
        return true;
    }

    private void setNextBtn() {
        if (isValiData()) {
            mView.setNextBtn(mMode.getBtMxSplitResult().getBtnTxt());
        } else {
            mView.setNextBtn("");
        }
    }

    private void setPayFailDesc() {
        if (mMode.getFailureInfo() != null) {
            mView.setPayFailDesc(mMode.getFailureInfo().getDesc());
        } else {
            mView.setPayFailDesc("");
        }
    }

    private void setPayFailList() {
        List<SkuInfo> failPackUplist = mMode.getSkuForPackUp(false);

        // If there are no failure goods, the whole failure goods section is hidden instead of
        // showing an empty list.
        if (ListUtil.isEmpty(failPackUplist)) {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_PRESENTER_ERROR", TAG + " setPayFailList() ListUtil.isEmpty(failPackUplist)");
            mView.hidePayFailGoodsInfo();
            return;
        }
        // The collapsed list is always shown first. The footer tab appears only when isFailNeedTab
        // reports hidden goods.
        mView.setPayFailureRecyclerViewData(failPackUplist, mMode.isFailNeedTab());
    }

    private void setPayFailTotalAmount() {
        if (mMode.getFailureInfo() != null) {
            mView.setFailTotalAmount(mMode.getFailureInfo().getAmount());
        } else {
            mView.setFailTotalAmount("");
        }
    }

    private void setPaySucessDesc() {
        if (mMode.getSucessInfo() != null) {
            mView.setPaySucessDesc(mMode.getSucessInfo().getDesc());
        } else {
            mView.setPaySucessDesc("");
        }
    }

    private void setPaySucessList() {
        List<SkuInfo> sucPackUplist = mMode.getSkuForPackUp(true);
        if (ListUtil.isEmpty(sucPackUplist)) {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_PRESENTER_ERROR", TAG + " setPayFailList() ListUtil.isEmpty(sucPackUplist)");
            mView.hidePaySucessGoodsInfo();
            return;
        }
        mView.setPaySuccessRecyclerViewData(sucPackUplist, mMode.isSuccessNeedTab());
    }

    private void setPaySucessTotalAmount() {
        if (mMode.getSucessInfo() != null) {
            mView.setSucessTotalAmount(mMode.getSucessInfo().getAmount());
        } else {
            mView.setSucessTotalAmount("");
        }
    }

    private void setTopHint() {
        if (isValiData()) {
            mView.setTopHint(mMode.getBtMxSplitResult().getSplitErrorNotice());
        } else {
            mView.setTopHint("");
        }
    }

    @Override
    public void nextListener() {
        BuryManager.getEllaRia().onClick("JDP_BT_PARTPAY_CONFIRM_REFRESH_CLOSE");
        finishPay();
    }

    @Override
    public void onBack() {
        finishPay();
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_BT_FREE_SPLITE_OPEN");
    }

    @Override
    public void payFailureTabListener(boolean isplaning) {

        List<SkuInfo> skuInfoList;
        // isplaning is the adapter's isSpread at click time. true means the list is expanded, so
        // the pack-up list is chosen and !isplaning passes false to collapse. Example: 5 goods
        // with count 2 go from showing 5 rows to showing 2.
        if (isplaning) { // 收起状态
            skuInfoList = mMode.getSkuForPackUp(false);
        } else { // 展开状态
            skuInfoList = mMode.getFailureGoods();
        }
        // If there are no goods the call returns without updating the view, so the adapter keeps
        // its current rows and its current state.
        if (ListUtil.isEmpty(skuInfoList)) {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_PRESENTER_ERROR", TAG + " payFailureTabListener() ListUtil.isEmpty(skuInfoList)");
            return;
        }
        mView.updatePayFailureRecyclerViewData(skuInfoList, !isplaning);
    }

    @Override
    public void paySucessTabListener(boolean isplaning) {
        List<SkuInfo> skuInfoList;
        if (isplaning) { // 收起状态
            skuInfoList = mMode.getSkuForPackUp(true);
        } else { // 展开状态
            skuInfoList = mMode.getSucessGoods();
        }
        if (ListUtil.isEmpty(skuInfoList)) {
            BuryManager.getEllaRia().e("BT_FREE_SPLITE_PRESENTER_ERROR", TAG + " paySucessTabListener() ListUtil.isEmpty(skuInfoList)");
            return;
        }
        // Same flow as the failure tab, but it uses the success goods and the success pack-up
        // count.
        mView.updateSucessRecyclerViewData(skuInfoList, !isplaning);
    }

    @Override
    public void start() {
        // Listeners are attached before the view data is filled in.
        mView.initListener();
        initViewData();
    }


}
