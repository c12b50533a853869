/*
 * Binds a ChatListPojo to one account row of a chat list inside an expandable linear layout,
 * handing the base ExpandLinearLayoutManager a row limit of two unless the caller gives one.
 * bindViewHolder looks up a row's child views into a Holder, and bindDataAndView logs the
 * account's online status and then calls setupChat. setupChat fills the name with its status
 * label, tints the avatar and corner badge by status, and sets the time, unread badge and
 * send-status icon. It then writes the content line, either revoke text or a preview chosen by
 * message kind, followed by the receiver line and the leave icon.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;

public class AttachAccountLayoutManager extends ExpandLinearLayoutManager<ChatListPojo, AttachAccountLayoutManager.Holder> {

    /**
     * Row limit handed to the base class by the two-argument constructor.
     */
    private static final int DEFAULT_LIMIT_COUNT = 2;

    public AttachAccountLayoutManager(Context context, ExpandLinearLayout expandMenu) {
        super(context, expandMenu, DEFAULT_LIMIT_COUNT);
    }

    public AttachAccountLayoutManager(Context context, ExpandLinearLayout expandMenu, int limitCount) {
        super(context, expandMenu, limitCount);
    }


    @Override
    protected void bindDataAndView(Holder h, ChatListPojo chat) {
        // Debug trace only; all view updates happen in setupChat.
        LogUtils.d("switchstatus","status更新pin="+chat.getMyPin()+"---status="+chat.getOnlineStatus()+"--状态="+getString(StatusUtils.getStatusLabel(chat.getOnlineStatus())));
        setupChat(h, chat);
    }

    @Override
    protected Holder bindViewHolder(View convertView) {
        Holder holder = new Holder();
        holder.name = convertView.findViewById(R.id.name);
        holder.content = convertView.findViewById(R.id.content);
        holder.avatar = convertView.findViewById(R.id.avatar);
        holder.unreadCount = convertView.findViewById(R.id.unread_count);
        holder.msgTime = convertView.findViewById(R.id.msg_time);
        holder.msgStatus = convertView.findViewById(R.id.message_deliver_status);
        holder.leaveIcon = convertView.findViewById(R.id.chat_list_item_leave_iv);

        // These visibilities are set only when a holder is built, not on each bind, so every row
        // keeps the receiver line and corner badge shown and the draft hidden; making them depend
        // on data would need a reset in setupChat.
        holder.targetShowName = convertView.findViewById(R.id.chat_who_receive_the_message_tv);
        holder.targetShowName.setVisibility(View.VISIBLE);
        holder.draft = convertView.findViewById(R.id.draft);
        holder.draft.setVisibility(View.GONE);
        holder.accountCornor = convertView.findViewById(R.id.account_cornor);
        holder.accountCornor.setVisibility(View.VISIBLE);

        return holder;
    }

    private void setupChat(Holder holder, ChatListPojo chat) {
        // The name line is the pin followed by the status label in parentheses, e.g. pin "abc"
        // with a status labelled "Online" shows "abc(Online)".
        String pinInfo = chat.getMyPin() + "(" + getString(StatusUtils.getStatusLabel(chat.getOnlineStatus())) + ")";
        holder.name.setText(pinInfo);
        // Avatar and corner badge get the same color filter, so both reflect the same online
        // status.
        holder.avatar.setColorFilter(StatusUtils.getStatusColorFilter(chat.getOnlineStatus()));
        holder.accountCornor.setColorFilter(StatusUtils.getStatusColorFilter(chat.getOnlineStatus()));
        // The corner radius is 25 dp converted to pixels for the current density.
        ImageLoader.getInstance().displayRoundCornersImage(holder.avatar
                , chat.getAvatar(),
                R.drawable.default_head_icon, DensityUtil.dip2px(mContext, 25));

        // An empty or null time string yields a blank label instead of being passed to the date
        // formatter.
        String datetime = TextUtils.isEmpty(chat.getMsgDatetime()) ? "" : DateUtils.formatLastMsgChatDateTime(chat.getMsgDatetime());
        holder.msgTime.setText(datetime);

        int unreadCount = chat.getMsgUnreadCount();
        // Zero hides the badge; larger counts are capped for display, so 5 shows "5" and 150 shows
        // "99+".
        if (unreadCount == 0) {
            holder.unreadCount.setVisibility(View.GONE);
        } else {
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        }

        handleMessageStatus(chat.getMsgSendStatus(), holder);
        // handleRevoke returns false after it has written the revoke notice, so the kind-based
        // preview is written only for messages that were not revoked; calling handleContentByKind
        // first would have its text replaced by the notice.
        if (handleRevoke(chat, holder)) {
            handleContentByKind(chat, holder);
        }

        handleShowName(holder, chat);

        // Both branches set visibility, so a leave icon left over from a reused row is cleared.
        holder.leaveIcon.setVisibility(LogicHelper.booleanInt(chat.getIsLeave()) ?  View.VISIBLE : View.GONE);
    }

    /**
     * Only send-status values 2 and 4 show an icon, each with its own image resource; every other
     * value hides the icon, which also clears one left by a previously bound row.
     */
    private void handleMessageStatus(int msgSendStatus, Holder holder) {
        switch (msgSendStatus) {
            case 2:
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(2131232931);
                break;
            case 4:
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(2131233253);
                break;
            default:
                holder.msgStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true and leaves the content alone when the message is not revoked. Otherwise it
     * writes revoke text, using the group wording when LogicUtils judges the chat a group from its
     * conversation type and target id, or else the one-to-one wording built from the stored revoke
     * content, and returns false.
     */
    private boolean handleRevoke(ChatListPojo chat, Holder holder) {
        if (LogicHelper.booleanInt(chat.getRevokeStatus())) {
            int isSent = chat.getIsSent();
            String targetUserPin = chat.getTargetUserPin();
            String msgFromPin = chat.getMsgFromPin();
            String myPin = chat.getMyPin();
            String targetUserApp = chat.getTargetUserApp();
            if (LogicUtils.isGroupChatByTypeAndAppPin(chat.getConversationType(), chat.getTargetConversationId())) {
                String targetUid = chat.getTargetConversationId();
                String revokeString = LogicHelper.getGroupRevokeContent(mContext, isSent, myPin, targetUid,
                        msgFromPin, targetUserApp);
                holder.content.setText(revokeString);
            } else {
                holder.content.setText(LogicHelper.getRevokeContent(mContext,
                        chat.getRevokeContent(),
                        isSent, targetUserPin, msgFromPin));
            }
            return false;
        }
        return true;
    }

    /**
     * A missing kind clears the line to null. Known non-text kinds replace the content with a
     * fixed label, or with a card name looked up from the native id for template2. Any other kind
     * keeps the raw content.
     */
    private void handleContentByKind(ChatListPojo chat, Holder holder) {
        String kind = chat.getMsgKind();
        CharSequence content = chat.getMsgContent();
        if (!TextUtils.isEmpty(kind)) {
            switch (kind) {
                case "image":
                    content = getString(R.string.chat_list_content_image);
                    break;
                case "voice":
                case "emoji":
                    content = getString(R.string.chat_list_content_emoji);
                    break;
                case "file":
                    content = getString(R.string.chat_list_content_file);
                    break;
                case "link":
                    content = getString(R.string.last_chat_from_link);
                    break;
                case "video":
                    content = getString(R.string.last_chat_from_video);
                    break;
                case "template2":
                    content = LogicHelper.getCardNameByNativeId(mContext, chat.getMsgNativeId());
                    break;
            }
        } else {
            content = null;
        }

        // Only text messages with content get further processing. Text holding either bracketed
        // call marker has "#" characters stripped. Text with a link, checked both raw and after
        // JSON extraction, becomes linkified. All other text has smileys parsed, falling back to
        // the raw content when parsing returns empty.
        if (TextUtils.equals(kind, "text") && !TextUtils.isEmpty(content)) {
            String contentString = content.toString();
            if (contentString.contains("[视频通话]") || contentString.contains("[语音通话]")){
                content = content.toString().replaceAll("#","");
            }else {
                if (StringUtils.isHasLink(mContext, contentString)
                        || StringUtils.isHasLink(mContext, CommonUtil.getContentFromJSONString(contentString))) {
                    content = TextViewUtils.getLintText(mContext, contentString);
                } else {
                    CharSequence text = StringUtils.parseSmily(content.toString());
                    if (!TextUtils.isEmpty(text)) {
                        content = text;
                    }
                }
            }
        }

        holder.content.setText(content);
    }

    /**
     * Builds the receiver line in layers: the receiver wording when a show name exists, then
     * wrapped in the group wording for group chats even when the name is empty, and finally
     * replaced entirely by the at-me text when the message mentions this account.
     */
    private void handleShowName(Holder holder, ChatListPojo chat) {

        CharSequence showName = "";
        if (!TextUtils.isEmpty(chat.getTargetUserShowName())) {
            showName = getString(R.string.chat_who_receive_the_message
                    , chat.getTargetUserShowName());
        }

        if (LogicUtils.isGroupChat(chat.getConversationType())) {
            showName = getString(R.string.chat_list_group_who_receive_the_message, showName);
        }

        if (LogicHelper.booleanInt(chat.getIsAtMe())) {
            showName = processAtMeString(chat.getTargetUserShowName());
        }

        ViewUtils.setText(holder.targetShowName, showName);
    }

    /**
     * The text is who, then atMe, then the show name and a full-width colon. Only the atMe part is
     * colored, e.g. with who of length 3 and atMe of length 4 the span covers indices 3 to 7.
     */
    private SpannableString processAtMeString(String showName) {
        String atMe = getString(R.string.chat_list_at_me);
        String who = getString(R.string.chat_who_receive_the_message_for_at_me_who);
        SpannableString spannableString = new SpannableString(who + atMe + showName + "：");
        spannableString.setSpan(new ForegroundColorSpan(
                        getColor(R.color.color_at_me_in_chat_list)),
                who.length(),
                who.length() + atMe.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * Child views of one row, looked up once by bindViewHolder and reused by setupChat on every
     * bind.
     */
    static class Holder extends ExpandLinearLayoutManager.ViewHolder {
        ImageView avatar;
        ImageView accountCornor;
        ImageView leaveIcon;
        TextView name;
        TextView content;
        TextView unreadCount;
        TextView msgTime;
        ImageView msgStatus;
        TextView targetShowName;
        TextView draft;
    }

}
