package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.net.tcp.TcpMessageHolder;

/**
 * The QR scan sign-in (QrLoginActivity): the screen, its presenter, the model's requests and the
 * callback through which the model answers (cmd 5100 code info, 5102 state poll, 5101 confirm).
 */
public interface QRLoginConstract {

    /** The model's answers, as the presenter hears them. */
    interface QRLoginCallbacks {
        void oRequsetSuccess(TcpMessageHolder data);

        void onRequestFailure(int event, int errorCode, String message);
    }

    /** The screen, as its presenter drives it. */
    interface QRLoginView extends QRLoginCallbacks {
        void onRequestComplete();
    }

    interface IQRLoginPresenter extends IPresenter {
        void requestQrInfo();

        void startPolling();

        void login();

        void cancelLogin();

        void onResumed();

        void setPaused(boolean paused);
    }

    /** The requests of the model, sent over the long-lived connection. */
    interface QRLoginModelApi {
        void requestQrLogin(String qrId, String shopName, String assistId);

        void pollState(String qrId);

        void confirmLogin(boolean isLogin, String qrId);

        void stopPolling();
    }
}
