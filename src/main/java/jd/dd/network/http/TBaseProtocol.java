/*
 * Base for request protocols run by HttpTaskRunner. It appends ptype, uid and aid to the query,
 * parses the JSON envelope into code and msg, and passes the body to the subclass parseData.
 * Successful raw responses are cached under a key built from the pin, type and query. Within this
 * class uid and aid are filled only by makeCacheFileName, which putUrlSubjoins then reads.
 */
package jd.dd.network.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.cache.StringCacheHelper;

import org.json.JSONException;

/**
 * 请求协议基类
 */

public abstract class TBaseProtocol extends HttpTaskRunner {
    /**
     * Server result code from the envelope; reset and parse failures set it to -1, and 1 means
     * success in responseSuccess.
     */
    public int code;
    public String msg;
    public String ptype;
    public String uid;
    public String aid;

    public static final int ERROR_INTERNAL_NET_WORK = 112;
    protected String myPin;

    /**
     * The pin constructor also sets the method to GET; the no-argument constructor leaves both the
     * method and the pin untouched.
     */
    public TBaseProtocol(String myPin) {
        mMethod = "GET";
        this.myPin = myPin;
    }

    public TBaseProtocol() {
    }

    public void parseData(String str) {
    }

    public void parseExceptVariablesData() {

    }

    /**
     * Drops the cert and aid pairs, which vary, so the cache key stays stable. Example:
     * "uid=a&cert=x&aid=1&ptype=p" becomes "uid=a&ptype=p". Empty input returns null.
     */
    private String removeVariablyKey(String urlSubjoin) {
        if (!TextUtils.isEmpty(urlSubjoin)) {
            String[] queryArr = urlSubjoin.split("&");
            if (queryArr != null) {
                StringBuffer sb = new StringBuffer();
                for (String temp : queryArr) {
                    if (!temp.startsWith("cert=") && !temp.startsWith("aid=")) {
                        sb.append(temp);
                        sb.append("&");
                    }
                }
                // Removes the trailing "&" added after the last kept pair; if no pair was kept,
                // the result is the empty string.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * A zero network op code means the transport succeeded, so the server's code is reported
     * instead.
     */
    public int getOpCode() {
        if (mOpCode == 0) {
            return code;
        } else {
            return mOpCode;
        }
    }

    @Override
    protected String makeCacheFileName() {
        // ctype, when set, overrides ptype in the cache key.
        String cacheptype = ptype;
        if (ctype != null) {
            cacheptype = ctype;
        }
        uid = myPin;
        aid = WaiterManager.getInstance().getAidByPin(myPin);
        // Computed after uid and aid are assigned, so the query reflects this pin, minus the cert
        // and aid pairs.
        String urlPath = removeVariablyKey(urlSubjoin());
        // Without a type or a query there is no cache key, so null is returned.
        if (TextUtils.isEmpty(cacheptype) || TextUtils.isEmpty(urlPath)) {

            return null;

        }
        if (!TextUtils.isEmpty(myPin)) {
            // Example: pin "p1", type "list", query "uid=p1&ptype=list" gives
            // "p1_list_uid=p1&ptype=list".
            return String.format("%s_%s_%s", myPin, cacheptype, urlPath);
        } else {
            return String.format("%s_%s", cacheptype, urlPath);
        }
    }

    public boolean netResponseSuccess() {
        return mOpCode == 0;
    }

    /**
     * Requires both transport success (op code 0) and server code 1.
     */
    public boolean responseSuccess() {
        return mOpCode == 0 && 1 == code;
    }

    @Override
    public void parse(String rspData) throws JSONException {
        if (TextUtils.isEmpty(rspData)) {
            return;
        }
        TBase tb;
        try {

            Gson gson = BaseGson.instance().gson();
            // Deserializes the envelope; the body may arrive under body, data, result or list.
            tb = gson.fromJson(rspData, TBase.class);
            code = tb.code;
            msg = tb.msg;
            // 部分返回的数据没有body标志
            if (rspData.contains("returnCode") && !rspData.contains("body")) {
                // Responses with returnCode but no body key are passed whole to parseData;
                // otherwise only the re-serialized body is passed.
                parseData(rspData);
            } else {
                String data = BaseGson.instance().gson().toJson(tb.body);
                parseData(data);
            }
            // Only successful responses are cached, and they are cached as the raw text, not the
            // extracted body.
            if (mAllowCache) {
                if (responseSuccess()) {
                    StringCacheHelper.putString(AppConfig.getInst().mAppContext, makeCacheFileName(), rspData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in parsing, in a subclass's parseData or in caching lands here, leaving
            // code -1 and letting subclasses reset their own fields in parseExceptVariablesData.
            code = -1;
            msg = null;
            parseExceptVariablesData();
        }
    }

    @Override
    public void putUrlSubjoins() {
        if (!TextUtils.isEmpty(ptype)) {
            putUrlSubjoin("ptype", ptype);
        }

        // uid is always appended, even when null, whereas ptype and aid are appended only when
        // they are non-empty.
        putUrlSubjoin("uid", uid);
        if (!TextUtils.isEmpty(aid)) {
            putUrlSubjoin("aid", aid);
        }
    }

    @Override
    public void reset() {
        super.reset();
        code = -1;
        msg = null;
    }

    /**
     * Envelope shape used only by parse; its code and msg are copied into the outer fields.
     */
    public class TBase {
        @SerializedName(value = "body", alternate = { "data","result","list" })
        @Expose
        public Object body;
        @SerializedName("code")
        @Expose
        public int code;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("type")
        @Expose
        public String type;

    }
}
