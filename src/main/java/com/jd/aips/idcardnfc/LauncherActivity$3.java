/*
 * Fetches the card holder's details from the server on the executor thread, using the request id
 * the SDK produced after a successful NFC read. A nonzero response code, a missing card record or
 * any thrown error stores a failure result and reports fail_reqid; success posts message 210 so
 * the main thread shows the result page. After a failure the engine decides whether another read
 * is allowed: if it is, message 220 shows a failure dialog, otherwise the activity closes.
 */
package com.jd.aips.idcardnfc;

import android.os.Message;

import com.jd.aips.idcardnfc.entity.IdCardInfo;
import com.jd.aips.idcardnfc.entity.IdCardInfoData;
import com.jd.aips.idcardnfc.entity.IdCardInfoDataWrapper;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

final class LauncherActivity$3 implements Runnable {

    final LauncherActivity launcher;

    final String reqId;

    LauncherActivity$3(LauncherActivity launcher, String reqId) {
        this.launcher = launcher;
        this.reqId = reqId;
    }

    @Override
    public final void run() {
        // 仅在读取证件信息阶段失败时重试，结果已取得后的异常不再重试
        boolean tryAgain = true;
        try {
            IdCardInfoDataWrapper wrapper = launcher.api.loadIdCardInfo(
                    launcher.getApplicationContext(),
                    launcher.nfcParams,
                    launcher.nfcEngine.getSessionId(),
                    reqId
            );

            // On a server rejection the prompt message and verify id from the data block are used
            // when present, else the wrapper's own message. Either way the code is stored, so it
            // reaches the caller if no retry follows.
            if (wrapper.code != 0) {
                if (wrapper.data != null) {
                    JDCNLogUtils.d("idcard_nfc", "failed to load identity card info: " + wrapper.data.promptMsg);
                    IdCardNfcReporter.report(launcher,
                            "fail_reqid",
                            wrapper.code,
                            wrapper.data.verifyId,
                            launcher.nfcParams,
                            launcher.nfcEngine);
                    launcher.putResult(wrapper.code, wrapper.data.promptMsg);
                } else {
                    JDCNLogUtils.d("idcard_nfc", "failed to load identity card info: " + wrapper.msg);
                    IdCardNfcReporter.report(launcher,
                            "fail_reqid",
                            wrapper.code,
                            launcher.nfcParams,
                            launcher.nfcEngine);
                    launcher.putResult(wrapper.code, wrapper.msg);
                }
            } else {
                IdCardInfoData data = wrapper.data;

                IdCardInfo idcardAuthInfo = data.idcardAuthInfo;
                // A zero code with no card record still counts as a failure and is stored as code
                // 1.
                if (idcardAuthInfo == null) {
                    JDCNLogUtils.d("idcard_nfc", "idcard info is null!");
                    IdCardNfcReporter.report(launcher,
                            "fail_reqid",
                            1,
                            wrapper.data.verifyId,
                            launcher.nfcParams,
                            launcher.nfcEngine);
                    launcher.putResult(1, wrapper.data.promptMsg);
                } else {
                    // Once the record is in hand no retry is offered, even if the report or the
                    // message post below throws.
                    tryAgain = false;

                    // 上报读取已完毕的消息
                    IdCardNfcReporter.report(launcher,
                            "pass_reqid",
                            data.verifyId,
                            launcher.nfcParams,
                            launcher.nfcEngine);

                    // 显示结果页
                    Message message = launcher.handler.obtainMessage(210);
                    message.obj = idcardAuthInfo;
                    // The result page must be shown from the main thread, so the card info travels
                    // as the message object to MessageHandler.
                    launcher.handler.sendMessage(message);
                }
            }
        } catch (IdCardNfcException e) {
            JDCNLogUtils.e("idcard_nfc", "failed to load identity card info!", e);
            IdCardNfcReporter.report(launcher,
                    "fail_reqid",
                    e.code,
                    launcher.nfcParams,
                    launcher.nfcEngine);
            launcher.putResult(e.code, e.getMessage());
        } catch (Throwable t) {
            JDCNLogUtils.e("idcard_nfc", "failed to load identity card info!", t);
            IdCardNfcReporter.report(launcher,
                    "fail_reqid",
                    1,
                    launcher.nfcParams,
                    launcher.nfcEngine);
            launcher.putResult(1, "");
        }

        if (tryAgain) {
            // validateRetry is asked only after the failure result has been stored; when it
            // refuses, that stored result is what the caller receives.
            if (launcher.nfcEngine.validateRetry()) {
                IdCardNfcReporter.report(launcher,
                        "try_again",
                        launcher.nfcParams,
                        launcher.nfcEngine);
                Message message = launcher.handler.obtainMessage(220);
                message.obj = "读取证件信息失败";
                launcher.handler.sendMessage(message);
            } else {
                launcher.closeReadCardAndFinish();
            }
        }
    }
}
