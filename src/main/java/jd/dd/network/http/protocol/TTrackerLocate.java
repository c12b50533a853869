/*
 * POSTs the client version, client type and AES-encrypted pin to a fixed tracker host, then parses
 * the reply into a ResponseBean that must carry a non-empty tcp list. execute stamps a start time,
 * and parse reports success or failure with the elapsed time as a "dd_tracker" connect event.
 * Callers read the outcome afterwards through getResponseObject and getResponseStr.
 */
package jd.dd.network.http.protocol;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.network.dns.ResponseBean;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.security.AESUtils;
import com.jd.sdk.imcore.utils.JDNDKToolUtil;
import jd.dd.waiter.util.LogUtils;

public class TTrackerLocate extends TBaseProtocol {

    private ResponseBean mResponseBean;
    private String       mResponseStr;

    private String pin;
    private String clientVer;

    private long   mBeginTime;

    public TTrackerLocate() {
        mUrl = TcpConstant.TRACKER_LOCATE_HOST;
        mMethod = "POST";
        ctype = "APK";
        mFixUrl = true;

        // pin starts empty rather than null, and setPin ignores null, so pin is never null when
        // putBodys encrypts it.
        pin = "";
    }

    private void fail(final Exception e) {
        finish(false, e.getMessage());
    }

    private void finish(final boolean ok, final String msg) {

        // Uses the same monotonic clock as execute. If parse runs without execute, mBeginTime is 0
        // and the cost becomes the time since boot.
        final long timeCost = SystemClock.elapsedRealtime() - mBeginTime;
        monitor(ok, timeCost, msg);
    }

    private void monitor(final boolean ok, final long timeCost, final String msg) {
        try {

            Map<String, String> bizTags = null;

            // A failureReason tag is attached only for a failure with a non-empty message. A
            // success passes null tags.
            if (!ok && !TextUtils.isEmpty(msg)) {
                bizTags = new HashMap<String, String>();
                bizTags.put("failReason", msg);
            }

            KfBizMonitor.connectEvent("dd_tracker", ok ? "success" : "failure", "", "http", timeCost, bizTags);

        } catch (final Exception e) {
            // Errors thrown while reporting are caught here, so monitoring can never throw out of
            // parse.
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void buildUrl() {
    }

    private void success() {
        finish(true, null);
    }

    @Override
    public void execute() {
        // The stamp is taken before super.execute so the measured cost covers the whole request.
        mBeginTime = SystemClock.elapsedRealtime();
        super.execute();
    }

    public final String getPin() {
        return pin;
    }

    public ResponseBean getResponseObject() {
        return mResponseBean;
    }

    public String getResponseStr() {
        return mResponseStr;
    }

    @Override
    public void parse(String json) {
        try {
            // Each check throws, so the catch turns an empty body, unparsable JSON, a null bean or
            // an empty tcp list into one failure report that uses the exception message as its
            // reason.
            if (TextUtils.isEmpty(json)) {
                throw new Exception("response content is null.");
            }

            // Stored before parsing, so the raw text stays readable even when the bean is then
            // rejected.
            mResponseStr = json;
            final Gson gson = new Gson();
            mResponseBean = gson.fromJson(mResponseStr, ResponseBean.class);

            if (null == mResponseBean) {
                throw new Exception("response is null.");
            }

            if (mResponseBean.tcp == null || mResponseBean.tcp.isEmpty()) {
                throw new Exception("tcp list is empty.");
            }

            success();

        } catch (final Exception e) {
            fail(e);
        }
    }

    @Override
    public void putBodys() {
        // clientVer and clientType are added first. If encryption throws, aesEncryptUid is skipped
        // and only a log line records it.
        try {
            putPostBody("clientVer", clientVer);
            putPostBody("clientType", TcpConstant.CLIENT_TYPE);
            putPostBody("aesEncryptUid", AESUtils.encrypt(pin, JDNDKToolUtil.getTrackerKey()));
        } catch (final Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public void setClientVer(final String clientVer) {
        this.clientVer = clientVer;
    }

    public void setPin(final String pin) {
        // A null argument keeps the previous value, which is the initial empty string if setPin
        // was never called.
        if (null == pin) {
            return;
        }

        this.pin = pin;
    }
}
