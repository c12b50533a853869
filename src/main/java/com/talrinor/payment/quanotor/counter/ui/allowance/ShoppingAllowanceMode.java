package com.talrinor.payment.quanotor.counter.ui.allowance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shopping allowance page shows: the server's answer to queryShoppingAllowance for the
 * flow's pay data.
 */
public class ShoppingAllowanceMode {

    @NonNull
    private final PayData payData;
    @NonNull
    private final QueryShoppingAllowanceResponse response;

    public ShoppingAllowanceMode(@NonNull PayData payData, @NonNull QueryShoppingAllowanceResponse response) {
        this.payData = payData;
        this.response = response;
    }

    @NonNull
    public PayData getPayData() {
        return payData;
    }

    @Nullable
    public String getTitle() {
        return response.getTitle();
    }

    @Nullable
    public String getTips() {
        return response.getTips();
    }

    /**
     * The allowance accounts; none when the server sent none.
     */
    @NonNull
    public List<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods> getGoods() {
        List<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods> goods = response.getGouWuJinGoodsInfos();
        return goods != null ? goods : new ArrayList<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods>();
    }
}
