/*
 * Holds process-wide state for the chat client behind a lazily created singleton. This state
 * covers screen metrics and the image sizes derived from them, the host dependencies passed to
 * initApp, pending chat targets, a stack of open chat pages, presence and robot-service maps, and
 * weak references to running activities. initApp has to run before methods that use mAppContext or
 * mNotifier, because initDisplayData, the preference helpers and sendExBroadcast read the context,
 * and the notice methods call the notifier. An incoming message goes to notifyRemind, which drops
 * the message when it is the account's own, a group system message, a flagged system message, or
 * caught by a do-not-disturb or PC-online check; otherwise notifyJm sums unread counts over every
 * signed-in account, builds the title, text and JSON extras, and hands the notification to
 * DDApp.runDelay. The logout methods record mIsForceLogout, which releaseResourceAfterLogout reads
 * and then resets.
 */
package jd.dd.waiter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.jd.j.a.c.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.dependency.DefaultDependencyFactory;
import jd.dd.dependency.IAutoStartService;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.dependency.IJmErrorReporter;
import jd.dd.dependency.IJmRiskProvider;
import jd.dd.dependency.INotifier;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.DateUtils;
import jd.dd.utils.NameUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.syssetting.PcOnlineReminder;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;

import storage.MMKVManager;

/**
 * 应用程序单例类 存放全局数据
 * <p>
 * 使用方式：<br>
 * AppConfig.getInst().xxxxxx
 */
public class AppConfig {

    /**
     * Created on the first getInst call and dropped by clear(), so the next getInst builds a fresh
     * instance.
     */
    private static AppConfig instance;
    public static final String TAG = AppConfig.class.getSimpleName();


    /**
     * Both values are milliseconds: 30 * 60000 = 1,800,000 ms (30 minutes), and LOCK_TIME 600000
     * ms is 10 minutes.
     */
    public final static long TRACKER_TIME = 30 * 60000;
    public final static int LOCK_TIME = 600000;//锁定时长
    /**
     * Values accepted by setSceneState; mCurrentSceneState starts at 1, which is
     * SCENE_FORE_GROUND.
     */
    public static final int SCENE_BACK_GROUND = 0; //背景
    public static final int SCENE_FORE_GROUND = 1;//前景

    static long[] VIBRATOR_PATTERN = new long[]{100L, 400L};

    //手势相关
    public boolean mIsGestureShow = false;

    /**
     * 默认DDPreference名称
     */
    public static final String SP_DD_FILE_NAME = "DD_STATE";

    /**
     * Set only by initApp from DDApp.getApplication(); it is null before that, so preference,
     * display and broadcast helpers need initApp to have run first.
     */
    public Context mAppContext;

    public Activity mActivityChatRecord;

    public String mAutoReplyFileName;

    public String mAutoReplyLocalFilePath;

    public String mAutoReplyBucketName = "storage.example";

    // 消息服务: AutoReplyUtils 用它生成外部消息体
    public d_2 service = new d_2();


    /**
     * Read by sendExBroadcast to choose between an in-process local broadcast and a system-wide
     * broadcast.
     */
    public static boolean Multiprocessing = false;

    /**
     * initApp swaps a null argument for DefaultDependencyFactory's default notifier. notifyRemind
     * checks it for null, but cancelNotice calls it directly and so requires initApp to have run.
     */
    public INotifier mNotifier;

    public String mConnectIp = "";

    /**
     * Keyed by formatted app pin. putPresenceInfo fills it, getPresenceInfo and setAccountInfo
     * read it, and clearPresences empties it on logout. It is a plain HashMap with no locking.
     */
    private HashMap<String, LocalStatus> mPresencesInfo = new HashMap<String, LocalStatus>();

    public List<Object> mSmilyRecentList = new ArrayList<Object>();

    /**
     * Pending chat target. clearPendingInfo and resetConfigState null the chater and group id;
     * clearPendingInfo also nulls the three string fields from the third app but leaves
     * mPendingIsWorkmateFromThirdApp and mPendingTypeFromThirdApp unchanged.
     */
    public String mPendingChater;
    public String mPendingGroupId;
    public String mPendingUserFromThirdApp;
    public String mPendingChaterFromThirdApp;
    public String mPendingGroupIdFromThirdApp;
    public boolean mPendingIsWorkmateFromThirdApp;
    public int mPendingTypeFromThirdApp;

    public boolean isFragmentChattingVisible = false;

    public int mFromChannel = -1;

    /**
     * Used as a stack of open chat pages: pushChattingUser appends, getChattingUser reads the last
     * entry, and popChattingUser removes a matching entry wherever it sits.
     */
    private List<ChattingUser> mChattingUserList = new ArrayList<ChattingUser>();

    /**
     * Set through setChatHandler and nulled by releaseChatHandler; getChatHandler may return null.
     */
    private WeakHandler mChattingHandler;


    public boolean mSendPhoto = false;
    public boolean isVideoTake = false; //拍摄小视频
    public String mPhotoPath;

    /**
     * Defaults, which initDisplayData overwrites with a quarter of the normalized screen width and
     * height.
     */
    public static int THUMBNAIL_HEIGHT = 960;
    public static int THUMBNAIL_WIDTH = 540;

    public boolean isFromLoginAction = false;
    public String mLang;

    public TbChatMessages mMessageContent;
    public List<TbChatMessages> mMessages;

    /**
     * Raw access-type string; getCacheNetworkType maps it to a short label.
     */
    public String networkType = "ACCESS_TYPE_OTHER";
    public CopyOnWriteArrayList<TbTracker> mAPNs = new CopyOnWriteArrayList<TbTracker>();
    /**
     * Substrings that isHasPrompt looks for inside a message.
     */
    public ArrayList<String> mFilts = new ArrayList<String>();
    /**
     * Static, so it outlives clear() nulling the instance; clear() empties it explicitly.
     */
    public static List<WeakReference<Activity>> mRuningActivitys = new ArrayList<WeakReference<Activity>>();


    public HashMap<Integer, TbNoticeType> mNoticeTypes = new HashMap<Integer, TbNoticeType>();

    public String mCurrentNoticeTypeVer;

    /**
     * Defaults, replaced in initDisplayData by screen width / 16 and screen height / 26.
     */
    public static int MIN_IMAGE_WIDTH = 100;
    public static int MIN_IMAGE_HEIGHT = 100;

    /**
     * Upper bounds for sent images, lowered to the screen size only when the screen is smaller in
     * both directions.
     */
    public static int SEND_IMAGE_WIDTH = 540;
    public static int SEND_IMAGE_HEIGHT = 960;


    /**
     * After initDisplayData, mScreenWidth holds the shorter side and mScreenHeight the longer,
     * whatever the orientation.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private float mDensity;

    /**
     * Per-pin flags written by saveRobotServiceConfig; a pin with no entry counts as off.
     */
    private HashMap<String, Boolean> mRobotServiceConfig = new HashMap<String, Boolean>();

    private int mCurrentSceneState = 1;
    public static final String DEFAULT_TIME_START = "22:00";
    public static final String DEFAULT_TIME_END = "08:00";
    //自动上线
    public IAutoStartService mAutoStartService;

    public IJMConfigProvider mJMConfigProvider;

    /**
     * 风控插件
     */
    public IJmRiskProvider mIJmRiskProvider;

    /**
     * 异常捕捉
     */
    public IJmErrorReporter mIJmErrorReporter;

    /**
     * Filter codes: -1 all, 0 unmarked, 1 marked, 2 complete.
     */
    public static final int FILTER_UNMARK = 0;
    public static final int FILTER_ALL = -1;
    public static final int FILTER_MARK = FILTER_UNMARK + 1;
    public static final int FILTER_COMPLETE = FILTER_MARK + 1;


    public boolean mIsForceLogout; // 是否是被挤下线

    public static final String NEW_MSG_COUNT_MORE_99 = "99+";

    /**
     * synchronized so that concurrent first calls create a single instance. After clear(),
     * instance fields start over while static fields such as the image sizes, Multiprocessing and
     * mRuningActivitys keep their values.
     */
    public static synchronized AppConfig getInst() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Stores a weak reference so the list does not keep a finished activity alive; it does not
     * check whether the activity is already in the list.
     */
    public void addActivity(Activity activity) {
        WeakReference<Activity> wActivity = new WeakReference<Activity>(activity);
        mRuningActivitys.add(wActivity);
    }

    /**
     * Cancels keys 0 through 6, which are the seven notification ids 2000 through 2006.
     */
    public void cancelAllNotice() {
        for (int i = 0; i <= 6; i++) {
            cancelNotice(i);
        }
    }

    /**
     * The notifier id is 2000 plus the key, so key 3 cancels id 2003.
     */
    public void cancelNotice(int noticeKey) {
        mNotifier.cancel(2000 + noticeKey);
    }

    /**
     * Only drops the singleton and the activity list; the activities themselves are not finished.
     */
    public void clear() {
        instance = null;
        mRuningActivitys.clear();
    }

    /**
     * Empties the chat page stack, so getChattingUser returns null until the next push.
     */
    public void clearAllChattingUser() {
        mChattingUserList.clear();
        LogUtils.e("ChattingUser cleared.");
    }

    public void clearChatingIdMaps() {
        mChattingUserList.clear();
    }

    /**
     * Clears only the presence map.
     */
    public void clearLruObjectCache(boolean force) {
        clearPresences();
    }

    /**
     * Leaves mPendingIsWorkmateFromThirdApp and mPendingTypeFromThirdApp as they are.
     */
    public void clearPendingInfo() {
        mPendingChater = null;
        mPendingGroupId = null;

        mPendingUserFromThirdApp = null;
        mPendingChaterFromThirdApp = null;
        mPendingGroupIdFromThirdApp = null;
    }

    public void clearPresences() {
        if (mPresencesInfo != null) {
            mPresencesInfo.clear();
        }
    }

    /**
     * CookieSyncManager.createInstance runs before CookieManager is used, which older platform
     * versions require. Only cookies are removed, and any exception is printed and swallowed.
     */
    public void clearWebCache(Context context) {
        if (context == null) return;
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cm = CookieManager.getInstance();
            cm.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteUser(String pin) {
        ServiceManager.getInstance().deleteUser(pin);
    }

    /**
     * 强制退出应用,清除所有queue
     */
    public void finishActivitys() {
        // Skips entries whose activity has already been collected, then empties the whole list,
        // including those cleared references.
        for (WeakReference<Activity> activity : mRuningActivitys) {
            if (activity.get() == null)
                continue;
            activity.get().finish();
        }
        mRuningActivitys.clear();
    }

    public void finishActivitysExceptCacheUI() {
        int len = mRuningActivitys.size();
        if (len > 0) {
            len = len - 1;
            // Walks backwards so that remove(i) does not shift indices that are still to be
            // visited. Entries whose referent is still alive are finished and removed. Cleared
            // references are kept.
            for (int i = len; i >= 0; i--) {
                if (mRuningActivitys.get(i).get() == null)
                    continue;
                mRuningActivitys.get(i).get().finish();
                mRuningActivitys.remove(i);
            }
        }
    }

    /**
     * Returns null when no Waiter is registered for the pin.
     */
    public TbAccountInfo getAccountInfo(String myPin) {
        Waiter w = WaiterManager.getInstance().getWaiter(myPin);
        if (w != null) {
            return w.getAccountInfo();
        }
        return null;
    }

    /**
     * Example: "ACCESS_TYPE_3G" gives "3G". Any value not listed, including the default
     * "ACCESS_TYPE_OTHER", gives "internet".
     */
    public String getCacheNetworkType() {
        String networkType = "";
        if (this.networkType.equals("ACCESS_TYPE_WIFI")) {
            networkType = "wifi";
        } else if (this.networkType.equals("ACCESS_TYPE_2G")) {
            networkType = "2G";
        } else if (this.networkType.equals("ACCESS_TYPE_3G")) {
            networkType = "3G";
        } else if (this.networkType.equals("ACCESS_TYPE_4G")) {
            networkType = "4G";
        } else {
            networkType = "internet";
        }
        return networkType;
    }

    public WeakHandler getChatHandler() {
        return mChattingHandler;
    }

    /**
     * Returns the most recently pushed page, or null when the stack is empty.
     */
    public ChattingUser getChattingUser() {
        if (mChattingUserList.isEmpty()) {
            return null;
        }
        return mChattingUserList.get(mChattingUserList.size() - 1);
    }

    /**
     * Returns the text before the first "/" when the split yields more than one part: "abc/def"
     * gives "abc". A trailing slash as in "abc/" leaves one part after split drops the empty tail,
     * so the whole string comes back. An empty value gives null.
     */
    public String getConnectHostName() {
        if (TextUtils.isEmpty(mConnectIp)) {
            return null;
        }
        String[] split = mConnectIp.split("/");
        if (split.length > 1) {
            return split[0];
        } else {
            return mConnectIp;
        }
    }

    public String getConnectIp() {
        return mConnectIp;
    }

    public float getDensity() {
        return mDensity;
    }

    /**
     * 获取保存在本地的帐号状态
     */
    public int getPreferenceDDState(String mypin, int defValue) {
        // The pin goes through getFormattedMyPin so that save, get and remove all use the same
        // MMKV key for one account.
        String myPin = LogicUtils.getFormattedMyPin(mypin);
        return MMKVManager.getInstance().getMMKV(SP_DD_FILE_NAME).getInt(myPin, defValue);
    }

    /** The signed-in account's pin, as the host hands it to the chat. */
    public String getUid() {
        return DDUniversalUI.getInstance().getContextProvider().getAccountPin();
    }

    public String getAid() {
        // Looks up the aid for the pin returned by getUid.
        return WaiterManager.getInstance().getAidByPin(getUid());
    }

    /** 0 while the account is offline in the chat, else 1. */
    public int getStatus() {
        return CommonUtil.isPinOffline(getUid()) ? 0 : 1;
    }

    /** A colleague's card from the account's chat user cache, or null when it is not cached. */
    public TbContactUser getContactInfo(String pin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(getUid());
        // The cache is read with false as the second argument; a missing Waiter also yields null.
        UserEntity user = waiter == null ? null
                : waiter.getChatUserInfoCache(CommonUtil.formatAppPin(pin, ConfigCenter.CLIENT_APP), false);
        if (user == null) {
            return null;
        }
        // Builds a fresh TbContactUser with contactUserPin set to the signed-in account's pin and
        // the colleague's fields copied from the cached entity. A null status becomes 0.
        TbContactUser contact = new TbContactUser();
        contact.contactUserPin = getUid();
        contact.contactUserUserPin = user.getUserPin();
        contact.contactUserAppType = user.getAppType();
        contact.contactUserNickname = user.getNickname();
        contact.contactUserAvatar = user.getAvatar();
        contact.contactUserSignature = user.getSignature();
        contact.contactUserRemarksNote = user.getNote();
        contact.contactUserDdAccount = user.getDdAccount();
        contact.contactUserStatus = user.getStatus() == null ? 0 : user.getStatus();
        return contact;
    }

    /**
     * Does nothing when no Waiter exists or the contact pin is empty. An empty app type falls back
     * to CLIENT_APP. getContactInfo looks entries up under CLIENT_APP only, so it finds an entry
     * only when it was stored under that app type.
     */
    public void putContactInfo(TbContactUser user) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(getUid());
        if (waiter != null && !TextUtils.isEmpty(user.contactUserUserPin)) {
            String app = TextUtils.isEmpty(user.contactUserAppType) ? ConfigCenter.CLIENT_APP : user.contactUserAppType;
            waiter.putChatUserInfoCache(CommonUtil.formatAppPin(user.contactUserUserPin, app),
                    new UserEntity(getUid()).fillTbContactUser(user));
        }
    }

    /**
     * An empty key returns null without touching the map.
     */
    public LocalStatus getPresenceInfo(String formatAppPin) {
        if (TextUtils.isEmpty(formatAppPin)) {
            return null;
        }
        return mPresencesInfo.get(formatAppPin);
    }

    /**
     * Stored in AppPreference under "isRevokeMsgSwitchOpen"; it is false until
     * putRevokeMsgSwitchConfig writes a value.
     */
    public boolean getRevokeMsgSwitchConfig() {
        return AppPreference.getBoolean(mAppContext, "isRevokeMsgSwitchOpen", false);
    }

    /**
     * 获取场景前境后景
     */
    public int getSceneState() {
        return mCurrentSceneState;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public boolean getVideoSwitchConfig() {
        return AppPreference.getBoolean(mAppContext, "isVideoSwitchOpen", false);
    }

    // 初始化app信息
    public void initApp(INotifier notifier, String lang, IAutoStartService aService,
                        IJMConfigProvider jmConfigProvider, IJmRiskProvider jmRiskProvider, IJmErrorReporter jmErrorReporter) {
        // Set first, because initDisplayData reads mAppContext for the window service.
        mAppContext = DDApp.getApplication();
        initDisplayData();
        if (notifier == null) {
            notifier = DefaultDependencyFactory.createDefaultNotifier();
        }
        mNotifier = notifier;
        mLang = lang;

        mAutoStartService = aService;

        mJMConfigProvider = jmConfigProvider;
        mIJmRiskProvider = jmRiskProvider;
        mIJmErrorReporter = jmErrorReporter;
    }

    // 初始化显示资源
    public void initDisplayData() {
        // The whole block sits inside a try: on failure the message is printed and the fields keep
        // their previous values, which are 0 for the screen size on a first run.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            android.view.Display display = ((WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            display.getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;

            // Swaps the sides so width is the shorter one: a landscape 1920x1080 reading is stored
            // as width 1080 and height 1920.
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = mScreenHeight;
                mScreenHeight = dm.widthPixels;
            }

            mDensity = dm.density;
            // Smiley size is 20 times density. At density 2.0 it is 40 px; a density below 1, such
            // as 0.75, gives 15, which is replaced by 50 px.
            SmilyParser.SMILY_WIDTH = (int) (20 * mDensity);
            if (SmilyParser.SMILY_WIDTH < 20) {
                SmilyParser.SMILY_WIDTH = 50;
            }

            SmilyParser.SMILY_HEIGHT = SmilyParser.SMILY_WIDTH;

            // Integer division: a 1080x1920 screen gives a minimum image of 67x73 and a thumbnail
            // of 270x480.
            MIN_IMAGE_WIDTH = (int) (mScreenWidth / 16);
            MIN_IMAGE_HEIGHT = (int) (mScreenHeight / 26);

            THUMBNAIL_WIDTH = mScreenWidth / 4;
            THUMBNAIL_HEIGHT = mScreenHeight / 4;

            // Example: a 480x800 screen is below 540x960 in both directions, so the send size
            // becomes 480x800, while 1080x1920 keeps 540x960. The fields are static, so a lowered
            // value stays lowered for the life of the process.
            if ((mScreenWidth < SEND_IMAGE_WIDTH) && (mScreenHeight < SEND_IMAGE_HEIGHT)) {
                SEND_IMAGE_WIDTH = AppConfig.getInst().getScreenWidth();
                SEND_IMAGE_HEIGHT = AppConfig.getInst().getScreenHeight();
            }

            System.out.println(String
                    .format("AppConfig#ScreenWidth=%d,ScreenHeight=%d,Density=%f,smilySize=%d,minWidth=%d,minHeight=%d,thumbnailWidth=%d,thumbnailHeight=%d,sendWidth=%d,sendHeight=%d",
                            mScreenWidth, mScreenHeight, mDensity, SmilyParser.SMILY_WIDTH, MIN_IMAGE_WIDTH, MIN_IMAGE_HEIGHT, THUMBNAIL_WIDTH,
                            THUMBNAIL_HEIGHT, SEND_IMAGE_WIDTH, SEND_IMAGE_HEIGHT));
        } catch (Exception e) {
            System.out.println("AppConfig.initDisplayData.Exception:" + e.toString());
        }
    }

    public boolean isExpireForGetGroup() {
        String time = AppPreference.getString(mAppContext, "get.group.time", null);
        if (!TextUtils.isEmpty(time)) {
            return false;
        }
        return false;
    }

    /**
     * Returns true on the first filter string found inside msg. An empty filter list gives false,
     * and an empty filter string matches every message.
     */
    public boolean isHasPrompt(String msg) {
        for (String filt : mFilts) {
            if (msg.contains(filt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown pins return false; otherwise the stored flag is returned.
     */
    public boolean isOpenRobotService(String pin) {
        if (!mRobotServiceConfig.containsKey(pin)) {
            return false;
        }
        return mRobotServiceConfig.get(pin);

    }

    /**
     * Sends action "service.notify" with what = 1165 and the message under "obj1", using the
     * channel chosen by sendExBroadcast.
     */
    public void notifyForegroundChatUI(TbChatMessages message) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", 1165);
        intent.putExtra("obj1", message);
        sendExBroadcast(intent);
    }

    public void notifyRemind(String loginDDPin, TbChatMessages message) {
        LogUtils.d(TAG, message.msgid);
        // Checks run in a fixed order and each one ends the method: own message, group system
        // message, flagged system message, missing notifier, group do-not-disturb, then PC-online
        // suppression. Only a message that passes every check reaches notifyJm.
        if (CommonUtil.isMyMsg(loginDDPin, message)) {
            LogUtils.d("message's from is myself, ignore ring" + message.from2 + " | " + message.msgid);
            return;
        }

        if (TextUtils.equals(message.type, "group_sys_msg")) {
            return;
        }

        // A system message is skipped only when its flag is the string "1"; other system messages
        // still notify.
        if (TextUtils.equals(message.type, "sys") && "1".equals(message.flag)) {
            return;
        }

        // Without a notifier nothing is shown and nothing is logged.
        if (mNotifier == null) {
            return;
        }

        // 免打扰开关检测
        if (isDndGroupMessage(loginDDPin, message)){
            LogUtils.d("message is dnd, ignore ring" + message.gid);
            return;
        }

        // PC 在线且提醒开关未开启时收到消息不提示
        if (isDndPcOnlineRemind(message)) {
            LogUtils.d("pc online and setting is open, ignore ring" + message.gid);
            return;
        }
        notifyJm(loginDDPin, message);
    }

    public void popChattingUser(String myPin, String chatter, long chatToken) {

        ChattingUser cu = null;
        if (!mChattingUserList.isEmpty()) {
            int idx = -1;
            // The scan runs from the end toward the start and does not stop at the first hit, so
            // idx ends at the earliest matching entry. A match needs both pins to compare equal
            // and the stored pageCode to equal chatToken.
            for (int i = mChattingUserList.size() - 1; i >= 0; i--) {

                ChattingUser item = mChattingUserList.get(i);
                if (LogicUtils.comparePins(item.waiterPin, myPin) && LogicUtils.comparePins(item.chattingPin, chatter)
                        && item.pageCode == chatToken) {
                    idx = i;
                }
            }
            if (idx > -1) {
                cu = mChattingUserList.remove(idx);
            }

        }

        // The log reads "empty list" whenever nothing was removed, including when the list had
        // entries but none of them matched.
        if (cu == null) {
            LogUtils.e("ChattingUser out: empty list");
        } else {
            LogUtils.e("ChattingUser out: myPin: " + cu.waiterPin + " userPin: " + cu.chattingPin + " isGroup:" + cu.isGroup + " size : "
                    + mChattingUserList.size());
        }

    }

    /**
     * Duplicates are allowed. pageCode (the chatToken) tells apart two pages opened for the same
     * pair of pins, and popChattingUser needs the same token to remove an entry.
     */
    public void pushChattingUser(String myPin, String chatter, boolean isGroup, long chatToken) {
        LogUtils.e("ChattingUser in: myPin: " + myPin + " userPin: " + chatter + " isGroup: " + isGroup + " size : "
                + mChattingUserList.size());
        ChattingUser cu = new ChattingUser();
        cu.waiterPin = myPin;
        cu.chattingPin = chatter;
        cu.isGroup = isGroup;
        cu.pageCode = chatToken;
        mChattingUserList.add(cu);
    }

    public void putPresenceInfo(String key, LocalStatus status) {
        mPresencesInfo.put(key, status);
    }

    public void putRevokeMsgSwitchConfig(boolean b) {
        AppPreference.putBoolean(mAppContext, "isRevokeMsgSwitchOpen", b);
    }

    public void putVideoSwitchConfig(boolean b) {
        AppPreference.putBoolean(mAppContext, "isVideoSwitchOpen", b);
    }

    /**
     * Records the flag before starting logout so that releaseResourceAfterLogout can read it
     * afterwards.
     */
    public void quitSelf(boolean isForceLogout) {
        LogUtils.log("AppConfig quitSelf() 退出登陆" + " ,mIsForceLogout :" + isForceLogout);
        mIsForceLogout = isForceLogout;
        ServiceManager.getInstance().logout();
    }

    public void quitSelf(boolean isForceLogout, String reason) {
        LogUtils.log("AppConfig quitSelf() 退出登陆" + " ,mIsForceLogout :" + isForceLogout);
        mIsForceLogout = isForceLogout;
        ServiceManager.getInstance().logout(reason);
    }

    public void quitSelfWithoutACK(boolean isForceLogout) {
        LogUtils.log("AppConfig quitSelfWithoutACK() 退出登陆" + " ,mIsForceLogout :" + isForceLogout);
        mIsForceLogout = isForceLogout;
        ServiceManager.getInstance().logoutWithoutAck();
    }

    /**
     * Saves the current date-time string under "get.group.time".
     */
    public void recordGetGroupRequest() {
        AppPreference.putString(mAppContext, "get.group.time", DateUtils.getFullDateTimeCN());
    }

    public void releaseChatHandler() {
        mChattingHandler = null;
    }

    /**
     * Clears account data except the pin, then the presence cache, then the pending-chat and photo
     * state, and finally resets the force-logout flag for the next session.
     */
    public void releaseResourceAfterLogout() {
        LogUtils.log("AppConfig releaseResourceAfterLogout() 释放资源");
        LogUtils.d(TAG, "releaseResourceAfterLogout(), isForceLogout --> " + mIsForceLogout);
        AppMyAccount.clearWhitoutPin(mAppContext);

        clearLruObjectCache(mIsForceLogout);
        resetConfigState();

        mIsForceLogout = false;
        System.gc();
    }

    /**
     * Compares by reference and removes every entry pointing at this activity; references that
     * have already been cleared stay in the list.
     */
    public void removeActivity(Activity activity) {
        // 列表中存放的是弱引用，需按引用的对象移除
        Iterator<WeakReference<Activity>> iterator = mRuningActivitys.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == activity) {
                iterator.remove();
            }
        }
    }

    /**
     * 根据mypin，删除指定的prefence
     */
    public void removePreferenceDDState(String mypin) {
        String myPIN = LogicUtils.getFormattedMyPin(mypin);
        MMKVManager.getInstance().getMMKV(SP_DD_FILE_NAME).remove(myPIN);
    }

    public void resetConfigState() {
        mPendingChater = null;
        mPendingGroupId = null;

        mSendPhoto = false;
        mPhotoPath = null;
        mMessageContent = null;
        mMessages = null;
    }

    /**
     * 保存当前帐号的状态
     */
    public void savePreferenceDDState(String mypin, int state) {
        String myPIN = LogicUtils.getFormattedMyPin(mypin);
        MMKVManager.getInstance().getMMKV(SP_DD_FILE_NAME).putInt(myPIN, state);
    }

    public void saveRobotServiceConfig(String pin, boolean isOpen) {
        mRobotServiceConfig.put(pin, isOpen);
    }

    /**
     * With Multiprocessing false, LocalBroadcastManager keeps the intent inside this process;
     * otherwise Context.sendBroadcast delivers it system-wide, so receivers in other processes can
     * get it.
     */
    public void sendExBroadcast(Intent intent) {
        if (!Multiprocessing) {
            LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
        } else {
            mAppContext.sendBroadcast(intent);
        }
    }

    /**
     * 设置状态
     */
    public void setAccountInfo(TbAccountInfo info) {
        // A null info object or an empty userId is ignored.
        if (info == null || TextUtils.isEmpty(info.userId)) {
            return;
        }

        String appPin = CommonUtil.formatAppPin(info.userId, ConfigCenter.getClientApp(info.userId));
        LocalStatus ls = getInst().getPresenceInfo(appPin);
        if (ls != null) {
            // PC-online is true only when the presence ct equals 1. When no presence is cached,
            // isPCOnline keeps whatever value it had before.
            info.isPCOnline = (ls.ct == 1);
        }

        Waiter w = WaiterManager.getInstance().getWaiter(info.userId);
        if (w != null) {
            w.setAccountInfo(info);
        }


    }

    public void setChatHandler(WeakHandler chatHandler) {
        mChattingHandler = chatHandler;
    }

    public void setConnectIp(String connectIp) {
        mConnectIp = connectIp;
    }

    public void setSceneState(int state) {
        mCurrentSceneState = state;
    }

    public void toggleFragmentChattingStatus(boolean foreground) {
        isFragmentChattingVisible = foreground;
    }

    /**
     * A one-to-one message uses the display name from the sender's cached entity, and a group
     * message uses the cached group member name. Any exception, such as from a missing Waiter, is
     * swallowed, and an empty result falls back to a display name built from only fromApp and
     * from.
     */
    private String getNotifyJMName(String loginDDPin, String gid, String from, String fromApp) {

        String chatterName = "";
        Waiter w = WaiterManager.getInstance().getWaiter(loginDDPin);
        String appPin = CommonUtil.formatAppPin(from, fromApp);

        try {
            UserEntity specialUser = w.getChatUserInfoCache(appPin, true);
            if (TextUtils.isEmpty(gid)) {
                chatterName = NameUtils.INSTANCE.getDisplayName(specialUser.getAppType(), specialUser.getNote(), specialUser.getNickname(),
                        specialUser.getDdAccount(), specialUser.getUserPin(), null, loginDDPin);
            } else {
                chatterName = LogicUtils.getGroupUserNameByCache(loginDDPin, gid, from, fromApp);
            }
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(chatterName)) {
            return chatterName;
        }
        return NameUtils.INSTANCE.getDisplayName(fromApp, "", "", "", from);
    }

    /**
     * 是否是dnd的群消息
     */
    private boolean isDndGroupMessage(String myPin, TbChatMessages message) {

        // Only group messages can be muted here. A null message or an empty gid counts as not
        // muted.
        if (message == null) {
            return false;
        }
        String gid = message.gid;
        if (TextUtils.isEmpty(gid)) {
            return false;
        }
        // 被@的群消息不屏蔽
        if (LogicUtils.isAtMe(message.mypin, message.atUsers)) {
            return false;
        }
        // Muted only when stored group info exists and reports DND; a group that was never stored
        // is not muted.
        TbGroupInfo groupInfo = GroupInfoService.queryGroupInfo(myPin, gid);
        return groupInfo != null && groupInfo.isDND();
    }

    /**
     * PC 在线且提醒开关未开启时不提醒
     */
    private boolean isDndPcOnlineRemind(TbChatMessages message) {
        // A message without mypin, or an account without a Waiter, is never suppressed.
        if (message == null || TextUtils.isEmpty(message.mypin)) {
            return false;
        }
        Waiter w = WaiterManager.getInstance().getWaiter(message.mypin);
        if (w == null) {
            return false;
        }
        // Suppressed when the account is online on PC and that account's PC-online reminder switch
        // is off.
        return w.isPCOnline() && !PcOnlineReminder.isSwitchOpen(message.mypin);
    }

    private void notifyJm(String loginDDPin, TbChatMessages message) {
        String from2 = message.from2;
        String fromApp = message.fromApp;

        int unReadCount = 0;

        // Pin of the server account. Messages from it show the server name and their raw content
        // instead of a formatted sender line.
        String app_pin = CommonUtil.formatAppPin(ConfigCenter.getServer(), ConfigCenter.getClientApp(loginDDPin));

        Collection<String> waiterPins = WaiterManager.getInstance().getAllPins();
        // Sums consult unread counts over every signed-in account. A total of 0 or less is raised
        // to 1, so the title never shows zero.
        for (String name : waiterPins) {
            unReadCount += ChatListService.getConsultUnreadCount(DDApp.getApplication(), name);
        }
        if (unReadCount <= 0) {
            unReadCount = 1;
        }

        String content = CommonUtil.formatRawMsgContent2(mNotifier.getContext(), message);
        String contentTitle = StringUtils.stringWithFormat(R.string.app_title, unReadCount);
        final String chatterName;
        if (TextUtils.equals(message.app_pin, app_pin)) {
            chatterName = StringUtils.string(R.string.server_name);
            content = message.content;
        } else {
            chatterName = getNotifyJMName(loginDDPin, message.gid, from2, fromApp);
        }
        String contentText = StringUtils.stringWithFormat(R.string.dd_only_you_is_waiting_someone, chatterName, content);

        long newMsgCount = unReadCount;
        JsonObject extras = new JsonObject();
        try {
            extras.addProperty("app", message.app);
            // clientType becomes "" when either message.from or its clientType is null.
            extras.addProperty("clientType", message.from == null ? "" : message.from.clientType == null ? "" : message.from.clientType);
            extras.addProperty("pin", message.from2);
            extras.addProperty("id", message.msgid);
            extras.addProperty("type", "140001");
            extras.addProperty("toPin", loginDDPin);
            extras.addProperty("gid", message.gid);
            extras.addProperty("venderId", message.venderId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String extraContent = extras.toString();
        // Posted through DDApp.runDelay with zero delay. chatterName.hashCode() serves as the
        // notification id, so messages from the same display name share one id. The last argument
        // is 2 when message.app equals "ee" and 1 otherwise. Failures are logged and swallowed.
        DDApp.runDelay(() -> {
            try {
                LogUtils.d("notify jm ring" + message.msgid + " :" + message.title);
                mNotifier.notify(chatterName, chatterName.hashCode(), contentTitle, contentText, newMsgCount, true, extraContent,
                        TextUtils.equals(message.app, "ee") ? 2 : 1);
                MtaService.getNoticePoint(message);

            } catch (Exception e) {
                LogUtils.d("notify jm ring ERROR! " + message.msgid + " :" + message.title + ",e:" + e.getMessage());
            }
        }, 0);
    }

    /**
     * One entry of the chat page stack; pageCode holds the chatToken given to pushChattingUser.
     */
    public static class ChattingUser {
        public String chattingPin;
        public boolean isGroup;
        public long pageCode;
        public String waiterPin;
    }

}
