package com.talrinor.payment.quanotor.counter;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.info.QuickPaySetExternalInfo;
import com.talrinor.payment.quanotor.counter.ui.data.FrontVerifyParam;

import java.io.Serializable;

/**
 * The cashier's entry parameter, kept for the whole flow: at most one of the scan code, open pay,
 * access, front verify or one-key pay setting parameters, as the entry passed it.
 */
public abstract class CounterProcessor implements Serializable {
    private static final long serialVersionUID = 1L;

    protected JDPOpenPayParam mJDPOpenPayParam;
    protected QRCodeParam mQRCodeParam;
    protected AccessParam mAccessParam;
    protected FrontVerifyParam mFrontVerifyParam;
    protected QuickPaySetExternalInfo mQuickPaySetExternalInfo;

    public JDPOpenPayParam getJDPOpenPayParam() {
        return mJDPOpenPayParam;
    }

    public QRCodeParam getQRCodeParam() {
        return mQRCodeParam;
    }

    public AccessParam getmAccessParam() {
        return mAccessParam;
    }

    public FrontVerifyParam getmFrontVerifyParam() {
        return mFrontVerifyParam;
    }

    public QuickPaySetExternalInfo getmQuickPaySetExternalInfo() {
        return mQuickPaySetExternalInfo;
    }

    /**
     * The order's session, source and mode as the entry parameter carries them, for the requests
     * that send them again (the pay config's refresh); empty when the entry passed none.
     */
    @NonNull
    public CPOrderPayParam getCPOrderPayParam() {
        CPOrderPayParam orderPayParam = new CPOrderPayParam();
        if (mQRCodeParam != null) {
            orderPayParam.setSessionKey(mQRCodeParam.getSessionKey());
            orderPayParam.setSource(mQRCodeParam.getSource());
            orderPayParam.setMode(mQRCodeParam.getMode());
        } else if (mJDPOpenPayParam != null) {
            orderPayParam.setSessionKey(mJDPOpenPayParam.getSessionKey());
            orderPayParam.setSource(mJDPOpenPayParam.getSource());
            orderPayParam.setMode(mJDPOpenPayParam.getMode());
        } else if (mAccessParam != null) {
            orderPayParam.setSessionKey(mAccessParam.getSessionKey());
            orderPayParam.setSource(mAccessParam.getSource());
            orderPayParam.setMode(mAccessParam.getMode());
        }
        return orderPayParam;
    }
}
