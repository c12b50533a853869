/*
 * Holds the state of the group-notice edit screen and sends a changed notice over a channel that
 * is opened on first use. init must run before updateNoticeIfNeed, because the group id, the
 * account key used to open the channel and the original notice all come from it.
 * updateNoticeIfNeed tags each request with a fresh message id and stores that id in mCommandId.
 * onResponseReady accepts only modify replies carrying that tag and posts success or failure to
 * mResult on the main thread. onCleared detaches the listener and closes the channel if one was
 * opened.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.util.HashMap;

public class GroupChatNoticeSettingViewModel extends DDBaseViewModel implements Response.IResponseListener {

    private String mMyKey;
    private String mGid;
    private boolean mIsAdmin;
    private boolean mOwner;
    @Nullable
    private String mOriginGroupNotice;

    private final MutableLiveData<DDViewObject<Void>> mResult = new MutableLiveData<>();

    private String mCommandId;
    private Channel mChannel;

    /**
     * Opens the channel only on first use, with the key set in init, and registers this view model
     * so its replies reach onResponseReady; later calls reuse the same channel.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    public LiveData<DDViewObject<Void>> getUpdateNoticeLiveEvent() {
        return mResult;
    }

    /**
     * The role is turned into the owner and admin flags once here. origin is the notice shown
     * before editing, and updateNoticeIfNeed compares the new text against it.
     */
    public void init(String myKey, String gid, String role, String origin) {
        mMyKey = myKey;
        mGid = gid;
        mOwner = ChatUITools.isOwner(role);
        mIsAdmin = ChatUITools.isAdmin(role);
        mOriginGroupNotice = origin;
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public boolean isOwner() {
        return mOwner;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The channel exists only if a notice was actually sent, so a screen left without saving
        // has nothing to close.
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {

        if (Command.equals(response.command, "modify-group-chat-notice")) {

            // Only the reply to the latest send gets through: after two quick edits mCommandId
            // holds the second id, so the reply tagged with the first id is dropped.
            if (!CSUtils.tagEquals(response, mCommandId)) {
                return;
            }

            if (CSUtils.isSucceed(response)) {
                // setValue may only be called on the main thread, so the result is handed there
                // instead of being set from the callback.
                runInMainThread(() -> mResult.setValue(DDViewObject.succeed()));
            } else {
                // The failure carries an empty message, so observers get no server reason from it.
                runInMainThread(() -> mResult.setValue(DDViewObject.failed("")));
            }
        }
    }

    /**
     * 修改群公告
     *
     * @param newNotice 新群公告
     * @return true-有变化，进行了修改；false-没有改变
     */
    public boolean updateNoticeIfNeed(String newNotice) {

        // 原来没群公告，现在没输入新公告 则不修改
        if (TextUtils.isEmpty(mOriginGroupNotice) && TextUtils.isEmpty(newNotice)) {
            // Both being empty counts as no change even when one is null and the other is "",
            // which TextUtils.equals alone would treat as different.
            return false;
        }

        // 同一个字符串则不修改
        if (TextUtils.equals(mOriginGroupNotice, newNotice)) {
            return false;
        }

        // Clearing an existing notice still reaches this point and sends an empty or null notice
        // value.
        MapParam p1 = new MapParam("gid", mGid);
        MapParam p2 = new MapParam("notice", newNotice);
        HashMap<String, Object> map = MapParamUtils.create(p1, p2);
        // The new id replaces the previous one before sending, so a reply still pending for an
        // older send will be ignored.
        mCommandId = MessageFactory.createMsgId();
        getChannel().send("modify-group-chat-notice", map, mCommandId);

        return true;
    }
}
