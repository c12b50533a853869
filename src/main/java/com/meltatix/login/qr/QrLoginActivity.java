/*
 * Screen that lets the signed-in user confirm or cancel a login scanned from a QR code, identified
 * by the qrid extra. initView asks the presenter for the QR info. Command 5100 answers with the
 * requesting platform and a state, and starts polling. Poll answers (5102) end the wait once the
 * state leaves 0. The confirm answer (5101) either finishes the screen with result 100 and posts
 * the platform on RxBus, or shows an error. The state field starts at -1 and decides whether
 * leaving the screen sends a cancel. Pausing stops polling, and resuming restarts it.
 */
package com.meltatix.login.qr;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.login.R;
import com.meltatix.login.contract.QRLoginConstract;
import com.meltatix.login.presenter.QRLoginPresenter;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.StringUtils2;
import tracking.DataTracker;

import java.util.HashMap;

@DorsaLiaUri(path = "/LoginModule/QrLoginActivity")
public class QrLoginActivity extends JMBaseActivity<QRLoginConstract.IQRLoginPresenter> implements QRLoginConstract.QRLoginView {
    String EXTRA_QRID = "qrid";
    TextView qrLogin;
    TextView notice_tv;
    /**
     * Holds the last numeric state from the server. -1 means no pending scan. 0 is the only value
     * that allows confirming, restarts polling on resume and sends a cancel on exit.
     */
    private int state = -1;
    /**
     * Platform from the scan answer, posted on RxBus after a successful confirm.
     */
    private String plateFrom;

    void cancelLogin() {
        // Only a pending scan (state 0) is cancelled on the server. Resetting to -1 stops
        // onDestroy from sending a second cancel when finish() destroys the screen.
        if (state == 0) {
            DataTracker.trackEvent(mSelf,"Start_ScanLogin_Cancel");
            if(mPresenter!=null){
                mPresenter.setPaused(false);
                mPresenter.cancelLogin();
            }
            state = -1;
        }
        finish();
    }

    @Override
    public void initView() {
        mNavigationBarDelegate.setTitleResource(R.string.jm_qr_login_title);
        mNavigationBarDelegate.addRightTextItem(R.id.navigation_right_id, null, R.drawable.jm_close);
        qrLogin = findViewById(R.id.jm_qr_login_action_tv);
        qrLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        notice_tv = findViewById(R.id.jm_qr_query_pin_tv);
        findViewById(R.id.jm_qr_cancel_action_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        });
        notice_tv.setText(R.string.jm_qr_scanning);
        String pin = PinUserCache.getInstance().getCurrentUserInfo().getPin();
        if (!TextUtils.isEmpty(pin)) {
            TextView pinTv = findViewById(R.id.jm_qr_pin_login_tv);
            pinTv.setText(getString(R.string.jm_qr_pin_login, pin));
        }
        // The button shows the loading text until the 5100 answer sets the confirm text or a
        // failure sets the return text.
        qrLogin.setText(R.string.jm_login_loading);
        if (mPresenter != null)
            mPresenter.requestQrInfo();
    }

    void login() {
        // On the return text the screen closes and no login is sent.
        if (qrLogin.getText().equals(ResourceUtils.getString(R.string.jm_qr_return))) {
            finish();
            return;
        }
        // A confirm is sent only for a pending scan. In any other state, for example before the
        // scan answer arrives, the tap just closes the screen.
        if (state == 0) {
            DataTracker.trackEvent(mSelf,"Start_ScanLogin_Confirm");
            if(mPresenter!=null){
                mPresenter.login();
            }
        } else {
            finish();
        }
    }

    @Override
    public void oRequsetSuccess(TcpMessageHolder data) {
        int cmd = data.cmd;
        if (cmd == 5100) { //扫描后
            // Each command's message is cast to its matching response type, so the cmd value must
            // agree with the payload type.
            ScanLoginBuf.LoginScanQrinfoResp resp = (ScanLoginBuf.LoginScanQrinfoResp) data.getMessage();
            String plateFrom = resp.getPlatform();
            String state = resp.getState();
            doWhileConfirmCurrentUserScan(plateFrom, state);
        } else if (cmd == 5102) { // 定时器回调
            ScanLoginBuf.LoginScanQrstateResp scanQrstateResp = (ScanLoginBuf.LoginScanQrstateResp) data.getMessage();
            dealQRCodeStateInterval(scanQrstateResp);
        } else if (cmd == 5101) { //确认登陆后的回调
            ScanLoginBuf.LoginScanQrconfirmResp resp435_04 = (ScanLoginBuf.LoginScanQrconfirmResp) data.getMessage();
            dealWithLoginRequest(resp435_04);
        }
    }

    /**
     * 判断当前用户
     *
     * @param platForm app
     */
    private void doWhileConfirmCurrentUserScan(String platForm, String stateStr) {
        String tmp = getString(R.string.jm_qr_login_msg, platForm);
        // When the formatted text contains that marker, a fixed alternative message is shown
        // instead.
        if (!TextUtils.isEmpty(tmp) && tmp.contains("VIPPASSPORT-JD")) {
            tmp = getString(R.string.jm_qr_rigysp);
        }
        notice_tv.setText(tmp);
        // This local variable shadows the field, and the field changes only when parsing succeeds.
        // A non-numeric state therefore keeps -1, and confirming just closes the screen. The
        // confirm text and polling are started whatever the parsed state is.
        int state;
        try {
            state = Integer.parseInt(stateStr);
            this.state = state;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.plateFrom = platForm;
        qrLogin.setText(R.string.jm_qr_confirm_btn);
        qrLogin.setClickable(true);
        if (mPresenter != null)
            mPresenter.startPolling();
    }


    private void dealQRCodeStateInterval(ScanLoginBuf.LoginScanQrstateResp resp) {
        String stateStr = resp.getState();
        try {
            // Here state is the field itself. The finally block also runs after the early return
            // for 0, but its check skips it, so polling continues. A non-numeric value keeps the
            // previous state; for example, an earlier 0 keeps the screen waiting.
            state = Integer.parseInt(stateStr);
            if (state == 0) {
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // Any non-zero state ends the wait: polling stops, the server's description or a
            // timeout tip is shown, and the button switches to the return text.
            if (this.state != 0) {
                if (mPresenter != null)
                    mPresenter.setPaused(false);
                if (notice_tv != null) {
                    if (!TextUtils.isEmpty(resp.getDesc())) {
                        notice_tv.setText(resp.getDesc());
                    } else {
                        notice_tv.setText(R.string.jm_qr_scanned_timeout_tip);
                    }
                }
                qrLogin.setText(R.string.jm_qr_return);
            }
        }
    }


    private void dealWithLoginRequest(ScanLoginBuf.LoginScanQrconfirmResp resp) {
        String stateStr2 = resp.getState();
        try {
            // A parse failure leaves state at its previous value, for example 0 after a scan,
            // which falls into the generic failure branch below.
            state = Integer.parseInt(stateStr2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (state == 1) {
            ToastUtils2.showToast(this, R.drawable.jm_succeed, getString(R.string.jm_qr_login_success));
            // Result 100 is set before finish so the caller receives it. The RxBus post still runs
            // after finish(), because finish does not end this method.
            setResult(100);
            finish();
            // A null platform is posted as an empty string.
            if (plateFrom == null)
                plateFrom = "";
            RxBus2.getInstance().post(plateFrom, "RXBUS_TAG_QRLOGIN_SUCCESS");
        } else if (state == 213) {
            notice_tv.setText(R.string.jm_qr_retry_tip);
            qrLogin.setText(R.string.jm_qr_return);
        } else {
            String failMsg = resp.getDesc();
            if (!TextUtils.isEmpty(failMsg) && notice_tv != null) {
                notice_tv.setText(failMsg);
            } else {
                notice_tv.setText(R.string.jm_connect_sys_busy_please_try_again_later);
            }
            qrLogin.setText(R.string.jm_qr_return);
        }
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving with a scan still pending stops polling and sends a cancel. Paths that have
        // already cancelled set state to -1 first, so this does not repeat.
        if (state == 0) {
            DataTracker.trackEvent(mSelf,"Start_ScanLogin_Cancel");
            if(mPresenter!=null){
                mPresenter.setPaused(false);
                mPresenter.cancelLogin();
            }
        }

    }

    @Override
    public void onNavigationItemClick(View v) {
        if (v.getId() == R.id.navigation_right_id) {
            if (mPresenter != null) {
                // The close item cancels whatever the state, unlike cancelLogin, which checks for
                // state 0. It then resets state to -1 so that onDestroy does not cancel again.
                mPresenter.cancelLogin();
                mPresenter.setPaused(false);
            }
            state = -1;
            finish();
        } else {
            super.onNavigationItemClick(v);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            // Pausing stops polling; onResume starts it again while the scan awaits confirmation.
            mPresenter.setPaused(true);
        }
    }

    @Override
    public void onRequestFailure(int event, int errorCode, String message) {
        // A failed scan request (5100) shows the server message if there is one. Any other failed
        // request clears the notice and shows a warning toast. Either way the button switches to
        // return.
        if (event == 5100) {
            if (!StringUtils2.isEmpty(message))
                notice_tv.setText(message);
        } else {
            notice_tv.setText("");
            ToastUtils2.showToast(this, R.drawable.jm_warning, getString(R.string.jm_qr_parse_fail_tip));
        }
        qrLogin.setText(R.string.jm_qr_return);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResumed();
            if (state == 0) {
                mPresenter.startPolling();
            }
        }
    }

    @Override
    protected boolean needNavgationBarBackView() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_qr_login_layout;
    }

    @Override
    protected QRLoginPresenter setPresenter() {
        // A missing extra gives null and an empty one gives "". Both cases are reported as a
        // performance event, but the presenter is still created with that id.
        String qrId = "";
        if(getIntent()!=null) {
            qrId = getIntent().getStringExtra(EXTRA_QRID);
        }
        if (TextUtils.isEmpty(qrId)) {
            PerfEventReporter.INSTANCE.reportEventWithExtra("355", "QRLoginWithEmptyQRId", new HashMap<String, String>() {{
                put("msg", "qrId is empty");
            }});
        }
        return new QRLoginPresenter(this, qrId);
    }

    @Override
    public String getPageID() {
        return "ScanLogin";
    }

    @Override
    public String getPageParam() {
        return null;
    }
}
