/*
 * Runs one HTTP request on a worker thread and reports its outcome as an integer code. execute()
 * marks the runner busy and hands it to a thread dispatcher, which calls run(). run() first tries
 * a string cache, then loops up to RETRY_TIME attempts: it builds the URL through buildUrl and the
 * query hooks, applies four header maps, sends a GET or form-encoded POST, and reads the body. It
 * then passes the body to parse and stores the result in mOpCode and mErrorInfo. Completion goes
 * to an in-thread listener if one is set, else through a main-looper Handler; cancel() sets a flag
 * that run checks between steps.
 */
package jd.dd.network.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jd.dd.network.NetUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.cache.StringCacheHelper;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Subclasses must implement buildUrl and usually override putBodys, putUrlSubjoins and parse to
 * supply query pairs, form pairs and result handling.
 */
public abstract class HttpTaskRunner implements Runnable {

    /**
     * Built from hashCode so log lines from runners working at the same time can be told apart.
     */
    public final String TAG;

    /**
     * The what value of every completion message sent through mHandler.
     */
    public static final int TID_MSG = 1;
    /**
     * The retry loop in run stops as soon as mOpCode reaches this value.
     */
    public static final int CODE_OK = 0;
    //正常，默认值。
    public static final int CODE_NORMAL = -1;

    /**
     * 执行当中，用户取消了
     */
    public static final int CODE_USER_CANCEL = 2;

    /**
     * Result of the last run: 0 success, 2 cancelled, a non-2xx HTTP status, or a negative error
     * code such as -10 connect, -20 unknown host, -50 socket, -51 timeout, -60 other, -1000 parse
     * failure, -1001 empty body.
     */
    protected int mOpCode;
    public String mErrorInfo;
    /**
     * HTTP status of the latest attempt; execute resets it to 0.
     */
    public int responseCode;

    public String mUrl;
    public String mMethod = HTTP_GET;
    /**
     * When true, buildUrl is skipped on each attempt, so mUrl stays as set, including a redirect
     * target.
     */
    protected boolean mFixUrl;
    /**
     * Query pairs; emptied and refilled each time urlSubjoin runs.
     */
    protected List<BasicNameValuePair> mUrlSubjoin;
    /**
     * Form pairs; emptied and refilled each time encodedBody runs.
     */
    protected ArrayList<BasicNameValuePair> mPostBodyes;
    /**
     * Base headers, applied before the risk, jec and cookie maps, so a same-named key in those
     * maps replaces the value here.
     */
    protected Map<String, String> mRequestPropertys;
    protected StringBuffer httpProtocolBuffer;
    public boolean disableRetryPolicy = false;
    /**
     * Used for both connect and read timeouts only when above 0; 0 leaves the connection defaults.
     */
    protected int socketTimeOut = 0;
    protected int responseHeaderSize;
    protected int requestHeaderSize;
    protected int postDataSize;
    protected int responseContentSize;
    /**
     * Maximum attempts. Status errors, a null connection and generic exceptions use up another
     * attempt, while the specific network exceptions end the loop at once.
     */
    protected int RETRY_TIME = 3;
    /**
     * True from execute until completion is reported or the cancelled path finishes.
     */
    protected boolean mTaskIsRunning;
    protected IEventInThreadListener mEventInThreadListener;
    protected IEventListener mListener;
    protected IProcessResponseListener mProcessResponseListener;
    protected InnerHandler mHandler;
    /**
     * Charset for form-encoding both the query pairs and the body pairs.
     */
    protected String encode = "UTF-8";
    private Map<String, String> mRiskHeader;
    private Map<String, String> mCookie;
    private Map<String,String> mJec;
    /**
     * Charset for decoding the response and also for turning the POST body into bytes.
     */
    protected String recv_encode = "UTF-8";
    public static final String CRLF = "\r\n";
    public static final int CRLF_SIZE = CRLF.getBytes().length;


    public static final String HTTP_POST = "POST";
    public static final String HTTP_GET = "GET";
    protected String ctype;
    /**
     * Cancellation flag shared between the thread calling cancel() and the worker thread running
     * run().
     */
    private final InterruptObject mInterruptObject = new InterruptObject();
    /**
     * 是否使用缓存
     */
    protected boolean mAllowCache;
    /**
     * 标志位，是否从本地取的数据
     */
    protected boolean mFromCache;

    /**
     * mListener is still null here, so the handler starts without a listener until
     * setOnEventListener supplies one.
     */
    public HttpTaskRunner() {
        TAG = new StringBuilder().append("HTR ").append(hashCode()).toString();
        mOpCode = -1;

        // Default headers sent on every request unless replaced by a later setRequestProperty with
        // the same key.
        setRequestProperty("connection", "Keep-Alive");
        setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        setRequestProperty("Content-Encoding", "gzip");
        setRequestProperty("accept", "*/*");

        mHandler = new InnerHandler(mListener);
    }

    /**
     * The in-thread listener takes precedence; the handler is used only when none is set. arg1
     * carries mOpCode and obj the runner; both flags are cleared afterwards either way.
     */
    private void feedbackMsg(final int what, final int arg1, final int arg2) {
        if (null != mEventInThreadListener) {
            mEventInThreadListener.onFinished(this);
        } else if (null != mHandler) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.obj = this;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            mHandler.sendMessage(msg);
        }
        mTaskIsRunning = false;
        mAllowCache = false;
    }

    /**
     * Bound to the main looper, so onFinished(msg) runs on the UI thread whichever thread built
     * the handler.
     */
    protected static class InnerHandler extends Handler {
        private IEventListener innerListener;

        public InnerHandler(IEventListener listener){
            super(Looper.getMainLooper());
            innerListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (innerListener!=null){
                innerListener.onFinished(msg);
            }
        }
        /**
         * Messages already queued are delivered to whichever listener is set when they are
         * handled.
         */
        public void setInnerListener(IEventListener listener){
            innerListener = listener;
        }
    }

    /**
     * Any failure while building the entity yields 0.
     */
    private long getPostBodyLength() {
        long bodysize = 0;
        try {
            bodysize = new UrlEncodedFormEntity(mPostBodyes, encode).getContentLength();
        } catch (Exception e) {
        }
        return bodysize;
    }

    private String makeRequestUrl() {
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(mUrl);

        // Calling urlSubjoin is the point at which the subclass hook putUrlSubjoins runs.
        String subjoinStr = urlSubjoin();

        if (!TextUtils.isEmpty(subjoinStr)) {
            if (urlBuilder.toString().endsWith("?")) {
                urlBuilder.append(subjoinStr);
            } else {
                urlBuilder.append("?");
                urlBuilder.append(subjoinStr);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * 记录请求 URL及请求头
     */
    private String recordHeaderAndUrl(String info,HttpURLConnection connection,String loggerUrl,String chunk){
        // Called before connect(), because HttpURLConnection rejects getRequestProperties once
        // connected, which would land in the catch below.
        try {
            StringBuilder sb = new StringBuilder();
            Map<String, List<String>> allProperty = connection.getRequestProperties();
            if (allProperty != null && !allProperty.isEmpty()) {
                int i = 0, s = allProperty.size();
                for (Map.Entry<String, List<String>> entry : allProperty.entrySet()) {
                    final List<String> values = entry.getValue();
                    StringBuilder val = new StringBuilder();
                    int j = 0;
                    for (String v : values) {
                        val.append(v);
                        j++;
                        if (j != values.size()) {
                            val.append(",");
                        }
                    }
                    sb.append(entry.getKey()).append(" = ").append(val);
                    i++;
                    if (i != s) {
                        sb.append(" , ");
                    }
                }
            }
            // Text builds up across attempts, since run passes the previous info back in. Output
            // looks like "[Header] k = v1,v2 , k2 = v ### [GET] url".
            info += "[Header] " + sb + " ### ";
            if (TextUtils.equals(mMethod,HTTP_POST)){
                info += "[POST] " + URLDecoder.decode(loggerUrl) + " ### " + "[Chunk] " + chunk;
            }else{
                info += "[GET] " + URLDecoder.decode(loggerUrl);
            }
        } catch (Exception ex) {
            info += "URLDecoder.decode解码失败:";
            if (loggerUrl != null) {
                info += loggerUrl;
            }
        }
        return info;
    }

    @Override
    public void run() {

        // Body text of the last successful read; null or empty on the success path leads to -1001.
        String reponseContent = null;

        // Null by default, which turns off both reading and deleting the cache.
        String cacheFileName = makeCacheFileName();
        //是否使用缓存
        if (mAllowCache){
            //缓存可以取到
            if (!TextUtils.isEmpty(cacheFileName)) {
                String jsonStr = StringCacheHelper.getString(AppConfig.getInst().mAppContext,cacheFileName);
                if (!TextUtils.isEmpty(jsonStr)){
                    //赋值标志位
                    mFromCache = true;
                    try{
                        // Cleared before parsing, so on a JSONException the code falls through to
                        // the network request with caching already off.
                        mAllowCache = false;
                        parse(jsonStr);
                        mOpCode = CODE_OK;
                        feedbackMsg(TID_MSG, CODE_OK, 0);
                        return;
                    }catch (JSONException e){
                        mFromCache = false;
                    }
                }
            }
        }else{
            // Without the cache flag, any stored entry under this name is deleted, so a plain
            // execute() invalidates it.
            if(!TextUtils.isEmpty(cacheFileName)){
                StringCacheHelper.remove(AppConfig.getInst().mAppContext,cacheFileName);
            }
        }

        // Clears the cancel flag, so a cancel() issued before this point has no effect on the
        // request.
        reset();
        mOpCode = CODE_NORMAL;
        HttpURLConnection connection;
        // Post-decrement in the loop test: with 3, attempts run while the count is 3, 2 and 1.
        int reRequest = RETRY_TIME;
        InputStream inStream;
        Exception quicklyErr = null;
        byte[] data= null;

        String info = "";
        String requestUrl=null;
        String chunk = null;
        String loggerUrl = null;

        while (mOpCode != CODE_OK && reRequest-- > 0) {
            // buildUrl runs again on every attempt, so a subclass can rebuild mUrl each time.
            if (!mFixUrl){
                buildUrl();
            }
            requestUrl = makeRequestUrl();
            connection = NetUtils.getConncetion(AppConfig.getInst().mAppContext, requestUrl);
            // -2 and retry; if every attempt gets a null connection, -2 is the final code.
            if (null == connection) {
                mOpCode = CODE_NORMAL - 1;
                continue;
            }

            // Header order is base, risk, jec, cookie; setRequestProperty replaces, so the later
            // map wins on a shared key.
            for (Map.Entry<String, String> entry : mRequestPropertys.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            if(null != mRiskHeader && !mRiskHeader.isEmpty()) {
                for (Map.Entry<String, String> entry : mRiskHeader.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if(null != mJec && !mJec.isEmpty()) {
                for (Map.Entry<String, String> entry : mJec.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (null != mCookie && !mCookie.isEmpty()) {
                for (Map.Entry<String, String> entry : mCookie.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connection.setUseCaches(false); //自己管理缓存
            connection.setDoInput(true);
            // HttpURLConnection follows same-protocol redirects itself; the 301/302 branch below
            // deals with those it returns instead.
            connection.setInstanceFollowRedirects(true);

            if (socketTimeOut > 0) {
                connection.setConnectTimeout(socketTimeOut);
                connection.setReadTimeout(socketTimeOut);
            }

            if (mMethod.equals(HTTP_POST)) {
                connection.setDoOutput(true);
                try {
                    connection.setRequestMethod(mMethod);

                    // encodedBody runs the putBodys hook and form-encodes its pairs; null or empty
                    // content means no body is written.
                    String content = encodedBody();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            data = content.getBytes(recv_encode);
                        } catch (UnsupportedEncodingException e) {
                            data = content.getBytes();
                        }
                        // Example: "a=1&b=2" is 7 bytes, so Content-Length is "7".
                        connection.setRequestProperty("Content-Length", Integer.toString(data.length));
                    } else {
                        data = null;
                    }
                    // Kept only for the request log.
                    chunk = content;

                } catch (ProtocolException e) {
                    LogUtils.e(TAG, "ProtocolException;Unsupport protocol->", e);
                    mOpCode = -40;
                    break;
                }
            }else{
                data = null;
                chunk =null;
            }

            inStream = null;
            //记录请求头
            loggerUrl = requestUrl;
            try {
                // Last hook to adjust the connection before headers are logged and the connection
                // opens.
                onWillConnect(connection);
                info = recordHeaderAndUrl(info, connection, loggerUrl,chunk);
                info += " ### ";
                connection.connect();
                reponseContent = null;
                // The body is written after connect(), and only for POST with non-null data.
                if (mMethod.equals(HTTP_POST) && data != null) {
                    DataOutputStream dop = new DataOutputStream(connection.getOutputStream());
                    dop.write(data);
                    dop.flush();
                    dop.close();
                }

                // Cancel checks happen before and after reading the status and before the process
                // listener's onFinished.
                mInterruptObject.peekInterruptStatus();
                //状态码
                final int status = connection.getResponseCode();
                responseCode = status;
                info += "[ResponseCode] " + status;
                info += " ### ";
                mInterruptObject.peekInterruptStatus();

                // Any status from 200 to 206 counts as success.
                if (status >= 200 && status <= 206) {
                    inStream = connection.getInputStream();
                    if (null == inStream) {
                        mOpCode = -3;
                    } else {
                        // With a process listener, the stream is handed over and run returns at
                        // once: no parse, no feedbackMsg and no log. The finally block still
                        // closes the stream and disconnects.
                        IProcessResponseListener processResponseListener = this.mProcessResponseListener;
                        if (null != processResponseListener) {
                            processResponseListener.onProceesResponse(this, inStream);
                            try {
                                mInterruptObject.peekInterruptStatus();
                                mProcessResponseListener.onFinished(this);
                                mOpCode = CODE_OK;
                            } catch (InterruptedException e) {
                                // On cancel the listener's onFinished is skipped and only the code
                                // is recorded.
                                mOpCode = CODE_USER_CANCEL;
                            }
                            //本次请求结束了
                            mTaskIsRunning = false;
                            mAllowCache = false;
                            return;
                        } else {
                            // Without a process listener, the whole body is read as a string.
                            reponseContent = stream2String(inStream);
                            mOpCode = CODE_OK;
                        }
                    }
                    // Hook reached only after a 2xx response.
                    computerFlow();
                } else if (302 == status || 301 == status) {
                    // The next attempt uses Location only if buildUrl does not reset mUrl, since
                    // buildUrl runs first unless mFixUrl is set. The redirect uses up one attempt.
                    String location = connection.getHeaderField("Location");
                    if (!TextUtils.isEmpty(location)) {
                        mUrl = location;
                        makeRequestUrl();
                    }
                } else {
                    // The status becomes the code and the loop retries while attempts remain.
                    mOpCode = status;
                }
                // Reset on every attempt that finishes without an exception, so a status failure
                // reports a null exception to networkError2.
                quicklyErr = null;
            } catch (ConnectException e) {
                quicklyErr = e;
                LogUtils.e(TAG, "UnknownHostException->" + e.getMessage() + " # " + info);
                mOpCode = -10;
                break;
            } catch (UnknownHostException e) {
                quicklyErr = e;
                LogUtils.e(TAG, "UnknownHostException->" + e.getMessage() + " # " + info);
                mOpCode = -20;
                break;
            } catch (NullPointerException e) {
                quicklyErr = e;
                LogUtils.e(TAG, "NullPointerException->" + e.getMessage() + " # " + info);
                if (TextUtils.isEmpty(reponseContent)) {
                    mOpCode = -30;
                } else {
                    mOpCode = -31;
                }
                break;
            } catch (SocketException e) {
                quicklyErr = e;
                LogUtils.e(TAG, "SocketException->" + e.getMessage() + " # " + info);
                mOpCode = -50;
                break;
            } catch (SocketTimeoutException e) {
                quicklyErr = e;
                LogUtils.e(TAG, "SocketTimeoutException->" + e.getMessage() + " # " + info);
                mOpCode = -51;
                break;
            } catch (InterruptedException interruptedException) {
                quicklyErr = interruptedException;
                LogUtils.e(TAG, "InterruptedException->" + interruptedException.getMessage() + " # " + info);
                mOpCode = CODE_USER_CANCEL;
                break;
            } catch (Exception ex) {
                // Only generic exceptions, such as an IOException while reading the body, lead to
                // another attempt.
                quicklyErr = ex;
                LogUtils.e(TAG, "Exception->" + ex.getMessage() + " # " + info);
                mOpCode = -60;
                continue;
            } finally {
                // Runs on every exit from an attempt, including break, continue and the early
                // return.
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                    }
                }
                connection.disconnect();
            }
        }


        // Success with an empty body becomes -1001; a parse exception becomes -1000 and goes to
        // networkError only.
        if (mOpCode == CODE_OK) {
            if (!TextUtils.isEmpty(reponseContent)) {
                info += "[ResponseContent] " + reponseContent;
                info += " ### ";
                try {
                    parse(reponseContent);
                } catch (Exception ex) {
                    mOpCode = -1000;
                    networkError(mOpCode);
                }
            } else {
                mErrorInfo = "服务端返回异常，请稍候重试";
                Exception quicklyErr1 = new Exception("responseContent is empty");
                mOpCode = -1001;
                networkError2(mOpCode,quicklyErr1);
            }
        } else {
            // Failures go to both hooks; the second also receives the last caught exception.
            networkError(mOpCode);
            networkError2(mOpCode,quicklyErr);
        }

        // 取消过程中执行回调，不返回结果
        if (mInterruptObject.isInterrupted()) {
            //本次请求isFinished
            mTaskIsRunning = false;
            mAllowCache = false;
        } else {
            feedbackMsg(TID_MSG, mOpCode, 0);
        }
        LogUtils.printAll(TAG, info );
    }

    /**
     * Only sets the flag; a connect or read already blocking is not aborted, and the run stops at
     * its next check.
     */
    public void cancel() {
        mInterruptObject.interrupt();
    }

    public boolean isRunning() {
        return mTaskIsRunning;
    }

    /**
     * No-op hook that receives the final code and the last exception, which may be null.
     */
    protected void networkError2(int mResponseCode, Exception ex) {
    }

    /**
     * Default message for any failure; also called for -1000.
     */
    public void networkError(int mResponseCode){
        mErrorInfo = "网络请求发生异常，请确认网络正常";
    }

    public static class InterruptObject {

        public volatile boolean mInterrupted = false;

        public void interrupt() {
            mInterrupted = true;
        }

        /**
         * 是否已取消
         *
         * @return true - 取消
         */
        public boolean isInterrupted() {
            // Thread.interrupted() also clears the thread's interrupt status as a side effect.
            return mInterrupted || Thread.interrupted();
        }

        public void peekInterruptStatus() throws InterruptedException {
            if (isInterrupted()) {
                // The second Thread.interrupted() here usually reads false, because the call in
                // isInterrupted already cleared it.
                throw new InterruptedException("User was cancelled the thread. mInterrupted:"
                        + mInterrupted + ",threadInterrupted:" + Thread.interrupted());
            }
        }

        /**
         * Clears only the flag, not the thread's interrupt status.
         */
        public void reset() {
            mInterrupted = false;
        }

    }

    public void onWillConnect(HttpURLConnection conn) {

    }

    /**
     * Subclasses return a name to turn on caching; null or empty skips both the read and the
     * delete.
     */
    protected String makeCacheFileName() {
        return null;
    }

    /**
     * Milliseconds; applied only on the dispatcher's request() path.
     */
    protected int getTimeout() {
        return 15000;
    }

    /**
     * When the switch is on, the runner goes through execute() and socketTimeOut is not set here,
     * so it keeps its previous value, 0 by default.
     */
    public void execute() {
        responseCode = 0;
        mTaskIsRunning = true;
        mFromCache = false;
        if(FallbackSwitch.withJM6220("DDHttpThreadPool")){
            DDThreadFactory.obtainThreadDispatcher().execute(this);
        }else{
            socketTimeOut = getTimeout();
            DDThreadFactory.obtainThreadDispatcher().request(this);
        }
    }

    public void execute(boolean allowCache) {
        mAllowCache = allowCache;
        execute();
    }

    /**
     * Called by encodedBody after it clears the pairs; it is the place to add body pairs.
     */
    public void putBodys(){}

    /**
     * An empty key or null value is ignored, and a repeated key adds a second pair. Pairs added
     * outside putBodys are discarded by the clearBody in encodedBody.
     */
    public void putPostBody(String key, String value) {
        if (TextUtils.isEmpty(key) || null == value) {
            return;
        }

        if (null == mPostBodyes) {
            mPostBodyes = new ArrayList<BasicNameValuePair>();
        }
        mPostBodyes.add(new BasicNameValuePair(key,value));
    }

    public void putPostBody(String key, int value) {
        putPostBody(key, String.valueOf(value));
    }

    public void putPostBody(String key, long value) {
        putPostBody(key, String.valueOf(value));
    }

    /**
     * Removes the map and the constructor defaults; setRequestProperty creates a new map.
     */
    public void clearRequestProperty() {
        if (null != mRequestPropertys) {
            mRequestPropertys.clear();
        }
        mRequestPropertys = null;
    }

    /**
     * 清空POST表单体
     */
    public void clearBody() {
        if (null != mPostBodyes) {
            mPostBodyes.clear();
        }
    }

    /**
     * Example: pairs ("a","1") and ("b","x y") give "a=1&b=x+y". Returns null if encoding fails,
     * for example when no pair was ever added and the list is null.
     */
    public String encodedBody() {
        clearBody();
        putBodys();
        String body = null;
        try {
            body = stream2String((new UrlEncodedFormEntity(mPostBodyes, encode)).getContent());
        } catch (Exception e) {
        }
        return body;
    }

    public void clearUrlSubjion() {
        if (null != mUrlSubjoin) {
            mUrlSubjoin.clear();
        }

    }

    /**
     * Called by urlSubjoin after it clears the pairs; it is the place to add query pairs.
     */
    public void putUrlSubjoins(){}

    public void putUrlSubjoin(String key, String value) {
        if (TextUtils.isEmpty(key) || null == value) {
            return;
        }

        if (null == mUrlSubjoin) {
            // Created as a synchronized list, unlike the plain list used for body pairs.
            mUrlSubjoin = Collections.synchronizedList(new ArrayList<BasicNameValuePair>());
        }
        mUrlSubjoin.add(new BasicNameValuePair(key,value));
    }

    public void putUrlSubjoin(String key, double value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, boolean value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, int value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, long value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    /**
     * Clears, refills through putUrlSubjoins and encodes; returns null on failure, which
     * makeRequestUrl treats as no query.
     */
    public String urlSubjoin() {
        clearUrlSubjion();
        putUrlSubjoins();
        String url = null;
        try {
            url = stream2String((new UrlEncodedFormEntity(mUrlSubjoin, encode)).getContent());
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Counts bytes in the platform default charset; null counts as 0.
     */
    protected int sizeComputer(String string) {
        if(string!=null){
            return string.getBytes().length;
        }else {
            return 0;
        }
    }

    public void reset() {
        mErrorInfo = null;
        mInterruptObject.reset();
    }

    /**
     * A JSONException here on the cache path falls back to the network; any exception on the
     * network path gives -1000.
     */
    public void parse(String json) throws JSONException {
    }

    /**
     * Must set mUrl; called once per attempt unless mFixUrl is true.
     */
    protected abstract void buildUrl();

    /**
     * 内外通用结束消息接口
     */
    public static interface IEventListener {
        /**
         * Runs on the main thread; msg.obj is the runner and msg.arg1 the result code.
         */
        public void onFinished(Message msg);
    }

    /**
     * 内部回调接口
     */
    public static interface IEventInThreadListener {
        /**
         * Runs on the worker thread with the runner as argument, in place of the handler message.
         */
        void onFinished(Object visitor);
    }

    /**
     * Lets a caller consume the raw response stream instead of parse.
     */
    public static interface IProcessResponseListener {
        //进行叫流程的处理
        void onProceesResponse(HttpTaskRunner processingVisitor, InputStream inputStream);

        //对外的结束
        void onFinished(HttpTaskRunner visitor);
    }

    /**
     * 添加 SecureInfo Header
     */
    public void addRiskHeader(String key, String value) {
        // Map created on first use; a repeated key replaces the earlier value.
        if (null == mRiskHeader) {
            mRiskHeader = new HashMap<String, String>();
        }
        mRiskHeader.put(key, value);
    }

    /**
     * 设置 Http 请求头
     */
    public void setRequestProperty(String key, String value) {
        if (null == mRequestPropertys) {
            mRequestPropertys = new HashMap<String, String>();
        }
        mRequestPropertys.put(key, value);
    }

    /**
     * 设置Cookie
     */
    public void setCookie(String key, String value) {
        if (null == mCookie) {
            mCookie = new HashMap<String, String>();
        }
        mCookie.put(key, value);
    }

    /**
     * 设置 Jec 请求头
     */
    public void setJec(String key, String value) {
        if (null == mJec) {
            mJec = new HashMap<String, String>();
        }
        mJec.put(key, value);
    }

    /**
     * Requires an earlier addRiskHeader call, since the map is created lazily.
     */
    public void clearRiskHeader() { mRiskHeader.clear(); }

    /**
     * 设置 内部监听器
     */
    public void setOnEventListener(IEventListener listener) {
        // The constructor always creates mHandler, so this normally just swaps the handler's
        // listener.
        mListener = listener;
        if (mHandler!=null){
            mHandler.setInnerListener(mListener);
        }else{
            boolean isMainThread = (Looper.getMainLooper().getThread() == Thread.currentThread()) ;
            if (isMainThread) {
                mHandler = new InnerHandler(mListener);
            }
        }

    }

    public void setOnEventInThreadListener(IEventInThreadListener listener) {
        mEventInThreadListener = listener;
    }

    public void setProcessResponseCallback(IProcessResponseListener processResponseListener) {
        mProcessResponseListener = processResponseListener;
    }


    protected void computerFlow() {

    }

    public boolean isFromCache(){
        return mFromCache;
    }
    /**
     * Returns the field itself, so changes to it affect later requests.
     */
    public Map<String, String> getRiskHeader(){
        return mRiskHeader;
    }

    public Map<String, String> getCookie(){
        return mCookie;
    }

    public Map<String, String> getJec(){
        return mJec;
    }

    public Map<String, String> getRequestProperties(){
        return mRequestPropertys;
    }

    /**
     * Null-safe shortcut for cancel().
     */
    public static void clearRunner(HttpTaskRunner mRequest) {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }
    /**
     * Joins lines with "\n" and drops the final line ending. Example: "a\r\nb\n" becomes "a\nb". A
     * null stream throws a NullPointerException with a message.
     */
    private String stream2String(InputStream is)throws Exception {
        Objects.requireNonNull(is, "stream is null");

        BufferedReader reader = new BufferedReader(new InputStreamReader(is, recv_encode));
        StringBuffer sb = new StringBuffer();
        String line = reader.readLine();
        while (line != null) {
            sb.append(line);
            line = reader.readLine();
            if (line != null) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }


}
