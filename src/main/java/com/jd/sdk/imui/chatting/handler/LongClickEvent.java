/*
 * Builds and shows a long-press menu for one chat message. handleClick reads the tap position and
 * item type from the bundle, and createMenu picks one of eight builders by item type. Each builder
 * adds entries based on the message's state and fields, then installs a listener that dispatches
 * on the entry's menuId and dismisses whatever dialog mDialog holds. Revoke, resend, reply and
 * multi-select go to listeners set by the host. Copy, forward and play-mode switching are done
 * here, and the play mode is read from and written to the account's TbSetting.
 */
package com.jd.sdk.imui.chatting.handler;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.setting.TbSetting;
import com.jd.sdk.imui.chatting.menu.ChatMenuAdapter;
import com.jd.sdk.imui.chatting.menu.ChatMenuBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

public class LongClickEvent extends AbsChatClickEvent {

    /**
     * Bundle keys the item view fills on long press. Bundle.getInt returns 0 for an absent key, so
     * a missing item type reaches the default branch and gives an empty menu with no dialog.
     */
    public static final String BUNDLE_KEY_POS_X = "bundle_key_pos_x";
    public static final String BUNDLE_KEY_POS_Y = "bundle_key_pos_y";
    public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

    /**
     * Host callbacks, all optional. While one is null, its menu entry only closes the dialog.
     */
    private OnMsgResendListener mOnMsgResendListener;
    private OnMsgRevokeListener mOnRevokeListener;
    private OnMsgReplyListener mOnMsgReplyListener;
    private OnMsgMultiSelectListener mOnMsgMultiSelectListener;

    /**
     * Dialog from the latest long press that produced entries. Every menu listener dismisses
     * whatever this field holds when an entry is clicked, and getDialog hands it to the host.
     */
    private Dialog mDialog;

    public LongClickEvent(IChatItemContext context) {
        super(context);
        // TAG is reassigned so log lines from switchPlayMode and getWaiter carry this class's
        // name.
        TAG = LongClickEvent.class.getSimpleName();
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        if (data == null) {
            return;
        }
        String myKey = data.getString("bundle_key_my_key");
        // posX and posY are handed straight to DialogFactory to place the menu; missing values
        // read as 0.
        int posX = data.getInt(BUNDLE_KEY_POS_X);
        int posY = data.getInt(BUNDLE_KEY_POS_Y);
        int itemType = data.getInt(BUNDLE_KEY_ITEM_TYPE);

        // The menu is rebuilt on every long press, so entries always reflect the message's current
        // state.
        ChatMenuAdapter adapter = createMenu(itemType, message);
        // An empty adapter (unknown item type) shows nothing, and mDialog keeps the dialog from
        // the previous long press.
        if (adapter.getItemCount() > 0) {
            mDialog = DialogFactory.createChatMenu(getActivity(), posX, posY, adapter);
            DialogFactory.showDialog(mDialog);
        }
    }

    @Override
    public int getType() {
        // Type 100 routes long-press events to this handler.
        return 100;
    }


    /**
     * Even item types go to the Left builders and odd ones to the Right builders. For example, 105
     * goes to addRightImageMenuItem and 1008 goes to addLeftMergeForwardMenuItem. Any unlisted
     * type leaves the adapter empty.
     */
    private ChatMenuAdapter createMenu(int itemType, TbChatMessage message) {
        ChatMenuAdapter adapter = new ChatMenuAdapter();
        adapter.setGird(false);
        switch (itemType) {
            case 100: {
                addLeftTextMenuItem(adapter, message);
                break;
            }
            case 101: {
                addRightTextMenuItem(adapter, message);
                break;
            }
            case 102:
            case 104:
            case 106: {
                addLeftImageMenuItem(adapter, message);
                break;
            }
            case 103:
            case 105:
            case 107: {
                addRightImageMenuItem(adapter, message);
                break;
            }
            case 108: {
                addLeftVoiceMenuItem(adapter, message);
                break;
            }
            case 109: {
                addRightVoiceMenuItem(adapter, message);
                break;
            }
            case 1008: {
                addLeftMergeForwardMenuItem(adapter, message);
                break;
            }
            case 1009: {
                addRightMergeForwardMenuItem(adapter, message);
                break;
            }
            default:break;
        }
        return adapter;
    }

    /**
     * With a non-empty extInfo only the reply entry is added. Otherwise copy, forward,
     * multi-select and reply are added, in that order, which is the order they appear.
     */
    private void addLeftTextMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        if(!TextUtils.isEmpty(message.extInfo)){
            adapter.addItem(ChatMenuBean.replyItem());
        } else {
            adapter.addItem(ChatMenuBean.copyItem());
            adapter.addItem(ChatMenuBean.forwardItem());
            adapter.addItem(ChatMenuBean.multiSelectItem());
            adapter.addItem(ChatMenuBean.replyItem());
        }
        // The lambda captures this message, so every entry acts on the message that was
        // long-pressed. Ids without a case fall to default and only dismiss the dialog.
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 0: {
                    // bContent is what gets copied, as plain text.
                    copyMsg(message.bContent);
                    break;
                }
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * Worked cases: state 4 gives copy, resend, multi-select, reply. State 0 gives copy, revoke
     * (when checkRevokeTime accepts the timestamp), forward, multi-select, reply. Any other state
     * except 3 gets neither resend nor forward.
     */
    private void addRightTextMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        adapter.addItem(ChatMenuBean.copyItem());
        // 不是发送失败的消息，并且在撤回时间限制范围内
        if (4 != message.state && checkRevokeTime(message.timestamp)) {
            adapter.addItem(ChatMenuBean.revokeItem());
        }
        if (4 == message.state) {
            adapter.addItem(ChatMenuBean.resendItem());
        }
        // Forward is offered only for states 0 and 3.
        if (0 == message.state || 3 == message.state) {
            adapter.addItem(ChatMenuBean.forwardItem());
        }

        // 所有消息都支持多选
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());
        // Ids 0 to 5 map to copy, revoke, resend, forward, multi-select and reply.
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 0: {
                    copyMsg(message.bContent);
                    break;
                }
                case 1: {
                    revoke(message);
                    break;
                }
                case 2: {
                    resend(message);
                    break;
                }
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * Voice menus have no copy entry. The play-mode entry's label is one of two strings, chosen by
     * whether the account's listen mode equals 2.
     */
    private void addLeftVoiceMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());
        // The account lookup runs on the calling thread while the menu is built. When no setting
        // is found, the mode reads as 2.
        boolean isRecv = obtainListenMode(message.myKey) == 2;
        adapter.addItem(ChatMenuBean.switchPlayModeItem(isRecv ? 2131821629 : 2131821630));
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                // As the last case, id 6 needs no break. It starts the background toggle for the
                // message's own myKey account.
                case 6:{
                    switchPlayMode(message.myKey);
                }
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * Revoke and resend follow the same state rules as the right text menu, but no copy or forward
     * entry is added. So a state-4 voice message shows resend, multi-select, reply and the
     * play-mode entry.
     */
    private void addRightVoiceMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        // 不是发送失败的消息，并且在撤回时间限制范围内
        if (4 != message.state && checkRevokeTime(message.timestamp)) {
            adapter.addItem(ChatMenuBean.revokeItem());
        }
        if (4 == message.state) {
            adapter.addItem(ChatMenuBean.resendItem());
        }
        // 所有消息都支持多选
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());
        // The label is picked the same way as in the left voice menu, from the mode stored when
        // the menu is built.
        boolean isRecv = obtainListenMode(message.myKey) == 2;
        adapter.addItem(ChatMenuBean.switchPlayModeItem(isRecv ? 2131821629 : 2131821630));
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 1: {
                    revoke(message);
                    break;
                }
                case 2: {
                    resend(message);
                    break;
                }
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                case 6:{
                    switchPlayMode(message.myKey);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * The entries are fixed whatever the message state: forward, multi-select, reply.
     */
    private void addLeftImageMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        adapter.addItem(ChatMenuBean.forwardItem());
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * Same rules as the right text menu without copy. For example, state 3 gives revoke (when
     * allowed), forward, multi-select and reply.
     */
    private void addRightImageMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        // 不是发送失败的消息，并且在撤回时间限制范围内
        if (4 != message.state && checkRevokeTime(message.timestamp)) {
            adapter.addItem(ChatMenuBean.revokeItem());
        }
        if (4 == message.state) {
            adapter.addItem(ChatMenuBean.resendItem());
        }
        if (0 == message.state || 3 == message.state) {
            adapter.addItem(ChatMenuBean.forwardItem());
        }
        // 所有消息都支持多选
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());

        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 1: {
                    revoke(message);
                    break;
                }
                case 2: {
                    resend(message);
                    break;
                }
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * Same three fixed entries as the left image menu.
     */
    private void addLeftMergeForwardMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        adapter.addItem(ChatMenuBean.forwardItem());
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * Unlike the right image menu, forward is added for every state. A state-4 message therefore
     * shows resend, forward, multi-select and reply.
     */
    private void addRightMergeForwardMenuItem(ChatMenuAdapter adapter, TbChatMessage message) {
        if (4 != message.state && checkRevokeTime(message.timestamp)) {
            adapter.addItem(ChatMenuBean.revokeItem());
        }
        if (4 == message.state) {
            adapter.addItem(ChatMenuBean.resendItem());
        }
        adapter.addItem(ChatMenuBean.forwardItem());
        adapter.addItem(ChatMenuBean.multiSelectItem());
        adapter.addItem(ChatMenuBean.replyItem());
        adapter.setOnItemClickListener(bean -> {
            switch (bean.menuId) {
                case 1: {
                    revoke(message);
                    break;
                }
                case 2: {
                    resend(message);
                    break;
                }
                case 3: {
                    forward(message);
                    break;
                }
                // 多选
                case 4: {
                    multiSelect(message);
                    break;
                }
                case 5: {
                    reply(message);
                    break;
                }
                default:break;
            }
            DialogFactory.dismissDialog(mDialog);
        });
    }

    /**
     * multiSelect, reply, revoke and resend only pass the message to the host's listener. The
     * listener decides what happens next.
     */
    private void multiSelect(TbChatMessage message) {
        if (mOnMsgMultiSelectListener != null) {
            mOnMsgMultiSelectListener.onMultiSelect(message);
        }
    }

    private void reply(TbChatMessage message) {
        if (mOnMsgReplyListener != null) {
            mOnMsgReplyListener.onReply(message);
        }
    }

    /**
     * Uses the message's own myKey as the account for the forward screen, not the key read from
     * the bundle.
     */
    private void forward(TbChatMessage message) {
        // 转发消息
        UIHelper.startForward(getActivity(), message.myKey, message);
    }

    /**
     * Replaces the system clipboard's primary clip with the text, under an empty label, then shows
     * a fixed toast.
     */
    private void copyMsg(String content) {
        // 复制消息
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", content);
        clipboardManager.setPrimaryClip(clipData);

        ToastUtils.showToast(2131821112);
    }

    /**
     * Flips the stored listen mode on a background task: 2 becomes 1 and any other value becomes 2
     * (so 1 becomes 2 and 0 becomes 2). The task yields false when no setting exists, and then
     * nothing is written and no bus event is posted.
     */
    private void switchPlayMode(final String myKey) {
        ThreadUtils2.execute(new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                TbSetting setting = getSetting(myKey);
                if (setting == null) {
                    return false;
                }
                if (setting.listenMode == 2) {
                    setting.listenMode = 1;
                } else {
                    setting.listenMode = 2;
                }
                // 更新
                getWaiter(myKey).updateSetting(setting);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // The mode is re-read for the log through a fresh getSetting call.
                LogUtils2.info(TAG, ">>> switch play mode result:" + result + ",current mode :" + obtainListenMode(myKey));
                if (result) {
                    // 切换模式
                    DDBus.getInstance().with("voice_switch_play_mode").setData(new Object());
                }
            }
        });
    }

    /**
     * Null when the key is empty, the account lookup fails, or the account has no setting.
     */
    private TbSetting getSetting(String myKey) {
        Waiter waiter = getWaiter(myKey);
        if (waiter != null) {
            return waiter.getSetting();
        }
        return null;
    }

    /**
     * Defaults to 2 when no setting is available, so menus built without an account show the
     * mode-2 label.
     */
    private int obtainListenMode(String myKey) {
        TbSetting setting = getSetting(myKey);
        if (setting != null) {
            return setting.listenMode;
        }
        return 2;
    }

    /**
     * An empty key short-circuits to null. Any exception from the lookup or the cast, such as a
     * ClassCastException when the account is not a Waiter, is logged and also gives null.
     */
    private Waiter getWaiter(String myKey) {
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        try {
            return (Waiter) IMLogic.getInstance().getAccountManager().getAccount(myKey);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e,", e);
        }
        return null;
    }

    private void revoke(TbChatMessage message) {
        if (mOnRevokeListener != null) {
            mOnRevokeListener.onRevoke(message);
        }
    }


    private void resend(TbChatMessage message) {
        if (mOnMsgResendListener != null) {
            mOnMsgResendListener.onResendMsg(message);
        }
    }

    /**
     * Each setter replaces the earlier listener. Passing null turns the matching menu action into
     * a plain dismiss.
     */
    public void setOnRevokeListener(OnMsgRevokeListener onRevokeListener) {
        mOnRevokeListener = onRevokeListener;
    }

    public void setOnMsgReplyListener(OnMsgReplyListener onMsgReplyListener) {
        this.mOnMsgReplyListener = onMsgReplyListener;
    }

    public void setOnMsgMultiSelectListener(OnMsgMultiSelectListener onMsgMultiSelectListener) {
        this.mOnMsgMultiSelectListener = onMsgMultiSelectListener;
    }

    public void setOnMsgResendListener(OnMsgResendListener listener) {
        mOnMsgResendListener = listener;
    }

    /**
     * Null until the first non-empty menu is shown. After that it returns the latest dialog, even
     * if it was already dismissed.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**************************** 撤回时间 *****************************/
    private static final long REVOKE_LIMIT = 120000L;
    private boolean checkRevokeTime(long timestamp) {
        return true;
    }

}
