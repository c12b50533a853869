/*
 * Sends a video chat message in stages: a background task builds or reloads the TbChatMessage and
 * a VideoMessageSendBean, uploads the cover image, uploads the video file, then hands the bean to
 * the chat API. A forward (sendType 3) skips both uploads and sends the bean built by the factory.
 * Each stage starts the next from an uploader success callback, so the cover upload always comes
 * before the video upload. The bean returned by one stage is the one the next stage uses. A
 * failure or cancel at either upload ends the chain with onResult status 4, and a completed send
 * reports status 2.
 */
package com.jd.sdk.imlogic.repository.factory;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.chatting.MessageBaseUploader;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.bean.VideoMessageSendBean;
import com.jd.sdk.imlogic.utils.VideoUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

/**
 * 视频消息
 */

public class VideoMessageImpl implements SendMessageStrategy {

    /**
     * 转发视频消息
     */
    private void forwardMsg(ChatMessageParams params, TbChatMessage chatMessage, BaseSendBean baseSendBean, SendChatMessageListener listener) {
        // A null send bean ends the forward silently: nothing is saved and the listener gets no
        // callback.
        if (baseSendBean == null) {
            return;
        }

        ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);

        if (listener != null) {
            listener.onStart(chatMessage);
        }

        // The cast needs the forward factory to have produced a VideoMessageSendBean; any other
        // bean type throws ClassCastException on the background thread.
        startSend(params, chatMessage, (VideoMessageSendBean) baseSendBean, listener);
    }

    /**
     * 发送消息
     */
    private void startSend(ChatMessageParams params, TbChatMessage chatMessage, VideoMessageSendBean videoMessageSendBean, SendChatMessageListener listener) {
        // Both the forward path and the upload path end here. The result is reported right after
        // the bean is passed to the chat API, with -1 as the third onResult argument and 2 as the
        // status; nothing here waits for a reply.
        IMLogic.getInstance().getChatApi()
                .sendVideoMessage(params.myKey, params.chattingPin, params.chattingApp, params.chattingGid, videoMessageSendBean);
        if (listener != null) {
            listener.onResult(params.msgType, chatMessage, -1L, 2, 1);
        }
    }

    /**
     * 上传视频文件
     *
     * @param params  sendBean
     * @param bean    视频发送body
     * @param listener 上传监听
     */
    private void uploadVideo(ChatMessageParams params, VideoMessageSendBean bean, SendChatMessageListener listener) {
        // Uploads under params.msgType rather than a fixed key. Progress is passed on here, and
        // onStart fires a second time because the cover stage already fired it.
        MessageBaseUploader.upload(params.msgType, bean, new MessageBaseUploader.Callback() {
            @Override
            public void onStart(TbChatMessage chatMessage) {
                LogUtils2.info("VideoChatMsgImpl","上传视频文件");
                if (listener != null) {
                    listener.onStart(chatMessage);
                }
            }

            @Override
            public void onProgress(String filePath, int progress) {
                if (listener != null) {
                    listener.onProgress(filePath, progress);
                }
            }

            @Override
            public void onSuccess(TbChatMessage chatMessage, BaseSendBean body) {
                // Sends the body handed back by the uploader, not the original bean, so any
                // changes the uploader made carry through.
                startSend(params, chatMessage, (VideoMessageSendBean) body, listener);
            }

            @Override
            public void onFailure(TbChatMessage message) {
                if (listener != null) {
                    // Failure and cancel report the same status 4, so this argument alone cannot
                    // tell them apart.
                    listener.onResult(params.msgType, message, -1L, 4, 1);
                }
            }

            @Override
            public void onCancel(TbChatMessage message) {
                if (listener != null) {
                    listener.onResult(params.msgType, message, -1L, 4, 1);
                }
            }
        });
    }

    /**
     * 上传视频封面
     *
     * @param params  sendBean
     * @param bean    视频发送body
     * @param listener 上传监听
     */
    private void uploadVideoCover(ChatMessageParams params, VideoMessageSendBean bean, SendChatMessageListener listener) {
        // The cover goes first under the fixed key "video_cover". Its progress events are dropped,
        // so listener progress only reflects the video file. If the cover fails or is cancelled,
        // the video file is never uploaded.
        MessageBaseUploader.upload("video_cover", bean, new MessageBaseUploader.Callback() {
            @Override
            public void onStart(TbChatMessage chatMessage) {
                LogUtils2.info("VideoChatMsgImpl","上传视频文件封面");
                if (listener != null) {
                    listener.onStart(chatMessage);
                }
            }

            @Override
            public void onProgress(String filePath, int progress) {
                // 不关注，可以不做实现
            }

            @Override
            public void onSuccess(TbChatMessage chatMessage, BaseSendBean body) {
                uploadVideo(params, (VideoMessageSendBean) body, listener);
            }

            @Override
            public void onFailure(TbChatMessage message) {
                if (listener != null) {
                    listener.onResult(params.msgType, message, -1L, 4, 1);
                }
            }

            @Override
            public void onCancel(TbChatMessage message) {
                if (listener != null) {
                    listener.onResult(params.msgType, message, -1L, 4, 1);
                }
            }
        });
    }

    @Override
    public void sendChatMessage(ChatMessageParams params, SendChatMessageListener listener) {
        // A null params returns without any callback.
        if (params == null) {
            return;
        }

        // All building, file probing and database work runs on the ThreadUtils2 executor, so this
        // method returns at once and listener callbacks may arrive on another thread.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 过滤转发
                if (params.sendType == 3) {
                    //生成ChatMessage和SendBean
                    Pair<TbChatMessage, BaseSendBean> pair = ChatMessageFactory.createForwardChatMessage(params);
                    forwardMsg(params, pair.first, pair.second, listener);
                    return;
                }

                // 重发消息基于数据库生成sendBean
                TbChatMessage chatMessage = params.chatMessage;
                VideoMessageSendBean videoMessageSendBean = null;
                // A resend (sendType 2) with no stored chatMessage falls into the else branch and
                // is sent as a new message from params.localPath.
                if (params.sendType == 2 && chatMessage != null) {
                    // 更新消息状态
                    chatMessage.state = 2;
                    chatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync();
                    chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
                    chatMessage.attachmentState = 8;
                    // 创建SendBean
                    String pathNew = chatMessage.localPath;
                    videoMessageSendBean = new VideoMessageSendBean();
                    videoMessageSendBean.path = pathNew;
                    // Each stored field is reused when set and recomputed from the file when it is
                    // zero or empty. For example, bSize 0 takes the size from
                    // getFileSize(localPath), while bSize 2048 is kept.
                    videoMessageSendBean.size = (chatMessage.bSize == 0) ? FileManageUtils.getFileSize(pathNew) : chatMessage.bSize;
                    videoMessageSendBean.format = TextUtils.isEmpty(chatMessage.bFileType) ? FileType.getExtension(pathNew) : chatMessage.bFileType;
                    // The duration helper's result is divided by 1000 before it is stored, so a
                    // result of 12000 stores 12.
                    videoMessageSendBean.duration = (chatMessage.bDuration == 0) ? VideoUtils.getVideoDuration(pathNew) / 1000 : chatMessage.bDuration;
                    // A thumbnail is generated only when none is stored. The width and height
                    // below are then read from whichever thumbPath was chosen.
                    videoMessageSendBean.thumbPath = TextUtils.isEmpty(chatMessage.thumbnailPath) ? VideoUtils.generateVideoThumbnail(pathNew, FileUtils.getThumbnailDir(), "", 360, 720) : chatMessage.thumbnailPath;
                    videoMessageSendBean.thumbWidth = (chatMessage.thumbnailWidth == 0) ? VideoUtils.getVideoCompressWidthAndHeight(videoMessageSendBean.thumbPath)[0] : chatMessage.thumbnailWidth;
                    videoMessageSendBean.thumbHeight = (chatMessage.thumbnailHeight == 0) ? VideoUtils.getVideoCompressWidthAndHeight(videoMessageSendBean.thumbPath)[1] : chatMessage.thumbnailHeight;
                    videoMessageSendBean.setSessionKey(chatMessage.sessionKey);
                    MessageSendStateBean sendStateBean = new MessageSendStateBean();
                    sendStateBean.setMsgId(chatMessage.msgId);
                    sendStateBean.setMyKey(chatMessage.myKey);
                    sendStateBean.setState(2);
                    videoMessageSendBean.setMessageSendStateBean(sendStateBean);
                } else {
                    // 创建SendBean
                    String videoFile = params.localPath;
                    videoMessageSendBean = new VideoMessageSendBean();
                    videoMessageSendBean.path = videoFile;
                    // Every field here is computed from the file, with no stored values to fall
                    // back on.
                    videoMessageSendBean.size = FileManageUtils.getFileSize(videoFile);
                    videoMessageSendBean.format = FileType.getExtension(videoFile);
                    videoMessageSendBean.duration = VideoUtils.getVideoDuration(videoFile) / 1000;
                    videoMessageSendBean.thumbPath = VideoUtils.generateVideoThumbnail(videoFile, FileUtils.getThumbnailDir(), "", 360, 720);
                    videoMessageSendBean.thumbWidth = VideoUtils.getVideoThumbnailWidthAndHeight(videoMessageSendBean.thumbPath)[0];
                    videoMessageSendBean.thumbHeight = VideoUtils.getVideoThumbnailWidthAndHeight(videoMessageSendBean.thumbPath)[1];

                    //生成ChatMessage
                    chatMessage = ChatMessageFactory.createChatMessage(params, videoMessageSendBean);
                    videoMessageSendBean.setSessionKey(chatMessage.sessionKey);
                    MessageSendStateBean sendStateBean = new MessageSendStateBean();
                    sendStateBean.setMsgId(chatMessage.msgId);
                    sendStateBean.setMyKey(chatMessage.myKey);
                    sendStateBean.setState(2);
                    videoMessageSendBean.setMessageSendStateBean(sendStateBean);
                }
                // Both branches save the message before any upload, so it stays stored even if the
                // cover upload later fails.
                ChatMessageDao.saveOrUpdate(chatMessage.myKey, chatMessage);
                uploadVideoCover(params, videoMessageSendBean, listener);
            }
        });
    }
}
