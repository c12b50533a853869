/*
 * Static helpers for a chat client that turn stored chat messages into display data and turn group
 * system pushes into group chat records. getMsgType maps a message's server type string, side and
 * content to a layout code; checkAndFormatMsg then switches on msg.msg_type, expecting one of
 * those codes, to parse smileys or size image and video thumbnails. formatChatUserInfo decides
 * whether the sender is the waiter itself, a customer or another waiter and fills msg.userInfo,
 * reading and seeding per-waiter user caches reached through WaiterManager.
 * groupSysMsgToTbChatMessages builds the display text of group membership, ban and admin events.
 * The rest are small string, status, bitmap and launcher-shortcut helpers with no shared state of
 * their own.
 */
package jd.dd.waiter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.entities.IepCStatus;
import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.ChatSpiderConfig;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.NameUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and method is static, so instances carry nothing; cached user and group data lives
 * in Waiter objects looked up on each call.
 */
@SuppressLint("HandlerLeak")
public class CommonUtil {

    /**
     * Log tag for the LogUtils calls in this class.
     */
    private static final String TAG = CommonUtil.class.getCanonicalName();

    /**
     * Also returned by getGroupType when the waiter or its cached group info is missing, so
     * callers that compare a group type against 1 treat that case as "not type 1".
     */
    public static final int MSG_TYPE_INVALID = -1;
    // 发
    //文本
    public static final int MSG_TYPE_RIGHT_TEXT = 0;
    //图片
    public static final int MSG_TYPE_RIGHT_IMAGE = 1;
    //语音
    public static final int MSG_TYPE_RIGHT_VOICE = 2;
    //文件
    public static final int MSG_TYPE_RIGHT_FILE = 3;
    /**
     * Sent-side layouts occupy 0 to 5 and received-side layouts 6 to 11; isRightMsgAtMsgType
     * counts a code as sent when it is at most MSG_TYPE_RIGHT_GOODS or equals
     * MSG_TYPE_RIGHT_VIDEO, so this numbering must keep the sent block below the received one.
     * getMsgType also returns this code for sent text whose content is a SKU link.
     */
    public static final int MSG_TYPE_RIGHT_LINK = 4;
    //商品信息
    public static final int MSG_TYPE_RIGHT_GOODS = 5;

    // 收
    //文本
    public static final int MSG_TYPE_LEFT_TEXT = 6;
    //图片
    public static final int MSG_TYPE_LEFT_IMAGE = 7;
    //语音
    public static final int MSG_TYPE_LEFT_VOICE = 8;
    //文件
    public static final int MSG_TYPE_LEFT_FILE = 9;
    /**
     * Returned for received link messages and for received text whose content is recognised as a
     * SKU link.
     */
    public static final int MSG_TYPE_LEFT_LINK = 10;
    //商品信息
    public static final int MSG_TYPE_LEFT_GOODS = 11;

    //系统消息
    public static final int MSG_TYPE_TIP = 12;

    //震动
    public static final int MSG_TYPE_SHAKE = 13;

    // 视频
    public static final int MSG_TYPE_RIGHT_VIDEO = 14;
    /**
     * Sent video uses 14 and received video 15, both outside the 0 to 11 blocks, which is why
     * isRightMsgAtMsgType checks MSG_TYPE_RIGHT_VIDEO separately.
     */
    public static final int MSG_TYPE_LEFT_VIDEO = 15;

    public static final int MSG_TYPE_CUSTOMER_CONSULATION = 16;

    // 模板消息
    public static final int MSG_TYPE_TEMPLATE2 = 17;

    //不支持的消息
    public static final int MSG_TYPE_LEFT_NOT_SUPPORT = 18;

    //系统消息
    public static final int MSG_TYPE_LEFT_SYS = 19;

    // 卡片专属邀请
    public static final int MSG_TYPE_CARD_EXCLUSIVE_INVITE = 20;

    //不支持的消息
    public static final int MSG_TYPE_NOT_SUPPORT = 21;
    public static final int MSG_TYPE_END = 20;


    //验证消息的合法性
    public static boolean isValidMsg(String pin, TbChatMessages msg) {
        // A message with no from2 sender pin is rejected outright; nothing is deleted in that
        // case.
        if (TextUtils.isEmpty(msg.from2)) {
            return false;
        }
        // A null body is fatal only for text: that row is removed from the chat database for this
        // pin and the message rejected. Other types get an empty string so later string checks and
        // formatting see "" instead of null.
        if (null == msg.content) {
            if (BASE_MSG_TYPE_TEXT.equals(msg.type)) {
                ChatDbHelper.deleteChatMessages(pin, msg.msgid);
                return false;
            } else {
                msg.content = "";
            }
        }
        return true;
    }

    //计算图片的宽高 根据实际图片的宽高,部分消息没有给出图片的宽度高度
    @SuppressLint("DefaultLocale")
    public static void computerImageViewSize(TbChatMessages msg) {
        // Sizes come from the local thumbnail file, not from the message's own width and height
        // fields, because some messages carry no dimensions. The scaled size is written both as
        // ints (thumbWidth, thumbHeight) and as strings (width, height), and a remote thumbnail
        // URL is derived only when the message has a url but no thumbnail_url yet. Any exception
        // is logged and swallowed, leaving whatever fields were already set.
        try {
            if (!TextUtils.isEmpty(msg.ThumbnailPath)) {
                int widthAndheight[] = getBtimapWidthAndHeight(msg.ThumbnailPath);
                if (widthAndheight != null) {
                    PointF pointF = computerDisplaySize(widthAndheight[0], widthAndheight[1]);
                    int width = (int) pointF.x;
                    int height = (int) pointF.y;
                    msg.thumbWidth = width;
                    msg.thumbHeight = height;
                    // computerDisplaySize can yield 0 for a side, for example when the file header
                    // reports 0x0 (both factors become infinite and 0 times infinity casts to 0),
                    // so each zero side falls back to 300 independently.
                    if (msg.thumbWidth == 0) {
                        msg.thumbWidth = 300;
                    }
                    if (msg.thumbHeight == 0) {
                        msg.thumbHeight = 300;
                    }
                    msg.width = String.valueOf(msg.thumbWidth);
                    msg.height = String.valueOf(msg.thumbHeight);
                    if (!TextUtils.isEmpty(msg.url) && TextUtils.isEmpty(msg.thumbnail_url)) {
                        msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.url, msg.thumbWidth, msg.thumbHeight, msg.app);
                    }
                } else {
                    // getBtimapWidthAndHeight returned null, meaning the path was empty or the
                    // file does not exist; the message is left untouched.
                    LogUtils.e(TAG, String.format("image message->image file size:%s # width=-100 # height=-100", msg.ThumbnailPath));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "image message->image file size:Exception#" + e.toString());
        }
    }

    //解析图片或者表情
    public static boolean checkAndFormatMsg(String pin, TbChatMessages msg) {
        // Checked here because isValidMsg reads msg.from2 directly and would fail on null.
        if (null == msg) {
            return false;
        }
        // An invalid message returns false, as does a null message. isValidMsg may already have
        // deleted a text message by this point.
        if (!isValidMsg(pin, msg)) {
            return false;
        }

        // msg_type must already hold a layout code such as one returned by getMsgType; codes other
        // than text, image and video pass through untouched and still return true.
        int getMsgType = msg.msg_type;
        switch (getMsgType) {
            case CommonUtil.MSG_TYPE_RIGHT_TEXT:
            case CommonUtil.MSG_TYPE_LEFT_TEXT:
                // Parse message
                CharSequence parseS = StringUtils.parseSmily(msg.content);
                if (null != parseS) {
                    msg.smileyMsg = parseS;
                } else {
                    msg.smileyMsg = msg.content;
                }
                break;

            case CommonUtil.MSG_TYPE_RIGHT_IMAGE:
            case CommonUtil.MSG_TYPE_LEFT_IMAGE:
            case CommonUtil.MSG_TYPE_RIGHT_VIDEO:
            case CommonUtil.MSG_TYPE_LEFT_VIDEO: {

                // Videos reuse the image path, so their thumbnail file and sizing follow the same
                // rules.
                computerImageViewSize(msg);

            }
            break;
        }
        return true;
    }

    /**
     * Reads only the image header: inJustDecodeBounds makes decodeFile fill outWidth and outHeight
     * without allocating pixels, so this stays cheap for large files. Returns null for an empty
     * path or a missing file; the array is {width, height}.
     */
    public static int[] getBtimapWidthAndHeight(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        int[] widthAndHeight = new int[2];
        BitmapFactory.Options opts = null;
        opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        widthAndHeight[0] = opts.outWidth;
        widthAndHeight[1] = opts.outHeight;
        return widthAndHeight;
    }

    /**
     * 按缩略图的宽高上限等比计算图片的显示尺寸
     *
     * @param bitmapWidth  图片宽度
     * @param bitmapHeight 图片高度
     * @return 返回合适的尺寸
     */
    public static PointF computerDisplaySize(int bitmapWidth, int bitmapHeight) {
        // Scales the image by one factor so its short side fits THUMBNAIL_WIDTH and its long side
        // fits THUMBNAIL_HEIGHT, keeping aspect ratio and orientation. The sides are swapped only
        // to pick the limits; the factor is applied to the original width and height. Suppose
        // THUMBNAIL_WIDTH is 200 and THUMBNAIL_HEIGHT is 300: for 1000x400, 200/400 = 0.5 and
        // 300/1000 = 0.3, the smaller 0.3 wins, giving 300x120. Small images are scaled up the
        // same way, and results are truncated to whole pixels.
        PointF pointF = new PointF();
        int width = bitmapWidth;
        int height = bitmapHeight;
        int temp = 0;
        if (width < height) {
            temp = height;
            height = width;
            width = temp;
        }

        float precent = AppConfig.THUMBNAIL_WIDTH / (float) height;

        float heightPrecent = AppConfig.THUMBNAIL_HEIGHT / (float) width;

        if (heightPrecent < precent) {
            precent = heightPrecent;
        }
        width = (int) ((float) bitmapWidth * precent);
        height = (int) ((float) bitmapHeight * precent);
        pointF.x = width;
        pointF.y = height;
        return pointF;
    }

    /**
     * Builds the "pin_app" key: the pin is lowercased, and if it already contains the app string
     * anywhere it is returned as is, e.g. ("Alice", "im") gives "alice_im" and ("alice_im", "im")
     * gives "alice_im". The containment check is a plain substring test and the app itself is not
     * lowercased. Returns null when either argument is empty.
     */
    public static String formatAppPin(String myPin, String fromApp) {
        if (!TextUtils.isEmpty(myPin) && !TextUtils.isEmpty(fromApp)) {
            String pin = myPin.toLowerCase();
            if (pin.contains(fromApp)) {
                return pin;
            }
            return pin + "_" + fromApp;
        }
        return null;
    }

    /**
     * Chooses the sender pin: from2 when set, otherwise the pin inside the from uid, otherwise "".
     * from.pin itself may be null, which the caller's isEmpty check also catches.
     */
    private static String pickMsgFrom2(TbChatMessages msg) {
        if (!TextUtils.isEmpty(msg.from2)) {
            return msg.from2;
        }

        if (msg.from != null) {
            return msg.from.pin;
        }

        return "";
    }

    /**
     * Same as the three-argument form without a per-call cache map.
     */
    public static void formatChatUserInfo(String waiterId, TbChatMessages msg) {
        formatChatUserInfo(waiterId, msg, null);
    }

    /**
     * 根据消息中的pin、app填充消息的用户信息。
     *
     * @param waiterId             身份标识
     * @param msg                  消息内容
     * @param avatarStringHashMap  <appPin,用户信息> 缓存，一般传null
     */
    public static void formatChatUserInfo(String waiterId, TbChatMessages msg, HashMap<String, Info> avatarStringHashMap) {
          // The sender decides the branch: the waiter itself, a customer app, or otherwise a
          // comparison by app and participants. Everything runs inside a catch-all, so a failure
          // only logs and may leave msg.userInfo as it was.
          try {

              if (msg == null) {
                  return;
              }

              // Written back into from2 so the branch tests below and later code see the chosen
              // sender even when only from.pin was set.
              String fromPin = pickMsgFrom2(msg);
              if (TextUtils.isEmpty(fromPin)) {
                  //ERROR
                  LogUtils.e(TAG, "ERROR: 执行formatChatUserInfo，myPin:" + waiterId + ",from2 :" + fromPin);
                  return;
              }
              msg.from2 = fromPin;

              // Case-insensitive, unlike isRightMsg, which compares pins exactly.
              if (fromPin.equalsIgnoreCase(waiterId)) {
                //自己发出的消息
                fillSelfUserInfo(waiterId, msg);
            } else if (LogicUtils.isCustomer(msg.fromApp)) {
                //格式化客户信息
                  fillCustomerUserInfo(waiterId, msg, avatarStringHashMap);
            } else {
                // True when the waiter is neither sender nor recipient, i.e. the message is
                // between other parties. Such messages, and messages whose app equals the waiter's
                // own client app, are filled as another waiter's; the rest are treated as the
                // customer's.
                boolean needComparePins = (!LogicUtils.comparePins(waiterId, msg.from2) && !LogicUtils.comparePins(waiterId, msg.to2));
                if (ConfigCenter.getClientApp(waiterId).equals(msg.app) || needComparePins) {
                    //其他客服的消息
                    fillOtherWaiterUserInfo(msg);
                } else {
                    //客户消息
                    fillCustomerUserInfo(waiterId, msg, avatarStringHashMap);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 填充客户的用户信息
     *
     * @param waiterId
     * @param msg
     * @param avatarStringHashMap
     */
    private static void fillCustomerUserInfo(String waiterId, TbChatMessages msg, HashMap<String, Info> avatarStringHashMap) {

        // A hit in the caller's map is cloned, so later edits to msg.userInfo do not change the
        // shared entry.
        if (null != avatarStringHashMap && avatarStringHashMap.containsKey(msg.app_pin)) {
            msg.userInfo = avatarStringHashMap.get(msg.app_pin).clone();

        } else {
            //添加默认的Info信息进入缓存
            if (null != avatarStringHashMap && null != msg.userInfo) {
                // The current msg.userInfo is cached only when it is not null. It is stored before
                // the lookup below replaces msg.userInfo, so the cache keeps the old value.
                avatarStringHashMap.put(msg.app_pin, msg.userInfo);
            }

            // Without a logged-in waiter for this id, msg.userInfo is left as it was.
            Waiter waiter = WaiterManager.getInstance().getWaiter(waiterId);
            if (null == waiter) {
                LogUtils.d(TAG, "waiter is null!");
                return;
            }

            // Looks up the waiter's user cache by the message's app_pin, passing true for the flag
            // as every lookup in this class does.
            UserEntity user = waiter.getChatUserInfoCache(msg.app_pin, true);
            if (null != user) {
                msg.userInfo = user.fillChatUserInfo(user);
            } else {
                // On a cache miss a minimal Info is built from the message and a matching
                // UserEntity is stored in the waiter's cache, so the next message from this
                // customer hits the cache.
                Info info = new Info();
                info.app_pin = msg.app_pin;
                info.app = msg.app;
                // The customer's pin is taken from from2 here.
                info.pin = msg.from2;
                msg.userInfo = info;
                UserEntity userEntity = new UserEntity(waiterId);
                userEntity.setAppPin(info.app_pin).setAppType(info.app).setUserPin(info.pin);
                //reset chat user info data
                waiter.putChatUserInfoCache(msg.app_pin, userEntity);
            }
        }
    }

    //填充其他客服的用户信息
    private static void fillOtherWaiterUserInfo(TbChatMessages msg) {
        // The waiter is taken from the message's own mypin, not from the waiterId the caller
        // passed to formatChatUserInfo.
        String myPin = msg.mypin;
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (null == waiter) {
            return;
        }
        // The cache key is rebuilt from from2 plus the client app configured for that pin, via
        // formatAppPin, rather than taken from msg.app_pin.
        String fpa = formatAppPin(msg.from2, ConfigCenter.getClientApp(msg.from2));
        UserEntity user = waiter.getChatUserInfoCache(fpa, true);
        if (null != user) {
            msg.userInfo = user.fillChatUserInfo(user);
        } else {
            Info info = new Info();
            info.app = ConfigCenter.getClientApp(msg.from2);
            info.pin = msg.from2;
            info.app_pin = fpa;

            msg.userInfo = info;
            UserEntity userEntity = new UserEntity(msg.mypin);
            userEntity.setAppPin(info.app_pin).setAppType(info.app).setUserPin(info.pin);
            // The placeholder is cached first and then a card request is sent, so the full profile
            // is requested once per miss and later messages reuse the cached entry.
            waiter.putChatUserInfoCache(fpa, userEntity);

            //刷新用户名片
            refreshUserInfo(msg.mypin, msg.userInfo);

        }
    }

    //填入自己的用户信息
    private static void fillSelfUserInfo(String waiterId, TbChatMessages msg) {
        // With no account info loaded, a minimal Info is built from waiterId and its configured
        // client app; otherwise the account supplies the full record.
        Waiter waiter = WaiterManager.getInstance().getWaiter(waiterId);
        if (null == waiter) {
            return;
        }
        if (null == waiter.getAccountInfo()) {
            Info info = new Info();
            String appPin = waiterId;
            String app = ConfigCenter.getClientApp(appPin);
            info.app = app;
            info.pin = appPin;
            info.app_pin = formatAppPin(appPin, app);
            msg.userInfo = info;
        } else {
            msg.userInfo = waiter.getAccountInfo().fillInfoByAccount();
        }

    }
    /**
     * Sends a single-entry get_card request for this user's app and pin through ServiceManager
     * under the given waiter; null info sends nothing.
     */
    private static void refreshUserInfo(String waiterId, Info userInfo) {
        if (null == userInfo) {
            return;
        }
        ArrayList<get_card.Body> bodyList = new ArrayList<>();
        get_card.Body body = new get_card.Body();
        body.app = userInfo.app;
        body.pin = userInfo.pin;
        bodyList.add(body);
        ServiceManager.getInstance().sendGetCard(waiterId, bodyList);
    }

    /**
     * Values of msg.type as sent by the server; isChatMsg accepts only some of them.
     */
    public static final String BASE_MSG_TYPE_TIP = "msg_tip";
    public static final String BASE_MSG_TYPE_FILE = "file";
    public static final String BASE_MSG_TYPE_TEXT = "text";
    public static final String BASE_MSG_TYPE_IMAGE = "image";
    public static final String BASE_MSG_TYPE_EMOJI = "emoji";
    public static final String BASE_MSG_TYPE_LINK = "link";
    public static final String BASE_MSG_TYPE_VOICE = "voice";
    public static final String BASE_MSG_TYPE_SHAKE = "shake";
    public static final String BASE_MSG_TYPE_LOCATION = "location";
    public static final String BASE_MSG_TYPE_VIDEO = "video";
    public static final String BASE_MSG_TYPE_RISK = "risk";
    public static final String BASE_MSG_TYPE_SYS = "sys";
    public static final String BASE_MSG_TYPE_TEMPLATE = "template2";


    public static final String CHAT_INVITE_EVALUATE = "text_invite";
    /**
     * Type stamped on every record built by groupSysMsgToTbChatMessages.
     */
    public static final String GROUP_MSG_TYPE_SYS = "group_sys_msg";

    //检查消息的类型,与服务器对应
    public static boolean isChatMsg(TbChatMessages msg) {
        // Accepts text, image, link, voice, shake, video, template2, sys and file; tip, emoji,
        // location, risk, any other value, an empty type or a null message give false. Comparison
        // is exact and case-sensitive.
        if (msg == null) {
            return false;
        }
        String type = msg.type;

        if (TextUtils.isEmpty(type)) {
            return false;
        }

        return type.equals(CommonUtil.BASE_MSG_TYPE_TEXT) || type.equals(CommonUtil.BASE_MSG_TYPE_IMAGE)
                || type.equals(CommonUtil.BASE_MSG_TYPE_LINK)
                || type.equals(CommonUtil.BASE_MSG_TYPE_VOICE)
                || type.equals(CommonUtil.BASE_MSG_TYPE_SHAKE) || type.equals("video")
                || type.equals(CommonUtil.BASE_MSG_TYPE_TEMPLATE) || type.equals(CommonUtil.BASE_MSG_TYPE_SYS)
                || type.equals(CommonUtil.BASE_MSG_TYPE_FILE);
    }

    //接收到的消息的类型一一对应与客户端需要展示的消息的布局
    public static int getMsgType(String myPin, TbChatMessages msg) {
        // Non-chat types skip all content checks and only choose the sent or received "not
        // supported" code. Shake is classified before the side is known, so it has one code for
        // both sides.
        if (isChatMsg(msg)) {

            if (BASE_MSG_TYPE_TIP.equals(msg.type)) {
                return CommonUtil.MSG_TYPE_TIP;
            } else if (BASE_MSG_TYPE_SHAKE.equals(msg.type)) {
                return CommonUtil.MSG_TYPE_SHAKE;
            }

            // Must run before the SKU test and the branches below, because it can rewrite type,
            // content, url and pid, turning a shop-labelled http text into a link message.
            preCheckMsgType(msg);

            boolean isSKUUrl = false;
            String linkUrl = msg.content;
            // When the content is a SKU URL it is copied into url and, if pid is still 0, the
            // product id is parsed from its "?sku=" parameter; the flag later turns a text message
            // into a link layout.
            isSKUUrl = StringUtils.isSkuUrl(linkUrl);
            if (isSKUUrl) {
                msg.url = linkUrl;
                if (msg.pid == 0) {
                    msg.pid = getSKUPid(linkUrl);
                }

            }

            // The order of checks settles overlaps: image type, or content made only of one big
            // smiley, comes first; then text, or content containing the "#E-j" or "#E-b" smiley
            // markers (a link if it is a SKU URL); then voice, file, video, template, link, and
            // sys, which shows as a tip.
            if (isRightMsg(myPin, msg)) {
                if (TextUtils.isEmpty(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_TEXT;
                } else if (isImageMsg(msg)//大表情
                        || (!TextUtils.isEmpty(msg.content) && null != msg.content && SmilyParser.getInstance().isOnlyBigSmily(msg.content))) {
                    return CommonUtil.MSG_TYPE_RIGHT_IMAGE;
                } else if ("text".equals(msg.type) || (null != msg.content && (msg.content.contains("#E-j") || msg.content.contains("#E-b")))) {//表情
                    return isSKUUrl ? CommonUtil.MSG_TYPE_RIGHT_LINK : CommonUtil.MSG_TYPE_RIGHT_TEXT;
                } else if ("voice".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_VOICE;
                } else if ("file".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_FILE;
                } else if ("video".equals(msg.type)) {
                    return MSG_TYPE_RIGHT_VIDEO;
                } else if (BASE_MSG_TYPE_TEMPLATE.equals(msg.type)) {
                    return MSG_TYPE_TEMPLATE2;
                } else if ("link".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_LINK;
                } else if ("sys".equals(msg.type)) {
                    return MSG_TYPE_TIP;
                }
                // An accepted type that matches none of the branches above gets
                // MSG_TYPE_NOT_SUPPORT.
                return CommonUtil.MSG_TYPE_NOT_SUPPORT;
            } else {

                if (TextUtils.isEmpty(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_TEXT;
                }

                // On the received side the template test is case-insensitive and comes before the
                // image test, unlike the sent side.
                if (BASE_MSG_TYPE_TEMPLATE.equalsIgnoreCase(msg.type)) {
                    return CommonUtil.MSG_TYPE_TEMPLATE2;
                }

                if (isImageMsg(msg)//大表情
                        || (!TextUtils.isEmpty(msg.content) && SmilyParser.getInstance().isOnlyBigSmily(msg.content))) {
                    return MSG_TYPE_LEFT_IMAGE;
                } else if ("text".equals(msg.type) || (null != msg.content && (msg.content.contains("#E-j") || msg.content.contains("#E-b")))) {//表情
                    return isSKUUrl ? MSG_TYPE_LEFT_LINK : CommonUtil.MSG_TYPE_LEFT_TEXT;
                } else if ("voice".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_VOICE;
                } else if ("file".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_FILE;
                } else if ("video".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_VIDEO;
                } else if ("link".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_LINK;
                } else if ("sys".equals(msg.type)) {
                    return MSG_TYPE_TIP;
                }
                // The received side also falls back to MSG_TYPE_NOT_SUPPORT here;
                // MSG_TYPE_LEFT_NOT_SUPPORT is only returned when isChatMsg rejects the type.
                return CommonUtil.MSG_TYPE_NOT_SUPPORT;
            }
        } else {
            if (isRightMsg(myPin, msg)) {
                return MSG_TYPE_NOT_SUPPORT;
            } else {
                return CommonUtil.MSG_TYPE_LEFT_NOT_SUPPORT;
            }
        }

    }
    /**
     * Same classification as the pin-based overload, but the caller decides the side, and "sys"
     * has no branch here on either side, so it ends as MSG_TYPE_NOT_SUPPORT instead of
     * MSG_TYPE_TIP.
     */
    public static int getMsgType(TbChatMessages msg, boolean isRightMsg) {
        if (isChatMsg(msg)) {

            if (BASE_MSG_TYPE_TIP.equals(msg.type)) {
                return CommonUtil.MSG_TYPE_TIP;
            } else if (BASE_MSG_TYPE_SHAKE.equals(msg.type)) {
                return CommonUtil.MSG_TYPE_SHAKE;
            }

            preCheckMsgType(msg);

            boolean isSKUUrl = false;
            String linkUrl = msg.content;
            isSKUUrl = StringUtils.isSkuUrl(linkUrl);
            if (isSKUUrl) {
                msg.url = linkUrl;
                if (msg.pid == 0) {
                    msg.pid = getSKUPid(linkUrl);
                }

            }

            if (isRightMsg) {
                if (TextUtils.isEmpty(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_TEXT;
                } else if (isImageMsg(msg)//大表情
                        || (!TextUtils.isEmpty(msg.content) && null != msg.content && SmilyParser.getInstance().isOnlyBigSmily(msg.content))) {
                    return CommonUtil.MSG_TYPE_RIGHT_IMAGE;
                } else if ("text".equals(msg.type) || (null != msg.content && (msg.content.contains("#E-j") || msg.content.contains("#E-b")))) {//表情
                    return isSKUUrl ? CommonUtil.MSG_TYPE_RIGHT_LINK : CommonUtil.MSG_TYPE_RIGHT_TEXT;
                } else if ("voice".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_VOICE;
                } else if ("file".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_FILE;
                } else if ("video".equals(msg.type)) {
                    return MSG_TYPE_RIGHT_VIDEO;
                } else if (BASE_MSG_TYPE_TEMPLATE.equals(msg.type)) {
                    return MSG_TYPE_TEMPLATE2;
                } else if ("link".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_LINK;
                }

                return CommonUtil.MSG_TYPE_NOT_SUPPORT;
            } else {

                if (TextUtils.isEmpty(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_TEXT;
                }

                if (BASE_MSG_TYPE_TEMPLATE.equalsIgnoreCase(msg.type)) {
                    return CommonUtil.MSG_TYPE_TEMPLATE2;
                }

                if (isImageMsg(msg)//大表情
                        || (!TextUtils.isEmpty(msg.content) && SmilyParser.getInstance().isOnlyBigSmily(msg.content))) {
                    return MSG_TYPE_LEFT_IMAGE;
                } else if ("text".equals(msg.type) || (null != msg.content && (msg.content.contains("#E-j") || msg.content.contains("#E-b")))) {//表情
                    return isSKUUrl ? MSG_TYPE_LEFT_LINK : CommonUtil.MSG_TYPE_LEFT_TEXT;
                } else if ("voice".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_VOICE;
                } else if ("file".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_FILE;
                } else if ("video".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_VIDEO;
                } else if ("link".equals(msg.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_LINK;
                }
                return CommonUtil.MSG_TYPE_NOT_SUPPORT;
            }
        } else {
            if (isRightMsg) {
                return MSG_TYPE_NOT_SUPPORT;
            } else {
                return CommonUtil.MSG_TYPE_LEFT_NOT_SUPPORT;
            }
        }

    }

    /**
     * some message need special type
     *
     * @param msg
     */
    private static void preCheckMsgType(TbChatMessages msg) {
        // Rewrites a message only when it has chat info, the content is an http link carrying a
        // shop label, and the chat concerns a product (pid > 0) without an order (orderId <= 0).
        // The parsed real link becomes the content and url, the type becomes link, and the chat's
        // pid replaces the message pid; an empty parse leaves the message unchanged.
        TbChatInfo chatInfo = msg.chatinfo;
        if (null != chatInfo) {
            if (StringUtils.isGeneralHttp(msg.content) && StringUtils.isIncludeShopLinkLable(msg.content)) {
                if (chatInfo.orderId <= 0 && chatInfo.pid > 0) {
                    String realLink = StringUtils.paresShopLable(msg.content);
                    if (!TextUtils.isEmpty(realLink)) {
                        msg.type = CommonUtil.BASE_MSG_TYPE_LINK;
                        msg.content = realLink;
                        msg.url = realLink;
                        msg.pid = chatInfo.pid;

                    }
                }
            }
        }

    }

    /**
     * 判断消息是否为自己发出的消息（显示在右侧）
     *
     * @param waiterId
     * @param msg
     * @return
     */
    public static boolean isRightMsg(String waiterId, TbChatMessages msg) {
        // When the waiter is a party, the message is on the right only if the waiter sent it:
        // from2 equal to waiterId gives true, to2 equal gives false. For messages between other
        // parties the side depends on whether the message app equals the waiter's configured
        // client app. Comparisons are exact and case-sensitive.
        if ((TextUtils.equals(waiterId, msg.from2) || TextUtils.equals(waiterId, msg.to2))) {
            if (TextUtils.equals(waiterId, msg.from2)) {
                return true;
            } else {
                return false;
            }
        } else if (TextUtils.equals(ConfigCenter.getClientApp(waiterId), msg.app)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares only the sender pin, exactly; apiMsg.from must be non-null.
     */
    public static boolean isRightMsg(String myPin, BaseMessage apiMsg) {
        return apiMsg.from.pin.equals(myPin);
    }

    //从链接中解析商品的sku id
    public static Long getSKUPid(String linkUrl) {

        Long pid = 0L;
        try {

            String sku = "?sku=";
            int index = linkUrl.indexOf(sku);
            if (index <= 0) {
                return pid;
            }

            String subStr = linkUrl.substring(index);
            String endStr = "&";
            int endIndex = subStr.indexOf(endStr);
            if (endIndex > 0) {
                subStr = subStr.substring(sku.length(), endIndex);
            } else {
                subStr = subStr.substring(sku.length());
            }
            pid = Long.valueOf(subStr);
        } catch (Exception e) {

        }
        return pid;

    }

    /**
     * 判断是否为图片
     *
     * @param msg
     * @return
     */
    public static boolean isImageMsg(TbChatMessages msg) {
        // Exact match on "image"; a null type gives false.
        return BASE_MSG_TYPE_IMAGE.equals(msg.type);
    }

    /**
     * Mutates and returns the same instance; types other than image and video pass through
     * unchanged.
     */
    public static TbChatMessages formatMessageType(TbChatMessages msg) {
        if (isImageMsg(msg)) {
            formatDownloadThumbnailUrl(msg);
        } else if ("video".equals(msg.type)) {
            formatVideoThumbnailUrl(msg);
        }
        return msg;
    }

    /**
     * The image URL is recovered from HTML content when the message has none. A thumbnail URL is
     * built only when a url exists and thumbnail_url is empty, so an existing one is never
     * replaced.
     */
    public static void formatDownloadThumbnailUrl(TbChatMessages msg) {
        if (TextUtils.isEmpty(msg.url) && !TextUtils.isEmpty(msg.content)) {
            msg.url = StringUtils.getUrlFromHtml(AppConfig.getInst().mAppContext, msg.content);
            LogUtils.i(TAG, "image message->fillImgMsg.prase.url=" + msg.url);
        }
        if (!TextUtils.isEmpty(msg.url) && TextUtils.isEmpty(msg.thumbnail_url)) {
            // The cast applies before the multiplication, so density is rounded to a whole number
            // first: a density of 2.75 gives (int) 3.25 = 3, so 300, and a density of 1.4 gives
            // 100.
            int defaultSize = (int) (AppConfig.getInst().getDensity() + 0.5) * 100;
            msg.thumbWidth = msg.thumbHeight = defaultSize;
            int width = 0;
            int height = 0;
            // A null or non-numeric width or height throws NumberFormatException and leaves that
            // side 0; the display size is computed only when both sides parse positive, otherwise
            // the square default stays.
            try {
                width = Integer.parseInt(msg.width);
                height = Integer.parseInt(msg.height);
            } catch (NumberFormatException e) {
            }
            if (width > 0 && height > 0) {
                PointF displaySize = computerDisplaySize(width, height);
                msg.thumbWidth = (int) displaySize.x;
                msg.thumbHeight = (int) displaySize.y;
            }
            msg.thumbnail_url = FlavorsManager.getInstance().splitThumbnailUrl(msg.url, msg.thumbWidth, msg.thumbHeight, msg.app);
        }
    }

    /**
     * Same sizing as images, but the thumbnail URL is derived from the video's thumbnail field and
     * built with GenerateThumbnailUrl; nothing happens if there is no thumbnail or a thumbnail_url
     * already exists.
     */
    public static void formatVideoThumbnailUrl(TbChatMessages msg) {
        if (!TextUtils.isEmpty(msg.thumbnail)) {
            if (TextUtils.isEmpty(msg.thumbnail_url)) {
                int defaultSize = (int) (AppConfig.getInst().getDensity() + 0.5) * 100;
                msg.thumbWidth = msg.thumbHeight = defaultSize;

                int width = 0;
                int height = 0;
                try {
                    width = Integer.parseInt(msg.width);
                    height = Integer.parseInt(msg.height);
                } catch (NumberFormatException e) {
                }

                if (width > 0 && height > 0) {
                    PointF displaySize = computerDisplaySize(width, height);
                    msg.thumbWidth = (int) displaySize.x;
                    msg.thumbHeight = (int) displaySize.y;
                }
                msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.thumbnail, msg.thumbWidth, msg.thumbHeight, msg.app);
            }
        }
    }

    /**
     * 语音 [语音]10s
     *
     * @param duration
     * @return
     */
    public static String formatVoiceMsgContent(long duration) {
        // A duration of 10 gives "[语音] 10s" with a space before the number; 0 or a negative
        // duration gives just the tag.
        if (duration > 0) {
            return "[语音] " + duration + "s";
        } else {
            return "[语音]";
        }
    }

    /**
     * Uses the app's lang resource to pick the sticker description in that language; a message
     * without a sticker, or a language other than the four listed, gets the generic image string.
     */
    public static String formatImageMsgContent(TbChatMessages msg) {
        String lang = StringUtils.string(R.string.lang);
        String imgMsg = StringUtils.string(R.string.string_message_type_img);
        if (msg.sticker == null) {
            return imgMsg;
        }
        switch (lang) {
            case "zh_CN":
                imgMsg = msg.sticker.getDesc().getZh_CN();
                break;
            case "en_US":
                imgMsg = msg.sticker.getDesc().getEn_US();
                break;
            case "th_TH":
                imgMsg = msg.sticker.getDesc().getTh_TH();
                break;
            case "id_ID":
                imgMsg = msg.sticker.getDesc().getId_ID();
                break;
            default:
                //do nothing
        }
        return imgMsg;
    }

    /**
     * Returns the fixed file tag without reading the message; String.format with no arguments
     * returns the pattern itself.
     */
    public static String formatFileMsg(TbChatMessages msg) {
        return String.format("[文件]");
    }

    public static String formatBussinesCardMsgContent(TbChatMessages msg) {
        return String.format("[名片]");
    }

    /**
     * Picks the unit in steps of 1024 with up to two decimals and trailing zeros dropped: 500
     * gives "500 B", 1536 gives "1.5 K", 3145728 gives "3 M". Units stop at M, so larger sizes
     * stay in M.
     */
    public static String formatSizeShow(long size) {
        double kb = size / 1024.0;
        String result;
        if (kb < 1.0) {
            result = String.valueOf(size) + " B";
        } else {
            DecimalFormat format = new DecimalFormat("#.##");
            double mb = kb / 1024.0;
            result = mb < 1.0 ? format.format(kb) + " K" : format.format(mb) + " M";
        }
        return result;
    }

    /**
     * @param context
     * @param msg
     * @return 消息的可显示文字内容
     */
    public static String formatRawMsgContent(Context context, TbChatMessages msg) {

        // Delegates to formatRawMsgContent2.
        return formatRawMsgContent2(context, msg);
    }

    /**
     * Branch order matters: voice and image are checked first, then any link in the content wins,
     * so a video, template or file message whose content contains a link shows "[链接]". Anything
     * unmatched returns the raw content, which may be null.
     */
    public static String formatRawMsgContent2(Context context, TbChatMessages msg) {
        String msgContent = msg.content;
        if (isVoiceMessage(msg)) {
            return formatVoiceMsgContent(msg.duration);
        } else if (isImageMsg(msg)) {
            return formatImageMsgContent(msg);
        } else if (StringUtils.isHasLink(context, msgContent)) {
            return "[链接]";
        } else if ("video".equals(msg.type)) {
            return "[视频]";
        } else if (BASE_MSG_TYPE_TEMPLATE.equals(msg.type)) {
            return formatTemplateMsgContent(context, msg);
        } else if ("file".equals(msg.type)) {
            return "[文件]";
        } else {
            return msg.content;
        }
    }

    /**
     * 格式化消息内容，语音和图片转为文字描述
     */
    public static String formatRawMsgContentForMsg(Context context, TbChatMessages msg) {
        // A narrower variant: only voice and image become descriptions; every other type returns
        // its content unchanged.
        String msgContent = msg.content;
        if (isVoiceMessage(msg)) {
            return formatVoiceMsgContent(msg.duration);
        } else if (isImageMsg(msg)) {
            return formatImageMsgContent(msg);
        } else {
            return msg.content;
        }
    }

    /**
     * Non-voice, non-image content goes through SmilyParser.isIncludeSmiley, whose returned string
     * is used as the preview.
     */
    public static String formatRawRecentMsg(TbChatMessages msg) {
        String msgContent = msg.content;
        if (isVoiceMessage(msg)) {
            return formatVoiceMsgContent(msg.duration);
        } else if (isImageMsg(msg)) {
            return formatImageMsgContent(msg);
        } else {
            return SmilyParser.getInstance().isIncludeSmiley(msg.content);
        }
    }

    /**
     * 模板消息的显示文字
     *
     * @param msg
     * @return
     */
    private static String formatTemplateMsgContent(Context context, TbChatMessages msg) {
        // A missing context or resources gives the fixed card tag without touching resources.
        // nativeId is refreshed from the parsed template when present, and "red_packet" selects
        // the packet wording; everything else gets the generic card text.
        if (context == null || context.getResources() == null) {
            return "[卡片消息]";
        }
        String cardMsg = StringUtils.string(R.string.string_message_type_card);
        if (msg == null) {
            return cardMsg;
        }
        if (msg.template != null) {
            msg.nativeId = msg.template.getNativeId();
        }
        if (TextUtils.equals(msg.nativeId, "red_packet")) {
            return StringUtils.string(R.string.string_message_type_packet);
        }
        return cardMsg;
    }

    /**
     * 语音消息
     *
     * @param msg
     * @return
     */
    public static boolean isVoiceMessage(TbChatMessages msg) {
        // Exact match on "voice"; msg must be non-null.
        return CommonUtil.BASE_MSG_TYPE_VOICE.equals(msg.type);
    }

    /**
     * Wraps text as {"D": content}; getContentFromJSONString reads this key first.
     */
    public static String formtChatMsgContentToJSONString(String content) {
        JSONObject json = new JSONObject();
        try {
            json.put("D", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Same as above with the lowercase "d" key, which getContentFromJSONString checks second.
     */
    public static String formtWorkMateChatMsgContentToJSONString(String content) {
        JSONObject json = new JSONObject();
        try {
            json.put("d", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * True when the key maps to any value; JSONObject.get throws JSONException for a missing key,
     * which becomes false.
     */
    public static boolean isJsonValid(JSONObject json, String key) {
        try {
            json.get(key);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Unwraps content built by the two JSON helpers above. "D" wins over "d"; for "d", a text
     * starting with "#A" becomes a transfer notice naming the "pin" field, and when "fN" is
     * present the f, pin and r fields fill a workmate format string instead. {"D":"hi"} gives
     * "hi"; "plain" is not JSON and stays "plain".
     */
    public static String getContentFromJSONString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 无法解析时保留原内容
        String result = content;
        // result is assigned only after every field read succeeds, so a JSONException anywhere,
        // including a missing "pin" or "r", keeps the original content.
        try {
            JSONObject json = new JSONObject(content);
            if (isJsonValid(json, "D")) {
                result = json.getString("D");
            } else if (isJsonValid(json, "d")) {
                String text = json.getString("d");
                if (!TextUtils.isEmpty(text) && text.startsWith("#A")) {
                    text = "用户" + json.getString("pin") + "已成功转接";

                }
                if (isJsonValid(json, "fN")) {
                    String from = json.getString("f");
                    String pin = json.getString("pin");
                    String range = json.getString("r");
                    result = String.format(StringUtils.string(R.string.string_range_workmate_chat_content), from, pin, range);

                } else {
                    result = text;
                }
            }
        } catch (JSONException e) {
        }

        // HTML character replacement runs on the result in every non-empty case, including content
        // that was not JSON.
        return !TextUtils.isEmpty(result) ? StringUtils.replaceHtmlChars(result) : result;
    }

    /**
     * 获取消息Toast消息提示
     *
     * @param t 返回的结果
     * @return
     */
    public static String getHintMessageFromTBaseProtocol(TBaseProtocol t) {
        // Maps a protocol result to a toast: a null result or response code 0 means no network; a
        // network success splits into the success text or a message for the server code; any other
        // response code is shown in the request-code format. An empty string from any branch falls
        // back to the no-network text.
        String msg = null;
        if (t == null || t.responseCode == 0) {
            msg = StringUtils.string(R.string.string_noNetWork);
        } else if (t.netResponseSuccess()) {
            if (t.responseSuccess()) {
                msg = StringUtils.string(R.string.string_request_sucess_tips);
            } else {
                msg = getMessageAtCode(t.code);

            }
        } else {
            //get response failed
            msg = StringUtils.stringWithFormat(R.string.string_requestcode_prefix, new Object[]{t.responseCode});
        }

        if (TextUtils.isEmpty(msg)) {
            msg = StringUtils.string(R.string.string_noNetWork);
        }

        return msg;
    }

    /**
     * 根据服务器返回的code 显示文本
     *
     * @param code
     * @return
     */
    public static String getMessageAtCode(int code) {
        // Only codes 1 and 3 have texts; any other code, such as 42, is shown as its number "42".
        String msg = "";
        switch (code) {
            case 1:
                msg = StringUtils.string(R.string.string_request_sucess_tips);
                break;
            case 3:
                msg = StringUtils.string(R.string.string_degrade_service_limit);
                break;
            default:
                //do nothing
        }
        if (TextUtils.isEmpty(msg)) {
            msg = String.valueOf(code);
        }
        return msg;
    }


    /**
     * Switches the server environment and DNS tracking, then logs out without waiting for an
     * acknowledgement. When the proxy is downgraded or disabled the logout happens at once;
     * otherwise it runs in the callback after the proxy configuration has been synced
     * asynchronously.
     */
    public static void setDDEnvironment(final int ddEnvironment, final boolean isLogout) {
        ConfigCenter.setServerEnv(ddEnvironment);
        DnsResolver.getInstance().setTracker();
        if (FallbackConfig.INSTANCE.downgradeChatSpiderProxy() || !ChatSpiderConfig.isEnabled()) {
            ServiceManager.getInstance().logoutWithoutAck();
        }else{
            ChatSpiderConfig.syncCurrentEnvironmentAsync(() -> ServiceManager.getInstance().logoutWithoutAck());
        }
    }

    /**
     * hide keyboard
     *
     * @param context
     * @param editText
     * @return
     */
    public static boolean hideImm(Context context, View editText) {
        // Returns false without touching the input method for a null context or view; otherwise
        // returns whether the hide request was accepted. HIDE_NOT_ALWAYS leaves the keyboard up if
        // it was shown with SHOW_FORCED.
        if (context == null || editText == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Focuses the field by default.
     */
    public static boolean verifyEditIsEmpty(final EditText et, String title) {
        return verifyEditIsEmpty(et, title, true);
    }

    /**
     * @param et
     * @param showFocus 为true时edit聚焦
     * @return
     */
    public static boolean verifyEditIsEmpty(final EditText et, String title, boolean showFocus) {
        // Whitespace-only text counts as empty. Returns true when empty, after optionally focusing
        // the field and showing title as a toast when it is non-empty.
        String content = et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            if (showFocus) {
                et.requestFocus();
            }
            if (!TextUtils.isEmpty(title)) {
                ToastUtils.showToast(title);
            }
            return true;
        }
        return false;
    }

    // 查询群成员角色，查不到时按普通成员 "2" 处理
    private static String getGroupRoleByPin(String adminWaiterPin, String adminWaiterApp, String targetWaiter, String gid) {
        // Looks up the target's membership in the group as seen by the given account and app.
        TbGroupUserInfo tbGroupUserInfo = GroupUserService.queryGroupUser(targetWaiter, gid, adminWaiterPin, adminWaiterApp);
        if (tbGroupUserInfo != null && !TextUtils.isEmpty(tbGroupUserInfo.role)) {
            return tbGroupUserInfo.role;
        }
        return "2";

    }

    /**
     * 群管理员设置的系统消息内容
     *
     * @param apiMsg
     * @return
     */
    private static String getGroupAdminSetContent(down_get_group_admin_set apiMsg) {
        // Text for admin changes; equal from and to pins mean the receiving account performed the
        // operation itself, so the "self" wording is used. SET_OWNER has one form, and an unknown
        // action gives null.
        String content = null;
        switch (apiMsg.body.action) {
            case "ADD_ADMIN":
                if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
                    content = DDApp.getApplication().getString(R.string.group_pc_push_add_admin_self, getMemberContent(apiMsg.body.uid));
                } else {
                    content = DDApp.getApplication().getString(R.string.group_pc_push_add_admin, getMemberContent(apiMsg.body.uid));
                }
                break;
            case "DELETE_ADMIN":
                if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
                    content = DDApp.getApplication().getString(R.string.group_pc_push_delete_admin_self, getMemberContent(apiMsg.body.uid));
                } else {
                    content = DDApp.getApplication().getString(R.string.group_pc_push_delete_admin, getMemberContent(apiMsg.body.uid));
                }
                break;
            case "SET_OWNER":
                content = DDApp.getApplication().getString(R.string.group_pc_push_set_owner, getMemberContent(apiMsg.body.uid));
                break;
            default:
                //do nothing
        }
        return content;
    }
    /**
     * Takes at most the first three members, each followed by a comma, so five members give
     * "A,B,C,"; getModifiedMembersContent strips the trailing comma. The list must be non-null.
     */
    private static StringBuilder getMemberListContent(List<member> mebmers) {
        StringBuilder builder = new StringBuilder();
        if (mebmers.size() > 3) {
            for (int i = 0; i < 3; i++) {
                builder.append(getMemberContent(mebmers.get(i)));
                builder.append(",");
            }
        } else {
            for (member mebmer : mebmers) {
                builder.append(getMemberContent(mebmer));
                builder.append(",");
            }
        }
        return builder;
    }

    // 角色："0" 群主，"1" 管理员
    private static String getGroupBanContent(group_ban apiMsg) {
        // The role is looked up for the sender of the push. Operations 1 and 3 produce a self
        // wording when sender and receiver match, otherwise a wording naming an owner or admin
        // role, and a role of "2" leaves null. Operations 2 and 4 produce text only in the self
        // case, listing the affected members. Any other operation, or a case that sets nothing,
        // returns null.
        String content = null;
        if (apiMsg == null) {
            return content;
        }
        String userRole = getGroupRoleByPin(apiMsg.from.pin, apiMsg.from.app, apiMsg.to.pin, apiMsg.body.gid);
        switch (apiMsg.body.operation) {
            case 1:
                if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
                    content = StringUtils.string(R.string.group_pc_push_group_shut_up_self);
                } else {
                    if (TextUtils.equals(userRole, "0")) {
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_un_erect, StringUtils.string(2131821724));
                    } else if (TextUtils.equals(userRole, "1")) {
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_un_erect, StringUtils.string(2131821692));
                    }
                }
                break;
            case 2:
                if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
                    content = DDApp.getApplication().getString(R.string.group_pc_push_group_shoot_up, getModifiedMembersContent(apiMsg.body.mebmers));
                }
                break;
            case 3:
                if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
                    content = StringUtils.string(R.string.group_pc_push_group_shut_up);
                } else {
                    if (TextUtils.equals(userRole, "0")) {
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_shut, StringUtils.string(2131821724));
                    } else if (TextUtils.equals(userRole, "1")) {
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_shut, StringUtils.string(2131821692));
                    }
                }
                break;
            case 4:
                if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
                    content = DDApp.getApplication().getString(R.string.group_pc_push_group_not_banned, getModifiedMembersContent(apiMsg.body.mebmers));
                }
                break;
        }
        return content;
    }
    //成员被移出群的消息内容
    private static String getGroupDeleteContent(down_group_member_delete apiMsg) {
        // An empty or null member list gives null. When the push is self-addressed the removed
        // members are listed; otherwise the sender's role picks owner or admin wording, and other
        // roles fall back to the push's nickname or a cached user name. Only the first listed
        // member is compared with the receiver to choose the "you were removed" wording.
        String content = null;
        List<member> memberList = apiMsg.body.mebmers;
        if (CollectionUtils.isListEmpty(memberList)) {
            return content;
        }
        if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
            content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_kicked_out, getModifiedMembersContent(memberList));
        } else {
            // The sender's role decides whether the operator is named by an owner or admin label
            // or by name.
            String userRole = getGroupRoleByPin(apiMsg.from.pin, apiMsg.from.app, apiMsg.to.pin, apiMsg.body.gid);
            if (TextUtils.equals(memberList.get(0).pin, apiMsg.to.pin)) {
                //被移出的是自己
                switch (userRole) {
                    case "0":
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_master_kicked_out, StringUtils.string(2131821724));
                        break;
                    case "1":
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_master_kicked_out, StringUtils.string(2131821692));
                        break;
                    case "2":
                    default:
                        if (!TextUtils.isEmpty(apiMsg.body.nickName)) {
                            content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_master_kicked_out, apiMsg.body.nickName);
                        } else {
                            content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_master_kicked_out, LogicUtils.getUserNameByCache(apiMsg.to.pin, apiMsg.from.pin, apiMsg.from.app));
                        }
                        break;
                }
            } else {
                switch (userRole) {
                    case "0":
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_master_admin_kicked_out, StringUtils.string(2131821724), getModifiedMembersContent(memberList));
                        break;
                    case "1":
                        content = DDApp.getApplication().getString(R.string.group_pc_push_group_master_admin_kicked_out, StringUtils.string(2131821692), getModifiedMembersContent(memberList));
                        break;
                    case "2":
                    default:
                        if (!TextUtils.isEmpty(apiMsg.body.nickName)) {
                            content = DDApp.getApplication().getString(R.string.group_pc_push_group_master_admin_kicked_out, apiMsg.body.nickName, getModifiedMembersContent(memberList));
                        } else {
                            content = DDApp.getApplication().getString(R.string.group_pc_push_group_master_admin_kicked_out, LogicUtils.getUserNameByCache(apiMsg.to.pin, apiMsg.from.pin, apiMsg.from.app), getModifiedMembersContent(memberList));
                        }
                        break;
                }
            }
        }
        return content;
    }

    /**
     * 邀请好友成功进群消息
     *
     * @param apiMsg
     * @return
     */
    private static String getGroupInContent(down_group_member_in apiMsg) {
        // A single invitee equal to the sender means the sender joined alone. Otherwise the
        // inviter's name is used, with one wording for more than three invitees and another for up
        // to three; either way only the first three names appear.
        String content = null;
        if (apiMsg.body.invitees.size() == 1 && TextUtils.equals(apiMsg.from.pin, apiMsg.body.invitees.get(0).pin)) {
            content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_join, getMemberContent(apiMsg.body.invitees.get(0)));
        } else {
            String inviter = setInviter(apiMsg);
            if (apiMsg.body.invitees.size() > 3) {
                content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_users, inviter, getModifiedMembersContent(apiMsg.body.invitees));
            } else {
                content = DDApp.getApplication().getString(R.string.group_pc_push_group_invite_users2, inviter, getModifiedMembersContent(apiMsg.body.invitees));
            }
        }
        return content;
    }

    /**
     * Prefers the nickname carried in the push; otherwise resolves the sender's name from the
     * receiver's cache.
     */
    private static String setInviter(down_group_member_in apiMsg) {
        String inviter;
        if (!TextUtils.isEmpty(apiMsg.body.nickName)) {
            inviter = apiMsg.body.nickName;
        } else {
            inviter = LogicUtils.getUserNameByCache(apiMsg.to.pin, apiMsg.from.pin, apiMsg.from.app);
        }
        return inviter;
    }

    /**
     * Same three-name cap as getGroupInContent, with the wording chosen by whether there are more
     * than three invitees.
     */
    private static String getGroupInviteContent(down_get_group_invite apiMsg) {
        String content = null;
        if (apiMsg.body.invitees.size() > 3) {
            content = DDApp.getApplication().getString(R.string.group_pc_push_group_operate_invite_users, getModifiedMembersContent(apiMsg.body.invitees));
        } else {
            content = DDApp.getApplication().getString(R.string.group_pc_push_group_operate_active_join, getModifiedMembersContent(apiMsg.body.invitees));
        }
        return content;
    }

    private static String getGroupOutContent(down_group_out apiMsg) {
        //本人主动离开时，不设置消息。
        String content = null;
        if (TextUtils.equals(apiMsg.from.pin, apiMsg.to.pin)) {
            return null;
        }
        // The leaver is named by the push's nickname when present, otherwise by a display name
        // built from the sender's app and pin.
        if (!TextUtils.isEmpty(apiMsg.body.nickName)) {
            content = DDApp.getApplication().getString(R.string.group_pc_push_group_not_actively_leave, apiMsg.body.nickName);
        } else {
            String waiterId = NameUtils.INSTANCE.getDisplayName(apiMsg.from.app, null, null, null, apiMsg.from.pin);
            content = DDApp.getApplication().getString(R.string.group_pc_push_group_not_actively_leave, waiterId);
        }
        return content;
    }

    /**
     * 获取群类型
     *
     * @param waiterId
     * @param gid
     * @param isCacheGroupInfo
     * @return
     */
    public static int getGroupType(String waiterId, String gid, boolean isCacheGroupInfo) {
        // Reads group info through the waiter's cache with the given caching flag; a missing
        // waiter or group gives MSG_TYPE_INVALID (-1).
        Waiter waiter = WaiterManager.getInstance().getWaiter(waiterId);
        if (null == waiter) {
            return MSG_TYPE_INVALID;
        }
        TbGroupInfo tbGroupInfo = waiter.getGroupInfoCache(gid, isCacheGroupInfo);
        if (null == tbGroupInfo) {
            return MSG_TYPE_INVALID;
        }
        return tbGroupInfo.groupType;
    }

    /**
     * 返回群聊适合的APP类型
     *
     * @param groupType
     * @return
     */
    public static String getGroupFromAppByGroupType(int groupType, String pin) {
        // Types 2, 3 and 5 use the account's client app; type 1 and every other value, including
        // -1, use the target app.
        switch (groupType) {
            case 1:
                return ConfigCenter.getTargetApp(pin);
            case 5:
            case 3:
            case 2:
                return ConfigCenter.getClientApp(pin);
            default:
                return ConfigCenter.getTargetApp(pin);
        }
    }

    /**
     * 判断是否为需要过滤的协同消息
     *
     * @param from
     * @param to
     * @return
     */
    public static boolean interruptSynergyMessage(String from, String to) {

        //需要过滤掉的消息
        if ("ee".equals(from) || "ee".equals(to)) {
            // "ee" on either side is enough to filter; "im.waiter" is filtered only when it is on
            // both sides. Any other pair returns false.
            LogUtils.d(TAG, ">>>过滤协同消息 ee");
            return true;
        } else if ("im.waiter".equals(from) && "im.waiter".equals(to)) {
            LogUtils.d(TAG, ">>>过滤协同消息 waiter");
            return true;
        }
        return false;
    }

    /**
     * 群类型不为1的群消息需要过滤
     *
     * @param primaryPin
     * @param gid
     * @return
     */
    public static boolean interruptSynergyGroupMessage(String primaryPin, String gid) {
        // Any type other than 1 is filtered, including -1 when the waiter or group info is
        // missing, so unknown groups are dropped.
        int groupType = getGroupType(primaryPin, gid, true);

        if (groupType != 1) {
            return true;
        }
        return false;
    }

    /**
     * 将群系统消息转换为群聊消息
     *
     * @param apiMsg
     */
    public static TbGroupChatMessage groupSysMsgToTbChatMessages(BaseMessage apiMsg) {

        // The push's type string selects a cast to its concrete class, which must match or the
        // cast throws ClassCastException. In each case the group id fills both app_pin and gid,
        // and the receiving account's pin and app mark whose record it is. An unrecognised type
        // still yields a record with the shared fields below but no content, gid or mypin.
        TbGroupChatMessage btGroupMessage = new TbGroupChatMessage();
        String myPin = null;
        String gid;
        switch (apiMsg.type) {
            case "group_member_in":
                down_group_member_in down_group_member_in = (down_group_member_in) apiMsg;
                // Member-in pushes carry the gid inside a nested group object rather than directly
                // on the body.
                btGroupMessage.app_pin = gid = down_group_member_in.body.group.gid;
                btGroupMessage.gid = gid;
                // Only member-in pushes fall back to the sender's pin and app when the receiver is
                // missing.
                if (apiMsg.to != null && !TextUtils.isEmpty(apiMsg.to.pin)) {
                    myPin = apiMsg.to.pin;
                    btGroupMessage.app = apiMsg.to.app;
                } else {
                    myPin = apiMsg.from.pin;
                    btGroupMessage.app = apiMsg.from.app;
                }
                btGroupMessage.content = getGroupInContent(down_group_member_in);
                break;
            case "group_banned_post":
                group_ban group_ban = (group_ban) apiMsg;
                btGroupMessage.app_pin = gid = group_ban.body.gid;
                btGroupMessage.gid = gid;
                btGroupMessage.app = apiMsg.to.app;
                btGroupMessage.content = getGroupBanContent(group_ban);
                myPin = apiMsg.to.pin;
                break;
            case "group_member_delete":
                down_group_member_delete down_group_member_delete = (down_group_member_delete) apiMsg;
                btGroupMessage.app_pin = gid = down_group_member_delete.body.gid;
                btGroupMessage.app = apiMsg.to.app;
                btGroupMessage.gid = gid;
                btGroupMessage.content = getGroupDeleteContent(down_group_member_delete);
                myPin = apiMsg.to.pin;
                break;
            case "group_out":
                down_group_out down_group_out = (down_group_out) apiMsg;
                btGroupMessage.app_pin = gid = down_group_out.body.gid;
                btGroupMessage.app = apiMsg.to.app;
                btGroupMessage.gid = gid;
                btGroupMessage.content = getGroupOutContent(down_group_out);
                myPin = apiMsg.to.pin;
                break;
            case "group_invite":
                down_get_group_invite down_get_group_inivte = (down_get_group_invite) apiMsg;

                btGroupMessage.app_pin = gid = down_get_group_inivte.body.gid;
                btGroupMessage.gid = gid;
                btGroupMessage.app = apiMsg.to.app;
                myPin = apiMsg.to.pin;
                btGroupMessage.content = getGroupInviteContent(down_get_group_inivte);
                break;
            case "group_admin_set":
                down_get_group_admin_set down_get_group_admin_set = (down_get_group_admin_set) apiMsg;
                btGroupMessage.app_pin = gid = down_get_group_admin_set.body.gid;
                btGroupMessage.app = apiMsg.to.app;
                btGroupMessage.gid = gid;
                btGroupMessage.content = getGroupAdminSetContent(down_get_group_admin_set);
                myPin = apiMsg.to.pin;
                break;
            default:
                //do nothing
        }

        // Shared fields: from2 is the push sender while to2 and mypin are the receiving account;
        // the read state is set last, after every field is filled.
        btGroupMessage.type = GROUP_MSG_TYPE_SYS;
        btGroupMessage.msgid = apiMsg.id;
        btGroupMessage.lang = StringUtils.string(R.string.lang);
        btGroupMessage.timestamp = apiMsg.timestamp;
        btGroupMessage.datetime = DateUtils.formatMsgTime(apiMsg.datetime);
        btGroupMessage.mypin = myPin;

        btGroupMessage.from = apiMsg.from;
        // apiMsg.from must be non-null here for every type.
        btGroupMessage.from2 = apiMsg.from.pin;
        btGroupMessage.to = apiMsg.to;
        btGroupMessage.to2 = myPin;
        MessageUtil.setMessageReadState(btGroupMessage);
        return btGroupMessage;
    }

    /**
     * Joins up to three display names with commas, so two members give "A,B"; a null or empty list
     * gives null.
     */
    private static String getModifiedMembersContent(List<member> members) {
        String name = null;
        if (CollectionUtils.isListEmpty(members)) {
            return name;
        }
        StringBuilder builder = getMemberListContent(members);
        name = builder.substring(0, builder.lastIndexOf(","));
        return name;
    }

    /**
     * Display name resolved from the member's app, nickname and pin; a null member gives "".
     */
    private static String getMemberContent(member mebmer) {
        if (mebmer == null) {
            return "";
        }
        return NameUtils.INSTANCE.getDisplayName(mebmer.app, null, mebmer.nickName, null, mebmer.pin, null);
    }

    /**
     * Get the sign Status
     *
     * @param state
     * @return
     */
    public static String getStateTextByState(final String state) {
        // Maps string status codes to labels: "1" online, "6" away, "2" busy, "3" do not disturb,
        // "4" invisible, "0" offline. Empty input and unknown codes give "".
        if (TextUtils.isEmpty(state)) {
            return "";
        }
        String buf = "";
        if (state.equals("1")) {
            buf = "在线";
        } else if (state.equals("6")) {
            buf = "离开";
        } else if (state.equals("2")) {
            buf = "繁忙";
        } else if (state.equals("3")) {
            buf = "请勿打扰";
        } else if (state.equals("4")) {
            buf = "隐身";
        } else if (state.equals("0")) {
            buf = "离线";
        }
        return buf;
    }


    /**
     * Same labels as the string overload, for int codes; unknown codes give "".
     */
    public static String getStateTextByState(int state) {
        String buf = "";
        switch (state) {
            case 1:
                buf = "在线";
                break;
            case 6:
                buf = "离开";
                break;
            case 2:
                buf = "繁忙";
                break;
            case 3:
                buf = "请勿打扰";
                break;
            case 4:
                buf = "隐身";
                break;
            case 0:
                buf = "离线";
                break;
            default:
                //do nothing
        }

        return buf;
    }
    /**
     * Only 1, 3 and 6 map to "chat", "dnd" and "away"; every other code, including 2 and 4,
     * becomes "off".
     */
    public static String getEnStatus(int status) {
        String enStatus = "off";
        switch (status) {
            case 1:
                enStatus = "chat";
                break;
            case 3:
                enStatus = "dnd";
                break;
            case 6:
                enStatus = "away";
                break;
            default:
                enStatus = "off";
        }
        return enStatus;
    }

    /**
     * @return 计算出来的录音显示大小的宽度
     */
    public static float getVoiceLayoutWith(float recoderTime, float maxWith, float voiceMaxTime) {
        // Width grows linearly with recording time and reaches 80% of maxWith at voiceMaxTime: 30
        // s of 60 s with maxWith 500 gives 30 × 0.8 × 500 / 60 = 200. There is no clamping, so
        // longer recordings exceed that, and a voiceMaxTime of 0 yields an infinite or NaN float.
        float voiceTextWidth = 0.0f;
        voiceTextWidth = recoderTime * 0.8f * (maxWith) / voiceMaxTime;
        return voiceTextWidth;
    }

    /**
     * pc、移动、web任一端不是离线或隐身即视为在线
     *
     * @param cStatus
     * @return
     */
    public static boolean IsCustomerOnline(IepCStatus.CStatus cStatus) {
        // Each of the pc, mobile and web statuses counts as online when non-empty and neither
        // "off" nor "hide"; null or empty statuses count as offline.
        return (!TextUtils.isEmpty(cStatus.pcStatus) && !cStatus.pcStatus.equals("off") && !cStatus.pcStatus.equals("hide"))
                || (!TextUtils.isEmpty(cStatus.mobileStatus) && !cStatus.mobileStatus.equals("off") && !cStatus.mobileStatus.equals("hide"))
                || (!TextUtils.isEmpty(cStatus.webStatus) && !cStatus.webStatus.equals("off") && !cStatus.webStatus.equals("hide"));
    }
    /**
     * 状态不是隐身或离线即视为在线
     *
     * @param state
     * @return
     */
    public static boolean IsCustomerOnline(final String state) {
        // Any non-empty value other than "4" and "0" counts as online, including unknown codes
        // such as "abc".
        if (TextUtils.isEmpty(state)) {
            return false;
        }
        //4. 隐身  //0  离线
        if (state.equals("4") || state.equals("0")) {
            return false;
        }
        return true;
    }

    /**
     * Drops the app and the one character before it: ("alice_im", "im") finds "im" at 6 and keeps
     * "alice". If the app is absent or starts the string, the pin is returned unchanged; the
     * dropped character is not checked to be an underscore.
     */
    public static String getPinFromAppPinAtApp(String pin, String fromApp) {
        if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(fromApp)) {
            int sourceIndex = pin.lastIndexOf(fromApp);
            int pinIndex = sourceIndex - 1;
            if (pinIndex >= 0) {
                pin = pin.substring(0, pinIndex);
            }
        }
        return pin;
    }

    /**
     * Workmate labels: 1 online, 3 suspended, 6 away, everything else offline.
     */
    public static String getWorkMateStatus(int state) {
        switch (state) {
            case 1:
                return "在线";
            case 3:
                return "挂起";
            case 6:
                return "离开";
            default:
                return "离线";
        }
    }

    /**
     * Goods are shown only for a showable pid with no order: pid 5 and order 0 gives true, pid 5
     * and order 9 gives false, pid 100 gives false whatever the order.
     */
    public static boolean isShowGoodsInfo(long pid, long orderId) {
        boolean isShowOrderInfo = isShowOrderInfo(orderId);
        //if pid is 0, 100 or 1000000000, don't show shopping card.
        boolean isShowPid = isShowGoodsInfo(pid);
        if (isShowPid) {
            return !isShowOrderInfo;
        } else {
            return isShowPid;
        }
    }

    /**
     * Any positive order id counts as an order.
     */
    public static boolean isShowOrderInfo(long orderId) {
        return orderId > 0;
    }

    public static boolean isShowGoodsInfo(long pid) {
        if (0 == pid || 100 == pid || 1000000000 == pid) {
            return false;
        }
        return true;
    }

    /**
     * True for every type except 0, 1 and 1000, including negatives.
     */
    public static boolean isTipsMsg(int type) {
        return type != 0 && type != 1 && type != 1000;
    }

    /**
     * 将客户状态转换为数字，为空或无法解析时返回0
     *
     * @param status
     * @return
     */
    public static int formatCustomerStatus(String status) {
        // Integer.valueOf rejects surrounding spaces and non-digits, so " 6" or "x" give 0, like
        // empty input.
        if (TextUtils.isEmpty(status)) {
            return 0;
        }
        try {

            return Integer.valueOf(status);

        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Joins ints: ([1, 2, 3], ",", "[", "]") gives "[1,2,3]". A null list gives "" with no prefix
     * or suffix; a null element throws inside the loop, is caught and adds nothing, not even a
     * separator.
     */
    public static String makeToArray(ArrayList<Integer> items, final String split, final String preffix, final String suffix) {
        StringBuffer result = new StringBuffer();
        if (items != null) {
            result.append(preffix);
            int size = items.size();
            for (int i = 0; i < size; i++) {
                try {
                    Integer item = items.get(i);
                    result.append(item.intValue());
                    result.append(split);

                } catch (Exception e) {
                    e.toString();
                }
            }
            // Drops the last character, which is only the separator when split has one character.
            // An empty list keeps the prefix as it is.
            if (size > 0) {
                result.deleteCharAt(result.length() - 1);
            }
            result.append(suffix);
        }
        return result.toString();
    }

    /**
     * Same join for longs, but an empty list also gives "" without prefix and suffix, whereas
     * makeToArray gives prefix plus suffix.
     */
    public static String makeToArrayLong(ArrayList<Long> items, final String split, final String preffix, final String suffix) {
        StringBuffer result = new StringBuffer();
        if (items != null && !items.isEmpty()) {
            result.append(preffix);
            int size = items.size();
            for (int i = 0; i < size; i++) {
                try {
                    Long item = items.get(i);
                    result.append(item.longValue());
                    result.append(split);
                } catch (Exception e) {
                    e.toString();
                }
            }
            result.deleteCharAt(result.length() - 1);
            result.append(suffix);
        }
        return result.toString();
    }

    /**
     * Joins string items as written, so ["1", "2"] with ",", "[", "]" gives "[1,2]"; a null
     * element is appended as "null".
     */
    public static String makeToArrayNumber(ArrayList<String> items, final String split, final String preffix, final String suffix) {

        StringBuffer result = new StringBuffer();
        if (items != null) {
            result.append(preffix);
            for (String item : items) {

                result.append(item);
                result.append(split);
            }
            result.deleteCharAt(result.length() - 1);
            result.append(suffix);
        }
        return result.toString();
    }

    /**
     * Quotes every item: (["a", "b"], ",", "[", "]") gives ["a","b"] with the double quotes
     * included. Quotes inside an item are appended as they are.
     */
    public static String makeToArrayString(ArrayList<String> items, final String split, final String preffix, final String suffix) {

        StringBuffer result = new StringBuffer();
        if (items != null) {
            result.append(preffix);
            for (String item : items) {
                result.append("\"");
                result.append(item);
                result.append("\"");
                result.append(split);
            }
            result.deleteCharAt(result.length() - 1);
            result.append(suffix);
        }
        return result.toString();
    }

    /**
     * Loads a bitmap subsampled by a power of two so it fits the given bounds. The first pass
     * reads only the header; the shift count then grows until both reduced sides fit, e.g.
     * 4000x3000 with limits 1000x1000 goes to 2000x1500, then 1000x750, so inSampleSize is 4.
     * Every exception, including a missing file, returns null.
     */
    public static Bitmap loadBitmapFromStream(String path, int maxWidth, int maxHeight) {
    InputStream in = null;

    try {

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        in = new BufferedInputStream(new FileInputStream(path), 8192);
        BitmapFactory.decodeStream(in, null, o);

        // Must close input stream and reopen it because
        // InputStream doesn't support mark/reset
        in.close();

        // scale counts the halvings; sampleSize stays 1 when the image already fits.
        int scale = 0;
        int sampleSize = 1;
        int scaleWidth = o.outWidth >> scale;
        int scaleHeight = o.outHeight >> scale;

        while (scaleWidth > maxWidth || scaleHeight > maxHeight) {
            scale++;
            sampleSize = 1 << scale;
            scaleWidth = o.outWidth >> scale;
            scaleHeight = o.outHeight >> scale;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = sampleSize;
        in = new BufferedInputStream(new FileInputStream(path), 8192);
        // This second stream is closed in the finally block; the first was closed explicitly
        // above.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, o2);
        return bitmap;
    } catch (FileNotFoundException e) {
        return null;
    } catch (IOException e) {
        return null;
    } catch (Exception e) {
        return null;
    } finally {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }
}

    /**
     * 判断是否已存在指定标题的桌面快捷方式
     *
     * @param context
     * @param title
     */
    public static boolean hasShortcut(Context context, String title) {


        // Queries the launcher favorites provider at AUTHORITY for rows whose title equals the
        // trimmed title; title must be non-null.
        Cursor c = context.getContentResolver().query(Uri.parse(AUTHORITY), new String[]{"title",
                        "iconResource"}, "title=?",
                new String[]{title.trim()}, null);

        // The cursor is closed before returning, and the result only says whether any row matched.
        if (c != null && c.getCount() > 0) {
            c.close();
            return true;
        } else {
            if (c != null) {
                c.close();
            }
            return false;
        }
    }

    /**
     * Launcher favorites provider used by hasShortcut, and by hasShortcut2 on old SDK levels.
     */
    private final static String AUTHORITY = "content://com.android.launcher.settings/favorites?notify=true";
    /**
     * Chooses the provider by SDK level, queries it with no projection or selection, and reports
     * whether any row came back; the cursor is closed on both paths.
     */
    public static boolean hasShortcut2(Context context, String title) {
        String authority;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {  //2.2以下
            authority = AUTHORITY;
        } else {
            authority = "content://com.android.launcher2.settings/favorites?notify=true";

        }

        Uri uri = Uri.parse(authority);
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.close();
            return true;
        } else {
            if (c != null) {
                c.close();
            }
            return false;
        }
    }

    /**
     * Removes every occurrence of "_" plus the app, so ("bob_im", "im") gives "bob".
     * Case-sensitive; returns null when either argument is empty.
     */
    public static String getPinFromAppPin(String fPin, String fromApp) {
        if (!TextUtils.isEmpty(fPin) && !TextUtils.isEmpty(fromApp)) {
            return fPin.replace("_" + fromApp, "");
        }
        return null;
    }
    /**
     * Splits at the last underscore and lowercases the part before it: "Bob_Smith_im" gives
     * "bob_smith" and "_im" gives "". No underscore, or empty input, gives null.
     */
    public static String getPinFromAppPin(String app_pin) {
        if (TextUtils.isEmpty(app_pin)) {
            return null;
        }

        try {

            int index = app_pin.lastIndexOf("_");
            if (index == -1) {
                return null;
            }
            return app_pin.substring(0, index).toLowerCase();
        } catch (Exception e) {
            LogUtils.d("getPinFromAppPin", app_pin);
        }

        return null;
    }

    /**
     * Takes the lowercased part after the last underscore: "bob_IM" gives "im" and "bob_" gives
     * "". No underscore, or empty input, gives null.
     */
    public static String getAppFromAppPin(String appPin) {
        if (TextUtils.isEmpty(appPin)) {
            return null;
        }

        try {

            int index = appPin.lastIndexOf("_");
            if (index == -1) {
                return null;
            }

            return appPin.substring(index + 1).toLowerCase();

        } catch (Exception e) {
            LogUtils.d("getAppFromAppPin", appPin);
        }


        return null;
    }

    /**
     * With no fid the target app is used whatever the group type; otherwise every type except 1
     * uses the client app.
     */
    public static String formatForwardToGroupApp(String waiterPin, String fid, int groupType) {

        if (TextUtils.isEmpty(fid)) {
            return ConfigCenter.getTargetApp(waiterPin);
        }

        //群类型为1时使用目标应用
        if (groupType == 1) {
            return ConfigCenter.getTargetApp(waiterPin);
        }

        return ConfigCenter.getClientApp(waiterPin);
    }

    /**
     * Suffix test on the recipient uid's pin, not on to2: a to.pin of "bob_im" with app "im" gives
     * true. A null message, empty app, missing uid or empty pin gives false.
     */
    public static boolean isMsgToHasApp(TbChatMessages msg, String app) {
        if (null == msg || TextUtils.isEmpty(app)) {
            return false;
        }

        BaseMessage.Uid toUid = msg.to;
        if (null == toUid) {
            return false;
        }
        String to2 = toUid.pin;
        if (TextUtils.isEmpty(to2)) {
            return false;
        }

        return to2.endsWith(app);
    }
    /**
     * 格式化群聊消息
     *
     * @param gid_app_pin
     */
    public static String formatGidPin(String gid_app_pin, String gid) {
        // Prefixes the group id to the lowercased app pin, so ("Bob_im", "g1") gives "g1_bob_im";
        // null when either is empty.
        if (!TextUtils.isEmpty(gid_app_pin) && !TextUtils.isEmpty(gid)) {
            return gid + "_" + gid_app_pin.toLowerCase();
        }

        return null;
    }

    /**
     * Offline when there is no network, no waiter for the pin, or the waiter's state reports
     * offline; only a known, online waiter on a connected device gives false.
     */
    public static boolean isPinOffline(String mypin) {

        if (!CommonUtil.isNetworkAvailable()) {
            //无网络
            return true;
        }

        Waiter mWaiter = WaiterManager.getInstance().getWaiter(mypin);
        if (null == mWaiter) {
            return true;
        } else {
            if (mWaiter.getState().isOffLine()) {
                return true;
            }
        }

        return false;

    }

    /**
     * 判断是否存在网络
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        // Checked against the application context held by AppConfig.
        return NetUtils.isNetworkAvailable(AppConfig.getInst().mAppContext);

    }

    /**
     * 是否为右侧（自己发出）的消息类型
     *
     * @param info
     * @return
     */
    public static boolean isRightMsgAtMsgType(TbChatMessages info) {

        // Any code up to MSG_TYPE_RIGHT_GOODS, or equal to MSG_TYPE_RIGHT_VIDEO, counts as sent;
        // received codes and the tip, shake and template codes count as received.
        int messageType = info.msg_type;
        if (messageType <= CommonUtil.MSG_TYPE_RIGHT_GOODS || messageType == MSG_TYPE_RIGHT_VIDEO) {
            return true;
        }
        return false;
    }

    public static boolean isMyMsg(String myPin, TbChatMessages msg){
        // Exact, case-sensitive sender test; from2 must be non-null. Unlike isRightMsg, it never
        // looks at the recipient or the app.
        return msg.from2.equals(myPin);
    }
}
