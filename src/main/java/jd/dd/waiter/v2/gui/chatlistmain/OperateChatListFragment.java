package jd.dd.waiter.v2.gui.chatlistmain;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.SessionsPojo;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatList.adapter.ChatListViewHolder;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.utils.CSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The message tab's operate (P side) chat list, written from its callers: DDInterface.getPChatFragment hands the tab
 * com.jm.dd.ui2.OperateChatListFragmentEx with the arguments "pin" and "appId" (app "im.waiter"), and the subclass
 * calls mChatListFragment.onResume() when the tab turns visible. It shows the IM SDK's recent chats of that account
 * (myKey = pin + app): a frame holding {@link ChatListFragment}, which lists the SDK's local sessions through a
 * channel of the IM logic server ("get-local-sessions", sorted by time, topped ones first) in im-ui's
 * dd_fragment_chat_list with im-ui's ChatListViewHolder rows, reloads them when the server reports the sessions
 * changed, opens a chat on a click (single, group or official account, as im-ui's chat list page does) and sends the
 * rows' swipe menu (top, shield, remove) to the server ("set-session-status", "del-session").
 */
public class OperateChatListFragment extends Fragment {

    private static final String TAG_LIST = "OperateChatList";

    /** Made at once so that the subclass's visibility hint, which may come before the view, finds it. */
    protected ChatListFragment mChatListFragment = new ChatListFragment();
    protected String mPin;
    protected String mAppId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        mPin = args == null ? null : args.getString("pin");
        mAppId = args == null ? null : args.getString("appId");
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        Fragment kept = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        if (kept != null) {
            // kept from an earlier view of the tab: a new page goes into this view's frame
            getChildFragmentManager().beginTransaction().remove(kept).commitNowAllowingStateLoss();
        }
        if (kept != null || mChatListFragment.isAdded()) {
            mChatListFragment = new ChatListFragment();
        }
        mChatListFragment.setMyKey(TextUtils.isEmpty(mPin) ? null : AccountUtils.assembleUserKey(mPin, mAppId));
        getChildFragmentManager().beginTransaction().add(frame.getId(), mChatListFragment, TAG_LIST).commitAllowingStateLoss();
        return frame;
    }

    /** The account's recent chats from the IM SDK. */
    public static class ChatListFragment extends Fragment implements Response.IResponseListener {

        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final SessionAdapter mAdapter = new SessionAdapter();
        private String mMyKey;
        private Channel mChannel;
        private String mLoadTag;

        void setMyKey(String myKey) {
            Bundle args = new Bundle();
            args.putString("myKey", myKey);
            setArguments(args);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            mMyKey = getArguments() == null ? null : getArguments().getString("myKey");
            View root = inflater.inflate(R.layout.dd_fragment_chat_list, container, false);
            RecyclerView list = root.findViewById(R.id.dd_recycler_view);
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(mAdapter);
            if (!TextUtils.isEmpty(mMyKey)) {
                mChannel = Server.getInstance().openChannel(mMyKey, null);
                mChannel.addListener(this);
            }
            return root;
        }

        /** Called by the tab each time it turns visible, and by the page's own resume: reads the sessions again. */
        @Override
        public void onResume() {
            super.onResume();
            if (mChannel == null) {
                return;
            }
            mLoadTag = ChatUITools.createMsgId();
            HashMap<String, Object> data = new HashMap<>();
            data.put("timestampSort", Boolean.TRUE);
            mChannel.send("get-local-sessions", data, mLoadTag);
        }

        @Override
        public void onDestroyView() {
            if (mChannel != null) {
                mChannel.removeListener(this);
                mChannel.close();
                mChannel = null;
            }
            super.onDestroyView();
        }

        @Override
        public void onResponseReady(Response response) {
            if (Command.equals(response.command, "get-local-sessions")) {
                if (!TextUtils.equals((String) CSUtils.getCommandTag(response), mLoadTag)) {
                    return;
                }
                Serializable o = CSUtils.getResponseData(response);
                if (o instanceof SessionsPojo) {
                    List<ChatListBean> sessions = ((SessionsPojo) o).sessions;
                    mMainHandler.post(() -> mAdapter.setSessions(sessions));
                }
            } else if (Command.equals(response.command, "notify-sessions-updated")
                    || Command.equals(response.command, "set-session-status")
                    || Command.equals(response.command, "del-session")) {
                mMainHandler.post(() -> {
                    if (isResumed()) {
                        onResume();
                    }
                });
            }
        }

        private void openChat(ChatListBean item) {
            if (item == null || TextUtils.isEmpty(item.getMyKey()) || TextUtils.isEmpty(item.getSessionKey())) {
                return;
            }
            int conversationType = item.getConversationType();
            if (ChatUtils.isGroupChat(conversationType)) {
                UIHelper.startGroupChat(getActivity(), item.getMyKey(), item.getGid());
            } else if (ChatUtils.isOfficialAcctChat(conversationType)) {
                UIHelper.startOfficialAcctContentList(getActivity(), item.getMyKey(), item.getSessionKey(), item.getShowName());
                UITracker.clickOfficialAccount(getActivity(), item.getMyKey(), item.getSessionKey(), item.getShowName());
            } else {
                UIHelper.startSingleChat(getActivity(), item.getMyKey(), item.getSessionKey());
            }
        }

        private void setSessionStatus(ChatListBean item, String key, boolean value) {
            if (mChannel == null || item == null) {
                return;
            }
            HashMap<String, Object> data = new HashMap<>();
            data.put("sessionKey", item.getSessionKey());
            data.put(key, value);
            data.put("isGroupChat", ChatUtils.isGroupChat(item.getConversationType()));
            mChannel.send("set-session-status", data, ChatUITools.createMsgId());
        }

        private class SessionAdapter extends RecyclerView.Adapter<ChatListViewHolder> {
            private final List<ChatListBean> mSessions = new ArrayList<>();

            void setSessions(List<ChatListBean> sessions) {
                mSessions.clear();
                List<ChatListBean> others = new ArrayList<>();
                if (sessions != null) {
                    for (ChatListBean bean : sessions) {
                        if (bean == null || bean.isDeleted() || !OptUtils.isVisible(bean.getOpt())) {
                            continue;
                        }
                        (OptUtils.isTop(bean.getSort()) ? mSessions : others).add(bean);
                    }
                }
                mSessions.addAll(others);
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public ChatListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_item_chat_list, parent, false);
                return new ChatListViewHolder(item, (vo, position) -> openChat(vo), new ChatListViewHolder.ItemMenuClickListener() {
                    @Override
                    public void onMenuTop(ChatListBean vo, int position) {
                        setSessionStatus(vo, "topped", !OptUtils.isTop(vo.getSort()));
                    }

                    @Override
                    public void onMenuRemove(ChatListBean vo, int position) {
                        if (mChannel != null) {
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("sessionKey", vo.getSessionKey());
                            mChannel.send("del-session", data, ChatUITools.createMsgId());
                        }
                    }

                    @Override
                    public void onMenuShield(ChatListBean vo, int position) {
                        setSessionStatus(vo, "shield", !OptUtils.isShield(vo.getOpt()));
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull ChatListViewHolder holder, int position) {
                holder.onBindViewHolder(mSessions.get(position), position);
            }

            @Override
            public int getItemCount() {
                return mSessions.size();
            }
        }
    }
}
