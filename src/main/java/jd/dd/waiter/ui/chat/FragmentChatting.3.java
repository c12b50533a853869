package jd.dd.waiter.ui.chat;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dd.ddui.R;
import java.util.ArrayList;
import java.util.Timer;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.broadcast_status;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.model.DDChatH5CallBackModel;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.DDPresenceUtils;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MyTimerTask;
import jd.dd.waiter.util.StringUtils;

/**
 * Chat screen for one conversation. Incoming packets and local notifications are filtered by the
 * current peer (mCurrentChattingUID, and app/group where checked) before they touch the message
 * list.
 */
public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener {

    private ListView mChatMsgListView;
    private ChattingMessageAdapter2 mChattingMsgAdapter;
    private EditeTextWithParseSmily editeTextWithPastSmily;
    private DDPluginDashboard mPluginDashboard;
    private TextView mNickName;
    private String mMsgIdAddToBlackList;
    private String mTransferWaiter;
    private boolean mIsWorkmate = false;
    private boolean mIsActivity = true;
    private String TAG = "FragmentChatting";
    private String mAppPin;
    private String mCurrentChattingApp;
    private String mCurrentChattingGID;
    private String mCurrentChattingUID;
    private String mReviewMessage;
    private ChatMenuDialogManager mChatMenuDialogManager;
    private Info mInfo;
    private TbCustomer mCustomerInfo;
    private ImageView mTitleState;
    private int mWhatEvaluateRequest = 1;
    private int mWhatAddtoBlackList = 2;
    private long mReadMaxMid = 0L;

    private MyTimerTask timerTask;
    private user_info.Body mCurrentUserInfo;
    private down_modify_roster.Body mCurrentRoster;


    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        super.onServiceReceivedPacket(packet);

        if (TextUtils.equals("chat_message", packet.type) || TextUtils.equals("staff_message", packet.type)) {
            // 只处理当前会话对象发来的消息
            if (packet.from.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                // Incoming chat or staff messages go to the background task instead of the adapter
                // directly, so only messages from the peer being viewed are added. The pin match
                // ignores case.
                mChattingTask.startWorkById(4, packet);
            }
        } else if (TextUtils.equals("ack", packet.type)) {
            /*
             * 发消息成功 收到确认
             */
            final ChattingMessageAdapter2 msgAdapter = mChattingMsgAdapter;
            // The adapter can be null before the view is built. In that case the ack is dropped
            // and no send state changes.
            if (msgAdapter == null) {
                return;
            }
            down_ack ack = (down_ack) packet;
            if (ack.body != null) {
                down_ack.Body ack_body = ack.body;
                // The ack's packet.id is the id of the outgoing message. The server mid is stored
                // against it first, then the item is set to send state 3.
                if ("chat_message".equals(ack_body.type) || TextUtils.equals("staff_message", ack_body.type)) {
                    // mid
                    msgAdapter.updateMid(packet.id, ack_body.mid);
                    // state
                    msgAdapter.updateItemSendState(packet.id, 3);
                } else if (TextUtils.equals("chat_message_result", ack_body.type) && TextUtils.equals("chat_message_repeat", ack_body.code)) {
                    // mid
                    msgAdapter.updateMid(packet.id, ack_body.mid);
                    // state
                    msgAdapter.updateItemSendState(packet.id, 3);
                } else if ("revoke_message".equals(ack_body.type)) {
                    // A revoke ack is matched by the body's uuid, not by packet.id.
                    mChatMenuDialogManager.revokeSuccess(ack_body.uuid, getContext(), msgAdapter);
                }
            }
        } else if (packet.type.equals("failure")) {
            /*
             * 发消息失败 收到失败确认
             */
            failure ack = (failure) packet;
            // A failure without a body or a message text is ignored completely. No toast is shown
            // and the item keeps its current send state.
            if (ack.body == null) {
                return;
            }
            String errorMsg = ack.body.msg;
            if (TextUtils.isEmpty(errorMsg)) {
                return;
            }
            if ("chat_message".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
                // state
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);
            } else if("chat_transfer_result".equals(ack.body.type)||
                    "chat_transfer_group".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
            } else if("push_into_blacklist".equals(ack.body.type)) {
                // Only the failure for the block request this screen sent is acted on. Cancelling
                // the pending timeout message stops it from firing after the server has already
                // answered.
                if(StringUtils.isStringEquals(mMsgIdAddToBlackList, packet.id)) {
                    //移除加入黑名单超时
                    mHandler.removeMessages(mWhatAddtoBlackList);
                    //去掉消息后面的句号
                    String errorMsgImpl =  DDTextUtils.trimSuffixPunctuation(errorMsg);
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsgImpl);
                }
            } else if ("revoke_message".equals(ack.body.type)) {
                mChatMenuDialogManager.revokeFailure();
            } else if ("set_roster".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
            } else if ("remove_roster".equals(ack.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_fail, errorMsg);
            }
        } else if (packet.type.equals("server_msg")) {
            // server_msg
            down_server_msg serverMsg = (down_server_msg) packet;
            // 加入黑名单的请求已有回应，移除超时
            if (mMsgIdAddToBlackList!=null &&
                    packet.id!=null && packet.id.equals(mMsgIdAddToBlackList)) {
                // Any server_msg carrying the block request's id also counts as its answer, so the
                // timeout is cancelled here too.
                mHandler.removeMessages(mWhatAddtoBlackList);
            }
            if (serverMsg.body instanceof down_server_msg.Body) {
                showMsg(serverMsg.body.msg);
            }
        } else if (packet.type.equals("chat_invite_evaluate")) {
            down_chat_invite_evaluate evaInviteMsg = (down_chat_invite_evaluate) packet;
            if (evaInviteMsg.body instanceof down_chat_invite_evaluate.Body) {
                // The evaluation invite arrived, so the pending evaluation-request timeout is
                // cancelled.
                mHandler.removeMessages(mWhatEvaluateRequest);
                down_chat_invite_evaluate.Body body = evaInviteMsg.body;
                // When the code is "1" and a local review text is set, that text is used in place
                // of the server message.
                String msg = !TextUtils.isEmpty(mReviewMessage) && "1".equals(body.code) ? mReviewMessage : body.msg;
                // The marker is stripped only from non-empty text. A null or empty message is
                // passed on unchanged.
                msg = !TextUtils.isEmpty(msg) ? msg.replace("#E-yaoping", "") : msg;
                // The notice is built as a local text message in the current conversation and
                // appended to the list. It is not sent to the server.
                BaseMessage baseMsg = ChatMessageSendUtils.createTextMessage(
                        msg,
                        mCurrentChattingUID,
                        mCurrentChattingGID,
                        mCurrentChattingApp,
                        1);
                mChattingMsgAdapter.addChatMsg(baseMsg);
                mChattingMsgAdapter.notifyDataSetChanged();
                scrollToBottomByMessager();
            }
        } else if ("broadcast_status".equals(packet.type)) {
            broadcast_status broadcastStatus = (broadcast_status) packet;
            // broadcast_status body
            broadcast_status.Body body = broadcastStatus.body;
            // body.pin is not checked for null here, unlike the event_message branch.
            if (body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                DDPresenceUtils.setViewAtStatus(mTitleState, body.status);
            }
        } else if ("broadcast".equals(packet.type)) {
            broadcast broadcastData = (broadcast) packet;
            broadcast.Body body = broadcastData.body;
            if (body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                // A workmate's title dot follows waiterStatus. A customer's status is recomputed
                // from mAppPin, but only when the pin is one of this user's customers.
                if (mIsWorkmate) {
                    DDPresenceUtils.setViewAtStatus(mTitleState, body.waiterStatus);
                } else if (AppConfig.getInst().getMyCustomer(body.pin)!=null) {
                    this.setCustomerStatus(this.mAppPin);
                }
            }
        } else if (packet.type.equals("status_sub")) {
            if (packet instanceof down_status_sub) {
                down_status_sub body = (down_status_sub) packet;
                if (body.body != null && !TextUtils.isEmpty(mCurrentChattingUID)){
                    for (down_status_sub.status_sub_item item : body.body) {
                        if (!TextUtils.isEmpty(item.uid) && mCurrentChattingUID.equalsIgnoreCase(item.uid)) {
                            // Only entries from an app other than CLIENT_APP refresh the customer
                            // status. A match sent several times refreshes it once per match.
                            if (!TcpConstant.CLIENT_APP.equals(item.app)) {
                                this.setCustomerStatus(this.mAppPin);
                            }
                        }
                    }
                }
            }
        } else if ("chat_transfer_result".equals(packet.type)) {
            // 转接结果回调
            final ChattingMessageAdapter2 msgAdapter = mChattingMsgAdapter;
            if (msgAdapter == null) {
                return;
            }
            down_chat_transfer_result body = (down_chat_transfer_result) packet;
            if (body.body != null) {
                if ("1".equals(body.body.code)) { // 成功时
                    TbContactUser contactUser = null;
                    if (!TextUtils.isEmpty(mTransferWaiter)) {
                        // The waiter's contact info is looked up only when a target waiter was
                        // recorded before the transfer.
                        contactUser = AppConfig.getInst().getContactInfo(mTransferWaiter);
                    }

                    // Nickname choice: the customer's nickname if present, otherwise the UID; the
                    // waiter's nickname if present, otherwise the raw waiter id. That gives four
                    // possible combinations for the same format string.
                    BaseMessage baseMsg = ChatMessageSendUtils
                            .createTextMessage(
                                    mCustomerInfo != null && !TextUtils.isEmpty(mCustomerInfo.nickname) ?
                                            contactUser != null && !TextUtils.isEmpty(contactUser.nickname) ?
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCustomerInfo.nickname, contactUser.nickname) :
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCustomerInfo.nickname, mTransferWaiter) :
                                            contactUser != null && !TextUtils.isEmpty(contactUser.nickname) ?
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCurrentChattingUID, contactUser.nickname) :
                                                    String.format(getResources().getString(R.string.chat_transfer_result), mCurrentChattingUID, mTransferWaiter),
                                    mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp,
                                    1);
                    mChattingMsgAdapter.addChatMsg(baseMsg);
                    scrollToBottomByMessager();
                } else { // 处理失败
                    showMsg(body.body.msg);
                }
            }
        } else if ("chat_transfer_in".equals(packet.type)) {
            if (packet instanceof down_chat_transfer_in) {
                final ChattingMessageAdapter2 msgAdapter = mChattingMsgAdapter;
                if (msgAdapter == null) {
                    return;
                }

                down_chat_transfer_in body = (down_chat_transfer_in) packet;
                // A transfer-in is shown only when both the customer and the appId match the open
                // chat, compared without case.
                if (body.body != null
                        && mCurrentChattingUID.equalsIgnoreCase(body.body.customer)
                        && mCurrentChattingApp.equalsIgnoreCase(body.body.appId)) {
                    TbChatMessages chatMessages = new TbChatMessages();
                    chatMessages.fillMsgByTransferIn(mHostActivity, body);
                    // 加入显示
                    mChattingMsgAdapter.addChatMsg(chatMessages);
                    mChattingMsgAdapter.notifyDataSetChanged();
                    scrollToBottomByMessager();
                }
            }
        } else if (TextUtils.equals("push_into_blacklist", packet.type)) {
            String msgId = packet.id;
            // A success notice whose id matches the pending block request refreshes the whole
            // blacklist. The timeout is cancelled last, after the message is shown.
            if(StringUtils.isStringEquals(mMsgIdAddToBlackList, msgId)) {
                ServiceManager.getInstance().send_all_black_list_request(AppConfig.getInst().getUid());
                showMyMsg(true, DDUniversalUI.getInstance().getContextProvider().string(R.string.notification_block_user_success));
                mHandler.removeMessages(mWhatAddtoBlackList);
            }
        } else if ("get_card".equals(packet.type)) {
            down_get_card downGetCard = (down_get_card) packet;
            if (downGetCard.body != null && !downGetCard.body.isEmpty()) {
                for (Info info : downGetCard.body) {
                    // Every card whose pin matches replaces mInfo and starts task 22 again.
                    // Duplicate cards therefore start it more than once.
                    if (!TextUtils.isEmpty(info.pin) && info.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                        mInfo = info;
                        mChattingTask.startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
                    }
                }
            }
        }else if ("event_message".equals(packet.type)) {//处理买家发过来的正在输入
            // Typing events must come from the current peer. A missing sender or pin counts as not
            // matching.
            boolean isComeForMeForEVENT=packet.from!=null&&packet.from.pin!=null
                    &&packet.from.pin.equalsIgnoreCase(mCurrentChattingUID);
            if(!isComeForMeForEVENT){//必须要保证买家id相同，否则不处理
                return;
            }
            LogUtils.d(TAG, " onServiceReceivedPacket(),MESSAGE_DOWN_EVENT >>><<<EVENT_MESSAGE");
            if(packet instanceof TcpDownEvent){
                TcpDownEvent event = (TcpDownEvent)packet;
                if(event.body==null){
                    return;
                }
                if("user_interface_event".equals(event.body.type)){
                    if("key_typing".equals(event.body.subType)){
                        // Typing updates views, so the work is posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWrittingTitle();
                                // The 1-second hide timer is restarted only when one already
                                // exists. If timerTask is null, the title stays until another
                                // event hides it.
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = new MyTimerTask(FragmentChatting.this);
                                    Timer timer = new Timer();
                                    timer.schedule(timerTask, 1000);

                                }
                            }
                        });
                    }else{
                        hideWrittingTitle();
                    }
                }else{
                    // Any other kind of event clears a typing title that is still showing.
                    if(isShowWritting()){
                        hideWrittingTitle();
                    }
                }
            }
        } else if ("check_session_read_result".equals(packet.type)) {
            if(packet instanceof down_check_session_read){
                down_check_session_read read = (down_check_session_read) packet;
                if(read.body != null) {
                    // The peer's highest read mid is kept so messages up to it can be marked read.
                    mReadMaxMid = read.body.mid;
                    updateReadByMid();
                }
            }
        }
    }

    private void clearViewText() {
        editeTextWithPastSmily.setText(null);
        mNickName.setText("");
        mIsWorkmate = false;
        // The uploader listener must be told when the workmate flag is reset, or later uploads
        // would use the old value.
        mediaUploaderListener.setWorkmate(mIsWorkmate);

    }


    @Override
    public void onLocalLightweightNotify(Intent intent) {
        super.onLocalLightweightNotify(intent);
        if (intent != null) {
            // 界面没显示不管那些操作
            if (!mIsActivity) {
                // Notifications that arrive while the screen is not active are dropped, not
                // queued.
                return;
            }
            try {
                // A missing "key" extra makes strKey null. The equals call then throws, and the
                // catch below only logs it.
                String strKey = intent.getStringExtra("key");
                /*界面通知*/
                if (strKey.equals("iep_erp_get")) {
                    int nResult = intent.getIntExtra(
                            "key.result",
                            0);
                    // A result of 1 means success. A missing extra defaults to 0 and is treated as
                    // failure.
                    if (1 == nResult) {
                        fillUIFieldsInfo();
                        final String erp = intent.getStringExtra("key.id");
                        if (erp != null
                                && erp.equals("ChattingMessageAdapter2")) {
                            mChattingMsgAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (strKey.equals("chat_message_cleared")) {
                    // intent was already checked for null above, so this test is always true.
                    if (intent != null) {
                        String value = intent.getStringExtra("value");
                        if (mCurrentChattingUID != null
                                && value != null
                                && value.equalsIgnoreCase(mCurrentChattingUID)) {
                            // The list is cleared only when the cleared conversation is the open
                            // one.
                            mChattingMsgAdapter.removeAll();
                        }
                    }
                } else if (strKey.equals("image_upload_complete")) {
                    String path = intent.getStringExtra("value");
                    mChattingTask.startWorkById(18, path);
                } else if (strKey.equals("image_upload_err")) {
                    String path = intent.getStringExtra("value");
                    showMsg(intent.getStringExtra("value2"));
                    // Task 16 is passed a null second argument for both image and video upload
                    // errors.
                    mChattingTask.startWorkById(16, path, null);
                } else if (strKey.equals("image_upload_create")) {
                } else if (strKey.equals("video_upload_error")) {
                    String path = intent.getStringExtra("value");
                    mChattingTask.startWorkById(16, path, null);
                } else if (strKey.equals("video_upload_complete")) {
                    String viedoBeforeBgPath = intent.getStringExtra("value");
                    String vieoBg = intent.getStringExtra("value2");
                    mChattingTask.startWorkById(19, viedoBeforeBgPath,
                            vieoBg);

                } else if (strKey.equals("iep_message_hidden")) {
                    // 关闭删除对话框
                    dismissRequestDialog();

                    int result = intent.getIntExtra("key.result", 0);
                    if (1 == result) {
                        // The ids the adapter marked for deletion are removed from the database
                        // first. The list is only updated if that succeeds, so the screen and the
                        // database stay in step.
                        ArrayList<String> delMsgIds = mChattingMsgAdapter.getDeleteMsgids();
                        boolean delsucss = ChatDbHelper.deleteChatMessages(AppConfig.getInst().getUid(), delMsgIds);
                        if (delsucss) {
                            showMyMsg(true, "操作成功");
                            for (String msgId : delMsgIds) {
                                int msgIndex = mChattingMsgAdapter.findMsgIndex(msgId);
                                // findMsgIndex runs again for each id because every removal shifts
                                // the indexes of the items after it.
                                mChattingMsgAdapter.remove(msgIndex);
                            }
                            // After deleting, the list jumps to the last item. With an empty list
                            // this is setSelection(-1).
                            mChatMsgListView.setSelection(mChattingMsgAdapter.getCount() - 1);
                            mChattingMsgAdapter.notifyDataSetChanged();
                        } else {
                            showMyMsg(false, "操作失败");
                        }
                    } else {
                        showMyMsg(false, "操作失败");
                    }
                } else if (strKey.equals("unlockGesture")) {
                    final String txt = intent.getStringExtra("value");
                    final BaseMessage baseMsg = (BaseMessage) intent.getSerializableExtra("value2");
                    // This message is added only to a one-to-one chat with a customer, not a
                    // workmate, when the value matches the current UID.
                    if (!TextUtils.isEmpty(txt) && baseMsg != null
                            && txt.equalsIgnoreCase(mCurrentChattingUID)
                            && !mIsWorkmate
                            && TextUtils.isEmpty(mCurrentChattingGID)) {

                        mChattingMsgAdapter.addChatMsg(baseMsg);
                        mChattingMsgAdapter.notifyDataSetChanged();
                        scrollToBottomByMessager();
                    }
                } else if ("transfer_waiter".equals(strKey)) {
                    String waiter = intent.getStringExtra("value");
                    Transfer(waiter);
                } else if ("transfer_group".equals(strKey)) {
                    // -1 is the default when no group id was supplied.
                    long gid = intent.getLongExtra("value", -1);
                    String groupName = intent.getStringExtra("value2");
                    TransferGroup(gid, groupName);
                } else if (strKey.equals("download_finished")) {
                    String filePath = intent.getStringExtra("value");
                    String msgid = intent.getStringExtra("value2");
                    System.out.println("createNinePatchPathImage.make.FragmentChatting.msgid="+msgid);
                    if (!TextUtils.isEmpty(msgid) && mChattingMsgAdapter != null  && !mChattingMsgAdapter.isEmpty()) {
                            BaseMessage baseMessage = mChattingMsgAdapter.findMsgbyMsgId(msgid);
                            if (baseMessage != null) {
                                System.out.println("createNinePatchPathImage.make.FragmentChatting.computerImageViewSize");
                            }
                    }
                    if (mChattingMsgAdapter != null) {
                        mChattingMsgAdapter.notifyDataSetChanged();
                    }
                }  else if (strKey.equals("h5callback")) {
                    String jsonStr = intent.getStringExtra("param");
                    DDChatH5CallBackModel callBackModel = DDChatH5CallBackModel
                            .modelFromJson(jsonStr);
                    // An invalid H5 payload is ignored.
                    if (callBackModel.checkInvalidate()) {
                        return;
                    }
                    if (callBackModel.isLinkUrl()) {
                        sendTxtMessage(callBackModel.getUrls());
                    }else if(callBackModel.isImg()){
                        sendImageAsUrl(callBackModel.content);
                    }else {
                        String text =  callBackModel.content;
                        // When sendFlg is false, the text is put into the input box with the
                        // cursor at the end, so the user can edit it before sending.
                        if(!callBackModel.sendFlg){
                            editeTextWithPastSmily.setText(text);
                            editeTextWithPastSmily.setSelection(text.length());
                        }else{//否则，直接发送文本
                            sendTxtMessage(text,true);
                        }
                    }
                } else if(strKey.equals("left_revoke_message")) {
                    String msgId = intent.getStringExtra("value");
                    mChattingMsgAdapter.updateRevokeMessage(msgId);
                } else if("removeRoster".equals(strKey)) {
                    showMyMsg(true, getString(R.string.dd_remove_success));
                    getCurrentUserInfo();
                } else if("event_modify_roster".equals(strKey)) {
                    mCurrentRoster = (down_modify_roster.Body) intent.getSerializableExtra("value");
                    String pinApp = CommonUtil.formatAppPin(mCurrentRoster.pin, mCurrentRoster.app);
                    // The roster note replaces the title only for the open chat, matched by the
                    // combined app and pin key.
                    if(mAppPin.equalsIgnoreCase(pinApp)) {
                       mNickName.setText(mCurrentRoster.note);
                    }
                }else if ("event_user_info".equals(strKey)) {
                    mCurrentUserInfo = (user_info.Body) intent.getSerializableExtra("value");
                    // A user-info update for the current peer starts task 22 again, the same as a
                    // matching card.
                    if (mCurrentChattingUID.equalsIgnoreCase(mCurrentUserInfo.pin)) {
                        mChattingTask.startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
                    }
                } else if ("event_chat_translate_result".equals(strKey)) {
                    chat_translate_result.Body body = (chat_translate_result.Body) intent.getSerializableExtra("value");
                    mChattingMsgAdapter.updateChatTranslateResult(body);
                } else if ("jd_rtc_conference_finish_event".equals(strKey)) {
                    String sendTxt = intent.getStringExtra("txt");
                    sendTxtMessage(sendTxt, false);
                } else if ("jd_rtc_conference_refresh_av_plugin".equals(strKey)) {
                    if(mPluginDashboard != null) {
                        mPluginDashboard.refreshPlugins(true);
                    }
                } else if ("event_right_msg_read".equals(strKey)) {
                    processMsgReadAck((msg_read_ack) intent.getSerializableExtra("value"));
                }
            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
        }
    }

    public ChattingTask mChattingTask = null;

    public MediaUploaderListener mediaUploaderListener;

}
