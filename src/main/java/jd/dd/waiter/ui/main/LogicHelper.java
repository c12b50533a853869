/*
 * Static helpers used by the chat screens to turn stored chat messages, contacts and protocol
 * packets into display text, icons and decisions. Most methods are stateless mappings from flags,
 * pins, app names or message fields to strings, drawable ids or booleans, often passing the work
 * to LogicUtils, NameUtils, MessageUtil and string resources. findUnansweredTimingMessage walks a
 * conversation backwards with isWaiterSendMsg and filterFillReplyTimingMsg to find the message a
 * reply timer should run from. Other paths reach shared singletons (FileMsgRepo, WaiterManager,
 * UiFlavorsManager) and can start downloads, open chat screens or show toasts.
 */
package jd.dd.waiter.ui.main;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imui.ui.UIHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.model.SearchResultPojo;
import jd.dd.network.file.download.task.DownloadTask;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.FileType;
import jd.dd.utils.NameUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.PermissionsUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.file.FileMsgRepo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

import org.json.JSONObject;

public class LogicHelper {

  private static final String TAG = LogicHelper.class.getSimpleName();

  /**
   * Only exactly 1 maps to true; 0, 2 or -1 all give false.
   */
  public static boolean booleanInt(int val) {
    return val == 1;
  }

  public static int intBoolean(boolean val) {
    return val ? 1 : 0;
  }

  /**
   * Same mapping as booleanInt: a flag of exactly 1 counts as revoked.
   */
  public static boolean isRevokeMsg(int revokeFlag) {
    return revokeFlag == 1;
  }

  // 下载中的文件消息：已有任务时同步进度，否则开始下载
  public static void checkFileMsg(TbChatMessages msg) {
    // Only messages with attachment state 3 are touched. The repo is keyed by msgid, so a task
    // that already exists only copies its progress onto this row, and calling this again does not
    // start a second download.
    if (msg.attachmentState == 3) {
      String msgId = msg.msgid;
      DownloadTask task = FileMsgRepo.getInstance().getTask(msgId);
      if (task != null) {
        msg.progress = task.getCurrentProgress();
      } else {
        FileMsgRepo.getInstance().start(msgId, msg);
      }
    }
  }

  /**
   * 判断发送时间距今是否在 timeOut 秒以内
   *
   * @param sendTime 发送时间，格式 yyyy-MM-dd HH:mm:ss
   * @param timeOut  秒数
   */
  public static boolean checkTimeout(String sendTime, long timeOut) {
    // Starts false, so a send time that cannot be parsed is reported as false.
    boolean isExpire = false;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    Date sentDate;
    try {
      sentDate = formatter.parse(sendTime);
      // Whole seconds since the send time, compared inclusively. Sent 30 s ago with timeOut 30
      // gives 30 <= 30, so true; at 31 s it gives false.
      isExpire = (((System.currentTimeMillis() - sentDate.getTime()) / 1000L) <= timeOut);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return isExpire;
  }

  // 不参与回复计时的消息
  private static boolean filterFillReplyTimingMsg(TbChatMessages msg) {
    // A null message and the consult order/goods cards, leave messages, system messages and
    // revoked messages (revokeStatus "1") are all skipped when choosing the timing message.
    if (msg == null) {
      return true;
    }
    if (TextUtils.equals(msg.nativeId, "client_consult_order")) {
      return true;
    }
    if (TextUtils.equals(msg.nativeId, "client_consult_goods")) {
      return true;
    }
    if (isLeaveMsg(msg.protocolType) == 1) {
      return true;
    }
    if ("sys".equals(msg.type)) {
      return true;
    }
    if (TextUtils.equals(msg.revokeStatus, "1")) {
      return true;
    }
    return false;
  }

  // 从最新的消息往前查找，直到遇到客服发出的消息为止
  public static TbChatMessages findUnansweredTimingMessage(List<TbChatMessages> list, String myPin) {
    TbChatMessages timingMsg = null;
    // With an empty list or an empty pin there is nothing to time, so null is returned.
    if (CollectionUtils.isListEmpty(list) || TextUtils.isEmpty(myPin)) {
      return timingMsg;
    }
    // Walks from newest to oldest and overwrites timingMsg each time, so it ends on the oldest
    // countable message after the most recent staff message. Example with [A staff, B customer, C
    // sys]: C is filtered, B becomes timingMsg, then A stops the loop and B is returned.
    for (int i = list.size() - 1; i >= 0; i--) {
      TbChatMessages msg = list.get(i);
      if (isWaiterSendMsg(msg, myPin)) {
        // If the newest countable message is the staff one itself, that staff message is returned
        // instead of null.
        return timingMsg != null ? timingMsg : msg;
      }
      if (!filterFillReplyTimingMsg(msg)) {
        timingMsg = msg;
      }
    }
    // Reached only when no staff message exists. The result is then the oldest countable message,
    // or null if every message was filtered.
    return timingMsg;
  }

  private static boolean isWaiterSendMsg(TbChatMessages msg, String myPin) {
    if (msg == null) {
      return false;
    }
    // Automatic replies and platform-intervention messages (mt 60) never count as a staff reply,
    // so they do not stop the backward scan.
    if (isAutoReply(msg.mt)) {
      return false;
    }
    if (isPlatformIntervention(msg.mt)) {
      return false;
    }
    // The caller passes the customer's uid as myPin, so a message sent by staff is one whose
    // to2 matches it.
    if (!LogicUtils.comparePins(msg.to2, myPin)) {
      return false;
    }
    // Messages in state 2 or 4 are not treated as sent, so the scan passes over them.
    int state = msg.state;
    return state != 2 && state != 4;
  }

  /**
   * 格式化文件大小
   */
  public static String formatSizeShow(long size) {
    String result;
    // Divides by 1024 twice and picks the first unit whose value is at least 1. Sizes: 500 gives
    // "500 B"; 1536 gives 1.5 KB, which is under 1 MB, so "1.5 K"; 3145728 gives "3 M". Exactly
    // 1024 gives "1 K".
    double fileSize = (double) size / 1024;
    if (fileSize < 1) {
      result = String.valueOf(size) + "" + " B";
    } else {
      // "#.##" keeps at most two decimals and drops trailing zeros.
      DecimalFormat df = new DecimalFormat("#.##");
      fileSize = fileSize / 1024;
      if (fileSize < 1) {
        result = df.format(fileSize * 1024) + "" + " K";
      } else {
        result = df.format(fileSize) + "" + " M";
      }
    }
    return result;
  }

  // 性别
  public static String genderText(Context context, String gender) {
    // "0" and "1" map to the female and male strings, and any other non-empty value maps to the
    // unknown string; an empty value or a null context gives "".
    if (TextUtils.isEmpty(gender) || context == null) {
      return "";
    }
    if (TextUtils.equals("0", gender)) {
      return context.getString(R.string.ww_gender_female);
    } else if (TextUtils.equals("1", gender)) {
      return context.getString(R.string.ww_gender_male);
    } else {
      return context.getString(R.string.ww_gender_unknown);
    }
  }

  // 名片名称转换
  public static String getCardNameByNativeId(Context context, String nativeId) {
    if (context == null) {
      return "";
    }
    // The default title resource is used when the id is empty or has no card name of its own.
    String defValue = StringUtils.string(R.string.jm_common_default_title);
    return getCardNameByNativeId(context, nativeId, defValue);
  }

  /**
   * 消息 nativeId 转换成卡片名称
   */
  public static String getCardNameByNativeId(Context context, String nativeId, String defValue) {
    try {
      if (context == null) {
        return "";
      }
      // An empty nativeId returns the caller's default, not "".
      if (TextUtils.isEmpty(nativeId)) {
        return defValue;
      }
      switch (nativeId) {
        // The personal card deliberately falls through to defValue, like an unknown id.
        case "00020010":
          // 个人名片，使用默认名称
          break;
        case "40100081":
          // 订单卡片
          return StringUtils.string(R.string.jm_card_order);
        case "40100082":
          // 商品卡片
          return StringUtils.string(R.string.jm_card_goods);
        case "40100085":
          // C2C订单卡片
          return StringUtils.string(R.string.jm_card_c2c_order);
        case "40100101":
          // 京服务电子保卡
          return StringUtils.string(R.string.jm_card_jd_service);
        case "40100072":
          // 小商品卡片
          return StringUtils.string(R.string.jm_card_sft);
        case "red_packet":
          // 红包
          return context.getResources().getString(R.string.jm_chat_item_red_packet);
        default:
          break;
      }
    } catch (Exception e) {
      LogUtils.e(TAG, e);
    }
    return defValue;
  }

  public static String getChattingVenderId(String myPin, Bundle extras) {
    // Lookup order: the "VENDER" extra, then "venderId" inside the "bizData" JSON, then the vendor
    // id stored for myPin. That stored id is also the result when extras are null.
    String venderId = VenderUtils.getVenderId(myPin);
    if (extras == null) {
      return venderId;
    }
    String venderId2 = extras.getString("VENDER");
    if (!TextUtils.isEmpty(venderId2)) {
      return venderId2;
    }

    String bizData = extras.getString("bizData");
    if (!TextUtils.isEmpty(bizData)) {
      try {
        JSONObject obj = new JSONObject(bizData);
        // optString gives "" for a missing key, so such JSON falls through to the default vendor
        // id.
        String venderId3 = obj.optString("venderId");
        if (!TextUtils.isEmpty(venderId3)) {
          return venderId3;
        }
      } catch (Exception ignore) {
        // Malformed bizData is only logged; the stored vendor id is still returned.
        LogUtils.e(TAG, ignore.getMessage());
      }
    }
    return venderId;
  }

  public static String getContactsShowName(String myPin, String userPin, String app,
      boolean isMySelf) {
    // The cache key joins pin and app, so the same pin under two apps keeps separate cached names.
    String userKey = CommonUtil.formatAppPin(userPin, app);

    String fromNickName = "";
    String fromDdAccount = "";
    String fromNote = "";

    // 从缓存的用户信息中取备注、昵称和DD号
    Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
    // With no waiter or no cached entry the note, nickname and DD account stay "", and NameUtils
    // picks from what remains, finally the user pin.
    if (waiter != null && waiter.getChatUserInfoCache(userKey, true) != null) {
      UserEntity userEntity = waiter.getChatUserInfoCache(userKey, true);
      fromNote = userEntity.getNote();
      fromNickName = userEntity.getNickname();
      fromDdAccount = userEntity.getDdAccount();
    }

    return NameUtils.INSTANCE.getDisplayName(app, fromNote, fromNickName, fromDdAccount, userPin);
  }

  public static String getNameByUserEntity(UserEntity userEntity) {
    if (null == userEntity) {
      return "";
    }
    return NameUtils.INSTANCE.getDisplayName(userEntity.getAppType(),
        userEntity.getNote(), userEntity.getNickname(), userEntity.getDdAccount(),
        userEntity.getUserPin(), null, userEntity.getPin());
  }

  public static String getNameWithChatting(Context context, TbChatMessages msg) {
    // Requires msg.mypin; checks run in priority order: system accounts, then group chats, then
    // B-shop customers with a real pin, then the single-chat name.
    if (msg == null || msg.mypin == null) {
      return "";
    }
    if (isDdSystem(msg.from2)) {
      return StringUtils.string(2131821546);
    }
    if (isGroupChat(msg)) {
      return LogicUtils.getGroupChatUserName(context, msg);
    }
    if (isBshopCustomer(msg.fromApp) && !TextUtils.isEmpty(msg.bShopRealPin)) {
      return msg.bShopRealPin;
    }
    return LogicUtils.getSingleChatUserName(context, msg);
  }

  public static boolean isDdSystem(String pin) {
    if (TextUtils.isEmpty(pin)) {
      return false;
    }
    // Matches the two exact server ids or any pin starting with "jimi_vender".
    return TextUtils.equals("@im.jd.com", pin) || TextUtils.equals("jdserver.com", pin)
        || pin.startsWith("jimi_vender");
  }

  public static boolean isSystemNotice(String pin) {
    return TextUtils.equals(pin, ConfigCenter.getServer());
  }

  public static boolean isJDWaier(String app) {
    return TextUtils.equals(app, "jd.waiter");
  }

  public static boolean isCustomer(String app) {
    return LogicUtils.isCustomer(app);
  }

  public static boolean isBshopCustomer(String app) {
    return LogicUtils.isBshopCustomer(app);
  }

  public static boolean isChatMessage(BaseMessage message) {
    // Assumes message.type is non-null, since equals is called on it.
    return message.type.equals("chat_message") || (message.type
        .equals("staff_message"));
  }

  public static TbChatMessages pickChatMessageBody(BaseMessage msg) {
    // chat_message_43 is tested before chat_message. Any other message type yields null, so
    // callers must handle a missing body.
    if (msg instanceof chat_message_43) {
      return ((chat_message_43) msg).body;
    } else if (msg instanceof staff_message) {
      return ((staff_message) msg).body;
    } else if (msg instanceof chat_message) {
      return ((chat_message) msg).body;
    }
    return null;
  }

  /**
   * 已读回执。
   */
  public static boolean isChatMessageAck(final String type, final String subType) {
    // Any chat_message or staff_message type is accepted whatever its subType; a
    // chat_message_result needs the chat_message_repeat subType.
    return "chat_message".equals(type) || "staff_message".equals(type)
        || (TextUtils.equals("chat_message_result", type)
        && TextUtils.equals("chat_message_repeat", subType));
  }

  /**
   * 判断是否是同事
   */
  public static boolean isWorkmate(final String app) {
    return UiFlavorsManager.getInstance().isWorkmate(null, app);
  }

  public static boolean isWaiter(String app) {
    return LogicUtils.isWaiter(app);
  }

  public static boolean isEEUser(String app) {
    return LogicUtils.isEEUser(app);
  }

  public static boolean isAutoReply(int mt) {
    return LogicUtils.isAutoReply(mt);
  }

  public static boolean isPlatformIntervention(int mt) {
    return mt == 60;
  }

  public static String getServerAppPin(String waiterApp) {
    // Builds the app-qualified pin of the server account, using the client app configured for the
    // given waiter app.
    return CommonUtil.formatAppPin(ConfigCenter.getServer(), ConfigCenter.getClientApp(waiterApp));
  }

  public static int isLeaveMsg(String protocolType) {
    // Returns 1 or 0 rather than a boolean; filterFillReplyTimingMsg compares the result with 1.
    return (TextUtils.equals(protocolType, "chat_leave_msg") || TextUtils
        .equals(protocolType, "leave_msg")) ? 1 : 0;
  }

  /**
   * 是否需要自动下载。
   */
  public static boolean isNeedAutoDownload(TbChatMessages msg) {
    String permission;
    // From API 33 the media-images permission is checked; older versions check external-storage
    // write. Without it nothing is downloaded automatically.
    if (Build.VERSION.SDK_INT >= 33) {
      permission = Manifest.permission.READ_MEDIA_IMAGES;
    } else {
      permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
    boolean check = PermissionsUtil.getInstance().hasPermission(DDApp.getApplication(), permission);
    // 没有存储权限时不自动下载
    if (!check) {
      return false;
    }
    if (msg == null) {
      return false;
    }
    if (!TextUtils.equals(msg.type, "file")) {
      return false;
    }
    // The limit is 1024 * 1024 = 1048576 bytes, so a file of exactly 1 MiB still qualifies.
    if (msg.size > 1024 * 1024) {
      return false;
    }
    // Only attachment state -2 triggers an automatic download.
    return msg.attachmentState == -2;
  }

  public static boolean isRightMsg(TbChatMessages msg) {
    if (msg == null) {
      return false;
    }
    // Group messages decide the side by sender. Single-chat messages compare the pin taken from
    // app_pin with to2, and an empty to2 is never on the right.
    if (MessageUtil.isGroupMessage(msg)) {
      return isRightMsgGroup(msg);
    }
    if (TextUtils.isEmpty(msg.to2)) {
      return false;
    }
    return LogicUtils.comparePins(CommonUtil.getPinFromAppPin(msg.app_pin, msg.app), msg.to2);
  }

  public static boolean isRightMsgGroup(TbChatMessages msg) {
    if (msg == null) {
      return false;
    }
    return LogicUtils.comparePins(msg.mypin, msg.from2);
  }

  private static boolean isGroupChatEEUser(TbChatMessages chatMessage) {
    if (!isGroupChat(chatMessage)) {
      return false;
    }
    return isEEUser(chatMessage.fromApp);
  }

  /**
   * 根据 msgType 获取显示内容文本：1 为文件消息，返回文件收发文案；2 为撤回消息，
   * 根据 from2 是否是自己返回对应的撤回文案；其余返回 content
   *
   * @return 显示内容文本
   */
  public static String getContentWithSys(Context context, String msgType, String myPin,
      String from2, String fromApp, String content, int isGroup) {
    if (context == null) {
      return "";
    }

    // "2" selects the revoke text, split by whether from2 equals myPin exactly; "1" selects the
    // file tips; any other type returns content unchanged.
    if (TextUtils.equals(msgType, "2")) {
      if (!TextUtils.equals(from2, myPin)) {
        return StringUtils.string(R.string.jm_revoke_msg_desc);
      } else {
        return StringUtils.string(R.string.jm_revoke_msg_my_desc);
      }
    } else if (TextUtils.equals(msgType, "1")) {
      return getFileReceiveTips(myPin, from2, fromApp, content, LogicUtils.isGroupChat(isGroup));
    } else {
      return content;
    }
  }

  /**
   * 获取接收方显示文案。 "你收到了一个文件:"、"xxx发来了一个文件:"，
   *
   * @param isGroupChat 是否是群消息
   */
  public static String getFileReceiveTips(String myPin, String from2, String fromApp,
      String content, boolean isGroupChat) {
    if (TextUtils.isEmpty(myPin)) {
      return "";
    }
    try {
      // Pins are compared with LogicUtils.comparePins here, unlike the exact match in
      // getContentWithSys.
      if (LogicUtils.comparePins(myPin, from2)) {
        return DDApp.getApplication().getResources()
            .getString(R.string.jm_chat_main_send_file_by_me, content);
      } else {
        // Only group chats add the sender's name, taken from the cached contact info.
        if (isGroupChat) {
          String name = getContactsShowName(myPin, from2, fromApp, true);
          return DDApp.getApplication().getResources()
              .getString(R.string.jm_chat_main_receive_file_by_someone, name, content);
        } else {
          return DDApp.getApplication().getResources()
              .getString(R.string.jm_chat_main_receive_file, content);
        }
      }
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * 获取文件消息的收发文案
   */
  public static String getFileReceiveTips(String myPin, TbChatMessages msg) {
    // Group status comes from MessageUtil.isGroupMessage on the message itself.
    if ((msg == null) || TextUtils.isEmpty(myPin)) {
      return "";
    }
    return getFileReceiveTips(myPin, msg.from2, msg.fromApp, msg.content,
        MessageUtil.isGroupMessage(msg));
  }

  /**
   * 获取群聊撤回消息的显示文本，revoke 为 1 时返回固定文案，否则返回带发送者名称的文案
   */
  public static String getGroupRevokeContent(Context context, int revoke, String myPin,
      String from2, String app_pin, String content) {
    // revoke is turned into a boolean with booleanInt, so only 1 selects the fixed text.
    return getGroupRevokeContent(context, booleanInt(revoke), myPin, from2, app_pin, content);

  }

  public static String getGroupRevokeContent(Context context, boolean isRevoke, String myPin,
      String from2, String app_pin, String content) {
    if (isRevoke) {
      return context.getResources().getString(R.string.jm_revoke_msg_other_side_desc);
    } else {
      // The sender name comes from the group user cache and is put into the group revoke template.
      String fromUserName = LogicUtils.getGroupUserNameByCache(myPin, from2, app_pin, content);
      return context.getResources()
          .getString(R.string.jm_revoke_msg_other_side_desc_Groupformart, fromUserName);
    }
  }

  // 是否是群聊
  public static boolean isGroupChat(TbChatMessages msg) {
    return MessageUtil.isGroupMessage(msg);
  }

  public static boolean isGroupChatSwitchOpen(String pin) {
    try {
      // Any exception from the switch lookup is treated as the switch being off.
      return MessageUtil.isGroupSwitchOpen(pin);
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isEEGroupChatSwitchOpen(String pin) {
    try {
      return MessageUtil.isEEGroupSwitchOpen(pin);
    } catch (Exception e) {
    }
    return false;
  }

  // 获取DefaultAvatarResId
  public static int getDefaultAvatarResId(String myPin, String userPin, String app) {
    // System notice pins get their own avatar; every other user falls back to the common head
    // drawable.
    if (isSystemNotice(userPin)) {
      return R.drawable.jm_chat_notice_def_avatar;
    } else if (LogicUtils.isCustomer(app)) {
      return R.drawable.jm_head;
    }
    return R.drawable.jm_head;
  }

  // 头像右下角标
  public static int getUserMarkDrawableResId(int iu, int  lv) {
    // Levels 1 and 2 get the shop mark; 0 means no mark is drawn.
    if (lv == 1 || lv == 2) {
      return R.drawable.jm_icon_shop_avatar_jingxuan;
    }
    return 0;
  }

  // 头像右下角标
  public static int getChatListUserMarkDrawableResId(boolean isCouponMark,
      boolean isOrderPayMark, boolean isEEUser, int iu, int lv) {
    // Priority order: coupon, then order paid, then EE user, then level 1. Only the first match is
    // shown, and 0 means no mark.
    if (isCouponMark) {
      return R.drawable.jm_icon_avatar_coupon;
    } else if (isOrderPayMark) {
      return R.drawable.jm_icon_avatar_pay;
    } else if (isEEUser) {
      return R.drawable.ic_identity_ee;
    } else if (lv == 1) {
      return R.drawable.jm_icon_shop_avatar_jingxuan;
    }
    return 0;
  }

  public static int getFileMimeIcon(String mime, String ext) {

    IJMContextProvider jmContextProvider = DDUniversalUI.getInstance().getContextProvider();

    // Without a context provider the unknown-document icon is returned.
    if (jmContextProvider == null) {
      return R.drawable.doc_unknown;
    }

    // With no mime type, one is derived from the file extension before the icon lookup.
    if (TextUtils.isEmpty(mime)) {
      String mime2 = FileType.getMimeTypeByExt(ext);
      return jmContextProvider.getIconByMime(mime2);
    }

    return jmContextProvider.getIconByMime(jmContextProvider.getFileMimeType(mime));
  }

  // 获取语音消息时间格式
  public static String getContentWithVoice(long bodyVoiceTime) {
    return CommonUtil.formatVoiceMsgContent(bodyVoiceTime);
  }

  public static String myKey(String myPin) {
    return AccountUtils.assembleUserKey(myPin, "im.waiter");
  }

  public static void searchToChatting(Context context, String myPin, String keyWord,
      SearchResultPojo sort) {
    // Stops without any message when sort is null or myPin is empty; a missing contact pin or app
    // is logged before returning.
    if ((sort == null) || TextUtils.isEmpty(myPin)) {
      return;
    }

    String userPin = sort.getContactsPin();
    String userApp = sort.getContactsApp();
    if (TextUtils.isEmpty(userApp) || TextUtils.isEmpty(userPin)) {
      LogUtils.e("ERROR：toChattingFragment 参数不全，app:" + userApp + ",pin:" + userPin);
      return;
    }

    // Both sides are compared as app-qualified pins, ignoring case, so a search hit on one's own
    // account shows a toast instead of opening a chat.
    String myFullPin = CommonUtil.formatAppPin(myPin, ConfigCenter.getClientApp(myPin));
    String userFullPin = CommonUtil.formatAppPin(userPin, userApp);
    // 判断是否是跟自己的聊天
    if (userFullPin.equalsIgnoreCase(myFullPin)) {
      ToastUI.showToast(context, StringUtils.string(R.string.jm_no_chat_myself));
      return;
    }

    // Synergy chats open through the IM SDK with assembled user keys; a msgId jumps to the
    // searched message, otherwise a plain single chat opens.
    if (LogicUtils.isSynergyChat(userApp)) {
      // 协同聊天页面
      LogUtils.i(TAG, ">>> 打开协同聊天页面");
      String userKey = AccountUtils.assembleUserKey(userPin, userApp);
      String selfKey = myKey(myPin);
      if (!TextUtils.isEmpty(sort.getMsgId())) {
        UIHelper.startChattingBySearch(context, selfKey, 1, userKey,
            keyWord, sort.getMsgId());
      } else {
        UIHelper.startSingleChat(context, selfKey, userKey);
      }

    } else {
      //　判断是否包含 msgId
      Bundle bundle = null;
      // The bundle stays null unless there is a msgId, so showChatActivity receives the keyword
      // only together with a message to jump to.
      if (!TextUtils.isEmpty(sort.getMsgId())) {
        bundle = new Bundle();
        bundle.putString("bundle_key_msg_id", sort.getMsgId());
        bundle.putString("bundle_key_search_keyword", keyWord);
      }
      jd.dd.waiter.ui.UIHelper.showChatActivity(context, myPin, userPin, userApp, sort.getVenderId(),
          sort.getVendorName(), isWorkmate(userApp), bundle);
    }
  }

  public static SpannableString getSearchResultTips(Context context, int searchSum, String keyWord,
      boolean isSelf) {
    String content;
    int resourceId;
    if (isSelf) {
      resourceId = R.string.jm_chat_search_word_self;
    } else {
      resourceId = R.string.jm_chat_search_word_cloud;
    }
    // The string template takes the count and the keyword.
    content = context.getResources().getString(resourceId, searchSum, keyWord);
    SpannableString spannString = new SpannableString(content);
    ForegroundColorSpan colorSpanReceive = new ForegroundColorSpan(
        context.getResources().getColor(R.color.ww_tv_color));
    // Colors the text between the first and last double quote. For found 3 "abc" only abc is
    // colored. This relies on the formatted string wrapping the keyword in quotes.
    spannString.setSpan(colorSpanReceive, content.indexOf("\"") + 1, content.lastIndexOf("\""),
        android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannString;
  }

  public static String getOptPrice(Context context, String pOriginPrice) {
    return UiFlavorsManager.getInstance().getOptPrice(context, pOriginPrice);
  }

  //展示toast
  public static void showToast(boolean isSuccess, String msgTips, String string,
      String string1) {
    // A non-empty msgTips wins over the fallback text (string for success, string1 for failure);
    // if both are empty no toast is shown.
    if (isSuccess) {
      if (TextUtils.isEmpty(msgTips)) {
        msgTips = string;
      }
      if (!TextUtils.isEmpty(msgTips)) {
        ToastUI.showSuccess(msgTips);
      }
    } else {
      if (TextUtils.isEmpty(msgTips)) {
        msgTips = string1;
      }
      if (!TextUtils.isEmpty(msgTips)) {
        ToastUI.showFailure(msgTips);
      }
    }
  }

  /**
   * 获取撤回消息的显示文本，content 不为空时直接返回 content
   *
   * @return 显示内容文本
   */
  public static String getRevokeContent(Context context, String content, boolean isRevoke,
      String myPin, String myName) {
    // Non-empty content is returned as is. Otherwise a revoke flag gives the fixed text, myPin
    // equal to myName gives the own-message text, and any other case puts myName into the group
    // template.
    if (!TextUtils.isEmpty(content)) {
      return content;
    } else {
      if (isRevoke) {
        return StringUtils.string(R.string.jm_revoke_msg_other_side_desc);
      } else if (TextUtils.equals(myPin, myName)) {
        return StringUtils.string(2131821461);
      } else {
        return context.getResources()
            .getString(R.string.jm_revoke_msg_other_side_desc_Groupformart, myName);
      }
    }
  }

  public static String getRevokeContent(Context context, String content, int revoke, String myPin,
      String myName) {
    // Only revoke == 1 counts as revoked, via booleanInt.
    return getRevokeContent(context, content, booleanInt(revoke), myPin, myName);
  }
}
