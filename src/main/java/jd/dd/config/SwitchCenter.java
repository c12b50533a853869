/*
 * Holds the client's feature switches and degrade flags, most of them saved through AppPreference
 * as a boolean (one as an int) under a string key and read back with a fixed default when nothing
 * is stored. Switches scoped to an account get a key built from the switch name, an underscore and
 * an account id. Group keys pass the pin through LogicUtils.getFormattedMyPin first, and the
 * evaluate switch lowercases its id instead. Two values are not saved: the protobuf flag is read
 * from the remote config provider, and the strong-reminder flags live only in an in-memory map.
 * Callers share one lazily created instance from getInstance, and each getter returns its default
 * until the matching putter has run.
 */
package jd.dd.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;

public class SwitchCenter {
    private static final String MMKV_ID = "SwitchCenter";
    private static final String SPEECH_RECORD_SWITCH = "enableVoiceRecord";
    private static final String USE_SYS_ALBUM_SWITCH = "useSysAlbum";
    private static final String KEYBOARD_ACTION_SEND_SWITCH = "keyboardActionSendSwitch";
    private static final String VIDEO_SWITCH = "isVideoSwitchOpen";
    private static final String VIDEO_WAITER_SWITCH = "isVideoWaiterOpen"; // 客服助理视频开关
    private static final String RED_PACKET_SWITCH = "B2CRedenvelope";  // 客服人员的红包功能开关
    private static final String RED_PACKET_PLUGIN_ENTER_SWITCH = "redPacketSwitchToB";  // 客服人员的红包加号菜单入口开关
    private static final String GROUP_MSG_REVOKE_AND_DELETE_SWITCH = "msgRevokeAndDel4GroupMsg";
    private static final String GROUP_SHORT_VIDEO_SWITCH = "groupShortVideoSwitch";
    private static final String EE_GROUP_SWITCH = "groupExistsInSessionList";
    private static final String GROUP_SWITCH = "groupswitch";
    private static final String UPLOAD_LOG_SWITCH = "uploadLogSwitch";
    private static final String TLS_SWITCH = "tls1_3";
    private static final String BLICKLIST_SWITCH = "enableBlacklistAbility";
    private static final String FILE_UPLOAD_SWITCH = "enableFileUploading";
    private static final String PROTOCOL_WEB_SWITCH="Protocol_switch2_Web";
    private static final String INVITE_PURCHASE_DEGRADE ="ddInvitePurchaseDegrade";
    private static final String LOG_INTERFACE_DEGRADE_SWITCH = "ddlogInterfaceDegrade";//自定义日志接口降级开关
    private static final String PRODUCT_RECOMMEND_DEGRADE ="ddProductRecommendDegrade";
    private static final String REPORT_COLOR_GATEWAY_SWITCH = "reportColorGatewaySwitch";
    private static final String INPUT_ASSOCIATION_SWITCH = "inputassociationswitch";
    private static final String REVOKE_MSG_SWITCH = "isRevokeMsgSwitchOpen";
    private static final String REPLAY_TIMING_SWITCH = "replyTimingSwitch"; // 超时告警开关
    private static final String IMPEACH_FOR_WAITER_SWITCH = "impeachForWaiterSwitch"; // 弹劾功能
    private static final String READ_STATUS_SWITCH = "readstatusswitch"; // 客服助理已读状态传递
    private static final String UPLOAD_VIDEO_BY_OSS_SWITCH = "uploadVideoByOssSwitch"; // oss上传视频
    private static final String QUICK_REPLY_REQUEST_SWITCH = "isOldQuicPhraseOpenFlag";
    private static final String EVALUATE_SWITCH_IS_OPEN = "isOpenEvaluateSwitch";
    @Deprecated
    private static final String IS_SHOW_SCENE_RECOMMEND_SETTINGS = "isShowSceneRecommendSettings";
    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile SwitchCenter mInstance;
    /**
     * Keyed by the formatted pin, not the raw uid, and never saved, so every entry is lost when
     * the process ends.
     */
    private Map<String, Boolean> mAllowStrongReminderMap = new HashMap<>();

    private SwitchCenter() {
    }

    /**
     * The first null check skips the lock once the instance exists; only the first callers can
     * contend for the class monitor.
     */
    public static SwitchCenter getInstance() {
        if (mInstance == null) {
            synchronized (SwitchCenter.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (mInstance == null) {
                    mInstance = new SwitchCenter();
                }
            }
        }
        return mInstance;
    }

    private String getLowercasePin(String pin) {
        // Null and empty pins both become "", so they share one key such as
        // "isOpenEvaluateSwitch_".
        if (TextUtils.isEmpty(pin)) return "";

        return pin.toLowerCase();
    }

    /**
     * 构造uid作为key的统一方法
     * @return switchKey_uid
     */
    private String buildSwitchKey(String switchKey, String uid) {
        // For example, ("enableFileUploading", "abc") gives "enableFileUploading_abc". A null uid
        // is concatenated as the text "null", and case is kept, so "ABC" and "abc" are different
        // keys.
        return switchKey + "_" + uid;
    }

    /**
     * 构造myPin作为key的统一方法
     * @return switchKey_myPin
     */
    private String buildGroupSwitchKey(String myPin) {
        // The pin is formatted before it is appended, so its getter and putter stay in step even
        // when callers pass the pin in different forms.
        return GROUP_SWITCH + "_" + LogicUtils.getFormattedMyPin(myPin);
    }
    private String buildEEGroupSwitchKey(String myPin) {
        // Same scheme as the group key but with a different prefix, so the two group flags are
        // stored apart for the same pin.
        return EE_GROUP_SWITCH + "_" + LogicUtils.getFormattedMyPin(myPin);
    }

    public void putFileUploadSwitch(Context context, boolean isOpen, String uid) {
        // Stored per uid; the getter must be given the same uid string or it falls back to false.
        AppPreference.putBoolean(context, buildSwitchKey(FILE_UPLOAD_SWITCH, uid), isOpen);
    }

    public boolean getFileUploadSwitch(Context context, String uid) {
        return AppPreference.getBoolean(context,
                buildSwitchKey(FILE_UPLOAD_SWITCH, uid), false);
    }

    public void putBlacklistSwitch(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(BLICKLIST_SWITCH, uid), isOpen);
    }

    public boolean getBlacklistSwitch(Context context, String uid) {
        return AppPreference.getBoolean(context,
                buildSwitchKey(BLICKLIST_SWITCH, uid), false);
    }

    public void putTls13Switch(Context context, boolean isOpen) {
        // Global rather than per account: one value applies to every account on the device.
        AppPreference.putBoolean(context, TLS_SWITCH, isOpen);
    }

    public boolean getTls13Switch(Context context) {
        return AppPreference.getBoolean(context, TLS_SWITCH, false);
    }
    public void putGroupSwitch(Context context, int isOpen, String myPin) {
        // The only switch stored as an int, so it must be read with getGroupSwitch (getInt) and
        // not through a boolean getter.
        AppPreference.putInt(context, buildGroupSwitchKey(myPin), isOpen);
    }
    public void putEEGroupSwitch(Context context, boolean value, String myPin) {
        AppPreference.putBoolean(context, buildEEGroupSwitchKey(myPin), value);
    }

    public int getGroupSwitch(Context context, String myPin) {
        // Returns 0 when nothing was stored for this pin.
        return AppPreference.getInt(context, buildGroupSwitchKey(myPin), 0);
    }
    public boolean getEEGroupSwitch(Context context, String myPin) {
        return AppPreference.getBoolean(context, buildEEGroupSwitchKey(myPin), false);
    }

    public void putUploadSwitch(Context context, boolean isOpen) {
        // Writes the key that getUploadLogSwitch reads, even though the two method names differ.
        AppPreference.putBoolean(context, UPLOAD_LOG_SWITCH, isOpen);
    }

    public boolean getUploadLogSwitch(Context context) {
        return AppPreference.getBoolean(context, UPLOAD_LOG_SWITCH, false);
    }

    public void putVideoSwitch(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, VIDEO_SWITCH, isOpen);
    }

    public boolean getVideoSwitch(Context context) {
        return AppPreference.getBoolean(context, VIDEO_SWITCH, false);
    }

    /**
     * 是否使用pb协议
     *
     * @return true 使用pb协议, false 用json协议
     */
    public boolean getUseProtobufSwitch(String myPin) {
        // Starts as false so that an exception thrown anywhere in the try block, including in
        // AppConfig.getInst(), leaves the result at JSON.
        boolean ret = false;
        try {
            IJMConfigProvider mJMConfigProvider = AppConfig.getInst().mJMConfigProvider;
            // With no config provider the protobuf path is not used.
            if (mJMConfigProvider == null) {
                return false;
            }
            // Reads key "isOpenPBServer" in group "tcpProtobuf", with 0 when it is missing.
            int itmp = mJMConfigProvider.getValueAsInt("tcpProtobuf", "isOpenPBServer", 0);
            // Only exactly 1 selects protobuf. For example, 0 or 2 both give false.
            ret = (itmp == 1);
        } catch (Exception ex) {
        }
        return ret;
    }

    public boolean getRedPacketSwitch(Context context, String uid) {
        // One of the few switches that defaults to true, so the feature is on for a uid until
        // false is stored.
        return AppPreference.getBoolean(context, buildSwitchKey(RED_PACKET_SWITCH, uid), true);
    }

    public void putRedPacketSwitch(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(RED_PACKET_SWITCH, uid), isOpen);
    }

    public boolean getRedPacketPluginEnterSwitch(Context context, String uid) {
        // Unlike the main red packet switch, the menu entry defaults to false.
        return AppPreference.getBoolean(context, buildSwitchKey(RED_PACKET_PLUGIN_ENTER_SWITCH, uid), false);
    }

    public void putRedPacketPluginEnterSwitch(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(RED_PACKET_PLUGIN_ENTER_SWITCH, uid), isOpen);
    }

    /**
     * 获取群消息撤回删除权限
     */
    public boolean getGroupMsgRevokeAndDeleteSwitch(Context context) {
        // Global key, shared by all accounts on the device.
        return AppPreference.getBoolean(context, GROUP_MSG_REVOKE_AND_DELETE_SWITCH, false);
    }

    /**
     * 持久化群消息撤回删除权限
     */
    public void putGroupMsgRevokeAndDeleteSwitch(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, GROUP_MSG_REVOKE_AND_DELETE_SWITCH, isOpen);
    }

    /**
     * 获取群消息短视频权限
     */
    public boolean getGroupShortVideoSwitch(Context context) {
        // Global key, default false.
        return AppPreference.getBoolean(context, GROUP_SHORT_VIDEO_SWITCH, false);
    }

    /**
     * 持久化群消息短视频权限
     */
    public void putGroupShortVideoSwitch(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, GROUP_SHORT_VIDEO_SWITCH, isOpen);
    }

    public boolean getVideoWaiterSwitch(Context context) {
        // Global and not per account, unlike the red packet switches.
        return AppPreference.getBoolean(context, VIDEO_WAITER_SWITCH, false);
    }

    public void putVideoWaiterSwitch(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, VIDEO_WAITER_SWITCH, isOpen);
    }

    public boolean getKeyboardActionSendSwitch(Context context) {
        // Global key, default false until putKeyboardActionSendSwitch stores true.
        return AppPreference.getBoolean(context, KEYBOARD_ACTION_SEND_SWITCH, false);
    }
    public void putKeyboardActionSendSwitch(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, KEYBOARD_ACTION_SEND_SWITCH, isOpen);
    }

    public boolean getUseSysAlbum(Context context, String uid) {
        // Per uid, default false.
        return AppPreference.getBoolean(context, buildSwitchKey(USE_SYS_ALBUM_SWITCH, uid), false);
    }

    /** 语音转换是否可用,false可用(默认),true不可用 */
    public boolean getSpeechRecordSwitch(Context context, String uid) {
        // Per uid. Note the inverted meaning given in the doc comment above: false is the usable
        // state.
        return AppPreference.getBoolean(context, buildSwitchKey(SPEECH_RECORD_SWITCH, uid), false);
    }

    public void putSpeechRecordSwitch(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(SPEECH_RECORD_SWITCH, uid), isOpen);
    }

    public void putUseSysAlbum(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(USE_SYS_ALBUM_SWITCH, uid), isOpen);
    }

    /** 超时告警开关:false关(默认)，true开 */
    public boolean getReplyTimingSwitch(Context context, String uid) {
        // Keyed per uid, and the putter below writes the same key.
        return AppPreference.getBoolean(context, buildSwitchKey(REPLAY_TIMING_SWITCH, uid), false);
    }

    /** 获取邀请下单功能降级开关 */
    public boolean getInvitePurchaseDegrade(Context context) {
        // Global and not per account; false means the feature works normally.
        return AppPreference.getBoolean(context, INVITE_PURCHASE_DEGRADE, false);
    }

    /**
     * 设置邀请下单功能降级开关
     */
    public void putInvitePurchaseDegrade(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, INVITE_PURCHASE_DEGRADE, isOpen);
    }

    public boolean getProductRecommendDegrade(Context context) {
        // Same meaning as the putter's doc: true closes product recommendation. Defaults to false.
        return AppPreference.getBoolean(context, PRODUCT_RECOMMEND_DEGRADE, false);
    }

    /**
     * 设置商品推荐卖家降级
     * false 正常使用
     * true 关闭该功能
     */
    public void putProductRecommendDegrade(Context context, boolean isOpen) {
        AppPreference.putBoolean(context, PRODUCT_RECOMMEND_DEGRADE, isOpen);
    }

    /** 超时告警开关: false关，true开 */
    public void putReplyTimingSwitch(Context context, String uid, boolean isOpen) {
        // Takes uid before isOpen, unlike the other per-uid putters, so swapping arguments still
        // compiles only if the types match (they do not here).
        AppPreference.putBoolean(context, buildSwitchKey(REPLAY_TIMING_SWITCH, uid), isOpen);
    }
    /**
     * 设置自定义日志接口降级开关
     */
    public void putLogInterfaceSwitch(Context context, boolean isOpen, String uid) {
        // Per uid; the getter below defaults to false.
        AppPreference.putBoolean(context, buildSwitchKey(LOG_INTERFACE_DEGRADE_SWITCH, uid), isOpen);
    }
    /**
     * 获取自定义日志接口降级开关
     */
    public boolean getLogInterfaceSwitch(Context context, String uid) {
        return AppPreference.getBoolean(context, buildSwitchKey(LOG_INTERFACE_DEGRADE_SWITCH, uid), false);
    }
    /**
     * 获取协议网页开关
     */
    public boolean getProtocolWebSwitch(Context context, String uid) {
        // Per uid, default false.
        return AppPreference.getBoolean(context, buildSwitchKey(PROTOCOL_WEB_SWITCH, uid), false);
    }
    /**
     * 设置协议网页开关
     */
    public void putProtocolWebSwitch(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(PROTOCOL_WEB_SWITCH, uid), isOpen);
    }
    /**
     * 获取是否上报颜色网关埋点
     */
    public boolean getReportColorSwitch(Context context, String uid) {
        // Per uid, default false.
        return AppPreference.getBoolean(context, buildSwitchKey(REPORT_COLOR_GATEWAY_SWITCH, uid), false);
    }
    /**
     * 设置是否上报颜色网关埋点
     */
    public void putReportColorSwitch(Context context, boolean isOpen, String uid) {
        AppPreference.putBoolean(context, buildSwitchKey(REPORT_COLOR_GATEWAY_SWITCH, uid), isOpen);
    }
    /** 评价是否可见，true,可见（默认），false,不可见 */
    public boolean getEvaluateSwitchStatus(String uid) {
        // Uses the application context rather than a caller's context, and lowercases the uid. For
        // example, "ABC" reads key "isOpenEvaluateSwitch_abc", so mixed-case ids share one value.
        // Defaults to visible.
        return AppPreference.getBoolean(DDApp.getApplication(),
                buildSwitchKey(EVALUATE_SWITCH_IS_OPEN, getLowercasePin(uid)), true);
    }
    public void updateEvaluateSwitchStatus(boolean isShouldBeOpen, String uid){
        // Must lowercase the same way as the getter, or the written key would not match the one
        // that is read.
        AppPreference.putBoolean(DDApp.getApplication(),
                buildSwitchKey(EVALUATE_SWITCH_IS_OPEN, getLowercasePin(uid)), isShouldBeOpen);
    }

    /**
     * 输入关联
     */
    public boolean gutInputAssociationSwitch(Context context) {
        // Defaults to true, so input association is on until false is stored.
        return AppPreference.getBoolean(context, INPUT_ASSOCIATION_SWITCH, true);
    }
    public void putInputAssociationSwitch(Context context, boolean isOpen) {
        // Global key shared by all accounts.
        AppPreference.putBoolean(context, INPUT_ASSOCIATION_SWITCH, isOpen);
    }

    /**
     * 获取撤回消息开关
     */
    public boolean getRevokeMsgSwitch(Context context) {
        // Global key, default false.
        return AppPreference.getBoolean(context, REVOKE_MSG_SWITCH, false);
    }

    /**
     * 持久化 撤回消息的开关
     */
    public void putRevokeMsgSwitch(Context context, boolean revokeMsgSwitch) {
        AppPreference.putBoolean(context, REVOKE_MSG_SWITCH, revokeMsgSwitch);
    }

    /**
     * 获取弹劾功能开关
     */
    public boolean getImpeachForWaiterSwitch(Context context) {
        // Global key, default false.
        return AppPreference.getBoolean(context, IMPEACH_FOR_WAITER_SWITCH, false);
    }

    /**
     * 持久化 弹劾功能开关
     */
    public void putImpeachForWaiterSwitch(Context context, boolean impeachSwitch) {
        // Writes the same global key that getImpeachForWaiterSwitch reads.
        AppPreference.putBoolean(context, IMPEACH_FOR_WAITER_SWITCH, impeachSwitch);
    }

    // 按myPin记录是否允许强提醒(仅内存)
    public void setAllowStrongReminder(String uid, Boolean isAllowStrongReminder) {
        // Empty or null ids are ignored, so nothing is stored for them.
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // uid 全用myPin
        String tmpMyPin = LogicUtils.getFormattedMyPin(uid);

        // A later call for the same pin overwrites the earlier value. A null value may be stored,
        // and it reads back as false.
        mAllowStrongReminderMap.put(tmpMyPin, isAllowStrongReminder);
    }

    public Boolean isAllowStrongReminder(String uid) {
        if (TextUtils.isEmpty(uid)) {
            // Empty or null ids always count as not allowed.
            return false;
        }

        // uid 全用myPin
        String tmpMyPin = LogicUtils.getFormattedMyPin(uid);

        Boolean isAllowStrongReminder = mAllowStrongReminderMap.get(tmpMyPin);

        // Covers both a pin never set and one set to null. For example,
        // setAllowStrongReminder("a", null) followed by this call gives false.
        if (isAllowStrongReminder != null) {
            return isAllowStrongReminder;
        }

        return false;
    }

    /**
     * 是否上传视频文件使用OSS
     */
    public boolean getUploadVideoByOss(Context context, String uid) {
        // Per uid, default false.
        return AppPreference.getBoolean(context, buildSwitchKey(UPLOAD_VIDEO_BY_OSS_SWITCH, uid), false);
    }

    /**
     * 持久化 视频是否使用oss上传
     */
    public void putUploadVideoByOss(Context context, boolean isOpen, String uid) {
        // Writes the same per-uid key that getUploadVideoByOss reads.
        AppPreference.putBoolean(context, buildSwitchKey(UPLOAD_VIDEO_BY_OSS_SWITCH, uid), isOpen);
    }

    /**
     * 获取客服助理已读状态传递开关
     */
    public boolean getReadStatusSwitch(Context context) {
        // Global key, default false.
        return AppPreference.getBoolean(context, READ_STATUS_SWITCH, false);
    }

    /**
     * 持久化 客服助理已读状态传递开关
     */
    public void putReadStatusSwitch(Context context, boolean isOpen) {
        // Writes the same global key that getReadStatusSwitch reads.
        AppPreference.putBoolean(context, READ_STATUS_SWITCH, isOpen);
    }


    /**
     * 是否显示场景推荐设置
     */
    @Deprecated
    public boolean isShowSceneRecommendSettings(Context context, String uid) {
        // Still reads the same per-uid key written by putShowSceneRecommendSettings, default
        // false.
        return AppPreference.getBoolean(context, buildSwitchKey(IS_SHOW_SCENE_RECOMMEND_SETTINGS, uid), false);
    }

    /**
     * 设置是否显示场景推荐设置
     */
    @Deprecated
    public void putShowSceneRecommendSettings(Context context, boolean isShow, String uid) {
        // Writes the per-uid key that isShowSceneRecommendSettings reads.
        AppPreference.putBoolean(context, buildSwitchKey(IS_SHOW_SCENE_RECOMMEND_SETTINGS, uid), isShow);
    }

    /**
     * 设置旧版快捷短语开关
     * @param context 上下文
     * @param uid 用户账号
     */
    public void putQuickReplyRequestSwitch(Context context, boolean isShow, String uid) {
        // The isShow parameter is saved as the old quick-phrase flag for this uid.
        AppPreference.putBoolean(context, buildSwitchKey(QUICK_REPLY_REQUEST_SWITCH, uid), isShow);
    }
    /**
     * 获取旧版快捷短语开关
     * @param context 上下文
     * @param uid 用户账号
     */
    public boolean getQuickReplyRequestSwitch(Context context, String uid) {
        // Defaults to false, so the old quick-phrase request stays off until the putter stores
        // true.
        return AppPreference.getBoolean(context, buildSwitchKey(QUICK_REPLY_REQUEST_SWITCH, uid), false);
    }

}
