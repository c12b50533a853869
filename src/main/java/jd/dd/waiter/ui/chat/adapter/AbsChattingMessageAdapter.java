/*
 * Base RecyclerView adapter for a chat message list: it owns the message list mItems, lets
 * ChatViewHolderFactory pick view types and build holders, and leaves message lookup and update
 * operations to subclasses. Holders of the ChattingViewHolder kind are bound by position alone;
 * other holders receive the message at that position. Besides the list it keeps state for holders
 * to share: a map of countdown timers, a lazily created string-keyed cache, mReadMaxMid, a click
 * handler, a menu dialog manager and a list of holder event listeners. setRecyclerView must be
 * called once before getRecyclerView is used, and release cancels every timer and drops the
 * listeners when the adapter is done.
 */
package jd.dd.waiter.ui.chat.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.widget.ChattingViewHolder;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.ChatViewHolderFactory;
import jd.dd.waiter.v2.adapters.chatting.viewholder.SysCountDownTimer;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;

public abstract class AbsChattingMessageAdapter extends RecyclerView.Adapter<BaseViewHolder<TbChatMessages>> {
    private static final String TAG = "AbsChattingMessageAdapter";
    //region field
    static private int LIST_CAPACITY_SIZE = 30;
    protected Context context;
    protected ChattingUserInfo chattingUserInfo;

    public int mCurrentShowPicIndex;
    /**
     * Written only by updateReadMaxMid and read only by getReadMaxMid; it stays 0 until the first
     * update.
     */
    private long mReadMaxMid;
    /**
     * Null when the three-argument constructor is used, until setMenuDialog supplies one.
     */
    private ChatMenuDialogManager mChatMenuDialogManager;
    public boolean showCheckBox;
    private ArrayList<String> mDeleteMsgids;

    /**
     * 聊天main data
     */
    protected List<TbChatMessages> mItems = new ArrayList<TbChatMessages>(LIST_CAPACITY_SIZE);
    /**
     * 系统消息倒计时
     */
    private final Map<String, CountDownTimer> mTimers = new HashMap<>();

    /**
     * 缓存使用
     */
    private Map<String, Object> mCacheMap;

    /**
     * Held only after setRecyclerView; before that getRecyclerView returns null.
     */
    protected RecyclerView recyclerView;

    private AbstractChatClickHandler mChatClickHandler;

    public boolean mShowName = false;
    protected boolean mIsWorkmate;
    //endregion field

    public AbsChattingMessageAdapter(Context context, ChattingUserInfo chattingUserInfo, boolean isWorkmate,
                                     ChatMenuDialogManager mChatMenuDialogManager) {
        this.context = context;
        this.chattingUserInfo = chattingUserInfo;
        this.mIsWorkmate = isWorkmate;
        this.mChatMenuDialogManager = mChatMenuDialogManager;
    }

    protected boolean isGroup = false;

    /**
     * Leaves mChatMenuDialogManager null, so getChatMenuDialogManager returns null until
     * setMenuDialog is called.
     */
    public AbsChattingMessageAdapter(Context context, ChattingUserInfo chattingUserInfo, boolean isWorkmate) {
        this.context = context;
        this.chattingUserInfo = chattingUserInfo;
        this.mIsWorkmate = isWorkmate;
    }

    //region 对外提供 CRUD 相关能力

    /**
     * 添加聊天消息
     */
    public abstract TbChatMessages addChatMsg(BaseMessage msg);

    public abstract void addChatMsg(TbChatMessages msg);

    public abstract void audioMessagePlay(TbChatMessages message);//音频消息上点击语音播放


    /**
     * 替换
     */
    public abstract void replaceChatMsg(TbChatMessages item, TbChatMessages newItem);

    /**
     * 设置商品
     */
    public abstract void setProductUrl(TbProduct product);

    public abstract boolean clearAuthorMsg();

    /**
     * 更新语音消息状态
     */
    public abstract void updateItemAudioPlayState();

    public abstract boolean updateItemAudioPlayStatus(String msgid, boolean isPlayed);

    public abstract void updateItemOrder(String fuk, IepOrder order);

    public abstract void updateItemProduct(String fuk, TbProduct product);

    public abstract boolean updateItemSendState(String msgid, int sendstate);
    //endregion 对外提供 CRUD 相关能力

    public abstract void deleteMessage(int position);

    public abstract void refreshUserAvatar(TbChatMessages chatMessages, ImageView avatarView);
    public abstract int getAuthorPosition();
    public abstract boolean isVoicePlaying();
    public abstract void updateDeleteMessage(String msgId);
    public abstract void updateBshopPin(String oldPin, String newPin);

    public abstract TbChatMessages getLastMsg();

    public abstract void updateMid(String msgId, long mid);

    public abstract void updateReadByMid(long readBy, String pin);

    public abstract void updateReadStatus(String myPin, int startIndex);

    public abstract void updateVideoState(TbChatMessages msg, String fileId);

    public abstract void updateVideoOrVoiceMsg(String fuk, String path, int voiceDuration) ;

    public abstract void updateFileMsg(String fuk, String fileKey, int totalSize, float size);

    public abstract void updateFileMsgProgress(String fuk, float progress);

    @Deprecated
    public abstract void updateImageState(TbChatMessages msg, String fileId);
    public abstract void updateImageMessage(String fuk, String path, String folder, String fileKey, String imgSize);
    public abstract void updateChatTranslateResult(chat_translate_result.Body body);

    public abstract String getSid();

    public abstract List<TbChatMessages> insertChatMsgBatch(List<BaseMessage> baseMessages);
    public abstract TbChatMessages findMsgbyMsgId(String msgId);
    public abstract int findMsgIndex(String msgId);
    public abstract boolean updateRevokeMessage(String fuk, String revoke);

    public abstract boolean needShowSystemMsgCountDown(String fuk);

    public abstract void updateUserAvatar(String userPin, String avatarUrl);
    public abstract void updateUrlInfo(String msgId, TbUrlInfo urlInfo);
    public abstract ArrayList<ImagePreviewInfo> getImagesByUid(TbChatMessages msg);
    public abstract TbChatMessages getItemByMsgId(String msgId);

    public abstract void setShowCheckBox(boolean show);
    public abstract void updateWaiterSendNewMsgSentTime(List<TbChatMessages> messages);

    public abstract void updateQuoteMessage(Map<String, TbChatMessages> messageMap);

    public abstract void revoke(TbChatMessages message);

    public abstract void updateRedPacketMsg(String fuk, int msgType);

    public abstract void stopAudioPlay(TbChatMessages message);

    /**
     * 写缓存
     *
     * @param key
     * @param obj
     */
    public void putCache(String key, Object obj) {
        // Goes through getCacheMap so the map is created on first write; a repeated key follows
        // HashMap rules, the later value replacing the earlier one.
        getCacheMap().put(key, obj);
    }

    public Object getCache(String key) {
        // Returns null both for an absent key and for a key stored with null; a read before any
        // write creates an empty map and returns null.
        return getCacheMap().get(key);
    }

    /**
     * @return 可以直接使用Map.put和Map.get API
     */
    public Map<String, Object> getCacheMap() {
        // Created once with initial capacity 30 and then reused; callers get the live map, so
        // entries put through it are seen by getCache.
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>(LIST_CAPACITY_SIZE);
        }
        return mCacheMap;
    }

    @Override
    public int getItemCount() {
        // Counts mItems directly, so messages added with addNoNotifyUI are counted at once, even
        // before the view is notified.
        return mItems.size();
    }

    public long getReadMaxMid() {
        return mReadMaxMid;
    }

    /**
     * 使用前务必使用{@link AbsChattingMessageAdapter#setRecyclerView(RecyclerView)}设置一次
     */
    public RecyclerView getRecyclerView() {
        // When unset, a stack trace is printed so the missing setRecyclerView call shows in the
        // logs, and null is still returned; callers must handle null.
        if (null == recyclerView) {
            try {
                throw new Exception("did not init");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return recyclerView;
    }

    @Override
    @NonNull
    public BaseViewHolder<TbChatMessages> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same factory singleton as getItemViewType, so each type number it produced maps
        // back to a holder; the context, user info and this adapter are handed over.
        BaseViewHolder<TbChatMessages> holder = ChatViewHolderFactory.getInstance().createViewHolder(context, parent, viewType, chattingUserInfo, this);
        // Lets the holder set up its views once at creation, before any bind.
        holder.onViewHolderCreated(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TbChatMessages> holder, int position) {
        // ChattingViewHolder instances are set up and filled from the position alone, with null
        // passed as the item; any other holder gets the message at that position directly.
        if (holder instanceof ChattingViewHolder) {
            ((ChattingViewHolder) holder).setupViewItem(holder.itemView, position);
            ((ChattingViewHolder) holder).fillViewItem(null, position);
        } else {
            holder.onBindViewHolder(mItems.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position must be within mItems; the factory derives the view type from the message
        // itself.
        TbChatMessages msg = mItems.get(position);
        return ChatViewHolderFactory.getInstance().getItemViewType(msg);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    //region 目前在代码中使用到了，但需要重构移除或移动的API

    public void setMenuDialog(ChatMenuDialogManager menuDialog) {
        this.mChatMenuDialogManager = menuDialog;
    }

    public ChatMenuDialogManager getChatMenuDialogManager() {
        return mChatMenuDialogManager;
    }

    /**
     * Returns the live map, not a copy, so timers put through it are the ones release cancels.
     */
    public Map<String, CountDownTimer> getTimers() {
        return mTimers;
    }

    public void updateReadMaxMid(long readMaxMid) {
        this.mReadMaxMid = readMaxMid;
    }

    public AbstractChatClickHandler getChatClickHandler() {
        return mChatClickHandler;
    }

    public void setChatClickHandler(AbstractChatClickHandler chatClickHandler) {
        this.mChatClickHandler = chatClickHandler;
    }

    /**
     * 如果消息正在展示，就刷新该条
     *
     * @param chatMessages
     */
    public void updateCacheMessage(@NonNull TbChatMessages chatMessages) {
        // findMsgIndex comes from the subclass; a negative result means the message is not in the
        // list, and then nothing is redrawn.
        int position = findMsgIndex(chatMessages.msgid);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the live list; changes made through it are not announced to the view, just as with
     * addNoNotifyUI.
     */
    public List<TbChatMessages> items() {
        return mItems;
    }

    /**
     * 添加消息，不刷新UI
     */
    public void addNoNotifyUI(TbChatMessages msg) {
        // The caller must notify the adapter later, because RecyclerView has to learn of every
        // change to mItems before its next layout.
        this.mItems.add(msg);
    }

    public void insertNoNotifyUI(int index, TbChatMessages msg) {
        // index must be between 0 and the list size inclusive, or List.add throws
        // IndexOutOfBoundsException; no notification is sent.
        this.mItems.add(index, msg);
    }

    /**
     * 删除cell
     *
     * @param index
     */
    public void remove(int index) {
        // Out-of-range indexes, including any index on an empty list, are ignored without
        // notifying. Example: with 3 items, index 3 is skipped and index 2 removes the last
        // message.
        if (mItems.size() > 0 && index >= 0 && index < mItems.size()) {
            mItems.remove(index);
            notifyDataSetChanged();
        }
    }

    public void remove(Object obj) {
        if (obj != null) {
            // Removes the first element equal to obj, and redraws the whole list even when nothing
            // matched.
            mItems.remove(obj);
            notifyDataSetChanged();
        }
    }

    public void add(TbChatMessages msg) {
        // Appends at the end and redraws the whole list rather than announcing one insertion.
        this.mItems.add(msg);
        this.notifyDataSetChanged();

    }

    public void removeAll() {
        this.mItems.clear();
        this.notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Only an empty list yields null; any other out-of-range position reaches List.get and
        // throws.
        if (null == mItems || mItems.size() == 0) {
            return null;
        }
        return mItems.get(position);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public ArrayList<String> getDeleteMsgids() {
        return mDeleteMsgids;
    }
    //endregion 目前在代码中使用到了，但需要重构移除或移动的API
    //region holder事件通知
    private final List<IChatHolderEventListener> mHolderEventListeners = new ArrayList<>();
    public void addChatHolderEventListener(IChatHolderEventListener listener) {
        // contains uses equals, so a listener already registered is not added twice and is called
        // once per event.
        if (!mHolderEventListeners.contains(listener)) {
            mHolderEventListeners.add(listener);
        }
    }
    public void notifyChatHolderEvent(ChatHolderEvent holderEvent) {
        // Listeners are called synchronously on the calling thread, in the order they were added.
        for (IChatHolderEventListener listener : mHolderEventListeners) {
            listener.notifyHolderEvent(holderEvent);
        }
    }
    //endregion

    public void release() {
        // Any exception during cleanup is caught and dropped, so release itself does not throw.
        try {
            //清除timer
            Collection<CountDownTimer> countDownTimers = mTimers.values();
            for (CountDownTimer countDownTimer : countDownTimers) {
                // Each timer is cancelled, and a SysCountDownTimer also has its listener set to
                // null.
                countDownTimer.cancel();
                if (countDownTimer instanceof SysCountDownTimer) {
                    ((SysCountDownTimer) countDownTimer).setListener(null);
                }
            }
            // Clearing after the loop avoids changing the map while its values view is iterated;
            // messages in mItems are left as they are.
            mTimers.clear();
            mHolderEventListeners.clear();
            LogUtils.i(TAG, ">>> [" + this.hashCode() + "] chattingAdapter.release() . Timer clear " + mTimers.size());
        } catch (Exception eException) {
        }
    }
}
