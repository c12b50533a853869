/*
 * Drives QR-code login over TCP. It sends user-scan-status, login-confirm and QR-status packets
 * through the CardFragment base and sorts the replies. A reply with code 1001 goes to the callback
 * as success; any other code goes through onTcpFailure, which reports QR failures as performance
 * events and passes cmd, code and message on to the callback. pollState sends a status request at
 * once and then every 5 seconds until stopPolling disposes the timer. Only one poll timer is kept
 * at a time.
 */
package com.meltatix.login.model;

import logging.Logger2;

import androidx.annotation.Nullable;

import com.meltatix.base.CardFragment;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.entity.packet.LoginScanConfirmPacket;
import com.meltatix.login.entity.packet.QrCodeStatusPacket;
import com.meltatix.login.entity.packet.UserScanStatusPacket;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class QRLoginModel extends CardFragment<QRLoginConstract.QRLoginCallbacks> implements QRLoginConstract.QRLoginModelApi {

    /**
     * Handle of the current poll timer, replaced on each pollState and disposed by stopPolling.
     */
    private Disposable mDisposable;

    public QRLoginModel(QRLoginConstract.QRLoginCallbacks m) {
        super(m);
    }

    @Override
    public void onTcpSuccess(TcpPacket packet, TcpMessageHolder resp) {
        super.onTcpSuccess(packet, resp);
        // 1001 is the only code treated as success; everything else goes down the failure path.
        if (resp.code == 1001) {
            if (mCallBack != null) {
                mCallBack.oRequsetSuccess(resp);
            } else {
                // With no callback to notify, a successful reply disposes the poll timer.
                stopPolling();
            }
        } else {
            onTcpFailure(packet, resp);
        }
    }

    @Override
    public void confirmLogin(boolean isLogin, String qrId) {
        LoginScanConfirmPacket packet = new LoginScanConfirmPacket(isLogin, qrId);
        tcpSend(packet);
    }

    @Override
    public void pollState(String qrId) {
        QrCodeStatusPacket packet = new QrCodeStatusPacket(qrId);
        tcpSend(packet);
        // interval's first tick comes after 5 seconds, so the send just above covers time zero;
        // requests then go out at 5, 10, 15 seconds and so on.
        Observable.interval(5L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onNext(Long aLong) {
                QrCodeStatusPacket packet = new QrCodeStatusPacket(qrId);
                tcpSend(packet);
            }

            // Errors and completion are ignored; interval does not complete on its own, so polling
            // stops only through disposal.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Disposes any earlier timer, so calling pollState again does not stack parallel
                // polls.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                mDisposable = d;
            }
        });
    }

    @Override
    public void requestQrLogin(String shopId, String shopName, String assistId) {
        UserScanStatusPacket packet = new UserScanStatusPacket(shopId, shopName, assistId);
        tcpSend(packet);
    }

    /**
     * 把QR登录的Failure上报，需要其他type的Failure可以添加case
     */
    private void reportQrLoginFailure(TcpPacket packet, @Nullable TcpMessageHolder resp) {
        // A null response is only logged, and no event is reported.
        if (null == resp) {
            Logger2.logDebug("QRLogin", "addQRLoginFailureMonitoring: resp is null");
            return;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("code", String.valueOf(resp.code));
        extra.put("msg", null == resp.msg ? "" : resp.msg);
        String errCode = "";
        // The cmd picks the event name: 5102 for status polling, 5101 for confirmation, 5100 for
        // scan status. Packet details are added only when the packet has the matching type, e.g.
        // cmd 5101 with a null confirm flag records isConfirmLogin as "false".
        switch (resp.cmd) {
            case 5102:
                if (packet instanceof QrCodeStatusPacket) {
                    QrCodeStatusPacket qrCodePacket = (QrCodeStatusPacket) packet;
                    extra.put("qrId", null == qrCodePacket.getQrId() ? "" : qrCodePacket.getQrId());
                }
                errCode = "QRLoginPollingQRStateFailed";
                break;

            case 5101:
                if (packet instanceof LoginScanConfirmPacket) {
                    LoginScanConfirmPacket confirmPacket = (LoginScanConfirmPacket) packet;
                    extra.put("qrId", null == confirmPacket.getQrId() ? "" : confirmPacket.getQrId());
                    extra.put("isConfirmLogin", null == confirmPacket.getConfirm() ? "false" : confirmPacket.getConfirm().toString());
                }
                errCode = "QRLoginConfirmFailed";
                break;

            case 5100:
                if (packet instanceof UserScanStatusPacket) {
                    UserScanStatusPacket userScanStatusPacket = (UserScanStatusPacket) packet;
                    extra.put("qrId", null == userScanStatusPacket.getQrId() ? "" : userScanStatusPacket.getQrId());
                    extra.put("shopName", null == userScanStatusPacket.getShopName() ? "" : userScanStatusPacket.getShopName());
                    extra.put("assitId", null == userScanStatusPacket.getAssistId() ? "" : userScanStatusPacket.getAssistId());
                }
                errCode = "QRLoginGetCurrentUserStateFailed";
                break;

            default:
                break;
        }
        // Any other cmd leaves errCode empty, so nothing is reported; QR failures are sent as
        // event "355".
        if (!errCode.isEmpty()) {
            PerfEventReporter.INSTANCE.reportEventWithExtra("355", errCode, extra);
        }
    }

    @Override
    public void onTcpFailure(TcpPacket packet, TcpMessageHolder resp) {
        super.onTcpFailure(packet, resp);
        // The failure is reported before the callback is told.
        reportQrLoginFailure(packet, resp);
        if (mCallBack != null) {
            mCallBack.onRequestFailure(resp.cmd, resp.code, resp.msg);
        }
    }

    @Override
    public void stopPolling() {
        // Disposes only a live timer; the field keeps the disposed handle until the next pollState
        // replaces it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
