package com.jd.sdk.imui.chatList.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.viewmodel.ShowNameEntity;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 最近聊天列表的Adapter：可选的头部，其后每个会话一行（{@link ChatListViewHolder}）。
 * 置顶会话在前（置顶值大的在前），其余按最后消息时间从新到旧。以 *NoNotify 结尾的方法只改数据，不刷新界面。
 */
public class ChatListAdapter extends DDBaseAdapter<DDBaseViewHolder> {

    private final List<ChatListBean> mItems = new ArrayList<>();
    private View mHeadView;
    private ChatListViewHolder.ItemClickListener mItemClickListener;
    private ChatListViewHolder.ItemMenuClickListener mItemMenuClickListener;

    public void setItemClickListener(ChatListViewHolder.ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemMenuClickListener(ChatListViewHolder.ItemMenuClickListener listener) {
        mItemMenuClickListener = listener;
    }

    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeadView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? ChatListBean.ITEM_HEADER : ChatListBean.ITEM_CHAT;
    }

    @Override
    public int getItemCount() {
        return mItems.size() + headerCount();
    }

    @Override
    public DDBaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ChatListBean.ITEM_HEADER) {
            if (mHeadView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeadView.getParent()).removeView(mHeadView);
            }
            return new DDDefaultViewHolder(mHeadView);
        }
        View itemView = mLayoutInflater.inflate(R.layout.dd_item_chat_list, parent, false);
        return new ChatListViewHolder(itemView,
                (vo, position) -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(vo, position);
                    }
                },
                new ChatListViewHolder.ItemMenuClickListener() {
                    @Override
                    public void onMenuTop(ChatListBean vo, int position) {
                        if (mItemMenuClickListener != null) {
                            mItemMenuClickListener.onMenuTop(vo, position);
                        }
                    }

                    @Override
                    public void onMenuRemove(ChatListBean vo, int position) {
                        if (mItemMenuClickListener != null) {
                            mItemMenuClickListener.onMenuRemove(vo, position);
                        }
                    }

                    @Override
                    public void onMenuShield(ChatListBean vo, int position) {
                        if (mItemMenuClickListener != null) {
                            mItemMenuClickListener.onMenuShield(vo, position);
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull DDBaseViewHolder holder, int position) {
        if (holder instanceof ChatListViewHolder) {
            holder.onBindViewHolder(mItems.get(position - headerCount()), position);
        }
    }

    /** 当前的会话（不含头部） */
    public List<ChatListBean> getItems() {
        return mItems;
    }

    private int indexOf(String sessionKey) {
        for (int i = 0; i < mItems.size(); i++) {
            if (TextUtils.equals(mItems.get(i).getSessionKey(), sessionKey)) {
                return i;
            }
        }
        return -1;
    }

    private ChatListBean find(String sessionKey) {
        int index = indexOf(sessionKey);
        return index < 0 ? null : mItems.get(index);
    }

    private void notifyItem(String sessionKey) {
        int index = indexOf(sessionKey);
        if (index >= 0) {
            notifyItemChanged(index + headerCount());
        }
    }

    public boolean exist(ChatListBean entity) {
        return entity != null && indexOf(entity.getSessionKey()) >= 0;
    }

    public void sort() {
        Collections.sort(mItems, (a, b) -> {
            boolean topA = OptUtils.isTop(a.getSort());
            boolean topB = OptUtils.isTop(b.getSort());
            if (topA != topB) {
                return topA ? -1 : 1;
            }
            if (topA && a.getSort() != b.getSort()) {
                return Integer.compare(b.getSort(), a.getSort());
            }
            return Long.compare(timeOf(b), timeOf(a));
        });
    }

    private static long timeOf(ChatListBean bean) {
        return bean.getSortTimestamp() != 0 ? bean.getSortTimestamp() : bean.getMsgTimestamp();
    }

    public void addItemNoNotifyUI(ChatListBean entity) {
        if (entity != null && OptUtils.isVisible(entity.getOpt())) {
            mItems.add(entity);
        }
    }

    public void removeItemNoNotifyUI(ChatListBean entity) {
        int index = entity == null ? -1 : indexOf(entity.getSessionKey());
        if (index >= 0) {
            mItems.remove(index);
        }
    }

    public void removeAllNoNotify() {
        mItems.clear();
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换同一会话；新数据没有的名字和头像沿用旧的。会话被隐藏（删除）时移出列表。
     *
     * @return 列表中有该会话时为 true
     */
    public boolean updateSafe(ChatListBean entity) {
        int index = entity == null ? -1 : indexOf(entity.getSessionKey());
        if (index < 0) {
            return false;
        }
        ChatListBean old = mItems.get(index);
        if (TextUtils.isEmpty(entity.getShowName())) {
            entity.setShowName(old.getShowName());
        }
        if (TextUtils.isEmpty(entity.getAvatar())) {
            entity.setAvatar(old.getAvatar());
        }
        if (OptUtils.isVisible(entity.getOpt())) {
            mItems.set(index, entity);
        } else {
            mItems.remove(index);
        }
        return true;
    }

    public void updateOneNoNotify(ChatListBean entity) {
        updateSafe(entity);
    }

    public void updateOne(ChatListBean entity) {
        if (updateSafe(entity)) {
            notifyDataSetChanged();
        }
    }

    public void updateDelSession(String sessionKey) {
        int index = indexOf(sessionKey);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index + headerCount());
        }
    }

    public void updateTopSessionNoNotify(String sessionKey, int sort) {
        ChatListBean bean = find(sessionKey);
        if (bean != null) {
            bean.setSort(sort);
        }
    }

    public void updateShieldSessionNoNotify(String sessionKey, boolean shield) {
        ChatListBean bean = find(sessionKey);
        if (bean != null) {
            bean.setOpt(OptUtils.setShield(bean.getOpt(), shield));
        }
    }

    public void updateShieldSession(String sessionKey, boolean shield) {
        updateShieldSessionNoNotify(sessionKey, shield);
        notifyItem(sessionKey);
    }

    public void updateUnreadCount(String sessionKey, int total) {
        ChatListBean bean = find(sessionKey);
        if (bean != null) {
            bean.setMsgUnreadCount(total);
            notifyItem(sessionKey);
        }
    }

    public void updateUnreadCount(List<UnreadCountBean> totalList) {
        for (UnreadCountBean count : totalList) {
            ChatListBean bean = find(count.getSessionKey());
            if (bean != null) {
                bean.setMsgUnreadCount(count.getUnreadCount());
            }
        }
        notifyDataSetChanged();
    }

    public void clearUnreadCount() {
        for (ChatListBean bean : mItems) {
            bean.setMsgUnreadCount(0);
        }
        notifyDataSetChanged();
    }

    /** 最后一条消息（按时间戳认出）的发送状态 */
    public void updateMsgState(String sessionKey, long netTimestamp, int msgState) {
        ChatListBean bean = find(sessionKey);
        if (bean != null && bean.getMsgTimestamp() == netTimestamp) {
            bean.setMsgSendState(msgState);
            notifyItem(sessionKey);
        }
    }

    /** 会话的最后一条消息被 revokedKey 撤回 */
    public void updateRevokeFlag(String sessionKey, String myKey, String revokedKey) {
        ChatListBean bean = find(sessionKey);
        if (bean == null || !TextUtils.equals(bean.getMyKey(), myKey)) {
            return;
        }
        bean.setOpt(OptUtils.setRevoke(bean.getOpt(), true));
        bean.setMsgRevokeUserPin(AccountUtils.getUserPinFromKey(revokedKey));
        bean.setMsgRevokeUserApp(AccountUtils.getUserAppIdFromKey(revokedKey));
        notifyItem(sessionKey);
    }

    public void updateContactsName(List<ShowNameEntity> entities) {
        if (entities == null) {
            return;
        }
        for (ShowNameEntity entity : entities) {
            ChatListBean bean = find(entity.getSessionKey());
            if (bean == null) {
                continue;
            }
            if (!TextUtils.isEmpty(entity.getShowName())) {
                bean.setShowName(entity.getShowName());
            }
            if (!TextUtils.isEmpty(entity.getAvatar())) {
                bean.setAvatar(entity.getAvatar());
            }
        }
        notifyDataSetChanged();
    }

    /** 行上的黑名单标志从联系人缓存读取，这里只重绘该行 */
    public void updateBlackMark(String sessionKey) {
        notifyItem(sessionKey);
    }

    /**
     * 从 currentPosition 之后找下一个有未读（未屏蔽）的会话，到末尾后从头找。
     *
     * @return 适配器中的位置（含头部），没有时为 -1
     */
    public int findNextUnreadPosition(int currentPosition) {
        int size = mItems.size();
        int start = Math.max(currentPosition - headerCount() + 1, 0);
        for (int i = 0; i < size; i++) {
            ChatListBean bean = mItems.get((start + i) % size);
            if (bean.getMsgUnreadCount() > 0 && !OptUtils.isShield(bean.getOpt())) {
                return (start + i) % size + headerCount();
            }
        }
        return -1;
    }
}
