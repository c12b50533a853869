package com.talrinor.payment.quanotor.counter.ui.allowance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;

import java.util.List;

/**
 * The shopping allowance (购物金) detail page of the cashier and its presenter.
 */
public interface ShoppingAllowanceContract {

    interface View extends BaseView<Presenter> {

        void showTitle(@Nullable String title);

        void showTips(@Nullable String tips);

        void showGoods(@NonNull List<QueryShoppingAllowanceResponse.ShoppingAllowanceGoods> goods);

        void showFrozenAlert(@NonNull QueryShoppingAllowanceResponse.GoodsFrozenInfo frozenInfo);
    }

    interface Presenter extends BasePresenter {

        void onGoodsClick(@NonNull QueryShoppingAllowanceResponse.ShoppingAllowanceGoods goods);
    }
}
