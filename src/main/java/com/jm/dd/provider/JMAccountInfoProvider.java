package com.jm.dd.provider;

import com.jm.dd.model.DDRepository;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;

import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.dependency.DefaultDependencyFactory;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;

/**
 * The app's account information for the chat's organization pages (written from DDHelper, which hands it to
 * DDUniversalUI). The operator, the purchaser relations and the workbench config are the app's requests
 * (DDRepository: jm.dd.queryOperator, jm.dd.queryPurchaserRelations, jm.dd.getWorkCfg4DD), for the given account or
 * the signed-in one; the account type and the shop's users, which the app does not ask, answer as the chat's
 * defaults do (account type 0, the request answered with code -1).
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
        requestOperatorInfo(PinUserCache.getInstance5().getCurrentPinKey(), listener);
    }

    @Override
    public void requestOperatorInfo(String pin, JMRequestListener listener) {
        repository().getOperatorByVenderId(pin, listener);
    }

    @Override
    public void requestPurchaserRelations(int page, int pageSize, JMRequestListener listener) {
        requestPurchaserRelations(PinUserCache.getInstance5().getCurrentPinKey(), page, pageSize, listener);
    }

    /** The app's request has no page: it answers the account's relations (operate 1, relationship status 1) at once. */
    @Override
    public void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener) {
        repository().getPurchaserRelationsByVendorCode(pin, 1, 1, listener);
    }

    @Override
    public void requestMyShopUsers(String pin, JMRequestListener listener) {
        defaults.requestMyShopUsers(pin, listener);
    }

    @Override
    public void requestWorkbenchConfig(JMRequestListener listener) {
        repository().getWorkbenchConfig(listener);
    }

    private static DDRepository repository() {
        return JmAppProxy.Companion.getRepository(DDRepository.class);
    }
}
