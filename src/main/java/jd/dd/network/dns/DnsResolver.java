/*
 * Chooses server addresses to connect to. A singleton forwards its instance calls, except
 * setDelegateType, to one of two delegates chosen by setDelegateType. Each delegate keeps a
 * default tracker address, a list of tracker entries and an IP blacklist. The JSON delegate, on
 * setTracker or a network change, clears its lists and requests a tracker list. That response, or
 * the last one saved in preferences, is turned into entries, ordered through getBestAddresses and
 * stored. Callers take an AddressCursor, which yields each copied entry in turn and then the
 * default address, and can report addresses into the blacklist.
 */
package jd.dd.network.dns;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.googlecode.ipv6.IPv6Address;
import com.weltetia.sdk.jdhttpdns.b_2;
import com.weltetia.sdk.jdhttpdns.pojo.IpModel;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TTrackerLocate;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public final class DnsResolver {

    public static final String TAG = "DnsResolver";

    /**
     * Default selection; any value other than DELEGATE_TYPE_TCP_PROTOBUF also selects the JSON
     * delegate, as getDelegate shows.
     */
    public static final int DELEGATE_TYPE_TCP_JSON = 0;

    public static final int DELEGATE_TYPE_TCP_PROTOBUF = 1;

    private static DnsResolver instance;

    /**
     * Read on every forwarded call, so a change affects later calls only; cursors already created
     * keep their own copied lists.
     */
    private int mDelegateType = DELEGATE_TYPE_TCP_JSON;

    private final DnsResolverDelegate mTcpJson;

    private final DnsResolverDelegate mTcpProtoBuf;

    /**
     * Preference key for the raw tracker response string, which loadHistory reads back when a
     * request yields no parsed response.
     */
    public static final String KEY_DNS = "dns_key_json";

    /**
     * Both delegates are built eagerly. Building the JSON one registers a network listener and
     * hands a config load to the thread dispatcher, so these side effects happen on the first
     * getInstance.
     */
    private DnsResolver(Context context) {
        mTcpJson = new TcpJsonResolver(context);
        mTcpProtoBuf = new TcpProtoBufResolver();
    }

    public void setDelegateType(int delegateType) {
        this.mDelegateType = delegateType;
    }

    private DnsResolverDelegate getDelegate() {
        return mDelegateType == DELEGATE_TYPE_TCP_PROTOBUF ? mTcpProtoBuf : mTcpJson;
    }

    public void setTracker() {
        getDelegate().setTracker();
    }

    public AddressCursor createOnlineAddressCursor() {
        return getDelegate().createOnlineAddressCursor();
    }

    public AddressCursor createCachedAddressCursor() {
        return getDelegate().createCachedAddressCursor();
    }

    public boolean isBlacklistAddress(Address address) {
        return getDelegate().isBlacklistAddress(address);
    }

    public void addBlacklistAddress(Address address) {
        getDelegate().addBlacklistAddress(address);
    }

    public void addBlacklistAddress(Address address, Address.Error error) {
        getDelegate().addBlacklistAddress(address, error);
    }

    /**
     * Lazily creates the singleton with the application context; synchronized so concurrent first
     * calls build only one instance.
     */
    public static synchronized DnsResolver getInstance() {
        if (instance == null) {
            instance = new DnsResolver(DDApp.getApplication());
        }
        return instance;
    }

    /**
     * Contract shared by the two strategies; DnsResolver forwards to whichever one getDelegate
     * returns.
     */
    private interface DnsResolverDelegate {
        void addBlacklistAddress(Address address, Address.Error error);

        void addBlacklistAddress(Address address);

        void setTracker();

        AddressCursor createOnlineAddressCursor();

        AddressCursor createCachedAddressCursor();

        boolean isBlacklistAddress(Address address);
    }

    /**
     * Strategy with no network request: its addresses come only from ConfigCenter's default
     * protobuf trackers.
     */
    private static class TcpProtoBufResolver implements DnsResolverDelegate {

        /**
         * Used by getDefaultAddress until loadDefaultTracker overwrites it from the first
         * configured tracker.
         */
        private int mConfigPort = 443;

        private String mConfigProtocol = "SSL";

        private String mConfigDomain = "ap-pb-dd1.jd.com";

        private ArrayList<Address> blacklistAddresses;
        /**
         * Null until setTracker runs; the cursor constructor accepts null and then yields only the
         * default address.
         */
        private List<TbTracker> mTbTrackers;

        @Override
        public void addBlacklistAddress(Address address, Address.Error error) {

        }

        @Override
        public void addBlacklistAddress(Address address) {
            if (address == null) {
                return;
            }
            if (blacklistAddresses == null) {
                blacklistAddresses = new ArrayList<>();
            }
            // contains falls back to identity because Address does not override equals, yet
            // isBlacklistAddress matches by ip.
            if (!blacklistAddresses.contains(address)) {
                blacklistAddresses.add(address);
            }
        }

        @Override
        public AddressCursor createCachedAddressCursor() {
            // The cursor copies mTbTrackers, so a later setTracker leaves cursors already handed
            // out unchanged.
            return new CachedAddressCursor(mConfigDomain, getDefaultAddress(), mTbTrackers);
        }

        @Override
        public AddressCursor createOnlineAddressCursor() {
            return new CachedAddressCursor(mConfigDomain, getDefaultAddress(), mTbTrackers);
        }

        @Override
        public boolean isBlacklistAddress(Address address) {
            if (address == null) {
                return false;
            }
            if (blacklistAddresses == null || blacklistAddresses.size() == 0) {
                return false;
            }
            // Matching is by ip string only: an address with the same ip but another port or
            // domain counts as blacklisted.
            String ip = address.ip;
            for (Address blacklistAddress : blacklistAddresses) {
                if (TextUtils.equals(blacklistAddress.ip, ip)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setTracker() {
            // Reloads the default tracker and forgets every blacklisted address; this delegate
            // sends no tracker request.
            loadDefaultTracker();
            clearCache();
        }

        private void loadDefaultTracker() {
            mTbTrackers = ConfigCenter.getDefaultProtoBufTrackers();
            // With no configured trackers, the previous domain, port and protocol stay in effect
            // (the field defaults at first).
            if (CollectionUtils.isListEmpty(mTbTrackers)) {
                return;
            }
            mConfigDomain = mTbTrackers.get(0).ip;
            mConfigPort = mTbTrackers.get(0).port;
            mConfigProtocol = mTbTrackers.get(0).protocol;
        }

        private Address getDefaultAddress() {
            // The domain is passed as both domain and ip, so this address holds a host name;
            // toInetAddress then returns null, because the name fails IPv6 parsing and the caught
            // exception leaves null.
            return new Address(mConfigDomain, mConfigDomain, mConfigPort, mConfigProtocol);
        }

        private void clearCache() {
            if (blacklistAddresses != null) {
                blacklistAddresses.clear();
            }
        }
    }

    /**
     * Strategy that downloads a tracker list and keeps two lists: mOnlineDnsInfo, holding entries
     * taken from the response, and mCachedAddress, holding IPs from getHttpDnsIp plus those
     * entries. mCachedAddress backs both cursor kinds.
     */
    private static class TcpJsonResolver implements DnsResolverDelegate {

        private int mConfigPort = 443;

        private String mConfigProtocol = "SSL";

        private String mConfigDomain = "ap-dd1.jd.com";

        /**
         * Set from remote config on the dispatcher in loadJMConfig. It stays false until then, so
         * no resolved IPs are added to mCachedAddress before the config arrives.
         */
        private boolean isHttpDnsSwitchOpen;

        /**
         * Names of Address.Error values that get an address blacklisted. Null until loadJMConfig
         * finishes, and while null the two-argument addBlacklistAddress adds nothing.
         */
        private String[] blacklistErrorCode;

        private ArrayList<Address> blacklistAddresses;

        /**
         * Copy-on-write lists let cursors copy them and iterate while processTrackerList writes;
         * writes that belong together run under mLock.
         */
        private List<TbTracker> mOnlineDnsInfo;
        private List<TbTracker> mCachedAddress;

        /**
         * Keeps clearCache and processTrackerList apart; cursor construction reads the lists
         * without this lock.
         */
        private final Object mLock = new Object();

        private TTrackerLocate mTTrackerLocate;

        private Context mContext;

        private PlatformEventListener mPlatformEventListener;

        /**
         * On each network change reported by PlatformEventListener, this drops the lists and
         * blacklist and sends a new tracker request. These are setTracker's steps without
         * reloading the default tracker.
         */
        private final PlatformEventListener.INetworkChangeListener mNetworkChangeListener = new PlatformEventListener.INetworkChangeListener() {
            @Override
            public void onNetworkChange() {
                LogUtils.threadCheck(TAG, "onNetworkChange()");
                clearCache();
                sendTrackerRequest();
            }
        };

        /**
         * The lists start empty, so until a tracker response is processed a cached cursor yields
         * only the default address.
         */
        public TcpJsonResolver(Context context) {
            mContext = context;
            mTTrackerLocate = new TTrackerLocate();
            mOnlineDnsInfo = new CopyOnWriteArrayList<>();
            mCachedAddress = new CopyOnWriteArrayList<>();
            mPlatformEventListener = new PlatformEventListener(context, mNetworkChangeListener);
            DDApp.getInstance().getConnectivityStateListener().addNetworkListener(mPlatformEventListener);
            loadJMConfig();
        }

        @Override
        public void addBlacklistAddress(Address address, Address.Error error) {
            if (address == null) {
                return;
            }
            if (error == null) {
                return;
            }

            if (TextUtils.isEmpty(address.ip)) {
                return;
            }

            // Only literal IPv4 or IPv6 addresses are blacklisted here; an entry whose ip is still
            // a domain name is ignored.
            if (!InetAddressUtils.isIPv4Address(address.ip) && !InetAddressUtils.isIPv6Address(address.ip)) {
                return;
            }

            if (blacklistErrorCode == null || blacklistErrorCode.length == 0) {
                return;
            }

            if (blacklistAddresses == null) {
                blacklistAddresses = new ArrayList<>();
            }

            // The address is added when error.name() matches a configured code. With codes
            // {"TIMEOUT_ERROR"}, TIMEOUT_ERROR adds it and IO_ERROR does not. This overload has no
            // duplicate check.
            for (String errorCode : blacklistErrorCode) {
                if (TextUtils.equals(errorCode, error.name())) {
                    blacklistAddresses.add(address);
                    break;
                }
            }
        }

        /**
         * Blacklists any non-null address regardless of error codes or ip format, skipping it only
         * if the same instance is already present.
         */
        public void addBlacklistAddress(Address address) {
            if (address == null) {
                return;
            }

            if (blacklistAddresses == null) {
                blacklistAddresses = new ArrayList<>();
            }
            if (!blacklistAddresses.contains(address)) {
                blacklistAddresses.add(address);

            }
        }

        @Override
        public AddressCursor createCachedAddressCursor() {
            // Passes the live list; the cursor constructor copies it.
            return new CachedAddressCursor(mConfigDomain, getDefaultAddress(), mCachedAddress);
        }

        @Override
        public AddressCursor createOnlineAddressCursor() {
            // The online cursor builds its own list at construction, resolving domains and
            // ordering them on the calling thread.
            return new OnlineAddressCursor(mConfigDomain, getDefaultAddress(), mCachedAddress);
        }

        @Override
        public boolean isBlacklistAddress(Address address) {
            if (address == null) {
                return false;
            }
            if (blacklistAddresses == null || blacklistAddresses.size() == 0) {
                return false;
            }
            String ip = address.ip;
            for (Address blacklistAddress : blacklistAddresses) {
                if (TextUtils.equals(blacklistAddress.ip, ip)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setTracker() {
            loadDefaultTracker();
            clearCache();
            sendTrackerRequest();
        }

        private void loadDefaultTracker() {
            // getDefaultTrackers() is called again for each field; with a null or empty list the
            // previous values stay.
            if (ConfigCenter.getDefaultTrackers() == null) {
                return;
            }
            if (ConfigCenter.getDefaultTrackers().isEmpty()) {
                return;
            }
            mConfigDomain = ConfigCenter.getDefaultTrackers().get(0).ip;
            mConfigPort = ConfigCenter.getDefaultTrackers().get(0).port;
            mConfigProtocol = ConfigCenter.getDefaultTrackers().get(0).protocol;
        }

        private Address getDefaultAddress() {
            return new Address(mConfigDomain, mConfigDomain, mConfigPort, mConfigProtocol);
        }

        private void loadJMConfig() {
            // Runs on the dispatcher, so readers of the two fields see the old values until it
            // completes; a missing provider leaves them null and false.
            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
                    if (configProvider == null) {
                        return;
                    }
                    final String SECTION_TCPCONNECTION = "tcpconnection";
                    final String KEY_HTTPDNS_SWITCH = "httpDnsSwitch";
                    // The last argument means the switch counts as open when the provider has no
                    // value for the key.
                    isHttpDnsSwitchOpen = configProvider.getSwitchAsBoolean(SECTION_TCPCONNECTION, KEY_HTTPDNS_SWITCH, true);

                    final String KEY_BLACKLIST_ERROR_CODE = "ipBlackList";
                    blacklistErrorCode = configProvider.getArrayAsString(SECTION_TCPCONNECTION, KEY_BLACKLIST_ERROR_CODE);
                }
            });
        }

        private void sendTrackerRequest() {
            // 仅线上环境请求 tracker
            if (ConfigCenter.getEnvConfig().getServerEnv() != 0) {
                // With no request, nothing refills the lists or loads the saved response, so
                // cached cursors yield only the default address until the next trigger.
                return;
            }

            if (FlavorsManager.getInstance().isJSLFlavor()) {
                // JSL 渠道不请求 tracker
                return;
            }
            // Pin and version are attached only when there is a context; the request is executed
            // either way.
            if (mContext != null) {
                mTTrackerLocate.setPin(AppMyAccount.getPin(mContext));
                mTTrackerLocate.setClientVer(ManifestUtils.getVersionName(mContext));
            }
            mTTrackerLocate.setOnEventListener(new HttpTaskRunner.IEventListener() {
                @Override
                public void onFinished(Message task) {
                    // Completion work moves to the dispatcher, so parsing, ordering and the
                    // preference write run off the listener's thread.
                    DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                        @Override
                        public void run() {
                            ResponseBean result = mTTrackerLocate.getResponseObject();
                            // A null parsed response falls back to the saved raw response, and the
                            // saved copy is not overwritten in that case.
                            if (result == null) {
                                loadHistory();
                                return;
                            }
                            LogUtils.d(TAG, "get tracker success.");
                            processTrackerList(mTTrackerLocate.getResponseObject());
                            // Saved only after a parsed response, so loadHistory replays the last
                            // response that produced a response object.
                            saveLocalTrackers();
                        }
                    });
                }
            });
            mTTrackerLocate.execute();
            // Runs right after execute, whatever the response, with the domain current at this
            // moment.
            updateHttpDns(mConfigDomain);
        }

        private void clearCache() {
            // Both lists are cleared under mLock, so processTrackerList never sees one cleared and
            // the other not; the blacklist is cleared outside the lock.
            synchronized (mLock) {
                if (mOnlineDnsInfo != null) {
                    mOnlineDnsInfo.clear();
                }
                if (mCachedAddress != null) {
                    mCachedAddress.clear();
                }
            }
            if (blacklistAddresses != null) {
                blacklistAddresses.clear();
            }
        }

        /**
         * Any failure is swallowed. An empty response string is never stored, so an earlier
         * non-empty copy survives.
         */
        private void saveLocalTrackers() {
            try {
                if (TextUtils.isEmpty(mTTrackerLocate.getResponseStr())) {
                    return;
                }
                AppPreference.putString(mContext, KEY_DNS, mTTrackerLocate.getResponseStr());
            } catch (Throwable e) {
            }
        }

        /**
         * A missing or unparsable saved string is ignored, leaving the lists as clearCache left
         * them.
         */
        private void loadHistory() {
            String response = AppPreference.getString(mContext, KEY_DNS);
            LogUtils.d(TAG, "local tracker result string is ==> " + response);

            if (TextUtils.isEmpty(response)) {
                return;
            }
            try {
                Gson gson = new Gson();
                ResponseBean lastResult = gson.fromJson(response, ResponseBean.class);
                if (lastResult == null) {
                    return;
                }
                processTrackerList(lastResult);
            } catch (Exception e) {
            }
        }

        private void processTrackerList(ResponseBean trackerList) {
            if (trackerList == null) {
                return;
            }
            List<ResponseBean.IpModel> tcp = trackerList.tcp;
            if (tcp == null || tcp.isEmpty()) {
                return;
            }
            synchronized (mLock) {
                for (ResponseBean.IpModel ipModel : tcp) {
                    // Entries without ips are skipped. A null or empty tcp list returns before the
                    // lock, leaving the current lists untouched.
                    if (ipModel.ips == null) {
                        continue;
                    }
                    for (String ip : ipModel.ips) {
                        if (InetAddressUtils.isIPv4Address(ip) || InetAddressUtils.isIPv6Address(ip)) {
                            // 服务端返回 ip
                            saveAddress(mOnlineDnsInfo, mConfigDomain, ip, ipModel.port, ipModel.protocol);
                        } else {
                            // 服务端返回 域名
                            if (!TextUtils.equals(mConfigDomain, ip)) {
                                // 更新默认配置域名
                                mConfigDomain = ip;
                                // The new domain becomes the default for getDefaultAddress and
                                // later cursors. IP entries saved earlier in this loop keep the
                                // domain that was current then.
                                updateHttpDns(ip);
                                LogUtils.d(TAG, "save local tracker the online domain => " + mConfigDomain);
                            }

                            // Domain entries use the delegate's current port and protocol, not the
                            // ones in the response entry.
                            saveAddress(mOnlineDnsInfo, ip, ip, mConfigPort, mConfigProtocol);
                            if (isHttpDnsSwitchOpen) {
                                // getHttpDnsIp returns an empty string on failure, and saveAddress
                                // skips empty strings, so an unresolved domain adds nothing here.
                                saveAddress(mCachedAddress, ip, getHttpDnsIp(ip), mConfigPort, mConfigProtocol);
                            }
                        }
                    }
                }

                // Resolved IPs come first and every response-derived entry follows; this order is
                // what remains when ordering returns nothing.
                mCachedAddress.addAll(mOnlineDnsInfo);

                LogUtils.d(TAG, "cachedAddress : " + mCachedAddress);

                ArrayList<TbTracker> trackers = getBestAddresses(mCachedAddress);
                if (trackers != null && !trackers.isEmpty()) {
                    // The field is replaced by a new copy-on-write list; a null or empty result
                    // keeps the merged list as is.
                    mCachedAddress = new CopyOnWriteArrayList<>(trackers);
                }
            }
        }
    }

    /**
     * Synchronized on the class, so this runs one call at a time across the delegate and all
     * OnlineAddressCursor constructors. The result may be null or empty, and callers keep their
     * input then.
     */
    private static synchronized ArrayList<TbTracker> getBestAddresses(List<TbTracker> trackers) {
        DailingExecutor dailingExecutor = new DailingExecutor();
        return dailingExecutor.getBestResult(trackers);
    }

    private static void saveAddress(List<TbTracker> resolverTrackers, String tempDomain, String ip, int port, String protocol) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        if (resolverTrackers == null) {
            resolverTrackers = new ArrayList<>();
        }
        if (!resolverTrackers.isEmpty()) {
            for (TbTracker entity : resolverTrackers) {
                if (TextUtils.equals(entity.ip, ip)) {
                    return;
                }
            }
        }

        TbTracker entity = new TbTracker();
        entity.domain = tempDomain;
        entity.ip = ip;
        entity.port = port;
        entity.protocol = protocol;
        resolverTrackers.add(entity);
    }

    /**
     * Passes the domain as a one-element array; any Throwable is logged and swallowed, so callers
     * carry on regardless.
     */
    private static void updateHttpDns(String domain) {
        try {
            b_2.g().z(new String[]{domain});
        } catch (Throwable e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Calls i(domain), then h(domain) when that gives null or an empty master. Returns the master
     * field of the result, or "" when there is no result or a call throws.
     */
    private static String getHttpDnsIp(String domain) {
        String ipAddr = "";
        try {
            IpModel ipModel = b_2.g().i(domain);
            if (ipModel == null || TextUtils.isEmpty(ipModel.master)) {
                // 主 ip 为空时改用备用查询
                ipModel = b_2.g().h(domain);
            }
            if (ipModel != null) {
                ipAddr = ipModel.master;
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return ipAddr;
    }

    /**
     * Mutable value type with no equals or hashCode override, so list lookups such as contains
     * compare identity.
     */
    public static class Address {

        public enum Error {
            NO_ERROR,
            UNKNOWN_ERROR,
            TIMEOUT_ERROR,
            IO_ERROR,
            UNKNOWN_HOST_ERROR,
            ILLEGAL_ARGUMENT_ERROR
        }

        public String domain;
        public String ip;
        public int port;
        public String protocol;

        public Address(String domain, String ip, int port, String protocol) {
            this.domain = domain;
            this.ip = ip;
            this.port = port;
            this.protocol = protocol;
        }

        /**
         * Copies all four fields from a tracker entry, as the cursors do for each position.
         */
        public Address(TbTracker entity) {
            this.domain = entity.domain;
            this.ip = entity.ip;
            this.port = entity.port;
            this.protocol = entity.protocol;
        }

        private InetAddress ip2InetAddress(String domain, String ip) {
            if (TextUtils.isEmpty(ip)) {
                return null;
            }
            InetAddress address = null;
            try {
                if (InetAddressUtils.isIPv4Address(ip)) {
                    String[] ipString = ip.split("\\.");
                    byte[] ipByte = new byte[4];

                    for (int i = 0; i < 4; ++i) {
                        // The byte cast turns 200 into -56, and getByAddress reads each byte as an
                        // unsigned octet, so the address is unchanged.
                        ipByte[i] = (byte) (Integer.parseInt(ipString[i]) & 255);
                    }
                    try {
                        address = InetAddress.getByAddress(domain, ipByte);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                } else {
                    final String IPV6_LEFT_BRACKET = "[";
                    final String IPV6_RIGHT_BRACKET = "]";
                    byte[] ipByte1;
                    // A bracketed form such as "[::1]" is unwrapped before parsing.
                    if (ip.startsWith(IPV6_LEFT_BRACKET) && ip.endsWith(IPV6_RIGHT_BRACKET)) {
                        ip = ip.substring(1, ip.length() - 1);
                    }
                    IPv6Address ipv6Address = IPv6Address.fromString(ip);
                    ipByte1 = ipv6Address.toByteArray();
                    byte[] ipByte2 = new byte[16];
                    // Copies exactly 16 bytes, the length for which getByAddress returns an IPv6
                    // address.
                    System.arraycopy(ipByte1, 0, ipByte2, 0, 16);
                    try {
                        address = Inet6Address.getByAddress(domain, ipByte2);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return address;
        }

        public InetAddress toInetAddress() {
            // Both fields must be non-empty; a default address built from a host name passes this
            // check but gets null from ip2InetAddress.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(domain)) {
                return null;
            }
            return ip2InetAddress(domain, ip);
        }

        @Override
        public String toString() {
            StringBuilder buff = new StringBuilder();
            buff.append("[");
            buff.append(" ip : ");
            buff.append(ip);
            buff.append(", domain : ");
            buff.append(domain);
            buff.append(", port : ");
            buff.append(port);
            buff.append(", protocol : ");
            buff.append(protocol);
            buff.append("]");
            return buff.toString();
        }
    }

    /**
     * Walk it with moveToNext and then getAddress. Positions 0 to count-1 give list entries and
     * position count gives the default address, so a cursor yields count+1 addresses.
     */
    public interface AddressCursor {

        int getCount();

        int getPosition();

        boolean moveToNext();

        Address getAddress();

        void close();
    }

    /**
     * Builds its list at construction. It copies the given entries, adds a resolved IP for each
     * domain entry and for the default domain, then orders the list through getBestAddresses.
     */
    public static class OnlineAddressCursor implements AddressCursor {

        private String mDefaultDomain;

        private List<TbTracker> mOnlineAddress;

        private Address mDefaultAddress;

        private int mPosition = -1;

        public OnlineAddressCursor(String defaultDomain, Address defaultAddress, List<TbTracker> cachedAddress) {
            mDefaultDomain = defaultDomain;
            mDefaultAddress = defaultAddress;
            mOnlineAddress = new ArrayList<>();

            // update another domain ip in advance
            updateHttpDns(mDefaultDomain);
            // Every domain entry goes through updateHttpDns before any of them is queried, and
            // each is then queried once through getHttpDnsIp.
            if (cachedAddress != null && !cachedAddress.isEmpty()) {
                for (TbTracker entity : cachedAddress) {
                    if (InetAddressUtils.isIPv4Address(entity.ip) || InetAddressUtils.isIPv6Address(entity.ip)) {
                    } else {
                        updateHttpDns(entity.ip);
                    }
                }
                for (TbTracker entity : cachedAddress) {
                    // The original entry is kept even when it holds a domain; its resolved IP
                    // follows it, with the default address's port and protocol.
                    mOnlineAddress.add(entity);
                    if (InetAddressUtils.isIPv4Address(entity.ip) || InetAddressUtils.isIPv6Address(entity.ip)) {
                    } else {
                        String domain = entity.ip;

                        // from another domain name
                        String ip = getHttpDnsIp(domain);
                        saveAddress(mOnlineAddress, domain, ip, mDefaultAddress.port, mDefaultAddress.protocol);
                    }
                }
            }
            // from default domain name
            saveAddress(mOnlineAddress, mDefaultDomain, getHttpDnsIp(mDefaultDomain), mDefaultAddress.port, mDefaultAddress.protocol);

            // The default domain's resolved IP was added last, unless it matched an ip already
            // present. When ordering returns nothing, the unordered list stays.
            ArrayList<TbTracker> order = getBestAddresses(mOnlineAddress);
            if (order != null && !order.isEmpty()) {
                mOnlineAddress = order;
            }
        }

        @Override
        public int getCount() {
            if (mOnlineAddress == null) {
                return 0;
            }
            return mOnlineAddress.size();
        }

        @Override
        public int getPosition() {
            return mPosition;
        }

        @Override
        public boolean moveToNext() {
            // With two entries, calls return true at positions 0, 1 and 2 and false at 3. With no
            // entries, position 0 still returns true and getAddress gives the default address.
            ++mPosition;
            if (mPosition == 0) {
                return true;
            } else {
                return mPosition <= getCount();
            }
        }

        @Override
        public Address getAddress() {
            LogUtils.threadCheck(TAG, "getAddress()");
            LogUtils.d(TAG, "第 " + mPosition + " 次获取地址。。。");
            // Null until moveToNext has been called once.
            if (mPosition < 0) {
                LogUtils.e(TAG, "The online addresses are NOT ready yet.");
                return null;
            }
            if (mPosition == getCount()) {
                LogUtils.e(TAG, "get default address " + mDefaultDomain);
                return mDefaultAddress;
            }
            if (mOnlineAddress != null && mOnlineAddress.size() > mPosition) {
                Address address = null;
                TbTracker entity = mOnlineAddress.get(mPosition);
                address = new Address(entity);

                LogUtils.d(TAG, "实时获取到可用的备选ip地址 ： " + address);
                return address;
            }
            // Also reached past the end, so getAddress never indexes out of range.
            return mDefaultAddress;
        }

        @Override
        public void close() {
        }
    }

    /**
     * Same walk as OnlineAddressCursor, over a plain copy of the given list with no resolving or
     * reordering.
     */
    public static class CachedAddressCursor implements AddressCursor {

        private String mDefaultDomain;

        private List<TbTracker> mCachedAddress;

        private Address mDefaultAddress;

        private int mPosition = -1;

        @Override
        public int getCount() {
            if (mCachedAddress == null)
                return 0;
            return mCachedAddress.size();
        }

        @Override
        public int getPosition() {
            return mPosition;
        }

        @Override
        public boolean moveToNext() {
            ++mPosition;
            if (mPosition == 0) {
                return true;
            } else {
                return mPosition <= getCount();
            }
        }

        @Override
        public Address getAddress() {
            LogUtils.threadCheck(TAG, "getAddress()");
            LogUtils.d(TAG, "第 " + mPosition + " 次获取地址。。。");
            if (mPosition < 0) {
                LogUtils.e(TAG, "The cached addresses are NOT ready yet.");
                return null;
            }
            if (mPosition == getCount()) {
                LogUtils.e(TAG, "get default address " + mDefaultDomain);
                return mDefaultAddress;
            }
            if (mCachedAddress != null && mCachedAddress.size() > mPosition) {
                Address address = null;
                TbTracker entity = mCachedAddress.get(mPosition);
                address = new Address(entity);

                LogUtils.d(TAG, "从【本地内存缓存】中获取到可用的备选ip地址 ： " + address);
                return address;
            }
            return mDefaultAddress;
        }

        @Override
        public void close() {
        }

        /**
         * Because of the copy, later clearCache or processTrackerList calls leave this cursor's
         * entries unchanged; a null list gives a cursor with only the default address.
         */
        private CachedAddressCursor(String defaultDomain, Address defaultAddress, List<TbTracker> cachedAddress) {
            mDefaultDomain = defaultDomain;
            mDefaultAddress = defaultAddress;
            mCachedAddress = new ArrayList<>();
            if (cachedAddress != null) {
                mCachedAddress.addAll(cachedAddress);
            }
        }
    }
}
