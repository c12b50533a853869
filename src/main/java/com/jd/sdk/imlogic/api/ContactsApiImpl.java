/*
 * Implements the contacts operations by turning each call into an upstream TCP packet or, in two
 * methods, an HTTP POST. Each TCP path fills a protocol body, builds the packet with a fresh
 * message id plus the aid, pin and app derived from the account key, stamps the packet with that
 * key, and hands it to sendMessage. The methods differ mainly in what they return: the packet, the
 * boolean from sendMessage, or the packet id. The single-target overloads at the end wrap one body
 * in a list and delegate to their list versions, so every status, card and subscription request
 * goes out as a list packet.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpConfirmRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetBlackList;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetLabels;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetRosterApplyCount;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetRosters;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpModifyRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpOrgNew;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpReadRosterApply;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpRemoveRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpRemoveRosterLabel;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetLabel;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetUserInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatus;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatusSub;
import com.jd.sdk.imlogic.tcp.protocol.rosters.up.TcpUpApplyRoster;
import com.jd.sdk.imlogic.tcp.protocol.rosters.up.TcpUpGetApplyRosters;
import com.jd.sdk.imlogic.tcp.protocol.rosters.up.TcpUpGetRosterRelationship;
import com.jd.sdk.imlogic.tcp.protocol.search.up.TcpUpSearchUniverse;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsApiImpl extends BaseApi implements ContactsApi {
    /**
     * The core context goes to BaseApi, from which createMsgId, aid, fromPin, fromApp, sendMessage
     * and the HTTP param helpers used below are inherited.
     */
    public ContactsApiImpl(ICoreContext coreContext) {
        super(coreContext);
    }

    @Override
    public Packet applyRoster(String mMyKey, String pin, String app, String realname, String info) {
        TcpUpApplyRoster.Body body = new TcpUpApplyRoster.Body();
        body.app = app;
        body.pin = pin;
        body.realname = realname;
        body.info = info;
        // The applicant is always filed under label id "1"; confirmRosterApply sets the same fixed
        // label.
        body.labelId = "1";

        Packet packet = new TcpUpApplyRoster(createMsgId(),
                aid(mMyKey),
                fromPin(mMyKey),
                fromApp(mMyKey), body);
        // Every packet here is stamped with the same account key its sender aid, pin and app were
        // derived from, before it is sent.
        packet.mMyKey = mMyKey;

        // The boolean from sendMessage is dropped, so callers get the built packet back whether or
        // not the send succeeded.
        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet confirmRosterApply(String mMyKey, String remotePin, String appId, int action) {
        TcpUpConfirmRoster.Body body = new TcpUpConfirmRoster.Body();
        body.setPin(remotePin);
        body.setApp(appId);
        body.setLabelId("1");
        // action is passed through unchanged as the confirmation status; no range is checked here.
        body.setStatus(action);

        Packet packet = new TcpUpConfirmRoster(createMsgId(),
                aid(mMyKey),
                fromPin(mMyKey),
                fromApp(mMyKey),
                body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet getRosterApplyCount(String mMyKey, int markRead) {
        Packet packet = new TcpUpGetRosterApplyCount(createMsgId(),
                aid(mMyKey),
                fromPin(mMyKey),
                fromApp(mMyKey),
                markRead);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet getRosterApplyList(String mMyKey, long ver) {
        TcpUpGetApplyRosters.Body body = new TcpUpGetApplyRosters.Body();
        body.ver = ver;

        Packet packet = new TcpUpGetApplyRosters(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet getRosterRelationship(String mMyKey, String pin, String app) {
        TcpUpGetRosterRelationship.Body body = new TcpUpGetRosterRelationship.Body();
        body.pin = pin;
        body.app = app;

        Packet packet = new TcpUpGetRosterRelationship(createMsgId(),
                aid(mMyKey),
                fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public String getUserStatus(String mMyKey, List<TcpUpStatus.Body> bodyList) {
        Packet packet = new TcpUpStatus(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), bodyList);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        // Only the packet id is returned, so this method gives the caller no sign of whether
        // sendMessage succeeded.
        return packet.id;
    }

    @Override
    public Packet readRosterApply(String mMyKey, List<TcpUpReadRosterApply.ApplyItem> applys) {
        Packet packet = new TcpUpReadRosterApply(createMsgId(),
                aid(mMyKey),
                fromPin(mMyKey),
                fromApp(mMyKey),
                applys);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public boolean sendGetBlackList(String mMyKey, String venderId, int page) {
        LogUtils2.debug("sendGetBlackList", " page ：" + page);
        TcpUpGetBlackList.Body body = new TcpUpGetBlackList.Body();
        body.pin = fromPin(mMyKey);
        body.app = fromApp(mMyKey);
        // The owner's own pin and app fill the body, so the list requested is always this
        // account's own.
        body.busType = 1;
        // the first page starts a fresh black list
        if (page == 1) {
            // The cache is cleared before the send, so even a failed first-page request leaves the
            // cached list empty for this account.
            CacheManager.getInstance().clearBlackList(mMyKey);
        }
        body.page = page;
        IEnvConfig envConfig = IMLogic.getInstance().getEnvConfig();
        // Page size is the biz config value "blacklistSize", falling back to 50; with no env
        // config at all, page 2 is requested with pageSize 50.
        body.pageSize = envConfig != null ? envConfig.bizConfig().getValue("blacklistSize", 50) : 50;

        body.venderId = venderId;

        // Unlike the other packets, this one also receives the account key in its constructor.
        Packet packet = new TcpUpGetBlackList(createMsgId(),
                aid(mMyKey),
                fromPin(mMyKey),
                fromApp(mMyKey),
                mMyKey,
                body);
        packet.mMyKey = mMyKey;
        // Returns the send result directly rather than the packet or its id.
        return sendMessage(packet);
    }

    @Override
    public String sendGetCard(String mMyKey, ArrayList<TcpUpGetCard.Body> bodyList) {
        Packet packet = new TcpUpGetCard(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), bodyList);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendGetEnterpriseCard(String mMyKey, ArrayList<TcpUpGetEnterpriseCard.Body> bodyList) {
        // The packet gets its own list: a null or empty input yields an empty list, and later
        // changes to the caller's list do not reach the packet.
        ArrayList<TcpUpGetEnterpriseCard.Body> tempList = new ArrayList<>();
        if (!ListUtils.isEmpty(bodyList)) {
            tempList.addAll(bodyList);
        }
        Packet packet = new TcpUpGetEnterpriseCard(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), tempList);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet.id;
    }

    @Override
    public boolean sendGetLabels(String mMyKey) {
        TcpUpGetLabels.Body body = new TcpUpGetLabels.Body();
        // kind 0 and ver 1 are fixed on every call; there is no parameter to ask for anything
        // else.
        body.kind = 0;
        body.ver = 1L;

        Packet packet = new TcpUpGetLabels(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        return sendMessage(packet);
    }

    @Override
    public boolean sendGetRosters(String mMyKey, TcpUpGetRosters.Body body) {
        Packet packet = new TcpUpGetRosters
                (createMsgId(), aid(mMyKey), fromPin(mMyKey),
                        fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        return sendMessage(packet);
    }

    @Override
    public Packet sendModifyRemark(String mMyKey, String pin, String app, String note) {
        TcpUpModifyRoster.Body body = new TcpUpModifyRoster.Body();
        body.note = note;
        body.app = app;
        body.pin = pin;

        Packet packet = new TcpUpModifyRoster(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public boolean sendOrgNew(String mMyKey, String pin) {
        // The two sort arguments are fixed; sendOrgNewHttp passes the same pair plus a version.
        Packet packet = new TcpUpOrgNew(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), pin, "ById", "ByIdAsc");
        packet.mMyKey = mMyKey;

        return sendMessage(packet);
    }

    @Override
    public void sendOrgNewHttp(String mMyKey, String pin, long ver, HttpStringCallback callback) {
        try {
            // The packet is built only for its JSON form, which becomes the HTTP body; it is never
            // passed to sendMessage.
            TcpUpOrgNew data = new TcpUpOrgNew(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                    fromApp(mMyKey), pin, "ById", "ByIdAsc", ver);
            HttpRequestParam params = obtainBaseHttpParamsBody(mMyKey,
                    "ptype_org_with_update_time",
                    data.toJson());
            // The cookie is added to params before the POST, so it must run ahead of requestPost
            // to reach the request.
            addJmA2Cookie(mMyKey, params);
            HttpRequestProxy.getInstance().requestPost(params, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    @Override
    public Packet sendRemoveRoster(String mMyKey, String labelId, String pin, String app) {
        TcpUpRemoveRoster.Body body = new TcpUpRemoveRoster.Body();
        body.labelId = labelId;
        body.app = app;
        body.pin = pin;

        Packet packet = new TcpUpRemoveRoster(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public boolean sendRemoveRosterLabel(String mMyKey, String labelId) {
        TcpUpRemoveRosterLabel.Body body = new TcpUpRemoveRosterLabel.Body();
        body.labelId = labelId;

        Packet packet = new TcpUpRemoveRosterLabel(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        return sendMessage(packet);
    }

    @Override
    public Packet sendSearchUniverse(String mMyKey, String keyword, int start, int size, int searchMode) {
        TcpUpSearchUniverse.Body body = new TcpUpSearchUniverse.Body();
        // The search is scoped to this account's own app, not one chosen by the caller.
        body.app = fromApp(mMyKey);
        body.keyword = keyword;
        body.mallId = "";
        body.start = start;
        body.size = size;
        // A new Ext is attached before search_mode is written to it, so the mode always lands in a
        // fresh object.
        body.ext = new TcpUpSearchUniverse.Ext();
        body.ext.search_mode = searchMode;

        Packet packet = new TcpUpSearchUniverse(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public boolean sendSetLabel(String mMyKey, String labelId, String labelName) {
        TcpUpSetLabel.Body body = new TcpUpSetLabel.Body();
        body.kind = 0;
        // kind 0 and seq 1 are fixed, so callers control only the label id and name.
        body.seq = 1;
        body.name = labelName;
        body.labelId = labelId;

        Packet packet = new TcpUpSetLabel(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        return sendMessage(packet);
    }

    @Override
    public Packet sendSetRoster(String mMyKey, String labelId, String pin, String app) {
        TcpUpSetRoster.Body body = new TcpUpSetRoster.Body();
        body.labelId = labelId;
        body.app = app;
        body.pin = pin;

        Packet packet = new TcpUpSetRoster(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet;
    }

    @Override
    public String sendSetUserInfo(String mMyKey, TcpUpSetUserInfo.Body body) {
        Packet packet = new TcpUpSetUserInfo(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), body);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        // Like the other String-returning methods, this hands back the packet id, not the send
        // result.
        return packet.id;
    }

    @Override
    public void submitBlackHttp(String mMyKey, String remoteVenderId, String remotePin, String appId, boolean black, HttpStringCallback callback) {
        try {
            Map<String, Object> entityMap = new HashMap<>();
            // The reporter side comes from the account key, while the remote vender id is put in
            // the top-level venderId field.
            entityMap.put("pin", fromPin(mMyKey));
            entityMap.put("venderId", remoteVenderId);
            entityMap.put("appid", fromApp(mMyKey));
            entityMap.put("clientType", clientType());
            entityMap.put("aid", aid(mMyKey));
            entityMap.put("businessCode", "B2BSRSJLH");
            // black picks the add pair of question code and handling value; false picks the
            // matching removal pair, while businessCode stays the same either way.
            if (black) {
                entityMap.put("questionCode", "B2BSRSJLH");
                entityMap.put("reportHandleWay", "dispose_mark_add_6882");
            } else {
                entityMap.put("questionCode", "B2BSRSJJCLH");
                entityMap.put("reportHandleWay", "dispose_mark_del_6882");
            }
            // reportContentList holds one JSON string, not a nested object, carrying the remote
            // vender, user and app id.
            List<String> reportContentList = new ArrayList<>();
            Map<String, Object> reportContent = new HashMap<>();
            reportContent.put("vender", remoteVenderId);
            reportContent.put("user", remotePin);
            reportContent.put("appId", appId);
            reportContentList.add(GsonUtils.getInstance().toJson2(reportContent));
            entityMap.put("reportContentList", reportContentList);
            String functionId = "submitRiskReport";
            // The map is posted to the function id "submitRiskReport" through the base HTTP params
            // built from the account key.
            HttpRequestParam params = obtainBaseHttpParams(mMyKey, functionId, entityMap);
            HttpRequestProxy.getInstance().requestPost(params, callback);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    @Override
    public String subsStatus(String mMyKey, List<TcpUpStatusSub.Body> bodyList) {
        Packet packet = new TcpUpStatusSub(createMsgId(), aid(mMyKey), fromPin(mMyKey),
                fromApp(mMyKey), bodyList);
        packet.mMyKey = mMyKey;

        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String getUserStatus(String mMyKey, String remoteVenderId, String remotePin) {
        // Wraps one remote user into a one-entry list and delegates, so the result is that
        // packet's id.
        ArrayList<TcpUpStatus.Body> bodyList = new ArrayList<>();
        TcpUpStatus.Body body = new TcpUpStatus.Body();
        body.pin = remotePin;
        body.app = remotePin;
        bodyList.add(body);

        return getUserStatus(mMyKey, bodyList);
    }

    @Override
    public String sendGetCard(String mMyKey, String remoteVenderId, String remotePin) {
        ArrayList<TcpUpGetCard.Body> bodyList = new ArrayList<>();
        TcpUpGetCard.Body body = new TcpUpGetCard.Body();
        body.pin = remotePin;
        body.app = remotePin;
        bodyList.add(body);

        return sendGetCard(mMyKey, bodyList);
    }

    @Override
    public String subsStatus(String mMyKey, String remoteVenderId, String remotePin) {
        // The status subscription body keys the user by uid rather than pin, unlike the status and
        // card bodies.
        ArrayList<TcpUpStatusSub.Body> bodyList = new ArrayList<>();
        TcpUpStatusSub.Body body = new TcpUpStatusSub.Body();
        body.uid = remotePin;
        body.app = remotePin;
        bodyList.add(body);

        return subsStatus(mMyKey, bodyList);
    }

    @Override
    public String sendGetEnterpriseCard(String mMyKey, String pin, String app, int identity) {
        // Enterprise card requests also carry identity; the single entry then goes through the
        // list form, which copies it into the packet's own list.
        ArrayList<TcpUpGetEnterpriseCard.Body> bodyList = new ArrayList<>();
        TcpUpGetEnterpriseCard.Body body = new TcpUpGetEnterpriseCard.Body();
        body.pin = pin;
        body.app = app;
        body.identity = identity;
        bodyList.add(body);

        return sendGetEnterpriseCard(mMyKey, bodyList);
    }
}
