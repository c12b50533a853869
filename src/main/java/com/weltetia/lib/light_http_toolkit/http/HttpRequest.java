/*
 * Builds, signs, sends and retries one form-encoded HTTP call, then reports the result. Setters,
 * usually applied by RequestFactory.newRequest, configure it; dispatch, executeOn and run all lead
 * to deliver, which runs call and passes the outcome to the Callback. Each send builds the
 * parameter map, either signed as is or with selected values gzipped and encoded, posts it through
 * LightHttp's shared client and stores the response headers and body in fields. call can then
 * resend once with a server time offset and once without encryption, updating the CryptoState
 * shared with sibling requests.
 */
package com.weltetia.lib.light_http_toolkit.http;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.lib.light_http_toolkit.LightHttp;
import com.weltetia.lib.light_http_toolkit.ToolkitConfig;
import com.weltetia.lib.lightlog.LightLogger;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPOutputStream;

import crypto.CryptoState;
import crypto.Encryptor;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.Base64Table;
import util.QueryStrings;
import util.Signer;
import util.TimeFix;

public class HttpRequest implements Runnable {

    protected HashMap<String, String> params;
    protected String url;
    protected String requestUrl;
    protected String responseBody;
    private String functionId;
    private String client;
    protected String method = "POST";
    protected String charset = "utf-8";
    private String appId;
    private String signKey;
    private String sdkVersion;
    /**
     * Before the first send this holds only the Accept-Encoding entry; each send replaces its
     * contents with the response headers, joining multiple values with ';'.
     */
    protected HashMap<String, String> headers;
    private CryptoState cryptoState;
    private HashMap<String, String> customParams;
    /**
     * Set after the first time-fix resend, so call resends because of a stale timestamp at most
     * once per object.
     */
    private boolean retried;

    String body;
    /**
     * Set by setCryptoState, and cleared by call when it falls back to an unencrypted resend;
     * buildParams then produces the plain signed form.
     */
    boolean encrypted;
    private ToolkitConfig config;
    protected LightLogger logger;

    public HttpRequest(ToolkitConfig config, LightLogger logger) {
        this.config = config;
        this.logger = logger;
        params = new HashMap<>();
        headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
    }

    /**
     * Reads the headers of the last response, matching names without regard to case. Only a sign
     * message of exactly "stale" together with a millis header triggers a fix. The offset is
     * server millis minus local millis: for example, 10000 against a local 4000 gives 6000, which
     * baseParams then adds to every later "t" through the shared TimeFix instance.
     */
    private boolean applyTimeFix() {
        String msg = null;
        String millis = null;

        for (Entry<String, String> e : this.headers.entrySet()) {
            if ("X-API-Sign-Message".equalsIgnoreCase(e.getKey())) {
                msg = e.getValue();
                logger.d("header - X-API-Sign-Message : " + msg);
            } else if ("X-API-Sign-Millis".equalsIgnoreCase(e.getKey())) {
                millis = e.getValue();
                logger.d("header - X-API-Sign-Millis : " + millis);
            }
        }

        if (!"stale".equals(msg) || millis == null) {
            return false;
        }

        long timeFix = Long.parseLong(millis) - System.currentTimeMillis();
        logger.d("timeFix: " + timeFix);
        TimeFix.Holder.INSTANCE.setOffset(timeFix);
        return true;
    }

    /**
     * Throws before building anything when url is null or empty. The body is always posted.
     * headers and responseBody are overwritten from this response, and try-with-resources closes
     * the response after its body string has been read.
     */
    private String sendRequest() throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("the request url is empty");
        }
        requestUrl = buildUrl();

        Map<String, String> form = buildParams();
        FormBody.Builder builder = new FormBody.Builder();
        for (Entry<String, String> kv : form.entrySet()) {
            String k = kv.getKey();
            String v = kv.getValue();
            // Null or empty values are left out of the posted body, but buildParams computed the
            // sign over the full map before this filter runs.
            if (!TextUtils.isEmpty(v)) {
                builder.add(k, v);
            }
        }
        FormBody body = builder.build();

        Request.Builder b = new Request.Builder();
        b.url(requestUrl)
                .post(body);

        Request request = b.build();

        // The query string is built here only for the log line, so that work is skipped when the
        // logger is not loggable.
        if (logger.isLoggable()) {
            String queryString = QueryStrings.build(form);
            String logLine = String.format("POST[%s] ---> %s > %s", functionId, requestUrl, queryString);
            logger.log(logLine);
        }

        try (Response response = LightHttp.getClient().newCall(request).execute()) {
            headers.clear();
            Map<String, List<String>> rawHeaders = response.headers().toMultimap();
            for (Entry<String, List<String>> h : rawHeaders.entrySet()) {
                headers.put(h.getKey(), TextUtils.join(";", h.getValue()));
            }

            // Reset before reading, so a response with no body leaves null here instead of the
            // previous attempt's text.
            responseBody = null; // clear if previous retry exist
            ResponseBody resBody = response.body();
            if (resBody != null) {
                responseBody = resBody.string();
            }
        }
        return responseBody;
    }

    /**
     * In plain mode the base parameters are signed as they are. In encrypted mode they are copied
     * in order, and the value of each key in the Encryptor's key set is replaced by its gzipped
     * bytes written as Base64-style text. sdkVersion is then overwritten with the protocol
     * version, and the result is signed with the same signKey.
     */
    private Map<String, String> buildParams() {
        if (!encrypted) {
            return plainParams();
        }
        // 加密逻辑
        Encryptor derivation = this.cryptoState.encryptor;
        Map<String, String> params = baseParams();
        String secret = this.signKey;

        Map<String, String> cyphered = new LinkedHashMap<>();
        for (Entry<String, String> kv : params.entrySet()) {
            if (derivation.params.getEncryptKeys().contains(kv.getKey())) {
                // gzip the value, then encode it with the Base64 table
                byte[] raw = kv.getValue().getBytes();
                byte[] zipped = null;
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(out);
                    gzip.write(raw);
                    gzip.finish();
                    gzip.close();
                    zipped = out.toByteArray();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder encoded = new StringBuilder();
                // Packs each group of three bytes into four 6-bit values: the top six bits of the
                // first byte, then its low two bits joined with the top four bits of the second,
                // and so on, with carry holding the bits left over for the next value. Past the
                // end of the data, the pending carry is written and then 64 marks padding.
                // Example: a single byte 0xFF yields 63, 48, 64, 64, giving two alphabet
                // characters followed by "==".
                for (int pos = 0; pos <= zipped.length - 1; pos += 3) {
                    byte[] chunk = new byte[4];
                    byte carry = 0;
                    for (int j = 0; j <= 2; j++) {
                        int idx = pos + j;
                        if (idx <= zipped.length - 1) {
                            chunk[j] = (byte) (carry | ((zipped[idx] & 0xff) >>> (j * 2 + 2)));
                            carry = (byte) ((((zipped[idx] & 0xff) << ((2 - j) * 2 + 2)) & 0xff) >>> 2);
                        } else {
                            chunk[j] = carry;
                            carry = 64;
                        }
                    }
                    chunk[3] = carry;
                    for (int j = 0; j <= 3; j++) {
                        byte value = chunk[j];
                        // Values 0 to 63 index the alphabet table; only the padding marker 64
                        // reaches the else branch.
                        if (value <= 63) {
                            encoded.append(Base64Table.ALPHABET[value]);
                        } else {
                            encoded.append('=');
                        }
                    }
                }
                cyphered.put(kv.getKey(), encoded.toString());
            } else {
                cyphered.put(kv.getKey(), kv.getValue());
            }
        }
        // Replacing an existing key keeps its position in the LinkedHashMap, so sdkVersion stays
        // where baseParams put it; sign is added last, after everything before it has been signed.
        cyphered.put("sdkVersion", derivation.params.getProtocolVersion());
        cyphered.put("sign", Signer.sign(cyphered, secret));
        return cyphered;
    }


    private Map<String, String> plainParams() {
        Map<String, String> params = baseParams();
        params.put("sign", Signer.sign(params, this.signKey));
        return params;
    }

    /**
     * Insertion order is kept, which fixes the order of the logged and GET query strings. An empty
     * clientVersion or build in the config falls back to the app's version name or version code
     * from BaseInfo. Any exception while gathering values is logged, and the map filled so far is
     * returned. customParams are applied last, so a custom key such as "uuid" replaces the base
     * value.
     */
    private Map<String, String> baseParams() {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            ToolkitConfig config = this.config;

            String clientVersion = !TextUtils.isEmpty(config.getClientVersion()) ? config.getClientVersion() : BaseInfo.getAppVersionName();
            String build = !TextUtils.isEmpty(config.getBuild()) ? config.getBuild() : "" + BaseInfo.getAppVersionCode();

            params.put("appid", this.appId);
            params.put("functionId", this.functionId);
            params.put("client", this.client);
            params.put("clientVersion", clientVersion);
            params.put("build", build);
            params.put("uuid", config.getUuid());
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("screen", BaseInfo.getDisplayMetrics());

            String networkType = BaseInfo.getNetworkType();
            params.put("networkType", TextUtils.isEmpty(networkType) ? "UNKNOWN" : networkType);
            params.put("partner", config.getPartner());
            params.put("d_brand", BaseInfo.getDeviceBrand());
            params.put("d_model", BaseInfo.getDeviceModel());
            params.put("sdkVersion", this.sdkVersion);

            TimeFix timeFix = TimeFix.Holder.INSTANCE;
            // Adds the offset stored by applyTimeFix, so after a stale-time resend the timestamp
            // follows the server clock.
            long now = System.currentTimeMillis() + timeFix.offset;
            params.put("t", String.valueOf(now));

            if (null != this.body) {
                params.put("body", this.body);
            }
        } catch (Exception e) {
            logger.error("exception occur when building form body.", e);
        }

        if (this.customParams != null) {
            logger.d("customParams count: " + this.customParams.size());
            params.putAll(this.customParams);
        }
        return params;
    }

    public HttpRequest sdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public HttpRequest signKey(String signKey) {
        this.signKey = signKey;
        return this;
    }

    public HttpRequest url(String url) {
        setUrl(url);
        return this;
    }

    public HttpRequest addParam(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    @Deprecated
    public HttpRequest putParam(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequest addParams(HashMap<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Rebuilds requestUrl from url on every call. Only when method is GET are the built parameters
     * appended as a query string, with a '?' added unless the URL already ends with one; otherwise
     * the URL is returned unchanged.
     */
    public String buildUrl() {
        this.requestUrl = new String(this.url.toCharArray());

        if (this.method.equalsIgnoreCase("GET")) {
            if (!this.requestUrl.endsWith("?")) {
                this.requestUrl += "?";
            }
            this.requestUrl += QueryStrings.build(buildParams());
            String logLine = String.format("GET[%s] ---> %s", this.functionId, this.requestUrl);
            logger.log(logLine);
        }
        return this.requestUrl;
    }

    public void dispatch() {
        Dispatcher.getInstance().dispatch(this);
    }

    public void executeOn(ExecutorService executor) {
        executor.execute(this);
    }

    /**
     * Any exception from call, runtime ones included, goes to onError with its message, and
     * success passes the final response body. The callback runs on whichever thread runs this
     * request, and with no callback set the result is dropped.
     */
    public void deliver() {
        String response;
        try {
            response = call();
            if (callback != null) {
                callback.onSuccess(response);
            }
        } catch (Exception e) {
            String logLine = String.format("<--- %s occur during visit url [%s], msg：%s", e.getClass().getSimpleName(),
                    getUrl(), e.getMessage());
            logger.i(logLine);
            if (callback != null) {
                callback.onError(e, e.getMessage());
            }
        }
    }

    /**
     * Sends once, then resends at most once with the server time offset when the response marks
     * the timestamp stale. If the request is still encrypted and the JSON reply has code 403 with
     * a message containing the marker text checked below, the shared CryptoState's failure count
     * grows. When the params' compress flag is also set, the request is then resent unencrypted. A
     * body that isn't JSON leaves the code at 0 and skips this step. The value returned comes from
     * the last send, and IOExceptions are logged and rethrown.
     */
    public String call() throws IOException {
        try {
            sendRequest();
            if (logger.isLoggable()) {
                logger.log(String.format("%s[%s] <--- %s", method, functionId, responseBody));
            }

            // retry with time fix
            if (!this.retried && applyTimeFix()) {
                this.retried = true;
                logger.log("retry [" + functionId + "] with time fix");
                sendRequest();
            }

            // retry with no crypt
            if (encrypted) {
                String responseBody = this.responseBody;

                int resCode = 0;
                String resMsg = "";
                try {
                    JSONObject json = new JSONObject(responseBody);
                    resCode = json.optInt("code", 0);
                    resMsg = json.optString("message");
                } catch (JSONException ignored) {
                }
                boolean b = (resCode == 403 && !TextUtils.isEmpty(resMsg) && resMsg.contains("解密"));


                if (b) {
                    CryptoState cryptoState = this.cryptoState;
                    // Synchronized because every request from the same factory shares this
                    // CryptoState, and those requests can run on different threads.
                    synchronized (cryptoState) {
                        cryptoState.failCount++;
                    }
                    if (cryptoState.params.isCompress()) {
                        // no crypt
                        encrypted = false;
                        logger.log("retry [" + functionId + "] with no encrypt");
                        sendRequest();
                        if (logger.isLoggable()) {
                            logger.log(String.format("%s[%s] <--- %s", method, functionId, this.responseBody));
                        }
                    }
                }
            }
        } catch (IOException e) {
            if (logger.isLoggable()) {
                String logLine = String.format("<--- %s occur during visit url [%s], msg：%s",
                        e.getClass().getSimpleName(), getUrl(), e.getMessage());
                logger.i(logLine);
            }
            throw e;
        }
        return responseBody;
    }

    public String getUrl() {
        return this.url;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    /**
     * Encodes the last response with charset; returns null when there is no response or the
     * charset is unsupported.
     */
    public byte[] getResponseBytes() {
        if (responseBody != null) {
            try {
                return this.responseBody.getBytes(this.charset);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }

    public HashMap<String, String> getHeaders() {
        return this.headers;
    }

    public String getResponse() {
        return this.responseBody;
    }

    public HttpRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Lets Dispatcher or an ExecutorService run the whole call, including delivery to the
     * callback.
     */
    @Override
    public void run() {
        deliver();
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest setCustomParams(HashMap<String, String> customParams) {
        this.customParams = customParams;
        return this;
    }

    /**
     * The crypto state must not be null, since it is read right away. Encryption is decided once,
     * here. For example, with a retry count of 3, once three failures have been counted, requests
     * built after that go unencrypted.
     */
    public HttpRequest setCryptoState(CryptoState cryptoState) {
        this.cryptoState = cryptoState;
        // 若app请求失败次数小于判断次数（默认为3次），加密处理
        encrypted = this.cryptoState.params.isEnabled() && this.cryptoState.failCount < this.cryptoState.params.getRetryCount();
        return this;
    }

    public HttpRequest setFunctionId(String functionId) {
        this.functionId = functionId;
        return this;
    }

    public HttpRequest setClient(String client) {
        this.client = client;
        return this;
    }

    public HttpRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private Callback callback;
}
