/*
 * Backs the group management screen. init stores the account key, group id, nickname and role,
 * then requests group info. Every request goes over one Channel, opened lazily with this object as
 * its listener. onResponseReady routes replies by command name, and each action handler then
 * compares the reply's tag with the message id saved when that request was sent. The handler posts
 * success or failure to that action's LiveData on the main thread. Group-info replies fill a
 * cached GroupBean and feed the list live data, which rebuilds the rows; onCleared detaches and
 * closes the channel.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatManagementSettingViewModel extends DDBaseViewModel implements Response.IResponseListener {
    private final GroupChatManagementSettingListLiveData mListLiveData;
    private String mMyKey;
    private String mGid;
    private Channel mChannel;
    /**
     * One event stream per action, each carrying success or a failure with an empty message.
     */
    private final MutableLiveData<DDViewObject<Void>> mForbidAllResult;
    private final MutableLiveData<DDViewObject<Void>> mDelGroupResult;
    private final MutableLiveData<DDViewObject<Void>> mSearchableResult;
    private final MutableLiveData<DDViewObject<Void>> mOnlyAdminInviteResult;
    /**
     * Message ids of the latest request of each kind; each send overwrites its id, so a reply to
     * an earlier request of the same kind no longer matches and is dropped.
     */
    private String mForbidAllCommand;
    private String mDelGroupCommand;
    private String mSearchedCommand;
    private String mOnlyAdminInviteCommand;
    private GroupBean mGroupInfo;
    private String mMyNickname;
    private String mMyselfRole;

    public GroupChatManagementSettingViewModel() {
        mListLiveData = new GroupChatManagementSettingListLiveData();
        mForbidAllResult = new MutableLiveData<>();
        mDelGroupResult = new MutableLiveData<>();
        mSearchableResult = new MutableLiveData<>();
        mOnlyAdminInviteResult = new MutableLiveData<>();
    }

    /**
     * Created on first use so fill and the list update never get null; until a matching entry
     * fills it, the rows are built from a default bean.
     */
    private GroupBean currentGroupInfo() {
        if (mGroupInfo == null) {
            mGroupInfo = new GroupBean();
        }
        return mGroupInfo;
    }

    private Channel getChannel() {
        if (mChannel == null) {
            // Opened with whatever mMyKey holds at first use; init opens it through updateInfo, so
            // later sends reuse the key given there.
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void onDelResult(Response response) {
        if (!CSUtils.tagEquals(response, mDelGroupCommand)) {
            return;
        }
        // setValue must run on the main thread, so each action handler passes its result through
        // runInMainThread.
        runInMainThread(() -> {
            DDViewObject<Void> event = CSUtils.isSucceed(response) ?
                    DDViewObject.succeed() : DDViewObject.failed("");
            mDelGroupResult.setValue(event);
        });
    }

    private void onForbidAllResult(Response response) {
        if (!CSUtils.tagEquals(response, mForbidAllCommand)) {
            return;
        }
        runInMainThread(() -> {
            DDViewObject<Void> event = CSUtils.isSucceed(response) ?
                    DDViewObject.succeed() : DDViewObject.failed("");
            mForbidAllResult.setValue(event);
        });
    }

    private void onGroupChatInfoDataReady(Response response) {
        // No tag check here because updateInfo sends without a message id; any successful
        // group-info reply on this channel is scanned for mGid.
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable data = CSUtils.getResponseData(response);
        // Anything other than an ArrayList, including null, leaves the cached info and the rows
        // untouched.
        if (!(data instanceof ArrayList<?>)) {
            return;
        }
        ArrayList<TbGroupChatInfo> groupList = (ArrayList<TbGroupChatInfo>) data;
        for (TbGroupChatInfo info : groupList) {
            if (TextUtils.equals(info.gid, mGid)) {
                currentGroupInfo().fill(info);
                // Stops at the first entry with the same gid; if none matches, the rows are still
                // rebuilt from the previously cached bean.
                break;
            }
        }
        mListLiveData.updateInfo(mMyselfRole, currentGroupInfo());
    }

    private void onModifyInviteResult(Response response) {
        if (!CSUtils.tagEquals(response, mOnlyAdminInviteCommand)) {
            return;
        }
        runInMainThread(() -> {
            DDViewObject<Void> event = CSUtils.isSucceed(response) ?
                    DDViewObject.succeed() : DDViewObject.failed("");
            mOnlyAdminInviteResult.setValue(event);
        });
    }

    private void onSearchedResult(Response response) {
        if (!CSUtils.tagEquals(response, mSearchedCommand)) {
            return;
        }
        runInMainThread(() -> {
            DDViewObject<Void> event = CSUtils.isSucceed(response) ?
                    DDViewObject.succeed() : DDViewObject.failed("");
            mSearchableResult.setValue(event);
        });
    }

    /**
     * Sends the group id with the nickname from init; the outcome arrives later through
     * getDeleteGroupLiveEvent.
     */
    public void deleteGroup() {
        // 删群群
        HashMap param = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("nickname", mMyNickname));
        mDelGroupCommand = MessageFactory.createMsgId();
        getChannel().send("del-group-chat", param, mDelGroupCommand);
    }

    public LiveData<DDViewObject<Void>> getDeleteGroupLiveEvent() {
        return mDelGroupResult;
    }

    public LiveData<DDViewObject<Void>> getForbidAllLiveEvent() {
        return mForbidAllResult;
    }

    public String getGid() {
        return mGid;
    }

    public LiveData<List<SettingItem>> getListLiveData() {
        return mListLiveData;
    }

    public String getMyKey() {
        return mMyKey;
    }

    public String getSCode() {
        // Empty until the first successful group-info reply carrying a list has created the cached
        // bean.
        return mGroupInfo != null ? mGroupInfo.getsCode() : "";
    }

    public LiveData<DDViewObject<Void>> getUpdateCanSearchLiveEvent() {
        return mSearchableResult;
    }

    public LiveData<DDViewObject<Void>> getUpdateInviteLiveEvent() {
        return mOnlyAdminInviteResult;
    }

    public void init(String myKey, String gid, String myNickname, String myselfRole) {
        // A null key or gid returns before anything is stored or sent; nickname and role are
        // stored as given, even when null.
        if (myKey == null || gid == null) {
            return;
        }
        this.mMyKey = myKey;
        this.mGid = gid;
        this.mMyNickname = myNickname;
        this.mMyselfRole = myselfRole;
        // false makes updateInfo send the strategy derived by OptUtils.setOption rather than the
        // plain 2.
        updateInfo(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        // Replies to commands not listed here are ignored.
        if (Command.equals(response.command, "get-group-chat-info")) {
            onGroupChatInfoDataReady(response);
            return;
        }
        if (Command.equals(response.command, "modify-forbid-all")) {
            onForbidAllResult(response);
            return;
        }
        if (Command.equals(response.command, "del-group-chat")) {
            onDelResult(response);
            return;
        }
        if (Command.equals(response.command, "modify-group-can-searched")) {
            // search and invite updates share this command; each handler checks its own tag
            onSearchedResult(response);
            onModifyInviteResult(response);
            return;
        }
    }

    /**
     * Only sends the request and does not touch the rows; the outcome arrives through
     * getForbidAllLiveEvent.
     */
    public void setForbidAll(boolean forbidAll) {
        HashMap param = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("isForbidAll", forbidAll));
        mForbidAllCommand = MessageFactory.createMsgId();
        getChannel().send("modify-forbid-all", param, mForbidAllCommand);
    }

    public void updateCanSearch(boolean canSearch) {
        HashMap param = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("isCanSearched", canSearch));
        mSearchedCommand = MessageFactory.createMsgId();
        getChannel().send("modify-group-can-searched", param, mSearchedCommand);
    }

    /**
     * 更新群信息
     */
    public void updateInfo(boolean fromCacheFirstIfEmptyConnect) {
        // A true argument sends strategy 2 unchanged; false replaces it with the value
        // OptUtils.setOption derives from 2 and option 1.
        int strategy = 2;
        if (!fromCacheFirstIfEmptyConnect) {
            strategy = OptUtils.setOption(2, 1, true);
        }
        HashMap param = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("type", 2),
                new MapParam("loadStrategy", strategy));
        // Sent without a message id, which is why the group-info handler matches by gid instead of
        // by tag.
        getChannel().send("get-group-chat-info", param);
    }

    public void updateInvite(boolean adminOnly) {
        HashMap param = MapParamUtils.create(
                new MapParam("gid", mGid),
                new MapParam("isAdminOnly", adminOnly));
        mOnlyAdminInviteCommand = MessageFactory.createMsgId();
        // Its reply lands in getUpdateInviteLiveEvent, since only onModifyInviteResult compares
        // against this id.
        getChannel().send("modify-group-can-searched", param, mOnlyAdminInviteCommand);
    }
}
