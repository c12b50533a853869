package com.talrinor.payment.quanotor.counter.ui.allowance;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;

/**
 * Shows the shopping allowance answer on its page; a usable account with a freeze note opens that
 * note.
 */
public class ShoppingAllowancePresenter implements ShoppingAllowanceContract.Presenter {

    private final ShoppingAllowanceContract.View mView;
    private final ShoppingAllowanceMode mMode;

    public ShoppingAllowancePresenter(@NonNull ShoppingAllowanceContract.View view, @NonNull ShoppingAllowanceMode mode) {
        mView = view;
        mMode = mode;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_SHOPPING_ALLOWANCE_OPEN", ShoppingAllowanceFragment.class);
        mView.showTitle(mMode.getTitle());
        mView.showTips(mMode.getTips());
        mView.showGoods(mMode.getGoods());
    }

    @Override
    public void onGoodsClick(@NonNull QueryShoppingAllowanceResponse.ShoppingAllowanceGoods goods) {
        if (goods.isCanUse() && goods.getFrozenAlertInfo() != null) {
            mView.showFrozenAlert(goods.getFrozenAlertInfo());
        }
    }
}
