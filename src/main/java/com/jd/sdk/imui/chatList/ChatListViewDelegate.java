/*
 * Runs a chat session list: it sets up a RecyclerView with a smooth-scrolling layout manager and a
 * ChatListAdapter, then applies incoming changes such as first load, batch updates, last messages,
 * top and shield flags, deletions, unread counts and names to that adapter. Most bulk updates
 * change adapter data through the NoNotify methods and then sort and refresh once, so ordering and
 * redraw happen after the whole batch. Tapping an item opens group chat, an official account
 * content list or single chat, chosen by conversation type. Swipe menu actions go to the
 * OnSessionMenuListener set through setOnSessionMenuListener. initWidget must run before updates
 * arrive, because several update methods use mAdapter without checking it for null.
 */
package com.jd.sdk.imui.chatList;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.EventMsgBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.adapter.ChatListAdapter;
import com.jd.sdk.imui.chatList.adapter.ChatListViewHolder;
import com.jd.sdk.imui.chatList.viewmodel.ShowNameEntity;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.widget.DDSwipeRecyclerView;
import com.jd.sdk.imui.widget.smoothscroll.SmoothScrollLayoutManager;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class ChatListViewDelegate extends AbsChatListViewDelegate {

    private static final String TAG = "ChatListFragment";

    private DDSwipeRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;

    private ChatListAdapter mAdapter;

    private OnSessionMenuListener mOnSessionMenuListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.dd_fragment_chat_list;
    }

    @Override
    public void initWidget() {
        initRecyclerView();
        initAdapter();
    }

    private void initRecyclerView() {
        // The layout manager is kept in a field because scrollToUnread reads the first fully
        // visible position from it.
        mLinearLayoutManager = new SmoothScrollLayoutManager(getActivity());
        mRecyclerView = get(R.id.dd_recycler_view);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // With change animations off, an item rebound after an update is redrawn in place rather
        // than cross-faded between old and new views.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Does nothing before initAdapter has created the adapter; with isSort true the items are
     * reordered first, so the full refresh shows them in their new order.
     */
    private void notifyDataSetChanged(boolean isSort) {
        if (mAdapter == null) {
            return;
        }
        if (isSort) {
            mAdapter.sort();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        mAdapter = new ChatListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The position argument is ignored; navigation depends only on the clicked entity.
        mAdapter.setItemClickListener((entity, position) -> handleItemClick(entity));

        mAdapter.setItemMenuClickListener(new ChatListViewHolder.ItemMenuClickListener() {
            @Override
            public void onMenuRemove(ChatListBean entity, int position) {
                if (mOnSessionMenuListener != null) {
                    mOnSessionMenuListener.onDel(entity.getSessionKey());
                }
            }

            @Override
            public void onMenuShield(ChatListBean entity, int position) {
                if (mOnSessionMenuListener != null) {
                    // Requests the opposite of the current shield state read from the entity's opt
                    // value; for example, a shielded session yields onShield(key, type, false).
                    // The list itself changes only when updateShield is later called.
                    boolean pre = OptUtils.isShield(entity.getOpt());
                    mOnSessionMenuListener.onShield(entity.getSessionKey(), entity.getConversationType(), !pre);
                }
            }

            @Override
            public void onMenuTop(ChatListBean entity, int position) {
                // Top state is read from the sort value, not from opt, and the listener is asked
                // to flip it.
                boolean pre = OptUtils.isTop(entity.getSort());
                if (mOnSessionMenuListener != null) {
                    mOnSessionMenuListener.onTop(entity.getSessionKey(), entity.getConversationType(), !pre);
                }
            }
        });

    }

    @Override
    public void updateShield(String target, boolean shield) {
        if (mAdapter != null) {
            mAdapter.updateShieldSession(target, shield);
        }
    }

    @Override
    public void updateDel(String target) {
        if (mAdapter != null && target != null) {
            mAdapter.updateDelSession(target);
        }
    }

    @Override
    public void updateTop(String target, int sort) {
        if (mAdapter != null) {
            // The sorted refresh that follows moves the session to its new place once its sort
            // value has changed.
            mAdapter.updateTopSessionNoNotify(target, sort);
            notifyDataSetChanged(true);
        }
    }

    @Override
    public void updateOptBatch(List<SessionStatusBean> list) {
        // A status bean may carry a top change, a shield change, both or neither; a null field
        // means that attribute is left as it is. All beans are applied first, then one sorted
        // refresh runs.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (SessionStatusBean statusBean : list) {
            String target = statusBean.getSessionKey();
            // sort item
            if (statusBean.getTop() != null) {
                mAdapter.updateTopSessionNoNotify(target, statusBean.getTopSort());
            }
            // opt item
            if (statusBean.getShield() != null) {
                mAdapter.updateShieldSessionNoNotify(target, statusBean.isShield());
            }
        }
        notifyDataSetChanged(true);
    }

    @Override
    public void updateBlackList() {
        if (mAdapter != null) {
            // Blacklist changes alter no adapter data here, so only a redraw is done.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUnreadCount(String target, int total) {
        if (mAdapter != null) {
            mAdapter.updateUnreadCount(target, total);
        }
    }

    @Override
    public void updateMsgState(String target, long netTimestamp, int msgState) {
        if (mAdapter != null) {
            mAdapter.updateMsgState(target, netTimestamp, msgState);
        }
    }

    @Override
    public void updateRevokeFlag(String target, String myKey, String revokedKey) {
        if (mAdapter != null) {
            mAdapter.updateRevokeFlag(target, myKey, revokedKey);
        }
    }

    @Override
    public void updateShowName(List<ShowNameEntity> entities) {
        if (mAdapter != null) {
            mAdapter.updateContactsName(entities);
        }
    }

    @Override
    public void updateUnreadCount(List<UnreadCountBean> totalList) {
        if (ListUtils.isEmpty(totalList)) {
            return;
        }
        // Unlike the single-target overload, this one does not check mAdapter for null.
        mAdapter.updateUnreadCount(totalList);
    }

    @Override
    public void readAllMessage() {
        if (mAdapter != null) {
            mAdapter.clearUnreadCount();
        }
    }

    @Override
    public void injectHeader(View headerView) {
        if (mAdapter != null && headerView != null) {
            mAdapter.setHeadView(headerView);
        }
    }


    /**
     * 全部未读
     **/
    @Override
    public void scrollToUnread() {
        try {
            if (mRecyclerView == null || mLinearLayoutManager == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            // 寻找下一条未读的消息
            int currentLast = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int index = mAdapter.findNextUnreadPosition(currentLast);
            // Only a position inside the item range is scrolled to, so a negative "not found"
            // result leaves the list where it is.
            if (index >= 0 && index < mAdapter.getItemCount()) {
                mRecyclerView.smoothScrollToPosition(index);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void updateLastMessage(ChatListBean entity) {
        if (entity == null) {
            return;
        }
        // A new message may change a session's place in the order, so after the add or update the
        // list is re-sorted before it is redrawn.
        if (!mAdapter.exist(entity)) {
            // add
            mAdapter.addItemNoNotifyUI(entity);
        } else {
            // update
            mAdapter.updateOneNoNotify(entity);
        }
        notifyDataSetChanged(true);
    }

    /**
     * 从db进行首次加载, 更新UI
     *
     * @param list datas from db
     */
    @Override
    public void firstLoadFromDB(List<ChatListBean> list) {
        LogUtils2.info(TAG, "firstLoadFromDB() >>>>>>");
        // An empty or null result clears the list with an immediate refresh; otherwise the list is
        // cleared silently and rebuilt before one sorted refresh.
        if (ListUtils.isEmpty(list)) {
            LogUtils2.info(TAG, "first load msg list  is null ~~~ ");
            mAdapter.removeAll();
            return;
        }
        mAdapter.removeAllNoNotify();
        for (ChatListBean item : list) {
            if (item == null) {
                LogUtils2.verbose(TAG, "first load msg is null , continue ");
                continue;
            }
            // When session keys repeat, the first occurrence wins; for example, input [A, null,
            // A', B] with A' sharing A's session gives A and B.
            if (!mAdapter.exist(item)) {
                mAdapter.addItemNoNotifyUI(item);
            } else {
                LogUtils2.verbose(TAG, "first load 发现重复会话！getSessionKey:" + item.getSessionKey());
            }
        }
        mAdapter.sort();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * set latest one item update
     *
     * @param one update one item
     */
    @Override
    public void updateOne(ChatListBean one) {
        if (one != null && mAdapter != null) {
            mAdapter.updateOne(one);
        }
    }

    /**
     * batch update item
     *
     * @param list msg list
     */
    @Override
    public void updateBatchSafe(List<ChatListBean> list) {
        LogUtils2.info(TAG, "updateBatchSafe() >>>>>>");
        if (ListUtils.isEmpty(list)) {
            LogUtils2.info(TAG, "updateBatchSafe list  is null ~~~ ");
            return;
        }
        for (ChatListBean item : list) {
            if (item == null) {
                LogUtils2.verbose(TAG, "updateBatchSafe msg is null , continue ");
                continue;
            }
            // Four cases: absent and not deleted is added; absent and deleted is skipped; present
            // and deleted is removed; present and not deleted goes through updateSafe, and a false
            // result is only logged.
            if (!mAdapter.exist(item)) {
                // add
                if (!item.isDeleted()) {
                    mAdapter.addItemNoNotifyUI(item);
                } else {
                    LogUtils2.info(TAG, "updateBatchSafe msg is deleted , do not add , continue ");
                }
            } else {
                // remove
                if (item.isDeleted()) {
                    mAdapter.removeItemNoNotifyUI(item);
                    LogUtils2.info(TAG, "updateBatchSafe msg is deleted , remove from mItems , continue ");
                } else {
                    boolean isUpdate = mAdapter.updateSafe(item);
                    if (!isUpdate) {
                        LogUtils2.error(TAG, "updateBatchSafe 更新item失败，net.timestamp:" + item.getMsgTimestamp());
                    }
                }
            }
        }
        // Sorting and refreshing happen once, after every item in the batch has been applied.
        mAdapter.sort();
        mAdapter.notifyDataSetChanged();
    }


    private void handleItemClick(ChatListBean entity) {
        // Clicks with no entity or an empty myKey are logged and dropped without navigating.
        if (entity == null || TextUtils.isEmpty(entity.getMyKey())) {
            LogUtils2.error(TAG, "=DDUI= ERROR :点击会话列表item 未处理点击事件，entity " + entity);
            return;
        }
        toChattingActivity(entity);
    }

    /**
     * 跳转对应页面
     *
     * @param item ChatListBean
     */
    private void toChattingActivity(ChatListBean item) {
        LogUtils2.info(TAG, "=DDUI= 点击会话列表item ，myKey：" + item.getMyKey() +
                "，target ：" + item.getSessionKey() + ", gid:" + item.getGid() +
                "，conversationType ：" + item.getConversationType());
        // The click is logged even when navigation is then skipped for an empty session key.
        if (TextUtils.isEmpty(item.getSessionKey())) {
            return;
        }
        int conversationType = item.getConversationType();
        // Group chats open by gid. Official accounts pass the session key and show name and also
        // record a tracking click. Every other type opens single chat by session key.
        if (ChatUtils.isGroupChat(conversationType)) {
            // 群聊
            UIHelper.startGroupChat(getActivity(), item.getMyKey(), item.getGid());
        } else if (ChatUtils.isOfficialAcctChat(conversationType)) {
            // 服务号
            UIHelper.startOfficialAcctContentList(getActivity(), item.getMyKey(), item.getSessionKey(), item.getShowName());
            //点击服务号
            UITracker.clickOfficialAccount(getActivity(), item.getMyKey(), item.getSessionKey(), item.getShowName());
        } else {
            // single chat
            UIHelper.startSingleChat(getActivity(), item.getMyKey(), item.getSessionKey());
        }
    }

    @Override
    public void setOnSessionMenuListener(OnSessionMenuListener listener) {
        this.mOnSessionMenuListener = listener;
    }

    @Override
    public void updateSubmitBlack(EventMsgBean eventMsgBean) {
        if (mAdapter != null && eventMsgBean != null) {
            // The mark is applied by the event's session key; a null event is ignored.
            mAdapter.updateBlackMark(eventMsgBean.sessionKey);
        }
    }
}
