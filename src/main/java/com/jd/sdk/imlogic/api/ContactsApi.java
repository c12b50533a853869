/*
 * Declares the contact, roster, label, black list, card and status requests that ContactsApiImpl
 * turns into upstream packets or HTTP posts, each tied to the account key mMyKey. The return type
 * tells a caller what comes back: a Packet is the packet that was sent, a boolean is the result of
 * the send, a String is the id of the sent packet, and the void methods report only through their
 * HttpStringCallback.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetRosters;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpReadRosterApply;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetUserInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatus;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpStatusSub;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;

import java.util.ArrayList;
import java.util.List;

public interface ContactsApi {
    Packet applyRoster(String mMyKey, String pin, String app, String realname, String info);

    Packet confirmRosterApply(String mMyKey, String remotePin, String appId, int action);

    Packet getRosterApplyCount(String mMyKey, int markRead);

    Packet getRosterApplyList(String mMyKey, long ver);

    Packet getRosterRelationship(String mMyKey, String pin, String app);

    Packet readRosterApply(String mMyKey, List<TcpUpReadRosterApply.ApplyItem> bodys);

    /**
     * Passing page 1 makes the implementation clear the cached black list for this account before
     * the request goes out.
     */
    boolean sendGetBlackList(String mMyKey, String remoteVenderId, int page);

    boolean sendGetLabels(String mMyKey);

    boolean sendGetRosters(String mMyKey, TcpUpGetRosters.Body body);

    Packet sendModifyRemark(String mMyKey, String pin, String app, String remark);

    boolean sendOrgNew(String mMyKey, String pin);

    /**
     * HTTP counterpart of sendOrgNew that also carries ver; the result arrives only through the
     * callback.
     */
    void sendOrgNewHttp(String mMyKey, String pin, long ver, HttpStringCallback callback);

    Packet sendRemoveRoster(String mMyKey, String labelId, String pin, String app);

    boolean sendRemoveRosterLabel(String mMyKey, String labelId);

    Packet sendSearchUniverse(String mMyKey, String keyword, int start, int size, int searchMode);

    boolean sendSetLabel(String mMyKey, String labelId, String labelName);

    Packet sendSetRoster(String mMyKey, String labelId, String pin, String app);

    String sendSetUserInfo(String mMyKey, TcpUpSetUserInfo.Body body);

    void submitBlackHttp(String mMyKey, String remoteVenderId, String remotePin, String appId, boolean black, HttpStringCallback callback);

    /**
     * Overloads that take one remote user wrap it in a one-entry list and delegate to their list
     * form, so both forms return the same kind of packet id.
     */
    String getUserStatus(String mMyKey, String remoteVenderId, String remotePin);

    String getUserStatus(String mKey, List<TcpUpStatus.Body> bodyList);

    String sendGetCard(String mMyKey, String remoteVenderId, String remotePin);

    String sendGetCard(String mMyKey, ArrayList<TcpUpGetCard.Body> bodyList);

    String sendGetEnterpriseCard(String mMyKey, String pin, String app, int identity);

    String sendGetEnterpriseCard(String mMyKey, ArrayList<TcpUpGetEnterpriseCard.Body> bodyList);

    String subsStatus(String mMyKey, String remoteVenderId, String remotePin);

    String subsStatus(String mMyKey, List<TcpUpStatusSub.Body> bodyList);
}
