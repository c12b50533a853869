/*
 * Sends search, create-group and invite commands over a lazily opened Channel and turns the
 * asynchronous responses into LiveData for the UI. Each public request method fills a parameter
 * map and sends a command string. onResponseReady matches the response's command and routes it to
 * a handler. Search handlers post a success-wrapped list to one of four LiveData, while
 * create-group and invite outcomes go to their own LiveData. init must be called before the first
 * request, because the channel is opened with mMyKey at that moment, and onCleared closes it.
 */
package com.jd.sdk.imui.chatList.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupSet;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatSearchViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private final MutableLiveData<DDViewObject<String>> mCreateGroupResult = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<String>> mInviteResult = new MutableLiveData<>();

    /**
     * Null until the first request; one channel is shared by every command, with this view model
     * as its listener.
     */
    private Channel mChannel;
    private String mMyKey;
    private final Observer<List<SearchResultBean>> mContactPersonObserver = (this::setSearchPersonValue);

    private final MutableLiveData<DDViewObject<List<SearchResultBean>>> mFilesData = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<List<SearchResultBean>>> mContactPersonData = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<List<SearchResultBean>>> mChatsData = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<List<SearchResultBean>>> mGroupChatData = new MutableLiveData<>();
    /**
     * Opens and registers the listener only once. A later init call with another key does not
     * reopen the channel.
     */
    private Channel getChannel(){
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }
    private void onCreateGroupReady(Response response) {
        boolean isSucceed = CSUtils.isSucceed(response);
        // The failed value built from the response message serves both early exits: an
        // unsuccessful response, or data that is not a GroupSetResult.
        DDViewObject<String> result = DDViewObject.failed(CSUtils.getResponseMessage(response));
        if (!isSucceed) {
            sendResult(result);
            return;
        }

        Object data = CSUtils.getResponseData(response);
        if (!(data instanceof TcpDownGroupSet.GroupSetResult)) {
            sendResult(result);
            return;
        }

        TcpDownGroupSet.GroupSetResult value = (TcpDownGroupSet.GroupSetResult)data;
        // On success the published value is the new group's gid. ChatUITools is handed the full
        // result before the gid is sent.
        result = DDViewObject.succeed(value.info.gid);
        ChatUITools.toastCreateGroupChatFailed(value);
        sendResult(result);
    }

    private void onInviteResult(Response response) {
        if (!CSUtils.isSucceed(response)) {
            sendInviteResult(DDViewObject.failed(CSUtils.getResponseMessage(response)));
            return;
        }
        sendInviteResult(DDViewObject.succeed());
    }

    /**
     * A null or non-list payload becomes an empty list, so observers still receive a success
     * carrying a non-null list. The cast is unchecked, so element types are not verified. The same
     * pattern repeats in the three handlers below.
     */
    private void onSearchChatFilesDataReady(Response response) {
        Object data = CSUtils.getResponseData(response);
        List<SearchResultBean> list = new ArrayList<>();
        if (data instanceof List) {
            list.addAll((List<SearchResultBean>)data);
        }
        setSearchChatFilesValue(list);
    }

    private void onSearchChatsDataReady(Response response) {
        Object data = CSUtils.getResponseData(response);
        List<SearchResultBean> list = new ArrayList<>();
        if (data instanceof List) {
            list.addAll((List<SearchResultBean>)data);
        }
        setSearchChatsValue(list);
    }

    private void onSearchGroupChatDataReady(Response response) {
        Object data = CSUtils.getResponseData(response);
        List<SearchResultBean> list = new ArrayList<>();
        if (data instanceof List) {
            list.addAll((List<SearchResultBean>)data);
        }
        setSearchGroupChatValue(list);
    }

    private void onSearchPersonDataReady(Response response) {
        Object data = CSUtils.getResponseData(response);
        List<SearchResultBean> list = new ArrayList<>();
        if (data instanceof List) {
            list.addAll((List<SearchResultBean>)data);
        }
        setSearchPersonValue(list);
    }

    /**
     * LiveData.setValue may only be called on the main thread, so both result senders go through
     * runInMainThread.
     */
    private void sendInviteResult(DDViewObject<String> value) {
        runInMainThread(() -> mInviteResult.setValue(value));
    }

    private void sendResult(DDViewObject<String> value) {
        runInMainThread(() -> mCreateGroupResult.setValue(value));
    }

    /**
     * These four setters always wrap the list as succeed, so the activity's isSucceed checks never
     * filter these streams.
     */
    private void setSearchChatFilesValue(List<SearchResultBean> list){
        runInMainThread(() -> {
            DDViewObject<List<SearchResultBean>> vo = DDViewObject.succeed(list);
            mFilesData.setValue(vo);
        });
    }

    private void setSearchChatsValue(List<SearchResultBean> list){
        runInMainThread(() -> {
            DDViewObject<List<SearchResultBean>> vo = DDViewObject.succeed(list);
            mChatsData.setValue(vo);
        });
    }

    private void setSearchGroupChatValue(List<SearchResultBean> list){
        runInMainThread(() -> {
            DDViewObject<List<SearchResultBean>> vo = DDViewObject.succeed(list);
            mGroupChatData.setValue(vo);
        });
    }

    private void setSearchPersonValue(List<SearchResultBean> list){
        runInMainThread(() -> {
            DDViewObject<List<SearchResultBean>> vo = DDViewObject.succeed(list);
            mContactPersonData.setValue(vo);
        });
    }

    public LiveData<DDViewObject<List<SearchResultBean>>> chatsData(){
        return mChatsData;
    }

    public LiveData<DDViewObject<List<SearchResultBean>>> contactPersonData(){
        return mContactPersonData;
    }

    /**
     * The outcome arrives through getCreateGroupResult once the "create-group-chat" response comes
     * back.
     */
    public void createGroup(List<ContactUserBean> memberList) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupMemberList", memberList);
        getChannel().send("create-group-chat", param);
    }


    public LiveData<DDViewObject<List<SearchResultBean>>> filesData(){
        return mFilesData;
    }

    public LiveData<DDViewObject<String>> getCreateGroupResult() {
        return mCreateGroupResult;
    }

    public LiveData<DDViewObject<String>> getInviteResult() {
        return mInviteResult;
    }

    public LiveData<DDViewObject<List<SearchResultBean>>> groupChatData(){
        return mGroupChatData;
    }

    public void init(String myKey){
        mMyKey = myKey;
    }

    /**
     * The outcome arrives through getInviteResult; only success or failure is reported, with no
     * payload on success.
     */
    public void inviteGroupMembers(String gid, List<GroupMemberEntity> invitees) {
        HashMap<String, Object> param = MapParamUtils.create(new MapParam("gid", gid),
                new MapParam("invitees", invitees));
        getChannel().send("group-chat-invite", param);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs only if a request ever opened the channel. The listener is removed before closing,
        // so no later response reaches this cleared model.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        // These are separate ifs, not else-if. Each command is matched on its own, and a response
        // whose command matches none of them is ignored.
        if (Command.equals(response.command, "search-person")) {
            onSearchPersonDataReady(response);
        }
        if (Command.equals(response.command, "search-chat")) {
            onSearchChatsDataReady(response);
        }
        if (Command.equals(response.command, "search-group-chat")) {
            onSearchGroupChatDataReady(response);
        }
        if (Command.equals(response.command, "search-chat-files")) {
            onSearchChatFilesDataReady(response);
        }
        if (Command.equals(response.command, "create-group-chat")) {
            onCreateGroupReady(response);
        }
        if (Command.equals(response.command, "group-chat-invite")) {
            onInviteResult(response);
        }
    }

    public void searchChats(String keywords){
        HashMap<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        getChannel().send("search-chat", param);
    }

    /**
     * filterApp may be null when the launching intent had none.
     */
    public void searchContactPerson(String keywords, List<String> filterApp){
        HashMap<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        param.put("filterApp", filterApp);
        getChannel().send("search-person", param);
    }

    public void searchFiles(String keywords){
        HashMap<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        getChannel().send("search-chat-files", param);
    }

    public void searchGroupChat(String keywords, boolean isNeedGroupMember){
        HashMap<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        // The activity always passes true here.
        param.put("isNeedGroupMember", isNeedGroupMember);
        getChannel().send("search-group-chat", param);
    }
}
