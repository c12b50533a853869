/*
 * Handles the user's confirmation on the SDK result page. It reports the confirmation, shows the
 * progress overlay and queues the image-upload task on the executor, passing along the card images
 * and the card info fetched earlier.
 */
package com.jd.aips.idcardnfc;

import com.jd.aips.idcardnfc.entity.IdCardInfo;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.drarato.identity.listener.OnResultViewEventListener;
import com.drarato.identity.readcard.bean.IdentityImageData;

final class LauncherActivity$2 implements OnResultViewEventListener {

    final LauncherActivity launcher;

    final IdCardInfo cardInfo;

    LauncherActivity$2(LauncherActivity launcher, IdCardInfo cardInfo) {
        this.launcher = launcher;
        this.cardInfo = cardInfo;
    }

    @Override
    public final void onConfirmMessageClick(IdentityImageData idInfo) {
        JDCNLogUtils.d("idcard_nfc", "OnResultViewEventListener::onConfirmMessageClick");

        // 上报读取信息
        IdCardNfcReporter.report(
                launcher,
                "pass_idcardimg",
                launcher.nfcParams,
                launcher.nfcEngine
        );

        // After onDestroy the executor is shut down, so a late click is dropped here instead of
        // making submit throw.
        if (launcher.executor.isShutdown()) {
            JDCNLogUtils.d("idcard_nfc", "executor service is shutdown, ignore this!");
            return;
        }

        // 开始上传身份证照片
        launcher.showProgress();
        launcher.task = launcher.executor.submit(new LauncherActivity$4(launcher, idInfo, cardInfo));
    }
}
