/*
 * Builds the lists a member picker shows: friend contacts or recent sessions as SelectMemberBean
 * rows, and group members as a raw list. Each public request method stores a fresh id as the tag
 * of the command it sends over one lazily opened Channel. onResponseReady routes replies by
 * command name, and each handler drops replies whose tag is not the latest one stored. Rows whose
 * app is in the filter list are skipped; rows whose session key was passed in are marked selected
 * and, unless selected members stay enabled, disabled. init must run before the first request,
 * because the channel opens with the key it stores.
 */
package com.jd.sdk.imui.selectMember.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.SessionsPojo;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectMemberViewModel extends DDBaseViewModel implements Response.IResponseListener {
    private final MutableLiveData<ArrayList<GroupChatMemberBean>> mGroupMembersData = new MutableLiveData<>();
    private final MutableLiveData<List<SelectMemberBean>> mContentsData = new MutableLiveData<>();
    /**
     * Session keys of members already chosen before the picker opened; filled by init and only
     * read afterwards.
     */
    private final Set<String> mMemberSessionKeySet = new HashSet<>();
    /**
     * App ids whose contacts and sessions are left out of both row lists.
     */
    private final ArrayList<String> mFilterApp = new ArrayList<>();
    /**
     * Tags of the latest requests; a reply is handled only when its tag matches, so replies to
     * earlier requests are ignored.
     */
    private String mGetGroupMemberLocalCommand;
    private String mGetGroupMemberNetCommand;
    private String mGetLocalSessionCommandId;
    private String mFriendsCommand;
    private String mMyKey;
    private Channel mChannel;
    /**
     * When true, preselected rows stay enabled; when false they are shown selected but marked
     * disabled.
     */
    private boolean mSelectedMemberEnable;

    /**
     * Opens the channel on first use with mMyKey and registers this object for its responses;
     * later calls reuse it, and onCleared closes it.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * Turns the friend list reply into rows and posts them, which works from any thread. A reply
     * with another tag, a failure, or data that is not an ArrayList is dropped without posting; a
     * successful empty list posts an empty list.
     */
    private void onFriendsDataReady(Response response) {
        if (!CSUtils.tagEquals(response, mFriendsCommand)) {
            return;
        }
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        //noinspection unchecked
        List<ContactUserBean> contacts = (List<ContactUserBean>) data;
        List<SelectMemberBean> sessions = new ArrayList<>();
        if (!ListUtils.isEmpty(contacts)) {
            for (ContactUserBean contact : contacts) {
                if (ChatUITools.checkFilterApp(mFilterApp, contact.getUserApp())) {
                    continue;
                }
                SelectMemberBean item = new SelectMemberBean();
                item.fillByContacts(contact);

                boolean isSelected = mMemberSessionKeySet.contains(contact.getSessionKey());
                item.setSelected(isSelected);

                // Example: a preselected contact with mSelectedMemberEnable false gives selected
                // true and enabled false; an unselected contact is always enabled.
                boolean enable = mSelectedMemberEnable || !isSelected;
                item.setEnabled(enable);

                sessions.add(item);
            }
        }
        mContentsData.postValue(sessions);
    }

    /**
     * A non-empty first result is published directly. An empty one sends a second request for the
     * same group with strategy 2, reading gid back from the first command's params, under a new
     * tag so that its reply goes to dealNetResult.
     */
    private void dealLocalResult(Command command, ArrayList<GroupChatMemberBean> list) {
        if (!ListUtils.isEmpty(list)) {
            setGroupMembersValue(list);
        } else if (command != null && command.param != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) command.param;
            String gid = (String) data.get("gid");
            mGetGroupMemberNetCommand = MessageFactory.createMsgId();
            sendGetGroupMember(mGetGroupMemberNetCommand, gid, 2);
        }
    }

    private void dealNetResult(ArrayList<GroupChatMemberBean> list) {
        setGroupMembersValue(list);
    }

    /**
     * Routes a group member reply by its tag: the first request's tag goes to dealLocalResult, the
     * follow-up tag goes to dealNetResult. Failed replies, non-list data and replies without a tag
     * are dropped.
     */
    private void onGroupMembersDataReady(Response response) {
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof ArrayList)) {
            return;
        }
        String mark = (String) CSUtils.getCommandTag(response);
        if (mark == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<GroupChatMemberBean> list = (ArrayList<GroupChatMemberBean>) data;
        if (TextUtils.equals(mark, mGetGroupMemberLocalCommand)) {
            dealLocalResult(response.command, list);
        }
        // mark is non-null here, so while the follow-up tag is still null this check never
        // matches.
        if (TextUtils.equals(mark, mGetGroupMemberNetCommand)) {
            dealNetResult(list);
        }
    }

    /**
     * Only a SessionsPojo reply to the latest session request with at least one session updates
     * the list; an empty session list leaves the previous rows in place.
     */
    private void onLocalSessionsDataReady(Response response) {
        String cmdId = (String) CSUtils.getCommandTag(response);
        if (!TextUtils.equals(cmdId, mGetLocalSessionCommandId)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        if (!(data instanceof SessionsPojo)) {
            return;
        }
        SessionsPojo sessionsPojo = (SessionsPojo) data;
        List<ChatListBean> sessions = sessionsPojo.sessions;
        if (!ListUtils.isEmpty(sessions)) {
            LogUtils2.debug(TAG, ">>> 会话列表数据 " + sessions.size());
            setSessionsValue(sessions);
        }

    }

    /**
     * gid and loadStrategy travel in the command params, where dealLocalResult finds gid again.
     */
    private void sendGetGroupMember(String tag, String gid, int loadStrategy) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("gid", gid);
        data.put("loadStrategy", loadStrategy);
        getChannel().send("get-group-chat-member",
                data, tag);
    }

    private void setGroupMembersValue(ArrayList<GroupChatMemberBean> list) {
        // setValue has to run on the main thread, hence the hop; the friends path uses postValue
        // instead.
        runInMainThread(() -> mGroupMembersData.setValue(list));
    }

    /**
     * Applies the same filter and selection rules as onFriendsDataReady to sessions, all on the
     * main thread.
     */
    private void setSessionsValue(List<ChatListBean> sessions) {
        runInMainThread(() -> {
            List<SelectMemberBean> beans = new ArrayList<>();
            if (!ListUtils.isEmpty(sessions)) {
                for (ChatListBean session : sessions) {
                    if (ChatUITools.checkFilterApp(mFilterApp, session.getTargetUserApp())) {
                        continue;
                    }
                    SelectMemberBean item = new SelectMemberBean();
                    item.fillBySession(session);

                    boolean isSelected = mMemberSessionKeySet.contains(session.getSessionKey());
                    item.setSelected(isSelected);

                    boolean enable = mSelectedMemberEnable || !isSelected;
                    item.setEnabled(enable);

                    beans.add(item);
                }
            }
            mContentsData.setValue(beans);
        });
    }

    public LiveData<List<SelectMemberBean>> contentsData() {
        return mContentsData;
    }

    public void getContactsList() {
        mFriendsCommand = MessageFactory.createMsgId();
        getChannel().send("query-good-friend-list",
                null, mFriendsCommand);
    }

    public void getGroupMembers(String gid) {
        mGetGroupMemberLocalCommand = MessageFactory.createMsgId();
        // Clearing the follow-up tag means a pending follow-up reply from an earlier call no
        // longer matches.
        mGetGroupMemberNetCommand = null;
        sendGetGroupMember(mGetGroupMemberLocalCommand, gid, 1);
    }

    public LiveData<ArrayList<GroupChatMemberBean>> getGroupMembersData() {
        return mGroupMembersData;
    }

    public void getSessionList() {
        mGetLocalSessionCommandId = ChatUITools.createMsgId();
        HashMap<String, Object> map = new HashMap<>();
        getChannel().send("get-local-sessions",
                map, mGetLocalSessionCommandId);
    }

    /**
     * Adds to the filter and selection sets without clearing them, so a second call merges its
     * input with the first. Null or empty lists are skipped.
     */
    public void init(String myKey, ArrayList<String> filterApp,
                     ArrayList<String> memberSessionKeyArray,
                     boolean selectedMemberEnable) {
        mMyKey = myKey;
        mSelectedMemberEnable = selectedMemberEnable;
        if (!ListUtils.isEmpty(filterApp)) {
            mFilterApp.addAll(filterApp);
        }
        if (!ListUtils.isEmpty(memberSessionKeyArray)) {
            mMemberSessionKeySet.addAll(memberSessionKeyArray);
        }
    }

    @Override
    protected void onCleared() {
        // Only a channel that a request actually opened is unregistered and then closed.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        // Dispatches by command name; replies to any other command are ignored.
        if (Command.equals(response.command, "get-local-sessions")) {
            onLocalSessionsDataReady(response);
        } else if (Command.equals(response.command, "get-group-chat-member")) {
            onGroupMembersDataReady(response);
        } else if (Command.equals(response.command, "query-good-friend-list")) {
            onFriendsDataReady(response);
        }
    }
}
