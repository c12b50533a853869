package com.jm.dd.provider;

import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.dependency.DefaultDependencyFactory;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;

/**
 * The app's account information for the chat's organization pages (written from DDHelper, which hands it to
 * DDUniversalUI). The app in this tree has no operator, purchaser-relation, shop-user or workbench-config request of
 * its own, so these answer as the chat's defaults do (account type 0, requests answered with code -1).
 */
public class JMAccountInfoProvider implements IJMAccountInfoProvider {

    private final IJMAccountInfoProvider defaults = DefaultDependencyFactory.createIJMAccountInfoProvider();

    @Override
    public int getAccountType() {
        return defaults.getAccountType();
    }

    @Override
    public int getAccountType(String pin) {
        return defaults.getAccountType(pin);
    }

    @Override
    public void requestOperatorInfo(JMRequestListener listener) {
        defaults.requestOperatorInfo(listener);
    }

    @Override
    public void requestOperatorInfo(String pin, JMRequestListener listener) {
        defaults.requestOperatorInfo(pin, listener);
    }

    @Override
    public void requestPurchaserRelations(int page, int pageSize, JMRequestListener listener) {
        defaults.requestPurchaserRelations(page, pageSize, listener);
    }

    @Override
    public void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener) {
        defaults.requestPurchaserRelations(pin, page, pageSize, listener);
    }

    @Override
    public void requestMyShopUsers(String pin, JMRequestListener listener) {
        defaults.requestMyShopUsers(pin, listener);
    }

    @Override
    public void requestWorkbenchConfig(JMRequestListener listener) {
        defaults.requestWorkbenchConfig(listener);
    }
}
