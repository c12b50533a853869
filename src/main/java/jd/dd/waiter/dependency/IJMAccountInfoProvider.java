package jd.dd.waiter.dependency;

import jd.dd.waiter.JMRequestListener;

/**
 * The host's account information, as the chat's organization pages and chatting task ask for it:
 * the account's type and the host's requests for its operators, purchaser relations, shop users and
 * the workbench's settings (the current account's, or a given pin's).
 */
public interface IJMAccountInfoProvider {

    int getAccountType();

    int getAccountType(String pin);

    void requestOperatorInfo(JMRequestListener listener);

    void requestOperatorInfo(String pin, JMRequestListener listener);

    void requestPurchaserRelations(int page, int pageSize, JMRequestListener listener);

    void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener);

    void requestMyShopUsers(String pin, JMRequestListener listener);

    void requestWorkbenchConfig(JMRequestListener listener);
}
