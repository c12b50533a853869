/*
 * Forwards a list of chat messages one by one to a single chosen contact or group, after a
 * confirmation dialog, and then closes the host activity. A selection must pass a null check, an
 * offline check and a check against the user's own key. Pressing OK calls forward, which shows a
 * loading dialog, sets up a DelayExecutor and sends each message on a channel that opens on first
 * use. Each successful send-chat-message response is broadcast on the data bus and handed to the
 * executor. Every executor callback ends in forwardCompleted. bindMyKey must run before a
 * selection, because the key drives the checks and opens the channel.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberFragment;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.excutor.DelayExecutor;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * The same instance is the selection callback and the channel listener, so the object that sends
 * the messages also receives their responses.
 */
public class ForwardImpl implements OnSelectCompletedListener, Response.IResponseListener {
    private static final String TAG = SelectMemberFragment.TAG;
    /**
     * A fresh message id made per instance; every acknowledged message is added to the delay
     * executor under this tag.
     */
    private final String EXECUTOR_TAG = MessageFactory.createMsgId();
    private String mMyKey;
    private Channel mChannel;
    private Dialog mDialog;
    /**
     * Held weakly, so later uses read get() again because the activity may be gone when a response
     * or click arrives.
     */
    private final WeakReference<Activity> mActivity;
    private final List<TbChatMessage> mTbChatMessages;
    /**
     * Created in each forward call, fed with acknowledged messages, and released and cleared in
     * release().
     */
    private DelayExecutor<TbChatMessage> mDelayExecutor;

    public ForwardImpl(Activity activity, List<TbChatMessage> tbChatMessages) {
        this.mActivity = new WeakReference<>(activity);
        this.mTbChatMessages = tbChatMessages;
    }

    /**
     * The list overload does nothing; forwarding starts only from the single-selection overload.
     */
    @Override
    public void onSelectCompleted(List<SelectMemberBean> member) {

    }

    @Override
    public void bindMyKey(String mMyKey) {
        this.mMyKey = mMyKey;
    }

    /**
     * Removes this listener before closing the channel, so no late response reaches a released
     * instance; errors during teardown are only logged.
     */
    @Override
    public void release() {
        try {
            if (mChannel != null) {
                mChannel.removeListener(this);
                mChannel.close();
            }
            if (mDelayExecutor != null) {
                mDelayExecutor.release();
                mDelayExecutor = null;
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    /**
     * Builds the send parameters from the stored message itself (type, text, at-users, local path
     * and the message object) and posts them as a send-chat-message command; the reply arrives
     * through onResponseReady.
     */
    private void realSendMessage(String userPin, String userApp, String groupId, @NonNull TbChatMessage item) {
        LogUtils2.verbose(TAG,
                ">>>realSendMessage id:" + item.msgId + ",content:" + item.bContent + ",state:" + item.state);
        ChatMessageParams params = new ChatMessageParams.Builder(
                userPin, userApp, groupId, item.bType)
                .setMyKey(mMyKey).setTxt(item.bContent)
                .setAtUsers(item.atUsers).setLocalPath(item.localPath)
                .setChatMessage(item).setSendType(3)
                .build();
        HashMap<String, Object> sendData = new HashMap<>();
        sendData.put("params", params);
        getChannel().send("send-chat-message", sendData);
    }

    /**
     * A type-1 member is addressed by group id, its session key, and its pin and app stay empty;
     * any other type gets pin and app parsed from its session key and an empty group id.
     */
    private void sendMessage(SelectMemberBean selectMember, @NonNull TbChatMessage item) {
        String userPin = "";
        String userApp = "";
        String groupId = "";
        if (selectMember.getType() == 1) {
            groupId = selectMember.getSessionKey();
        } else {
            userPin = AccountUtils.getUserPinFromKey(selectMember.getSessionKey());
            userApp = AccountUtils.getUserAppIdFromKey(selectMember.getSessionKey());
        }

        realSendMessage(userPin, userApp, groupId, item);
    }

    @Override
    public void onSelectCompleted(SelectMemberBean bean) {
        // Null selections are ignored without feedback.
        if (bean == null) return;

        // 判断是否离线
        if (AccountHelper.isOfflineByPin(mMyKey)) {
            // 账号被登出，无法转发消息
            ToastUtils.showToast(2131822216);
            return;
        }

        LogUtils2.verbose(TAG, "转发： sessionKey: " + bean.getSessionKey());
        // Forwarding to the user's own key is refused with a toast and no dialog.
        if (AccountUtils.isSameUser(bean.getSessionKey(), mMyKey)) {
            ToastUtils.showToast(2131821679);
            return;
        }

        // 二次确认弹窗
        mDialog = DialogFactory.createDialogOkCancel(
                mActivity.get(),
                "title",
                v -> DialogFactory.dismissDialog(mDialog),
                v -> {
                    // OK starts forwarding but does not dismiss the dialog here; finish()
                    // dismisses it if it is still showing once forwarding completes.
                    forward(bean);
                });
        // The dialog's message view gets a formatted prompt with the target's display name;
        // string() yields empty text if the activity has been collected.
        TextView tvTitle = mDialog.findViewById(R.id.dialog_message);
        tvTitle.setText(string(2131821565, bean.getShowName()));
        DialogFactory.showDialog(mDialog);
    }

    private void forward(SelectMemberBean bean) {
        // With no messages, nothing is sent and no loading dialog appears.
        if (ListUtils.isEmpty(mTbChatMessages)) {
            LogUtils2.error(TAG, "ERROR : 转发：chat message is null!");
            return;
        }

        if (mActivity.get() == null) return;

        LoadingDialog.show(mActivity.get());

        mDelayExecutor = null;
        mDelayExecutor = new DelayExecutor<>();
        // The executor gets a 2000 ms delay and a maximum equal to the message count, so three
        // messages give a maximum of 3; whichever of its timing-end, maximum-reached or error
        // callbacks fires, forwardCompleted runs.
        mDelayExecutor.setDelay(2000L);
        mDelayExecutor.setMaxSize(mTbChatMessages.size());
        mDelayExecutor.setListener(new DelayExecutor.TimingListener<TbChatMessage>() {
            @Override
            public void onTimingEnd(String tag, List<TbChatMessage> data, Object object) {
                forwardCompleted();
            }

            @Override
            public void onMaximumReached(String tag, List<TbChatMessage> data, Object object) {
                forwardCompleted();
            }

            @Override
            public void onError(Exception e) {
                forwardCompleted();
            }
        });
        // Null entries are skipped; every other message goes to the same target as its own
        // command.
        for (TbChatMessage item : mTbChatMessages) {
            if (item == null) {
                continue;
            }
            sendMessage(bean, item);
        }
    }

    /**
     * Shared exit for all executor outcomes: hides the loading dialog, shows the success toast and
     * closes the activity.
     */
    private void forwardCompleted() {
        LoadingDialog.dismiss();
        ToastUtils.showToast(2131821796);
        finish();
    }

    /**
     * Opens the channel with mMyKey on first use and registers this object as listener, so
     * bindMyKey must already have run; the channel is reused until release().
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
        // Only send-chat-message responses are handled; other commands on the channel are ignored.
        if (Command.equals(response.command, "send-chat-message")) {
            onChatMessageDataReady(response);
        }
    }

    private void onChatMessageDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            // Runs on the main thread; failed responses and payloads that are not a TbChatMessage
            // are dropped and never reach the executor.
            if (!CSUtils.isSucceed(response)) {
                return;
            }

            Serializable data = CSUtils.getResponseData(response);
            if (!(data instanceof TbChatMessage)) {
                return;
            }

            TbChatMessage message = (TbChatMessage) data;
            LogUtils2.verbose(TAG,
                    ">>> notifyForwardSucceed 发送通知 id:" + message.msgId + ",content:"
                            + message.bContent + ",state:" + message.state);
            // The returned message is set to state 3, then broadcast on
            // forward_or_send_message_succeed, then added to the executor under EXECUTOR_TAG.
            message.state = 3;
            DDBus.getInstance().with("forward_or_send_message_succeed").setData(message);
            //提交计时
            mDelayExecutor.add(EXECUTOR_TAG, message, null);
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
     * Formats a string resource with the given arguments through the activity's resources; returns
     * an empty string once the activity has been collected.
     */
    private String string(@StringRes int id, Object... obj) {
        if (mActivity.get() != null) {
            return mActivity.get().getResources().getString(id, obj);
        }
        return "";
    }
}
