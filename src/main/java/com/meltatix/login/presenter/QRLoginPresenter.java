/*
 * Presenter for the QR login screen, which holds the qrId and turns view actions into model calls.
 * These calls fetch the QR info using the cached user id and this device's id, start or stop state
 * polling, and confirm or cancel the login. Model results are forwarded to the view, each followed
 * by onRequestComplete. A success that arrives after the view is gone stops polling instead.
 */
package com.meltatix.login.presenter;

import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.BasePresenter;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.model.QRLoginModel;
import com.meltatix.login.qr.QrLoginActivity;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.utils.CommonUtils;

public class QRLoginPresenter extends BasePresenter<QRLoginModel, QrLoginActivity> implements QRLoginConstract.IQRLoginPresenter, QRLoginConstract.QRLoginCallbacks {
    /**
     * Fixed at construction and sent with every QR info, poll and confirm request.
     */
    private String qrId;

    public QRLoginPresenter(QrLoginActivity view, String qrId) {
        super(view);
        this.qrId = qrId;
    }

    @Override
    protected QRLoginModel createModel() {
        return new QRLoginModel(this);
    }

    @Override
    public void requestQrInfo() {
        if (model != null) {
            // An empty pin is sent when no current role user is cached (the cache answers a blank record then).
            String pin = PinUserCache.getInstance().getCurrentRoleUserInfo() == null || PinUserCache.getInstance().getCurrentRoleUserInfo().getUserId() == null ? "" : PinUserCache.getInstance().getCurrentRoleUserInfo().getUserId();
            // The device id is sent together with the qrId and pin in the QR info request.
            String deviceId = CommonUtils.getOrCreateDeviceId();
            model.requestQrLogin(qrId, pin, deviceId);
        }
    }

    @Override
    public void oRequsetSuccess(TcpMessageHolder data) {
        if (view != null) {
            view.oRequsetSuccess(data);
            view.onRequestComplete();
        } else { //界面离开之后停止轮询
            if (model != null)
                model.stopPolling();
        }
    }

    @Override
    public void onRequestFailure(int event, int errorCode, String message) {
        // A failure that arrives after the view is gone is dropped, and polling is left as it is.
        if (view != null) {
            view.onRequestFailure(event, errorCode, message);
            view.onRequestComplete();
        }
    }

    @Override
    public void cancelLogin() {
        // Cancel and login share confirmLogin and differ only in the flag.
        if (model != null)
            model.confirmLogin(false, qrId);
    }

    @Override
    public void login() {
        if (model != null) {
            model.confirmLogin(true, qrId);
        }
    }

    @Override
    public void startPolling() {
        if (model != null) {
            model.pollState(qrId);
        }
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void setPaused(boolean paused) {
        // The paused flag is ignored: true and false both stop polling. Polling restarts only
        // through startPolling.
        if (model != null) {
            model.stopPolling();
        }
    }
}
