/*
 * Declares the account operations a login module exposes: login state, logout, several string
 * lookups keyed by pin or account, belong type and id queries, and account-type predicates. No
 * behaviour lives here, so each result depends on the implementation.
 */
package app.account;

import android.app.Activity;

public interface UserInfo2 {
    boolean isIsLoginSuccess();

    void logoutModule(int type, int id);

    /**
     * Completion is reported through the MultiUserHelper lifecycle callback passed in, not through
     * a return value.
     */
    void logoutAsync(int from, boolean showToast, int exitModule, com.meltatix.account.MultiUserHelper.MultiUserLifecycleCallback iMultiUserLifecycleCallback);

    void doLoginModelLoginout();

    void recycle();

    String getLoginSDKA2();

    void regetA2(Activity activity, String pin, int kick);

    String getA2();

    String getPin();

    String getPinByAccount(String account);

    int getRouting();

    void showChangeAccountDialog(Activity activity, String deltips, String roottips, String roott1a2, String roott1a3, String belongId, String belongType);

    String getDsmBelongType();

    String getBelongType();

    int getCustomBelongType();

    String getBelongID();

    String getBelongTypeName(String pin);

    /**
     * Answers asynchronously through AuthCallback rather than returning a boolean.
     */
    void hasWaiterAuthority(String pin, AuthCallback callback);

    boolean isCurrentUserAndeShop(String pin, String shopId);

    String getCustomUserUniqueCode();

    int getLoginStatus();

    boolean isNewGrowth();

    boolean checkAutoLogin(boolean result);

    /**
     * These four predicates each classify the same int accountType.
     */
    boolean isVCAccountType(int accountType);

    boolean isProviderAccountType(int accountType);

    boolean isCommonAccountType(int accountType);

    boolean isPopAccountType(int accountType);
}
