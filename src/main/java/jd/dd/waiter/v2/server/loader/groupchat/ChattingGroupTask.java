/*
 * Runs the group-chat work for one chat screen. startWorkById maps a numeric task id to a handler.
 * Most handlers wrap their body in a Runnable passed to execute and report back through
 * TaskFinish, usually under the id they were started with. The shared state is the
 * ChattingUserInfo in info: its pin, app id and group id feed nearly every database call and
 * outgoing message, and only getUniqueId tolerates it being null. Sending media takes two steps: a
 * placeholder message is built and marked in the database first, then the completion or error
 * tasks look it up by message id, fill in URLs, sizes and state, save it and, for images, send the
 * packet.
 */
package jd.dd.waiter.v2.server.loader.groupchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.ImageMessage;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.FileTools;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.server.loader.chattask.TaskRunner;
import jd.dd.waiter.v3.utils.ToastUI;

class ChattingGroupTask extends TaskRunner {

    private static final String TAG = "ChattingGroupTask";
    /**
     * Chat context for every task. The Runnables read this field when they run, not when they are
     * queued, so replacing it while work is pending changes which pin and group the later steps
     * use.
     */
    ChattingUserInfo info;

    protected ChattingGroupTask(Context context) {
        super(context);
    }

    @Override
    protected int getUniqueId() {
        // Returns 0 before setChattingUserInfo has been called instead of failing, so the id is
        // safe to ask for early.
        if (info == null) {
            return 0;
        }
        return info.getUniqueId();
    }

    public void setChattingUserInfo(ChattingUserInfo info) {
        this.info = info;
    }

    @Override
    public void setListener(BaseWorkTask.BaseWorkInterface listener) {
        super.setListener(listener);
    }

    protected void unregister() {
        //不需要
    }

    @Override
    public void startWorkById(final int id, final Object... objects) {
        LogUtils.d(TAG, "startWorkById()  id = [" + id + "], objects = [" + objects + "]");
        // Work is dropped when the host Activity is already finishing. A context that is not an
        // Activity never blocks a task.
        if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            LogUtils.i(TAG, " group onTaskStart() called ignore ");
            return;
        }
        // Ids not listed here fall to default and are ignored without any TaskFinish.
        switch (id) {
            case 1:
                load(objects);
                break;
            case 7:
                SendImage(objects);
                break;
            case 13:
                sendVideo(objects);
                break;
            case 27:
                sendFile(objects);
                break;
            case 4:
                progressMsg(objects);
                break;
            case 17:
                mediaUploadComplete(objects);
                break;
            case 28:
                updateOnImageUploaded(objects);
                break;
            case 29:
                updateOnVideoThumbnailUploaded(objects);
                break;
            case 19:
                videoUploadComplete(objects);
                break;
            case 16:
                mediaUploadError(objects);
                break;
            case 12:
                // While the pin is offline, only a toast from a string resource is shown and no
                // message is created. Otherwise the URL image message is built.
                if (CommonUtil.isPinOffline(info.getmMyPin())) {
                    ToastUI.showToast(2131824653);
                } else {
                    createImageUrlMessage(objects);
                }
                break;
            case 18:
                notifyImage(objects);
                break;
            case 24:
                updateReadMid(objects);
                break;
            case 14:
                // Unlike most cases, this call is made directly on the calling thread rather than
                // through execute.
                FlavorsManager.getInstance().requestSwitch(info.getmMyPin());
                break;
            case 23:
                checkChatHistory(objects);
                break;
            case 2:
                setMessageReadState(objects);
                break;
            case 30:
                queryGroupMember(objects);
                break;
            default:
                break;
        }
    }


    /**
     * Expects objects as [needUpload, isOriginal, ArrayList of Image]. The length check only
     * rejects an empty array, so callers must pass all three values in this order.
     */
    private void SendImage(final Object... objects) {
        if (objects == null || objects.length <= 0) {
            return;
        }
        execute(new Runnable() {
            public void run() {

                // 先发占位图
                boolean needUpload = (boolean) objects[0];
                boolean isOriginal = (boolean) objects[1];
                ArrayList<Image> images = (ArrayList<Image>) objects[2];
                if (images != null && images.size() > 0) {
                    ArrayList<ImageMessage> messages = new ArrayList<ImageMessage>();

                    for (Image image : images) {
                        String originalPath = image.path;
                        String thumbnail = image.thumbnailPath;
                        // When the original is not requested, the thumbnail becomes a compressed
                        // copy of the original file. The Image's own thumbnailPath is therefore
                        // used only when isOriginal is true.
                        if (!isOriginal) {
                            thumbnail = FileTools.compress(originalPath);
                        }
                        BaseMessage baseMessage;
                        // needUpload picks the workmate builder, which addresses info.getmTo().
                        // The other branch passes the group id as both the session and the target.
                        if (needUpload) {
                            baseMessage = ChatMessageSendUtils.createWorkmateImageMessage(
                                    "", thumbnail, originalPath,
                                    null, null, info.getmTo(), info.getGroup(),
                                    info.getmCurrentChattingApp(), info.getmMyPin(),
                                    info.getMyAppId(), null, null);
                        } else {
                            baseMessage = ChatMessageSendUtils.createImageMessage(
                                    info.getmMyPin(), info.getMyAppId(),null, thumbnail, originalPath, null,
                                    null, info.getGroup(), info.getGroup(), info.getmCurrentChattingApp(), null,
                                    null);
                        }

                        // 更新正在上传的状态
                        GroupMessageDbService.updateChatMessageFileUploadStatus(info.getmMyPin(), baseMessage.id, "正在下载");

                        // Each entry keeps the built message together with the original and
                        // thumbnail paths it was made from.
                        ImageMessage img = new ImageMessage();
                        img.msg = baseMessage;
                        img.originalPath = originalPath;
                        img.thumbnailPath = thumbnail;

                        // 加入
                        messages.add(img);
                    }

                    // The whole batch is reported in one TaskFinish(7) carrying isOriginal and the
                    // list. A null or empty image list reports nothing.
                    TaskFinish(7, isOriginal, messages);
                }
            }
        });

    }

    /**
     * Expects objects as [isOriginal, videoPath]. Only videoPath shapes the message built below.
     */
    private void sendVideo(final Object... objects) {
        if (objects == null || objects.length <= 0) {
            return;
        }
        execute(new Runnable() {
            @Override
            public void run() {
                boolean isOriginal = (boolean) objects[0];
                String videoPath = (String) objects[1];
                UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(videoPath);
                // Without video info no message is created and no TaskFinish(13) is sent, so the
                // caller gets no callback for this video.
                if (videoInfo == null) {
                    LogUtils.e(TAG, "UploadVideoUtils.createVideoInfo 创建videoInfo为NULL");
                    return;
                }
                // The video path goes in as both the local and the original path. The target app
                // comes from ConfigCenter rather than from info.
                BaseMessage baseMessage = ChatMessageSendUtils.createVideoMessage(info.getmMyPin(),
                        info.getMyAppId(), videoPath, videoPath, videoInfo.thumbnailPath, videoInfo.thumbnailWidth,
                        videoInfo.thumbnailHeight, info.getGroup(), info.getGroup(), ConfigCenter.getTargetApp(null),
                        videoInfo.format, videoInfo.size, videoInfo.duration, null);
                if (baseMessage != null) {
                    GroupMessageDbService.updateChatMessageFileUploadStatus(info.getmMyPin(), baseMessage.id, "正在下载");
                    ImageMessage img = new ImageMessage();
                    img.msg = baseMessage;
                    // Both paths on the ImageMessage point at the generated thumbnail, not at the
                    // video file.
                    img.thumbnailPath = img.originalPath = videoInfo.thumbnailPath;
                    TaskFinish(13, img);
                }
            }
        });
    }

    /**
     * objects[0] is an optional parameter map. Its author message id is only forwarded to
     * TaskFinish here, while queryChatMsgList reads it again to choose the query.
     */
    private void load(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String authorMsgId = null;

                Map<String, Object> params = null;
                if (objects != null && objects.length > 0) {
                    params = (Map<String, Object>) objects[0];
                    authorMsgId = (String) params.get("load_params_author_msg_id");
                }

                // The start time is taken before the query and passed along with the result.
                long startTime = System.currentTimeMillis();

                List<TbGroupChatMessage> listExist = queryChatMsgList(params);

                // TaskFinish(1) arrives either with three extras (list, start time, author id) or,
                // when the query returned null, with none.
                if (listExist != null) {
                    processChatMsgList(listExist);

                    TaskFinish(1, listExist, startTime, authorMsgId);
                } else {
                    TaskFinish(1);
                }
            }
        });
    }

    /**
     * Chooses the query in this order: an anchor message id first, then the top item as a paging
     * boundary, else the default page. A null map also gives the default page.
     */
    private List<TbGroupChatMessage> queryChatMsgList(Map<String, Object> params) {

        if (params == null) {
            return getDataFromDB();
        } else {
            String anchorId = (String) params.get("load_params_author_msg_id");
            if (!TextUtils.isEmpty(anchorId)) {
                //指定消息id加载
                List<TbGroupChatMessage> ret = GroupMessageDbService.getChatMsgWithAnchor(info.getmMyPin(), anchorId);
                if (ret != null) {
                    // The anchor query's result order is flipped in place. A null result is
                    // returned unchanged.
                    Collections.reverse(ret);
                }
                return ret;
            }
            // The top item's datetime, mid and msgid become the boundary passed to
            // getChatMessages2.
            TbChatMessages item = (TbChatMessages) params.get("load_params_top_item");
            if (item != null) {
                LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取参数：" + "time=" + item.datetime + "mid=" + item.mid);

                return getDataFromDB(item.datetime, item.mid, item.msgid);
            } else {
                return getDataFromDB();
            }
        }
    }


    private List<TbGroupChatMessage> getDataFromDB() {
        // No boundary: a null datetime, mid 0 and a null msgid.
        return getDataFromDB(null, 0, null);
    }

    private List<TbGroupChatMessage> getDataFromDB(String datetime, long mid, String msgid) {
        return GroupMessageDbService.getChatMessages2(info.getmMyPin(), info.getGroup(), datetime, mid, msgid);
    }

    /**
     * Prepares each row for display in place. Text rows get smileyMsg, image and video rows get
     * view sizes, and file rows are checked by LogicHelper. Other types and null entries are left
     * as they are.
     */
    private void processChatMsgList(List<TbGroupChatMessage> listExist) {
        LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取, 读取数据大小：" + listExist.size());
        for (TbGroupChatMessage tb : listExist) {
            if (tb != null) {
                if (TextUtils.equals(tb.type, "text")) {
                    CharSequence smily = StringUtils.parseSmily(tb.content);
                    if (smily != null) {
                        tb.smileyMsg = smily;
                    } else {
                        // 没有表情的话就直接等于自身
                        tb.smileyMsg = tb.content;
                    }
                } else if (TextUtils.equals("image", tb.type)
                        || TextUtils.equals("video", tb.type)) {
                    CommonUtil.computerImageViewSize(tb);
                } else if (TextUtils.equals("file", tb.type)) {
                    LogicHelper.checkFileMsg(tb);
                }
            }
        }
    }


    private void progressMsg(final Object... objects) {
        if (objects == null || objects.length <= 0) {
            return;
        }
        execute(new Runnable() {

            @Override
            public void run() {
                // The message is reported with id 4 only when checkAndFormatMsg accepts it.
                // Otherwise the task ends silently.
                TbGroupChatMessage tb = (TbGroupChatMessage) objects[0];
                if (CommonUtil.checkAndFormatMsg(info.getmMyPin(), tb)) {
                    TaskFinish(4, tb);
                }
            }
        });

    }

    /**
     * Callers must pass all eight values in this order: msgId, local path, file key, image URL,
     * isVideo, ImageMessage, isOriginalPic, md5. The array is cast without a length check.
     */
    private void mediaUploadComplete(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                String localFilePath = (String) objects[1];
                String fileKey = (String) objects[2];
                String imageUrl = (String) objects[3];
                boolean isVideo = (boolean) objects[4];
                ImageMessage data1 = (ImageMessage) objects[5];
                boolean isOriginalPic = (boolean) objects[6];
                String md5 = (String) objects[7];

                // Works from the stored row, not from the caller's copy. A message id with no row
                // ends the task with nothing reported.
                TbGroupChatMessage tb = GroupMessageDbService.getChatMessageByMsgId(info.getmMyPin(), msgId);
                if (tb != null) {
                    // The video branch finishes the thumbnail and then starts the video upload
                    // itself. The image branch saves and sends the message, then reports it under
                    // id 18.
                    if (isVideo) {
                        videoThumbnailUploadComplete(tb, msgId, localFilePath, imageUrl, data1, isOriginalPic,
                                mContext);
                    } else {
                        TbGroupChatMessage msg = imageUploadComplete(tb, localFilePath, imageUrl, md5, isOriginalPic);
                        imageUploadCompleteTaskFinish(msg);
                    }

                }

            }
        });

    }

    private void mediaUploadError(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                ImageMessage data1 = (ImageMessage) objects[1];

                // Reports id 16 only when the row exists. The failure state has already been saved
                // by then.
                TbGroupChatMessage tb = uploadMediaError(msgId, data1);

                if (tb != null) {
                    TaskFinish(16, tb);
                }
            }
        });

    }

    /**
     * messages must actually be a TbGroupChatMessage, because it is cast without a check.
     */
    private void videoThumbnailUploadComplete(TbChatMessages messages, String msgId, String localFilePath,
                                              String imageUrl, ImageMessage data1, boolean isOriginalPic, Context context) {
        TbGroupChatMessage tb = (TbGroupChatMessage) messages;
        tb.thumbnail = GenerateThumbnailUrl.makeUrl(imageUrl, tb.app);
        // Width and height come from decoding the local file's bounds. If that yields no options,
        // the stored dimensions are kept.
        BitmapFactory.Options bitmapOption = MessageImageUtil.getBitmapOption(localFilePath);
        if (bitmapOption != null) {
            //下载完成后更新缩略图宽、高
            try {
                tb.width = String.valueOf(bitmapOption.outWidth);
                tb.height = String.valueOf(bitmapOption.outHeight);

                // The display size is derived from the raw pixel size, and the thumbnail URL is
                // then built from that smaller size.
                PointF point = CommonUtil.computerDisplaySize(bitmapOption.outWidth, bitmapOption.outHeight);
                tb.thumbWidth = (int) point.x;
                tb.thumbHeight = (int) point.y;

                // An existing thumbnail_url is kept, so repeat completions do not overwrite it.
                // Any failure while sizing is swallowed and the row is still saved.
                if (TextUtils.isEmpty(tb.thumbnail_url)) {
                    tb.thumbnail_url = GenerateThumbnailUrl.splitUrl(tb.thumbnail, tb.thumbWidth, tb.thumbHeight, tb.app);
                }
            } catch (Exception e) {
                //  ignore
            }

        }

        //从data1中取原视频信息进行同步
        if (data1 != null && data1.msg instanceof chat_message) {
            chat_message message = (chat_message) data1.msg;
            TbChatMessages body = message.body;
            if (body != null) {
                tb.size = body.size != 0 ? body.size : 0;
                tb.duration = body.duration != 0 ? body.duration : 0;
            }
        }

        // The row is saved before the upload starts. The upload uses the row's own localFilePath
        // rather than the localFilePath argument.
        GroupMessageDbService.updateChatMessage(info.getmMyPin(), tb);
        HttpManager.uploadVideoMessage(context, tb.localFilePath, msgId, isOriginalPic, info.getmMyPin(), info.getMyAppId(), true);

    }

    /**
     * The stored URL is built from the fileKey argument. The local file is used only to measure
     * the image.
     */
    private TbGroupChatMessage imageUploadComplete(TbChatMessages tb, String localFilePath, String fileKey, String md5, boolean isOriginalPic) {
        TbGroupChatMessage msg = (TbGroupChatMessage) tb;
        msg.url = GenerateThumbnailUrl.makeUrl(fileKey, msg.app);
        msg.fileStatus = "下载完成";
        msg.md5 = md5;
        BitmapFactory.Options bitmapOption = MessageImageUtil.getBitmapOption(localFilePath);
        if (bitmapOption != null) {
            //下载完成后更新缩略图宽、高
            try {
                msg.width = String.valueOf(bitmapOption.outWidth);
                msg.height = String.valueOf(bitmapOption.outHeight);

                PointF point = CommonUtil.computerDisplaySize(bitmapOption.outWidth, bitmapOption.outHeight);
                msg.thumbWidth = (int) point.x;
                msg.thumbHeight = (int) point.y;

                // Without a stored thumbnail URL, one is made from the full image URL scaled to
                // the display size.
                if (TextUtils.isEmpty(msg.thumbnail_url)) {
                    msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.url, msg.thumbWidth, msg.thumbHeight, msg.app);
                }
            } catch (Exception e) {
                //  ignore
            }

        }
        // The database is updated before the packet is sent, so the stored row already holds the
        // URL and size when the send starts.
        GroupMessageDbService.updateChatMessage(info.getmMyPin(), msg);

        // The packet is built with the row's gid, then its gid is set to the current group from
        // info.
        BaseMessage bm = msg.convertTbMSGToTcpUpChatMessageByGroup(info.getmMyPin(), msg.gid, info.getMyAppId());
        bm.gid = info.getGroup();
        ChatMessageSendUtils.sendChatPacket(bm);

        return msg;
    }

    private void imageUploadCompleteTaskFinish(TbGroupChatMessage msg) {
        TaskFinish(18, msg);
    }


    /**
     * Expects objects as [bizType, bizData, bizDetail, content]. content may be an ArrayList of
     * strings or a single string. Any other type yields an empty content list, and TaskFinish(10)
     * still runs.
     */
    private void insertTextBatch(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects == null || objects.length <= 1) {
                    return;
                }
                String bizType = (String) objects[0];
                String bizData = (String) objects[1];
                String bizDetail = (String) objects[2];
                Object input = objects[3];
                List<String> contents = new ArrayList<>();
                if (input instanceof ArrayList) {
                    contents.addAll((ArrayList<String>) input);
                } else if (input instanceof String) {
                    contents.add((String) input);
                }
                List<BaseMessage> messages = ChatMessageSendUtils.createMessageChatBatch(contents, info.getmMyPin(), info.getMyAppId(), bizType, bizData, bizDetail, null);
                TaskFinish(10, messages);
            }
        });

    }

    private void createImageUrlMessage(final Object... objects) {
        if (objects == null || objects.length <= 0) {
            return;
        }

        execute(new Runnable() {

            @Override
            public void run() {

                // Expects objects as [isAddUrl, original URL, thumbnail URL].
                boolean isAddUrl = (boolean) objects[0];
                String originalImageUrl = (String) objects[1];
                String thumbnailUrl = (String) objects[2];
                // The initial state is 2 when the network is available and 4 when it is not.
                int state = CommonUtil.isNetworkAvailable() ? 2 : 4;
                BaseMessage bm;
                // Both builders stamp the message with the synced date and timestamp. They differ
                // in the factory used and in which argument slot takes the original URL.
                if (isAddUrl) {
                    bm = MessageFactory.createWorkmateChatImageUrl(info.getmMyPin(), null,
                            WaiterManager.getInstance().getAidByPin(info.getmMyPin()), info.getmMyPin(), info.getMyAppId(), info.getGroup(),
                            info.getGroup(), info.getmCurrentChattingApp(), SyncTimeHelper.getInstance().currentDateSync(),
                            String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, state, null,
                            originalImageUrl, null, null, "", null,
                            thumbnailUrl, null);

                } else {
                    bm = MessageFactory.createMessageChatImageUrl(info.getmMyPin(), null,
                            WaiterManager.getInstance().getAidByPin(info.getmMyPin()), info.getmMyPin(), info.getMyAppId(), info.getGroup(),
                            info.getGroup(), info.getmCurrentChattingApp(), SyncTimeHelper.getInstance().currentDateSync(),
                            String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, state, originalImageUrl,
                            null,
                            null, "", null,
                            thumbnailUrl, null);
                }


                // 更新正在下载的状态
                GroupMessageDbService.updateChatMessageFileUploadStatus(info.getmMyPin(), bm.id, "正在下载");

                ArrayList<BaseMessage> msgs = new ArrayList<BaseMessage>();
                msgs.add(bm);
                // The single message is wrapped in a list for TaskFinish(12).
                TaskFinish(12, msgs);
            }
        });
    }

    /**
     * Reloads the message by id and reports it under id 18, the same id used after an image
     * upload, so the listener receives the stored row.
     */
    private void notifyImage(final Object... objects) {
        execute(new Runnable() {
            public void run() {

                String msgId = (String) objects[0];
                TbGroupChatMessage message = GroupMessageDbService.getChatMessageByMsgId(info.getmMyPin(), msgId);
                if (message != null) {
                    TaskFinish(18, message);
                }

            }
        });


    }


    private void sendFile(Object[] objects) {
        if (objects == null || objects.length <= 0) {
            return;
        }
        FileUploaderBean fileUploaderBean = (FileUploaderBean) objects[0];
        // A new send, never a reload, so startSendFileMsg always creates the message here.
        startSendFileMsg(fileUploaderBean, false);
    }


    /**
     * On a first send, the file message is created and its id is written back into the bean. On a
     * reload, the bean is passed through untouched. Either way the same bean is reported under id
     * 27.
     */
    private void startSendFileMsg(final FileUploaderBean fileUploaderBean, final boolean isReLoad) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (!isReLoad) {
                    BaseMessage baseMessage = ChatMessageSendUtils.createFileMessage(info.getmMyPin(),
                            info.getMyAppId(), null, info.getGroup(), null, fileUploaderBean.getFilePath(), fileUploaderBean.getFileName(), fileUploaderBean.getFileType(), fileUploaderBean.getFileSize(), null);
                    fileUploaderBean.setMsgId(baseMessage.id);
                }
                TaskFinish(27, fileUploaderBean);

            }
        });
    }

    /**
     * Runs on the calling thread without execute, and needs at least five values. It updates,
     * saves and sends through imageUploadComplete, and reports nothing through TaskFinish.
     */
    private void updateOnImageUploaded(final Object... objects) {
        // 更新文件上传状态
        if (objects == null || objects.length < 5) {
            return;
        }
        TbChatMessages tb1 = (TbChatMessages) objects[0];
        String retImageUrl = (String) objects[1];
        String localFilePath = (String) objects[2];
        String md5 = (String) objects[3];
        boolean original = (boolean) objects[4];
        imageUploadComplete(tb1, retImageUrl, localFilePath, md5, original);

    }

    /**
     * Needs at least six values and runs on the calling thread. Like the image variant, it reports
     * nothing and leaves the upload start to videoThumbnailUploadComplete.
     */
    private void updateOnVideoThumbnailUploaded(final Object... objects) {
        // 更新文件上传状态
        if (objects == null || objects.length < 6) {
            return;
        }
        TbChatMessages tb1 = (TbChatMessages) objects[0];
        String retImageUrl = (String) objects[1];
        String localFilePath = (String) objects[2];
        String imageUrl = (String) objects[3];
        ImageMessage data1 = (ImageMessage) objects[4];
        boolean original = (boolean) objects[5];
        videoThumbnailUploadComplete(tb1, retImageUrl, localFilePath, imageUrl, data1, original, mContext);

    }

    /**
     * Expects objects as [msgId, imageUrl]. Nothing is stored here: the current row and the URL go
     * to TaskFinish(19), and a missing row reports nothing.
     */
    private void videoUploadComplete(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                String imageUrl = (String) objects[1];
                TbGroupChatMessage tb = GroupMessageDbService.getChatMessageByMsgId(info.getmMyPin(), msgId);
                if (tb != null) {
                    TaskFinish(19, tb, imageUrl);
                }
            }
        });

    }

    /**
     * Marks the row failed with state 4 and the failure file status, and keeps size and duration
     * from the outgoing message when present. The saved row is returned, or null when the message
     * id is unknown.
     */
    private TbGroupChatMessage uploadMediaError(String msgId, ImageMessage data) {
        TbGroupChatMessage tb = GroupMessageDbService.getChatMessageByMsgId(info.getmMyPin(), msgId);
        if (tb != null) {
            tb.state = 4;
            tb.fileStatus = "下载失败";
            if (data != null) {
                BaseMessage msg = data.msg;
                if (msg instanceof chat_message) {
                    TbChatMessages body = ((chat_message) msg).body;
                    if (body != null) {
                        tb.size = body.size != 0 ? body.size : 0;
                        tb.duration = body.duration != 0 ? body.duration : 0;
                    }
                }
            }

            GroupMessageDbService.updateChatMessage(info.getmMyPin(), tb);
            return tb;
        }
        return null;
    }

    private void checkChatHistory(final Object... objects) {
        if (objects == null || objects.length <= 0) {
            return;
        }
        execute(new Runnable() {

            @Override
            public void run() {

                // Expects objects as [boundary message, gid]. A null message counts with no
                // boundary: a null datetime, mid 0 and a null msgId.
                TbChatMessages msg = (TbGroupChatMessage) objects[0];
                String gid = (String) objects[1];
                String datetime = null;
                String msgId = null;
                long mid = 0;
                if (msg != null) {
                    datetime = msg.datetime;
                    mid = msg.mid;
                    msgId = msg.msgid;
                }
                String pin = info.getmMyPin();
                // An empty pin skips the query and counts 0. For example, a count of 3 reports
                // true and a count of 0 reports false.
                long count = !TextUtils.isEmpty(pin) ? GroupMessageDbService.countForBeforeChatMessages(pin, gid, datetime, mid, msgId) : 0;
                boolean hasMoreChatHistory = count > 0;
                TaskFinish(23, hasMoreChatHistory);

            }
        });

    }


    private void setMessageReadState(final Object... obj) {
        if (obj == null || obj.length <= 0) {
            return;
        }
        execute(new Runnable() {
            @Override
            public void run() {
                // Only a single argument, the group id, is accepted. Any other count is logged and
                // dropped.
                if (obj.length != 1) {
                    LogUtils.e(TAG, "setMessageReadState()传参缺失");
                    return;
                }
                String gid = (String) obj[0];
                // The list's unread count is reset to 0 first, then message state is updated for
                // that group, and only then is the refresh broadcast sent, so listeners read the
                // new counts.
                ChatListService.updateUnreadCount(mContext, info.getmMyPin(), gid, null, 0);
                GroupMessageDbService.updateChatMessageStateByFrom(info.getmMyPin(), gid, 0);
                BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext, gid, info.getmMyPin());
            }
        });
    }

    /**
     * An empty or null list sends nothing. Send exceptions are logged and not rethrown.
     */
    private void sendMessageReadNotify(List<msg_read_ack.BodyRead> bodyReads) {
        try {
            if (bodyReads != null && bodyReads.size() > 0) {
                ServiceManager.getInstance().sendReadMsgNotifyPacket(info.getmMyPin(), bodyReads);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendMessageReadNotify()发送异常 : " + e);
        }
    }

    private void updateReadMid(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //根据拉取的最新的mid来确定当前到底那些消息是已读了
                    GroupMessageDbService.updateMsgReadByMid(info.getmMyPin(), (String) objects[0], (Long) objects[1], 1);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }


    /**
     * Expects objects as [msgId, int state]. Any exception, including a bad cast, is logged and
     * ends the task.
     */
    private void updateRedPacket(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String msgId = (String) objects[0];
                    int state = (int) objects[1];
                    realUpdateRedPacket(msgId, state);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }


    private void realUpdateRedPacket(String msgId, int state) {
        TbGroupChatMessage msg = GroupMessageDbService.getChatMessageByMsgId(info.getmMyPin(), msgId);
        if (msg == null) {
            return;
        }
        Gson gson = new Gson();
        // The row's _data holds a JSON array of RedPacketData. A missing row, an empty array or a
        // null first entry returns without any change.
        List<RedPacketData> dataList = gson.fromJson(msg._data, new TypeToken<List<RedPacketData>>() {
        }.getType());

        RedPacketData redPacketData = null;
        if (CollectionUtils.isListNotEmpty(dataList)) {
            redPacketData = dataList.get(0);
        }
        if (redPacketData == null) {
            return;
        }

        // Only the first entry's state changes, but the whole list is written back, so the other
        // entries are kept.
        redPacketData.getRedpacket().setState(state);
        msg._data = gson.toJson(dataList);
        GroupMessageDbService.updateChatMessage(info.getmMyPin(), msg);

    }


    private void queryGroupMember(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Uses the pin passed in objects[0], not info's pin. TaskFinish(30) runs with
                // whatever the query returns, including null or an empty list.
                if (objects != null && objects.length > 0) {
                    String myPin = (String) objects[0];
                    String gid = (String) objects[1];
                    LogUtils.d("queryGroupMember", "开始查询群成员列表，myPin：" + myPin + ",gid：" + gid);
                    List<TbGroupUserInfo> tbGroupUserInfos = GroupUserService.queryGroupUsers(myPin, gid);
                    TaskFinish(30, tbGroupUserInfos);
                }
            }
        });
    }


    /**
     * Returns an empty list when no Waiter exists for the current pin. All acks share that
     * Waiter's mall id.
     */
    private List<msg_read_ack.BodyRead> convert2MsgReadACKList(String myPin, List<TbGroupChatMessage> listExist, String gid) {

        List<msg_read_ack.BodyRead> reads = new ArrayList<msg_read_ack.BodyRead>();
        Waiter senderWaiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
        if (senderWaiter == null) {
            return reads;
        }
        String toMallId = senderWaiter.getMallId();
        for (TbChatMessages msg : listExist) {

            if (isMsgToReadAckValid(msg, myPin)) {
                reads.add(createReadAck(msg, myPin, gid, toMallId));
                LogUtils.v(TAG, "执行消息回读==》" + msg.msgid + "," + msg.app + ",\n" + msg.sid + "," + msg.datetime + "," + msg.content
                        + ",myPin:" + myPin + ",sender:" + gid);
            }
        }
        return reads;

    }

    private boolean isMsgToReadAckValid(TbChatMessages msg, String myPin) {
        //非空判断
        if (msg == null) {
            return false;
        }

        // The sender is taken from from2, or from from.pin when from2 is empty. Without either,
        // the message is logged and skipped.
        String from2 = msg.from2;
        if (TextUtils.isEmpty(from2) && msg.from != null) {
            from2 = msg.from.pin;
        }
        if (TextUtils.isEmpty(from2)) {
            LogUtils.e(TAG, "ERROR: convert2MsgReadACKList from2 is null !");
            return false;
        }

        //非自发消息才需要发送群消息回读
        return !WaiterManager.getInstance().comparePins(from2, myPin);
    }

    /**
     * gid must be non-null, because it is lower-cased for the session id.
     */
    private msg_read_ack.BodyRead createReadAck(TbChatMessages entry, String myPin, String gid, String toMallId) {
        msg_read_ack.BodyRead r = new msg_read_ack.BodyRead();
        r.mid = entry.mid;
        r.app = entry.app;
        r.sender = gid;
        // The text datetime is converted to milliseconds for the ack.
        r.datetime = DateUtils.convertDateTime2MsecAsLong(entry.datetime);
        r.id = entry.msgid;
        r.sid = entry.sid;
        // For example, gid "GRP1", app "a" and mall id "m9" give the session id "grp1:a:m9".
        r.sessionId = gid.toLowerCase() + ":" + entry.app + ":" + toMallId;
        return r;
    }



}
