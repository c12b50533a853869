/*
 * Shares one local image to a conversation the user picks, sending it as an image chat message.
 * When the selector reports a choice, a confirm dialog names the target, and confirming sends
 * "send-chat-message" over a channel that is opened lazily with the bound key. The send response,
 * which carries the stored message, shows a loading dialog and starts a main-looper timeout keyed
 * by the message id. A later "notify-chat-message-send-state" response cancels that timeout, then
 * either reports failure or marks the message sent, broadcasts it and closes the screens.
 * bindMyKey must run before the first send, and release detaches and closes the channel.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imlogic.utils.TimeoutHandler;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.imui.utils.CSUtils;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ShareToImpl implements OnSelectCompletedListener, Response.IResponseListener {
    private static final String TAG = ShareToImpl.class.getSimpleName();

    /**
     * Held weakly so this handler does not keep the activity reachable; get() may return null once
     * the activity has been collected.
     */
    private final WeakReference<Activity> mActivity;
    private final String mImgPath;
    private String mMyKey;
    private Dialog mDialog;
    private Channel mChannel;
    /**
     * Message returned by the send response; the state handler later updates and broadcasts this
     * instance.
     */
    private TbChatMessage mTbChatMessage;
    /**
     * Fires on the main thread when no send-state notification cancels it first, showing the
     * failure toast and hiding the loading dialog. Messages are posted with what 0 and the message
     * id, so removeMessage(0, msgId) cancels only the matching one.
     */
    private final TimeoutHandler mTimeoutHandler = new TimeoutHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            ToastUtils.showToast(R.string.imsdk_share_failure);
            LoadingDialog.dismiss();
            return false;
        }
    });

    public ShareToImpl(Activity activity, String imgPath) {
        mActivity = new WeakReference<>(activity);
        mImgPath = imgPath;
    }

    /**
     * Closes the confirm dialog if one was built, asks ActivityManager to finish
     * DDFragmentActivity screens, then finishes the host activity.
     */
    private void finish() {

        if (mDialog != null) {
            DialogFactory.dismissDialog(mDialog);
        }

        ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);

        // The isDestroyed check skips an activity that has already been torn down.
        if (mActivity.get() != null && !mActivity.get().isDestroyed()) {
            mActivity.get().finish();
        }
    }

    /**
     * Opened once with mMyKey, so bindMyKey must come first; registering this as listener routes
     * every response on the channel into onResponseReady.
     */
    private Channel getChannel() {
        if (mChannel == null) {
            mChannel = Server.getInstance().openChannel(mMyKey, null);
            mChannel.addListener(this);
        }
        return mChannel;
    }

    private void notifyShareSucceed(TbChatMessage msg) {
        // Posted on the main thread under the bus key "forward_or_send_message_succeed", so
        // observers of that key receive the sent message.
        ThreadUtils2.runOnMainThread(() -> {
            DDBus.getInstance().with("forward_or_send_message_succeed").setData(msg);
        });
    }

    /**
     * Runs on the main thread because it touches dialogs. A failed response, or data that is not a
     * TbChatMessage, is dropped silently, so no loading dialog appears and no timeout starts.
     */
    private void onChatMessageDataReady(Response response) {

        ThreadUtils2.runOnMainThread(() -> {
            if (!CSUtils.isSucceed(response)) {
                return;
            }

            Serializable data = CSUtils.getResponseData(response);

            if (!(data instanceof TbChatMessage)) {
                return;
            }

            TbChatMessage msg = (TbChatMessage) data;

            mTbChatMessage = msg;

            DialogFactory.dismissDialog(mDialog);

            LoadingDialog.show(mActivity.get());

            // Arms the timeout with what 0 and the message id as token, matching the removeMessage
            // call in the state handler.
            mTimeoutHandler.sendDelayedMessage(0, msg.msgId);
        });


    }

    private void onMessageStateDataReady(Response response) {
        ThreadUtils2.runOnMainThread(() -> {
            if (!CSUtils.isSucceed(response)) {
                return;
            }

            Serializable data = CSUtils.getResponseData(response);

            if (!(data instanceof MessageSendStateBean)) {
                return;
            }

            MessageSendStateBean bean = (MessageSendStateBean) data;

            // Cancelled before anything else so the timeout's failure toast cannot follow a real
            // result.
            mTimeoutHandler.removeMessage(0, bean.getMsgId());

            LoadingDialog.dismiss();

            // 4: send failed
            if (bean.getState() == 4) {
                ToastUtils.showToast(R.string.imsdk_share_failure);
            } else {
                // Any state other than 4 counts as success; the stored message's state is set to 3
                // before it is broadcast.
                mTbChatMessage.state = 3;
                notifyShareSucceed(mTbChatMessage);
                ToastUtils.showToast(R.string.imsdk_share_succeed);
                finish();
            }
        });
    }

    /**
     * When the account is offline, only a hint toast is shown and nothing is sent. Otherwise the
     * params describe an image from mImgPath, flagged original, with send type 1; a null groupId
     * addresses a one-to-one chat.
     */
    private void realSendMessage(String pin, String appId, String groupId) {

        if (AccountHelper.isOfflineByPin(mMyKey)) {
            ToastUtils.showToast(R.string.imsdk_offline_send_disable_hint);
            return;
        }

        ChatMessageParams params = new ChatMessageParams.Builder(pin, appId, groupId, "image")
                .setMyKey(mMyKey)
                .setLocalPath(mImgPath)
                .setOriginal(true)
                .setSendType(1).build();

        HashMap<String, Object> values = new HashMap<>();
        values.put("params", params);
        Channel channel = getChannel();
        channel.send("send-chat-message", values);
    }

    /**
     * Pin and app id are both parsed from the session key. For a group chat the same session key
     * also serves as the group id; for other types groupId stays null.
     */
    private void sendMessage(SelectMemberBean bean) {
        String pin = AccountUtils.getUserPinFromKey(bean.getSessionKey());
        String appId = AccountUtils.getUserAppIdFromKey(bean.getSessionKey());
        String groupId = null;
        if (bean.getType() == SelectMemberBean.TYPE_GROUP_CHAT) {
            groupId = bean.getSessionKey();
        }
        realSendMessage(pin, appId, groupId);
    }

    private void share(SelectMemberBean bean) {
        sendMessage(bean);
    }

    /**
     * Formats the resource with the host activity's resources, or returns an empty string if the
     * activity is gone.
     */
    private String string(@StringRes int resId, Object... args) {
        if (mActivity.get() != null) {
            return mActivity.get().getResources().getString(resId, args);
        }
        return "";
    }

    @Override
    public void bindMyKey(String myKey) {
        mMyKey = myKey;
    }

    @Override
    public void onResponseReady(Response response) {
        if (Command.equals(response.command, "send-chat-message")) {
            onChatMessageDataReady(response);
        } else if (Command.equals(response.command, "notify-chat-message-send-state")) {
            onMessageStateDataReady(response);
        }
    }

    /**
     * A null selection is ignored. Cancel only dismisses the dialog and confirm starts the share.
     * The dialog's message view is overwritten with the formatted share-to text naming the
     * target's show name, and mDialog is replaced on each selection.
     */
    @Override
    public void onSelectCompleted(SelectMemberBean bean) {
        if (bean == null) {
            return;
        }

        LogUtils2.verbose(TAG, "分享： sessionKey: " + bean.getSessionKey());

        mDialog = DialogFactory.createDialogOkCancel(
                mActivity.get(),
                "title",
                v -> {
                    DialogFactory.dismissDialog(mDialog);
                }, v -> {
                    share(bean);
                });

        TextView textView = mDialog.findViewById(R.id.dialog_message);

        textView.setText(string(R.string.imsdk_share_to_who, bean.getShowName()));

        DialogFactory.showDialog(mDialog);
    }

    /**
     * Multi-selection is not handled here; the list is ignored.
     */
    @Override
    public void onSelectCompleted(List<SelectMemberBean> beans) {

    }

    /**
     * Does nothing if no message was ever sent, because the channel is only opened by getChannel.
     */
    @Override
    public void release() {
        if (mChannel != null) {
            mChannel.removeListener(this);
            mChannel.close();
        }
    }
}
