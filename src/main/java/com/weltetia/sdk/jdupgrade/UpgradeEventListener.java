package com.weltetia.sdk.jdupgrade;

public interface UpgradeEventListener {
    void onShowRemindDialog(RemindType remindType, UpgradeType upgradeType);

    void onCloseRemindDialog(RemindType remindType, UpgradeType upgradeType);

    void onDownloadStart(boolean apkExistAndUsing);

    void onDownloadFinish(boolean installFailed);

    void onMessage(String type, String message);
}
