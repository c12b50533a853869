/*
 * Sends system setting requests on the chat connection. Each method builds an up packet from a new
 * message id and the aid, pin and app for myKey, then hands it to sendMessage. It returns the
 * packet's id so the caller can match the reply.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.tcp.protocol.system.up.TcpUpGetSysSetting;
import com.jd.sdk.imlogic.tcp.protocol.system.up.TcpUpSetSysSetting;

import java.util.ArrayList;

public class SysSettingApiImpl extends BaseApi implements SysSettingApi {
    public SysSettingApiImpl(ICoreContext coreContext) {
        super(coreContext);
    }

    @Override
    public String sendGetSysSetting(String myKey, String name) {
        TcpUpGetSysSetting.Body reqBody = new TcpUpGetSysSetting.Body();
        reqBody.name = name;
        TcpUpGetSysSetting pk = new TcpUpGetSysSetting(createMsgId(), aid(myKey),
                fromPin(myKey), fromApp(myKey), reqBody);
        // Set before sendMessage, so the packet already carries its account key when it is sent.
        pk.mMyKey = myKey;
        sendMessage(pk);
        return pk.id;
    }

    @Override
    public String sendSetSysSetting(String myKey, ArrayList<TcpUpSetSysSetting.Body> bodyList) {
        // Every body in the list is sent in this one packet.
        TcpUpSetSysSetting pk = new TcpUpSetSysSetting(createMsgId(), aid(myKey),
                fromPin(myKey), fromApp(myKey), bodyList);
        pk.mMyKey = myKey;
        sendMessage(pk);
        return pk.id;
    }
}
