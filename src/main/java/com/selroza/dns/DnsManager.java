/*
 * Resolves host names to IP addresses through an HTTP-based DNS service, backed by a native cache
 * reached through cryptoUtils, and is shared process-wide as a lazily built singleton. The
 * constructor sets up the cache, seeds it with default server addresses when no cache file exists,
 * and starts a background refresh of the server list. Lookups check the cache first. On a miss
 * they record the host in GetingDomainsList under MapLock, so a host already being fetched is not
 * fetched again, and then start a FetchThread through fetchDNS. On failure or a stale server list,
 * updateServerIPsInbackground steps through server indexes and retries. Characters of the stored
 * "func_list" preference decide whether lookups run and whether hit data is uploaded.
 */
package com.selroza.dns;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selroza.datacollector.UploadDNSDataManager;
import com.selroza.degrade.SDKRequestDegradeManager;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DnsManager {

    /**
     * Bounds the server-index retry walk in updateServerIPsInbackground and sizes the default
     * list. Retries continue while serverIPindex is below this value, so indexes 0 through 5 are
     * each asked once before giving up.
     */
    private static final int SERVER_IP_COUNT = 5;

    /**
     * Fallback server addresses. getDefaultServerIp places the first three of these, followed by
     * DNS_SERVER_DOMAIN_1, into the seed list.
     */
    private static final String DEFAULT_DNS_SERVER_1 = "203.0.113.10";
    private static final String DEFAULT_DNS_SERVER_2 = "203.0.113.11";
    private static final String DEFAULT_DNS_SERVER_3 = "203.0.113.12";
    private static final String DEFAULT_DNS_SERVER_4 = "203.0.113.13";

    private static final String DNS_SERVER_DOMAIN_1 = "httpdns.pay.example";
    private static final String DNS_SERVER_DOMAIN_2 = "resolver2.example";

    /**
     * Used only for requests for the server list. The placeholders are filled with the server to
     * contact, the host to resolve, the client address and the library version.
     */
    private String urlFormat = "http://%s/dns?host=%s&cip=%s&version=%s";
    /**
     * fetchDNS compares its url argument against this value to switch into server-list mode. The
     * constructor also saves the seed list under this key.
     */
    private static String DNS_SERVER = DNS_SERVER_DOMAIN_1;//httpdns服务器域名

    private final Context mContext;
    /**
     * Static but assigned in the constructor. Because the constructor runs once per process, every
     * caller shares one instance.
     */
    private static CryptoUtils cryptoUtils;
    private HttpDNSUtils mUtil;
    private static final String TAG = "DnsManager";
    private static final String TAGTEST = "HTTPDNS_TEST";

    private static final Object lock = new Object();
    /**
     * Volatile so that the double-checked locking in newInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile DnsManager instance = null;

    /**
     * Hosts with a network fetch in progress. Every read and write is done while holding MapLock's
     * write lock; entries are added in getIPbyHost and removed in the fetch callbacks.
     */
    private List<String> GetingDomainsList;//存放正在从httpdns服务器获取数据的domain名字
    ReentrantReadWriteLock MapLock;
    HttpDNSCache httpDNSCache;
    private String mDeviceId;
    UploadDNSDataManager uploadMgr = null;
    SDKRequestDegradeManager sdkRequestDegradeManager = null;

    /**
     * Callers of fetchDNS compare httpstate against "http_success" and "http_exception" to decide
     * between delivering the IP and refreshing the server list.
     */
    public interface DnsHandler {
        void onReceive(String dnsUrl, String remoteIP, String httpstate);
    }

    public interface HttpDnsHandler {
        void onReceive(String dnsUrl, String remoteIP);
    }

    /**
     * The order matters: the native cache must be initialised and seeded before the background
     * refresh below, because that refresh reads server addresses from cryptoUtils.
     */
    private DnsManager(Context context, String deviceID) {
        // Keeps the application context so the long-lived singleton holds no Activity.
        // requestPermissions still receives the caller's original context, since it needs an
        // Activity to ask for permissions.
        this.mContext = context.getApplicationContext();
        this.cryptoUtils = CryptoUtils.newInstance(mContext);
        this.mDeviceId = deviceID;
        this.mUtil = new HttpDNSUtils(mContext);
        this.GetingDomainsList = new ArrayList<String>();
        MapLock = new ReentrantReadWriteLock();
        this.httpDNSCache = new HttpDNSCache(mContext);

        initCacheWithDefaultServerIps();

        uploadMgr = new UploadDNSDataManager(mContext);

        // Builds and queries the degrade manager only while its static flag reports that the
        // function list has not yet been updated. The manager is passed the stored or default
        // func_list.
        if (!SDKRequestDegradeManager.mUpdatedFunclist) {
            String funcList = CommonTools.getStringSharePreference(context, "func_list", "11111010");
            sdkRequestDegradeManager = new SDKRequestDegradeManager(context, deviceID, funcList);
            sdkRequestDegradeManager.requestSDKDegradeResult();
        }

        ///初始化时候从httpdns服务器刷新IP库
        updateServerIPsInbackground(false, null, 0, new DnsHandler() {
                    @Override
                    public void onReceive(String url, String ip, String state) {

                    }
                }
        );

        // Runs last. This call only starts the request and never waits for the user's answer.
        requestPermissions(context);

    }

    /**
     * Acts only on API 23 and above. Only the coarse-location permission is checked, but both
     * location permissions are requested, and only when the context is an Activity; any other
     * context does nothing here.
     */
    private void requestPermissions(Context context) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permissions = {
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",

            };
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, 321);//定位
                }
            }
        }
    }

    /**
     * Only the first call's context and deviceID are used. Later calls return the existing
     * instance and ignore their arguments.
     */
    public static DnsManager newInstance(Context context, String deviceID) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DnsManager(context, deviceID);
                }
            }
        }
        return instance;
    }

    /*
    后台获取URL对应的IP地址
     */
    public void cacheDomains(List<String> urls) {

        // The preference is read again on every call so that changes take effect without
        // restarting. A stored value shorter than two characters makes the substring below throw.
        String funcList = CommonTools.getStringSharePreference(mContext, "func_list", "11111010");

        String isUsingHttpDNS_str = funcList.substring(1, 2);
        // A '0' in the second position turns HTTPDNS off, and the method returns without fetching.
        if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0")) {
            return;
        }
        if (urls == null || urls.size() <= 0) {
            JDJRLog.i(TAG, "cacheDomains: err,list is empty");
            return;
        } else {
            for (String url : urls) {
                // Each host is lowercased and fetched with a hit count of zero. The handler is
                // empty, so this only starts fetches and reports nothing back; it also skips the
                // GetingDomainsList check.
                fetchDNS(url.toLowerCase(), 0, new DnsHandler() {
                    @Override
                    public void onReceive(String url, String ip, String httpstate) {

                    }
                });
            }
        }

    }

    //collet dns data
    public boolean isCollectDnsData() {
        // Position 0 set to '0' means collect only on Wi-Fi, and position 3 set to '1' enables
        // collection. Any other character leaves the defaults in place: not Wi-Fi-only and not
        // collecting.
        String funcList = CommonTools.getStringSharePreference(mContext, "func_list", "11111010");

        String isWifiOnly_str = funcList.substring(0, 1);
        String isCollect_Str = funcList.substring(3, 4);

        boolean isWifiOnly = false;
        if (isWifiOnly_str.equals("0")) {
            isWifiOnly = true;
        } else if (isWifiOnly_str.equals("1")) {
            isWifiOnly = false;
        }
        boolean isCollectDns = false;
        if (isCollect_Str.equals("1")) {
            isCollectDns = true;
        } else if (isCollect_Str.equals("0")) {
            isCollectDns = false;
        }
        JDJRLog.i(TAG, "isCollectDnsData() --> funcList = " + funcList);
        if (isCollectDns == false)
            return false;

        if (isWifiOnly) {
            // Wi-Fi counts as usable only when the radio is enabled and the supplicant has
            // finished associating (COMPLETED). Merely switching Wi-Fi on is not enough.
            WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager != null && mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED
                    && mWifiManager.getConnectionInfo() != null
                    && mWifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED) {
                return true;
            } else
                return false;
        } else
            return true;
    }

    /**
     * HttpDnsHandler:
     * 线程异步获取HTTPDNS ip
     *
     * @param: urlfinal:待解析的HOST域名
     * @param: timeout:超时时间，超时后直接回调IP为空
     * @param: mDnsHandlerFinal:回调函数
     */
    public void getIPbyHost(String urlfinal, long timeout, final HttpDnsHandler mDnsHandlerFinal) {

        String funcList = CommonTools.getStringSharePreference(mContext, "func_list", "11111010");

        String isUsingHttpDNS_str = funcList.substring(1, 2);
        // When HTTPDNS is off, this returns without ever calling mDnsHandlerFinal.
        if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0")) {
            return;
        }

        // Delivery protocol: the first path to win claimLatch takes the count from 2 to 1 and then
        // counts down to 0 after calling the handler. Every later path sees a count other than 2
        // and skips delivery, so the caller gets at most one callback.
        final CountDownLatch latch = new CountDownLatch(2);//处理超时和成功 两次回调
        JDJRLog.i(TAG, "getIPbyHost with HttpDnsHandler: url=" + urlfinal);
        String resultIP = null;
        try {
            // A null urlfinal throws here. The catch block at the end then delivers null.
            final String urltemp = urlfinal.toLowerCase();
            String urlPort = mUtil.getURLPort(urltemp);
            String urlProtocal = mUtil.getURLProtocal(urltemp);

            ///Timer:超时回调控制，允许指定的超时时间后返回结果
            final Timer timer = new Timer();
            // Fires after timeout milliseconds. If no other path has claimed the latch, it
            // delivers a null IP and records a miss (0) for the host.
            TimerTask task = new TimerTask() {
                public void run() {
                    JDJRLog.i(TAG, "getIPbyHost timeout:resultIP=" + resultIP);
                    if (claimLatch(latch))//如果还未回调成功 则回调IP为空
                    {
                        // If HTTPDNS has since been turned off, this returns after claiming but
                        // before counting down. The latch stays at 1, so no later path delivers
                        // either.
                        String isUsingHttpDNS_str = funcList.substring(1, 2);
                        if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0")) {
                            return;
                        }
                        mDnsHandlerFinal.onReceive(urlfinal, null);

                        cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 0);
                        latch.countDown();
                    }
                    timer.cancel();
                }
            };

            // The delay is in milliseconds. A negative timeout makes Timer.schedule throw, which
            // the catch turns into a null delivery.
            timer.schedule(task, timeout);
            /*
             * 如果domain对应的ip缓存在httpdns的provider中，则直接返回；如果未缓存，则provider的ip字段为空，dnsCallback从httpdns
			 * server获取值
			 */
            byte[] result = null;
            boolean isServerIPneedUpdate = false;
            // Coordinates are cut to whole degrees; for example, a latitude of 39.9 is passed as
            // 39. When no location is known, 0, 0 is passed.
            Location location = mUtil.getLocation();
            if (location != null) {
                result = cryptoUtils.getCachedIPByHost(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), mUtil.getLocalAddress(), (int) location.getLatitude(),
                        (int) location.getLongitude());
            } else {
                result = cryptoUtils.getCachedIPByHost(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), mUtil.getLocalAddress(), 0, 0);
            }
            int nCachedhitCnt = 0;
            // The first five bytes of the cache reply are a status code and the rest is the
            // payload. A reply shorter than five bytes throws and falls through to the catch.
            String errorCode = new String(result, 0, 5);
            JDJRLog.i(TAG, "getIPbyHost errorCode=" + errorCode);
            // On a cache hit, the whole payload is delivered as is, without the '&' splitting done
            // by the synchronous variant, and a hit (1) is recorded.
            if (errorCode.equals("00000")) {
                String ip = new String(result, 5, (result.length - 5));

                if (claimLatch(latch)) {
                    mDnsHandlerFinal.onReceive(urlfinal, ip);
                    //增加点击率
                    cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 1);
                    latch.countDown();
                }
                timer.cancel();
                return;

            } else if (errorCode.equals("25007") || errorCode.equals("25006")) {

                // Both codes carry a decimal hit count as the payload, and only 25007 also marks
                // the server list for refresh. For example, "25006" followed by "3" gives
                // nCachedhitCnt 3 and no refresh. Any other code leaves the count at 0.
                isServerIPneedUpdate = errorCode.equals("25007") ? true : false;
                String nCachedhitCnt_str = new String(result, 5, (result.length - 5));
                nCachedhitCnt = Integer.parseInt(nCachedhitCnt_str);
            }

            JDJRLog.i(TAG, "getIPbyHost update");
            ///判断是否正在获取当前URL ，如正在获取，直接返回空
            MapLock.writeLock().lock();
            // The host is compared by equals against the in-progress list while the write lock is
            // held, so the check and the add below happen as one step.
            int i = 0;
            for (i = 0; i < GetingDomainsList.size(); ++i) {
                if (GetingDomainsList.get(i).equals(urltemp)) {
                    {
                        JDJRLog.i(TAG, "getIPbyHost other thread is getting URL Now just return url=" + urltemp);
                        // The lock is released before calling back so that the caller's handler
                        // never runs while holding MapLock.
                        MapLock.writeLock().unlock();
                        if (claimLatch(latch))//如果还未回调成功 则回调IP为空
                        {
                            isUsingHttpDNS_str = funcList.substring(1, 2);
                            if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0"))
                                return;
                            mDnsHandlerFinal.onReceive(urltemp, null);
                            cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 0);
                            latch.countDown();
                        }
                        timer.cancel();
                        return;
                    }
                }
            }

            JDJRLog.i(TAG, "getIPbyHost add=" + urltemp);
            final boolean finalIsServerIPneedUpdate = isServerIPneedUpdate;
            final int finalCachedHitCnt = nCachedhitCnt;
            // Adding the host and unlocking before fetchDNS makes concurrent lookups for the same
            // host take the early return above.
            GetingDomainsList.add(urltemp);
            MapLock.writeLock().unlock();

            fetchDNS(urltemp, finalCachedHitCnt, new DnsHandler() {
                // Used only after a server-list refresh. It delivers whatever IP the refresh
                // produced, possibly null, with a hit recorded, and only if the latch is still
                // unclaimed.
                DnsHandler handler = new DnsHandler() {
                    @Override
                    public void onReceive(String url, String ip, String httpstate) {
                        JDJRLog.i(TAG, "getIPbyHost callback1:ip=" + ip);
                        if (claimLatch(latch)) {
                            String isUsingHttpDNS_str = funcList.substring(1, 2);
                            if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0"))
                                return;
                            cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 1);
                            mDnsHandlerFinal.onReceive(url, ip);
                            latch.countDown();
                        }
                    }
                };

                @Override
                public void onReceive(String url, String ip, String httpstate) {
                    // The fetch has finished, so this host's entry is cleared from the in-progress
                    // list under the same lock before any decision is made.
                    MapLock.writeLock().lock();
                    int i = 0;
                    for (i = 0; i < GetingDomainsList.size(); ++i) {
                        if (GetingDomainsList.get(i) == url) {
                            JDJRLog.i(TAG, "getIPbyHost remove URL =" + url);
                            GetingDomainsList.remove(i);
                        }
                    }

                    MapLock.writeLock().unlock();

                    // Success cancels the timer and delivers the IP. There is no return, so when
                    // finalIsServerIPneedUpdate is set the refresh branch below still runs, but
                    // its claim fails and it delivers nothing further.
                    if (ip != null && ip.length() != 0 && httpstate != null && httpstate.equals("http_success")) {
                        timer.cancel();
                        if (claimLatch(latch)) {
                            String isUsingHttpDNS_str = funcList.substring(1, 2);
                            if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0"))
                                return;
                            JDJRLog.i(TAG, "getIPbyHost callback2:ip=" + ip);
                            mDnsHandlerFinal.onReceive(url, ip);
                            //增加点击率
                            cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 1);
                            latch.countDown();
                        }
                    }
                    // Runs on a transport exception with no IP, or when the cache reported a stale
                    // server list. This holds even if the fetch just succeeded.
                    if ((ip == null && httpstate != null && httpstate.equals("http_exception")) || finalIsServerIPneedUpdate) {
                        timer.cancel();
                        if (claimLatch(latch)) {
                            String isUsingHttpDNS_str = funcList.substring(1, 2);
                            if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0"))
                                return;
                            JDJRLog.i(TAG, "getIPbyHost callback3:urlfinal=" + urlfinal);
                            mDnsHandlerFinal.onReceive(url, null);
                            cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 0);
                            latch.countDown();
                        }

                        JDJRLog.i(TAG, "ip=%s" + ip + "finalIsServerIPneedUpdate=%d" + finalIsServerIPneedUpdate);
                        ///域名解析失败 更新IP库
                        if (ip == null && httpstate.equals("http_exception")) {
                            JDJRLog.i(TAGTEST, "getIPbyHost ip == null with HTTP_EXCEPTION");
                            updateServerIPsInbackground(true, url, finalCachedHitCnt, handler);
                        } else { ///当前IP库版本低需要更新IP库
                            JDJRLog.i(TAGTEST, "getIPbyHost ip success but serverip need update: url = " + urlfinal + ", IP =  " + ip);
                            updateServerIPsInbackground(false, null, finalCachedHitCnt, handler);
                        }
                        return;
                    }
                    // Catches every other outcome, such as an empty IP or an unrecognised state.
                    // If still unclaimed, it delivers null and records a miss.
                    timer.cancel();
                    if (claimLatch(latch)) {
                        String isUsingHttpDNS_str = funcList.substring(1, 2);
                        if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0"))
                            return;
                        JDJRLog.i(TAG, "getIPbyHost callback4:urlfinal=" + urlfinal);
                        mDnsHandlerFinal.onReceive(url, null);
                        cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(urltemp, urlProtocal, urlPort), 0);
                        latch.countDown();
                    }
                }

            });
        } catch (Exception e) {
            // Any exception thrown before the fetch, such as a null host, a short cache reply or a
            // count that does not parse, delivers null if unclaimed. No hit or miss is recorded
            // here.
            e.printStackTrace();
            if (claimLatch(latch)) {
                JDJRLog.i(TAG, "getIPbyHost callback5:urlfinal=" + urlfinal);
                mDnsHandlerFinal.onReceive(urlfinal, null);
                latch.countDown();
            }
        }

        JDJRLog.i(TAG, "getIPbyHost return:resultIP=" + resultIP);
        return;
    }


    /**
     * Synchronising on the latch makes the check for a count of 2 and the decrement to 1 a single
     * step, so exactly one caller sees true.
     */
    private static boolean claimLatch(CountDownLatch latch) {
        synchronized (latch) {
            if (latch.getCount() != 2) {
                return false;
            }
            latch.countDown();
            return true;
        }
    }

    /**
     * The synchronous variant returns a cached IP or null and never waits on the network. On a
     * miss it starts a background fetch and returns null at once, so a later call can find the
     * result in the cache.
     */
    public String getIPbyHost(String urlfinal) {
        String url = null;
        String ip = null;
        String result = null;

        String funcList = CommonTools.getStringSharePreference(mContext, "func_list", "11111010");

        String isUsingHttpDNS_str = funcList.substring(1, 2);
        if (isUsingHttpDNS_str != null && isUsingHttpDNS_str.equals("0")) {
            // HTTPDNS is off, so the method returns null here without touching the cache.
            return ip;
        }

        JDJRLog.i(TAGTEST, "getIPbyHost : url=" + urlfinal);
        try {
            url = urlfinal == null ? null : urlfinal.toLowerCase();
            String urlPort = mUtil.getURLPort(url);
            String urlProtocal = mUtil.getURLProtocal(url);
            byte[] resultbyte;

            Location location = mUtil.getLocation();
            if (location != null) {
                resultbyte = cryptoUtils.getCachedIPByHost(mUtil.getCacheURLAddress(url, urlProtocal, urlPort), mUtil.getLocalAddress(), (int) location.getLatitude(),
                        (int) location.getLongitude());
            } else {
                resultbyte = cryptoUtils.getCachedIPByHost(mUtil.getCacheURLAddress(url, urlProtocal, urlPort), mUtil.getLocalAddress(), 0, 0);
            }

            JDJRLog.i(TAGTEST, "getCachedIPByHost return: " + new String(resultbyte));
            String errorCode = new String(resultbyte, 0, 5);
            JDJRLog.i(TAGTEST, "getCachedIPByHost return errorCode: " + errorCode);

            boolean isServerIPneedUpdate = false;
            int nCachedhitCnt = 0;
            if (errorCode.equals("00000")) {

                // The payload holds '%'-separated fields, which getCachedContent parses for the
                // upload record.
                result = new String(resultbyte, 5, (resultbyte.length - 5));
                JDJRLog.i(TAGTEST, "getIPbyHost from cache success : " + result);

                // Hit data is uploaded only when isCollectDnsData allows it, which can depend on
                // the Wi-Fi state.
                if (isCollectDnsData()) {
                    DnsCachedContent mContent = getCachedContent(urlfinal, result);
                    uploadMgr.uploadDNSDataSetContent(mContent, mDeviceId, funcList);
                    uploadMgr.uploadData();
                }

                // 成功命中
                cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(url, urlProtocal, urlPort), 1);

                // Returns the first '&'-separated token of the payload. split never returns null,
                // so an empty payload returns an empty string rather than null.
                String ipAddresses[] = result.split("&");
                if (ipAddresses == null || ipAddresses.length == 0) {
                    return ip;
                }

                ip = ipAddresses[0];
                return ip;
            } else {  ///从缓存获取失败  需要获取缓存中URL对应的cachehit

                JDJRLog.i(TAGTEST, "getIPbyHost from cache result=" + new String(resultbyte));
                JDJRLog.i(TAGTEST, "getIPbyHost need to get from httpdns server: url =" + urlfinal);

                // The miss is recorded before the status is examined, whatever the reason for the
                // miss.
                cryptoUtils.cachehitUpdate(mUtil.getCacheURLAddress(url, urlProtocal, urlPort), 0);
                JDJRLog.i(TAGTEST, "cachehitupdate finished");

                if (errorCode.equals("25007") || errorCode.equals("25006")) {

                    isServerIPneedUpdate = errorCode.equals("25007") ? true : false;
                    String nCachedhitCnt_str = new String(resultbyte, 5, (resultbyte.length - 5));
                    nCachedhitCnt = Integer.parseInt(nCachedhitCnt_str);
                }
                ///判断是否正在尝试联网获取当前URL的IP
                MapLock.writeLock().lock();
                int i = 0;
                for (i = 0; i < GetingDomainsList.size(); ++i) {
                    // Another lookup is already fetching this host, so this call returns null
                    // without starting a second fetch.
                    if (GetingDomainsList.get(i).equals(url)) {
                        {
                            JDJRLog.i(TAGTEST, "getIPbyHost other thread is getting URL Now just return url=" + url);
                            MapLock.writeLock().unlock();
                            return ip;
                        }
                    }
                }
                JDJRLog.i(TAGTEST, "getIPbyHost add this to URL updating list" + url);
                final boolean finalIsServerIPneedUpdate = isServerIPneedUpdate;
                final int finalNCachedhitCnt = nCachedhitCnt;
                GetingDomainsList.add(url);
                MapLock.writeLock().unlock();

                fetchDNS(url, nCachedhitCnt, new DnsHandler() {
                    // A no-op handler: the synchronous caller has already returned, so the refresh
                    // only updates the server list and cache for later calls.
                    DnsHandler handler = new DnsHandler() {
                        @Override
                        public void onReceive(String url, String ip, String httpstate) {

                        }
                    };

                    @Override
                    public void onReceive(String url, String ip, String httpstate) {
                        MapLock.writeLock().lock();
                        int i = 0;
                        for (i = 0; i < GetingDomainsList.size(); ++i) {
                            if (GetingDomainsList.get(i) == url) {
                                JDJRLog.i(TAGTEST, "getIPbyHost remove URL from updating list =" + url);
                                GetingDomainsList.remove(i);
                            }
                        }

                        MapLock.writeLock().unlock();

                        // A successful fetch needs nothing further here. Only the exception and
                        // stale-list cases start a server-list refresh.
                        if ((ip == null && httpstate != null && httpstate.equals("http_exception")) || finalIsServerIPneedUpdate) {

                            ///域名解析失败 更新IP库
                            if (ip == null && httpstate.equals("http_exception")) {
                                JDJRLog.i(TAGTEST, "getIPbyHost ip == null with HTTP_EXCEPTION");
                                updateServerIPsInbackground(true, urlfinal, finalNCachedhitCnt, handler);
                            } else { ///当前IP库版本低需要更新IP库
                                JDJRLog.i(TAGTEST, "getIPbyHost ip success but serverip need update: url = " + urlfinal + ", IP =  " + ip);
                                updateServerIPsInbackground(false, null, finalNCachedhitCnt, handler);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JDJRLog.i(TAGTEST, "getIPbyHost return: " + ip);
        return ip;
    }

    /**
     * The native cache is initialised with the file path first. The seed list is saved only when
     * no file exists at that path, so an existing cache is not overwritten.
     */
    private void initCacheWithDefaultServerIps() {
        cryptoUtils.initHttpDNS(getCacheFilePath());
        if (!isServerIPFileExist()) {
            httpDNSCache.saveIPPacks(DNS_SERVER, getDefaultServerIp(), null, "0", null);
        }
    }

    private String getCacheFilePath() {

        JDJRLog.i(TAGTEST, "getCacheFilePath: ");
        return new File(mContext.getCacheDir(), "jdjr_dns").getAbsolutePath();
    }

    private List<String> getDefaultServerIp() {
        //默认的httpdns服务器地址

        JDJRLog.i(TAG, "getDefaultServerIp: ");
        // Four entries in total: three fixed addresses and then the service domain.
        // getDNSServerHost falls back to entry 0.
        List<String> defaultServerIps = Collections.synchronizedList(new ArrayList<String>(SERVER_IP_COUNT));
        defaultServerIps.add(DEFAULT_DNS_SERVER_1);
        defaultServerIps.add(DEFAULT_DNS_SERVER_2);
        defaultServerIps.add(DEFAULT_DNS_SERVER_3);
        defaultServerIps.add(DNS_SERVER_DOMAIN_1);
        return defaultServerIps;
    }

    private boolean isServerIPFileExist() {

        return new File(mContext.getCacheDir(), "jdjr_dns").exists();
    }


    /**
     * Works in two modes. A url equal to DNS_SERVER requests the server list from the server at
     * serverIPindex; any other url requests that host's IP from the server at index 0. Both hand
     * the work to the thread pool and return before the callback runs.
     */
    private void fetchDNS(String url, int nCacheHits, final DnsHandler dnsCallback) {
        JDJRLog.i(TAGTEST, "fetchDNS:  urlAddress=" + url);
        final String requestUrl;
        final String port;
        final String protocol;
        /* 请求httpdns服务器自身的IP库 */
        if (url != null && url.equals(DNS_SERVER)) {
            JDJRLog.i(TAGTEST, "fetchDNS:  get server ip ");
            // serverIPindex chooses which stored server to ask, so the retries in
            // updateServerIPsInbackground reach different servers. When no address is stored, the
            // domain itself is used.
            String dnsServerIp = cryptoUtils.getDnsServerIp(serverIPindex);

            //增加异常保护
            if (dnsServerIp == null) {
                dnsServerIp = DNS_SERVER;
            }

            requestUrl = String.format(urlFormat, dnsServerIp, DNS_SERVER,
                    mUtil.getLocalAddress(), cryptoUtils.GetLibVersion());
            JDJRLog.i(TAGTEST, "fetchDNS get server ip  url = " + requestUrl);
            // Server-list requests always use plain HTTP on port 80, whatever the caller's URL.
            port = "80";
            protocol = "http";
        } else {
            // mUtil builds the request from the host, the server from getDNSServerHost, the hit
            // count and the library version. The port and protocol are taken from the original
            // url.
            requestUrl = mUtil.parseURLAddress(url, getDNSServerHost(), nCacheHits, cryptoUtils.GetLibVersion());
            protocol = mUtil.getURLProtocal(url);
            port = mUtil.getURLPort(url);
        }

        FetchThread fetch = new FetchThread(mContext, dnsCallback, url, port, protocol, requestUrl);
        // The call returns at once, and dnsCallback later runs on a pool thread.
        RealTimeThreadPool.getInstance().execute(fetch);
        JDJRLog.i(TAGTEST, "fetchDNS SUCCESS");
    }

    private String getDNSServerHost() {
        JDJRLog.i(TAGTEST, "getDNSServerHost: ");

        ///获取httpdns服务器的IP库
        String dnsServerIp = cryptoUtils.getDnsServerIp(0);
        if (dnsServerIp == null || dnsServerIp.length() == 0) {
            return getDefaultServerIp().get(0);
        } else {
            JDJRLog.i(TAGTEST, "getDNSServerHost: =" + dnsServerIp);
            return dnsServerIp;
        }
    }

    /**
     * Refreshes the server list, moving to the next server index on each empty reply. On success
     * it either reports to handler directly or, when needgetIPByhost is set, fetches domain again
     * and passes that result on. handler always gets exactly one call, after either success or
     * giving up.
     */
    private void updateServerIPsInbackground(boolean needgetIPByhost, String domain, int cacheHitCnt, final DnsHandler handler) {
        ///从httpdns服务器获取最新的IP库信息
        JDJRLog.i(TAGTEST, "updateServerIPsInbackground start");
        // A snapshot taken before the request, compared against the returned value at the end.
        final String finalDnsServerIp = cryptoUtils.getDnsServerIp(0);
        fetchDNS(DNS_SERVER, 0, new DnsHandler() {
            @Override
            public void onReceive(String url, String ip, String httpstate) {
                // 失败则再次联系备胎
                if (ip == null || ip.length() == 0) {
                    JDJRLog.i(TAGTEST, "updateServerIPsInbackground receive null  serverIPindex =" + serverIPindex);
                    boolean retry;
                    // Checking and advancing the index under one lock keeps concurrent refreshes
                    // from skipping or repeating a step. Trace: at 4, failure gives retry true and
                    // index 5; at 5, retry is false, the index resets to 0 and handler receives
                    // null.
                    synchronized (DnsManager.this) {
                        retry = serverIPindex < SERVER_IP_COUNT;
                        serverIPindex = retry ? serverIPindex + 1 : 0;
                    }
                    if (retry) {
                        JDJRLog.i(TAGTEST, "serverIPindex update again  =   :" + serverIPindex);
                        updateServerIPsInbackground(needgetIPByhost, domain, cacheHitCnt, handler);

                    } else {
                        handler.onReceive(url, null, httpstate);
                    }
                } else {
                    if (needgetIPByhost) {
                        // The index is reset before the re-fetch, because fetchDNS for an ordinary
                        // host always uses server index 0.
                        serverIPindex = 0;
                        JDJRLog.i(TAGTEST, "updateServerIPsInbackground success and need to update domain IP");
                        fetchDNS(domain, cacheHitCnt, new DnsHandler() {
                            @Override
                            public void onReceive(String domain, String ip, String httpstate) {

                                handler.onReceive(domain, ip, httpstate);
                            }
                        });
                    } else {

                        JDJRLog.i(TAGTEST, "updateServerIPsInbackground success");
                        handler.onReceive(url, ip, httpstate);
                        serverIPindex = 0;
                    }
                }
                //返回的IP与原服务器IP不同时设置缓存标志
                if (finalDnsServerIp != null && !finalDnsServerIp.equals(ip)) {
                    cryptoUtils.setCachedURLServerFlag(1);
                }
            }
        });
    }

    /**
     * Shared by every refresh and read by fetchDNS. Volatile so that its value is visible across
     * pool threads.
     */
    private volatile int serverIPindex = 0;

    //将缓存结果解析为DnsCachedContent
    private DnsCachedContent getCachedContent(String Url, String result) {
        if (result == null || result.length() == 0) {
            return null;
        }
        ArrayList<String> serverAddr = new ArrayList<String>();
        ArrayList<Integer> serverCachehits = new ArrayList<Integer>();
        int nCachedhitCnt = 0;
        int urlServerIPCachehit = 0;
        String cachedAddrIp = null;
        String urlServerIP = null;
        int nInvalidTimes = 0;
        String strm[] = result.split("%");
        if (strm == null || strm[0] == null || strm[1] == null || strm[2] == null || strm[3] == null) {
            return null;
        } else {
            cachedAddrIp = strm[1];
            nCachedhitCnt = Integer.parseInt(strm[2]);
            // Only the first eight characters of the fourth field are parsed. Anything after them
            // is ignored.
            nInvalidTimes = Integer.parseInt(strm[3].substring(0, 8));
            JDJRLog.i(TAGTEST, "nInvalidTimes=" + nInvalidTimes + ",strm[3]=" + strm[3].substring(0, 8) + "nCachedhitCnt=" + nCachedhitCnt + "strm[2]=" + strm[2]);
            String serverIprst[] = strm[0].split("&");
            if (serverIprst == null || serverIprst.length == 0) {
                return null;
            } else {
                urlServerIP = serverIprst[0];   ///当前需要取的IP
                int i = 1;
                // After the leading current IP, tokens come in (address, hit count) pairs. The
                // current IP's own count is taken from the pair whose address matches it.
                for (i = 1; i < serverIprst.length; i += 2) {
                    serverAddr.add(serverIprst[i]);
                    if (urlServerIP.equals(serverIprst[i])) {
                        urlServerIPCachehit = Integer.valueOf(serverIprst[i + 1]);
                    }
                    serverCachehits.add(Integer.valueOf(serverIprst[i + 1]));

                }

                // Returns null if there are no pairs or if the cached address or current IP is
                // empty. The upload then receives null content.
                if (serverAddr.size() == 0 || serverCachehits.size() == 0 ||
                        cachedAddrIp == null || cachedAddrIp.length() == 0 || urlServerIP == null || urlServerIP.length() == 0) {
                    return null;
                } else
                    return new DnsCachedContent(Url, urlServerIP, urlServerIPCachehit, serverAddr, serverCachehits, cachedAddrIp, nCachedhitCnt, nInvalidTimes);
            }
        }

    }
}
