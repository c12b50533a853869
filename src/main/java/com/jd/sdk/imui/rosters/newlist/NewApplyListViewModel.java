/*
 * Loads incoming friend applications over a channel and publishes them as LiveData for the
 * new-apply list screen. init stores the account key, and getChannel opens the channel with that
 * key on first use and registers this object as its listener. Each request is sent with a fresh
 * message id, and onResponseReady routes replies by command to handlers that drop any reply whose
 * tag is not the latest id of that kind. update builds the entities, asks for personal cards of
 * users missing from the contact cache and reports unread applications as read. updateUserInfo
 * later patches names and avatars into the list already published.
 */
package com.jd.sdk.imui.rosters.newlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.loader.roster.RosterResult;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpReadRosterApply;
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownGetApplyRosters;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewApplyListViewModel extends DDBaseViewModel implements Response.IResponseListener {
    /**
     * Always set through runOnMainThread, because the handlers run on whatever thread delivers the
     * channel's responses.
     */
    private final MutableLiveData<List<NewApplyEntity>> mLiveData = new MutableLiveData<>();
    private final MutableLiveData<RosterResult.ConfirmApply> mConfirmResult = new MutableLiveData<>();
    private Channel mChannel;
    private String mMyKey;
    /**
     * Each of these holds the message id of the most recent request of its kind, so an older reply
     * of the same command fails the tag check and is ignored.
     */
    private String mCommandId;
    private String mUserCardCommand;
    private String mRosterApplyCommand;

    /**
     * Opens the channel once and caches it, so a later init with another key does not reopen it;
     * onCleared removes the listener and closes it.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * Replacing mCommandId here means a reply to any earlier list request no longer matches in
     * update.
     */
    public void getApplyList() {
        mCommandId = MessageFactory.createMsgId();
        Channel channel = getChannel();
        channel.send("get-new-apply-list", new HashMap(), mCommandId);
    }

    /**
     * 查询个人卡片
     */
    private void getPersonalCards(ArrayList<Map> cards) {
        // Nothing is sent when every user was found locally, and mUserCardCommand then keeps its
        // previous id.
        if (ListUtils.isEmpty(cards)) return;
        MapParam param = new MapParam("userList", cards);
        HashMap data = MapParamUtils.create(param);
        mUserCardCommand = MessageFactory.createMsgId();
        getChannel().send("get-personal-card", data, mUserCardCommand);
    }

    /**
     * 上传 已读好友申请
     */
    private void readRosterApply(List<TcpUpReadRosterApply.ApplyItem> items) {
        if (ListUtils.isEmpty(items)) {
            LogUtils2.info(TAG, "---> 好友申请已全部已读。");
            return;
        }
        MapParam param = new MapParam("applies", items);
        HashMap data = MapParamUtils.create(param);
        // Sent without a message id; its reply is only logged in onResponseReady.
        getChannel().send("read-roster-apply-list", data);
    }

    /**
     * 申请列表更新
     */
    private void update(Response response) {
        if (!CSUtils.tagEquals(response, mCommandId)) return;
        // On failure the server message is toasted and the published list is left unchanged.
        if (!CSUtils.isSucceed(response)) {
            ThreadUtils2.runOnMainThread(() -> ToastUtils.showToast(CSUtils.getResponseMessage(response)));
            return;
        }
        //noinspection unchecked
        ArrayList<TcpDownGetApplyRosters.ApplyRostersEntity> data =
                (ArrayList<TcpDownGetApplyRosters.ApplyRostersEntity>) CSUtils.getResponseData(response);
        if (ListUtils.isEmpty(data)) {
            // A null or empty payload publishes an empty list so the screen clears rather than
            // keeping old rows.
            ThreadUtils2.runOnMainThread(() -> mLiveData.setValue(new ArrayList<>()));
            return;
        }

        ArrayList<NewApplyEntity> entities = new ArrayList<>();
        TbContactInfo contactInfo;
        NewApplyEntity entity;
        ArrayList<Map> cardRequests = new ArrayList<>();  // 本地无联系人信息，需查询个人卡片
        ArrayList<TcpUpReadRosterApply.ApplyItem> readItems = new ArrayList<>();  // 未读申请
        for (TcpDownGetApplyRosters.ApplyRostersEntity applyRostersEntity : data) {
            entity = new NewApplyEntity();
            entity.fill(applyRostersEntity);
            // A cache hit supplies the avatar now; a miss queues a userPin/userApp map for the
            // personal-card request instead.
            contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, entity.getUserKey(), true);
            if (contactInfo != null) {
                entity.avatar = contactInfo.avatar;
            } else {
                Map<String, String> requestMap = new HashMap<>();
                requestMap.put("userPin", entity.pin);
                requestMap.put("userApp", entity.app);
                cardRequests.add(requestMap);
            }
            // Called with a null contactInfo as well when the user is not cached; updateUserInfo
            // may replace this name once the card reply arrives.
            entity.showName = ContactsUtils.getShowName(contactInfo);
            entities.add(entity);

            // 未读申请
            if (applyRostersEntity.flag == 0) {
                TcpUpReadRosterApply.ApplyItem item = new TcpUpReadRosterApply.ApplyItem();
                item.setPin(applyRostersEntity.pin);
                item.setApp(applyRostersEntity.app);
                item.setId(applyRostersEntity.id);
                readItems.add(item);
            }
        }
        // Both requests go out before the new list is posted; the card reply is applied to
        // whatever list mLiveData holds when it arrives.
        getPersonalCards(cardRequests);
        readRosterApply(readItems);
        ThreadUtils2.runOnMainThread(() -> mLiveData.setValue(entities));
    }

    private void updateConfirmRosterApply(Response response) {
        if (!CSUtils.tagEquals(response, mRosterApplyCommand)) return;
        // The payload is posted for the latest confirm request without checking whether the call
        // succeeded.
        RosterResult.ConfirmApply data = (RosterResult.ConfirmApply) CSUtils.getResponseData(response);
        ThreadUtils2.runOnMainThread(() -> mConfirmResult.setValue(data));
    }

    /**
     * 获取个人卡片信息
     */
    private void updateUserInfo(Response response) {
        if (!CSUtils.tagEquals(response, mUserCardCommand)) return;
        if (!CSUtils.isSucceed(response)) return;
        //noinspection unchecked
        ArrayList<ContactUserBean> data = (ArrayList<ContactUserBean>) CSUtils.getResponseData(response);
        if (ListUtils.isEmpty(data)) return;
        // Entities are edited in place and the same list is set again, so observers are notified
        // of the new names and avatars.
        List<NewApplyEntity> list = mLiveData.getValue();
        if (ListUtils.isEmpty(list)) return;

        for (ContactUserBean bean : data) {
            String sessionKey = bean.getSessionKey();
            for (NewApplyEntity entity : list) {
                // Matches by account key; the break means each card updates only the first
                // matching row.
                if (!AccountUtils.isSameUser(sessionKey, entity.getUserKey())) continue;
                entity.showName = ContactsUtils.getShowName(bean);
                entity.avatar = bean.getAvatar();
                break;
            }
        }
        ThreadUtils2.runOnMainThread(() -> mLiveData.setValue(list));


    }

    /**
     * 信息初始化
     */
    public void init(String myPin) {
        // Only stored here; it is read when the channel is first opened.
        mMyKey = myPin;
    }

    public LiveData<List<NewApplyEntity>> getLiveData() {
        return mLiveData;
    }

    /**
     * The status value is passed through unchanged, and the result comes back under
     * "confirm-roster-apply" into mConfirmResult.
     */
    public void confirmApply(String userPin, String userApp, int status) {
        MapParam userPinParam = new MapParam("userPin", userPin);
        MapParam userAppParam = new MapParam("userApp", userApp);
        MapParam statuParam = new MapParam("status", status);
        HashMap data = MapParamUtils.create(userPinParam, userAppParam, statuParam);
        mRosterApplyCommand = MessageFactory.createMsgId();
        getChannel().send("confirm-roster-apply", data, mRosterApplyCommand);
    }

    public LiveData<RosterResult.ConfirmApply> getConfirmResult() {
        return mConfirmResult;
    }

    @Override
    protected void onCleared() {
        // The listener is removed before closing so no reply reaches this model after it is
        // cleared; if no request was ever sent, no channel exists and nothing is done.
        if (null != mChannel) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "get-new-apply-list")) { // 列表更新
            update(response);
        } else if (Command.equals(response.command, "get-personal-card")) { // 个人信息更新
            updateUserInfo(response);
        } else if (Command.equals(response.command, "read-roster-apply-list")) { // 已读好友申请
            LogUtils2.debug(TAG, "---> read-roster-apply-list down .");
        } else if (Command.equals(response.command, "notify-apply-roster")) { // 新好友申请通知
            LogUtils2.debug(TAG, "---> notify-apply-roster down .");
            getApplyList();
        } else if (Command.equals(response.command, "confirm-roster-apply")) {
            updateConfirmRosterApply(response);
        }
    }
}
