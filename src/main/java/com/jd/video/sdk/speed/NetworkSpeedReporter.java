/*
 * Reports live-stream network speed to a remote monitoring endpoint on a timer. start() creates a
 * Handler on the calling thread, takes a traffic baseline and starts a thread that downloads a
 * JSON config. The config arrives on the Handler, which reads the test URL, on/off switch and
 * interval and, when enabled with a positive interval, starts the upload thread. That thread then
 * loops: it samples Tx or Rx speed from TrafficMonitor according to type, POSTs a form-encoded
 * report, notifies the callback and sleeps for the interval. stop() clears queued Handler messages
 * and lowers the upload thread's running flag; currentSpeed, wsStatus and upStatus are static, so
 * every instance shares them.
 */
package com.jd.video.sdk.speed;

import android.os.Handler;
import android.os.Message;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSpeedReporter {

    public static final String BASE_URL = "https://live.jd.com/";
    private static final String TAG = "b";
    /**
     * Last speed sample, in bytes per second, written by whichever instance's upload thread ran
     * most recently; getCurrentSpeed() returns it.
     */
    private static long currentSpeed;
    private final String paramUrl;
    private final String monitorUrl;
    /**
     * Bytes per second measured by SpeedTestThread; stays 0 until that thread succeeds and is set
     * back to 0 when it fails.
     */
    private long jdSpeed;
    private String param;
    private String liveId;
    private String appId;
    private String netType;
    private String lon;
    private String lat;
    /**
     * Bytes counted by SpeedTestThread's read loop, used as the numerator of jdSpeed.
     */
    private double bytesRead;
    /**
     * Created in start() on the caller's thread; worker threads post their results through it.
     */
    private Handler handler;
    /**
     * Set in start(); playTimes in each report is the whole seconds elapsed since this moment.
     */
    private long startTime;
    private final int initialMode;
    private final int defaultMode;
    private String testUrl;    // 测速文件URL
    private int androidOpen;    // Android 开关
    private int intervalSeconds;    // 时间间隔
    private String clientVer;    // 客户端版本
    private String fixRate;    // 指定码率
    private String curRate;    // 当前码率
    private String token;    // token
    private String version;
    private String factory;    // 生厂厂商
    /**
     * Static, so the constructors and setWsStatus() change the value every instance reports.
     */
    private static String wsStatus = "";    // wsstatus
    private static String upStatus = "";    // upstatus
    /**
     * Left null by the first three constructors and set only by the widest one or setStopCount().
     */
    private String stopCount;
    private int type;    // 类型：0-推流；1-拉流
    private final int initialType = 1;
    private final TrafficMonitor trafficMonitor;

    /**
     * Invoked on the upload thread, not on the Handler's thread, after each report whose response
     * was read.
     */
    private UploadCallback callback;

    /**
     * Created once per instance; a Thread can be started only once, and stopUploadThread() nulls
     * this reference.
     */
    private UploadThread uploadThread = new UploadThread();

    /**
     * Type 1 reporter with empty rates; leaves the shared wsStatus and upStatus as they are.
     */
    public NetworkSpeedReporter(String param, String liveId, String appId, String netType, String lon, String lat, String clientVer) {
        paramUrl = "https://live.jd.com/l/getParam";
        monitorUrl = "https://live.jd.com/l/monitorUp";
        jdSpeed = 0;
        bytesRead = 0;
        initialMode = 0;
        defaultMode = 1;
        androidOpen = 0;
        intervalSeconds = 0;
        fixRate = "";
        curRate = "";
        token = "";
        version = "";
        factory = "";
        type = initialType;
        trafficMonitor = new TrafficMonitor();
        this.param = param;
        this.liveId = liveId;
        this.appId = appId;
        this.netType = netType;
        this.lon = lon;
        this.lat = lat;
        this.clientVer = clientVer;
        fixRate = "";
        curRate = "";
        this.type = initialType;
    }

    /**
     * Type 0 reporter with the given rates; resets the shared wsStatus and upStatus to empty
     * strings.
     */
    public NetworkSpeedReporter(String param, String liveId, String appId, String netType, String lon, String lat, String clientVer, String fixRate, String curRate) {
        paramUrl = "https://live.jd.com/l/getParam";
        monitorUrl = "https://live.jd.com/l/monitorUp";
        jdSpeed = 0;
        bytesRead = 0;
        initialMode = 0;
        defaultMode = 1;
        androidOpen = 0;
        intervalSeconds = 0;
        fixRate = "";
        curRate = "";
        token = "";
        version = "";
        factory = "";
        type = initialType;
        trafficMonitor = new TrafficMonitor();
        this.param = param;
        this.liveId = liveId;
        this.appId = appId;
        this.netType = netType;
        this.lon = lon;
        this.lat = lat;
        this.clientVer = clientVer;
        this.fixRate = fixRate;
        this.curRate = curRate;
        token = "";
        version = "";
        factory = "";
        wsStatus = "";
        upStatus = "";
        type = 0;
    }

    /**
     * Type 1 reporter with token, version and factory; sets the shared wsStatus from the argument
     * and upStatus to "0".
     */
    public NetworkSpeedReporter(String param, String liveId, String appId, String netType, String lon, String lat, String clientVer, String token, String version, String factory, String wsStatus) {
        paramUrl = "https://live.jd.com/l/getParam";
        monitorUrl = "https://live.jd.com/l/monitorUp";
        jdSpeed = 0;
        bytesRead = 0;
        initialMode = 0;
        defaultMode = 1;
        androidOpen = 0;
        intervalSeconds = 0;
        fixRate = "";
        curRate = "";
        this.token = "";
        this.version = "";
        this.factory = "";
        type = initialType;
        trafficMonitor = new TrafficMonitor();
        this.param = param;
        this.liveId = liveId;
        this.appId = appId;
        this.netType = netType;
        this.lon = lon;
        this.lat = lat;
        this.clientVer = clientVer;
        fixRate = "";
        curRate = "";
        this.token = token;
        this.version = version;
        this.factory = factory;
        this.wsStatus = wsStatus;
        upStatus = "0";
        type = 1;
    }

    /**
     * Type 0 reporter taking every reported field, including both shared statuses and stopCount.
     */
    public NetworkSpeedReporter(String param, String liveId, String appId, String netType, String lon, String lat, String clientVer, String fixRate, String curRate, String token, String version, String factory, String wsStatus, String upStatus, String stopCount) {
        paramUrl = "https://live.jd.com/l/getParam";
        monitorUrl = "https://live.jd.com/l/monitorUp";
        jdSpeed = 0;
        bytesRead = 0;
        initialMode = 0;
        defaultMode = 1;
        androidOpen = 0;
        intervalSeconds = 0;
        this.fixRate = "";
        this.curRate = "";
        this.token = "";
        this.version = "";
        this.factory = "";
        type = initialType;
        trafficMonitor = new TrafficMonitor();
        this.param = param;
        this.liveId = liveId;
        this.appId = appId;
        this.netType = netType;
        this.lon = lon;
        this.lat = lat;
        this.clientVer = clientVer;
        this.fixRate = fixRate;
        this.curRate = curRate;
        this.token = token;
        this.version = version;
        this.factory = factory;
        this.wsStatus = wsStatus;
        this.upStatus = upStatus;
        this.stopCount = stopCount;
        type = 0;
    }

    /**
     * Handler() binds to the calling thread's Looper, so start() must run on a thread that has
     * one; without it construction throws and start() catches it, skipping the baseline and config
     * fetch.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // what 0 carries the config body sent by ParamFetchThread.
                        case 0:
                            try {
                                String configJson = (String) msg.obj;
                                parseConfig(configJson);
                                // Uploads start only when android_open is 1 and time is positive;
                                // with the defaults of 0 nothing runs. Example:
                                // {"android_open":1,"time":30} starts a report every 30 seconds.
                                if (1 == androidOpen) {
                                    if (intervalSeconds > 0) {
                                        uploadThread.running = true;
                                        // Starting the same Thread again throws
                                        // IllegalThreadStateException, which the catch prints, so
                                        // uploads begin at most once per instance.
                                        uploadThread.start();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // what 1 comes from SpeedTestThread and reuses the switch and interval
                        // already parsed from the config.
                        case 1:
                            if (1 == androidOpen) {
                                if (intervalSeconds > 0) {
                                    uploadThread.running = true;
                                    uploadThread.start();
                                }
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    super.handleMessage(msg);
                }
            }
        };
    }

    public static long getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * optString and optInt fall back to "" and 0 for missing or mistyped keys, so a partial config
     * leaves uploads off. An empty string changes nothing; a null one throws inside the Handler's
     * try and is printed.
     */
    private void parseConfig(String json) {
        if (!json.isEmpty()) {
            try {
                JSONObject object = new JSONObject(json);
                testUrl = object.optString("url");
                androidOpen = object.optInt("android_open");
                intervalSeconds = object.optInt("time");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The thread is not interrupted: it exits at the top of its loop once its current request and
     * sleep finish, so one more report can go out up to an interval later.
     */
    private synchronized void stopUploadThread() {
        if (uploadThread != null) {
            try {
                uploadThread.running = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Once null, a later what 0 or 1 message throws NullPointerException at the start
            // call, which the Handler catches.
            uploadThread = null;
        }
    }

    static String getTag() {
        return TAG;
    }

    static String getWsStatus() {
        return wsStatus;
    }

    static String getUpStatus() {
        return upStatus;
    }

    /**
     * UTF-8 form encoding, in which spaces become '+' and reserved characters become %XX escapes.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public void setCurRate(long curRate) {
        this.curRate = String.valueOf(curRate);
    }

    /**
     * Writes the static field, so every instance reports the new value from its next upload on.
     */
    public void setUpStatus(String upStatus) {
        this.upStatus = upStatus;
    }

    /**
     * Also static: one call changes the wsstatus sent by every instance.
     */
    public void setWsStatus(String wsStatus) {
        this.wsStatus = wsStatus;
    }

    public void setStopCount(int count) {
        this.stopCount = count + "";
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Fetches the config with a plain GET and hands the body to the Handler as what 0, with lines
     * joined without separators. A non-200 status or any exception sends nothing, so uploads never
     * start.
     */
    class ParamFetchThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(paramUrl);
                conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
                conn.connect();
                if (conn.getResponseCode() == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    if (handler != null) {
                        Message m = handler.obtainMessage();
                        m.what = 0;
                        m.obj = sb.toString();
                        handler.sendMessage(m);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Downloads from testUrl for about five seconds, turns the bytes received into bytes per
     * second and posts the result as what 1.
     */
    class SpeedTestThread extends Thread {
        @Override
        public void run() {
            try {
                URL url = new URL(testUrl);
                InputStream inputStream = ShooterUrlConnectionInstrumentation.openConnection(url.openConnection()).getInputStream();
                long startTime = System.currentTimeMillis();
                byte[] buffer = new byte[1024];
                int len;
                // This first chunk is read before the loop and not added to bytesRead, while its
                // time still falls inside duration.
                inputStream.read(buffer);
                while ((len = inputStream.read(buffer)) != -1) {
                    bytesRead += len;
                    long currentTime = System.currentTimeMillis();
                    // The five-second cap is checked only after a read returns, so a stalled read
                    // can run past 5000 ms.
                    if (currentTime - startTime >= 5000) {
                        break;
                    }
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 0) {
                    // The cast applies to the product, then long division truncates: 2,500,000
                    // bytes over 5000 ms gives 2,500,000,000 / 5000 = 500,000 bytes per second.
                    jdSpeed = (long) (bytesRead * 1000) / duration;
                } else {
                    jdSpeed = 0;
                }
                if (handler != null) {
                    Message m = handler.obtainMessage();
                    m.what = 1;
                    m.obj = String.valueOf(jdSpeed);
                    handler.sendMessage(m);
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a null testUrl, leaves jdSpeed at 0 and posts no message.
                jdSpeed = 0;
            }
        }
    }

    /**
     * Reports in a loop until running is false; each pass POSTs once and then sleeps, whether or
     * not the POST succeeded.
     */
    class UploadThread extends Thread {
        /**
         * volatile so the false written by stopUploadThread() on another thread is seen by the
         * loop.
         */
        public volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                HttpURLConnection conn = null;
                OutputStream os = null;
                try {
                    URL url = new URL(monitorUrl);
                    conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
                    getTag();
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    // Only connecting is bounded; no read timeout is set, so a server that stalls
                    // mid-response holds this pass.
                    conn.setConnectTimeout(5000); // 5秒
                    os = conn.getOutputStream();
                    String curTime = System.currentTimeMillis() + "";
                    // Format.format accepts a Number as epoch milliseconds; the 14-digit stamp
                    // uses the device's default time zone.
                    String outTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Long.valueOf(curTime));
                    // Whole seconds since start(): 95,400 ms elapsed gives 95.
                    long playTime = (System.currentTimeMillis() - startTime) / 1000;
                    // Each call moves TrafficMonitor's window, so the sample covers the time since
                    // the previous report, or since start() for the first one.
                    if (type == 0) {
                        currentSpeed = trafficMonitor.getTxSpeed();
                    } else {
                        currentSpeed = trafficMonitor.getRxSpeed();
                    }
                    // Values are URL-encoded before concatenation. Null fields are sent as the
                    // text "null".
                    String param2 = "appid=" + encode(appId) +
                            "&end=1&param=" + encode(param) +
                            "&liveId=" + encode(liveId) +
                            "&type=" + type +
                            "&source=1&speed=" + currentSpeed +
                            "&jdspeed=" + jdSpeed +
                            "&upTime=" + outTime +
                            "&netType=" + encode(netType) +
                            "&lon=" + encode(lon) +
                            "&lat=" + encode(lat) +
                            "&playTimes=" + playTime +
                            "&fixRate=" + encode(fixRate) +
                            "&curRate=" + encode(curRate) +
                            "&clientVer=" + encode(clientVer) +
                            "&token=" + encode(token) +
                            "&version=Android" + encode(version) +
                            "&factory=" + encode(factory) +
                            "&wsstatus=" + encode(getWsStatus()) +
                            "&upstatus=" + encode(getUpStatus()) +
                            "&stopCount=" + encode(stopCount);
                    // getBytes() uses the default charset; every value is already encoded to
                    // ASCII, so the bytes match the text.
                    os.write(param2.getBytes());
                    os.flush();
                    // For a status of 400 or above HttpURLConnection throws here, so the callback
                    // is skipped and the catch prints the error.
                    InputStream is = conn.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                    String line;
                    // The response is read to the end and discarded.
                    while ((line = br.readLine()) != null) {
                    }
                    br.close();
                    if (callback != null) {
                        callback.onUploaded();
                    }
                    // The output stream and connection are released in the finally block.
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                try {
                    // Sleeps after failures too, so retries keep the same interval; an interrupt
                    // is swallowed and only running ends the loop.
                    Thread.sleep(intervalSeconds * 1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * The Handler must exist before ParamFetchThread posts to it, and the baseline is taken here
     * so the first upload's speed sample starts at this call.
     */
    public void start() {
        try {
            initHandler();
            trafficMonitor.captureBaseline();
            new ParamFetchThread().start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call only after start(): with a null handler the first line throws, stopUploadThread() is
     * skipped and the exception is only printed. Removing what 0 and 1 drops any start request
     * still queued.
     */
    public void stop() {
        try {
            handler.removeMessages(0);
            handler.removeMessages(1);
            stopUploadThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
