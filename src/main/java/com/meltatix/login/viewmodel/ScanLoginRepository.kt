/*
 * Sends three scan-login requests over the TCP layer: one for a QR code's state, one for its login
 * info and one for a confirm decision. The payloads are not parameters but are read from the
 * shared mutable fields at the bottom of the object, so callers must set qrId, plus shopName,
 * assistId or confirm where used, before calling the matching method. Each method builds a
 * protobuf request and passes it to a typed RxTcpRequest with a command, format, flag and name. It
 * returns an Observable that works on the io scheduler and delivers on the Android main thread.
 */
package com.meltatix.login.viewmodel

import android.annotation.SuppressLint
import com.obdanor.protocol.buf.ScanLoginBuf
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ScanLoginRepository {
    class QrStateRequest internal constructor() :
        com.meltatix.protocol.tcp.RxTcpRequest<ScanLoginBuf.LoginScanQrstateResp>()

    fun requestQrState(
        cmd: Int
    ): Observable<ScanLoginBuf.LoginScanQrstateResp>? {
        val builder = ScanLoginBuf.LoginScanQrstateReq.newBuilder()
        builder.setQrid(qrId)

        return QrStateRequest()
            .cmd(cmd)
            .format(1)
            .flag(0)
            .name("QRStateInfo")
            .transData(builder.build())
            .request()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    class QrInfoRequest internal constructor() :
        com.meltatix.protocol.tcp.RxTcpRequest<ScanLoginBuf.LoginScanQrinfoResp>()

    @SuppressLint("CheckResult")
    fun requestQrInfo(
        cmd: Int
    ): Observable<ScanLoginBuf.LoginScanQrinfoResp>? {
        val builder = ScanLoginBuf.LoginScanQrinfoReq.newBuilder()
        builder.setQrid(qrId)
        /**
         * Only this request carries shopName and assistId, and only it uses flag 2 instead of 0.
         */
        builder.setShopName(shopName)
        builder.setAssistId(assistId)
        return QrInfoRequest()
            .cmd(cmd)
            .format(1)
            .flag(2)
            .name("QRLoginInfo")
            .transData(builder.build())
            .request()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    class QrConfirmRequest internal constructor() :
        com.meltatix.protocol.tcp.RxTcpRequest<ScanLoginBuf.LoginScanQrconfirmResp>()

    fun requestQrConfirm(
        cmd: Int
    ): Observable<ScanLoginBuf.LoginScanQrconfirmResp>? {
        val builder = ScanLoginBuf.LoginScanQrconfirmReq.newBuilder()
        builder.setQrid(qrId)
        builder.setConfirm(confirm)

        return QrConfirmRequest()
            .cmd(cmd)
            .format(1)
            .flag(0)
            .name("QRConfirmInfo")
            .transData(builder.build())
            .request()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The object is a single instance, so every request reads whatever value was assigned last,
     * including values left over from an earlier flow.
     */
    var qrId: String? = null
    var shopName: String? = null
    var assistId: String? = null
    var confirm = false
}
