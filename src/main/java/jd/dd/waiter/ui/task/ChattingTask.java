/*
 * Runs the chat screen's background work. It loads stored messages, builds and sends text, image
 * and video messages, and handles the results of media uploads. It also sends read receipts and
 * looks up contact, product and URL data. Callers pick a job by passing an integer id to
 * startWorkById, which calls one private method. Most of these methods wrap their work in a
 * Runnable passed to execute and report back through TaskFinish, with the same id as the first
 * argument. The peer pin and app in mTo and mApp are shared by the loaders and message builders,
 * and a few upload helpers are static so they can be called without a task instance.
 */
package jd.dd.waiter.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ContactDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.db.UrlInfoDbHelper;
import jd.dd.waiter.dependency.ServerConfigFetcher;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.entity.WorkBenchConfig;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;

/**
 *  聊天界面任务
 *  所有需要回调到主线程的，使用TaskFinish方法
 *
 */
public class ChattingTask extends BaseWorkTask {

    /**
     * Log tag for the errors and debug traces this class writes through LogUtils.
     */
    public static final String TAG = "DDChattingWG";
    /**
     * 开始加载聊天记录
     */
    public static final int TASK_LOAD = 1;
    /**
     * 已读状态设置
     */
    public static final int TASK_SEND_MSG_STATE = 2;
    /**
     * 数据库加载
     */
    public static final int TASK_LOAD_LOCAL_DATA = 3;
    /**
     * 消息转换
     */
    public static final int TASK_PROGRESS_MSG = 4;
    /**
     * 消息转换列表
     */
    public static final int TASK_PROGRESS_MSG_LIST = 5;
    /**
     * 填充用户信息
     */
    public static final int TASK_FILL_USERINFO = 6;
    /**
     * 发送图片
     */
    public static final int TASK_SEND_IMAGE = 7;
    /**
     * 保存url信息
     */
    public static final int TASK_SAVE_URL_INFO = 8;
    /**
     * 获取url信息
     */
    public static final int TASK_GET_URL_INFO = 9;
    /**
     * 批量存储文本消息
     */
    public static final int TASK_INSERT_TEXT_BATCH = 10;
    /**
     * 批量发送文本消息
     */
    public static final int TASK_SEND_TEXT_BATCH = 11;
    /**
     * 发送图片消息
     */
    public static final int TASK_SEND_IMAGE_URL = 12;
    /**
     * 发送视频
     */
    public static final int TASK_SEND_VIDEO = 13;
    /**
     * 请求工作台配置
     */
    public static final int TASK_REQUEST_WORKBENCH_CONFIG = 14;

    /**
     * Reads a stored product by a message's pid; the result comes back with the message id and pid
     * so the receiver can match it to its message.
     */
    public static final int TASK_GET_PRODUCT = 15;
    /**
     * 文件上传失败
     */
    public static final int TASK_MEDIA_UPLOAD_ERROR = 16;
    /**
     * 图片或视频封面上传完成
     */
    public static final int TASK_MEDIA_UPLOAD_COMPLETE = 17;
    /**
     * 图片上传完成
     */
    public static final int TASK_IMAGE_UPLOAD_COMPLETE = 18;
    /**
     * 视频上传完成
     */
    public static final int TASK_VIDEO_UPLOAD_COMPLETE = 19;

    public static final int TASK_GET_PERSONAL_QUICK_DATA_LOAD = 21;
    /**
     * 获取联系人信息
     */
    public static final int TASK_GET_CONTACT_INFO = 22;
    /**
     * 判断对话页更多历史消息
     */
    public static final int TASK_CHECK_HISTORY_CHAT = 23;
    /**
     * 按mid更新消息是否读取
     */
    public static final int TASK_UPDATE_READ_BY_MID = 24;

    /**
     * Peer pin for the open conversation. With mApp it forms the app-pin key used for database
     * reads, cache lookups and outgoing messages.
     */
    private String mTo;
    private String mApp;

    /**
     * Stores the conversation peer. The context and delegate go to BaseWorkTask, which supplies
     * execute, TaskFinish and the mContext used below.
     */
    public ChattingTask(Context context, BaseWorkInterface delegate, String to, String app) {
        super(context, delegate);
        mTo = to;
        mApp = app;
    }

    /**
     * Switches the peer for later jobs. Queued Runnables read mTo and mApp when they run, not when
     * they are queued, so a job queued before this call but run after it sees the new values.
     */
    public void setUserInfo(String to, String app) {
        mTo = to;
        mApp = app;
    }

    @Override
    public void startWorkById(int task, Object... params) {
        switch (task) {
            case TASK_LOAD: {
                Load(params);
            }
            break;
            case TASK_SEND_MSG_STATE: {
                setMessageReadState(params);
            }
            break;
            case TASK_LOAD_LOCAL_DATA: {
                LoadLocalData(params);
            }
            break;
            case TASK_PROGRESS_MSG: {
                progressMsg(params);
            }
            break;
            case TASK_PROGRESS_MSG_LIST: {
                progressMsgList(params);
            }
            break;
            case TASK_FILL_USERINFO: {
                fillUserInfo(params);
            }
            break;
            case TASK_SEND_IMAGE: {
                SendImage(params);
            }
            break;
            case TASK_SAVE_URL_INFO: {
                saveUrlInfo(params);
            }
            break;
            case TASK_GET_URL_INFO: {
                getUrlInfo(params);
            }
            break;
            case TASK_INSERT_TEXT_BATCH: {
                insertTextBatch(params);
            }
            break;
            case TASK_SEND_TEXT_BATCH: {
                sendTextBatch(params);
            }
            break;
            case TASK_SEND_IMAGE_URL: {
                createImageUrlMessage(params);
            }
            break;
            case TASK_SEND_VIDEO: {
                sendVideo(params);
            }
            break;
            case TASK_REQUEST_WORKBENCH_CONFIG: {
                getWorkbenchConfig();
            }
            break;
            case TASK_GET_PRODUCT: {
                getProduct(params);
            }
            break;
            case TASK_MEDIA_UPLOAD_ERROR: {
                mediaUploadError(params);
            }
            break;
            case TASK_MEDIA_UPLOAD_COMPLETE: {
                mediaUploadComplete(params);
            }
            break;
            case TASK_IMAGE_UPLOAD_COMPLETE: {
                notifyImage(params);
            }
            break;
            case TASK_VIDEO_UPLOAD_COMPLETE: {
                videoUploadComplete(params);
            }
            break;
            case TASK_GET_CONTACT_INFO: {
                getContactInfo(params);
            }
            break;
            case TASK_CHECK_HISTORY_CHAT: {
                checkChatHistory(params);
            }
            break;
            case TASK_UPDATE_READ_BY_MID: {
                updateReadMid(params);
            }
            break;
        }
    }

    /**
     * Unlike most jobs, this runs on the caller's thread without execute and sends no TaskFinish.
     * params[0] is a String and params[1] a Long passed to updateMsgReadByMid with read value 1.
     * Any exception, including a bad cast or a short params array, is only logged.
     */
    private void updateReadMid(Object... params) {
        try {
            ChatDbHelper.updateMsgReadByMid(AppConfig.getInst().getUid(),
                    (String) params[0], (Long) params[1], 1);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Re-reads the message by msgId so the callback carries the stored row; when no row is found
     * nothing is reported.
     */
    private void notifyImage(final Object... params){
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) params[0];
                TbChatMessages messages = ChatDbHelper.getChatMessageByMsgId(AppConfig.getInst().getUid(), msgId);
                if (messages != null) {
                    TaskFinish(TASK_IMAGE_UPLOAD_COMPLETE, messages);
                }
            }
        });
    }

    /**
     * params are msgId and downloadUrl. The URL is not written to the row here; it is only
     * forwarded beside the reloaded message in the callback.
     */
    private void videoUploadComplete(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) params[0];
                String downloadUrl = (String) params[1];
                TbChatMessages messages = ChatDbHelper.getChatMessageByMsgId(AppConfig.getInst().getUid(), msgId);
                if (messages != null) {
                    TaskFinish(TASK_VIDEO_UPLOAD_COMPLETE, messages, downloadUrl);
                }
            }
        });
    }

    /**
     * Fixed params layout: msgId, original path, thumbnail path, download URL, isVideo, ImageMsg,
     * isWorkmate. For example, isVideo true routes to videoThumbnailUploadComplete, which sends no
     * callback. False routes to imageUploadComplete and then reports TASK_IMAGE_UPLOAD_COMPLETE
     * with the updated row.
     */
    private void mediaUploadComplete(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) params[0];
                String originalPath = (String) params[1];
                String thumbPath = (String) params[2];
                String downloadUrl = (String) params[3];
                boolean isVideo = (Boolean) params[4];
                ImageMsg imageMsg = (ImageMsg)params[5];
                boolean isWorkmate = (Boolean) params[6];
                TbChatMessages messages = ChatDbHelper.getChatMessageByMsgId(AppConfig.getInst().getUid(), msgId);
                if (messages != null) {
                    // For a video, the upload that completes here is its cover image, so the video
                    // file upload is started only after the cover data has been stored.
                    if (isVideo) {
                        videoThumbnailUploadComplete(messages, msgId, originalPath, downloadUrl, imageMsg, isWorkmate, mContext);
                    } else {
                        TbChatMessages newMessage = imageUploadComplete(messages, originalPath, downloadUrl, isWorkmate);
                        imageUploadCompleteTaskFinish(newMessage);
                    }
                }
            }
        });
    }

    /**
     * Records the uploaded cover of a video message and then starts the video file upload. Width
     * and height come from decoding the local file's bounds, and the display size comes from
     * computerDisplaySize. Size and duration are copied from the ImageMsg's chat_message body when
     * one is present. The row is written before HttpManager.uploadVideoMessage is called, so the
     * stored row already holds the cover data when the video upload begins.
     */
    public static void videoThumbnailUploadComplete(TbChatMessages messages, String msgId, String originalPath, String downloadUrl,
                                                    ImageMsg msg, boolean isWorkmate, Context context) {
        // For a video, the upload result goes into thumbnail and the url field is left untouched,
        // unlike imageUploadComplete, which writes url.
        messages.thumbnail = GenerateThumbnailUrl.makeUrl(downloadUrl, messages.app);
        BitmapFactory.Options bitmapOption = MessageImageUtil.getBitmapOption(originalPath);
        // A null option set from getBitmapOption leaves width, height and thumbnail sizes as they
        // were. An exception in this block keeps only the fields set before it.
        if (bitmapOption != null) {
            try {
                messages.width = String.valueOf(bitmapOption.outWidth);
                messages.height = String.valueOf(bitmapOption.outHeight);
                PointF thumbnailModel = CommonUtil.computerDisplaySize(bitmapOption.outWidth, bitmapOption.outHeight);
                messages.thumbWidth = (int) thumbnailModel.x;
                messages.thumbHeight = (int) thumbnailModel.y;
                // An existing thumbnail_url is kept; only an empty one is derived from the cover
                // URL plus the computed thumbnail width and height.
                if (TextUtils.isEmpty(messages.thumbnail_url)) {
                    messages.thumbnail_url = GenerateThumbnailUrl.splitUrl(
                            messages.thumbnail, messages.thumbWidth
                            , messages.thumbHeight, messages.app);
                }
            } catch (Exception e) {

            }
        }

        // Only a chat_message carries a body with size and duration; any other BaseMessage type
        // leaves these fields unchanged.
        if (msg != null && msg.msg != null && msg.msg instanceof chat_message) {
            chat_message message = (chat_message) msg.msg;
            if (message.body != null) {
                messages.size = (message.body.size != 0 ? message.body.size : 0);
                messages.duration = (message.body.duration != 0 ? message.body.duration : 0);
            }
        }
        // Saving before the upload starts means later reads by msgId, as in videoUploadComplete,
        // find the cover fields already set.
        ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), messages);
        HttpManager.uploadVideoMessage(context, messages.localFilePath, msgId, isWorkmate);
    }

    /**
     * Finishes an image message once its file is uploaded. It sets url and fileStatus, fills the
     * size fields from the local original, saves the row and then sends the packet. The object
     * passed in is changed in place and returned. isWorkmate picks the packet form:
     * convertTbMSGToSendStsMsg for workmate chats, convertTbMSGToTcpUpChatMessage otherwise.
     */
    public static TbChatMessages imageUploadComplete(TbChatMessages messages, String originalPath, String downloadUrl, boolean isWorkmate) {
        // makeUrl turns the upload result into the stored url for the message's app, and
        // fileStatus is set to the completed text.
        messages.url = GenerateThumbnailUrl.makeUrl(downloadUrl, messages.app);
        messages.fileStatus = "下载完成";
        BitmapFactory.Options bitmapOption = MessageImageUtil.getBitmapOption(originalPath);
        if (bitmapOption != null) {
            try {
                messages.width = String.valueOf(bitmapOption.outWidth);
                messages.height = String.valueOf(bitmapOption.outHeight);
                PointF thumbnailModel = CommonUtil.computerDisplaySize(bitmapOption.outWidth, bitmapOption.outHeight);
                messages.thumbWidth = (int) thumbnailModel.x;
                messages.thumbHeight = (int) thumbnailModel.y;
                // The thumbnail_url is derived from messages.url, which was set just above, so the
                // image's own uploaded address is its source.
                if (TextUtils.isEmpty(messages.thumbnail_url)) {
                    messages.thumbnail_url = GenerateThumbnailUrl.splitUrl(
                            messages.url, messages.thumbWidth
                            , messages.thumbHeight, messages.app);
                }
            } catch (Exception e) {
            }
        }
        // Saved before sending so the stored row already holds the URL and sizes that go into the
        // outgoing packet.
        ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), messages);
        if (isWorkmate) {
            ChatMessageSendUtils.sendChatPacket(messages.convertTbMSGToSendStsMsg());
        } else {
            ChatMessageSendUtils.sendChatPacket(messages.convertTbMSGToTcpUpChatMessage());
        }
        return messages;
    }

    /**
     * Public bridge so a result from the static imageUploadComplete can be reported through this
     * task's TaskFinish.
     */
    public void imageUploadCompleteTaskFinish(TbChatMessages messages) {
        TaskFinish(TASK_IMAGE_UPLOAD_COMPLETE, messages);
    }

    /**
     * params are msgId and the ImageMsg. A message that can no longer be found under the current
     * uid gives no callback.
     */
    private void mediaUploadError(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String)params[0];
                ImageMsg imageMsg = (ImageMsg)params[1];
                TbChatMessages messages = uploadMediaError(msgId, imageMsg);
                if (messages != null) {
                    TaskFinish(TASK_MEDIA_UPLOAD_ERROR, messages);
                }
            }
        });
    }

    /**
     * Marks an upload failure on the stored message with state 4, the same value
     * createImageUrlMessage uses for a failed send, and sets the failure fileStatus text. Size and
     * duration are copied from the ImageMsg body when it holds a chat_message. Returns the updated
     * row, or null when msgId has no row.
     */
    public static TbChatMessages uploadMediaError(String msgId, ImageMsg imageMsg) {
        TbChatMessages messages = ChatDbHelper.getChatMessageByMsgId(AppConfig.getInst().getUid(), msgId);
        if (messages != null) {
            messages.state = 4;
            messages.fileStatus = "下载失败";
            if (imageMsg != null && imageMsg.msg != null && imageMsg.msg instanceof chat_message) {
                chat_message message = (chat_message) imageMsg.msg;
                if (message.body != null) {
                    messages.size = (message.body.size != 0 ? message.body.size : 0);
                    messages.duration = (message.body.duration != 0 ? message.body.duration : 0);
                }
            }
            ChatDbHelper.updateChatMessage(AppConfig.getInst().getUid(), messages);
            return messages;
        }
        return null;
    }

    /**
     * params[0] is an optional anchor message whose datetime, mid and msgid are passed to the
     * database query. With no params or a null anchor, the query gets null, 0 and null.
     */
    private void Load(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                String maxTime = null;
                long mid = 0;
                String msgId = null;
                TbChatMessages msg = null;
                if (params != null && params.length > 0) {
                    msg = (TbChatMessages) params[0];
                }

                if (msg != null) {
                    maxTime = msg.datetime;
                    mid = msg.mid;
                    msgId = msg.msgid;
                }

                LogUtils.d(TAG,"TASK_LOAD 任务执行，执行数据库的读取参数：time="+maxTime+"mid=" + mid);
                List<TbChatMessages> chatMessages = getDataFromDB(maxTime, mid,msgId);

                // A null list gives TaskFinish with only the task id, so the receiver must handle
                // a missing data argument.
                if (chatMessages != null) {
                    LogUtils.d(TAG,"TASK_LOAD 任务执行，执行数据库的读取, 读取数据大小：" + chatMessages.size());
                    for (TbChatMessages message : chatMessages) {
                        if (message != null) {
                            LogUtils.d("swzz","type==="+message.msg_type);
                            // Types 0 and 6 have their content parsed for smileys into smileyMsg,
                            // falling back to the raw content when parsing returns null. Types 1,
                            // 7, 14 and 15 have their view size computed instead, and any other
                            // type gets neither step.
                            if ((message.msg_type == 6)||(message.msg_type == 0)) {
                                CharSequence charSequence = StringUtils.parseSmily(message.content);
                                if (charSequence != null) {
                                    message.smileyMsg = charSequence;
                                } else {
                                    message.smileyMsg = message.content;
                                }
                            }else if((message.msg_type == 15) ||
                                    (message.msg_type == 14)||
                                    (message.msg_type == 1) ||
                                    (message.msg_type == 7)) {

                                CommonUtil.computerImageViewSize(message);

                            }
                        }
                        // formatChatUserInfo is applied to each entry after the type-specific
                        // formatting.
                        CommonUtil.formatChatUserInfo(message);
                    }

                    TaskFinish(TASK_LOAD, chatMessages);
                } else {
                    TaskFinish(TASK_LOAD);
                }
            }
        });
    }

    /**
     * Pairs a built outgoing message with its local file paths. It is returned through TaskFinish
     * for image and video sends and passed back in the upload complete and error jobs. For images
     * both paths come from the picked Image; for video both hold the cover thumbnail path.
     */
    public static class ImageMsg {
        public BaseMessage msg;
        public String originalPath;
        public String thumbnailPath;
    }

    /**
     * 无需展示，只读取本地
     */
    private void LoadLocalData(final Object... params) {
        // Runs the same query as Load, but each message goes through checkAndFormatMsg and
        // formatChatUserInfo instead of the type switch. The anchor message is returned alongside
        // the list, and the callback is sent even when the list is null.
        execute(new Runnable() {
            @Override
            public void run() {
                String maxTime = null;
                long mid = 0;
                String msgId = null;
                TbChatMessages msg = null;
                if (params != null && params.length > 0) {
                    msg = (TbChatMessages) params[0];
                }
                if (msg != null) {
                    maxTime = msg.datetime;
                    mid = msg.mid;
                    msgId = msg.msgid;
                }

                List<TbChatMessages> chatMessages = getDataFromDB(maxTime, mid,msgId);
                formatChatMessages(chatMessages);
                TaskFinish(TASK_LOAD_LOCAL_DATA, msg, chatMessages);
            }
        });
    }

    /**
     * params are isWorkmate and the video path. The path is passed twice to the message builder.
     * The cover thumbnail from createVideoInfo supplies the preview path and size, and format,
     * size and duration come from the same VideoInfo.
     */
    private void sendVideo(final Object... params) {
        if (params != null && params.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isWorkmate = (Boolean) params[0];
                    String videoPath = (String) params[1];
                    UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(videoPath);
                    BaseMessage message;
                    // Workmate chats use a separate builder with the same argument list.
                    if (isWorkmate) {
                        message = ChatMessageSendUtils.createWorkmateVideoMessage(videoPath, videoPath,
                                videoInfo.thumbnailPath, videoInfo.thumbnailWidth, videoInfo.thumbnailHeight, mTo, null, mApp,
                                videoInfo.format, videoInfo.size, videoInfo.duration);
                    } else {
                        message = ChatMessageSendUtils.createVideoMessage(videoPath, videoPath,
                                videoInfo.thumbnailPath, videoInfo.thumbnailWidth, videoInfo.thumbnailHeight, mTo, null, mApp,
                                videoInfo.format, videoInfo.size, videoInfo.duration);
                    }
                    // A null message gives no callback. Otherwise the upload status is set on the
                    // stored row before the ImageMsg is handed back.
                    if (message != null) {
                        ChatDbHelper.updateChatMessageFileUploadStatus(message.id, "正在下载");
                        ImageMsg imageMsg = new ImageMsg();
                        imageMsg.msg = message;
                        imageMsg.originalPath = videoInfo.thumbnailPath;
                        imageMsg.thumbnailPath = videoInfo.thumbnailPath;

                        TaskFinish(TASK_SEND_VIDEO, imageMsg);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no account info provider is registered. The request and its reply go
     * through the provider's listener, and no TaskFinish is sent. The config is applied only when
     * both code and subCode equal "0" and a body is present.
     */
    private void getWorkbenchConfig() {
        if (DDUniversalUI.getInstance().getAccountInfoProvider() == null) {
            return;
        }
        DDUniversalUI.getInstance().getAccountInfoProvider().requestWorkbenchConfig(new JMRequestListener() {
            @Override
            public void onFinish(JmResp resp) {
                if (resp != null) {
                    String result = resp.result;
                    if (result != null) {
                        WorkBenchConfig workBenchConfig = new Gson().fromJson(result, WorkBenchConfig.class);
                        if (workBenchConfig != null) {
                            if (TextUtils.equals(workBenchConfig.code, "0") && TextUtils.equals(workBenchConfig.subCode, "0") && workBenchConfig.body != null) {
                                boolean enableVideoSwitch = workBenchConfig.body.isShortVideoOpen;
                                boolean enableMsgWithdrawSwitch = workBenchConfig.body.isMsgWithdrawOpen;
                                // Server switches are written to static flags, and the video and
                                // withdraw switches are also stored through AppConfig.
                                ServerConfigFetcher.isVideoWaiterOpen = workBenchConfig.body.isVideoWaiterOpen;
                                Log.d("getWorkbenchConfig", resp.result);
                                TcpConstant.isVideoSwitchOpen = enableVideoSwitch;
                                TcpConstant.isRevokeMsgSwitchOpen = enableMsgWithdrawSwitch;
                                AppConfig.getInst().putVideoSwitchConfig(enableVideoSwitch);
                                AppConfig.getInst().putRevokeMsgSwitchConfig(enableMsgWithdrawSwitch);
                                // Sends a local broadcast on the local.notify action carrying a
                                // refresh key, so receivers registered for that action learn the
                                // switches changed.
                                Intent intent = new Intent("local.notify");
                                intent.putExtra("key", "jd_rtc_conference_refresh_av_plugin");
                                LocalBroadcastManager.getInstance(DDUniversalUI.getInstance().getApplication()).sendBroadcast(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送消息已读回执，并将未读数置为 0
     */
    private void setMessageReadState(final Object... params) {
        // The outer guard avoids queuing work for empty params. The inner check needs at least
        // three entries: peer pin, app and the list of messages to acknowledge.
        if (params == null || params.length <= 0) {
            return;
        }

        execute(new Runnable() {
            @Override
            public void run() {
                if (params.length < 3) {
                    LogUtils.e(TAG, "setMessageReadState()传参缺失");
                    return;
                }

                String to = (String) params[0];
                String app = (String) params[1];
                List<TbChatMessages> chatMessageList = null;
                if (params.length >= 3) {
                    chatMessageList = (List<TbChatMessages>) params[2];
                }

                // 执行消息回读
                if (chatMessageList != null && chatMessageList.size() > 0) {
                    // 转换消息
                    List<msg_read_ack.BodyRead> msgReadList = convert2MsgReadACKList(chatMessageList, to);
                    // 回读消息
                    sendMessageReadNotify(msgReadList);
                    // 设置未读数为 0
                    String appPin = CommonUtil.formatAppPin(to, app);
                    // sendMessageReadNotify catches its own exceptions, so these resets run even
                    // when the ack packet fails to send. The unread count is keyed by the app-pin
                    // built from to and app.
                    ChatListService.updateUnreadCount(mContext, appPin, 0);
                    // Sets state 0 on the stored messages from this app-pin for the current uid.
                    ChatDbHelper.updateChatMessageStateByFrom(AppConfig.getInst().getUid(),
                            CommonUtil.formatAppPin(to, app), 0);
                    // Broadcast so views that show the total unread count refresh for this peer.
                    BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext, to);
                } else {
                    LogUtils.d(TAG, "setMessageReadState() chatMessageList为空，不需要发送已读消息");
                }
            }
        });
    }

    /**
     * Builds one read ack per message, in list order. The sender is always the to argument rather
     * than a field of the message, and datetime is converted from the stored string to
     * milliseconds.
     */
    private List<msg_read_ack.BodyRead> convert2MsgReadACKList(List<TbChatMessages> chatMessageList, String to) {
        List<msg_read_ack.BodyRead> msgReadList = new ArrayList<msg_read_ack.BodyRead>();
        for (TbChatMessages chat : chatMessageList) {
            // 保存需要执行已读的原始消息
            msg_read_ack.BodyRead msgAck = new msg_read_ack.BodyRead();
            msgAck.mid = chat.mid;
            msgAck.app = chat.app;
            msgAck.sender = to;
            msgAck.datetime = DateUtils.convertDateTime2MsecAsLong(chat.datetime);
            msgAck.id = chat.msgid;
            msgAck.sid = chat.sid;
            // The session id is the lowercased peer, the message's app and the mall id joined with
            // colons. For example, to "AbC", app "waiter" and mall id "m1" give "abc:waiter:m1".
            msgAck.sessionId = to.toLowerCase() + ":" + chat.app + ":" + AppConfig.getInst().getMallId();
            msgReadList.add(msgAck);
            Log.v("ChattingTask", "执行消息回读==》" + chat.msgid + "," + chat.app + ",\n" + chat.sid + "," + chat.datetime + "," + chat.content);
        }
        return msgReadList;
    }

    /**
     * params are an optional anchor message and the app. The count query uses this app argument as
     * passed, together with the current uid. An empty uid skips the query and reports false.
     * Otherwise a count of 3 gives true and 0 gives false.
     */
    private void checkChatHistory(final Object... params){
        if (params != null && params.length > 0 ) {
            execute(new Runnable() {
                @Override
                public void run() {
                    TbChatMessages msg = (TbChatMessages) params[0];
                    String app = (String) params[1];
                    String maxTime = null;
                    long mid = 0;
                    String msgId = null;
                    if(msg != null){
                        maxTime = msg.datetime;
                        mid = msg.mid;
                        msgId = msg.msgid;
                    }
                    long count = 0;
                    String uid = AppConfig.getInst().getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        count = ChatDbHelper.countForBeforeChatMessages(uid, app, maxTime, mid, msgId);
                    }
                    boolean hasHistory = (count>0?true:false);
                    TaskFinish(TASK_CHECK_HISTORY_CHAT, hasHistory);
                }
            });
        }
    }
    /**
     * 校验并格式化单条消息
     */
    private void progressMsg(final Object... params) {
        // A message that fails checkAndFormatMsg is dropped with no callback. Only messages that
        // pass get user info formatting and are reported.
        if (params != null && params.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    TbChatMessages msg = (TbChatMessages) params[0];
                    // check msg
                    if(CommonUtil.checkAndFormatMsg(msg)) {
                        CommonUtil.formatChatUserInfo(msg);
                        TaskFinish(TASK_PROGRESS_MSG, msg);
                    }
                }
            });
        }
    }

    private void progressMsgList(final Object... params) {
        if (params != null && params.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    private void createGetQuickDataMessage(final Object... params) {

    }

    /**
     * 填充用户信息--客服和用户
     */
    private void fillUserInfo(final Object... params) {
        // params[0] chooses the cache. True reads the contact cache by mTo; false reads the
        // customer cache by the app-pin of mTo and mApp. A cache miss only sends a server request
        // and gives no callback here. An expired customer entry both triggers a request and is
        // still reported at once from the cache.
        if (params != null && params.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isMySelf = (Boolean) params[0];
                    if (isMySelf) {//如果是客服自己
                        TbContactUser contactUser = AppConfig.getInst().getContactInfo(mTo);
                        if (contactUser == null) {//如果取关联缓存为空
                            getUserInfo();//请求服务器
                        } else {//如果关联缓存不为空
                            TaskFinish(TASK_FILL_USERINFO, contactUser);
                        }
                    } else {//如果是用户
                        TbCustomer customer = AppConfig.getInst().getMyCustomer(CommonUtil.formatAppPin(mTo, mApp));
                        if (customer == null) {//如果取用户缓存为空
                            getUserInfo();//请求服务器
                        } else {//如果用户缓存不为空
                            if (CommonUtil.isNeedReLoadInfo(CommonUtil.formatAppPin(mTo, mApp))) {//如果缓存过期
                                getUserInfo();//请求服务器
                            }
                            TaskFinish(TASK_FILL_USERINFO, customer);
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送图片
     */
    private void SendImage(final Object... params) {
        // params are isWorkmate, isOriginalImage and the picked Image list. isOriginalImage takes
        // no part in building messages and is passed through to the callback with the ImageMsg
        // list. A null or empty list gives no callback.
        if (params != null && params.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isWorkmate = (Boolean) params[0];
                    boolean isOriginalImage = (Boolean) params[1];
                    @SuppressWarnings("unchecked")
                    ArrayList<Image> selectPhotoPaths = (ArrayList<Image>) params[2];
                    if (selectPhotoPaths != null && selectPhotoPaths.size() > 0) {
                        ArrayList<ImageMsg> sendMessageList = new ArrayList<ImageMsg>();
                        for (Image image : selectPhotoPaths) {
                            ImageMsg imageMsg = new ImageMsg();
                            String original = image.path;
                            String thumbnailPath = image.thumbnailPath;
                            BaseMessage message;
                            // Both builders get an empty string as the first argument, plus the
                            // thumbnail and original paths and the current peer and app.
                            if (isWorkmate) {
                                message = ChatMessageSendUtils.createWorkmateImageMessage("", thumbnailPath, original
                                        , null, null, mTo, null, mApp);
                            } else {
                                message = ChatMessageSendUtils.createImageMessage("", thumbnailPath, original
                                        , null, null, mTo, null, mApp);
                            }
                            // message.id is read only after the null check, so a null message
                            // is skipped.
                            if (message != null) {
                                // The stored row's upload status is set before the ImageMsg is
                                // added to the list returned to the caller.
                                ChatDbHelper.updateChatMessageFileUploadStatus(message.id, "正在下载");
                                imageMsg.msg = message;
                                imageMsg.originalPath = original;
                                imageMsg.thumbnailPath = thumbnailPath;

                                sendMessageList.add(imageMsg);
                            }
                        }
                        TaskFinish(TASK_SEND_IMAGE, isOriginalImage, sendMessageList);
                    }
                }
            });
        }

    }

    /**
     * 创建图片messageBody
     * 并构建消息
     */
    private void createImageUrlMessage(final Object... params) {
        // params are isWorkmate and a list of image URLs. Each URL becomes one message built by
        // MessageFactory with the synced current date and timestamp, and workmate chats use the
        // sts builder. A null or empty list gives no callback.
        if (params != null && params.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isWorkmate = (Boolean) params[0];
                    @SuppressWarnings("unchecked")
                    ArrayList<String> imageUrls = (ArrayList<String>) params[1];
                    if (imageUrls != null && imageUrls.size() > 0) {
                        // 有网络时为发送中(2)，否则为发送失败(4)
                        int state = CommonUtil.isNetworkAvailable() ? 2 : 4;
                        ArrayList<BaseMessage> messagesList = new ArrayList<BaseMessage>();
                        BaseMessage message;
                        for (String url : imageUrls) {
                            if (isWorkmate) {
                                //工作台的消息体转换成sts层
                                message = MessageFactory.createWorkmateChatImageUrl(null, AppConfig.getInst().getAid(), AppConfig.getInst().getUid(),
                                        mTo, null, mApp, SyncTimeHelper.getInstance().currentDateSync(),
                                        String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, state, null, url, null, null, "", null);

                            } else {
                                message = MessageFactory.createMessageChatImageUrl(null, AppConfig.getInst().getAid(), AppConfig.getInst().getUid(),
                                        mTo, null, mApp, SyncTimeHelper.getInstance().currentDateSync(),
                                        String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, state, url, null, null, "", null);

                            }
                            // Upload status is set on each message's row, as in SendImage, before
                            // the list is returned.
                            ChatDbHelper.updateChatMessageFileUploadStatus(message.id, "正在下载");
                            messagesList.add(message);
                        }
                        // Passing an Object array as the varargs argument makes it the params
                        // array itself, so the receiver sees the list as its only data parameter.
                        TaskFinish(TASK_SEND_IMAGE_URL, new Object[]{messagesList});

                    }
                }
            });
        }
    }

    /**
     * 保存urlInfo到数据库中
     */
    public void saveUrlInfo(final Object... params) {

        // With at least one param, the callback is sent even when the TbUrlInfo is null and
        // nothing is saved. With no params there is no callback.
        execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.length > 0) {
                    TbUrlInfo urlInfo = (TbUrlInfo) params[0];
                    if (urlInfo != null) {
                        UrlInfoDbHelper.saveUrlInfo(urlInfo);
                    }

                    TaskFinish(TASK_SAVE_URL_INFO);
                }
            }
        });


    }

    /**
     * 通过urlMd5从数据库中获取URLInfo
     */
    public void getUrlInfo(final Object... params) {
        // Needs two params, urlMd5 and attachId. Both are echoed back with the lookup result so
        // the receiver can match it to its request.
        execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.length > 1) {
                    String urlMd5 = (String) params[0];
                    String attachId = (String) params[1];
                    TbUrlInfo urlInfo = UrlInfoDbHelper.getUrlInfo(urlMd5);
                    TaskFinish(TASK_GET_URL_INFO, urlInfo, urlMd5, attachId);
                }
            }
        });

    }

    /**
     * 批量存储文本消息
     */
    public void insertTextBatch(final Object... params) {
        // params are pin, app, aid and the text. An ArrayList of strings adds every entry, a
        // single String adds one, and any other type leaves the list empty before it reaches
        // createMessageChatBatch. The built list is reported as it is returned.
        execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.length > 1) {
                    String pin = (String) params[0];
                    String app = (String) params[1];
                    String aid = (String) params[2];
                    Object txtObj = params[3];
                    List<String> list = new ArrayList<String>();
                    if (txtObj instanceof ArrayList) {
                        list.addAll((ArrayList<String>) txtObj);
                    } else if (txtObj instanceof String) {
                        String txt = (String) txtObj;
                        list.add(txt);
                    }
                    List<BaseMessage> messagesList = ChatMessageSendUtils.createMessageChatBatch(list, pin, app, aid);
                    TaskFinish(TASK_INSERT_TEXT_BATCH, messagesList);
                }
            }
        });

    }

    /**
     * 批量发送文本消息
     */
    public void sendTextBatch(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                // params[0] is either an ArrayList of messages or a single BaseMessage; both are
                // normalized into one list. Any other type gives an empty list and a callback with
                // nothing sent.
                if (params != null && params.length > 0) {
                    Object msgObj = params[0];
                    List<BaseMessage> sendList = new ArrayList<BaseMessage>();
                    if (msgObj instanceof ArrayList) {
                        sendList.addAll((ArrayList<BaseMessage>) msgObj);
                    } else if (msgObj instanceof BaseMessage) {
                        BaseMessage baseMessage = (BaseMessage) msgObj;
                        sendList.add(baseMessage);
                    }
                    int size = CollectionUtils.size(sendList);
                    for (int i = 0; i < size; i++) {
                        BaseMessage baseMessage = sendList.get(i);
                        // Packets are sent one by one in list order inside the queued job, and the
                        // whole list is reported after the loop.
                        ServiceManager.getInstance().sendPacket(baseMessage);
                    }
                    TaskFinish(TASK_SEND_TEXT_BATCH, sendList);
                }
            }
        });

    }


    /**
     * 从数据库中获取聊天消息
     */
    private List<TbChatMessages> getDataFromDB(String maxTime, long mid,String msgId) {
        // Queries the current uid's messages with the conversation key from formatAppPin on mTo
        // and mApp. The anchor's datetime, mid and msgId are passed on to getChatMessages2
        // unchanged.
        return ChatDbHelper.getChatMessages2(
                AppConfig.getInst().getUid(),
                CommonUtil.formatAppPin(mTo, mApp),
                maxTime,
                mid,
                msgId);
    }

    /**
     * 发送已读回执
     */
    private void sendMessageReadNotify(List<msg_read_ack.BodyRead> msgReadList) {
        // Empty or null lists send nothing. Exceptions are logged rather than thrown, so
        // setMessageReadState still resets unread counts after a failed send.
        try {
            if(msgReadList != null && msgReadList.size() > 0) {
                ServiceManager.getInstance().sendReadMsgNotifyPacket(msgReadList);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendMessageReadNotify()发送异常 : " + e);
        }
    }

    /**
     * 给服务器发送请求所需数据
     * 所需数据为客服和用户名片
     */
    private void getUserInfo() {
        // Sends two requests for the same peer: a get_card with a single body for mApp and mTo,
        // and a users info request. Replies are not handled here, which is why fillUserInfo
        // reports nothing on a cache miss.
        get_card.Body body = new get_card.Body();
        body.app = mApp;
        body.pin = mTo;
        ArrayList<get_card.Body> bodies = new ArrayList<get_card.Body>();
        bodies.add(body);
        ServiceManager.getInstance().sendGetCard(bodies);
        ServiceManager.getInstance().sendGetUsersInfo(mTo, mApp);
        LogUtils.e("TK", "-------------getCard---ChattingTask---getUserInfo");
    }

    /**
     * Unlike progressMsg, the boolean from checkAndFormatMsg does not filter the list; every
     * message is kept and also gets user info formatting. Null or empty lists are left as they
     * are.
     */
    private void formatChatMessages(List<TbChatMessages> chatMessages) {
        if (chatMessages != null && !chatMessages.isEmpty()) {
            for (TbChatMessages message : chatMessages) {
                CommonUtil.checkAndFormatMsg(message);
                CommonUtil.formatChatUserInfo(message);
            }
        }
    }

    /**
     * 获取联系人信息
     */
    private void getContactInfo(final Object... params) {
        // params are the customer pin, the visited user's pin and the app. The contact is read
        // from the database under the current uid, while the customer comes from the AppConfig
        // cache; both are sent back together.
        execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.length > 0) {
                    String pin = (String) params[0];
                    String visitPin = (String) params[1];
                    String app = (String) params[2];
                    TbContactUser contactUser = ContactDbHelper.queryContactUserByUserId(AppConfig.getInst().getUid(), visitPin, app);
                    TbCustomer customer = AppConfig.getInst().getMyCustomer(pin);
                    TaskFinish(TASK_GET_CONTACT_INFO, customer, contactUser);
                }
            }
        });
    }

    /**
     * params[0] is the message, and a found product is attached to it in place. The callback
     * carries the product as returned, null included, plus msgid and pid so the receiver can match
     * it to the message.
     */
    private void getProduct(final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.length > 0) {
                    TbChatMessages messages = (TbChatMessages) params[0];
                    TbProduct product = ProductDbHelper.getProduct(messages.pid);
                    if (product != null) {
                        messages.product = product;
                    }
                    TaskFinish(TASK_GET_PRODUCT, product, messages.msgid, messages.pid);
                }
            }
        });
    }
}
