/*
 * Turns chat-room actions into JSON text messages and sends them over the SocketClient that each
 * constructor starts. Most sends share one shape: an envelope from newEnvelope with a fresh UUID
 * id, a type, the current aid and version, then a from block from buildFrom and a body whose
 * groupid is the groupId field. The internalListener given to the socket forwards every event to
 * the caller's listener. It also restarts the heartbeat loop on connect and on an auth_result, and
 * takes the server's aid from that result. Set groupId and bufferInfo before sending, because each
 * send reads the fields at that moment and is dropped silently while disconnected.
 */
package com.jd.video.sdk.msginterface;

import android.os.Handler;
import android.os.Message;

import de.tavendo.autobahn.WebSocket;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LiveChat客户端
 *
 */
public class LiveChatClient {

    protected static final String TAG = "a";

    /**
     * 消息类型--鉴权
     */
    private static final String AUTH_TYPE = "auth";

    /**
     * 消息类型--心跳
     */
    private static final String HEARTBEAT_TYPE = "client_heartbeat";


    /**
     * 消息类型--创建群
     */
    private static final String CREATE_GROUP_TYPE = "create_chat_group";

    /**
     * 消息类型--群消息
     */
    private static final String GROUP_MESSAGE_TYPE = "chat_group_message";

    /**
     * WebSocket客户端实现类
     */
    SocketClient socketClient;

    /**
     * WebSocket消息监听
     */
    MessageListener messageListener;

    /**
     * Replaced by initHeartbeat each time a connection opens or an auth_result arrives; it stays
     * null until the first of those, which is why close checks it before use.
     */
    Handler heartbeatHandler;

    /**
     * Code of the one message the heartbeat handler posts to itself; initHeartbeat and close
     * cancel the pending heartbeat by removing this code.
     */
    private final int heartbeatWhat = 255;
    /**
     * The first heartbeat goes out this long after connect or auth_result, and handleMessage
     * re-posts after each send, so one heartbeat goes out every 50 s while the loop runs.
     */
    private final int heartbeatInterval = 50000;  //毫秒

    /**
     * Sent as clientType in every from block built by buildFrom.
     */
    private final String clientType = "android";
    /**
     * Becomes the ver field of every envelope; both constructors overwrite this default with their
     * version argument.
     */
    private String version = "1.0";//版本号.eg.1.0

    /**
     * Empty until an auth_result or setAid supplies a value, so group messages sent before auth
     * carry an empty aid.
     */
    private String aid = "";
    private String pin = "";
    private String nickName = "";
    /**
     * Goes into every from block; only the nine-argument constructor replaces this default.
     */
    private String app = "demo.live";
    /**
     * Stays empty until setGroupId gets a non-empty value; every group-message body reads it at
     * send time.
     */
    private String groupId = "";
    /** What the live message server handed the room for this client (sent with the auth). */
    private String bufferInfo = "";

    /**
     * 消息接收监听器
     */
    MessageListener internalListener = new MessageListener() {
        // Passes the close to the caller's listener, if there is one; the base-class method it
        // then calls has an empty body. The heartbeat handler is left as it is here.
        @Override
        public void onClosed(int code, String reason) {
            if (messageListener != null) {
                messageListener.onClosed(code, reason);
            }
            super.onClosed(code, reason);
        }

        // After forwarding, builds a fresh heartbeat handler and schedules the first heartbeat one
        // interval later, so the loop starts only once a socket is open.
        @Override
        public void onConnected(WebSocket socket) {
            if (messageListener != null) {
                messageListener.onConnected(socket);
            }
            super.onConnected(socket);

            // initHeartbeat first removes any pending heartbeat from the old handler, so repeated
            // connects do not leave two loops running at once.
            LiveChatClient.this.initHeartbeat();
            heartbeatHandler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatInterval);
        }

        // Handles the auth_result reply before forwarding. The forwarding step passes on every
        // message, auth_result included, so the caller sees the auth reply too.
        @Override
        public void onMessage(JSONObject msg) {
            // 鉴权结果中带有服务端分配的aid
            if ("auth_result".equals(msg.optString("type"))) {
                // optString returns an empty string when the key is absent, so an auth_result
                // without aid resets aid to empty instead of keeping the old one.
                LiveChatClient.this.aid = msg.optString("aid");
                // Restarting here moves the next heartbeat to one full interval after auth, so it
                // carries the aid that was just received.
                LiveChatClient.this.initHeartbeat();
                heartbeatHandler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatInterval);
            }
            if (messageListener != null) {
                messageListener.onMessage(msg);
            }
            super.onMessage(msg);
        }
    };

    /**
     * 构造方法
     *
     * @param pin          登录账号
     * @param nickName     显示昵称
     * @param wsKey         鉴权信息，若未使用wsKey鉴权，则传null
     * @param loginAppid 业务标识
     * @param version      版本号，eg.1.0
     * @param listener     消息监听
     * @param token        连接令牌
     * @param urlPrefix    令牌连接地址
     */
    public LiveChatClient(String pin, String nickName, String wsKey, String loginAppid, String version, MessageListener listener, String token, String urlPrefix) {
        this.pin = pin;
        this.nickName = nickName;
        // The socket is started before messageListener is assigned; internalListener checks for
        // null, so an event that arrives in between is not forwarded.
        socketClient = new SocketClient();
        // start takes the version argument directly, so the field assignment below affects only
        // the envelopes and not the connection URL.
        socketClient.start(wsKey, pin, loginAppid, version, internalListener, token, urlPrefix);// 开始异步接收消息
        this.messageListener = listener;
        this.version = version;
    }

    /**
     * 构造方法
     *
     * @param pin          登录账号
     * @param nickName     显示昵称
     * @param wsKey         鉴权信息，若未使用wsKey鉴权，则传null
     * @param loginAppid 业务标识
     * @param version      版本号，eg.1.0
     * @param listener     消息监听
     * @param app          应用标识
     * @param token        连接令牌
     * @param urlPrefix    令牌连接地址
     */
    public LiveChatClient(String pin, String nickName, String wsKey, String loginAppid, String version, MessageListener listener, String app, String token, String urlPrefix) {
        this.pin = pin;
        this.nickName = nickName;
        socketClient = new SocketClient();
        socketClient.start(wsKey, pin, loginAppid, version, internalListener, token, urlPrefix);// 开始异步接收消息
        this.messageListener = listener;
        this.version = version;
        // The only difference from the eight-argument constructor is that this app value replaces
        // the default in every from block.
        this.app = app;
    }


    /**
     * 构造外层消息
     *
     * @param id   消息id
     * @param type 消息类型
     * @param aid  消息服务端标识
     * @param ver  版本号
     * @return 外层消息
     */
    private JSONObject newEnvelope(String id, String type, String aid, String ver) {
        // Each send calls this for a fresh envelope, which callers then extend with from and body.
        // With org.json, a null ver removes the key, so a null version argument leaves the
        // envelope without ver.
        JSONObject jo = new JSONObject();

        try {
            jo.put("id", id);
            jo.put("type", type);
            jo.put("aid", aid);
            jo.put("ver", ver);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

    /**
     * 构造from消息体
     *
     * @return from消息体
     */
    private JSONObject buildFrom() {
        // Built anew for each message, so it reflects the current app and pin. This pin is the raw
        // value given to the constructor, not the URL-encoded copy that SocketClient keeps.
        JSONObject fromJo = new JSONObject();

        try {
            fromJo.put("app", app);
            fromJo.put("pin", pin);
            fromJo.put("clientType", clientType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fromJo;
    }

    /**
     * 初始化心跳handler
     */
    private void initHeartbeat() {
        // Stops the old handler's pending heartbeat before it is discarded; without this, the old
        // and new handlers would both keep re-posting and heartbeats would double.
        if (heartbeatHandler != null) {
            heartbeatHandler.removeMessages(heartbeatWhat);
        }
        // A Handler made with no Looper argument binds to the Looper of the thread that calls
        // initHeartbeat, so heartbeats are built and sent on that thread.
        heartbeatHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case heartbeatWhat:
                        LiveChatClient.this.sendHeartbeat();
                        // Re-posting after each send keeps the loop alive until close or the next
                        // initHeartbeat removes the pending message.
                        heartbeatHandler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatInterval);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 生成一个消息ID
     */
    private UUID newId() {
        // Each outgoing message gets its own random id from this.
        return UUID.randomUUID();
    }

    /**
     * 发送消息
     */
    private void sendRaw(String json) {
        // Nothing is queued: a message built while the socket is missing or not connected is
        // thrown away without notice.
        if (socketClient == null || !socketClient.isConnected()) {
            return;
        }

        socketClient.sendText(json);
    }

    /**
     * 点赞
     *
     * @param number 点赞数
     */
    public void sendThumbsUp(int number) {
        // Example: sendThumbsUp(3) sends a body of groupid, type thumbs_up and number 3 inside a
        // chat_group_message envelope. The two objects made first are placeholders, because msg is
        // replaced by newEnvelope.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("groupid", groupId);
            body.put("type", "thumbs_up");
            body.put("number", number);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a viewer_buy_product body with str as content and the constructor's nickName.
     */
    public void sendBuyProduct(String str){
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("groupid", groupId);
            body.put("type", "viewer_buy_product");
            body.put("content", str);
            body.put("nickName", nickName);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * str becomes prize_draw_code and id becomes product_id. The envelope id is a separate fresh
     * UUID held in str_id, so it never takes the product id.
     */
    public void sendPrizeWin(String str,String id,String pName,String pUrl){
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String str_id = newId().toString();

        try {
            msg = newEnvelope(str_id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("groupid", groupId);
            body.put("type", "win_prize_draw");
            body.put("prize_draw_code", str);
            body.put("product_id", id);
            body.put("product_name", pName);
            body.put("product_url", pUrl);
            body.put("nickName", nickName);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty value is ignored and the current aid is kept, for example the one that came
     * in with auth_result.
     */
    public void setAid(String str){
        if(str == null){
            return ;
        }

        if(str.isEmpty()){
            return ;
        }

        this.aid = str;
    }



    /**
     * A null value is stored as an empty string, so sendAuth always puts a string under
     * bufferInfo.
     */
    public void setBufferInfo(String bufferInfo) {
        this.bufferInfo = bufferInfo == null ? "" : bufferInfo;
    }

    /**
     * Null and empty values are ignored, so once a group id is set it can be replaced but not
     * cleared.
     */
    public void setGroupId(String groupId){
        if(groupId == null){
            return ;
        }

        if(groupId.isEmpty()){
            return ;
        }
        this.groupId = groupId;
    }


    /**
     * The body has only groupid and the stop_live_broadcast type, with no nickName.
     */
    public void sendStopBroadcast(){

        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String str = newId().toString();

        try {
            msg = newEnvelope(str, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("type", "stop_live_broadcast");
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 观众加购商品
     *
     * @param str 消息内容
     */
    public void sendAddProductToCart(String str) {
        // The body carries the viewer's nickName and str as content, under the
        // viewer_add_product_to_cart type.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("groupid", groupId);
            body.put("content", str);
            body.put("nickName", nickName);
            body.put("type", "viewer_add_product_to_cart");
            msg.put("body", body);

            new StringBuilder().append("viewerAddProduct str =").append(msg.toString());
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注主播
     */
    public void sendPayAttention() {
        // Sends a pay_attention_to_anchor body holding groupid and nickName only.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("nickName", nickName);
            body.put("type", "pay_attention_to_anchor");
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * socket类连接状态
     *
     * @return 是否已连接
     */
    public boolean isConnected() {
        // Both constructors always set socketClient, so this delegates without a null check.
        return socketClient.isConnected();
    }

    /**
     * 进入直播间
     */
    public void sendJoinBroadcast() {

        // Sends join_live_broadcast with the viewer's nickName, so receivers can tell who entered.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String str = newId().toString();

        try {
            msg = newEnvelope(str, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("nickName", nickName);
            body.put("type", "join_live_broadcast");
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 离开直播间
     */
    public void sendLeaveBroadcast() {

        // Unlike the join message, leave_live_broadcast carries no nickName.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String str = newId().toString();

        try {
            msg = newEnvelope(str, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("type", "leave_live_broadcast");
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接
     *
     * @param clear 清理消息回调接口
     */
    public void close(boolean clear) {
        // With clear set to true, the listener is dropped here and in SocketClient, so no close
        // event reaches the caller. With false, the close is still forwarded through
        // internalListener.
        if (clear) {
            messageListener = null;
        }
        // Ends the heartbeat loop. A later connect or auth_result builds a new handler anyway.
        if (heartbeatHandler != null) {
            heartbeatHandler.removeMessages(heartbeatWhat);
        }

        if (socketClient != null) {
            // Besides closing an open socket, disconnect cancels pending reconnect attempts and
            // resets the retry count.
            socketClient.disconnect(clear);
        }
    }

    /**
     * 主播添加商品
     *
     * @param prdId   商品id
     * @param prdName 商品名称
     * @param prdCNY  商品数量
     * @param str     商品链接
     */
    public void sendAnchorAddProduct(String prdId, String prdName, int prdCNY, String str) {
        // prdCNY is stored as a JSON number under product_number, and str as product_url.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE,aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("type", "anchor_add_product_to_cart");
            body.put("product_id", prdId);
            body.put("product_name", prdName);
            body.put("product_number", prdCNY);
            body.put("product_url", str);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 主播发送消息
     *
     * @param str 消息文本内容
     */
    public void sendAnchorMessage(String str) {
        // Sends anchor_send_message with str as content and the sender's nickName.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("nickName", nickName);
            body.put("type", "anchor_send_message");
            body.put("content", str);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停直播
     */
    public void sendSuspend() {

        // Sends suspend_live_broadcast with only the current groupid.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("type", "suspend_live_broadcast");
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks SocketClient for an immediate reconnect attempt; if the socket is already connected,
     * that attempt only resets its retry state.
     */
    public void reconnect() {
        if (socketClient != null) {
            socketClient.reconnect();
        }
    }

    /**
     * 恢复直播
     */
    public void sendResume() {
        // Sends resume_live_broadcast with only the current groupid.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", groupId);
            body.put("type", "resume_live_broadcast");
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 鉴权
     *
     * @param ver     客户端版本号
     * @param netType 网络类型
     */
    public void sendAuth(String ver, String netType) {
        // Built by hand instead of with newEnvelope, so it has no aid, since the server hands that
        // back in auth_result, and no groupid.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg.put("id", id);
            msg.put("type", AUTH_TYPE);
            // This ver is the fixed number 4.1 and not the version field; the ver parameter goes
            // into clientVersion instead.
            msg.put("ver", 4.1);
            msg.put("from", buildFrom());

            body.put("clientVersion", ver);
            body.put("clientType", "android");
            body.put("clientKind", "customer");
            body.put("presence", "chat");
            body.put("os", "android");
            body.put("netType", netType);
            // Reads whatever setBufferInfo stored, so call that first; otherwise an empty string
            // is sent.
            body.put("bufferInfo", bufferInfo);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送body为原始字符串的群消息
     */
    public void sendGroupRaw(String str) {
        // str is put as a JSON string, so even JSON text in str arrives as a quoted, escaped
        // string and not as a nested object.
        JSONObject msg = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            msg.put("body", str);

            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends str exactly as given, with no envelope, id or aid added; the caller must supply the
     * whole message.
     */
    public void sendMessage(String str){
        sendRaw(str);
    }


    /**
     * 发送带扩展信息的群消息
     */
    public void sendAppExt(String groupId, String appid) {
        // The body takes groupid from the field set by setGroupId and holds nickName and an ext
        // object with ver 1.1 and the given appid. It has no type key.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject ext = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            ext.put("ver", "1.1");
            ext.put("appid", appid);
            body.put("groupid", this.groupId);
            body.put("nickName", nickName);
            body.put("ext", ext);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The groupId argument becomes the body's type and msgType becomes its content, while groupid
     * comes from the field.
     */
    public void sendCustom(String groupId, String msgType) {
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());
            body.put("groupid", this.groupId);
            body.put("nickName", nickName);
            body.put("type", groupId);
            body.put("content", msgType);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送心跳
     */
    public void sendHeartbeat() {
        // Carries id, type, aid and from but no ver or body. The heartbeat handler calls it every
        // interval, and callers may also call it directly.
        JSONObject msg = new JSONObject();

        String id = newId().toString();

        try {
            msg.put("id", id);
            msg.put("type", HEARTBEAT_TYPE);
            msg.put("aid", aid);
            msg.put("from", buildFrom());
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建群
     *
     * @param groupMasterPin 群主
     * @param groupMaster    群类型
     * @param businessType   直播类型，可空
     * @param businessId     群id
     */
    public void createGroup(String groupName, String groupIntro, String groupMasterPin, String groupMaster, String businessType, String businessId) {
        // Uses the create_chat_group type, and businessId becomes the body's groupid without
        // changing the groupId field. Example: businessType "" with businessId "g1" gives a body
        // with no liveKind and groupid g1.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, CREATE_GROUP_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("name", groupName);
            body.put("intro", groupIntro);
            body.put("owner", groupMasterPin);
            body.put("kind", groupMaster);
            if (businessType != null && !businessType.isEmpty()) {
                body.put("liveKind", businessType);
            }
            body.put("groupid", businessId);
            msg.put("body", body);
            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送群消息
     *
     * @param text 消息文本
     */
    public void sendViewerMessage(String text) {
        // Sends viewer_send_message with the text as content and the viewer's nickName.
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("groupid", groupId);
            body.put("content", text);
            body.put("nickName", nickName);
            body.put("type", "viewer_send_message");
            msg.put("body", body);

            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as sendViewerMessage plus a plus key. With org.json, a null plus removes that key, so
     * the message then looks like a plain viewer message.
     */
    public void sendViewerMessageWithPlus(String text,String plus) {
        JSONObject msg = new JSONObject();
        JSONObject body = new JSONObject();

        String id = newId().toString();

        try {
            msg = newEnvelope(id, GROUP_MESSAGE_TYPE, aid, version);
            msg.put("from", buildFrom());

            body.put("groupid", groupId);
            body.put("content", text);
            body.put("nickName", nickName);
            body.put("plus", plus);
            body.put("type", "viewer_send_message");
            msg.put("body", body);

            sendRaw(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
