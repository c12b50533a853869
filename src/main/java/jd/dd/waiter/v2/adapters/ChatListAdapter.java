/*
 * Binds rows of a chat-list cursor, read by column index in the PROJECTION order, to list items
 * and forwards taps on each item and its mark, delete and topping controls to one registered
 * listener. newView inflates the row and caches its child views in a Holder tag. bindView then
 * runs a fixed chain of handle steps that fill the name, avatar, preview text, badges, status
 * icon, time and topping state. Each bind also builds a ChatListPojo from the same row and
 * captures it in fresh click listeners, and getChatList turns the cursor's rows into the same
 * pojos.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.util.CursorUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.chat.widget.CustomSignTagLayout;
import jd.dd.waiter.ui.locale.LocaleThemeManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * 消息回话列表的adapter
 */

public class ChatListAdapter extends CursorAdapter {


    /**
     * Column order of the chat-list query. bindView, createPojo and handleTopping read columns by
     * position, not by name, so inserting, removing or reordering an entry shifts every index they
     * use; for example 12 is chat_list_use_app, 19 is chat_list_sort and 21 is chat_list_is_leave.
     */
    public static final String[] PROJECTION = {
            "_id",

            "chat_list_pin",

            "chat_list_msg_content",

            "chat_list_msg_send_status",

            "chat_list_msg_datetime",

            "chat_list_msg_kind",

            "chat_list_is_draft",

            "chat_list_unread_count",

            "chat_list_filter",

            "chat_list_revoke_status",

            "contact_user_nickname",

            "contact_user_dd_account",

            "chat_list_use_app",

            "chat_list_user_pin",

            "contact_user_remarks_note",

            "contact_user_avatar",

            "contact_user_status",

            "chat_list_draft_content",

            "chat_list_draft_timestamp",

            "chat_list_sort",

            "chat_list_is_sent",

            "chat_list_is_leave"
    };
    private Context mContext;
    /**
     * Single listener for all rows. It is read at click time, so it may be set or replaced after
     * rows are bound, and while it is null taps do nothing.
     */
    private OnChatListClickListener mOnChatListClickListener;
    /**
     * Avatar corner radius in pixels, computed once from 8dp in the constructor.
     */
    private int mRoundCornerRadius;

    /**
     * 点击事件的监听
     */
    public interface OnChatListClickListener {

        /**
         * Each callback receives the pojo built from the tapped row: onItemClick for the row body,
         * and onTopping, onMark and onDelete for the topping, mark and delete controls.
         */
        void onItemClick(ChatListPojo pojo);

        void onTopping(ChatListPojo pojo);

        void onMark(ChatListPojo pojo);

        void onDelete(ChatListPojo pojo);
    }

    public void setOnChatListClickListener(OnChatListClickListener onChatListClickListener) {
        mOnChatListClickListener = onChatListClickListener;
    }

    public ChatListAdapter(Context context, Cursor c) {
        // Passing false turns off CursorAdapter's auto-requery, so the adapter does not requery
        // the cursor itself when its content changes.
        super(context, c, false);
        mContext = context;
        mRoundCornerRadius = DensityUtil.dip2px(context, 8.0F);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        Holder holder = new Holder();
        // Inflates without attaching to the parent, since the list attaches the view; every child
        // lookup happens here once and is kept in the Holder tag that bindView reads back.
        View view = LayoutInflater.from(context).inflate(R.layout.dd_item_chat_list_swpie, viewGroup, false);
        holder.content = (TextView) view.findViewById(R.id.last_msg);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.avatar = (ImageView) view.findViewById(R.id.contact_avatar);
        holder.draft = (TextView) view.findViewById(R.id.draft_hit);
        holder.unreadCount = (TextView) view.findViewById(R.id.new_msg_count);
        holder.filter = (CustomSignTagLayout) view.findViewById(R.id.msg_filter);
        holder.msgStatus = (ImageView) view.findViewById(R.id.msg_state_icon);
        holder.msgTime = (TextView) view.findViewById(R.id.last_msg_time);
        holder.mainLayout = view.findViewById(R.id.item_chat_list_swipe_context);
        holder.markIcon = view.findViewById(R.id.chat_list_mark_icon);
        holder.deleteIcon = view.findViewById(R.id.chat_list_delete_icon);
        holder.toppingIcon = view.findViewById(R.id.chat_list_topping_icon);
        holder.toppingTextView = (TextView) view.findViewById(R.id.chat_list_topping_tv);
        holder.toppingImageView = (ImageView) view.findViewById(R.id.chat_list_topping_iv);
        holder.leaveIcon = (TextView) view.findViewById(R.id.item_chat_list_leave_icon);
        holder.toppingMark = (ImageView) view.findViewById(R.id.item_chat_list_topping_mark_iv);
        holder.dividerMain = view.findViewById(R.id.item_chat_list_divider_main);
        holder.dividerMenu = view.findViewById(R.id.item_chat_list_divider_menu);

        view.setTag(holder);
        return view;
    }

    /**
     * List 中 每个联系人item中显示数据的逻辑;
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The steps run on a recycled view, and each handle method sets visibility both ways so
        // stale state from an earlier row is cleared. The cursor must stay at this row's position
        // throughout, which is why handleTopping restores it before createPojo reads the row.
        Holder holder = (Holder) view.getTag();

        String targetUserApp = CursorUtils.getString(cursor, 12);

        String targetUserPin = CursorUtils.getString(cursor, 13);
        //处理昵称
        handleName(holder, cursor, targetUserApp, targetUserPin);
        //处理头像
        String avatarPath = CursorUtils.getString(cursor, 15);
        int state = CursorUtils.getInt(cursor, 16);
        handleAvatar(holder, targetUserPin, state, avatarPath);
        //处理草稿hit和lastMsg
        boolean isDraft = handleDraft(cursor, holder);

        // handleDraft returns true only when the row has no draft, so revoke and kind handling run
        // only then and a draft row keeps the draft text already set. Likewise handleRevoke
        // returns true only for a row that is not revoked, so the kind-based preview never
        // overwrites the revoke tip.
        if (isDraft) {
            //处理撤回逻辑
            boolean isRevoke = handleRevoke(cursor, holder);
            if (isRevoke) {
                //放视频或者图片具体逻辑
                handleContentByKind(cursor, holder);
            }
        }
        //处理未读数
        int unreadCount = CursorUtils.getInt(cursor, 7);
        handleUnreadCount(unreadCount, holder);
        //处理分类逻辑
        int filter = CursorUtils.getInt(cursor, 8);
        handleFilter(targetUserApp, holder, filter);
        //处理离线逻辑
        int leave = CursorUtils.getInt(cursor, 21);
        handleLeave(holder, leave);
        //处理消息状态
        int sendStatus = CursorUtils.getInt(cursor, 3);
        handleMessageStatus(sendStatus, holder);
        //时间
        String time = CursorUtils.getString(cursor, 4);
        handleTime(time, holder);
        handleTopping(CursorUtils.getInt(cursor, 19), holder, cursor);

        ChatListPojo pojo = createPojo(cursor);
        setListener(holder, pojo);
    }

    /**
     * Chooses preview text from chat_list_msg_kind (column 5). image, video, link and template2
     * become fixed string labels, any other non-empty kind keeps the raw message content, and an
     * empty or null kind sets the text to null.
     */
    private void handleContentByKind(Cursor cursor, Holder holder) {
        String kind = CursorUtils.getString(cursor, 5);
        CharSequence content = CursorUtils.getString(cursor, 2);
        if (!TextUtils.isEmpty(kind)) {
            switch (kind) {
                case "image":
                    content = getString(R.string.dd_chat_list_kind_image);
                    break;

                case "video":
                    content = getString(R.string.dd_chat_list_kind_video);
                    break;

                case "link":
                    content = getString(R.string.dd_chat_list_kind_link);
                    break;

                case "template2":
                    content = getString(R.string.dd_chat_list_kind_template);
                    break;
            }
        } else {
            content = null;
        }

        // Only kind text gets further processing. Content holding either bracketed marker just has
        // every # removed. Otherwise, a link found in the raw text, or in the text CommonUtil
        // extracts from it as JSON, switches to link-styled text; failing that, the smiley-parsed
        // text replaces the raw text unless the parse comes back empty.
        if (TextUtils.equals(kind, "text")) {
            if (!TextUtils.isEmpty(content)) {
                String tempMessage = (content.toString());
                if (!tempMessage.contains("[\u89c6\u9891\u901a\u8bdd]") && !tempMessage.contains("[\u8bed\u97f3\u901a\u8bdd]")) {
                    if (StringUtils.isHasLink(mContext, tempMessage) ||
                            StringUtils.isHasLink(mContext, CommonUtil.getContentFromJSONString(tempMessage))) {
                        content = TextViewUtils.getLintText(mContext, tempMessage);
                    } else {
                        CharSequence charSequence = StringUtils.parseSmily(content.toString());
                        if (!TextUtils.isEmpty(charSequence)) {
                            content = charSequence;
                        }
                    }
                } else {
                    content = content.toString().replaceAll("#", "");
                }
            }
        }

        holder.content.setText(content);
    }

    private void handleName(Holder holder, Cursor cursor, String targetUserApp, String targetUserPin) {
        // The display name comes from LogicHelper using this row, its app and its pin; createPojo
        // makes the same call, so the tapped item's pojo carries the shown name.
        String name = LogicHelper.getNameByCursor(cursor, targetUserApp, targetUserPin);
        holder.name.setText(name);
    }

    private void handleAvatar(Holder holder, String targetUserPin, int state, String avatarPath) {
        // System-notice rows get a bundled drawable. Other rows get a color filter from the
        // contact status in column 16 and a rounded image loaded from avatarPath, with the theme's
        // onlineAvatar value passed alongside.
        if (LogicHelper.isSystemNotice(targetUserPin)) {
            holder.avatar.setColorFilter(1);
            i.b(mContext).a(Integer.valueOf(R.drawable.dd_icon_system_msg)).a(holder.avatar);
        } else {
            holder.avatar.setColorFilter(StatusUtils.getStatusColorFitler(state));
            ImageLoader.getInstance().displayRoundCornersImage(holder.avatar,
                    avatarPath,
                    LocaleThemeManager.INSTANCE.state().onlineAvatar(),
                    mRoundCornerRadius);
        }
    }

    private boolean handleDraft(Cursor cursor, Holder holder) {
        // Column 6 flags a draft. When it is set, the draft text (column 17) is smiley-parsed into
        // the preview and the hint label is shown, and false is returned so bindView skips the
        // later preview steps; true is returned when there is no draft.
        boolean isDraft = LogicHelper.booleanInt(CursorUtils.getInt(cursor, 6));
        if (isDraft) {
            holder.draft.setVisibility(View.VISIBLE);
            CharSequence content = StringUtils.parseSmily(CursorUtils.getString(cursor, 17));
            holder.content.setText(content);
            return false;
        } else {
            holder.draft.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean handleRevoke(Cursor cursor, Holder holder) {
        // Column 9 flags a revoked message, and column 20 picks the self-revoked wording when set
        // and the other-party wording otherwise. Returns false after setting the tip, and true
        // when the message is not revoked.
        boolean isRevoke = LogicHelper.booleanInt(CursorUtils.getInt(cursor, 9));
        if (isRevoke) {
            boolean isSender = LogicHelper.booleanInt(CursorUtils.getInt(cursor, 20));
            String revokeTips;
            if (isSender) {
                revokeTips = getString(R.string.dd_revoke_self);
            } else {
                revokeTips = getString(R.string.dd_revoke_other);
            }
            holder.content.setText(revokeTips);
            return false;
        }
        return true;
    }

    private void handleTime(String time, Holder holder) {
        // An empty or null time shows blank text instead of being passed to the date formatter.
        holder.msgTime.setText(TextUtils.isEmpty(time) ? "" : DateUtils.formatLastMsgChatDateTime(time));
    }

    private void handleMessageStatus(int sendStatus, Holder holder) {
        // Status 4 shows the warning icon and 2 the sending icon; every other value hides the
        // icon, which also clears it on recycled views.
        switch (sendStatus) {
            case 4:
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(R.drawable.icon_warn_s);
                break;
            case 2:
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(R.drawable.ic_message_sending);
                break;
            default:
                holder.msgStatus.setVisibility(View.GONE);
                break;
        }
    }

    private void handleFilter(String targetUserApp, Holder holder, int filter) {
        // Workmate rows hide both the filter tag and the mark action; every other row shows them
        // and sets the tag from column 8.
        if (LogicHelper.isWorkmate(targetUserApp)) {
            holder.filter.setVisibility(View.GONE);
            holder.markIcon.setVisibility(View.GONE);
        } else {
            holder.markIcon.setVisibility(View.VISIBLE);
            holder.filter.setVisibility(View.VISIBLE);
            holder.filter.setFillterTag(filter);
        }
    }

    private void handleLeave(Holder holder, int leave) {
        // Column 21, read as a boolean int, toggles the leave label.
        holder.leaveIcon.setVisibility(LogicHelper.booleanInt(leave) ? View.VISIBLE : View.GONE);
    }

    private void handleUnreadCount(int unreadCount, Holder holder) {
        // Zero hides the badge, and counts above 99 are capped in the text: 5 shows "5" and 100
        // shows "99+". Any other nonzero value, negative included, is shown as is.
        if (unreadCount == 0) {
            holder.unreadCount.setVisibility(View.GONE);
        } else {
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        }
    }

    /**
     * A positive chat_list_sort (column 19) marks a topped row: the control offers cancel, the
     * topped mark is shown, and the next row is checked to decide on dividers. Zero or a negative
     * value offers topping and hides the mark.
     */
    protected void handleTopping(int sort, Holder holder, Cursor cursor) {
        // Dividers start hidden on each bind so a recycled view does not keep them; they are shown
        // only on a topped row whose next row has sort 0.
        holder.dividerMain.setVisibility(View.GONE);
        holder.dividerMenu.setVisibility(View.GONE);
        if (sort > 0) { //已经置顶，显示取消置顶
            holder.toppingTextView.setText(R.string.dd_cancel_topping);
            holder.toppingImageView.setImageResource(R.drawable.dd_icon_chat_topping_p);
            holder.toppingMark.setVisibility(View.VISIBLE);

            //检查下一个cursor是否没有置顶，如果是则显示分割线
            int position = cursor.getPosition();
            try {
                if (cursor.moveToNext()) {
                    int sort1 = CursorUtils.getInt(cursor, 19);
                    if (sort1 == 0) {
                        holder.dividerMain.setVisibility(View.VISIBLE);
                        holder.dividerMenu.setVisibility(View.VISIBLE);
                    }
                }
                // The position is restored on both the normal path and the exception path, so the
                // cursor is put back on this row either way.
                cursor.moveToPosition(position);
            } catch (Exception e) {
                cursor.moveToPosition(position);

                LogUtils.e(e.toString());
            }
        } else { //没有置顶，显示置顶
            holder.toppingTextView.setText(R.string.dd_to_topping);
            holder.toppingImageView.setImageResource(R.drawable.dd_icon_chat_topping_n);
            holder.toppingMark.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are created fresh on each bind and capture this row's pojo, so a recycled view
     * reports the row it now shows; each one checks mOnChatListClickListener at click time.
     */
    private void setListener(Holder holder, final ChatListPojo pojo) {
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onItemClick(pojo);
                }
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onDelete(pojo);
                }
            }
        });
        holder.markIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onMark(pojo);
                }
            }
        });
        holder.toppingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onTopping(pojo);
                }
            }
        });
    }

    /**
     * 根据游标将所有符合条件的联系人加入到List
     */
    public List<ChatListPojo> getChatList() {
        // An empty list is returned as is for a null or empty cursor.
        List<ChatListPojo> list = new ArrayList<>();
        Cursor cursor = getCursor();
        if (cursor == null || cursor.getCount() == 0) {
            return list;
        }
        // Reads from the cursor's current position onward, so it covers every row only when the
        // cursor sits before the first row. Afterwards the cursor is left past the last row.
        while (cursor.moveToNext()) {
            list.add(createPojo(cursor));
        }
        return list;
    }

    private ChatListPojo createPojo(Cursor cursor) {
        // Builds the pojo handed to the click callbacks from the app (column 12), the pin (13),
        // their combined app-pin form, the LogicHelper name, the filter (8) and the sort (19).
        ChatListPojo pojo = new ChatListPojo();
        String targetUserApp = CursorUtils.getString(cursor, 12);
        String targetUserPin = CursorUtils.getString(cursor, 13);
        String chatListTargetUserAppPin = CommonUtil.formatAppPin(targetUserPin, targetUserApp);
        String name = LogicHelper.getNameByCursor(cursor, targetUserApp, targetUserPin);
        pojo.setTargetUserApp(targetUserApp);
        pojo.setTargetUserPin(targetUserPin);
        pojo.setTargetUserShowName(name);
        pojo.setTargetUserAppPin(chatListTargetUserAppPin);
        pojo.setFilter(CursorUtils.getInt(cursor, 8));
        pojo.setSort(CursorUtils.getInt(cursor, 19));
        return pojo;
    }

    private String getString(int resId) {
        // Returns an empty string when there is no context or the id is below 1, instead of asking
        // Resources for it.
        if (null != mContext && resId >= 1) {
            return mContext.getString(resId);
        }
        return "";
    }

    /**
     * Lets subclasses reach the context given to the constructor.
     */
    protected Context getContext() {
        return mContext;
    }

    /**
     * 缓存视图
     */
    static class Holder {
        /**
         * Views found once in newView and kept as the row view's tag; bindView updates each of
         * them on every bind.
         */
        TextView content;
        TextView name;

        TextView msgTime;

        ImageView avatar;

        TextView draft;

        TextView unreadCount;

        CustomSignTagLayout filter;

        TextView leaveIcon;

        ImageView msgStatus;

        View mainLayout;

        View markIcon;
        View deleteIcon;

        ImageView toppingMark;
        View dividerMain;
        View dividerMenu;

        View toppingIcon;
        TextView toppingTextView;
        ImageView toppingImageView;
    }
}
