/*
 * Static helpers for the chat content providers do three jobs: they work out the direction and
 * ownership of chat packets, resolve the display name of a chat or group member, and handle small
 * tasks such as pin normalisation, masking, timestamps and list splitting. Most lookups first ask
 * the per-account Waiter from WaiterManager, use a database service only when no Waiter exists for
 * that pin, and turn exceptions into null. Name resolution funnels through orderedName and
 * NameUtils. Packet classification relies on SELF_APP_TYPE, fixed once at class load, and on
 * case-insensitive pin comparison through comparePins.
 */
package jd.dd.contentproviders.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.AppId;
import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.NameUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;

public class LogicUtils {
    private static final String TAG;

    /**
     * 获取自己的app
     */
    private static final String SELF_APP_TYPE;

    static {
        TAG = "LogicUtils";

        String globalPin = null;
        // The client app is resolved once, at class load, with a null pin. Every later isSelfApp
        // and isWorkmateSession check compares against this single value.
        SELF_APP_TYPE = ConfigCenter.getClientApp(globalPin);
    }

    /**
     * 获取消息时间戳 几种情况： 1、当前这几个时间戳全部为空  2、timestamp 存在，需要转换成Long
     *
     * @return [chat_message]and[group][message]表的time字段 long类型的时间戳 转换失败返回0
     */
    public static long chatMsgTimestamp(TbChatMessages message) {
        if (message == null) {
            return 0;
        }
        // A non-empty timestamp string wins and is parsed as a long, so "12345" gives 12345. Only
        // when it is null or empty is datetime converted. A non-numeric timestamp or any
        // conversion exception is logged and yields 0, the same value as a null message, so
        // callers cannot tell the two apart.
        try {
            if (TextUtils.isEmpty(message.timestamp)) {
                return DateUtils.convertDateTime2MsecAsLong(message.datetime);
            } else {
                return Long.parseLong(message.timestamp);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isNeedRefresh \u8f6c\u6362\u65f6\u95f4\u9519\u8bef " + e.toString());
        }
        return 0;
    }


    /**
     * 比较pin时候忽略大小写
     *
     * @param pin1
     * @param pin2
     */
    public static boolean comparePins(String pin1, String pin2) {
        // Two empty or null pins never compare equal. Otherwise both sides are lower-cased, so
        // "AbC" and "abc" match.
        if (TextUtils.isEmpty(pin1) || TextUtils.isEmpty(pin2)) {
            return false;
        }
        return TextUtils.equals(getFormattedMyPin(pin1), getFormattedMyPin(pin2));
    }


    public static String databaseOwner(String combinePin) {
        // Resolves the app for this pin through ConfigCenter, then formats the owner with the
        // two-argument overload.
        return databaseOwner(combinePin, ConfigCenter.getClientApp(combinePin));
    }

    /**
     * 格式化数据库owner的格式
     *
     * @return
     */
    public static String databaseOwner(String pin, String app) {
        // If either part is missing, an error is logged and an empty owner is returned rather than
        // null. Otherwise the pin is lower-cased before joining: pin "UserA" with app "x" gives
        // "usera_x", so owners built from differently cased pins are the same.
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(app)) {
            LogUtils.e(TAG, "ERROR: databaseOwner \u53c2\u6570\u9519\u8bef! pin : " + pin + ",appType:" + app);
            return "";
        }
        return pin.toLowerCase() + "_" + app;
    }

    /**
     * 获取账号的信息，如果账号没有账号信息，就用参数构造一个
     *
     * @param combinePin
     * @return 账号的信息
     */
    public static Info getAccountInfo(String combinePin) {
        // Returns null only when no Waiter is registered for the pin. A Waiter without stored
        // account info still yields an Info built from the pin, its configured client app and the
        // app_pin formatted from both.
        Waiter waiter = WaiterManager.getInstance().getWaiter(combinePin);
        if (waiter == null) {
            return null;
        }
        TbAccountInfo accountInfo = waiter.getAccountInfo();
        if (accountInfo == null) {
            Info info = new Info();
            info.app = ConfigCenter.getClientApp(combinePin);
            info.pin = combinePin;
            info.app_pin = CommonUtil.formatAppPin(combinePin, info.app);
            return info;
        }

        return accountInfo.fillInfoByAccount();
    }

    /**
     * 格式化pin,把所有的pin都转成小写
     *
     * @param pin
     * @return 包含格式化pin的字符串
     */
    public static String getFormattedMyPin(String pin) {
        // Null and empty both map to the empty string, never null, so results can be compared with
        // TextUtils.equals without a null check.
        if (TextUtils.isEmpty(pin)) {
            return "";
        }

        return pin.toLowerCase();
    }

    /**
     * 获取群消息 和 获取预览的名字
     *
     * @param context
     * @param chatMessage
     */
    public static String getGroupChatUserName(Context context, TbChatMessages chatMessage) {
        try {
            // While isGroupSelfShowName is true, the name comes from getGroupUserName and the
            // group member record is not consulted. The lookup path below runs only when the
            // switch is off.
            if (null != chatMessage && isGroupSelfShowName()) {
                return getGroupUserName(chatMessage.mypin, chatMessage.from2);
            }
            String owner = chatMessage.mypin;
            String gid = chatMessage.gid;
            String fromPin = chatMessage.from2;
            String fromApp = chatMessage.fromApp;
            // The group member record supplies the member nick and the full app pin used to look
            // up the friend entity. Without a record, the name falls back to the plain display
            // name for fromApp and from2.
            TbGroupUserInfo tbGroupUserInfo = getGroupUserInfo(owner, gid, fromPin, fromApp);

            if (tbGroupUserInfo == null) {
                return getNameByAppType(chatMessage.fromApp, chatMessage.from2);
            }

            String fromCombinePin = tbGroupUserInfo.appPin;
            final String nick = tbGroupUserInfo.nick;

            final UserEntity userEntity = getUserInfo(owner, fromCombinePin);
            String note = "";
            String friendNick = "";

            if (userEntity != null) {
                note = userEntity.getNote();
                friendNick = userEntity.getNickname();
            }

            // Priority is friend note, then group nick, then friend nickname, then the generic
            // display name, as implemented by the five-argument orderedName.
            return orderedName(fromApp, note, nick, friendNick, fromPin);
        } catch (Exception e) {
            // Any exception during the lookups degrades to the display name built from fromApp and
            // from2 alone.
            return getNameByAppType(chatMessage.fromApp, chatMessage.from2);
        }
    }

    /**
     * 根据mypin 和 groupid 获取群信息
     *
     * @param mypin
     * @param gid
     * @param refresh
     * @return
     */
    public static TbGroupInfo getGroupInfoCache(final String mypin, String gid, boolean refresh) {
        // Without a Waiter for mypin there is no cache to read and no database fallback, so null
        // is returned. The refresh flag is passed to the Waiter unchanged.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mypin);
        if (waiter == null) {
            return null;
        }
        TbGroupInfo groupInfo = waiter.getGroupInfoCache(gid, refresh);
        return groupInfo;
    }

    /**
     * 根据群组信息获取单个用户信息
     *
     * @param mypin
     * @param gid
     * @param fromPin
     * @param fromApp
     * @return
     */
    public static TbGroupUserInfo getGroupUserInfo(String mypin, String gid,
                                                   final String fromPin, final String fromApp) {

        try {
            // When a Waiter exists, its cache answer is returned as it is, even if null. The
            // database query runs only for pins with no Waiter. Any exception from either path is
            // swallowed and ends as null.
            final Waiter waiter = WaiterManager.getInstance().getWaiter(mypin);
            if (waiter != null) {
                return waiter.getGroupUserInfoCache(gid, fromPin, fromApp);
            }
            return GroupUserService.queryGroupUser(mypin, gid, fromPin, fromApp);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * 获取群成员展示名称：自己取账号昵称，其他人取备注
     *
     * @param owner
     * @param combinePin
     */
    public static String getGroupUserName(String owner, String combinePin) {
        try {
            // Self is detected case-insensitively. For self, the account nickname from
            // getAccountInfo is passed as the nickname. For others, only the friend note is
            // passed, so another member's own nickname is not used here.
            if (comparePins(owner, combinePin)) {
                String nickName = "";
                Info info = LogicUtils.getAccountInfo(owner);
                if (null != info) {
                    nickName = info.nickname;
                }
                return NameUtils.INSTANCE.getDisplayName(ConfigCenter.getClientApp(owner), null, nickName, null, owner);
            } else {
                // The other member's app pin is built with the owner's target app from
                // ConfigCenter, not with an app carried by a message.
                UserEntity userEntity = getUserInfo(owner, CommonUtil.formatAppPin(combinePin, ConfigCenter.getTargetApp(owner)));
                String note = "";
                if (userEntity != null) {
                    note = userEntity.getNote();
                }
                return NameUtils.INSTANCE.getDisplayName(ConfigCenter.getClientApp(owner), note, null, null, combinePin);
            }
        } catch (Exception e) {
            // Failures give an empty string here, while the other name helpers fall back to a
            // pin-based display name.
            return "";
        }
    }

    /**
     * 根据缓存获取群成员名称
     *
     * @param owner
     * @param gid
     * @param fromPin
     * @param fromApp
     * @return
     */
    public static String getGroupUserNameByCache(String owner, String gid, String fromPin, String fromApp) {
        try {
            // This uses the same switch as getGroupChatUserName. When it is on, a non-null fromPin
            // is resolved by getGroupUserName, and gid and fromApp are ignored.
            if (null != fromPin && isGroupSelfShowName()) {
                return getGroupUserName(owner, fromPin);
            }

            // The remaining steps mirror getGroupChatUserName, using the passed identifiers
            // instead of message fields.
            TbGroupUserInfo tbGroupUserInfo = getGroupUserInfo(owner, gid, fromPin, fromApp);
            if (tbGroupUserInfo == null) {
                return getNameByAppType(fromApp, fromPin);
            }

            String fromCombinePin = tbGroupUserInfo.appPin;
            final String nick = tbGroupUserInfo.nick;

            final UserEntity userEntity = getUserInfo(owner, fromCombinePin);
            String note = "";
            String friendNick = "";

            if (userEntity != null) {
                note = userEntity.getNote();
                friendNick = userEntity.getNickname();
            }

            return orderedName(fromApp, note, nick, friendNick, fromPin);
        } catch (Exception e) {
            return getNameByAppType(fromApp, fromPin);
        }
    }

    /**
     * 根据群成员信息获取群成员名称，优先使用群成员信息中已带的用户信息
     *
     * @param owner
     * @param groupUserInfo
     * @return
     */
    public static String getGroupUserNameByCache(String owner, TbGroupUserInfo groupUserInfo) {
        try {
            // When the switch is on, the member's pin is resolved by getGroupUserName and the
            // record's nick and attached entity are ignored.
            if (null != groupUserInfo && isGroupSelfShowName()) {
                return getGroupUserName(owner, groupUserInfo.pin);
            }

            final String nick = groupUserInfo.nick;
            String fromCombinePin = groupUserInfo.appPin;
            // A user entity already attached to the member record is preferred, which avoids a
            // Waiter or database lookup. Only when it is absent is getUserInfo called.
            final UserEntity cachedEntity = groupUserInfo.userEntity;
            String note;
            String friendNick;

            if (cachedEntity == null) {
                final UserEntity userEntity = getUserInfo(owner, fromCombinePin);
                note = "";
                friendNick = "";
                if (userEntity != null) {
                    note = userEntity.getNote();
                    friendNick = userEntity.getNickname();
                }
            } else {
                note = cachedEntity.getNote();
                friendNick = cachedEntity.getNickname();
            }

            // App and pin are both split out of the member's app pin, so the fallback display name
            // depends only on that single field.
            return orderedName(CommonUtil.getAppFromAppPin(fromCombinePin), note, nick, friendNick,
                    CommonUtil.getPinFromAppPin(fromCombinePin));
        } catch (Exception e) {
            return getNameByAppType(CommonUtil.getAppFromAppPin(groupUserInfo.appPin),
                    CommonUtil.getPinFromAppPin(groupUserInfo.appPin));
        }
    }

    /**
     * The lookup order matches getGroupUserInfo: the Waiter's member cache when a Waiter exists,
     * otherwise the database. Exceptions become null rather than an empty list.
     */
    public static List<TbGroupUserInfo> getGroupUsersInfo(String mypin, String gid) {
        try {
            Waiter waiter = WaiterManager.getInstance().getWaiter(mypin);
            if (waiter != null) {
                return waiter.getGroupUsersInfoCache(gid);
            }
            return GroupUserService.queryGroupUsers(mypin, gid);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * NameUtils builds this name from the app type and pin alone, with no note or nicknames. The
     * lookup methods use it as their last resort.
     */
    private static String getNameByAppType(String appType, String pin) {
        return NameUtils.INSTANCE.getDisplayName(appType, null, null, null, pin);
    }

    /**
     * 通过Uri来获取当前用户
     *
     * @param uri
     * @return
     */
    public static String getOwnerFromUri(Uri uri) {
        // A null uri gives an empty owner. A uri without the databaseOwner query parameter gives
        // null from Uri.getQueryParameter, so callers can see either.
        if (uri == null) {
            return "";
        }
        return uri.getQueryParameter("databaseOwner");
    }

    /**
     * 获取单聊消息的名称  和 获取预览中的名称
     *
     * @param context
     * @param chatMessage
     * @return
     */
    public static String getSingleChatUserName(Context context, TbChatMessages chatMessage) {
        try {
            String owner = chatMessage.mypin;
            String from2Pin = chatMessage.from2;
            String fromApp = chatMessage.fromApp;
            // Unlike the group helpers, there is no isGroupSelfShowName shortcut. The friend
            // entity is always looked up by the sender pin combined with fromApp.
            final UserEntity userEntity = getUserInfo(owner, CommonUtil.formatAppPin(from2Pin, fromApp));
            String note = "";
            String nickname = "";
            if (userEntity != null) {
                note = userEntity.getNote();
                nickname = userEntity.getNickname();
            }

            // Masking is requested only when the entity exists and its pinNeedDesen value equals
            // 1. Comparing through Integer.valueOf(1).equals keeps a null value from throwing on
            // unboxing.
            boolean needDesen = (userEntity != null && Integer.valueOf(1).equals(userEntity.getPinNeedDesen()));

            // 收件箱
            if (isRightMsg(chatMessage)) {
                // When isRightMsg holds, the note and friend nickname both go to NameUtils without
                // the owner. Otherwise the seven-argument orderedName is used with no nicknames,
                // so only the note, the pin and the owner shape the name.
                return NameUtils.INSTANCE.getDisplayName(chatMessage.fromApp, note, nickname, null, chatMessage.from2, null, null, needDesen);
            }

            // 发件箱
            return orderedName(fromApp, note, null, null, from2Pin, owner, needDesen);
        } catch (Exception e) {
            return getNameByAppType(chatMessage.fromApp, chatMessage.from2);
        }
    }

    /**
     * 根据pin和fromapp获取用户信息
     *
     * @param mypin   当前账号
     * @param appPin 用户 app_pin
     * @return
     */
    public static UserEntity getUserInfo(String mypin, String appPin) {
        try {
            // A Waiter for mypin answers from its chat-user cache, passing true as the second
            // argument, and its result stands even when null. Only pins without a Waiter query
            // UserService with the application context. Exceptions are swallowed into null.
            final Waiter waiter = WaiterManager.getInstance().getWaiter(mypin);
            if (waiter != null) {
                return waiter.getChatUserInfoCache(appPin, true);
            }

            return UserService.queryByAppPin(DDApp.getApplication(), mypin, appPin);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * 获取单聊或者客服组根据缓存
     *
     * @return
     */
    public static String getUserNameByCache(String owner, String from2Pin, String fromApp) {
        try {
            // With the self-show switch on, single-chat names also go through getGroupUserName
            // whenever from2Pin is non-null.
            if (null != from2Pin && isGroupSelfShowName()) {
                return getGroupUserName(owner, from2Pin);
            }
            final UserEntity userEntity = getUserInfo(owner, CommonUtil.formatAppPin(from2Pin, fromApp));
            String note = "";
            String nickname = "";
            if (userEntity != null) {
                note = userEntity.getNote();
                nickname = userEntity.getNickname();
            }

            // Priority is note, then nickname, then the generic display name. nick is passed as
            // null because there is no group member record here.
            return orderedName(fromApp, note, null, nickname, from2Pin);
        } catch (Exception e) {
            return NameUtils.INSTANCE.getDisplayName(fromApp, null, null, null, from2Pin);
        }
    }

    /**
     * 是否有人@我
     *
     * @param myPin
     * @param users
     * @return
     */
    public static boolean isAtMe(String myPin, List<TbChatMessages.AtUser> users) {
        // An empty own pin or an empty list cannot match, so both return false before the loop.
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        if (CollectionUtils.isListEmpty(users)) {
            return false;
        }

        boolean hasAt = false;
        // The loop ends at the first user whose pin is one of the two at-all markers or equals the
        // own pin, compared case-insensitively.
        for (TbChatMessages.AtUser atUser : users) {
            // 有@所有人
            if (TextUtils.equals(atUser.pin, "dongdong_group_chat_at_all_users")
                    || TextUtils.equals(atUser.pin, "all")
                    // 有@自己
                    || LogicUtils.comparePins(atUser.pin, myPin)) {
                hasAt = true;
                break;
            }
        }
        return hasAt;
    }

    public static boolean isAutoReply(final int chatType) {
        // Only chat type 3 counts. isGroupChat also accepts that value.
        return chatType == 3;
    }

    /**
     * 根据会话类型判断是否是群
     */
    public static boolean isGroupChat(final int chatType) {
        // Accepts chat types 1, 2, 3 and 5 only. isGroupChatByTypeAndAppPin checks the same set
        // before looking at the app pin.
        return chatType == 5 || chatType == 3 || chatType == 2 || chatType == 1;
    }

    public static boolean isBshopCustomer(String app) {
        return AppId.BscCustomer.match(app);
    }

    public static boolean isCustomer(String app) {
        return AppId.isCAppId(app);
    }

    public static boolean isSynergyChat(String app) {
        // A null or empty app is rejected. Otherwise only an exact, case-sensitive match with one
        // of the two literals counts.
        if (TextUtils.isEmpty(app)) {
            return false;
        }
        return TextUtils.equals(app, "im.waiter") || TextUtils.equals(app, "ee");
    }

    public static boolean isEEUser(String app) {
        return AppId.isEeAppId(app);
    }

    /**
     * 是否为咚咚客服
     *
     * @param app 用户身份
     */
    public static boolean isGneCustomer(String app, String pin) {
        // An EimCustomer app qualifies outright. A HuicaiCustomer app qualifies only when
        // WaiterManager's isJdDirect or isSupplier returns true for the pin. Every other app
        // returns false.
        if (AppId.EimCustomer.match(app)) {
            return true;
        } else if (AppId.HuicaiCustomer.match(app)) {
            WaiterManager waiterManager = WaiterManager.getInstance();
            return waiterManager.isJdDirect(pin) || waiterManager.isSupplier(pin);
        } else {
            return false;
        }
    }

    /**
     * 是否为群聊消息
     *
     * @param fromAppPin
     * @return true群/false会话
     */
    public static boolean isGroupChatAppPin(final String fromAppPin) {
        // A group is inferred only when CommonUtil.getAppFromAppPin yields null or an empty app.
        final String appId = CommonUtil.getAppFromAppPin(fromAppPin);
        if (TextUtils.isEmpty(appId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是群 主要加了客服会话 情况的判断
     *
     * @param chatType  第一要素
     * @param fromAppPin 第二要素
     * @return 是否是群
     */
    public static boolean isGroupChatByTypeAndAppPin(final int chatType, final String fromAppPin) {
        if (chatType == 1
                || chatType == 2
                || chatType == 3
                || chatType == 5) {
            return true;
        }
        // Any chat type outside 1, 2, 3 and 5 is decided by isGroupChatAppPin.
        return isGroupChatAppPin(fromAppPin);
    }

    /**
     * 是否是进群消息
     */
    private static boolean isGroupIn(BaseMessage msg) {
        // Only a group_in message whose from carries a non-empty pin qualifies.
        // pickGroupUidFromPacket then takes the group uid from from instead of to.
        if (!TextUtils.equals(msg.type, "group_in")) {
            return false;
        }

        BaseMessage.Uid from = msg.from;
        if (from == null) {
            return false;
        }

        return !TextUtils.isEmpty(from.pin);
    }

    private static boolean isGroupSelfShowName() {
        // Returns the inverse of the fallback switch for this key, so the self-show naming path is
        // active unless the switch reports true.
        return !FallbackSwitch.withJM6260("DDGroupSelfShowName");
    }

    /**
     * 判断群消息的to是否是我
     */
    public static boolean isGroupToMeMessage(String owner, BaseMessage msg) {
        // A null to yields false. Otherwise to.pin is compared with the owner, ignoring case.
        BaseMessage.Uid to = msg.to;
        if (to == null) {
            return false;
        }
        return comparePins(owner, to.pin);
    }

    private static boolean isMeToGroup(String owner, BaseMessage msg) {
        if (msg.from != null && msg.to != null) {
            return comparePins(owner, msg.to.pin);
        }
        return false;
    }

    private static boolean isMeToGroupMessage(String owner, BaseMessage msg) {
        // 群消息 from是我，没有to.
        BaseMessage.Uid from = msg.from;
        BaseMessage.Uid to = msg.to;
        // Only a message with a sender and no recipient qualifies, and then the sender pin must
        // equal the owner, ignoring case.
        if (from != null && to == null) {
            return comparePins(owner, from.pin);
        }
        return false;
    }

    /**
     * 我发给目标客户的消息
     *
     * @param owner
     * @param from
     * @param to
     * @return
     */
    private static boolean isMeToTargetMessage(String owner, BaseMessage.Uid from, BaseMessage.Uid to) {
        // The checks run in order. The sender app must equal SELF_APP_TYPE, the sender client type
        // must be anything but android, and the receiver app must differ from SELF_APP_TYPE.
        // Finally the owner must match from.pin, ignoring case. Failing any step returns false.
        if (!isPinAndPacketAvailable(owner, from, to)) {
            LogUtils.e(TAG, "ERROR: isTarget2MeMessage \u53c2\u6570\u9519\u8bef");
            return false;
        }

        if (!isSelfApp(from.app)) {
            return false;
        }

        //同步消息
        if (!isSyncMessage(from)) {
            return false;
        }

        // 该消息从其他设备发出 且是发给目标客户的
        if (isSelfApp(to.app)) {
            return false;
        } else {
            return comparePins(owner, from.pin);
        }
    }

    /**
     * 协同的我发给目标
     *
     * @param owner
     * @param from
     * @param to
     * @return
     */
    public static boolean isMeToTargetMessageWorkmate(String owner, BaseMessage.Uid from, BaseMessage.Uid to) {
        // Unlike isTargetToMeMessageWorkMate, the owner is matched against from.pin, and the
        // sender client type must not be android.
        if (!isPinAndPacketAvailable(owner, from, to)) {
            LogUtils.e(TAG, "ERROR: isTarget2MeMessage \u53c2\u6570\u9519\u8bef");
            return false;
        }

        // 不是协同会话
        if (!isWorkmateSession(from, to)) {
            return false;
        }

        //同步消息
        if (!isSyncMessage(from)) {
            return false;
        }

        // 该消息从其他设备发出 且是我发出的
        return comparePins(owner, from.pin);

    }

    private static boolean isPinAndPacketAvailable(String owner, BaseMessage.Uid from, BaseMessage.Uid to) {
        // This is the shared guard for the four direction checks: an empty owner or a missing from
        // or to makes each of them log and return false.
        if (TextUtils.isEmpty(owner) || from == null || to == null) {
            return false;
        }
        return true;
    }

    public static boolean isPurchaseType(String app) {
        return AppId.HuicaiCustomer.match(app);
    }

    /**
     * Group messages are judged by sender alone through isRightMsgGroup. A one-to-one message
     * needs a non-empty to2 and matches when the pin taken from app_pin and app equals to2,
     * ignoring case.
     */
    public static boolean isRightMsg(TbChatMessages chatMessage) {
        if (chatMessage == null) {
            return false;
        }
        if (MessageUtil.isGroupMessage(chatMessage)) {
            return isRightMsgGroup(chatMessage);
        }

        if (TextUtils.isEmpty(chatMessage.to2)) {
            return false;
        }

        String mypin = CommonUtil.getPinFromAppPin(chatMessage.app_pin, chatMessage.app);
        return comparePins(mypin, chatMessage.to2);
    }

    public static boolean isRightMsgGroup(TbChatMessages chatMessage) {
        if (chatMessage == null) {
            return false;
        }
        // True when the account that stores the message is also its sender.
        return comparePins(chatMessage.mypin, chatMessage.from2);
    }

    /**
     * 判断是否是自己的app
     *
     * @param app 标志
     */
    private static boolean isSelfApp(String app) {
        // Exact, case-sensitive comparison with SELF_APP_TYPE. A null app matches only if
        // SELF_APP_TYPE is also null.
        return TextUtils.equals(app, SELF_APP_TYPE);
    }

    /**
     * 是否为同步消息
     *
     * @param packet
     * @return
     */
    private static boolean isSyncMessage(BaseMessage.Uid packet) {
        // Any client type other than the exact string android, including null, counts as a sync
        // message. The packet itself must be non-null.
        return !TextUtils.equals("android", packet.clientType);
    }

    /**
     * 目标客户发给我的消息
     *
     * @param owner
     * @param from
     * @param to
     * @return
     */
    public static boolean isTargetToMeMessage(String owner, BaseMessage.Uid from, BaseMessage.Uid to) {
        // The receiver app must equal SELF_APP_TYPE and the sender app must not. Then the owner
        // must equal to.pin, ignoring case. The sender client type is not examined.
        if (!isPinAndPacketAvailable(owner, from, to)) {
            LogUtils.e(TAG, "ERROR: isTarget2MeMessage \u53c2\u6570\u9519\u8bef");
            return false;
        }

        // 目标客户发给我的
        if (!isSelfApp(to.app)) {
            return false;
        } else {
            // 非同步消息
            if (!isSelfApp(from.app)) {
                return comparePins(owner, to.pin);
            } else {
                // 我从其他设备发给目标客户的
                return false;
            }
        }
    }

    /**
     * 协同的目标发给我的消息
     *
     * @param owner
     * @param from
     * @param to
     * @return
     */
    public static boolean isTargetToMeMessageWorkMate(String owner, BaseMessage.Uid from, BaseMessage.Uid to) {
        // Both apps must equal SELF_APP_TYPE and the owner must be the receiver. Neither client
        // type is checked.
        if (!isPinAndPacketAvailable(owner, from, to)) {
            LogUtils.e(TAG, "ERROR: isTargetToMeMessageWorkMate \u53c2\u6570\u9519\u8bef");
            return false;
        }

        // 不是协同会话
        if (!isWorkmateSession(from, to)) {
            return false;
        } else {
            return comparePins(owner, to.pin);
        }
    }

    public static boolean isUserInBlacklistByCache(String owner, String from2, String fromApp) {

        try {
            // Only an existing entity whose blacklist flag equals 1 is reported. A missing entity
            // or any exception counts as not blacklisted.
            UserEntity userEntity = getUserInfo(owner, CommonUtil.formatAppPin(from2, fromApp));
            if (userEntity == null) {
                return false;
            }
            return userEntity.getIsBlacklist() == 1;
        } catch (Exception e) {
        }

        return false;
    }

    private static boolean isValidGroupMsgTo(BaseMessage.Uid to) {
        if (to == null) {
            return false;
        }

        // A to counts as the group target only when its pin is non-empty. The pickGroupUid methods
        // use this to choose between to and from.
        return !TextUtils.isEmpty(to.pin);
    }

    public static boolean isWaiter(String app) {
        return AppId.isBAppId(app);
    }

    /**
     * 判断是否是协同会话：双方都是自己的app
     */
    private static boolean isWorkmateSession(BaseMessage.Uid from, BaseMessage.Uid to) {
        // Both apps must equal SELF_APP_TYPE exactly. Callers pass non-null from and to, already
        // checked by isPinAndPacketAvailable.
        return TextUtils.equals(from.app, SELF_APP_TYPE) && TextUtils.equals(to.app, SELF_APP_TYPE);
    }

    /**
     * pin的脱敏处理方式：首尾取一个字母，中间用***代替
     */
    public static String maskPin(String pin) {
        // Empty input gives empty output. The pin is lower-cased before masking, so "Abc" becomes
        // "a***c" and a single character "B" becomes "b***". On an exception, the error is logged
        // and the original pin is returned.
        if (TextUtils.isEmpty(pin)) {
            return "";
        }
        try {
            final String formatPin = pin.toLowerCase();
            final int len = formatPin.length();
            if (len == 1) {
                return formatPin + "***";
            }
            return formatPin.charAt(0) + "***" + formatPin.charAt(len - 1);
        } catch (Exception e) {
            LogUtils.e(TAG, "maskPin error", e);
            return pin;
        }
    }

    /**
     * pin的脱敏处理方式：保留首尾字符，中间用***代替，不转小写
     */
    public static String maskPinWithoutSingleChar(String pin) {
        try {
            final StringBuilder sb = new StringBuilder(pin);
            // The end index is length minus 1 for pins longer than one character, so "Abc" becomes
            // "A***c" with its case kept. For a one-character pin, start and end are both 1, so
            // "A" becomes "A***". Any exception, such as one from a null pin, gives an empty
            // string.
            return sb.replace(1, sb.length() > 1 ? sb.length() - 1 : 1, "***").toString();
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * 获取排序名称 备注-->nick-->friendNick-->账号展示名称
     *
     * @param fromAppType  fromapp
     * @param note
     * @param nick
     * @param friendNick
     * @param fromPin
     * @return
     */
    public static String orderedName(String fromAppType, String note, String nick, String friendNick, String fromPin) {
        // The first non-empty value wins: note "" and nick "" with friendNick "x" returns "x".
        // When all three are empty, NameUtils builds the name from the app type and pin.
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }

        if (!TextUtils.isEmpty(friendNick)) {
            return friendNick;
        }

        return NameUtils.INSTANCE.getDisplayName(fromAppType, null, null, null, fromPin);
    }
    /**
     * Only nick short-circuits here. note and friendNick are passed to NameUtils together with the
     * owner and the masking flag, so NameUtils decides their priority.
     */
    public static String orderedName(String fromAppType, String note, String nick, String friendNick, String fromPin, String owner, boolean needDesen) {
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }

        return NameUtils.INSTANCE.getDisplayName(fromAppType, note, friendNick, null, fromPin, null, owner, needDesen);
    }
    /**
     * 从消息中获取非空的群id的uid
     *
     * @param message
     * @return
     */
    public static BaseMessage.Uid pickGroupUidFromMessage(TbGroupChatMessage message) {
        // A null message throws inside the try, is logged and gives null.
        try {
            // 如果存在to.pin则优先使用，
            // 例如同步消息：c 发送一条群消息后，同步到a，此时a上的msg中from是c，to是群信息
            // 例如进群消息：c 被某人拉入群中，服务端下发的进群通知msg的from是c，to是群信息
            return LogicUtils.isValidGroupMsgTo(message.to) ? message.to : message.from;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());

            return null;
        }
    }

    public static UidTempPojo pickGroupUidFromPacket(BaseMessage packet) {

        try {
            // 如果存在to.pin则优先使用，
            // 例如同步消息：c 发送一条群消息后，同步到a，此时a上的packet中from是c，to是群信息
            // 例如进群消息：c 被某人拉入群中，服务端下发的进群通知packet的from是c，to是群信息
            String groupPin;
            BaseMessage.Uid uidWithGroupPin;

            // to is taken when its pin is non-empty, otherwise from. A null from here throws, is
            // caught and gives null.
            if (isValidGroupMsgTo(packet.to)) {
                uidWithGroupPin = packet.to;
                groupPin = uidWithGroupPin.pin;
            } else {
                uidWithGroupPin = packet.from;
                groupPin = uidWithGroupPin.pin;
            }

            // 进群消息
            if (isGroupIn(packet)) {
                // A group_in packet overrides the choice above and always uses from, even when to
                // carried a pin.
                uidWithGroupPin = packet.from;
                groupPin = uidWithGroupPin.pin;
            }

            // With no accounts nothing can match, so null is returned before anything is built.
            Map<String, Waiter> waiterMap = WaiterManager.getInstance().getWaiters();
            if (waiterMap == null || waiterMap.size() == 0) {
                return null;
            }

            UidTempPojo uidTempPojo = new UidTempPojo();
            Set<Map.Entry<String, Waiter>> entrySet = waiterMap.entrySet();
            for (Map.Entry<String, Waiter> entry : entrySet) {
                Waiter waiter = entry.getValue();
                // Offline accounts are skipped, so a matching pin of an offline account does not
                // count.
                if (waiter.getState().isOffLine()) {
                    continue;
                }

                String pin = entry.getKey();
                // The account key is compared with the chosen pin exactly, without lower-casing,
                // and only setSelf is called on the result.
                if (TextUtils.equals(pin, groupPin)) {
                    // 设置一个非空的uid
                    uidTempPojo.setSelf(uidWithGroupPin);
                    return uidTempPojo;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // Reached when no online account matches, or after an exception.
        return null;
    }

    /**
     * 根据packet获取自己的pin
     */
    public static String pickMyPinFromPacket(BaseMessage packet) {
        // Null only when pickUidFromPacket returns null. An unmatched but non-null UidTempPojo is
        // still asked for its self pin.
        UidTempPojo uidTempPojo = pickUidFromPacket(packet);
        if (uidTempPojo != null) {
            return uidTempPojo.getSelfPin();
        }
        return null;
    }

    /**
     * 从消息中获取uid
     *
     * @param msg
     * @return
     */
    public static BaseMessage.Uid pickUidFromMessage(TbChatMessages msg) {

        try {
            // A missing from or to ends the search early. The checks below use msg.mypin as owner
            // and return the other party: to when the owner sent, from when the owner received.
            // The plain checks are tried before the workmate ones, and null means none applied.
            if (msg == null || msg.from == null || msg.to == null) {
                return null;
            }
            // 我发送给目标客户
            if (isMeToTargetMessage(msg.mypin, msg.from, msg.to)) {
                return msg.to;
            }

            // 目标客户发送给我
            if (isTargetToMeMessage(msg.mypin, msg.from, msg.to)) {
                return msg.from;
            }

            // 我发送给协同目标
            if (isMeToTargetMessageWorkmate(msg.mypin, msg.from, msg.to)) {
                return msg.to;
            }

            if (isTargetToMeMessageWorkMate(msg.mypin, msg.from, msg.to)) {
                return msg.from;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        return null;
    }

    public static UidTempPojo pickUidFromPacket(BaseMessage packet) {
        // A flavor-specific resolver gets the first chance. Any non-null answer from it is
        // returned without looking at the accounts.
        UidTempPojo companyUidTempPojo = FlavorsManager.getInstance().pickUidFromPacket(packet);
        if (companyUidTempPojo != null) {
            return companyUidTempPojo;
        }
        try {
            Map<String, Waiter> waiterMap = WaiterManager.getInstance().getWaiters();
            if (waiterMap == null || waiterMap.size() == 0) {
                return null;
            }

            // The account map is checked before the packet, so a null packet with no accounts also
            // returns null.
            if (packet == null || packet.from == null || packet.to == null) {
                return null;
            }

            UidTempPojo uidTempPojo = new UidTempPojo();
            Set<Map.Entry<String, Waiter>> entrySet = waiterMap.entrySet();
            // Each account pin is tried as owner in map iteration order. For each account, the
            // four checks run in the fixed order below, and the first match fills self and target
            // and returns.
            for (Map.Entry<String, Waiter> entry : entrySet) {
                String pin = entry.getKey();
                // 我发送给目标客户
                if (isMeToTargetMessage(pin, packet.from, packet.to)) {
                    uidTempPojo.setSelf(packet.from);
                    uidTempPojo.setTarget(packet.to);
                    return uidTempPojo;
                }

                // 目标客户发送给我
                if (isTargetToMeMessage(pin, packet.from, packet.to)) {
                    uidTempPojo.setSelf(packet.to);
                    uidTempPojo.setTarget(packet.from);
                    return uidTempPojo;
                }

                // 我发送给协同目标
                if (isMeToTargetMessageWorkmate(pin, packet.from, packet.to)) {
                    uidTempPojo.setSelf(packet.from);
                    uidTempPojo.setTarget(packet.to);
                    return uidTempPojo;
                }

                if (isTargetToMeMessageWorkMate(pin, packet.from, packet.to)) {
                    uidTempPojo.setSelf(packet.to);
                    uidTempPojo.setTarget(packet.from);
                    return uidTempPojo;
                }
            }

            // When no account matches, a UidTempPojo on which neither setter was called is
            // returned instead of null, so callers must check its contents.
            return uidTempPojo;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 上报耗时时间
     *
     * @param event
     * @param messageTimestamp
     */
    public static void reportDelayTime(String event, long messageTimestamp) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (messageTimestamp <= 0) {
            return;
        }
        // The gap between the synchronized current time and the message timestamp is divided by
        // 1000. A gap of 45000 gives 45, which exceeds 30 and is logged under the event tag. Empty
        // events and non-positive timestamps return before this step.
        long delayTime = (SyncTimeHelper.getInstance().currentTimestampSync() - messageTimestamp) / 1000;
        if (delayTime > 30) {
            LogUtils.e(event, "\u6d88\u606f\u5ef6\u8fdf\u65f6\u95f4\uff1a" + delayTime + "\u5206\u949f");
        }
    }

    /**
     * Chunks are subList views backed by the input list, not copies, and keep its element order.
     */
    public static <T> List<List<T>> splitList(List<T> list, int groupSize) {
        int length = list.size();

        // 计算可以分成多少组
        int num = (length + groupSize - 1) / groupSize;
        // Ceiling division: length 7 with groupSize 3 gives (7 + 2) / 3 = 3 chunks covering
        // indices 0 to 3, 3 to 6 and 6 to 7. An empty list gives zero chunks.
        List<List<T>> newList = new ArrayList<>(num);
        for (int i = 0; i < num; i++) {
            // 开始位置
            int fromIndex = i * groupSize;
            // 结束位置
            int toIndex = fromIndex + groupSize;
            // 列表长度与结束位置比较 来判断是否越界
            newList.add(list.subList(fromIndex, Math.min(toIndex, length)));
        }
        return newList;
    }

    /**
     * 获取消息时间戳 几种情况： 1、当前这几个时间戳全部为空  2、timestamp 存在，需要转换成Long
     *
     * @return [chat_message]and[group][message]表的time字段 long类型的时间戳 转换失败返回0
     */
    public static long timestamp(BaseMessage message) {
        if (message == null) {
            return 0;
        }
        // Same rules as chatMsgTimestamp, applied to a network message: a non-empty timestamp is
        // parsed as a long, otherwise datetime is converted. Failures and a null message give 0.
        try {
            if (TextUtils.isEmpty(message.timestamp)) {
                return DateUtils.convertDateTime2MsecAsLong(message.datetime);
            } else {
                return Long.parseLong(message.timestamp);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isNeedRefresh \u8f6c\u6362\u65f6\u95f4\u9519\u8bef " + e.toString());
        }
        return 0;
    }


}
