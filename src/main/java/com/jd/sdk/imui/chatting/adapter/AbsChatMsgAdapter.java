/*
 * Keeps the ordered chat message list (mList) behind a RecyclerView-style adapter and leaves
 * lookups, sorting and in-place updates to subclasses through the abstract methods.
 * ChatViewHolderFactory picks each row's view type and creates its holder, and it receives this
 * adapter so holders can reach its state. The adapter also keeps a multi-select set capped at
 * mMaxSelectedCount and reports refusals to OnSelectedListener. It holds a lazily created
 * string-keyed cache, the current ChattingInfo and a click handler. The NoUINotify add methods and
 * updateEntity(TbChatMessage) only change mList, so the caller must notify afterwards;
 * addEntityToFirst, removeEntity and removeAll notify themselves.
 */
package com.jd.sdk.imui.chatting.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.handler.AbsChatClickHandler;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsChatMsgAdapter extends DDBaseAdapter<DDBaseViewHolder> {
    protected static String TAG = "AbsChatMsgAdapter";
    /**
     * Subclasses share this list, getItems hands out this same instance, and rows are bound from
     * it by position, so any change made without a notify call leaves the shown rows out of step.
     */
    protected final List<TbChatMessage> mList = new ArrayList<>(30);
    /**
     * Null until getCacheMap first runs; it stays for the adapter's lifetime and is never cleared
     * here.
     */
    private Map<String, Object> mCacheMap;
    private ChattingInfo mChattingInfo;
    // 是否显示用户信息，如头像，昵称
    private boolean mIsShowUserInfo = false;
    private AbsChatClickHandler mClickHandler;

    private OnItemClickListener onItemClickListener;
    private OnSelectedListener mOnSelectedListener;
    /**
     * Null until the first select, unselect or getSelectMessages call creates it; it keeps the
     * order in which messages were selected.
     */
    private ArrayList<TbChatMessage> mSelectMessages;
    private boolean mIsMultiSelect = false;
    /**
     * selectedMessage refuses once the set already holds this many; setMaxSelectedCount changes
     * the cap but does not trim a set that is already larger.
     */
    private int mMaxSelectedCount = 100;
    //当前图片查看的位置
    protected int mCurrentShowPicIndex;


    public boolean isEnableShowUserInfo() {
        return mIsShowUserInfo;
    }

    public void setEnableShowUserInfo(boolean isShowUserInfo) {
        this.mIsShowUserInfo = isShowUserInfo;
    }

    /**
     * 是否存在该消息
     *
     * @param msgId 消息ID
     * @return bool
     */
    public abstract boolean exist(String msgId);

    /**
     * 最后一条消息
     *
     * @return msg last
     */
    public abstract TbChatMessage getLastMsg();

    /**
     * 最顶部的消息
     *
     * @return 顶部消息,
     */
    public abstract TbChatMessage getTopMsg();

    /**
     * 最顶部的真实消息
     *
     * @return 顶部真实消息
     */
    public abstract TbChatMessage getTopRealMsg();

    /**
     * 更新数据
     *
     * @param messageId 消息ID
     * @param jsonObj obj
     * @return bool
     */
    public abstract boolean updateChatItem(String messageId, Map<String, Object> jsonObj);

    public abstract void updateUserInfo(List<ContactUserBean> userInfoList);

    public abstract ArrayList<ImageMessageSendBean> getImages(TbChatMessage entity);

    /** The index in the last getImages list of the picture that was asked for. */
    public int getCurrentShowPicIndex() {
        return mCurrentShowPicIndex;
    }
    public abstract void updateItemSendState(String tempBId, long timestamp, String bId, int sendState);
    public abstract void updateFileMsg(String messageId, String url, int status, float progress);

    public abstract void updateFileMsgProgress(String messageId, float progress);
    public abstract void updateRevokeFlag(String messageId, String userPin, String showInAppContent);
    public abstract int getPositionByMsgId(String messageId);
    public abstract int getAfterTimestampMessageCount(long timestamp);
    public abstract TbChatMessage getItem(int location);

    /**
     * Only flips the flag; it leaves mSelectMessages as it was, so leaving multi-select keeps the
     * old selection unless clearSelectedMessages is called.
     */
    public void setMultiSelect(boolean isMulti) {
        this.mIsMultiSelect = isMulti;
    }

    public void setMaxSelectedCount(int maxCount) {
        this.mMaxSelectedCount = maxCount;
    }


    /**
     * Returns a new list sorted by ascending timestamp, leaving selection order untouched; an
     * empty or missing selection instead returns the live list from getSelectMessages.
     * Collections.sort is stable, so messages with equal timestamps keep their selection order.
     */
    public ArrayList<TbChatMessage> getSelectMessagesSort() {
        if (ListUtils.isEmpty(mSelectMessages)) {
            return getSelectMessages();
        }
        ArrayList<TbChatMessage> ents = new ArrayList<>(mSelectMessages);
        try {
            Collections.sort(ents, new Comparator<TbChatMessage>() {
                @Override
                public int compare(TbChatMessage o1, TbChatMessage o2) {
                    try {
                        long t1 = o1.timestamp;
                        long t2 = o2.timestamp;

                        // Compares the longs directly instead of subtracting, so a large gap
                        // cannot overflow an int; for example, t1=5 and t2=3 give 1, so o1 goes
                        // after o2.
                        return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
                    } catch (Exception e) {
                        LogUtils2.error(TAG, "compare()---> ", e);
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
        return ents;
    }

    /**
     * Hands out the live list, so callers that add or remove items change the selection itself.
     */
    public ArrayList<TbChatMessage> getSelectMessages() {
        if (mSelectMessages == null) {
            mSelectMessages = new ArrayList<>();
        }
        return mSelectMessages;
    }

    /**
     * Empties the existing list in place, so any list handed out earlier by getSelectMessages is
     * emptied too.
     */
    public void clearSelectedMessages() {
        if (ListUtils.isEmpty(mSelectMessages)) {
            return;
        }
        mSelectMessages.clear();
    }

    public boolean containsSelectedMessage(TbChatMessage msg) {
        if (ListUtils.isEmpty(mSelectMessages)) {
            return false;
        } else if (msg == null) {
            return false;
        }
        // Membership goes by TbChatMessage.equals, as do the duplicate check in selectedMessage
        // and the removal in unselectedMessage.
        return mSelectMessages.contains(msg);
    }

    /**
     * 选择
     *
     * @param msg ent
     */
    public boolean selectedMessage(TbChatMessage msg) {
        if (mSelectMessages == null) {
            mSelectMessages = new ArrayList<>();
        }
        if (msg == null) {
            return false;
        }
        // The cap check runs before the duplicate check, so with the default cap of 100 and 100
        // messages selected, even a message that is already selected triggers onSelectError(100,
        // 100).
        int selectedCount = mSelectMessages.size();
        if (selectedCount >= mMaxSelectedCount) {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelectError(selectedCount, mMaxSelectedCount);
            }
            return false;
        }
        if (mSelectMessages.contains(msg)) {
            return false;
        }

        return mSelectMessages.add(msg);
    }

    /**
     * 取消选择
     *
     * @param msg ent
     */
    public boolean unselectedMessage(TbChatMessage msg) {
        // Returns true only when msg was selected and has now been removed; null or unselected
        // messages return false and trigger no listener call.
        if (mSelectMessages == null) {
            mSelectMessages = new ArrayList<>();
        }
        if (msg == null) {
            return false;
        }
        if (!mSelectMessages.contains(msg)) {
            return false;
        }

        return mSelectMessages.remove(msg);
    }

    /**
     * 设置ItemClick 事件
     *
     * @param onItemClickListener listener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    public OnSelectedListener getOnSelectedListener() {
        return mOnSelectedListener;
    }

    public boolean isMultiSelect() {
        return mIsMultiSelect;
    }

    //region++Cache ++
    private Map<String, Object> getCacheMap() {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>(30);
        }
        return mCacheMap;
    }

    /**
     * 添加一些消息用的Cache
     *
     * @param key k
     * @param obj obj
     */
    public void putCache(String key, Object obj) {
        // A later put with the same key replaces the earlier value.
        getCacheMap().put(key, obj);
    }

    /**
     * 获取缓存
     *
     * @param key k
     * @return value
     */
    public Object getCache(String key) {
        return getCacheMap().get(key);
    }

    /**
     * 获取群成员 cache key
     *
     * @param groupId 群ID
     * @return cache key
     */
    public String getGroupMemberCacheKey(String groupId) {
        // For example, "g1" gives "group_chat_member_g1"; a null or empty groupId returns the
        // empty string, so all such calls share a single cache key.
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        return "group_chat_member_" + groupId;
    }
    //endregion --Cache++

    /**
     * 设置聊天信息
     *
     * @param chattingInfo data
     */
    public void setChattingInfo(ChattingInfo chattingInfo) {
        mChattingInfo = chattingInfo;
    }

    public ChattingInfo getChattingInfo() {
        return mChattingInfo;
    }

    public void setClickHandler(AbsChatClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    public AbsChatClickHandler getClickHandler() {
        return mClickHandler;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position must lie inside mList; the factory maps a null message or an unknown type
        // to TYPE_UNAVAILABLE.
        TbChatMessage msg = mList.get(position);
        return ChatViewHolderFactory.getInstance().getItemViewType(msg);
    }

    @Override
    public DDBaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        DDBaseViewHolder viewHolder;
        // If the factory throws, a DDDefaultViewHolder takes its place, so one faulty view type
        // does not abort building the list.
        try {
            viewHolder = ChatViewHolderFactory.getInstance().createViewHolder(parent, viewType, this);
        } catch (Exception e) {
            LogUtils2.error(TAG, "getViewHolder ", e);
            viewHolder = new DDDefaultViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DDBaseViewHolder holder, int position) {
        // Exceptions from a holder's bind are logged and swallowed, so one malformed message does
        // not stop the other rows from rendering.
        try {
            holder.onBindViewHolder(mList.get(position), position);
        } catch (Exception e) {
            LogUtils2.error(TAG, "onBindViewHolder ", e);
        }
    }

    public abstract void sort();

    public List<TbChatMessage> getItems() {
        return mList;
    }

    public void updateEntity(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored instead of
        // passed to notifyItemChanged.
        if (mList.size() > 0 && position >= 0 && position < mList.size()) {
            notifyItemChanged(position);
        }
    }

    /**
     * 更新 msgId 相同的消息，不存在时追加到末尾
     *
     * @param entity ent
     */
    public void updateEntity(TbChatMessage entity) {
        // Searches by msgId and replaces the first match in place after formatting it; with an
        // empty mList nothing happens at all, and neither branch notifies, so the caller must
        // refresh the rows.
        if (entity != null && !mList.isEmpty()) {
            int k = 0;
            boolean isExist = false;
            for (TbChatMessage item : mList) {
                if (item.msgId.equals(entity.msgId)) {
                    k = mList.indexOf(item);
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                ChatUITools.formatChatMsg(entity);
                mList.set(k, entity);
            } else {
                addEntityNoUINotify(entity);
            }
        }
    }

    /**
     * 增加一条聊天记录
     *
     * @param entity ent
     */
    public void addEntityNoUINotify(TbChatMessage entity) {
        if (entity != null) {
            ChatUITools.formatChatMsg(entity); // the text the rows show (chatShow), with its emoji
            mList.add(entity);
        }
    }

    public void addEntityNoUINotify(int position, TbChatMessage entity) {
        if (entity != null) {
            ChatUITools.formatChatMsg(entity);
            // position must be between 0 and mList.size(), inclusive, or ArrayList.add throws
            // IndexOutOfBoundsException.
            mList.add(position, entity);
        }
    }

    /**
     * 增加到顶部
     *
     * @param entity ent
     */
    public void addEntityToFirst(TbChatMessage entity) {
        if (entity != null) {
            ChatUITools.formatChatMsg(entity);
            mList.add(0, entity);
        }
        notifyItemInserted(0);
    }

    /**
     * Removes only the first message whose msgId matches (TextUtils.equals also accepts null ids)
     * and notifies that single position.
     */
    public void removeEntity(TbChatMessage entity) {
        if (entity != null) {
            int position = 0;
            for (TbChatMessage item : mList) {
                if (TextUtils.equals(item.msgId, entity.msgId)) {
                    mList.remove(position);
                    notifyItemRemoved(position);
                    // Stopping right after the removal ends the iteration before the iterator can
                    // see the changed list.
                    break;
                }
                position++;
            }
        }
    }

    /**
     * Clears the list and triggers a full refresh; removeAllNONotify clears it without one,
     * leaving the refresh to the caller.
     */
    public void removeAll() {
        LogUtils2.debug(TAG, "removeAll() >>>>>>");
        mList.clear();
        notifyDataSetChanged();
    }

    public void removeAllNONotify() {
        mList.clear();
    }

}
