/*
 * Sends a batch of chat messages to a chosen contact or group as one merged-record card, after a
 * confirmation dialog. On OK, mergeForward hides the dialog and shows a loading dialog. Then, on a
 * background thread, it builds a preview card from the first four messages, packs the messages
 * into a record file keyed by a new message id, and sends a template2 message on a channel that
 * opens on first use. The send-chat-message response is handled on the main thread. On success, it
 * deletes the record file, broadcasts the message and closes the activity with RESULT_OK. On
 * failure, it deletes the file when the message is carried and shows a failure toast. bindMyKey
 * must run before a selection.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberFragment;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天记录转发
 */
public class MergeForwardImpl implements OnSelectCompletedListener, Response.IResponseListener {
    private static final String TAG = SelectMemberFragment.TAG;
    private String mMyKey;
    private Channel mChannel;
    private Dialog mDialog;
    private final WeakReference<Activity> mActivity;
    private final List<TbChatMessage> mTbChatMessages;
    /**
     * Describes the conversation the messages came from and supplies the original partner ids and
     * chatting mode for the card title; when null, empty ids and mode 1 are used.
     */
    private final ChattingInfo mChattingInfo;

    public MergeForwardImpl(Activity activity, List<TbChatMessage> tbChatMessages, ChattingInfo chattingInfo) {
        this.mActivity = new WeakReference<>(activity);
        this.mTbChatMessages = tbChatMessages;
        this.mChattingInfo = chattingInfo;
    }

    /**
     * The list overload does nothing; merge forwarding starts only from the single-selection
     * overload.
     */
    @Override
    public void onSelectCompleted(List<SelectMemberBean> member) {

    }

    @Override
    public void onSelectCompleted(SelectMemberBean selectMember) {
        // Only null selections and an offline account are rejected here; there is no check against
        // the user's own key.
        if (selectMember == null) return;

        // 判断是否离线
        if (AccountHelper.isOfflineByPin(mMyKey)) {
            // 账号被登出，无法转发消息
            ToastUtils.showToast(2131822216);
            return;
        }
        LogUtils2.verbose(TAG, "合并转发 聊天消息卡片： sessionKey: " + selectMember.getSessionKey());

        // Cancel only dismisses the dialog; OK runs mergeForward, which dismisses it before
        // showing the loading dialog.
        mDialog = DialogFactory.createDialogOkCancel(
                mActivity.get(),
                "title",
                v -> DialogFactory.dismissDialog(mDialog),
                v -> mergeForward(selectMember)
        );

        TextView tvTitle = mDialog.findViewById(R.id.dialog_message);
        tvTitle.setText(string(2131821565, selectMember.getShowName()));
        DialogFactory.showDialog(mDialog);
    }

    private void mergeForward(SelectMemberBean selectMember) {
        // Empty input goes through forwardFailed, which hides the dialogs and shows the failure
        // toast without opening the channel.
        if (ListUtils.isEmpty(mTbChatMessages) || selectMember == null) {
            LogUtils2.error(TAG, "ERROR : 转发：chat message is null!");
            forwardFailed();
            return;
        }
        DialogFactory.dismissDialog(mDialog);
        LoadingDialog.show(mActivity.get());
        // Card assembly, contact cache lookups, packing the record file and issuing the send all
        // run on this background thread.
        ThreadUtils2.runInBackground(() -> {
            // mergeKind is 0 for a type-1 target, which is then given a group id, and 1 for any
            // other type.
            int mergeKind = 1;
            if (selectMember.getType() == 1) {
                mergeKind = 0;
            }
            // The card's sender fields come from the user's own key; the original conversation
            // partner comes from mChattingInfo.
            String fromPin = AccountUtils.getUserPinFromKey(mMyKey);
            String fromApp = AccountUtils.getUserAppIdFromKey(mMyKey);

            String toPin = "";
            String toApp = "";
            String toGroupId = "";
            int chattingMode = 1;
            if (mChattingInfo != null) {
                toPin = mChattingInfo.getCurrentChattingUID();
                toApp = mChattingInfo.getCurrentChattingApp();
                toGroupId = mChattingInfo.getCurrentChattingGID();
                chattingMode = mChattingInfo.getChattingMode();
            }
            List<Object> cardData = assembleCardData(chattingMode, fromPin,
                    fromApp, toPin, toApp, toGroupId);

            // The same new id names both the sent message and the packed record file, so the msgId
            // in the response later selects which file to delete.
            String msgId = MessageFactory.createMsgId();
            String chatRecordZip = ChatUtils.packChatRecord(mMyKey, msgId, mTbChatMessages);

            // Pin and app are parsed from the session key for every target; groupId stays null
            // unless mergeKind is 0.
            String receivePin = AccountUtils.getUserPinFromKey(selectMember.getSessionKey());
            String receiveApp = AccountUtils.getUserAppIdFromKey(selectMember.getSessionKey());
            String groupId = null;
            if (mergeKind == 0) {
                groupId = selectMember.getSessionKey();
            }
            // Sent as a template2 card with native id merge_forward; the packed file path goes in
            // as the local path and the card body as data.
            ChatMessageParams params = new ChatMessageParams
                    .Builder(receivePin, receiveApp, groupId, "template2")
                    .setMsgId(msgId)
                    .setLocalPath(chatRecordZip) // 记录临时文件路径
                    .setNativeId("merge_forward")
                    .setData(cardData).build();
            HashMap<String, Object> sendData = new HashMap<>();
            sendData.put("params", params);
            getChannel().send("send-chat-message", sendData);
        });
    }

    /**
     * Returns a one-element list holding the card body: a title describing the source conversation
     * and up to four preview lines.
     */
    private List<Object> assembleCardData(int chattingMode, String fromPin, String fromApp, String toPin, String toApp, String toGroupId) {
        List<Object> cardData = new ArrayList<>();

        MergeForwardCardBody forwardCardBody = new MergeForwardCardBody();
        MergeForwardCardBody.Title cardBodyTitle = new MergeForwardCardBody.Title();
        // A group source only sets mergeKind to group; a one-to-one source also records both
        // parties' pin and app, plus their nicknames when the contact cache has them.
        if (ChatUtils.isGroupChat(chattingMode)) {
            cardBodyTitle.mergeKind = "group";
        } else {
            cardBodyTitle.mergeKind = "customer";
            cardBodyTitle.fromSender = fromPin;
            cardBodyTitle.fromSenderApp = fromApp;
            // Looks up the user's own contact entry for the sender nickname; a cache miss leaves
            // fromRealname unset.
            TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mMyKey, true);
            if (contactInfo != null) {
                cardBodyTitle.fromRealname = contactInfo.nickname;
            }
            cardBodyTitle.toSender = toPin;
            cardBodyTitle.toSenderApp = toApp;
            String sessionKey = AccountUtils.assembleUserKey(toPin, toApp);
            contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, sessionKey, true);
            if (contactInfo != null) {
                cardBodyTitle.toRealname = contactInfo.nickname;
            }
        }
        forwardCardBody.title = cardBodyTitle;

        List<MergeForwardCardBody.Detail> details = new ArrayList<>();
        // Only indices 0 to 3 become preview lines, so ten messages still give four details; the
        // whole list is passed to packChatRecord separately.
        for (int i = 0; i < mTbChatMessages.size(); ++i) {
            // 只展示4条聊天消息
            if (i == 4) break;
            TbChatMessage chatMessage = mTbChatMessages.get(i);
            MergeForwardCardBody.Detail detail = new MergeForwardCardBody.Detail();
            // Preview text is derived from each message's type, content and native id.
            detail.content = ChatUtils.getMergeForwardContent(
                    chatMessage.bType, chatMessage.bContent, chatMessage.bNativeId);
            detail.sender = chatMessage.fPin;
            detail.senderApp = chatMessage.fApp;
            String sendSessionKey;
            // In a group, the sender's key is rebuilt from the message's pin and app; in a
            // one-to-one chat, the message's own session key is used; a cache miss leaves realname
            // unset.
            if (ChatUtils.isGroupChat(chattingMode)) {
                sendSessionKey = AccountUtils.assembleUserKey(detail.sender, detail.senderApp);
            } else {
                sendSessionKey = chatMessage.sessionKey;
            }
            TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, sendSessionKey, true);
            if (contactInfo != null) {
                detail.realname = contactInfo.nickname;
            }
            details.add(detail);
        }
        forwardCardBody.detail = details;

        cardData.add(forwardCardBody);
        return cardData;
    }

    /**
     * Formats a string resource with the given arguments; returns an empty string once the
     * activity has been collected.
     */
    private String string(@StringRes int id, Object... obj) {
        if (mActivity.get() != null) {
            return mActivity.get().getResources().getString(id, obj);
        }
        return "";
    }

    @Override
    public void bindMyKey(String mMyKey) {
        this.mMyKey = mMyKey;
    }

    /**
     * Removes this listener before closing the channel; errors during teardown are only logged.
     */
    @Override
    public void release() {
        try {
            if (mChannel != null) {
                mChannel.removeListener(this);
                mChannel.close();
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    /**
     * Opens the channel with mMyKey on first use and registers this object as listener, so
     * bindMyKey must already have run.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    @Override
    public void onResponseReady(Response response) {
        // Only send-chat-message responses are handled; other commands are ignored.
        if (Command.equals(response.command, "send-chat-message")) {
            onChatMessageDataReady(response);
        }
    }

    private void onChatMessageDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            // On failure, if the response still carries the message, its record file is deleted in
            // the background; the failure path then runs and the activity stays open.
            if (!CSUtils.isSucceed(response)) {
                Serializable failedData = CSUtils.getResponseData(response);
                if (failedData instanceof TbChatMessage) {
                    String failedMsgId = ((TbChatMessage) failedData).msgId;
                    ThreadUtils2.runInBackground(() -> ChatUtils.deleteChatRecordZip(failedMsgId));
                }
                forwardFailed();
                return;
            }

            Serializable data = CSUtils.getResponseData(response);
            // A success whose payload is not a TbChatMessage is ignored.
            if (!(data instanceof TbChatMessage)) {
                return;
            }
            notifyForwardSucceed((TbChatMessage) data);
        });
    }

    /**
     * Deletes the packed record file in the background; on the main thread it broadcasts the sent
     * message on forward_or_send_message_succeed, hides the loading dialog, shows the success
     * toast and closes the activity.
     */
    private void notifyForwardSucceed(TbChatMessage message) {
        // 异步删除压缩文件
        ThreadUtils2.runInBackground(() -> {
            if (message != null) {
                ChatUtils.deleteChatRecordZip(message.msgId);
            }
        });

        ThreadUtils2.runOnMainThread(() -> {
            DDBus.getInstance().with("forward_or_send_message_succeed").setData(message);
            LoadingDialog.dismiss();
            ToastUtils.showToast(2131821796);
            finish();
        });
    }

    /**
     * Dismisses the confirm dialog if it is still showing, then returns RESULT_OK and finishes the
     * activity unless it is gone or destroyed.
     */
    private void finish() {
        if (mDialog != null && mDialog.isShowing()) DialogFactory.dismissDialog(mDialog);
        if (mActivity.get() != null && !mActivity.get().isDestroyed()) {
            mActivity.get().setResult(Activity.RESULT_OK);
            mActivity.get().finish();
        }
    }

    /**
     * Hides the loading dialog, shows the failure toast and closes the confirm dialog if it is
     * open; the activity is not finished.
     */
    private void forwardFailed() {
        LoadingDialog.dismiss();
        ToastUtils.showToast(2131821794);
        if (mDialog != null && mDialog.isShowing()) DialogFactory.dismissDialog(mDialog);
    }
}
