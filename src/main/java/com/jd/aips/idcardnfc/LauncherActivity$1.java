/*
 * Runs on the launcher's single-thread executor and initializes the card-reading SDK with the app
 * id, ip, port and environment code from the NFC config. The outcome goes to an
 * InitResultListener, which either shows the reading view or finishes the activity with a failure
 * result.
 */
package com.jd.aips.idcardnfc;

import android.content.Context;

import com.jd.aips.idcardnfc.entity.IdCardNfcParams;
import com.drarato.identity.manager.IdentityCardManager;

final class LauncherActivity$1 implements Runnable {

    final LauncherActivity launcher;

    LauncherActivity$1(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Context applicationContext = launcher.getApplicationContext();
        IdCardNfcParams.IdCardNfcConfig nfcConfig = launcher.nfcParams.nfcConfig;
        IdentityCardManager.init(
                applicationContext,
                nfcConfig.idcard_nfc_appid,
                nfcConfig.idcard_nfc_ip,
                nfcConfig.idcard_nfc_port,
                nfcConfig.idcard_nfc_envCode,
                new LauncherActivity.InitResultListener(launcher)
        );
    }
}
