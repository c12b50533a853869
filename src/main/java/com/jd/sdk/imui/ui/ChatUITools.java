/*
 * Static helpers that turn chat message records into displayed content. They parse merge-forward
 * cards, at-mentions, reply previews and rich text (inline images and bold ranges) into spans or
 * views. They pick image URLs and thumbnail sizes, load avatars and pictures through the shared
 * ImageLoader, and format task deadlines, voice lengths and unread counts. Image loads go through
 * ImageViewCallback, which tags each ImageView with the message id so a recycled view ignores
 * results meant for an earlier message. Rich-text entry points first check MPass downgrade
 * switches, then either do nothing or take the older span path.
 */
package com.jd.sdk.imui.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.MPassConfig;
import com.jd.sdk.imcore.file.download.task.DownloadTask;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imcore.utils.OpenFileUtils;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.imlogic.provider.IJmContextProvider;
import com.jd.sdk.imlogic.repository.FileMessageRepo;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.imlogic.tcp.protocol.bean.MsgReplyBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.TextParamBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupFailResultEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imlogic.utils.AsyncImageSpan;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.imlogic.utils.ImageClickSpan;
import com.jd.sdk.imlogic.utils.LogicImageUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imlogic.utils.SpaceSpan;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.IDFlag;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.imageloader.strategy.Target2;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.DensityUtils;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import app.context.AppContext;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 对外接口工具类 <p/>
 *
 */
public class ChatUITools {
    private static final String TAG = "ChatUITools";
    private static final int DEFAULT_WIDTH = 150;
    /**
     * Extra line spacing, in dp, that the rich-text path adds across the whole message through a
     * SpaceSpan.
     */
    private static final int DEFAULT_LINE_HEIGHT = 10;
    /**
     * User key of the task-manager account; loadAvatar compares against it to force a preset
     * avatar for that sender.
     */
    private static final String TASK_MANAGER_ACCOUNT = AccountUtils.assembleUserKey("任务管家", "im.waiter");

    /**
     * Parses msgContent as a JSON array of MergeForwardCardBody and returns its first element. It
     * returns null for empty input, an empty array, or a parse failure, which is logged and not
     * thrown.
     */
    public static MergeForwardCardBody resolvingMergeForwardBean(String msgContent) {
        if (TextUtils.isEmpty(msgContent)) return null;
        List<MergeForwardCardBody> list = null;
        try {
            // The TypeToken keeps the generic element type, so Gson builds MergeForwardCardBody
            // objects instead of untyped maps.
            list = GsonUtils.getInstance().fromStringType(msgContent, new TypeToken<List<MergeForwardCardBody>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
        if (ListUtils.isEmpty(list)) return null;
        return list.get(0);
    }

    /**
     * Fills the container with one inflated summary TextView that holds up to four "name: content"
     * lines from the card's details. The realname is used when present, and the sender otherwise.
     */
    public static void fillMergeForwardDetails(Context context,
                                               MergeForwardCardBody mfBody, ViewGroup tvSummaryContainer) {
        if (tvSummaryContainer == null) return;
        // The old summary is cleared before the mfBody null check, so a recycled container never
        // keeps a previous card's text, even when the new card has no details.
        tvSummaryContainer.removeAllViews();
        if (mfBody == null) return;
        List<MergeForwardCardBody.Detail> detailList = mfBody.detail;
        if (ListUtils.isEmpty(detailList)) return;
        StringBuilder sb = new StringBuilder();
        TextView tvSummary = (TextView) LayoutInflater.from(context).inflate(R.layout.chat_item_merge_forward_card_summary, tvSummaryContainer, false);

        // 最多显示4条
        int count = 1;
        for (MergeForwardCardBody.Detail detail : detailList) {
            if (count > 4) {
                break;
            }
            String personName = detail.realname;
            if (TextUtils.isEmpty(personName)) {
                personName = detail.sender;
            }
            sb.append(String.format("%s: %s", personName, detail.content));
            // A newline is added only between lines. It is skipped after the fourth line and after
            // the last detail, so the text never ends with a blank line.
            if (count < 4 && count != detailList.size()) {
                sb.append("\n");
            }
            count++;
        }

        // Emoji codes in the joined text become image spans before the text is set on the view.
        CharSequence text = EmojiParser.getInstance().addSmileySpans(context, sb);
        tvSummary.setText(text);
        tvSummaryContainer.addView(tvSummary);
    }

    /**
     * 获取合并转发的标题信息
     *
     * @param context     上下文
     * @param resolvingMF 合并转发的实体类
     * @return 标题
     */
    public static String getMergeForwardTitle(Context context, MergeForwardCardBody resolvingMF) {
        // Returns "" when the card or its title is missing. A title whose mergeKind is "group"
        // gets a fixed group-chat string. Any other kind formats a string with the from and to
        // real names.
        if (resolvingMF == null) return "";
        MergeForwardCardBody.Title resolvingMFTitle = resolvingMF.title;
        if (resolvingMFTitle == null) return "";
        if (TextUtils.equals(resolvingMFTitle.mergeKind, "group")) {
            return context.getResources().getString(R.string.chat_merge_zorward_group_chat);
        } else {
            return context.getResources().getString(R.string.chat_merge_zorward_title, resolvingMF.title.fromRealname, resolvingMF.title.toRealname);
        }
    }

    /**
     * Wraps the display name of an at-user between s and e. The pin "all" maps to the localised
     * at-all string. Otherwise the nickname is used, or the pin when the nickname is empty. A null
     * atUser gives "", not s + e.
     */
    public static String formatAtUserKey(CharSequence s, AtHelper.AtUser atUser, CharSequence e) {
        if (atUser == null) {
            return "";
        }
        if (TextUtils.equals(atUser.pin, "all")) {
            return s + StringUtils.string(R.string.chat_at_all) + e;
        } else {
            if (!TextUtils.isEmpty(atUser.nickname)) {
                return s + atUser.nickname + e;
            }
            return s + atUser.pin + e;
        }
    }

    /**
     * Delegates to MessageFactory so UI code gets ids in the same format as the protocol layer.
     */
    public static String createMsgId() {
        return MessageFactory.createMsgId();
    }

    /**
     * 生成高宽缩略图路径 <p/>
     *
     * @param url    图片地址
     * @param width  缩略图宽度
     * @param height 缩略图高度
     * @return 缩略图地址，无法生成时返回空字符串
     */
    @SuppressLint("DefaultLocale")
    public static String generateThumbnailUrl(String url, int width, int height) {
        // When the MPass "thumbnail" switch disableImageDomainNameReplacement is on, no thumbnail
        // URL is built and callers fall back to the full image URL.
        MPassConfig mPassConfig = IMCoreApp.getInstance().getMPassConfig();
        boolean isDisableImageDomainNameReplacement =
                mPassConfig.isSwitchOpen("thumbnail",
                        "disableImageDomainNameReplacement", false);

        if (isDisableImageDomainNameReplacement) {
            return "";
        }
        if (TextUtils.isEmpty(url)) return "";
        String lowerCase = url.toLowerCase();
        // Only absolute http or https URLs are rewritten, and the scheme check ignores case. Local
        // paths and other schemes give "".
        if (!lowerCase.startsWith("http://") && !lowerCase.startsWith("https://"))
            return "";
        // The size marker goes just before the first "jfs" in the lower-cased URL. An index of 0
        // cannot happen for an http URL and is rejected. A URL with no "jfs" gives -1, and the
        // substring call then throws, which the catch below turns into "".
        int index = lowerCase.indexOf("jfs");
        if (index == 0) return "";
        try {
            String prev = url.substring(0, index);
            String post = url.substring(index);
            // Example: a URL of the form prefix + "jfs/a.jpg" with width 100 and height 80 becomes
            // prefix + "s100x80_jfs/a.jpg".
            String format = String.format("%ss%dx%d_%s", prev, width, height,
                    post);
            return format;
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR:" + e.getMessage());
            return "";
        }
    }

    /**
     * Picks the first non-empty source in this order: local thumbnail path, local file path,
     * thumbnail URL, full URL. The full URL is returned even when it is empty or null. The message
     * must not be null, because the debug log reads its fields first.
     */
    public static String getRealImgUrl(TbChatMessage message) {
        LogUtils2.debug(TAG, "thumbnail=" + message.thumbnailPath + ">>localPath="
                + message.localPath + "thumbnailUrl=" + message.thumbnailUrl
                + ">>bUrl=" + message.bUrl);
        if (!TextUtils.isEmpty(message.thumbnailPath)) {//缩率图本地地址
            return message.thumbnailPath;
        } else if (!TextUtils.isEmpty(message.localPath)) {
            return message.localPath;
        } else if (!TextUtils.isEmpty(message.thumbnailUrl)) {
            return message.thumbnailUrl;
        } else {
            return message.bUrl;
        }
    }

    /**
     * 头像加载 <p/>
     * 备注：如果是任务管家，使用预置头像；自己的头像为空时使用商家 logo
     *
     * @param imageView 图像控件
     * @param url       云端头像地址
     * @param defaultID 默认头像
     */
    public static void loadAvatar(String myPin, ImageView imageView, String pin, String url, @DrawableRes int defaultID) {
        if (imageView == null) {
            return;
        }
        // -1 is the sentinel the four-argument overload passes to mean no default was given. It
        // becomes the generic head placeholder.
        if (defaultID == -1) {
            defaultID = R.drawable.im_bg_head;
        }
        // The task-manager account always uses the preset contact avatar as placeholder and
        // fallback, whatever defaultID was passed.
        if (AccountUtils.isSameUser(pin, TASK_MANAGER_ACCOUNT)) {
            defaultID = R.drawable.chat_cm_ic_contact_avatar;
        } else if (AccountUtils.isSameUser(myPin, pin)
                && TextUtils.isEmpty(url)) {
            // When the user's own avatar URL is empty, the vendor logo of the logged-in account is
            // used instead. The account returned for myPin is cast to Waiter, so this branch
            // expects that account type.
            AccountManager accountManager = IMLogic.getInstance()
                    .getAccountManager();
            if (accountManager != null) {
                Waiter waiter = (Waiter) accountManager.getAccount(myPin);
                if (waiter != null && !TextUtils.isEmpty(waiter.getVenderLogo())) {
                    url = waiter.getVenderLogo();
                }
            }
        }
        RequestOptions options = new RequestOptions()
                .setPlaceholderId(defaultID)
                .setErrorId(defaultID)
                .setCacheable(true);
        // An empty URL loads the default drawable resource directly rather than requesting an
        // empty URL.
        if (TextUtils.isEmpty(url)) {
            ImageLoader.get().loadInto(defaultID, imageView, options);
        } else {
            ImageLoader.get().loadInto(url, imageView, options);
        }
    }

    /**
     * 头像加载
     *
     * @param imageView 图像控件
     * @param url       云端头像地址
     */
    public static void loadAvatar(String myPin, ImageView imageView, String pin, String url) {
        // Uses the generic head placeholder by passing the -1 sentinel.
        loadAvatar(myPin, imageView, pin, url, -1);
    }

    /**
     * Circular-cropped avatar load with only a placeholder and no error image. A null view is
     * ignored.
     */
    public static void loadCircleAvatar(ImageView ivAvatar, String url) {
        if (ivAvatar == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.setPlaceholderId(R.drawable.im_bg_head);
        ImageLoader.get().loadIntoCircle(url, ivAvatar, options);
    }

    /**
     * Loads a drawable resource, not a URL, into the file icon view with caller-provided options.
     */
    public static void loadFileIcon(ImageView ivFileIcon, int fileIconResId, RequestOptions options) {
        if (ivFileIcon == null) {
            return;
        }
        ImageLoader.get().loadInto(fileIconResId, ivFileIcon, options);
    }

    /**
     * @param role 角色
     * @return 是否是管理员
     */
    public static boolean isAdmin(String role) {
        return TextUtils.equals(role, "1");
    }

    public static boolean isOwner(String role) {
        return TextUtils.equals(role, "0");
    }

    /**
     * Any role other than "0" (owner) or "1" (admin) counts as a normal member, including null and
     * unknown values.
     */
    public static boolean isNormalMember(String role) {
        if (TextUtils.equals(role, "0") || TextUtils.equals(role, "1")) {
            return false;
        }
        return true;
    }

    /**
     * With contact data, ContactsUtils.getShowName chooses among remark, group nickname, employee
     * name, contact nickname and pin. Without it, only the group nickname is returned, which may
     * be null.
     */
    public static String getGroupMemberNickName(GroupChatMemberBean groupChatMemberInfo) {
        if (groupChatMemberInfo == null) return "";
        ContactUserBean contactUserBean = groupChatMemberInfo.getContactUserBean();
        if (contactUserBean != null) {
            return ContactsUtils.getShowName(contactUserBean.getUserApp(), contactUserBean.getRemarkName(),
                    groupChatMemberInfo.getNickname(),
                    contactUserBean.getEmployeeName(),
                    contactUserBean.getNickname(),
                    contactUserBean.getUserPin());
        } else {
            return groupChatMemberInfo.getNickname();
        }
    }

    public static void setGroupRoleStyle(Context mContext, IDFlag groupRoleFlag, String role) {
        // bgColor holds a colour resource id, while textColor is already resolved to a colour
        // value through the context. IDFlag receives them in those two forms.
        int bgColor, textColor, textRes;
        if ("0".equals(role)) {// 群主
            bgColor = R.color.chat_group_admin_flag_bg_color;
            textColor = ContextCompat.getColor(mContext, R.color.chat_group_admin_flag_font_color);
            textRes = R.string.chat_group_owner;
        } else if ("1".equals(role)) {// 管理员
            bgColor = R.color.chat_bg_group_member_manger;
            textColor = ContextCompat.getColor(mContext, R.color.chat_512BDB);
            textRes = R.string.chat_group_manager;
        } else {
            // Roles other than owner and admin hide the flag and leave its colours and text
            // unchanged.
            groupRoleFlag.setVisibility(View.GONE);
            return;
        }
        groupRoleFlag.setVisibility(View.VISIBLE);
        groupRoleFlag.setFlagBgColor(bgColor);
        groupRoleFlag.setTextColor(textColor);
        groupRoleFlag.setText(textRes);
    }

    public static void decorateAvatarWithGroupRole(ImageView avatar, String role) {
        if (avatar == null) {
            return;
        }
        // A null role is mapped to "" because a switch on a null String throws
        // NullPointerException. Null therefore falls to default and clears any decoration left
        // from an earlier binding.
        switch (role == null ? "" : role) {
            case "0":// 群主
                ViewUtils.decorateView(avatar, 2131233538);
                break;
            case "1":// 管理员
                ViewUtils.decorateView(avatar, 2131233532);
                break;
            default:
                ViewUtils.clearViewDecoration(avatar);
                break;
        }
    }

    /**
     * Only messages in attachment state 3 are touched. They read the current progress from the
     * live download task for their msgId, or are set to 1.0f when FileMessageRepo holds no task.
     */
    public static void checkFileMsg(TbChatMessage message) {
        //重进进来获取进度
        if (message.attachmentState == 3) {
            String msgId = message.msgId;
            final DownloadTask task = FileMessageRepo.getInstance().getTask(msgId);
            if (task != null) {
                message.progress = task.getCurrentProgress();
            } else {
                message.progress = 1.0f;
            }
        }
    }

    /**
     * Prepares a message for display by its body type: text gets emoji and at-name handling, file
     * gets download progress. Other types are left unchanged.
     */
    public static void formatChatMsg(TbChatMessage message) {
        if (TextUtils.equals(message.bType, "text")) {//文本:自定义表情转换
            formatTxt(message);
        } else if (TextUtils.equals(message.bType, "file")) {//文件
            checkFileMsg(message);
        }
    }

    /**
     * Resolves at-mentions and emoji in bContent and writes the result to chatShow. This
     * overwrites bContent, so it is not meant to run twice on the same message.
     */
    public static void formatTxt(TbChatMessage message) {
        ArrayList<String> atUidList;
        if (!TextUtils.isEmpty(message.bContent)) {
            // The at-uid list is taken before replaceATUidToName changes bContent, because after
            // the replacement the uids are no longer in the text and could not be coloured.
            atUidList = AtHelper.findATUid(message.bContent);
            message.bContent = AtHelper.replaceATUidToName(message.bContent);
        } else {
            atUidList = null;
        }
        CharSequence content = EmojiParser.getInstance().addSmileySpans(IMCoreApp.getApplication(), message.bContent);
        if (content != null) {
            // addSmileySpans may return null. chatShow then holds the plain bContent, so it is
            // never left unset.
            message.chatShow = content;
        } else {
            message.chatShow = message.bContent;
        }
        if (atUidList != null && !atUidList.isEmpty()) {
            AtHelper.replaceATUidToNameByColor(message.chatShow, atUidList);
        }
    }

    /**
     * 加载云端图片
     *
     * @param message
     * @param imageView
     * @param original
     */
    public static void load(TbChatMessage message, ImageView imageView, boolean original) {
        // A null message is ignored. Otherwise its thumbnail and full-size fields are passed to
        // the detailed overload, with msgId as the view tag.
        if (message == null)
            return;
        load(message.msgId, message.thumbnailWidth, message.thumbnailHeight, message.bWidth, message.bHeight,
                message.thumbnailPath, message.thumbnailUrl, message.bUrl, imageView, original);
    }

    /**
     * Sizes the ImageView before loading so list rows keep their height. Thumbnail dimensions are
     * used first, then a display size derived from the full image. When neither is known, the
     * request uses the preferred square size and the callback sizes the view from the loaded
     * drawable.
     */
    public static void load(String identity, int tw, int th, int bw, int bh,
                            String thumPath, String thumUrl, String bUrl, ImageView imageView, boolean original) {
        RequestOptions options = new RequestOptions();
        options.setPlaceholderId(R.drawable.im_def_picture);
        options.setPriority(5);

        int resolvedWidth = tw;
        int resolvedHeight = th;
        // Thumbnail sizes count only when both are positive. For example, tw 0 with bw 800 and bh
        // 600 takes the size from formatShowSize(800, 600).
        if (tw <= 0 || th <= 0) {
            int[] showSize = LogicImageUtils.formatShowSize(bw, bh);
            resolvedWidth = showSize[0];
            resolvedHeight = showSize[1];
        }
        // Non-positive sizes make updateLayoutParams set WRAP_CONTENT, so a row with no known size
        // starts as wrap-content until the image arrives.
        updateLayoutParams(imageView, resolvedWidth, resolvedHeight);
        boolean shouldUpdateLayout;
        if (resolvedWidth > 0 && resolvedHeight > 0) {
            options.setWidth(resolvedWidth);
            options.setHeight(resolvedHeight);
            shouldUpdateLayout = false;
        } else {
            int defaultSize = LogicImageUtils.getPreferredSize();
            options.setWidth(defaultSize);
            options.setHeight(defaultSize);
            // shouldUpdateLayout tells ImageViewCallback to resize the view from the drawable's
            // intrinsic size, capped at the preferred size.
            shouldUpdateLayout = true;
        }
        Context context = imageView.getContext();
        // The resolved size is also the size written into a generated thumbnail URL when no
        // thumbnail path or URL exists.
        String url = swapChatImageUrl(thumPath, thumUrl, bUrl, resolvedWidth, resolvedHeight, original);
        ImageLoader.get().loadAsDrawable(context, url, options, new ImageViewCallback(imageView, identity, shouldUpdateLayout));
    }

    /**
     * With large set, the full URL is always returned. Otherwise the order is local thumbnail
     * path, then a thumbnail URL starting with "http", then a generated sized URL, and finally the
     * full URL when generation gives "".
     */
    private static String swapChatImageUrl(String thumPath, String thumUrl, String imgUrl, int w, int h, boolean large) {
        if (large) {
            return imgUrl;
        }
        if (!TextUtils.isEmpty(thumPath)) {
            return thumPath;
        }
        if (!TextUtils.isEmpty(thumUrl)
                && (thumUrl.startsWith("http") || thumUrl.startsWith("https"))) {
            return thumUrl;
        }
        //单独处理缩略图链接
        String baseUrl = ChatUITools.generateThumbnailUrl(imgUrl, w, h);
        return TextUtils.isEmpty(baseUrl) ? imgUrl : baseUrl;
    }

    /**
     * Same choice as swapChatImageUrl, but without building a sized thumbnail URL. A non-large
     * request with no thumbnail falls straight to the full URL.
     */
    public static String resolveUrl(String thumbnailPath, String thumbnailUrl, String imgUrl, boolean large) {
        if (large) {
            return imgUrl;
        }
        if (!TextUtils.isEmpty(thumbnailPath)) {
            return thumbnailPath;
        }
        if (!TextUtils.isEmpty(thumbnailUrl)
                && (thumbnailUrl.startsWith("http") || thumbnailUrl.startsWith("https"))) {
            return thumbnailUrl;
        }
        return imgUrl;
    }

    /**
     * Returns "" for a null message. Otherwise it uses the message's thumbnail path, thumbnail URL
     * and full URL.
     */
    public static String resolveUrl(TbChatMessage message, boolean original) {
        if (message == null)
            return "";
        return resolveUrl(message.thumbnailPath, message.thumbnailUrl, message.bUrl, original);
    }

    /**
     * The placeholder and error image differ, so a failed QR load shows the error picture and not
     * the loading one.
     */
    public static void loadQRCode(ImageView iv, String qrCodeUrl) {
        if (iv == null) return;
        RequestOptions options = new RequestOptions()
                .setPlaceholderId(R.drawable.im_def_picture)
                .setErrorId(R.drawable.chat_def_picture);
        ImageLoader.get().loadInto(qrCodeUrl, iv, options);
    }

    /**
     * Plain load with caller options. A null view is ignored.
     */
    public static void loadVideoCover(ImageView mImgThumbnail, String cover, RequestOptions options) {
        if (mImgThumbnail == null) return;
        ImageLoader.get().loadInto(cover, mImgThumbnail, options);
    }

    /**
     * 解析消息提醒时间
     *
     * @param timeStr
     */
    @NonNull
    public static String formatTaskCardTime(String timeStr) {
        // Returns "" for an empty string or a timestamp that parses to 0. A deadline today is
        // shown as today with hours and minutes. Any other day shows month, day and weekday, using
        // the default locale.
        if (TextUtils.isEmpty(timeStr)) return "";
        long time = DateTimeUtils.dateTime2Timestamp(timeStr);
        if (time == 0) {
            return "";
        }
        SimpleDateFormat format = DateTimeUtils.isToday(time) ? new SimpleDateFormat("今天HH:mm 截止", Locale.getDefault()) : new SimpleDateFormat("MM月dd日(EE) HH:mm 截止", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Returns a pair whose first value is true only when the deadline has passed, and whose second
     * value is a days, hours, minutes or ended label. An empty string, a missing context or a zero
     * parsed timestamp gives (false, ""). now is in milliseconds, the same unit as the parsed
     * deadline.
     */
    @NonNull
    public static Pair<Boolean, String> getTaskCardDesc(Context context, String timeStr, long now) {
        if (TextUtils.isEmpty(timeStr)) return new Pair<>(false, "");
        if (context == null) {
            context = IMCoreApp.getApplication().getApplicationContext();
        }
        if (context == null) return new Pair<>(false, "");
        long time = DateTimeUtils.dateTime2Timestamp(timeStr);
        if (time == 0) {
            return new Pair<>(false, "");
        }
        float diffTime = time - now;
        // diffTime is a float, so the day count is rounded, not truncated. A deadline 36 hours
        // away shows 2 days, and 12 hours away already rounds up to 1 day. The hour and minute
        // branches are only reached when the deadline is less than about half a day away and has
        // not yet passed.
        int dayColl = Math.round(diffTime / (1000 * 60 * 60 * 24));
        // diffTime below zero also counts as ended, so a deadline a few minutes past, where
        // dayColl rounds to 0, still reads as ended.
        if (dayColl < 0 || diffTime < 0) {
            return new Pair<>(true, context.getResources().getString(R.string.chat_task_card_already_end));
        } else if (dayColl > 0) {
            return new Pair<>(false, context.getResources().getString(R.string.chat_task_card_day, dayColl));
        } else {
            // Example: a deadline 5 hours 40 minutes away gives dayColl 0 and hourColl 6. One 20
            // minutes away gives hourColl 0 and minColl 20.
            int hourColl = Math.round(diffTime / (1000 * 60 * 60));
            if (hourColl > 0) {
                return new Pair<>(false, context.getResources().getString(R.string.chat_task_card_hour, hourColl));
            } else {
                int minColl = Math.round(diffTime / (1000 * 60));
                return new Pair<>(false, context.getResources().getString(R.string.chat_task_card_min, minColl));
            }
        }
    }

    /**
     * Resets the view to defaultRes and starts it when that resource is a frame animation. Any
     * exception is logged, not thrown. A null view is ignored.
     */
    public static void startPlayAnim(final ImageView gifIconIv, final int defaultRes) {
        if (gifIconIv == null) {
            return;
        }
        try {
            gifIconIv.clearAnimation();
            gifIconIv.setImageResource(defaultRes);
            if (gifIconIv.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable plauAnim = (AnimationDrawable) gifIconIv
                        .getDrawable();
                plauAnim.start();
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }

    }

    /**
     * Stops and resets only when the current drawable is an AnimationDrawable. A view showing a
     * static image keeps it, and defaultRes is not applied.
     */
    public static void stopPlayAnim(final ImageView iv, final int defaultRes) {
        if (iv.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable plauAnim = (AnimationDrawable) iv.getDrawable();
            plauAnim.stop();
            iv.clearAnimation();
            iv.setImageResource(defaultRes);
        }
    }

    /**
     * Message-level entry point. It reads rich-text elements from extInfo and applies them with
     * default sizing type 0, which treats maxOrFixedWidth as dp. The imageTextMessage downgrade
     * switch turns this off completely.
     */
    public static void setRichInfo(Context context,
                                   TbChatMessage message, TextView textView,
                                   SpannableString contentElement, int maxOrFixedWidth) {
        if (IMCoreApp.getInstance().getMPassConfig().isDowngrade("imageTextMessage", false))
            return;

        List<RichInfoData> richInfoDataList = getRichInfoDataList(message);
        ChatUITools.setRichInfo(context, richInfoDataList, textView, contentElement,
                maxOrFixedWidth, 0);
    }

    /**
     * 首页未读数
     *
     * @param number
     * @return 显示字符串
     */
    public static String tabUnreadCount(Integer number) {
        // Caps the badge text with a leading space. Example: 5 gives " 5", 150 gives " 99+", and 0
        // or negatives give "".
        if (number > 99) {
            return " 99+";
        } else if (number <= 0) {
            return "";
        } else {
            return " " + number;
        }
    }

    /**
     * Builds one preview bean per non-null entry, in list order. Text entries are included too, so
     * indexes match positions in the full list used by setRichInfoOld.
     */
    @NonNull
    private static ArrayList<ImageMessageSendBean> getImageMessageSendBeans(List<RichInfoData> richInfoDataList) {
        ArrayList<ImageMessageSendBean> imageMessageBean = new ArrayList<>();
        for (RichInfoData richInfoData : richInfoDataList) {
            if (richInfoData == null) continue;
            ImageMessageSendBean imageMessageSendBean = new ImageMessageSendBean();
            imageMessageSendBean.imgUrl = richInfoData.url;
            imageMessageSendBean.imgHeight = richInfoData.height;
            imageMessageSendBean.imgWidth = richInfoData.width;
            imageMessageSendBean.errorResId = R.drawable.chat_def_picture;
            imageMessageBean.add(imageMessageSendBean);
        }
        return imageMessageBean;
    }

    /**
     * 获取富文本消息中的图片并预览
     *
     * @param context
     * @param clickPosition
     * @param imageMessageList
     */
    private static void previewImage(Context context, int clickPosition, ArrayList<ImageMessageSendBean> imageMessageList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_image_list", imageMessageList);
        bundle.putInt("bundle_key_show_index", clickPosition);
        // Opens the image preview at clickPosition within imageMessageList. The index must follow
        // the same ordering the list was built with.
        UIHelper.startPreviewImage(context, clickPosition, imageMessageList);
    }

    /**
     * Parses extInfo as TextParamBean and maps every non-null rich element to RichInfoData. It
     * returns null when extInfo is empty, the JSON has no elements array, or parsing gives null.
     */
    @Nullable
    private static List<RichInfoData> getRichInfoDataList(@NonNull TbChatMessage message) {
        if (TextUtils.isEmpty(message.extInfo)) return null;
        TextParamBean textParamBean = GsonUtils.getInstance().fromString(message.extInfo, TextParamBean.class);
        if (textParamBean != null && textParamBean.extraInfo != null
                && textParamBean.extraInfo.richInfo != null
                && textParamBean.extraInfo.richInfo.elements != null) {
            List<RichInfoData> richInfoDataList = new ArrayList<>();
            for (TextParamBean.ExtraInfo.RichInfo.Element element : textParamBean.extraInfo.richInfo.elements) {
                if (element == null) continue;
                RichInfoData richInfoData = new RichInfoData(
                        element.start, element.end, element.width, element.height, element.type, element.url
                );
                richInfoDataList.add(richInfoData);
            }
            return richInfoDataList;
        }
        return null;
    }

    /**
     * Older span path. It treats every entry as an image span, whatever its type, and overlays a
     * click span that opens the preview at that entry's index. Any exception while applying spans
     * is logged and the remaining entries are skipped.
     */
    public static void setRichInfoOld(Context context, @Nullable List<ChatUITools.RichInfoData> richInfoDataList,
                                      TextView textView, SpannableString contentElement,
                                      int maxOrFixedWidth, int sendCloudImageType) {
        MPassConfig mPassConfig = IMCoreApp.getInstance().getMPassConfig();
        if (mPassConfig.isDowngrade("imageTextMessage", false))
            return;
        if (context != null && !ListUtils.isEmpty(richInfoDataList)) {
            try {
                ArrayList<ImageMessageSendBean> imageMessageList = getImageMessageSendBeans(richInfoDataList);
                // start and end must lie within contentElement. An out-of-range entry makes
                // setSpan throw, which ends the whole loop in the catch.
                for (int i = 0; i < richInfoDataList.size(); i++) {
                    RichInfoData richInfoData = richInfoDataList.get(i);
                    AsyncImageSpan asyncImageSpan = new AsyncImageSpan(textView, richInfoData.url);
                    // 设置图片的宽高 （单位均为px）
                    switch (sendCloudImageType) {
                        case 1:
                            ChatUITools.setSpanSizeByFixedWidth(richInfoData, asyncImageSpan, maxOrFixedWidth);
                            break;
                        case 2:
                            ChatUITools.setSpanSizeByMaxWidth(richInfoData, asyncImageSpan, maxOrFixedWidth);
                            break;
                        default:
                            ChatUITools.setSpanSize(context, richInfoData, asyncImageSpan, maxOrFixedWidth);
                            break;
                    }
                    contentElement.setSpan(
                            asyncImageSpan,
                            richInfoData.start,
                            richInfoData.end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The lambda needs an effectively final copy of the loop index, so each click
                    // span captures its own position.
                    int finalI = i;
                    contentElement.setSpan(
                            new ImageClickSpan(v -> ChatUITools.previewImage(context, finalI, imageMessageList)),
                            richInfoData.start,
                            richInfoData.end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                LogUtils2.error(TAG, "setRichInfo failed: " + e.getMessage());
            }
        }
    }

    /**
     * 设置富文本消息的属性
     *
     * @param context
     * @param textView           富文本TextView
     * @param contentElement     文本信息
     * @param maxOrFixedWidth    缩略图宽度
     * @param sendCloudImageType sendCloudImageType
     */
    public static void setRichInfo(Context context, @Nullable List<ChatUITools.RichInfoData> richInfoDataList,
                                   TextView textView, SpannableString contentElement,
                                   int maxOrFixedWidth, int sendCloudImageType) {
        // When the 680 graphic-text-optimise downgrade is on, the older path runs with sizing type
        // 0, ignoring the sendCloudImageType passed in.
        if (MPassConfigUtils.isDowngrade680GraphicTextOptimize()) {
            setRichInfoOld(context, richInfoDataList, textView, contentElement,
                    maxOrFixedWidth, 0);
            return;
        }
        if (IMCoreApp.getInstance().getMPassConfig().isDowngrade("imageTextMessage", false))
            return;
        // Splits entries into images and bold-capable text, applies image spans and their click
        // spans, then bold spans. Finally one line-spacing span covers the whole text. Failures
        // are logged, and spans already set stay in place.
        if (context != null && !ListUtils.isEmpty(richInfoDataList)) {
            try {
                ArrayList<ImageMessageSendBean> imageMessageList = new ArrayList<>();

                List<ChatUITools.RichInfoData> textInfoData = new ArrayList<>();
                List<ChatUITools.RichInfoData> imgInfoData = new ArrayList<>();
                // fillRichInfo fills imageMessageList and imgInfoData in the same order. The index
                // i used by handleImageRichInfo therefore matches the preview list, since both
                // count only images.
                fillRichInfo(richInfoDataList, imageMessageList, textInfoData, imgInfoData);
                handleImageRichInfo(context, textView, contentElement, imageMessageList, imgInfoData, maxOrFixedWidth, sendCloudImageType);
                handleTextRichInfo(contentElement, textInfoData, context);

                // SPAN_INCLUSIVE_INCLUSIVE over 0 to length makes the extra spacing cover the full
                // text.
                SpaceSpan lineHeightSpan = new SpaceSpan(0, DensityUtils.dp2px(context, DEFAULT_LINE_HEIGHT));
                contentElement.setSpan(
                        lineHeightSpan,
                        0,
                        contentElement.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                LogUtils2.error(TAG, "setRichInfo failed: " + e.getMessage());
            }
        }
    }

    /**
     * Sorts entries by type: "img" entries go to imgInfoData with a matching preview bean, and
     * "text" entries go to textInfoData. Null entries and unknown types are dropped.
     */
    private static void fillRichInfo(List<RichInfoData> richInfoDataList, List<ImageMessageSendBean> imageMessageList, List<RichInfoData> textInfoData, List<RichInfoData> imgInfoData) {
        for (RichInfoData data : richInfoDataList) {
            if (data == null) continue;
            if (TextUtils.equals(data.type, RichInfoData.TYPE_IMAGE)) {
                imgInfoData.add(data);
                ImageMessageSendBean imageBean = new ImageMessageSendBean();
                imageBean.imgUrl = data.url;
                imageBean.imgHeight = data.height;
                imageBean.imgWidth = data.width;
                imageBean.errorResId = R.drawable.chat_def_picture;
                imageMessageList.add(imageBean);
            } else if (TextUtils.equals(data.type, RichInfoData.TYPE_TEXT)) {
                textInfoData.add(data);
            }
        }
    }

    /**
     * For each image entry, sets a loading image span sized by sendCloudImageType: 1 uses a fixed
     * width in px, 2 uses a maximum width in px, and anything else uses setSpanSize in dp. A click
     * span over the same range opens the preview at that image's position.
     */
    private static void handleImageRichInfo(Context context, TextView textView, SpannableString contentElement, ArrayList<ImageMessageSendBean> imageMessageList, List<RichInfoData> imgInfoData, int maxOrFixedWidth, int sendCloudImageType) {
        for (int i = 0; i < imgInfoData.size(); i++) {
            RichInfoData richInfoData = imgInfoData.get(i);
            AsyncImageSpan asyncImageSpan = new AsyncImageSpan(textView, richInfoData.url);
            // 设置图片的宽高 （单位均为px）
            switch (sendCloudImageType) {
                case 1:
                    ChatUITools.setSpanSizeByFixedWidth(richInfoData, asyncImageSpan, maxOrFixedWidth);
                    break;
                case 2:
                    ChatUITools.setSpanSizeByMaxWidth(richInfoData, asyncImageSpan, maxOrFixedWidth);
                    break;
                default:
                    ChatUITools.setSpanSize(context, richInfoData, asyncImageSpan, maxOrFixedWidth);
                    break;
            }
            // finalI indexes the image-only list, which lines up with imageMessageList built by
            // fillRichInfo.
            int finalI = i;
            ImageClickSpan imageClickSpan = new ImageClickSpan(v -> ChatUITools.previewImage(context, finalI, imageMessageList));
            contentElement.setSpan(
                    asyncImageSpan,
                    richInfoData.start,
                    richInfoData.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentElement.setSpan(
                    imageClickSpan,
                    richInfoData.start,
                    richInfoData.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Adds a bold style only to text entries whose bold flag is set. Other text entries get no
     * span.
     */
    private static void handleTextRichInfo(SpannableString contentElement, List<ChatUITools.RichInfoData> textInfoData, Context context) {
        for (ChatUITools.RichInfoData textData : textInfoData) {
            if (textData.bold) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                contentElement.setSpan(
                        styleSpan,
                        textData.start,
                        textData.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Fits the image into a square of maxOrFixedWidth dp, keeping aspect ratio. Example:
     * maxOrFixedWidth 150 at density 2 gives 300 px, so a 400x200 image becomes 300x150 px.
     * Without positive dimensions, maxOrFixedWidth is used for both sides as given, without dp
     * conversion.
     */
    private static void setSpanSize(Context context, RichInfoData richInfoData, AsyncImageSpan asyncImageSpan, int maxOrFixedWidth) {
        int width = maxOrFixedWidth;
        int height = maxOrFixedWidth;

        if (richInfoData.width > 0 && richInfoData.height > 0) {
            if (richInfoData.width > richInfoData.height) {
                // 宽图
                width = DensityUtils.dp2px(context, maxOrFixedWidth);
                // The 1.0f factor forces float division. Otherwise height/width would use integer
                // division and give 0 for any wide image.
                float scale = richInfoData.height * 1.0f / richInfoData.width;
                height = (int) (DensityUtils.dp2px(context, maxOrFixedWidth) * scale);
            } else if (richInfoData.width < richInfoData.height) {
                // 长图
                float scale = richInfoData.width * 1.0f / richInfoData.height;
                width = (int) (DensityUtils.dp2px(context, maxOrFixedWidth) * scale);
                height = DensityUtils.dp2px(context, maxOrFixedWidth);
            } else {
                // 正方形图
                width = DensityUtils.dp2px(context, maxOrFixedWidth);
                height = DensityUtils.dp2px(context, maxOrFixedWidth);
            }
        }
        asyncImageSpan.setDesiredSize(
                width,
                height);
    }

    /**
     * Width is fixedWidth in px, raised to at least 150, and height follows the aspect ratio.
     * Example: fixedWidth 100 becomes 150, so a 300x600 image becomes 150x300. Without dimensions
     * the span is a 150-wide square.
     */
    private static void setSpanSizeByFixedWidth(RichInfoData richInfoData, AsyncImageSpan asyncImageSpan, int fixedWidth) {
        int finalWidth = Math.max(fixedWidth, 150);
        int finalHeight = finalWidth;
        // 获取原始图片尺寸
        if (richInfoData.width > 0 && richInfoData.height > 0) {
            int originalW = richInfoData.width;
            int originalH = richInfoData.height;

            finalHeight = originalH;
            // When the original width already equals the target, the original height is kept as it
            // is and not recomputed.
            if (originalW != finalWidth) {
                float scale = (float) finalWidth / originalW;
                finalHeight = Math.round(originalH * scale);
            }
        }
        asyncImageSpan.setDesiredSize(finalWidth, finalHeight);
    }

    /**
     * Images wider than maxWidth, raised to at least 150, are scaled down to it. Narrower ones
     * keep their own size. Example: maxWidth 200 makes 400x300 into 200x150, while 120x90 stays
     * 120x90.
     */
    private static void setSpanSizeByMaxWidth(RichInfoData richInfoData, AsyncImageSpan asyncImageSpan, int maxWidth) {
        int finalWidth = Math.max(maxWidth, 150);
        int finalHeight = 0;

        if (richInfoData.width > 0 && richInfoData.height > 0) {
            int originalW = richInfoData.width;
            int originalH = richInfoData.height;

            if (originalW > finalWidth) {
                float scale = (float) finalWidth / originalW;
                finalHeight = Math.round(originalH * scale);
            } else {
                finalWidth = originalW;
                finalHeight = originalH;
            }
        } else {
            // Unknown dimensions give a 0x0 desired size, leaving the size decision to
            // AsyncImageSpan.
            finalWidth = 0;
            finalHeight = 0;
        }
        asyncImageSpan.setDesiredSize(finalWidth, finalHeight);
    }

    /**
     * Highlights each at-mention in the content. It returns null when there is no context, no
     * content, no "@", invalid or empty JSON in atExtData, or when parsing throws.
     */
    public static SpannableString getAtMsgContent(Context context, CharSequence atMessageContent, String atExtData,
                                                  boolean isSelfPushAtMessage) {
        if (context == null || context.getResources() == null)
            return null;
        if (TextUtils.isEmpty(atMessageContent) || TextUtils.isEmpty(atExtData))
            return null;
        String text = String.valueOf(atMessageContent);
        if (!text.contains("@"))
            return null;
        if (!GsonUtils.getInstance().isValidJson(atExtData))
            return null;
        // The three arrays are filled in parallel, with one slot per parsed AtUser, and handed
        // together to DDTextUtils.getBackgroundKeyWord.
        String[] atNameList = null;
        int[] highlightColorArray = null;
        int[] backgroundColorArray = null;
        Resources res = context.getResources();
        try {
            List<AtHelper.AtUser> atUserList = GsonUtils.getInstance().fromStringType(atExtData, new TypeToken<ArrayList<AtHelper.AtUser>>() {
            }.getType());
            if (ListUtils.isEmpty(atUserList))
                return null;
            int atLength = atUserList.size();
            atNameList = new String[atLength];
            highlightColorArray = new int[atLength];
            backgroundColorArray = new int[atLength];
            for (int i = 0; i < atLength; i++) {
                AtHelper.AtUser atUser = atUserList.get(i);
                LogUtils2.debug(TAG, "atUser=" + atUser.pin + "//" + atUser.nickname);
                // The nickname form is tried before the pin form. When neither "@nickname" nor
                // "@pin" occurs in the text, the slot stays null and the colours still get set.
                if (text.contains("@" + atUser.nickname)) {
                    atNameList[i] = "@" + atUser.nickname;
                } else if (text.contains("@" + atUser.pin)) {
                    atNameList[i] = "@" + atUser.pin;
                }
                // A mention that matches the localised at-all string gets its own highlight and
                // background colours. Other mentions get white text when isSelfPushAtMessage is
                // set and blue text otherwise.
                if (TextUtils.equals(atNameList[i], "@" + IMCoreApp.getApplication().getString(R.string.chat_at_all))) {
                    highlightColorArray[i] = res.getColor(R.color.chat_ffa100);
                    backgroundColorArray[i] = res.getColor(R.color.chat_ffa100_alpha_10);
                } else {
                    if (isSelfPushAtMessage) {
                        highlightColorArray[i] = res.getColor(R.color.chat_white);
                    } else {
                        highlightColorArray[i] = res.getColor(R.color.chat_2A6CFF);
                    }
                    backgroundColorArray[i] = res.getColor(R.color.chat_0F4BF5_alpha_10);
                }
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, ">>> e:", e);
        }
        // atNameList is still null only when parsing threw before it was allocated, so that case
        // returns null, not partial highlights.
        if (atNameList == null || atNameList.length == 0)
            return null;
        return DDTextUtils.getBackgroundKeyWord(highlightColorArray, backgroundColorArray, atMessageContent, atNameList);
    }

    /**
     * Builds a reply preview of the form "name:content". It returns null when there is no reply
     * info, no replied message, no usable context or an empty myKey, and returns only the content
     * when no name can be found.
     */
    public static CharSequence getMessageReplyText(Context context, String myKey, TbChatMessage.ReplyInfo replyInfo) {
        if (replyInfo == null || replyInfo.replyMessage == null)
            return null;
        if (context == null) {
            context = IMCoreApp.getApplication().getApplicationContext();
        }
        if (context == null || TextUtils.isEmpty(myKey))
            return null;
        TbChatMessage replyMessage = replyInfo.replyMessage;
        MsgReplyBean.Uid uid = replyInfo.uid;
        String nickName;
        // Name lookup order: the nickname carried in the reply uid, then the cached contact for
        // that uid's pin and app, then the cached contact of the replied message's sender.
        if (uid != null) {
            nickName = uid.nickName;
            if (TextUtils.isEmpty(nickName)) {
                String userKey = AccountUtils.assembleUserKey(uid.pin, uid.app);
                TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(myKey, userKey, true);
                if (contactInfo != null) {
                    nickName = ContactsUtils.getShowName(contactInfo);
                }
            }
        } else {
            nickName = "";
        }
        // 回复信息中没有昵称时，取被回复消息发送者的联系人信息
        if (TextUtils.isEmpty(nickName)) {
            String userKey = AccountUtils.assembleUserKey(replyMessage.fPin, replyMessage.fApp);
            TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(myKey, userKey, true);
            if (contactInfo != null) {
                nickName = ContactsUtils.getShowName(contactInfo);
            }
        }
        CharSequence content;
        // A revoked replied message shows a fixed string resource in place of its original
        // content.
        if (ChatUtils.isRevokeMessage(replyMessage)) {
            content = context.getResources().getString(2131821640);
        } else {
            content = ChatUtils.getChatShortContent(context, replyMessage);
        }
        if (TextUtils.isEmpty(nickName)) {
            return content;
        }
        // A SpannableStringBuilder keeps any spans that getChatShortContent put in the content.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(nickName).append(":").append(content);
        return builder;
    }

    /**
     * Checks one session filter. tagFlag must be exactly one of the listed powers of two, since
     * the switch does not test bits. A combined value such as 3, or any other unlisted value, is
     * logged and gives false. 1 accepts every session.
     */
    public static boolean pickSession(int tagFlag, ChatListBean bean) {
        boolean rv = false;
        switch (tagFlag) {
            case 1:
                rv = true;
                break;
            case 2:
                rv = ChatUtils.isSingleChat(bean.getConversationType());
                break;
            case 4:
                rv = ChatUtils.isGroupChat(bean.getConversationType());
                break;
            case 8:
                // Filter 8 keeps sessions with at least one unread message.
                rv = bean.getMsgUnreadCount() > 0;
                break;
            case 16:
                rv = OptUtils.isAtMe(bean.getOpt());
                break;
            case 32:
                rv = OptUtils.isTop(bean.getSort());
                break;
            case 128:
                rv = ChatUtils.isOfficialAcctChat(bean.getConversationType());
                break;
            default:
                LogUtils2.error(TAG, ">>> pick error. picker:" + tagFlag + ",bean -> " + bean.toString());
                break;
        }
        return rv;
    }

    /**
     * Sizes the photo view from the message's full-image dimensions. A non-positive width or
     * height falls back to wrap-content.
     */
    public static void updateImageViewLayoutParams(ImageView ivPhoto, TbChatMessage message) {
        int[] showSize =
                LogicImageUtils.formatShowSize(message.bWidth, message.bHeight);
        int w = showSize[0];
        int h = showSize[1];
        ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
        if (w <= 0 || h <= 0) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        ivPhoto.setLayoutParams(layoutParams);
    }

    /**
     * Formats seconds as a count with two apostrophes, capped at 60. Example: 45 gives "45''", 75
     * gives "60''", and 0 or less gives "0''".
     */
    public static String formatVoiceDuration(long duration) {
        if (duration <= 0) {
            return "0''";
        }
        if (duration < 60) {
            return String.format(Locale.getDefault(), "%d''", duration);
        } else {
            return "60''";
        }
    }

    /**
     * Bubble width grows linearly with duration and is capped at half the screen width. Example: a
     * 1080 px screen gives maxLen 540, and 10 s gives 90 px plus 54 dp (162 px at density 3), so
     * 252 px. 60 s exceeds 540 and is clamped to 540.
     */
    public static int formatVoiceItemWidth(Context context, long duration) {
        float maxLen = DensityUtils.getScreenWidth() / 2f;
        float voiceLen =
                duration * maxLen / 60f + DensityUtils.dp2px(context, 54f);
        if (voiceLen > maxLen)
            voiceLen = maxLen;
        return (int) voiceLen;
    }

    /**
     * 检查列表中是否包含指定应用（忽略大小写）
     *
     * @param ques 应用列表
     * @param pin  待检查的应用
     * @return true 列表中包含该应用
     */
    public static boolean checkFilterApp(ArrayList<String> ques, String pin) {
        // Compares lower-cased values for an exact match. Empty list entries are skipped, and an
        // empty list or pin gives false.
        boolean rv = false;
        if (ListUtils.isEmpty(ques)) return false;
        if (TextUtils.isEmpty(pin)) return false;

        pin = pin.toLowerCase();
        for (String app : ques) {
            if (TextUtils.isEmpty(app)) continue;
            app = app.toLowerCase();
            if (app.equals(pin)) {
                rv = true;
                break;
            }
        }
        return rv;
    }

    /**
     * Text entries get chat-list emoji spans from their raw content. Other kinds are converted to
     * a last-message record so ChatUtils can produce the type-specific summary.
     */
    public static CharSequence getChatShortContent(Context context, ChatListBean entity) {
        if (TextUtils.equals(entity.getMsgKind(), "text")) {//文本:自定义表情转换
            return EmojiParser.getInstance().addChatListSmileySpans(context, entity.getMsgContent());
        } else {
            com.jd.sdk.imlogic.database.lastMessages.TbLastMessage tbLastCache = entity.convertToTbLastMessage();
            return ChatUtils.getChatShortContent(context, tbLastCache);
        }
    }

    // -----------------------------文件预览---------------------------------------------//
    public static void openFileViaAndroid(Context mContext, String filePath) {
        // An empty path and a missing file both show the same not-exist toast before any open is
        // attempted.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast(StringUtils.string(mContext, R.string.chat_title_file_not_exist));
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showToast(StringUtils.string(mContext, R.string.chat_title_file_not_exist));
            return;
        }

        // Any exception from OpenFileUtils.openFile is reported as no app able to open the file.
        try {
            OpenFileUtils.openFile(mContext, filePath);
        } catch (Exception e) {
            ToastUtils.showToast(StringUtils.string(mContext, R.string.chat_title_no_app_open_file));
        }
    }

    /**
     * Delegates opening to the host's context provider. When IMOptions has no provider, nothing
     * happens and no message is shown.
     */
    public static void openFileViaHostApp(Context context, String localPath) {
        IJmContextProvider provider = IMUi.getInstance().getIMOptions().getIJmContextProvider();
        if (provider == null) {
            return;
        }
        provider.openFile(context, localPath);
    }

    /**
     * Shows expandedTextView only when the text overflows. With isMaxLines true, maxLength is a
     * line count. Otherwise it is a height in dp compared with the measured height.
     */
    public static void foldChatLongTextMessage(TextView textView, View expandedTextView, String msgContentText, int maxLength, boolean isMaxLines) {
        if (textView == null || expandedTextView == null || msgContentText == null)
            return;
        // The content is stored as the view's tag so the posted check can tell whether the view
        // was bound to other text before it ran.
        textView.setTag(msgContentText);
        // post defers the measurement until after layout, when getLineCount and getHeight reflect
        // the new text.
        textView.post(() -> {
            try {
                String content = null;
                Object tag = textView.getTag();
                if (tag instanceof String) {
                    content = (String) tag;
                } else {
                    ViewUtils.setViewVisible(expandedTextView, false);
                    return;
                }
                // A mismatched tag means the view was rebound, and that later binding's own posted
                // check owns the expand view, so this check leaves it alone.
                if (TextUtils.equals(msgContentText, content)) {
                    boolean overflow;
                    if (isMaxLines) {
                        int lineCount = textView.getLineCount();
                        overflow = lineCount > maxLength;
                    } else {
                        int contentHeight = textView.getHeight();
                        overflow = contentHeight > DensityUtils.dp2px(textView.getContext(), maxLength);
                    }
                    ViewUtils.setViewVisible(expandedTextView, overflow);
                }
            } catch (Exception ignored) {
            }
        });
    }

    public static boolean isForbidPrivateChat(int notForbidPrivateChat) {
        return notForbidPrivateChat == 6 || notForbidPrivateChat == 5;
    }

    public static boolean isSelectMemberSingleMode(int mode) {
        return mode == 3;
    }

    public static boolean isSelectMemberMultipleMode(int mode) {
        return mode == 2;
    }

    /**
     * Returns "" for a null message. Otherwise the type comes from its declared type, URL or file
     * name.
     */
    public static String getFileType(TbChatMessage msg) {
        if (msg != null) {
            return getFileType(msg.bFileType, msg.bUrl, msg.bName);
        }
        return "";
    }

    /**
     * Order: the declared type, then the URL's extension when FileType recognises the URL
     * (non-zero type), then the file name's extension. The result can still be empty.
     */
    public static String getFileType(String bFileType, String bUrl, String bName) {
        if (TextUtils.isEmpty(bFileType)) {
            int typeInt = FileType.getTypeInt(bUrl);
            if (typeInt != 0) {
                bFileType = FileType.getExtension(bUrl);
            }
        }
        if (TextUtils.isEmpty(bFileType)) {
            bFileType = FileType.getExtension(bName);
        }
        return bFileType;
    }

    public static boolean isNoMoreDataViewType(TbChatMessage tbChatMsg) {
        if (tbChatMsg == null) return false;
        return tbChatMsg.viewType == 3000;
    }

    /**
     * Maps the file name's extension to an icon. Video is checked first and image near the end,
     * and unmatched types use the generic file icon.
     */
    public static int getFileIcon(String bName) {
        int iconRes;
        int type = FileType.getTypeIntByExt(bName);
        if (FileType.isVideo(type)) {
            iconRes = R.drawable.im_file_video;
        } else if (FileType.isWord(type)) {
            iconRes = R.drawable.im_file_ms_word;
        } else if (FileType.isExcel(type)) {
            iconRes = R.drawable.im_file_excel;
        } else if (FileType.isPdf(type)) {
            iconRes = R.drawable.im_file_adobe_read;
        } else if (FileType.isPowerPoint(type)) {
            iconRes = R.drawable.im_file_ms_ppt;
        } else if (FileType.isImage(type)) {
            iconRes = R.drawable.im_file_image;
        } else if (FileType.isTxt(type)) {
            iconRes = R.drawable.im_file_text;
        } else {
            iconRes = R.drawable.im_file_icon;
        }
        return iconRes;
    }


    /**
     * Auto-download needs storage or media permission and a size of at most 1 MB. Without an
     * application context it gives false.
     */
    public static boolean isNeedAutoDownload(long bSize) {
        boolean autoDownload = false;
        Application application = AppContext.getApplication();
        if (application != null && application.getApplicationContext() != null) {
            Context context = application.getApplicationContext();
            // From API 33 the media-images permission is checked, and before that external-storage
            // write. A result other than 0 (PERMISSION_GRANTED) stops auto-download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) != 0)
                    return false;
            } else {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0)
                    return false;
            }
            // 1MB
            long threshold = 1048576L;
            // The limit is inclusive: exactly 1048576 bytes still downloads automatically.
            if (bSize <= threshold) {
                autoDownload = true;
            }
        }
        return autoDownload;
    }

    /**
     * Shows a toast listing members who could not be added. It acts only when the first fail
     * result has code 236036 and lists uids. Later fail results are not read.
     */
    public static void toastCreateGroupChatFailed(TcpDownGroupSet.GroupSetResult groupSetResult) {
        if (groupSetResult == null) return;
        if (ListUtils.isEmpty(groupSetResult.failResult)) return;
        GroupFailResultEntity groupFailResultEntity = groupSetResult.failResult.get(0);
        if (groupFailResultEntity.code != 236036)
            return;
        if (ListUtils.isEmpty(groupFailResultEntity.uids)) return;
        StringBuilder memNicknames = new StringBuilder();
        for (GroupMemberEntity member : groupFailResultEntity.uids) {
            // Each member shows its nickname, then the converted pin for EE users, then the raw
            // pin.
            if (!TextUtils.isEmpty(member.nickName)) {
                memNicknames.append(member.nickName);
            } else if (ContactsUtils.isEEUser(member.app)) {
                memNicknames.append(ContactsUtils.getEEPin(member.pin));
            } else {
                memNicknames.append(member.pin);
            }
            memNicknames.append(",");
        }
        String toastStr = memNicknames.toString();
        // Trims the trailing comma left by the loop, so "a,b," becomes "a,b".
        if (toastStr.endsWith(",")) {
            toastStr = toastStr.substring(0, toastStr.length() - 1);
        }
        String tips = StringUtils.string(R.string.chat_group_tips_invite_member_not_group, toastStr);
        // Posting through runOnMainThread lets the toast show even when this is called from a
        // worker thread.
        ThreadUtils2.runOnMainThread(() -> ToastUtils.showToast(tips));
    }

    /**
     * Image-load target that writes into an ImageView only while the view still carries the tag it
     * was given, and starts or stops animated drawables as the view attaches or detaches. The view
     * is held weakly, so the load does not keep it alive.
     */
    static class ImageViewCallback implements Target2<Drawable> {
        private final WeakReference<ImageView> imageViewRef;
        private final String tag;
        private final boolean shouldUpdateLayout;
        /**
         * Set by the attach listener. It serves as the attachment check before API 19, when
         * ImageView.isAttachedToWindow is unavailable.
         */
        private boolean isViewAttached = false;

        ImageViewCallback(final ImageView imageView, String tag, boolean shouldUpdateLayout) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.tag = tag;
            this.shouldUpdateLayout = shouldUpdateLayout;
            // Setting the tag here, before the load starts, claims the view for this identity. A
            // later callback for the same view replaces the tag and so invalidates this one.
            imageView.setTag(tag);

            // The listener captures the view strongly, separate from the weak reference used by
            // the load callbacks.
            imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    isViewAttached = true;
                    startAnimate(imageView, true);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    isViewAttached = false;
                    stopAnimate(imageView);
                    // The listener removes itself on the first detach, so later re-attaches do not
                    // restart the animation through it.
                    imageView.removeOnAttachStateChangeListener(this);
                }
            });
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            // Clears the old bitmap at load start so a recycled view does not show the previous
            // message's image while loading.
            ImageView imageView = checkImageViewAvailability();
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource) {
            ImageView imageView = checkImageViewAvailability();
            if (imageView != null) {
                imageView.setImageDrawable(resource);

                // Only when load had no known size: the view takes the drawable's intrinsic size,
                // each side capped at the preferred size.
                if (shouldUpdateLayout) {
                    int maxSize = LogicImageUtils.getPreferredSize();
                    int w = Math.min(resource.getIntrinsicWidth(), maxSize);
                    int h = Math.min(resource.getIntrinsicHeight(), maxSize);
                    updateLayoutParams(imageView, w, h);
                }
                // Animated drawables such as GIFs start only if the view is attached to a window.
                startAnimate(imageView, isViewAttached);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Exception error) {
            ImageView imageView = checkImageViewAvailability();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.chat_def_picture);
                // Width and height of 0 make updateLayoutParams fall back to wrap-content around
                // the error image.
                updateLayoutParams(imageView, 0, 0);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            ImageView imageView = checkImageViewAvailability();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.im_def_picture);
                updateLayoutParams(imageView, 0, 0);
            }
        }

        /**
         * Returns null when the view has been garbage-collected or its tag no longer equals this
         * callback's tag, meaning it was reused for another message.
         */
        private ImageView checkImageViewAvailability() {
            ImageView imageView = imageViewRef.get();
            if (imageView == null) {
                return null;
            }

            Object imageViewTag = imageView.getTag();
            if (!(imageViewTag instanceof CharSequence) || !TextUtils.equals((CharSequence) imageViewTag, tag)) {
                return null;// 视图复用，跳过处理
            }

            return imageView;
        }

        /**
         * Starts an Animatable drawable if it is not already running and the view is attached.
         * Attachment is checked on the view from API 19 on, and through the stored flag before
         * that.
         */
        private static void startAnimate(ImageView imageView, boolean isViewAttached) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!imageView.isAttachedToWindow()) return;
            } else {
                if (!isViewAttached) return;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable) drawable;
                if (!animatable.isRunning()) {
                    animatable.start();
                }
            }
        }

        /**
         * Stops a running Animatable on detach so it does not keep animating off screen.
         */
        private static void stopAnimate(ImageView imageView) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable) drawable;
                if (animatable.isRunning()) {
                    animatable.stop();
                }
            }
        }
    }

    /**
     * A non-positive width or height sets both sides to WRAP_CONTENT. Otherwise it sets exact
     * pixel sizes. The view must already have layout params.
     */
    private static void updateLayoutParams(ImageView iv, int w, int h) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (w <= 0 || h <= 0) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        iv.setLayoutParams(layoutParams);
    }

    /**
     * Looks up the group's merchants flag for this account and shows or hides the label to match.
     */
    public static boolean showGroupChatLabel(String myKey, String gid, TextView tv) {
        int merchantsFlag = GroupInfoUtils.showGroupMerchantsFlag(myKey, gid);
        return showGroupChatLabel(merchantsFlag, tv);
    }

    /**
     * The label is made visible first and hidden again in the default case. Flags 5 and 6 share
     * one background and 3 uses another. The return value tells whether the label is shown.
     */
    public static boolean showGroupChatLabel(int merchantsFlag, TextView tv) {
        if (tv == null) return false;
        ViewUtils.setViewVisible(tv, true);
        switch (merchantsFlag) {
            case 5:
            case 6:
                ViewUtils.setViewBackgroundDrawableRes(tv, 2131233537);
                return true;
            case 3:
                ViewUtils.setViewBackgroundDrawableRes(tv, 2131233534);
                return true;
            default:
                ViewUtils.setViewVisible(tv, false);
                return false;
        }
    }

    /**
     * One rich-text element: a [start, end) character range in the message text, an optional image
     * URL with its pixel width and height, a type of "text" or "img", and a bold flag used for
     * text ranges. It is Parcelable and mapped by Gson through the serialized names.
     */
    public static class RichInfoData implements Parcelable {
        public static final Creator<RichInfoData> CREATOR = new Creator<RichInfoData>() {
            @Override
            public RichInfoData createFromParcel(Parcel in) {
                return new RichInfoData(in);
            }

            @Override
            public RichInfoData[] newArray(int size) {
                return new RichInfoData[size];
            }
        };

        @SerializedName("start")
        public int start;
        @SerializedName("end")
        public int end;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("type")
        public String type;
        @SerializedName("url")
        public String url;
        @SerializedName("bold")
        public boolean bold;

        public static final String TYPE_TEXT = "text";
        public static final String TYPE_IMAGE = "img";

        public RichInfoData(int start, int end, int width, int height, String type, String url) {
            this.start = start;
            this.end = end;
            this.width = width;
            this.height = height;
            this.type = type;
            this.url = url;
        }


        public RichInfoData(int start, int end, int width, int height, String type, String url, boolean bold) {
            this.start = start;
            this.end = end;
            this.width = width;
            this.height = height;
            this.type = type;
            this.url = url;
            this.bold = bold;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. The bold flag travels as a
         * byte where non-zero means true.
         */
        protected RichInfoData(Parcel in) {
            start = in.readInt();
            end = in.readInt();
            width = in.readInt();
            height = in.readInt();
            type = in.readString();
            url = in.readString();
            bold = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeString(type);
            dest.writeString(url);
            dest.writeByte((byte) (bold ? 1 : 0));
        }
    }
}
