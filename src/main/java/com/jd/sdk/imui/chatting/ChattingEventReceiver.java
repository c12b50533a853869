/*
 * Listens on the app-local broadcast bus for H5 page callbacks while a chat is open, and turns
 * them into merchant card messages. init registers this receiver and destroy removes it. onReceive
 * filters on the event extra and passes the JSON param to H5Model, which parses the type, the card
 * body and optional group info. Type 5 sends the card to the current chat through the shared
 * ChattingViewModel. Type 6 sends it to the group owner over a fresh core-server channel, and a
 * successful reply for the signed-in account is published on DDBus.
 */
package com.jd.sdk.imui.chatting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.tcp.protocol.bean.InviteMerchantsBodyCard;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.viewmodel.ChattingViewModel;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ChattingEventReceiver extends BroadcastReceiver {
    private final static String TAG = "ChattingEventReceiver";
    /**
     * This is the only action in the registered filter, so only broadcasts carrying it reach
     * onReceive.
     */
    private final static String ACTION = "dd.event.action";

    /**
     * Intent extra naming the event; only the value h5callback is acted on, and any other value is
     * dropped silently.
     */
    private final static String EVENT_KEY = "dd.event.key";
    private final static String EVENT_H5_NOTIFY = "h5callback";

    /**
     * Intent extra carrying the JSON string that H5Model.modelFromJson parses.
     */
    private final static String PARAM = "param";

    /**
     * The context is used only to get the LocalBroadcastManager. ChattingInfo supplies the
     * signed-in key and the current peer, and the view model sends cards into the open chat.
     */
    private final Context mContext;
    private final ChattingInfo mChattingInfo;
    private final ChattingViewModel mViewModel;

    public ChattingEventReceiver(Context context, ChattingInfo chattingInfo, ChattingViewModel viewModel) {
        mContext = context;
        mChattingInfo = chattingInfo;
        mViewModel = viewModel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // TextUtils.equals accepts null, so an intent without the event extra simply falls
        // through.
        String event = intent.getStringExtra(EVENT_KEY);
        if (TextUtils.equals(event, EVENT_H5_NOTIFY)) {
            LogUtils2.info(TAG, ">>>> 收到 H5 回调消息 >>>>>>");
            onH5Notify(intent);
        }
    }

    private void onH5Notify(Intent intent) {
        String param = intent.getStringExtra(PARAM);
        // Returns null when the param is missing or is not valid JSON, so a malformed callback
        // ends here.
        H5Model model = H5Model.modelFromJson(param);
        if (model == null) {
            return;
        }
        // Rejects models with no type, or with neither content nor url. modelFromJson never fills
        // url, so for parsed models content must be present, and it is only read for types 5 and
        // 6.
        if (model.checkInvalidate()) {
            return;
        }
        // Any other type value passes through the switch without action.
        switch (model.type) {
            case H5Model.TYPE_INVITE_MERCHANTS_CARD:// 发名片消息
                dealInviteMerchants(model);
                break;
            case H5Model.TYPE_ADD_MERCHANTS_INTENTION:// 新增入驻意向
                dealAddMerchantsIntention(model);
                break;
        }
    }

    /**
     * Addresses the card to the group owner's pin and app taken from groupInfo, not to the open
     * chat. It therefore needs both the parsed group info and the card. While offline it shows a
     * toast and sends nothing.
     */
    private void dealAddMerchantsIntention(H5Model model) {
        if (model.info == null) {
            return;
        }
        if (model.mCardData == null) {
            return;
        }
        // The offline check uses the signed-in key from ChattingInfo, the same key that opens the
        // channel below.
        boolean isOffline = AccountHelper.isOfflineByPin(mChattingInfo.getMyKey());
        if (isOffline) {
            ToastUtils.showToast(R.string.dd_no_connect);
            return;
        }
        // The card is the only element of the data list for a template2 message with native id
        // merchants_card, the same shape dealInviteMerchants builds.
        List<Object> list = new ArrayList<>();
        list.add(model.mCardData);

        ChatMessageParams params = new ChatMessageParams.Builder()
                .setChattingPin(model.info.groupOwner)
                .setChattingApp(model.info.groupOwnerApp)
                .setMsgType("template2")
                .setNativeId("merchants_card")
                .setData(list)
                .build();

        HashMap<String, Object> futureData = new HashMap<>();
        futureData.put("params", params);
        // A dedicated channel for the signed-in account; the listener below closes it once the
        // send-chat-message response arrives.
        Channel channel = Server.getInstance().openChannel(mChattingInfo.getMyKey(), null);
        channel.send("send-chat-message", futureData);
        channel.addListener(new Response.IResponseListener() {
            @Override
            public void onResponseReady(Response response) {
                // Responses for other commands are ignored and keep the listener attached. The
                // matching response is handled, then the listener detaches itself and the channel
                // closes.
                if (Command.equals(response.command, "send-chat-message")) {
                    onChatMessageDataReady(response);
                    channel.removeListener(this);
                    channel.close();
                }
            }
        });
    }

    /**
     * Sends the card into the currently open chat through the view model. A card lacking merchants
     * or target is dropped without any feedback.
     */
    private void dealInviteMerchants(H5Model model) {
        // 发名片
        InviteMerchantsBodyCard card = model.mCardData;
        if (card == null || card.getMerchants() == null || card.getTarget() == null) {
            return;
        }

        List<Object> list = new ArrayList<>();
        list.add(card);

        ChatMessageParams params = new ChatMessageParams.Builder()
                .setChattingPin(mChattingInfo.getCurrentChattingUID())
                .setChattingApp(mChattingInfo.getCurrentChattingApp())
                .setMsgType("template2")
                .setNativeId("merchants_card")
                .setData(list)
                .build();

        mViewModel.sendChatMessage(params);
    }

    /**
     * Work is handed to ThreadUtils2.execute. Only a successful reply whose payload is a
     * TbChatMessage for this chat's account is posted to DDBus under
     * forward_or_send_message_succeed.
     */
    private void onChatMessageDataReady(Response response) {
        ThreadUtils2.execute(() -> {
            if (!CSUtils.isSucceed(response)) return;
            Serializable data = CSUtils.getResponseData(response);
            if (!(data instanceof TbChatMessage)) return;
            TbChatMessage other = (TbChatMessage) data;
            // Drops replies that belong to a different account, compared with
            // AccountUtils.isSameUser rather than plain string equality.
            if (!AccountUtils.isSameUser(other.myKey, mChattingInfo.getMyKey())) {
                return;
            }
            DDBus.getInstance()
                    .with("forward_or_send_message_succeed")
                    .setData(other);
        });
    }

    /**
     * Must be called before any callback can arrive. Pair it with destroy so the local broadcast
     * manager does not keep holding this receiver.
     */
    public void init() {
        registerLocalNotifyReceiver();
    }

    public void destroy() {
        unregisterLocalNotifyReceiver();
    }

    private void registerLocalNotifyReceiver() {
        // Unregistering first keeps a repeated init from adding this receiver a second time, which
        // could deliver each broadcast twice.
        unregisterLocalNotifyReceiver();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            LocalBroadcastManager.getInstance(mContext).registerReceiver(this, filter);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    private void unregisterLocalNotifyReceiver() {
        // Also runs when the receiver was never registered, since registerLocalNotifyReceiver
        // calls it first; any exception is logged, not thrown.
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    /**
     * Parsed form of one H5 callback param; its fields are public and are filled by modelFromJson.
     */
    public static class H5Model {
        public static final int TYPE_INVITE_MERCHANTS_CARD = 5;            // 招商卡片
        public static final int TYPE_ADD_MERCHANTS_INTENTION = 6;          // 新增入驻意向

        /**
         * -1 marks a payload without a type key, which checkInvalidate treats as invalid.
         */
        public int type = -1;
        public String content;
        public String url;

        public boolean sendFlg = false;
        // type 为 5 或 6 时由 content 解析
        public InviteMerchantsBodyCard mCardData;

        // 群信息
        public GroupInfo info;

        /**
         * Every key is optional, and a missing one leaves its default. Type is read first, because
         * content is taken only when type is 5 or 6; for other types content stays null and the
         * model later fails checkInvalidate. A bad card or bad group info is logged and leaves
         * only that field null. Only a top-level failure, such as a non-JSON param, returns null.
         * Example: {"type":5,"content":"{...}"} gives type 5 with content set and the card parsed
         * from it.
         */
        public static H5Model modelFromJson(String param) {
            try {
                H5Model model = new H5Model();
                JSONObject object = new JSONObject(param);
                if (object.has("type")) {
                    model.type = object.getInt("type");
                }
                if (object.has("flag")) {
                    model.sendFlg = object.getBoolean("flag");
                }
                if (object.has("content")) {
                    if (model.type == TYPE_INVITE_MERCHANTS_CARD || model.type == TYPE_ADD_MERCHANTS_INTENTION) {
                        // 招商卡片
                        try {
                            // content is assigned before the card is parsed. If the Gson step
                            // throws, content stays set while mCardData remains null, and both
                            // handlers then drop the model on the null card.
                            model.content = object.getString("content");
                            model.mCardData = GsonUtils.getInstance().fromStringType(
                                    model.content, new TypeToken<InviteMerchantsBodyCard>() {
                                    }.getType());
                        } catch (Exception e) {
                            LogUtils2.debug(TAG, ">>>>>> H5发招商卡片消息content内容格式错误：" + model.content);
                        }
                    }
                }
                if (object.has("groupInfo")) {
                    try {
                        JSONObject subObject = object.getJSONObject("groupInfo");
                        // groupInfo is turned back into a string and mapped onto GroupInfo by
                        // Gson; a value that is not an object makes getJSONObject throw, and that
                        // is only logged.
                        model.info = GsonUtils.getInstance().fromStringType(
                                subObject.toString(), new TypeToken<GroupInfo>() {
                                }.getType());
                    } catch (Exception e) {
                        LogUtils2.debug(TAG, ">>>>H5发招商入驻意向消息groupInfo内容格式错误：" + object.toString());
                    }
                }
                return model;
            } catch (Exception e) {
                LogUtils2.error(TAG, "e:", e);
                return null;
            }
        }

        public boolean isEEAddMerchantsIntention() {
            return type == TYPE_ADD_MERCHANTS_INTENTION;
        }

        public boolean isEECard() {
            return type == TYPE_INVITE_MERCHANTS_CARD;
        }

        // 如果无效返回 true
        public boolean checkInvalidate() {
            // Example: {"content":"x"} without a type fails this first check. {"type":5} without
            // content leaves both content and url null, so the next check marks it invalid.
            if (type == -1) return true;
            if (TextUtils.isEmpty(content) && TextUtils.isEmpty(url)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Group data for the add-intention flow; groupOwner and groupOwnerApp become the chatting pin
     * and app of the sent card.
     */
    public static class GroupInfo implements Serializable {
        @Expose
        @SerializedName("groupOwner")
        public String groupOwner;
        @Expose
        @SerializedName("groupOwnerApp")
        public String groupOwnerApp;
        @Expose
        @SerializedName("gid")
        public String gid;
    }

}
