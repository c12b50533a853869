/*
 * Sends the personal-card, add-friend and roster-relationship requests for the current account,
 * and publishes the replies as LiveData. init(myKey) must come before any request, because the
 * channel is opened lazily with mMyKey on first send. This model is the channel's response
 * listener, so replies arrive in onResponseReady. There they are routed by command, parsed, and
 * posted on the main thread to the matching LiveData. The listener is removed and the channel
 * closed in onCleared.
 */
package com.jd.sdk.imui.personalcard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownGetRosterRelationship;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人名片ViewModel
 */
public class PersonalCardViewModel extends DDBaseViewModel implements Response.IResponseListener {

    /**
     * Card for the last requested user, or a bare placeholder when the reply holds no match.
     */
    private final MutableLiveData<ContactUserBean> mPersonalCard = new MutableLiveData<>();
    private final MutableLiveData<DDViewObject<String>> mAddFriendResult = new MutableLiveData<>();
    /**
     * True when the relationship is friend or attached, false otherwise; not set on failed or
     * malformed replies.
     */
    private final MutableLiveData<Boolean> mRelationResult = new MutableLiveData<>();

    private String mMyKey;
    /**
     * Session key of the last requested card; each request overwrites it, so a reply is matched
     * only against the newest request.
     */
    private String mRequestUserSessionKey;
    /**
     * Message id created for each relationship request and passed to the channel with it.
     */
    private String mRequestRelation;
    private Channel mChannel;

    private Channel getChannel() {
        // The channel is opened once, on first use, and this model is registered as its listener
        // only then, so later requests reuse it.
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    /**
     * 添加好友
     */
    public void addFriend(String userPin, String userApp) {
        HashMap param = new HashMap();
        param.put("userPin", userPin);
        param.put("userApp", userApp);
        param.put("labelId", "");
        getChannel().send("add-friend", param);
    }

    /**
     * 获取个人名片数据
     */
    public void getPersonalCard(String userPin, String userApp) {
        // The target key is recorded before sending so the reply can be matched to it.
        mRequestUserSessionKey = AccountUtils.assembleUserKey(userPin, userApp);
        HashMap param = new HashMap();
        param.put("userPin", userPin);
        param.put("userApp", userApp);
        getChannel().send("get-personal-card", param);
    }

    /**
     * 检查好友关系
     */
    public void getRosterRelationship(String userPin, String userApp) {
        HashMap param = MapParamUtils.create(new MapParam("userPin", userPin), new MapParam("userApp", userApp));
        mRequestRelation = MessageFactory.createMsgId();
        getChannel().send("get-roster-relationship", param, mRequestRelation);
    }

    /**
     * 添加好友数据
     *
     * @return LiveData
     */
    public LiveData<DDViewObject<String>> getAddFriendData() {
        return mAddFriendResult;
    }

    /**
     * 个人名片数据
     */
    public LiveData<ContactUserBean> getPersonalCardData() {
        return mPersonalCard;
    }

    /**
     * 好友关系结果
     */
    public LiveData<Boolean> getRelationResult() {
        return mRelationResult;
    }

    /**
     * 设置当前账号key
     */
    public void init(String myKey) {
        mMyKey = myKey;
    }

    @Override
    protected void onCleared() {
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }

    @Override
    public void onResponseReady(Response response) {
        // Replies are routed by command name; add-friend replies get no handling here.
        if (Command.equals(response.command, "get-personal-card")) {
            // 个人名片数据返回
            onGetPersonalCardDataReady(response);
        } else if (Command.equals(response.command, "add-friend")) {
            // 添加好友的返回在此不做处理
        } else if (Command.equals(response.command, "get-roster-relationship")) {
            // 好友关系
            onRelationshipDataReady(response);
        }
    }

    /**
     * 处理添加好友请求返回
     */
    private void onAddFriendDataReady(Response response) {
        if (CSUtils.isSucceed(response)) {
            setAddFriendSucceed();
        } else {
            setAddFriendFailed(CSUtils.getResponseMessage(response));
        }
    }

    /**
     * 处理个人名片请求返回
     */
    private void onGetPersonalCardDataReady(Response response) {
        ContactUserBean contactUserBean = parsePersonalCardData(response);
        // When no matching contact comes back, a placeholder with the own key and the requested
        // session key is sent. Observers still get a value, and it passes the delegate's
        // session-key filter.
        if (contactUserBean == null) {
            contactUserBean = new ContactUserBean();
            contactUserBean.setMyKey(mMyKey);
            contactUserBean.setSessionKey(mRequestUserSessionKey);
        }
        setPersonalCardValue(contactUserBean);
    }

    /**
     * 好友关系请求返回
     */
    private void onRelationshipDataReady(Response response) {
        // Failed replies, unexpected data types and a null relationship all leave mRelationResult
        // unchanged.
        if (!CSUtils.isSucceed(response)) {
            return;
        }
        Serializable serializable = CSUtils.getResponseData(response);
        if (!(serializable instanceof TcpDownGetRosterRelationship.Body)) {
            return;
        }
        TcpDownGetRosterRelationship.Body body = (TcpDownGetRosterRelationship.Body) serializable;
        TcpDownGetRosterRelationship.RelationshipEntity relationship = body.relationship;
        if (relationship == null) {
            return;
        }
        // Both the friend and the attached states count as friends.
        boolean isFriend = relationship.friendship == TcpDownGetRosterRelationship.FRIENDSHIP_FRIEND ||
                relationship.friendship == TcpDownGetRosterRelationship.FRIENDSHIP_ATTACHED;
        // Posted to the main thread because setValue must be called there and replies may arrive
        // on another thread.
        runInMainThread(() -> {
            mRelationResult.setValue(isFriend);
        });
    }

    /**
     * 获取转换后的Bean数据
     *
     * @param response response
     * @return ContactUserBean
     */
    private ContactUserBean parsePersonalCardData(Response response) {
        Serializable serializable = CSUtils.getResponseData(response);
        // The data is expected to be an ArrayList of contacts; the first one whose session key
        // matches the request is returned, otherwise null.
        if (!(serializable instanceof ArrayList)) {
            return null;
        }
        ArrayList<ContactUserBean> arrayList = (ArrayList<ContactUserBean>) serializable;
        if (ListUtils.isEmpty(arrayList)) {
            return null;
        }
        for (ContactUserBean contactUserBean : arrayList) {
            if (AccountUtils.isSameUser(contactUserBean.getSessionKey(), mRequestUserSessionKey)) {
                return contactUserBean;
            }
        }
        return null;
    }

    /**
     * 添加好友请求失败
     */
    private void setAddFriendFailed(String message) {
        runInMainThread(() -> {
            mAddFriendResult.setValue(DDViewObject.failed(message));
        });
    }

    /**
     * 添加好友请求成功
     */
    private void setAddFriendSucceed() {
        runInMainThread(() -> {
            mAddFriendResult.setValue(DDViewObject.succeed(""));
        });
    }

    /**
     * 处理好个人名片请求返回
     */
    private void setPersonalCardValue(ContactUserBean contactUserBean) {
        // Runs on the main thread for the same reason as the relationship result.
        runInMainThread(() -> {
            mPersonalCard.setValue(contactUserBean);
        });
    }
}
