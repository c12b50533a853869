/*
 * Sends three kinds of TCP requests: message tips, the unread count of a service number by id, and
 * a config entry by key. Each request is an anonymous TcpPacket that builds its protobuf body and
 * parses the reply. Replies come back through onTcpSuccess, which checks the parsed type and
 * pushes the results to LiveVideoManager, MttResourceHelper or RxBus. The configEntity field keeps
 * the last successful config for cached lookups. Entering the app's main screen triggers the tip
 * request.
 */
package com.ixvono.ServiceNo;

import android.app.Activity;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import app.lifecycle.AppStateListener;

import com.meltatix.account.AccountHelper;
import com.meltatix.base.CardFragment;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protobuf.ConfigCenter;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.ixvono.entity.CommentMeta;
import com.ixvono.entity.MttResourceItem;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.protocolbuf.MttMessageTip;
import com.ixvono.protocolbuf.ServiceNoBuf;
import com.ixvono.view.LiveVideoManager;

/**
 * Presenter that sends three TCP requests and routes each reply by command number in
 * onTcpSuccess; the numbers set on each packet must match the case labels there.
 */
public class ServiceNoPresenter extends CardFragment<Object> implements AppStateListener {
    /**
     * Set only in the 25001 branch when the reply code is 1, and replaced by a new object on each
     * such reply. Until then, loadConfig sends a request even when useCache is true.
     */
    private  CommentMeta configEntity = null;

    public ServiceNoPresenter() {
        super(null);
    }

    public void requestMttTips(){
        // When not logged in, nothing is sent and no failure callback runs, so no zero count is
        // posted either.
        if(!AccountHelper.getLoginHelper().isIsLoginSuccess()){
            return;
        }
        TcpPacket tcpPacket = new TcpPacket() {
            @Override
            public  MttMessageTip.MessageTipResp parseResponse(byte[] transData, TcpMessageHolder message) throws InvalidProtocolBufferException {
                // Parse errors propagate out of this method. The other two packets catch them and
                // return null instead.
                return MttMessageTip.MessageTipResp.parseFrom(transData);
            }

            @Override
            protected ByteString getRequestTransData() {
                // The tip request carries no parameters, so its body is empty.
                return ByteString.EMPTY;
            }
        };
        // Must match case 100032 in onTcpSuccess and the check in onTcpFailure.
        tcpPacket.cmd = 100032;
        tcpPacket.format = 1;
        tcpPacket.flag = 0;
        tcpPacket.setName("getMttTipsAndNoticeNum");
        tcpSend(tcpPacket);
    }

    public void requestServiceNoUnread(long id){
        TcpPacket tcpPacket = new TcpPacket() {
            @Override
            public ServiceNoBuf.GetServicenoByIdResp parseResponse(byte[] transData, TcpMessageHolder message) {
                try {
                    // On a parse failure this returns null, and the null check in the 3018 case
                    // then skips the reply.
                    return ServiceNoBuf.GetServicenoByIdResp.parseFrom(transData);
                } catch (InvalidProtocolBufferException e1) {
                    e1.printStackTrace();
                    return  null;
                }
            }

            @Override
            protected ByteString getRequestTransData() {
                ServiceNoBuf.GetServicenoByIdReq.Builder builder = ServiceNoBuf.GetServicenoByIdReq.newBuilder();
                // The id is captured from the method argument when the body is built.
                builder.setServicenoId(id);
                return builder.build().toByteString();
            }
        };
        // Must match case 3018 in onTcpSuccess.
        tcpPacket.cmd = 3018;
        tcpPacket.format = 1;
        tcpPacket.flag = 0;
        tcpPacket.setName("getServiceNoUnRead");
        tcpSend(tcpPacket);
    }

    /**
     * Always returns null once a request is sent; the result comes later through the RxBus tag
     * posted from onTcpSuccess, so callers must listen there rather than use the return value.
     */
    public CommentMeta loadConfig(String key,String url,boolean useCache){

        // A cache hit needs both the flag and an earlier successful reply, and it returns that
        // same object.
        if(useCache && configEntity != null){
            return configEntity;
        }

        TcpPacket tcpPacket = new TcpPacket() {
            @Override
            public ConfigCenter.GetConfigResp parseResponse(byte[] transData, TcpMessageHolder message) {

                try {
                    return ConfigCenter.GetConfigResp.parseFrom(transData);
                }catch (InvalidProtocolBufferException e){
                    e.printStackTrace();
                }
                return  null;
            }

            @Override
            protected ByteString getRequestTransData() {
                ConfigCenter.GetConfigReq.Builder builder = ConfigCenter.GetConfigReq.newBuilder();
                builder.setConfigKey(key);
                return builder.build().toByteString();
            }
        };
        // Must match case 25001 in onTcpSuccess.
        tcpPacket.cmd = 25001;
        tcpPacket.format = 1;
        tcpPacket.flag = 0;
        tcpPacket.setName("sendMqSnoMsg");
        // The url is not part of the request body. It rides on the packet as a tag so the 25001
        // case can read it back from response.packet and store it in the CommentMeta.
        tcpPacket.addTag("url",url);
        tcpSend(tcpPacket);

        return  null;
    }



    @Override
    public void onTcpSuccess(TcpPacket request, TcpMessageHolder response) {
        super.onTcpSuccess(request, response);
        // Dispatches on the command of the packet the response belongs to, which is the value set
        // before tcpSend.
        switch (response.packet.cmd){
            case 100032:
                // The type check also rejects a reply whose parse produced null or another message
                // type.
                if (response.getMessage() != null && response.getMessage() instanceof MttMessageTip.MessageTipResp) {
                    MttMessageTip.MessageTipResp resp = (MttMessageTip.MessageTipResp) response.getMessage();
                    int unreadNum = resp.getMessageNum();
                    // A positive count with an empty or non-URL href enters neither inner branch.
                    // For example, a count of 3 with an empty href posts nothing and leaves the
                    // previous tip in place.
                    if (unreadNum > 0) {
                        String url = resp.getHrefUrl();
                        if(!TextUtils.isEmpty(url) && CommonUtils.isUrl(url)){
                            // Wraps the reply with a fixed type constant and makes it the current
                            // tip in the shared LiveVideoManager before posting the count.
                            MttResourceItem resource = new MttResourceItem(268435729,resp,false);
                            LiveVideoManager.getInstance().setMessageTip(resource);
                            MttResourceHelper.postMttNoticeReply(unreadNum);
                        }
                    } else {
                        // A zero or negative count clears the tip and posts 0.
                        LiveVideoManager.getInstance().setMessageTip(null);
                        MttResourceHelper.postMttNoticeReply(0);
                    }
                }
                break;
            case 3018:
                if (response.getMessage() != null && response.getMessage() instanceof ServiceNoBuf.GetServicenoByIdResp) {
                    ServiceNoBuf.GetServicenoByIdResp resp = (ServiceNoBuf.GetServicenoByIdResp) response.getMessage();
                    ServiceNoBuf.ServiceNo serviceNo = resp.getServiceNo();
                    // Only the reply for service number 134 updates the feedback red point;
                    // replies for other ids are dropped.
                    if (serviceNo.getServicenoId() == 134) {
                        MttResourceHelper.postFeedbackRedPoint(serviceNo.getUnread());
                    }
                }
                break;

            case  25001:
                if (response.getMessage() != null && response.getMessage() instanceof ConfigCenter.GetConfigResp) {
                    ConfigCenter.GetConfigResp resp = (ConfigCenter.GetConfigResp) response.getMessage();
                    int code = resp.getCode();
                    String url = (String) response.packet.getTag("url");
                    // Any code other than 1 posts nothing, so RxBus listeners get no event and the
                    // cached entity stays as it was.
                    if(code == 1){
                        configEntity = new CommentMeta();
                        // The count field holds the reply code, which is always 1 on this path.
                        configEntity.setCount(resp.getCode());
                        configEntity.setTitle(resp.getData());
                        configEntity.setSubtitle(resp.getDesc());
                        configEntity.setUrl(url);
                        RxBus2.getInstance().post(configEntity,"JMMQSNOCHATACTIVITY_GETCONFIG");
                    }
                }
                break;
        }
    }

    @Override
    public void onEnterAppMain(Activity activity) {
        // Runs on every entry to the app's main screen, subject to the login check in
        // requestMttTips.
        requestMttTips();
    }

    @Override
    public void onTcpFailure(TcpPacket request, TcpMessageHolder response) {
        // Only tip failures are handled; they reset the notice count to 0. Failures for 3018 and
        // 25001 produce no event.
        if (response.packet.cmd == 100032) {
            MttResourceHelper.postMttNoticeReply(0);
        }
    }
}
