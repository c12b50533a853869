/*
 * Adapts the JDUpgrade SDK to the UpgradeService interface, and the annotation registers it under
 * a router path. init builds the SDK configuration from UpgradeParams, and the other methods
 * forward checks and setting changes to the SDK. One callback field is shared by
 * unlimitedCheckAndPop and hasNewVersion and cleared by release. Listeners read it when an event
 * arrives, so the latest assignment gets every later result, even results from earlier checks.
 * Every SDK call sits in a catch that only prints the stack trace, so failures never reach the
 * caller.
 */
package com.melredor.upgrade.avatar;

import android.app.Application;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.weltetia.sdk.jdupgrade.JDUpgrade;
import com.weltetia.sdk.jdupgrade.RemindType;
import com.weltetia.sdk.jdupgrade.UpgradeConfig;
import com.weltetia.sdk.jdupgrade.UpgradeEventListener;
import com.weltetia.sdk.jdupgrade.UpgradeType;
import com.melredor.upgrade.avatar.ui.UpgradeRemindView;
import com.melredor.utils.ConfigManager;

import upgrade.UpgradeCallback;
import upgrade.UpgradeParams;
import upgrade.UpgradeService;

@DorsaLiaService(path = "/JmUpgrade/AvatarUpgrade", interfaces = UpgradeService.class)
public class AvatarUpgrade implements UpgradeService {

    /**
     * The only receiver of check results; when null, messages from unlimitedCheckAndPop are
     * dropped and hasNewVersion skips onCheckResult.
     */
    private UpgradeCallback mUpgradeCallback;


    @Override
    public void init(Application application, UpgradeParams upgradeParams) {
        try {
            // Turns off SDK logging and toasts, installs automatically after download, takes the
            // Wi-Fi auto-download flag from ConfigManager and shows prompts with
            // UpgradeRemindView; any exception here is only printed, so the caller gets no signal
            // that setup failed.
            JDUpgrade.init(application,
                    new UpgradeConfig.Builder(upgradeParams.getAppId(),
                                                          upgradeParams.getAppKey(),
                                                          upgradeParams.getAppSecret())
                            .setUuid(upgradeParams.getUuid())
                            .setPartner(upgradeParams.getPartner())
                            .setLogEnable(false)
                            .setAutoInstallAfterDownload(true)
                            .setAutoDownloadWithWifi(ConfigManager.getInstance().isAutoDownloadWithWifi())
                            .setShowToast(false)
                            .setCustomRemindViewClass(UpgradeRemindView.class)
                            .build());
        } catch ( Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void limitedCheckAndPop() {
        try {
            // This listener ignores dialog and download events and only logs messages; no callback
            // is involved, so no result goes back to a caller.
            JDUpgrade.limitedCheckAndPop(new UpgradeEventListener() {
                @Override
                public void onShowRemindDialog(RemindType remindType, UpgradeType upgradeType) {

                }

                @Override
                public void onCloseRemindDialog(RemindType remindType, UpgradeType upgradeType) {

                }

                @Override
                public void onDownloadStart(boolean b) {

                }

                @Override
                public void onDownloadFinish(boolean b) {

                }

                @Override
                public void onMessage(String s) {
                    Logger.log("limitedCheckAndPop - msg:" + s);
                }
            });
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Only clears the field: listeners already handed to the SDK stay registered, but their
        // onMessage now returns at once.
        mUpgradeCallback = null;
    }


    @Override
    public void unlimitedCheckAndPop(UpgradeCallback upgradeCallback) {
        // Stored before the SDK call so the listener below can find it when messages arrive.
        mUpgradeCallback = upgradeCallback;
        try {
            JDUpgrade.unlimitedCheckAndPop(new UpgradeEventListener() {
                @Override
                public void onShowRemindDialog(RemindType remindType, UpgradeType upgradeType) {

                }

                @Override
                public void onCloseRemindDialog(RemindType remindType, UpgradeType upgradeType) {

                }

                @Override
                public void onDownloadStart(boolean b) {

                }

                @Override
                public void onDownloadFinish(boolean b) {

                }

                @Override
                public void onMessage(String s) {
                    // Returns before logging, so messages that arrive after release are not even
                    // logged.
                    if (mUpgradeCallback == null) {
                        return;

                    }
                    Logger.log("unlimitedCheckAndPop - msg:" + s);
                    // Stays empty for codes outside "1" to "9", and nothing is reported in that
                    // case.
                    String msg = "";
                    if (!TextUtils.isEmpty(s)) {
                        // "9" means an update task is already running; "1" to "8" each name a
                        // download, verification or install-intent failure.
                        switch ( s) {
                            case "9":
                                msg = "更新任务正在执行";
                                break;
                            case "1":
                                msg = "下载apk response body error";
                                break;
                            case "2":
                                msg = "下载apk error";
                                break;
                            case "3":
                                msg = "下载apk md5 校验失败";
                                break;
                            case "4":
                                msg = "下载apk package info为空";
                                break;
                            case "5":
                                msg = "下载apk error 2";
                                break;
                            case "6":
                                msg = "下载apk path error";
                                break;
                            case "7":
                                msg = "下载apk 包信息校验不通过";
                                break;
                            case "8":
                                msg = "无法获取安装Intent";
                                break;
                            default:
                                //do nothing
                                break;
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            // The first argument is false only for "9": s = "3" gives (true, md5
                            // check message), s = "9" gives (false, task-running message).
                            mUpgradeCallback.onCheckAndPopResult(!TextUtils.equals(s, "9"), msg);
                        }
                    }
                }
            });
        } catch ( Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void hasNewVersion(boolean force, UpgradeCallback upgradeCallback) {
        try {
            // Set before the query so the lambda reports to this callback.
            this.mUpgradeCallback = upgradeCallback;
            // Reports onCheckResult first; when not forced and a new version exists, it goes on to
            // the pop-up flow. For example, force = false and isUpgrade = true show the result and
            // then the prompt, while force = true only shows the result.
            JDUpgrade.hasNewVersion((isUpgrade, name, note) -> {
                if (mUpgradeCallback != null) {
                    mUpgradeCallback.onCheckResult(force, isUpgrade, name, note);
                }
                if (!force && isUpgrade) {
                    // Passes the parameter rather than the field, so this call stores the callback
                    // again even if release cleared it in the meantime.
                    AvatarUpgrade.this.unlimitedCheckAndPop(upgradeCallback);
                }
            });
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAutoDownload(boolean autoDownloadWithWifi) {
        try {
            // Changes only the SDK's setting; init reads its starting value from ConfigManager,
            // which this method does not update.
            JDUpgrade.setAutoDownloadWithWifi(autoDownloadWithWifi);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateUserId(String userId) {
        try {
            JDUpgrade.updateUserId(userId);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }
}
