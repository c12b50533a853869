package jd.dd.waiter.v2.gui.chatlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.R;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SerializableUtils;
import jd.dd.waiter.v3.timing.IUnansweredTimer;

/**
 * The rows of the v2 chat list (written from its callers, ChatListUpdateFragment and ChatListFragment): the
 * conversations that the chat list server answers ("update-chat-list", a list of rows of the chat list's columns,
 * read into {@link ChatListPojo}), each in
 * dd_item_chat_list_swpie with its name, last message, time and unread count, its swipe menu (top, mark,
 * delete) and a click on the row going to {@link OnChatListClickListener}; the empty view stands alone when
 * there is no conversation.
 */
public class SimpleChatListAdapter extends BaseAdapter {

    /** What the rows' clicks do, and what the page does after each new list. */
    public interface OnChatListClickListener {
        void onItemClick(ChatListPojo item);

        void onTopping(ChatListPojo item);

        void onMark(ChatListPojo item);

        void onDelete(ChatListPojo item);

        void afterNotify(int itemCount);
    }

    private final Context mContext;
    private final List<ChatListPojo> mItems = new ArrayList<>();
    private OnChatListClickListener mListener;
    private View mEmptyView;
    private IUnansweredTimer mUnansweredTimer;

    public SimpleChatListAdapter(Context context) {
        mContext = context;
    }

    public void setOnChatListClickListener(OnChatListClickListener listener) {
        mListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setUnansweredTimer(IUnansweredTimer unansweredTimer) {
        mUnansweredTimer = unansweredTimer;
    }

    /** The chat list server's answer ("update-chat-list"; the page passes its other answers too): its result is the list of conversations. */
    @SuppressWarnings("unchecked")
    public void setParam(Serializable param) {
        if (param instanceof Response && !Command.equals(((Response) param).command, "update-chat-list")) {
            return;
        }
        Object result = param instanceof Response ? ((Response) param).getActualResult() : param;
        mItems.clear();
        if (result instanceof List) {
            for (Serializable row : (List<Serializable>) result) {
                mItems.add(toPojo(row));
            }
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.afterNotify(mItems.size());
        }
    }

    /** A row of the chat list server's answer: the chat list's columns, each a {name, type, value} map. */
    private static ChatListPojo toPojo(Serializable row) {
        ChatListPojo pojo = new ChatListPojo();
        pojo.setMyPin(SerializableUtils.getString(row, "chat_list_pin"));
        pojo.setTargetUserPin(SerializableUtils.getString(row, "chat_list_user_pin"));
        pojo.setTargetUserApp(SerializableUtils.getString(row, "chat_list_use_app"));
        pojo.setTargetConversationId(SerializableUtils.getString(row, "chat_list_user_app_pin"));
        pojo.setTargetUserShowName(SerializableUtils.getString(row, "contact_user_nickname"));
        pojo.setMsgContent(SerializableUtils.getString(row, "chat_list_msg_content"));
        pojo.setMsgDatetime(SerializableUtils.getString(row, "chat_list_msg_datetime"));
        pojo.setMsgUnreadCount(Math.max(SerializableUtils.getInt(row, "chat_list_unread_count"), 0));
        pojo.setConversationType(SerializableUtils.getInt(row, "chat_list_conversation_type"));
        pojo.setFilter(SerializableUtils.getInt(row, "chat_list_filter"));
        pojo.setSort(SerializableUtils.getInt(row, "chat_list_sort"));
        return pojo;
    }

    /** The first row after position that has unread messages, from the top again when none follows; -1 if none has. */
    public int findNextUnreadPosition(int position) {
        for (int i = 1; i <= mItems.size(); i++) {
            int p = (position + i) % mItems.size();
            if (mItems.get(p).getMsgUnreadCount() > 0) {
                return p;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.isEmpty() && mEmptyView != null ? 1 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.isEmpty() ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mItems.isEmpty()) {
            return mEmptyView;
        }
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.dd_item_chat_list_swpie, parent, false);
        final ChatListPojo item = mItems.get(position);
        String name = item.getTargetUserShowName();
        ((TextView) row.findViewById(R.id.name)).setText(name == null || name.isEmpty() ? item.getTargetUserPin() : name);
        ((TextView) row.findViewById(R.id.last_msg)).setText(item.getMsgContent());
        ((TextView) row.findViewById(R.id.last_msg_time)).setText(item.getMsgDatetime());
        TextView unread = row.findViewById(R.id.new_msg_count);
        unread.setText(String.valueOf(item.getMsgUnreadCount()));
        unread.setVisibility(item.getMsgUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.item_chat_list_swipe_context).setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(item);
        });
        row.findViewById(R.id.chat_list_topping_icon).setOnClickListener(v -> {
            if (mListener != null) mListener.onTopping(item);
        });
        row.findViewById(R.id.chat_list_mark_icon).setOnClickListener(v -> {
            if (mListener != null) mListener.onMark(item);
        });
        row.findViewById(R.id.chat_list_delete_icon).setOnClickListener(v -> {
            if (mListener != null) mListener.onDelete(item);
        });
        return row;
    }
}
