/*
 * RecyclerView adapter for a vertical list of accounts. Each row shows the pin with its
 * online-status label, an avatar tinted by status, the last message time, an unread badge, a
 * send-status icon, a preview of the last message and a target-name line. onBindViewHolder hands
 * each row to setupChat, which fills the views in a fixed order. A revoked message short-circuits
 * the normal preview, so the text from handleRevoke is kept. String and color lookups go through
 * local helpers that fall back to an empty string or 0 when there is no Context.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

public class VerticalAccountAdapter extends RecyclerView.Adapter<VerticalAccountAdapter.AccountViewHolder> {

    private final List<ChatListPojo> mData;
    private final Context mContext;
    private final OnAccountItemClickListener mListener;

    public VerticalAccountAdapter(Context context, OnAccountItemClickListener listener) {
        mData = new ArrayList<>();
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 根据消息种类生成列表中显示的消息文案
     */
    private CharSequence getMsgText(ChatListPojo pojo) {

        // The raw content is the default preview. Kinds with a switch case replace it with a fixed
        // string resource or, for template2, a card name looked up by native id; any other
        // non-empty kind keeps the content.
        String msgKind = pojo.getMsgKind();
        CharSequence msgText = pojo.getMsgContent();
        if (!TextUtils.isEmpty(msgKind)) {
            switch (msgKind) {
                case "image":
                    msgText = getString(2131821045);
                    break;
                case "video":
                    msgText = getString(2131821051);
                    break;
                case "file":
                    msgText = getString(2131821044);
                    break;
                case "link":
                    msgText = getString(2131821046);
                    break;
                case "template2":
                    msgText = LogicHelper.getCardNameByNativeId(mContext, pojo.getMsgNativeId());
                    break;
                case "voice":
                case "emoji":
                    msgText = getString(2131821053);
                    break;
            }
        } else {
            // With no kind at all the preview is null, whatever the content holds.
            msgText = null;
        }
        // Only "text" messages get further processing. Content with a call marker loses every '#'.
        // Content with a link, either in itself or in the text extracted from it as JSON, becomes
        // link text. Anything else goes through smiley parsing, and the raw text is kept if the
        // parse returns empty.
        if (TextUtils.equals(msgKind, "text") && !TextUtils.isEmpty(msgText)) {
            String content = msgText.toString();
            if (content.contains("[视频通话]") || content.contains("[语音通话]")) {
                msgText = msgText.toString().replaceAll("#", "");
            } else if (StringUtils.isHasLink(mContext, content)
                    || StringUtils.isHasLink(mContext, CommonUtil.getContentFromJSONString(content))) {
                msgText = TextViewUtils.getLintText(mContext, content);
            } else {
                CharSequence parseSmily = StringUtils.parseSmily(msgText.toString());
                if (!TextUtils.isEmpty(parseSmily)) {
                    msgText = parseSmily;
                }
            }
        }
        return msgText;
    }


    public void setData(List<ChatListPojo> data) {
        mData.clear();
        if (!CollectionUtils.isListEmpty(data)) {
            mData.addAll(data);
        }
        // Unlike ChatListMultiAccountAdapter, this adapter notifies itself, which redraws every
        // row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        final ChatListPojo pojo = mData.get(position);
        setupChat(holder, pojo);
        // The bound position is handed to the listener together with the row's pojo; a null
        // listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(pojo, position);
            }
        });
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(2131493306, parent, false);
        return new AccountViewHolder(view);
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView name;//账号及在线状态
        TextView content;//消息内容
        ImageView avatar;//头像
        TextView unreadCount;//未读数
        TextView msgTime; //时间
        ImageView msgStatus; //发送状态
        ImageView leaveIcon;//客户离开状态
        TextView targetShowName;  //目标客户名称
        TextView draft;//草稿
        ImageView accountCornor;//头像右下角显示状态

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(2131301787);
            content = itemView.findViewById(2131300777);
            avatar = (ImageView) itemView.findViewById(2131297544);   //头像
            unreadCount = (TextView) itemView.findViewById(2131301830);   //未读数
            msgTime = (TextView) itemView.findViewById(2131300778);     //时间
            msgStatus = (ImageView) itemView.findViewById(2131301681); //发送状态
            leaveIcon = (ImageView) itemView.findViewById(2131298870);//客户离开状态
            targetShowName = itemView.findViewById(2131303453); //目标客户名称
            draft = (TextView) itemView.findViewById(2131297963);           //草稿
            accountCornor = (ImageView) itemView.findViewById(2131298626);          //头像右下角显示状态

            //默认显示项初始化
            targetShowName.setVisibility(View.VISIBLE);
            draft.setVisibility(View.GONE);
            accountCornor.setVisibility(View.VISIBLE);
        }
    }


    private void setupChat(VerticalAccountAdapter.AccountViewHolder holder, ChatListPojo pojo) {
        // The name reads as the pin followed by the status label in parentheses; the same status
        // picks the color filter for both the avatar and the corner light.
        String myPin = pojo.getMyPin() + "(" + getString(StatusUtils.getStatusLabel(pojo.getOnlineStatus())) + ")";
        holder.name.setText(myPin);
        holder.avatar.setColorFilter(StatusUtils.getStatusColorFilter(pojo.getOnlineStatus()));   //头像
        holder.accountCornor.setColorFilter(StatusUtils.getStatusColorFilter(pojo.getOnlineStatus()));//状态灯
        // The radius is 25dp converted to pixels for this device's density.
        ImageLoader.getInstance().displayRoundCornersImage(holder.avatar, pojo.getAvatar(), 2131232843, DensityUtil.dip2px(mContext, 25));
        // An empty datetime clears the time text instead of being formatted.
        holder.msgTime.setText(TextUtils.isEmpty(pojo.getMsgDatetime()) ? "" : DateUtils.formatLastMsgChatDateTime(pojo.getMsgDatetime()));

        /**
         * 未读数
         */
        int unreadCount = pojo.getMsgUnreadCount();
        // Zero hides the badge, and anything above 99 shows "99+"; a negative count is shown as
        // its number.
        if (unreadCount == 0) {
            holder.unreadCount.setVisibility(View.GONE);
        } else {
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));    //未读数
        }
        /**
         * 发送状态
         */
        handleMessageStatus(pojo.getMsgSendStatus(), holder);
        /**
         * 消息类型
         */
        if (handleRevoke(pojo, holder)) {
            // Runs only when the message is not revoked, so the revoke text set by handleRevoke is
            // not overwritten.
            handleContentByKind(pojo, holder);
        }

        /**
         * 目标接待人名称
         */
        handleShowName(holder, pojo);

        // The leave flag is an int read as a boolean; visibility is set on every bind, so a
        // recycled row never keeps an old state.
        holder.leaveIcon.setVisibility(LogicHelper.booleanInt(pojo.getIsLeave()) ? View.VISIBLE : View.GONE);
    }

    private void handleMessageStatus(int sendStatus, VerticalAccountAdapter.AccountViewHolder holder) {
        // Codes 2 and 4 each show their own icon; every other code hides the view.
        switch (sendStatus) {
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

    private void handleContentByKind(ChatListPojo pojo, VerticalAccountAdapter.AccountViewHolder holder) {
        // A null preview from getMsgText clears the content view.
        CharSequence messageContent = getMsgText(pojo);
        holder.content.setText(messageContent);
    }

    /**
     * 判断是否已撤销，已撤销时显示撤销文案并返回 false
     */
    private boolean handleRevoke(ChatListPojo pojo, VerticalAccountAdapter.AccountViewHolder holder) {
        int revoked = pojo.getRevokeStatus();
        // The revoke status is an int read as a boolean by LogicHelper.
        if (LogicHelper.booleanInt(revoked)) {//已撤销
            String myPin = pojo.getMyPin();
            String appPin = pojo.getTargetUserApp();
            String targetUserId = pojo.getTargetConversationId();
            String fromPin = pojo.getMsgFromPin();
            int conversationType = pojo.getConversationType();
            int isSent = pojo.getIsSent();
            String targetPin = pojo.getTargetUserPin();
            String customizeRevokeContent = pojo.getRevokeContent();
            // Group conversations, decided from the conversation type and target id, build the
            // text from the group, the sender and whether this account sent the message. Other
            // conversations use the custom revoke text with the sender and target pins.
            if (LogicUtils.isGroupChatByTypeAndAppPin(conversationType, targetUserId)) {
                String groupId = pojo.getTargetConversationId();
                CharSequence text = LogicHelper.getGroupRevokeContent(mContext, isSent, myPin, groupId, fromPin, appPin);
                holder.content.setText(text);
            } else {
                CharSequence content = LogicHelper.getRevokeContent(mContext, customizeRevokeContent, isSent, targetPin, fromPin);
                holder.content.setText(content);
            }
            return false;
        }
        return true;
    }

    private void handleShowName(VerticalAccountAdapter.AccountViewHolder holder, ChatListPojo info) {
        String actorName = "";
        // With no target show name, the line is built from an empty string. Group chats wrap it in
        // a second format string, and an @-me flag replaces all of this with the highlighted
        // mention text.
        if (!TextUtils.isEmpty(info.getTargetUserShowName())) {
            actorName = getString(2131821018, info.getTargetUserShowName());
        }
        boolean isMeToMsg = LogicHelper.booleanInt(info.getIsAtMe());
        CharSequence shownameStr;
        if (LogicUtils.isGroupChat(info.getConversationType())) {
            shownameStr = getString(2131821178, actorName);
        } else {
            shownameStr = actorName;
        }
        if (isMeToMsg) {
            shownameStr = processAtMeString(info.getTargetUserShowName());
        }
        // The final text can be a SpannableString when the row mentions this account.
        ViewUtils.setText(holder.targetShowName, shownameStr);
    }

    private SpannableString processAtMeString(String targetUserShowName) {
        String meToStr = getString(2131821302);
        String meCallYouStr = getString(2131821180);
        // The text is meCallYouStr, then meToStr, the target name and a full-width colon. Only
        // meToStr is colored: with lengths 4 and 3, for example, the span covers characters 4 to
        // 7.
        SpannableString groupCustomorName =
                new SpannableString(meCallYouStr + meToStr + targetUserShowName + "：");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(2131101636));
        groupCustomorName.setSpan(
                colorSpan,
                meCallYouStr.length(),
                meCallYouStr.length() + meToStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return groupCustomorName;
    }

    /**
     * 获取字符串资源，无 Context 时返回空串
     *
     * @param resId the resId
     * @return the string
     */
    protected String getString(int resId) {
        // The Context is only checked here; the lookup itself goes through StringUtils.
        return mContext == null ? "" : StringUtils.string(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        // Format arguments are applied by the Context, so a missing Context gives an empty string
        // rather than an unformatted template.
        return mContext == null ? "" : mContext.getString(resId, formatArgs);
    }

    /**
     * 获取颜色资源，无 Context 时返回 0
     *
     * @param resId the resId
     * @return the color
     */
    protected int getColor(int resId) {
        // The color is read through Resources.getColor without a theme.
        return mContext == null ? 0 : mContext.getResources().getColor(resId);
    }
}
