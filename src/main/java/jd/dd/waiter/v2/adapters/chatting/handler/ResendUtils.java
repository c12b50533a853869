/*
 * Resends a failed chat message once the user confirms in a dialog. showResendDialog picks a path
 * by message type. Text and template messages are rebuilt as packets and sent. Images and videos
 * are uploaded first, and their results are handled on a background thread pool. Files go to the
 * owner's file sender. Each local path sets state 2 and saves the message to the group or
 * single-chat table before sending. The text, template, image and file paths first check that the
 * pin is not offline.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.monitor.KfBizPacketTraceRoute;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.file.FileManageUtils;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.bodybean.MagicCardData;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.utils.FileUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 重发工具类
 */
class ResendUtils {

    /**
     * The original message decides which table to search, because the message id alone does not
     * say whether it is a group message.
     */
    private static TbChatMessages getChatMessageByMsgId(String mypin, String msgid, TbChatMessages msg){
        if(MessageUtil.isGroupMessage(msg)){
            return GroupMessageDbService.getChatMessageByMsgId(mypin, msgid);
        }
        else{
            return ChatDbHelper.getChatMessageByMsgId(mypin, msgid);
        }
    }
    /**
     * When fileStatus is empty or equals the fixed status text, the image is resent as a text
     * message. Otherwise it is uploaded again. The list refresh runs even when resendImageMessage
     * stops early with a toast.
     */
    private static void innerResendImage(TbChatMessages msg, final IChatItemOwner owner, final String mypin) {
        String filePath = msg.fileStatus;
        if (TextUtils.isEmpty(filePath) || TextUtils.equals(filePath, "下载完成")) {
            // 走文本重发
            resendTextMessage(owner, msg, mypin);
        } else {
            //图片消息重发
            resendImageMessage(owner, msg, mypin);
            owner.notifyDataSetChanged();
        }
    }

    /**
     * The three checks (no path, file gone, pin offline) each show a toast and return before the
     * message is changed.
     */
    private static void resendFileMessage(final IChatItemOwner owner, final TbChatMessages msg, String mypin) {
        // 发送file消息
        if (TextUtils.isEmpty(msg.localFilePath)) {
            toastException(2131821594);
            return;
        }
        if (!FileUtils.isFileExist(msg.localFilePath)) {
            toastException(2131821594);
            return;
        }
        if (CommonUtil.isPinOffline(mypin)) {
            toastException(2131824653);
            return;
        }
        // 先移除消息
        owner.remove(msg);
        msg.state = 2;
        updateChatMessage(owner.getMyPin(), msg);
        FileUploaderBean bean = new FileUploaderBean();
        bean.setMsgId(msg.msgid);
        bean.setMyPin(mypin);
        bean.setMyAppId(ConfigCenter.getClientApp(mypin));
        // Group messages are addressed by gid. Single chats get the target app, with the pin taken
        // out of app_pin.
        if (LogicHelper.isGroupChat(msg)) {
            bean.setGid(msg.gid);
        } else {
            bean.setTargetApp(msg.app);
            bean.setTargetPin(CommonUtil.getPinFromAppPin(msg.app_pin, msg.app));
        }
        bean.setFilePath(msg.localFilePath);
        bean.setFileSize(msg.size);
        bean.setFileName(msg.name);
        String[] localInfo = FileManageUtils.getNameAndExtFromOriginal(msg.localFilePath);
        // The file type is set only when the name split gives more than two parts. It uses part 1,
        // and the type stays unset otherwise.
        if (null != localInfo && localInfo.length > 2) {
            bean.setFileType(localInfo[1]);
        }
        owner.startSendFileMsg(bean, true);
    }

    /**
     * Sources are tried in order: thumbnail, then local file, then url. A path that is set but
     * missing on disk ends with a toast and does not fall through to the next source.
     */
    private static void resendImageMessage(final IChatItemOwner owner, final TbChatMessages msg, String mypin) {
        if (CommonUtil.isPinOffline(mypin)) {
            ToastUI.showToast(2131824653);
            return;
        }
        //如果压缩文件存在
        if (!TextUtils.isEmpty(msg.ThumbnailPath)) {
            if (!FileUtils.isFileExist(msg.ThumbnailPath)) {
                toastException(2131821455);
                return;
            }
            sendImage(owner, msg.ThumbnailPath, msg, mypin);
            return;
        }
        //如果原文件存在
        if (!TextUtils.isEmpty(msg.localFilePath)) {
            if (!FileUtils.isFileExist(msg.localFilePath)) {
                toastException(2131821455);
                return;
            }
            sendImage(owner, msg.localFilePath, msg, mypin);
            return;
        }
        if (!TextUtils.isEmpty(msg.url)) {
            sendImage(owner, msg.url, msg, mypin);
            return;
        }
        // None of the three sources is set.
        toastException(2131821456);
    }

    /**
     * Resends only templates that supportResendTemplate accepts. Any other template returns
     * silently with the message unchanged.
     */
    private static void resendTemplate(final IChatItemOwner owner, final TbChatMessages msg, final String currentPin) {
        if (owner == null) {
            return;
        }
        if (CommonUtil.isPinOffline(currentPin)) {
            ToastUI.showToast(2131824653);
            return;
        }

        if (!supportResendTemplate(msg)) {
            return;
        }

        // The message is removed, stamped with a fresh date and timestamp, saved, and added back
        // once the packet is sent.
        owner.remove(msg);
        msg.state = 2;
        msg.datetime = SyncTimeHelper.getInstance().currentDateSync();
        msg.timestamp = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());

        updateChatMessage(currentPin, msg);

        String code = null;
        String source = null;
        if (msg.template != null) {
            code = msg.template.getCode();
            source = msg.template.getSource();
        }

        // The packet's date and timestamp come from new calls, so they can differ slightly from
        // the values just stored on msg.
        BaseMessage packet = MessageFactory.createTemplateMsg(currentPin, msg.msgid
                , WaiterManager.getInstance().getAidByPin(currentPin)
                , 0l, msg.gid
                , msg.from2, msg.fromApp, msg.to2, msg.app
                , msg.state, SyncTimeHelper.getInstance().currentDateSync()
                , String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync())
                , code, msg.nativeId, source, msg.url, msg.venderId, null);

        // supportResendTemplate has already required nativeId "66666666", so clazz here is
        // MagicCardData and the stored _data JSON is parsed into that type.
        if (packet instanceof chat_message_43) {
            Class clazz = null;
            if (TextUtils.equals(msg.nativeId, "66666666")) {
                clazz = MagicCardData.class;
            }
            ((chat_message_43) packet).body.data = BaseGson.instance().gson().fromJson(msg._data,
                    clazz);
        }

        ChatMessageSendUtils.sendChatPacket(packet);
        owner.addChatMsg(msg);
    }

    /**
     * Same order as the other paths: remove, set state 2 with a new datetime, save, then build and
     * send the packet and add the message back.
     */
    private static void resendTextMessage(final IChatItemOwner owner, final TbChatMessages msg, final String myPin) {
        if (owner == null) {
            return;
        }
        if (CommonUtil.isPinOffline(myPin)) {
            ToastUI.showToast(2131824653);
            return;
        }
        // 先移除消息
        owner.remove(msg);
        msg.state = 2;
        msg.datetime = SyncTimeHelper.getInstance().currentDateSync();
        updateChatMessage(myPin, msg);
        BaseMessage packet;
        if (MessageUtil.isGroupMessage(msg)) {
            // Group messages are cast to TbGroupChatMessage, so isGroupMessage must only be true
            // for that type.
            packet = ((TbGroupChatMessage)msg).convertTbMSGToTcpUpChatMessageByGroup(myPin, msg.gid, ConfigCenter.getTargetApp(myPin));
        } else {
            // Workmate chats use a different conversion from customer chats.
            packet = owner.isWorkmate() ?
                    msg.convertTbMSGToSendStsMsg(myPin) :
                    msg.convertTbMSGToTcpUpChatMessage(myPin);
        }
        ChatMessageSendUtils.sendChatPacket(packet);
        owner.addChatMsg(msg);
    }
    /**
     * 视频消息重发
     *
     * @param msg
     */
    private static void resendVideoMessage(final IChatItemOwner context,final TbChatMessages msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg.localFilePath)) {
            toastException(2131821458);
            return;
        }
        if (!FileUtils.isFileExist(msg.localFilePath)) {
            toastException(2131821457);
            return;
        }
        msg.state = 2;
        updateChatMessage(context.getMyPin(), msg);
        IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
        // A missing config provider or switch leaves the flag false, which takes the thumbnail
        // upload branch.
        final boolean uploadFrameEnable = configProvider != null && configProvider.getSwitchAsBoolean("video", "videoUploadFrameSwitch", false);
        if (uploadFrameEnable) { // 只上传首帧
            HttpManager.uploadVideoMessage(context.obtainActivity(), msg.localFilePath, msg.msgid, false, msg.mypin, ConfigCenter.getClientApp(msg.mypin), false);
        } else { // 压缩图片上传
            HttpManager.UploadBitmapMessage(context.obtainActivity(), msg.ThumbnailPath, msg.msgid, new BitmapUploader.TBitMapUploaderListener() {
                @Override
                public void onCompleted(final String fileUrl, final String filePath, final String urlTail, final String msgId, String md5, boolean isMergeForward) {
                    // The callback work runs on the shared thread pool. The message is read again
                    // from its table by id and skipped if it is no longer there.
                    DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            TbChatMessages chatMessages = getChatMessageByMsgId(context.getMyPin(), msgId, msg);
                            if (chatMessages != null) {
                                context.videoThumbnailUploadComplete(chatMessages, msgId, fileUrl, urlTail, null,
                                        context.isWorkmate(), context.obtainActivity());
                            }
                        }
                    });
                }

                @Override
                public void onError(final String errorInfo, final String errorDesc, final String msgId, boolean isMergeForward) {
                    DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            context.uploadMediaError(msgId, null);
                            BCLocaLightweight.notifyVideoUpLoadErr(
                                    context.obtainActivity(), msgId, errorDesc);
                        }
                    });
                }
            }, true, context.getMyPin());
            // 记录视频消息上传耗时
            KfBizPacketTraceRoute uploadVideoTrace = new KfBizPacketTraceRoute(
                    "dd_uploadVideo", msg.msgid);
            // The trace is started only on the thumbnail branch, with 30000 ms passed as the
            // monitor limit.
            KfBizMonitorHelper.monitorBegin(uploadVideoTrace, msg.mypin, 30000L);
        }
    }

    /**
     * The message is marked state 2 and saved before the upload starts. The callback's second
     * value goes to uploadCompleted as ou and its third as fileUrl.
     */
    private static void sendImage(final IChatItemOwner owner, String filePath, final TbChatMessages msg, String currentMyPin) {
        msg.state = 2;
        updateChatMessage(currentMyPin, msg);

        HttpManager.UploadBitmapMessage(owner.obtainActivity(), filePath, msg.msgid,
                new BitmapUploader.TBitMapUploaderListener() {
                    @Override
                    public void onCompleted(String localPath, String uploadFilePath, String fileUrl, String msgId, final String md5, boolean isMergeForward) {
                        uploadCompleted(owner, msgId, localPath, fileUrl, uploadFilePath, md5, msg);
                    }

                    @Override
                    public void onError(String errorInfo, String errorMsg, String msgId, boolean isMergeForward) {
                        uploadFailed(owner, msgId, errorMsg);
                    }
                }, false, currentMyPin);
    }

    /**
     * Does nothing without an owner or activity. The chosen resend runs only when the user
     * confirms.
     */
    static void showResendDialog(final IChatItemOwner context, final TbChatMessages msg) {
        if (context == null || context.obtainActivity() == null) {
            return;
        }
        Activity activity = context.obtainActivity();
        DialogUtil.showDialogWithOkCancel(
                activity,
                activity.getString(2131821267),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pin is read when the user confirms, not when the dialog opens.
                        String mypin = context.getMyPin();
                        // Intercept state is cleared before the switch, even for types that have
                        // no resend path.
                        context.clearInterceptOnResend(msg);
                        switch (msg.type) {
                            case "text":
                                resendTextMessage(context, msg, mypin);
                                break;
                            case "template2":
                                resendTemplate(context, msg, mypin);
                                break;
                            case "image":
                                // A remote switch chooses between the local image path and the
                                // owner's own resend.
                                if (FallbackSwitch.withJM6170("DDChattingSendImage", false)) {
                                    // 图片消息重发
                                    innerResendImage(msg, context, mypin);
                                } else {
                                    //图片消息重发
                                    context.resendImageMessage(msg);
                                }
                                break;
                            case "file":
                                resendFileMessage(context, msg, mypin);
                                break;
                            case "video":
                                // Videos that already have a url are resent by the owner. Videos
                                // without one are uploaded here, and then the list is refreshed.
                                if (!TextUtils.isEmpty(msg.url)) {
                                    context.resendVideoMessage(msg);
                                } else {
                                    resendVideoMessage(context, msg);
                                    context.notifyDataSetChanged();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Only templates with nativeId "66666666" are accepted. A null message is rejected.
     */
    private static boolean supportResendTemplate(TbChatMessages msg) {
        if (msg == null) {
            return false;
        }
        if (TextUtils.equals(msg.nativeId, "66666666")) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the text for the resource id before showing it.
     */
    private static void toastException(int resourceId) {
        ToastUI.showToast(StringUtils.string(resourceId));
    }

    /**
     * Group messages are cast to TbGroupChatMessage and saved by the group service. All others go
     * to the single-chat table.
     */
    private static void updateChatMessage(String mypin, TbChatMessages msg) {
        if (MessageUtil.isGroupMessage(msg)) {
            GroupMessageDbService.updateChatMessage(mypin, (TbGroupChatMessage) msg);
        } else {
            ChatDbHelper.updateChatMessage(mypin, msg);
        }
    }

    /**
     * On a pool thread, reads the stored message by id, passes it to the owner, then broadcasts
     * the completion with ou and fileUrl.
     */
    private static void uploadCompleted(final IChatItemOwner owner, final String msgId, final String localPath, final String fileUrl, final String ou, final String md5, final TbChatMessages originChatMessage) {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                TbChatMessages chatMessages = getChatMessageByMsgId(owner.getMyPin(), msgId, originChatMessage);
                owner.imageUploadComplete(chatMessages, localPath, fileUrl, md5, owner.isWorkmate());

                BCLocaLightweight.notifyImageUpLoadComplete(
                        owner.obtainActivity(), msgId, ou, fileUrl);
            }
        });
    }

    /**
     * On a pool thread, reports the upload error to the owner and broadcasts it with the message
     * id.
     */
    private static void uploadFailed(final IChatItemOwner owner, final String msgId, final String errorMsg) {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                owner.uploadMediaError(msgId, null);
                BCLocaLightweight.notifyImageUpLoadErr(owner.obtainActivity(), msgId, errorMsg);
            }
        });
    }
}
