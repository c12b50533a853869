/*
 * Serves contact business-card lookups: a "get-personal-card" command is handled on a work thread,
 * which first sends back whatever the local contact cache holds and then asks the server for the
 * same users. "inner-get-personal-card" commands skip the cache and go straight to the network.
 * Each outgoing packet id is stored with its command through putCommand. When onEventNotify
 * reports the user-info result or failure, getCommand recovers that command, and the reply is sent
 * as a Response or, for inner commands, routed by their "entry" value. init registers the loader
 * as a message receiver with IMLogic, and destroy removes it.
 */
package com.jd.sdk.imlogic.interf.loader.contact;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.MapParam;
import com.jd.sdk.imlogic.interf.utils.MapParamUtils;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取联系人名片信息
 * 处理请求联系人名片信息，以及内部操作的请求，比如群成员信息
 * 包括：
 * 1.查询本地联系人名片信息；
 * 2.请求服务端接口获取联系人名片信息，可处理大批量联系人名片信息
 */
public class PersonalCardLoader extends DataLoader implements Document, IMessageReceiver {
    public PersonalCardLoader(String pin) {
        super(pin);
    }

    /**
     * 构建请求的请求内容
     *
     * @param cardInfos 需要构建的用户列表
     *
     * @return 请求的请求内容
     */
    @NonNull
    private List<TcpUpGetEnterpriseCard.Body> buildBodies(List<Map> cardInfos) {
        // Each map becomes one body with identity 1, and its "userApp" and "userPin" values are
        // cast to String. A missing key leaves that field null, and a non-String value throws
        // ClassCastException. A null or empty input yields an empty, non-null list.
        List<TcpUpGetEnterpriseCard.Body> bodies = new ArrayList<>();
        if (ListUtils.isEmpty(cardInfos)) {
            return bodies;
        }
        for (Map cardInfo : cardInfos) {
            String app = (String) cardInfo.get("userApp");
            String pin = (String) cardInfo.get("userPin");
            TcpUpGetEnterpriseCard.Body body = new TcpUpGetEnterpriseCard.Body();
            body.pin = pin;
            body.app = app;
            body.identity = 1;
            bodies.add(body);
        }
        return bodies;
    }

    /**
     * 用户信息获取成功，分发数据
     *
     * @param b_data 数据
     */
    private void dispatchContactUserInfoData(Bundle b_data) {
        // Bundles rejected by checkBundleValid for this loader's pin are dropped without any
        // response.
        if (!BundleUtils.checkBundleValid(mPin, b_data)) {
            return;
        }
        if (b_data.getSerializable("bundle_key_data") == null) {
            return;
        }

        // If no command was stored for this packet id, a fresh "get-personal-card" command is used
        // so the data is still published.
        String packetId = BundleUtils.getPacketId(b_data);
        Command command = getCommand(packetId);
        if (command == null) {
            command = Command.create("get-personal-card");
        }

        // This is an unchecked cast, so a serializable payload that is not an ArrayList throws
        // ClassCastException here.
        ArrayList<TbContactInfo> userInfoList = (ArrayList<TbContactInfo>) b_data.getSerializable("bundle_key_data");

        // An empty server list sends nothing, so the requester gets no response for this packet.
        if (ListUtils.isEmpty(userInfoList)) {
            return;
        }

        List<ContactUserBean> contactUserBeans = new ArrayList<>();
        for (TbContactInfo tbContactInfo : userInfoList) {
            ContactUserBean infoBean = new ContactUserBean();
            infoBean.fill(tbContactInfo);
            contactUserBeans.add(infoBean);
        }
        // Inner requests are answered through dispatchInnerResponse and never as a response to the
        // inner command itself.
        if (command.equals("inner-get-personal-card")) {
            dispatchInnerResponse(command, contactUserBeans);
        } else {
            sendResult(command, contactUserBeans);
        }
    }

    /**
     * 处理内部请求
     *
     * @param command Command
     */
    private void dispatchInnerCommand(Command command) {
        runInWorkThread(() -> {
            // "entry" defaults to 0. Any value other than 1 to 4 falls through the switch, so no
            // request is made.
            int entry = MapParamUtils.getValue(command, "entry", 0);
            switch (entry) {
                case 1:
                case 2:
                case 4:
                    List<Map> cards = MapParamUtils.getValue(command, "userList", new ArrayList<>());
                    requestNetwork(command, buildBodies(cards));
                    break;
                case 3:
                    String pin = MapParamUtils.getValue(command, "userPin", "");
                    String app = MapParamUtils.getValue(command, "userApp", "");
                    requestNetwork(command, pin, app);
                    break;
            }
        });
    }

    /**
     * 分发内部数据请求
     *
     * @param command  请求信息
     * @param userList 网络或者缓存结果
     */
    private void dispatchInnerResponse(Command command, List<ContactUserBean> userList) {
        // The entry value that chose the network path also decides where the answer goes. Entry 1
        // discards userList and only triggers "inner-get-group-chat-member" with the original
        // command. Entries 2 and 3 publish on a new untagged "get-personal-card" command. Entry 4
        // does the same but copies the original command's tag.
        int entry = MapParamUtils.getValue(command, "entry", 0);
        Command originalCommand = (Command) MapParamUtils.getValue(command, "originalCommand");
        switch (entry) {
            case 1:
                sendNewCommand("inner-get-group-chat-member", MapParamUtils.create(new MapParam("originalCommand", originalCommand)));
                break;
            case 2:
            case 3:
                sendResult(Command.create("get-personal-card"), userList);
                break;
            case 4:
                Command localCommand = Command.create("get-personal-card");
                if (originalCommand != null) {
                    localCommand.tag = originalCommand.tag;
                }
                sendResult(localCommand, userList);
                break;
        }
    }

    /**
     * 获取用户的联系信息
     *
     * @param command Command
     * @param userPin 用户账号
     * @param userApp 用户app
     */
    private void getCard(Command command, String userPin, String userApp) {
        // The cached card is sent first, and an empty list is still sent on a cache miss. Then the
        // server is asked, so the caller sees one cache response followed by the network result.
        String key = AccountUtils.assembleUserKey(userPin, userApp);
        List<ContactUserBean> contactUserBeans = new ArrayList<>();

        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mPin, key, true);
        if (contactInfo != null) {
            ContactUserBean infoBean = new ContactUserBean();
            infoBean.fill(contactInfo);
            contactUserBeans.add(infoBean);
        }

        sendResult(command, contactUserBeans);
        requestNetwork(command, userPin, userApp);
    }

    /**
     * 批量获取用户信息
     *
     * @param command   Command
     * @param cardInfos 用户信息
     */
    private void getCardBatch(Command command, ArrayList<Map> cardInfos) {
        // An empty request produces no response at all, unlike a single lookup that misses the
        // cache.
        if (ListUtils.isEmpty(cardInfos)) {
            return;
        }

        List<ContactUserBean> userInfoFromCache = getUserInfoFromCache(cardInfos);
        LogUtils2.debug(TAG, ">>> get card batch : query cache req size :" + cardInfos.size() + ", local size : " + userInfoFromCache.size());
        // Only cache hits are included here. For example, 5 requested users with 3 cached send 3
        // beans now, and the rest arrive with the server replies.
        sendResult(command, userInfoFromCache);

        // Every requested user goes to the server, including those already served from cache, so
        // cached entries get refreshed.
        List<TcpUpGetEnterpriseCard.Body> bodies = buildBodies(cardInfos);
        LogUtils2.debug(TAG, ">>> get card batch : request server req size :" + cardInfos.size() + ", bodies size : " + bodies.size());
        requestNetwork(command, bodies);
    }

    /**
     * 获取成员信息
     *
     * @param command Command
     * @param param   参数
     */
    private void getPersonalCard(Command command, Serializable param) {
        runInWorkThread(() -> {
            queryLocal(command, param);
        });
    }

    /**
     * 用户信息拉取失败
     *
     * @param b_data 数据
     */
    private void getUserInfoFailed(Bundle b_data) {
        // A failure reply is matched to its command the same way as a success. The payload is cast
        // to String and used as the error text.
        if (!BundleUtils.checkBundleValid(mPin, b_data)) {
            return;
        }

        String packetId = BundleUtils.getPacketId(b_data);
        Command command = getCommand(packetId);
        if (command == null) {
            command = Command.create("get-personal-card");
        }
        Object data = BundleUtils.getData(b_data);
        sendFailure(command, (String) data);
    }

    /**
     * 从缓存对用户信息进行查询
     *
     * @param cards 名片信息
     *
     * @return 用户信息
     */
    @NonNull
    private List<ContactUserBean> getUserInfoFromCache(ArrayList<Map> cards) {
        List<ContactUserBean> cacheResults = new ArrayList<>();
        if (ListUtils.isEmpty(cards)) {
            return cacheResults;
        }
        for (Map card : cards) {
            String pin = (String) card.get("userPin");
            String userApp = (String) card.get("userApp");
            String key = AccountUtils.assembleUserKey(pin, userApp);
            // One cache lookup is made per card, and users the cache cannot supply are simply left
            // out of the result.
            TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mPin, key, true);
            if (contactInfo != null) {
                ContactUserBean infoBean = new ContactUserBean();
                infoBean.fill(contactInfo);
                cacheResults.add(infoBean);
            }
        }
        return cacheResults;
    }

    /**
     * 查询本地数据
     *
     * @param command Command
     * @param param   参数
     */
    private void queryLocal(Command command, Serializable param) {
        // A null param ends the request with no response.
        if (param == null) {
            return;
        }

        // param must be a Map. The presence of the "userList" key alone picks the batch path. If
        // its value is null, getCardBatch returns without responding.
        Map p = (Map) param;
        if (p.containsKey("userList")) {
            getCardBatch(command, (ArrayList<Map>) p.get("userList"));
        } else {
            //单个用户名片信息获取
            getCard(command, (String) p.get("userPin"), (String) p.get("userApp"));
        }
    }

    /**
     * 从网络拉取联系人信息
     *
     * @param command Command
     * @param bodies  需要拉取的名片信息
     */
    private void requestNetwork(Command command, List<TcpUpGetEnterpriseCard.Body> bodies) {
        // Bodies are sent in packets of at most 100. For example, 250 bodies go out as 100, 100
        // and 50. Each packet is stored against the same command, so the caller receives one
        // result per packet.
        if (ListUtils.isEmpty(bodies)) {
            return;
        }
        int perCount = 100;
        LogUtils2.verbose(TAG, "Send Get card  ，size:" + bodies.size());
        ArrayList<TcpUpGetEnterpriseCard.Body> temp = new ArrayList<>();
        for (TcpUpGetEnterpriseCard.Body body : bodies) {
            temp.add(body);
            if (temp.size() >= perCount) {
                requestUserCards(command, temp);
                temp.clear();
            }
        }
        // 将余下的部分发送出去
        if (temp.size() > 0) {
            requestUserCards(command, temp);
        }
    }

    private void requestUserCards(Command command, ArrayList<TcpUpGetEnterpriseCard.Body> bodies) {
        // The returned packet id is the key that getCommand later uses to match the server reply
        // back to this command.
        String packetId = IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mPin, bodies);
        putCommand(packetId, command);
    }

    /**
     * 向网络请求数据
     *
     * @param command 请求信息
     * @param userPin 用户账号
     * @param userApp 用户app
     */
    private void requestNetwork(Command command, String userPin, String userApp) {
        // Single-user requests use identity 1, the same value buildBodies sets for batch bodies.
        String packetId = IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mPin, userPin, userApp, 1);
        putCommand(packetId, command);
    }

    /**
     * 发送失败
     *
     * @param command 请求信息
     * @param error   错误信息
     */
    private void sendFailure(Command command, String error) {
        Response response = Response.create(command, ResponseUtils.failed(error));
        send(response);
    }

    /**
     * 发送结果
     *
     * @param command 请求信息
     * @param list    名片信息列表
     */
    private void sendResult(Command command, List<ContactUserBean> list) {
        // A null list or null command is dropped silently. The list is copied into a new
        // ArrayList, so later changes to the caller's list do not reach the response.
        if (list == null || command == null) {
            return;
        }
        Response response = Response.create(command, ResponseUtils.succeed(new ArrayList<>(list)));
        send(response);
    }

    @Override
    public void destroy() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object stable) {

    }

    @Override
    public boolean execute(Command command) {
        // Only "get-personal-card" reports true. The inner command is dispatched but false is
        // still returned.
        if (command.equals("get-personal-card")) {
            getPersonalCard(command, command.param);
            return true;
        } else if (command.equals("inner-get-personal-card")) {
            dispatchInnerCommand(command);
        }
        return false;
    }

    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext context, String event, Bundle bundle) {
        // Only the two user-info events are handled here. All other events and packet callbacks
        // are ignored.
        if (TextUtils.equals(event, "notify_get_user_info")) {
            dispatchContactUserInfoData(bundle);
        } else if (TextUtils.equals(event, "notify_get_user_info_failed")) {
            getUserInfoFailed(bundle);
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }
}
