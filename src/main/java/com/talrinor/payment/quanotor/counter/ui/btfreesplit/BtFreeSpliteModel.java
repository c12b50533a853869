/*
 * Holds the record key, pay data and pay response for the split result screen, and reads success
 * and failure split info and their goods lists from the response's split result. Every getter
 * along that chain returns null when a link is missing. getSkuForPackUp cuts a goods list down to
 * the pack-up count, which is displayCount when that is positive and 2 otherwise. The need-tab
 * methods compare the full list size against that same count, so a footer tab is requested only
 * when some goods are hidden.
 */
package com.talrinor.payment.quanotor.counter.ui.btfreesplit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class BtFreeSpliteModel extends BaseDataModel {

    private final int recordKey;
    private final PayData mPayData;
    private final LocalPayResponse payResponse;
    private final LocalPayResponse.BtMxSplitResultInfo btMxSplitResult;

    public BtFreeSpliteModel(int recordKey, @NonNull PayData payData, @NonNull LocalPayResponse response) {
        this.recordKey = recordKey;
        this.mPayData = payData;
        this.payResponse = response;
        // The split result is read once, at construction. Later getters use this stored value and
        // do not ask the response again.
        this.btMxSplitResult = response.getBtMxSplitResultInfo();
    }

    /**
     * 用于确定收起展开列表展示条数，默认返回2个，只有当
     * 接口返回值存在且displayCount大于0的时候再更新
     *
     * @param isSucess true获取成功的规则，false获取失败的规则
     */
    private int getSkuPackUpCount(boolean isSucess) {
        LocalPayResponse.PaySplitInfo paySplitInfo = isSucess ? getSucessInfo() : getFailureInfo();
        if (paySplitInfo == null) {
            return 2;
        }
        int displayCount = paySplitInfo.getDisplayCount();
        // A displayCount of 0 or a negative value falls back to 2. For example, 0 gives 2 and 3
        // gives 3.
        int packUpNum = displayCount > 0 ? displayCount : 2;
        return packUpNum;
    }

    public LocalPayResponse.BtMxSplitResultInfo getBtMxSplitResult() {
        return this.btMxSplitResult;
    }

    @Nullable
    public List<LocalPayResponse.SkuInfo> getFailureGoods() {
        return getFailureInfo() != null ? getFailureInfo().getSkuList() : null;
    }

    @Nullable
    public LocalPayResponse.PaySplitInfo getFailureInfo() {
        return getBtMxSplitResult() != null ? getBtMxSplitResult().getFailInfo() : null;
    }

    public PayData getPayData() {
        return this.mPayData;
    }

    public LocalPayResponse getPayResponse() {
        return this.payResponse;
    }

    @Nullable
    public List<LocalPayResponse.SkuInfo> getSkuForPackUp(boolean isSucess) {
        List<LocalPayResponse.SkuInfo> skuList = isSucess ? getSucessGoods() : getFailureGoods();
        if (ListUtil.isEmpty(skuList)) {
            return null;
        }
        int packUpCount = getSkuPackUpCount(isSucess);

        try {
            // The result is a view backed by the full list, not a copy. Example: 5 goods with a
            // count of 3 return subList(0, 3), while 2 goods are returned whole.
            return skuList.size() > packUpCount ? skuList.subList(0, packUpCount) : skuList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public List<LocalPayResponse.SkuInfo> getSucessGoods() {
        return getSucessInfo() != null ? getSucessInfo().getSkuList() : null;
    }

    @Nullable
    public LocalPayResponse.PaySplitInfo getSucessInfo() {
        return getBtMxSplitResult() != null ? getBtMxSplitResult().getSuccessInfo() : null;
    }

    public boolean isFailNeedTab() {
        // true only when the full failure list is longer than its pack-up count. Example: 3 goods
        // against the default 2 gives true, while exactly 2 gives false.
        return getFailureGoods() != null && getFailureGoods().size() > getSkuPackUpCount(false);
    }

    public boolean isSuccessNeedTab() {
        return getSucessGoods() != null && getSucessGoods().size() > getSkuPackUpCount(true);
    }
}
