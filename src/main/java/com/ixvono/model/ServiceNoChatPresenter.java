/*
 * Presenter for a service-account chat screen: it fetches message pages, sends text or image
 * messages, follows or unfollows the account and fetches its details over TCP, and uploads images
 * over HTTP. Replies arrive in onTcpSuccess, keyed on the request's cmd. onTcpFailure hands any
 * reply that still carries a parsed message back to onTcpSuccess and handles only bare failures
 * itself. The messages list is shared state: newest messages sit at index 0 and older pages are
 * appended at the end, and requestServiceNoList reads its first or last id to build the next
 * query. An image send uploads the file first, posts the result to the main thread, then resends
 * the message with the returned URL; local drafts are tracked in ServiceMsgDao by id and set to
 * status 2 on failure.
 */
package com.ixvono.model;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.meltatix.base.CardFragment;
import com.meltatix.config.PacketHelper;
import com.meltatix.net.http.HttpUtils;
import com.meltatix.net.http.OkHttpProvider;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.SafeCastUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.entity.UploadImageResponse;
import com.ixvono.constant.ServiceMsgContent;
import com.ixvono.contract.JmSnoChatContract;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;
import com.ixvono.utils.ProtocolRequestFactory;
import com.ixvono.utils.ServiceMsgConverter;
import app.msgdb.ServiceMsgDao;
import app.upload.UploadImagePacket;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ServiceNoChatPresenter extends CardFragment<JmSnoChatContract.SnoChatCallback> {
    /**
     * Page size sent with every list request; onTcpSuccess also compares it with the server total
     * to decide whether older pages remain.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Handler on the main looper; OkHttp callbacks run on background threads, so upload results
     * are posted through it before the DAO or the view is touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Cached chat messages, newest first. Prepends build a new list and reassign this field, while
     * older pages are appended in place. A list obtained earlier from getMessages therefore sees
     * appended pages but not prepended messages.
     */
    private List<ServiceMsgContent> messages = new ArrayList<>();

    public ServiceNoChatPresenter(JmSnoChatContract.SnoChatCallback jmSnoChatCallback) {
        super(jmSnoChatCallback);
        // Subscribes to pushed service-account notices at construction; destroy removes the
        // subscription.
        registerNoticeReceiver();
    }

    /**
     * send msg to mq server
     */
    public void sendServiceMsg(final ServiceMsgContent msgContent, final long localTagId) {
        // Inline request packet: it serialises a ServiceNoSendReq from msgContent and parses the
        // reply as a ServiceNoSendResp, which the cmd 3005 branches below then receive as the
        // message.
        TcpPacket request = new TcpPacket() {
            @Override
            protected ByteString getRequestTransData() {
                //构造messageData
                ServiceNoBuf.ServiceNoSendReq.MessageData.Builder builder1 =
                        ServiceNoBuf.ServiceNoSendReq.MessageData.newBuilder();
                // The message id sent is fixed at 1; on success onTcpSuccess replaces the cached
                // message's id with the msgId from the reply.
                builder1.setMsgId(1L);//内容id
                builder1.setTime(msgContent.msgTime);//消息发出的时间
                builder1.setTextType(msgContent.textType);//消息类型描述
                String content;
                //1=分享消息展示文本、2=图片
                if (msgContent.textType == 1) {//分享消息展示文本内容
                    content = msgContent.serviceNOMsg.text;
                } else {//图片
                    content = msgContent.serviceNOMsg.image;
                }
                builder1.setContent(content);//设置文本内容
                builder1.setTransferDirection(1);//发送
                // The numeric service account id is sent as its decimal string.
                builder1.setTargetId("" + msgContent.serviceNOId);

                ServiceNoBuf.ServiceNoSendReq.Builder builder =
                        ServiceNoBuf.ServiceNoSendReq.newBuilder();
                builder.setMessageData(builder1.build());
                return builder.build().toByteString();
            }

            @Override
            public ServiceNoBuf.ServiceNoSendResp parseResponse(byte[] bytes, TcpMessageHolder holder) {
                try {
                    ServiceNoBuf.ServiceNoSendResp resp =
                            ServiceNoBuf.ServiceNoSendResp.parseFrom(bytes);
                    return resp;
                } catch (InvalidProtocolBufferException e) {
                    // A body that fails to parse yields null, and the cmd 3005 branches act only
                    // on a ServiceNoSendResp message.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public boolean equals(Object o) {
                // Always false, so this packet never compares equal to any other packet, not even
                // one built from the same content.
                return false;
            }
        };

        // cmd 3005 is the key that onTcpSuccess and onTcpFailure use to route send results.
        request.cmd = 3005;
        request.format = 1;
        request.flag = 0;
        // The reply handlers use this tag to find and update the stored draft, and they unbox it
        // with a (long) cast, so it must be stored as a long.
        request.addTag("tagId", localTagId);
        request.setName("SendServiceMsg");
        tcpSend(request);
    }

    /**
     * upload image to server
     *
     * @param filePath the image file path
     * @param tag      the object
     */
    public void uploadImage2(String filePath, Object tag) {
        // With no current user or an empty business id the upload stops here with no failure
        // callback and no DAO update.
        PinUserInfo user = PinUserCache.getInstance5().getCurrentUserInfo();
        String vendorId = user == null ? null : user.getBelongBizId();
        if (TextUtils.isEmpty(vendorId)) {
            return;
        }
        String token = user.getAccessToken();
        UploadImagePacket uploadImagePacket = new UploadImagePacket(token, "YOUR_APP_KEY", "YOUR_APP_SECRET",
                vendorId, filePath, true);
        uploadImagePacket.paramProvider = PacketHelper.createHttpConfig();
        // The upload's handlers read this back as a ServiceMsgContent. Passing any other
        // type makes that cast throw.
        final ServiceMsgContent msgContent = (ServiceMsgContent) tag;
        byte[] data;
        try {
            // The whole file is read into memory before upload. A read error goes through the same
            // failure path as a network error, but it runs on the calling thread.
            data = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            onUploadFailed(msgContent, e.getMessage());
            return;
        }
        HttpUtils.uploadAsync(OkHttpProvider.getClient(), uploadImagePacket.getUrl(), uploadImagePacket.buildReqParams(),
                "file", "jmclient", data, null, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure is posted to the main thread before the DAO and the view are
                        // updated.
                        MAIN.post(() -> onUploadFailed(msgContent, e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String url = null;
                        try {
                            // fastjson parses the body. A URL is taken only when the code is "0"
                            // and the result is non-null. A parse error, a missing body or any
                            // other code leaves url null, which onUploaded treats as a failure.
                            UploadImageResponse image = JSON.parseObject(response.body().string(), UploadImageResponse.class);
                            if ("0".equals(image.getCode()) && image.getResult() != null) {
                                url = image.getResult().getUrl();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Copied into a final local so the lambda can capture it.
                        final String uploaded = url;
                        MAIN.post(() -> onUploaded(msgContent, uploaded));
                    }
                });
    }

    /**
     * Returns the live field rather than a copy; see the note on messages about reassignment.
     */
    public List<ServiceMsgContent> getMessages() {
        return messages;
    }

    @Override
    public void onTcpSuccess(final TcpPacket request, TcpMessageHolder response) {
        // With no callback, replies are dropped entirely, including the DAO updates for send
        // results.
        if (mCallBack == null) {
            return;
        }
        if (request.cmd == 3003) {//拉取消息列表
            Map<String, Boolean> mp = new HashMap<>();
            if (response.getMessage() != null && response.getMessage() instanceof ServiceNoBuf.ServiceNoMsgListResp) {
                final ServiceNoBuf.ServiceNoMsgListResp resp = (ServiceNoBuf.ServiceNoMsgListResp) response.getMessage();
                if (resp.getCode() == 1) {
                    List<ServiceMsgContent> newList = convertMessageData(resp.getMessageDataList());

                    long total = resp.getTotal();
                    // isPre is the previous flag tagged on the request. When true, the page holds
                    // older messages and is appended; otherwise newer messages are put in front.
                    Boolean isPre = (Boolean) request.getTag("isPre");
                    if (isPre != null && isPre) {//翻页，下一页
                        Boolean isNoMoreData = false;
                        messages.addAll(newList);
                        // This is judged from the server total alone. For example, total 8 gives 8
                        // - 10 = -2, so the view is told there is no more; total 25 gives 15, so
                        // more remain.
                        if (total - PAGE_SIZE <= 0) {//没有更多的数据
                            isNoMoreData = true;//无更多数据
                        }
                        // position is the number of messages just appended, or null when the page
                        // was empty.
                        Integer position = null;
                        if (newList != null && newList.size() > 0) {
                            position = newList.size();
                        }
                        mCallBack.getServiceNoListSuccess(isNoMoreData, position);
                        return;
                    } else {//新消息到来
                        // Newer messages go in front by building a new list, so the newest one
                        // stays at index 0.
                        List<ServiceMsgContent> tempMessages = new ArrayList<>();
                        tempMessages.addAll(newList);
                        tempMessages.addAll(messages);

                        messages = tempMessages;
                        mCallBack.getServiceNoListSuccess(null, null);
                    }
                } else {
                    mCallBack.getServiceNoListFailed(resp.getDesc());
                }
            } else {
                // A reply with no message list, such as one whose body failed to parse, is
                // reported as a list failure using the holder's msg text.
                String msg = response.msg;
                mCallBack.getServiceNoListFailed(msg);
            }
        } else if (request.cmd == 3005) {//发送消息返回的结果
            if (response.getMessage() != null && response.getMessage() instanceof ServiceNoBuf.ServiceNoSendResp) {
                final ServiceNoBuf.ServiceNoSendResp resp = (ServiceNoBuf.ServiceNoSendResp) response.getMessage();
                // Unboxed with a cast, so the tag must have been stored as a long, as
                // sendServiceMsg does.
                long tagIdKey = (long) request.getTag("tagId");
                if (resp.getCode() == 1) {
                    // On success, the draft row is deleted, and the message is marked sent, given
                    // the server's id and put at the front of the cached list. If no draft is
                    // found, the list is left as is, but the view is still told of success.
                    ServiceMsgContent serviceMsgContent = ServiceMsgDao.getInstance().queryById(tagIdKey);
                    if (serviceMsgContent != null) {
                        ServiceMsgDao.getInstance().deleteById(tagIdKey);
                        serviceMsgContent.sendSuccess = 1;
                        serviceMsgContent.id = resp.getMsgId();
                        prependMessage(serviceMsgContent);
                    }
                    mCallBack.sendServiceMsgSuccess(response);
                } else {
                    // A refused send marks the draft with status 2, the same value used for
                    // network and upload failures.
                    ServiceMsgDao.getInstance().updateSendSuccess(tagIdKey, 2);
                    mCallBack.sendServiceMsgFailed(resp.getDesc());
                }
            }

        } else if (request.cmd == 100005) {//服务号关注取消关注tcp返回结果
            if (response.getMessage() != null && response.getMessage() instanceof MqService.ServiceFollowResp) {
                MqService.ServiceFollowResp resp = (MqService.ServiceFollowResp) response.getMessage();
                if (resp.getCode() == 1) {
                    // A generic success is posted first. Then, when the snoId tag holds a non-zero
                    // id, a second post carries that id as a string under a follow or unfollow tag
                    // chosen by the action flag. An id of 0, which is also the default for a
                    // missing tag, skips the second post.
                    RxBus2.getInstance().post(response, "RXBUG_TAG_MQ_FOLLOW_SUC");

                    Object objSnoMeCode = request.getTag("snoId");
                    boolean isFollow = SafeCastUtils.optBoolean(request.getTag("JM_MQ_SNO_ACTION"), false);
                    long serviceNoId = SafeCastUtils.optLong(objSnoMeCode, 0L);
                    if (serviceNoId != 0) {
                        if (isFollow) {
                            RxBus2.getInstance().post(Long.toString(serviceNoId), "RXBUG_TAG_MQ_FOLLOW_SUC_NEW");
                        } else {
                            RxBus2.getInstance().post(Long.toString(serviceNoId), "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW");
                        }
                    }
                } else {
                    // A refused follow is reported only on the bus, not through the view callback.
                    RxBus2.getInstance().post(response, "RXBUG_TAG_MQ_FOLLOW_FAIL");
                }
            }
        } else if (request.cmd == 100009) {//查询服务号的Tcp返回结果
            if (response.getMessage() != null && response.getMessage() instanceof MqService.MqServiceDetailResp) {
                MqService.MqServiceDetailResp resp = (MqService.MqServiceDetailResp) response.getMessage();
                // A detail reply with any code other than 1 is ignored, and the view is not told.
                if (resp.getCode() == 1) {
                    MqService.Serviceno serviceno = resp.getServiceno();

                    mCallBack.getServiceNODetailListSuc(serviceno);
                }
            }
        }
    }

    /**
     * 关注/取关服务号
     */
    public void sendFollowRequest(long serviceNoId, boolean isFollow, int jumpFrom, int jumpIndex) {
        // The account id and the follow flag are tagged on the request so onTcpSuccess can tell
        // which account and which action the reply belongs to.
        TcpPacket request = ProtocolRequestFactory.buildFollowSnoRequest(serviceNoId, isFollow);
        request.addTag("snoId", serviceNoId);
        request.addTag("JM_MQ_SNO_ACTION", isFollow);
        tcpSend(request);
    }

    public void requestServiceNoInfo(long noticeId) {
        TcpPacket request = ProtocolRequestFactory.buildSnoDetailRequest(noticeId);
        tcpSend(request);
    }

    /**
     * send protocol to protocol: get service list info
     * input info: serviceCode, msgId, page, pageSize, previous
     */
    public void requestServiceNoList(String serviceNoCode, final boolean previous, final boolean isRefresh) {
        // A refresh empties the cache at once, before sending, so the list stays empty until the
        // reply arrives.
        if (isRefresh) {//刷新
            messages.clear();//清空所有消息
        }
        TcpPacket mtTcpPacket = new TcpPacket() {
            @Override
            protected ByteString getRequestTransData() {
                ServiceNoBuf.ServiceNoMsgListReq.Builder builder = ServiceNoBuf.ServiceNoMsgListReq.newBuilder();
                builder.setServiceNoCode(serviceNoCode);
                // -1 is sent when there is no anchor: on refresh, or when the cache is empty. For
                // an older page the anchor is the last (oldest) cached id; for newer messages it
                // is the first (newest).
                long msgId = -1;
                if (!isRefresh) {
                    if (previous) {//获取消息列表的前一页
                        if (messages != null && !messages.isEmpty()) {
                            msgId = messages.get(messages.size() - 1).id;
                        }
                        builder.setPrevious(true);
                    } else {//加载最新一页的数据
                        if (messages != null && !messages.isEmpty()) {
                            msgId = messages.get(0).id;
                        }
                        builder.setPrevious(false);
                    }
                } else {
                    // A refresh always sends previous=true with anchor -1, whatever the caller
                    // passed.
                    builder.setPrevious(true);
                }
                builder.setMsgId(msgId);
                // Page stays 0 in every case; only msgId and previous change from call to call.
                builder.setPage(0);
                builder.setPageSize(PAGE_SIZE);
                return builder.build().toByteString();
            }

            @Override
            public ServiceNoBuf.ServiceNoMsgListResp parseResponse(byte[] bytes, TcpMessageHolder response) {
                try {
                    ServiceNoBuf.ServiceNoMsgListResp resp = ServiceNoBuf.ServiceNoMsgListResp.parseFrom(bytes);
                    return resp;
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        mtTcpPacket.cmd = 3003;
        mtTcpPacket.format = 1;
        mtTcpPacket.flag = 0;
        // The tag carries the caller's previous flag, not the value forced into the body. A
        // refresh with previous=false therefore sends previous=true but is handled on reply as new
        // messages prepended to the empty list.
        mtTcpPacket.addTag("isPre", previous);
        mtTcpPacket.setName("GetServiceNoList");
        tcpSend(mtTcpPacket);
    }

    @Override
    public void onTcpFailure(TcpPacket request, TcpMessageHolder response) {
        if (mCallBack == null) {
            return;
        }
        // An answer that was read but refused (code other than 1) is handled as an answer.
        if (response.getMessage() != null) {
            // Returning here keeps the branches below for failures that carry no parsed message.
            onTcpSuccess(request, response);
            return;
        }
        int cmd = request.cmd;
        if (cmd == 3003) {//拉取消息列表
            mCallBack.getServiceNoListFailed(response.msg);
        } else if (cmd == 3005) {//发送消息返回的结果
            // Sets the same status 2 as a refused send, so the stored draft shows as failed either
            // way.
            long tagIdKey = (long) request.getTag("tagId");
            ServiceMsgDao.getInstance().updateSendSuccess(tagIdKey, 2);
            mCallBack.sendServiceMsgFailed(response.msg);
        } else if (request.cmd == 100005) {
            // Of the commands without a parsed message, only list, send and follow failures are
            // reported; other commands fall through silently.
            RxBus2.getInstance().post(response, "RXBUG_TAG_MQ_FOLLOW_FAIL");
        }
    }

    private void onUploadFailed(ServiceMsgContent msgContent, String message) {
        // A null msgContent skips the DAO update, and the view is still told when a callback
        // exists.
        if (msgContent != null) {
            ServiceMsgDao.getInstance().updateSendSuccess(msgContent.id, 2);
        }
        if (mCallBack != null) {
            mCallBack.uploadImageFailed(message);
        }
    }

    private void onUploaded(ServiceMsgContent msgContent, String url) {
        // A null URL means the upload reply gave no usable result; the fixed text is passed to the
        // view as the failure message.
        if (url == null) {
            onUploadFailed(msgContent, "上传失败");
            return;
        }
        if (msgContent != null) {
            try {
                // The content is cloned before its image is set to the URL, and the clone is sent
                // with its own id as the local tag id, so the reply finds the same draft row.
                ServiceMsgContent newMsgContent = (ServiceMsgContent) msgContent.clone();
                newMsgContent.serviceNOMsg.image = url;
                sendServiceMsg(newMsgContent, newMsgContent.id);
            } catch (CloneNotSupportedException e) {
                // If cloning is refused, nothing is sent and the draft keeps its current status.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        // Removes the notice listener added in the constructor, then runs the base teardown.
        RxBus2.getInstance().unregister(this);
        super.destroy();
    }

    private void prependMessage(ServiceMsgContent serviceMsgContent) {
        // Recreates the list if null, then builds a new list with the message first rather than
        // inserting into the old one.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        List<ServiceMsgContent> tempMessages = new ArrayList<>();
        tempMessages.add(serviceMsgContent);
        tempMessages.addAll(messages);

        messages = tempMessages;
    }

    private List<ServiceMsgContent> convertMessageData(List<ServiceNoBuf.ServiceNoMsgListResp.MessageData> messageDataList) {
        List<ServiceMsgContent> ret = new ArrayList<>();
        for (ServiceNoBuf.ServiceNoMsgListResp.MessageData messageData : messageDataList) {
            ServiceMsgContent content = null;
            // Direction 3 carries a full content object whose message body is parsed separately
            // from its msgData. Every other direction is parsed as a chat message with the reply's
            // time and marked as chat type 2 and already sent.
            if (messageData.getTransferDirection() == 3) {
                content = ServiceMsgConverter.parseMessageContent(messageData.getContent());
                content.serviceNOMsg = ServiceMsgConverter.parseServiceNOMsg(content.msgData, content.textType, content.id, content.serviceNOId);
            } else {
                content = ServiceMsgConverter.parseServiceMsgContent(messageData.getContent(), messageData.getTime());
                content.chatType = 2;
                content.sendSuccess = 1;
            }
            // The reply's msgId overrides any id from parsing, so cached ids match the anchors
            // that requestServiceNoList sends.
            content.id = messageData.getMsgId();
            ret.add(content);
        }
        return ret;
    }

    private void registerNoticeReceiver() {
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_SNO_NOTICE",
                new RxBus2.RxBusConsumer<ServiceNoBuf.ServiceNoNotice>() {
                    @Override
                    public void accept(ServiceNoBuf.ServiceNoNotice jmNotifyShopMsg) {
                        // Notices are forwarded only while a callback is present.
                        if (mCallBack != null) {
                            mCallBack.onReceiveMessage(jmNotifyShopMsg);
                        }
                    }
                });


    }

}
