/*
 * Forwards chat messages of several kinds (product cards, files, local images, image URLs, text
 * and videos) to single or group chats, building each outgoing packet through the message helpers.
 * Card, file, image-URL and text sends build their packet and go out in the same call. Local
 * images and videos first mark the stored record as in progress and upload a bitmap, and only in
 * the upload callback are URLs and sizes filled in, the record saved and the packet handled. For
 * videos the thumbnail is uploaded first, and the video file upload starts only after that
 * thumbnail has been recorded. Group and single chats use separate database services throughout,
 * chosen by the isGroup flag.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;

/**
 * 消息转发处理工具
 */

public class MessageForwardUtil {
    /**
     * 图片上传完成
     *
     * @param myPin
     * @param isGroup
     * @param msg
     * @param localFilePath
     * @param urlPath
     * @param md5
     * @param isWorkmate
     */
    private void imageUploadComplete(final String myPin, boolean isGroup, final TbChatMessages msg, String localFilePath, String urlPath, String md5, boolean isWorkmate) {
        // Group records are TbGroupChatMessage, so msg must be that subtype whenever isGroup is
        // true or the cast throws; mediaUploadComplete loads it from the group table, which meets
        // this.
        if (isGroup) {
            TbGroupChatMessage groupChatMessage = (TbGroupChatMessage) msg;
            // The stored url is built from the uploaded server path and the message's app, and it
            // later serves as the base for a derived thumbnail URL.
            groupChatMessage.url = GenerateThumbnailUrl.makeUrl(urlPath,groupChatMessage.app);
            groupChatMessage.fileStatus = "下载完成";
            groupChatMessage.md5 = md5;
            BitmapFactory.Options options = null;
            //从本地获取图片大小信息
            options = MessageImageUtil.getBitmapOption(localFilePath);
            if (options != null) {
                // Any failure while sizing is swallowed, so the record is still saved and the
                // packet still sent with whatever fields were set before the failure.
                try {
                    groupChatMessage.width = String.valueOf(options.outWidth);
                    groupChatMessage.height = String.valueOf(options.outHeight);
                    // The display size computed from the real pixel size feeds the thumbnail URL
                    // built below.
                    PointF point = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                    groupChatMessage.thumbWidth = (int) point.x;
                    groupChatMessage.thumbHeight = (int) point.y;

                    // 缩略图地址为空时，根据图片宽高重新生成
                    if (TextUtils.isEmpty(groupChatMessage.thumbnail_url)) {
                        groupChatMessage.thumbnail_url = GenerateThumbnailUrl.splitUrl(groupChatMessage.url, groupChatMessage.thumbWidth,
                                groupChatMessage.thumbHeight,groupChatMessage.app);
                    }

                } catch (Exception e) {

                }
            }
            // 上传完成后更新数据库
            GroupMessageDbService.updateChatMessage(myPin, groupChatMessage);
            // The record is saved before the packet is built, so the local copy already holds the
            // uploaded URL and sizes when it goes out. Workmate chats get a different packet shape
            // than customer chats; both are addressed by the group id and the pin's target app.
            BaseMessage packet = isWorkmate
                    ? groupChatMessage.convertTbMSGToSendStsMsgByGroup(myPin, groupChatMessage.gid, ConfigCenter.getTargetApp(myPin))
                    : groupChatMessage.convertTbMSGToTcpUpChatMessageByGroup(myPin, groupChatMessage.gid, ConfigCenter.getTargetApp(myPin) );
            packet.gid = groupChatMessage.gid;

            ChatMessageSendUtils.sendChatPacket(packet);
        } else {
            // The single-chat branch mirrors the group one but uses ChatDbHelper and packet
            // conversions that take only the pin, with no group id.
            msg.url = GenerateThumbnailUrl.makeUrl(urlPath,msg.app);
            msg.fileStatus = "下载完成";
            msg.md5 = md5;
            BitmapFactory.Options options = null;
            //从本地获取图片大小信息
            options = MessageImageUtil.getBitmapOption(localFilePath);
            if (options != null) {
                try {
                    msg.width = String.valueOf(options.outWidth);
                    msg.height = String.valueOf(options.outHeight);
                    PointF point = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                    msg.thumbWidth = (int) point.x;
                    msg.thumbHeight = (int) point.y;

                    // 缩略图地址为空时，根据图片宽高重新生成
                    if (TextUtils.isEmpty(msg.thumbnail_url)) {
                        msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.url, msg.thumbWidth, msg.thumbHeight,msg.app);
                    }

                } catch (Exception e) {

                }
            }
            ChatDbHelper.updateChatMessage(myPin, msg);
            BaseMessage packet = null;
            if (isWorkmate) {
                packet = msg.convertTbMSGToSendStsMsg(myPin);
            } else {
                packet = msg.convertTbMSGToTcpUpChatMessage(myPin);
            }
            ChatMessageSendUtils.sendChatPacket(packet);
        }
    }

    /**
     * 媒体（图片或视频缩略图）上传完成
     *
     * @param context
     * @param myPin
     * @param myAppId
     * @param packet
     * @param isGroup
     * @param isVideo
     * @param msgId
     * @param localFilePath
     * @param urlPath
     * @param md5
     * @param isWorkmate
     */
    private void mediaUploadComplete(final Context context,final String myPin, String myAppId, final BaseMessage packet,
                                     boolean isGroup, boolean isVideo, String msgId, String localFilePath, String urlPath, String md5, boolean isWorkmate) {
        // The record is reloaded from the database by msgId instead of using the packet handed in.
        // If no row exists, the upload result is dropped and nothing further happens.
        TbChatMessages mCoreMessage = null;
        if(isGroup){
            mCoreMessage = GroupMessageDbService.getChatMessageByMsgId(myPin,msgId);
        }else{
            mCoreMessage = ChatDbHelper.getChatMessageByMsgId(myPin,msgId);
        }
        if(mCoreMessage != null){
            if(isVideo){
                // For videos the uploaded server path goes into the thumbnailPath slot, and the
                // packet is passed on so its size and duration can be copied.
                videoThumbnailUploadComplete(myPin,myAppId,mCoreMessage,isGroup,msgId,localFilePath,urlPath,packet,isWorkmate,context);
            }else{
                imageUploadComplete(myPin, isGroup, mCoreMessage, localFilePath, urlPath, md5, isWorkmate);
            }
        }
    }

    /**
     * 视频上传完成后，通知服务器更新远程数据库中的记录
     *
     * @param context
     * @param myPin
     * @param msgId
     * @param isWorkmate
     * @param isGroup
     * @param thumbnailUrl
     * @param thumbnailPath
     */
    private void sendUploadCompleteVideo(Context context, String myPin, String msgId, boolean isGroup, boolean isWorkmate, String thumbnailUrl, String thumbnailPath) {
        // Used when the video is already on the server, so no upload happens. The record is marked
        // complete with the given thumbnail values, saved, sent and announced by a local broadcast
        // carrying the record's url. Any exception is printed and the method ends.
        try {
            if (isGroup) {
                TbGroupChatMessage mCoreMessage = GroupMessageDbService.getChatMessageByMsgId(myPin, msgId);
                // A missing record means nothing is saved, sent or broadcast.
                if (mCoreMessage == null) {
                    return;
                }
                mCoreMessage.fileStatus = "下载完成";
                mCoreMessage.thumbnail_url = thumbnailUrl;
                mCoreMessage.thumbnail = thumbnailPath;
                GroupMessageDbService.updateChatMessage(myPin, mCoreMessage);
                BaseMessage packet = null;
                if (isWorkmate) {
                    packet = mCoreMessage.convertTbMSGToSendStsMsgByGroup(myPin, mCoreMessage.gid, ConfigCenter.getTargetApp(myPin));
                } else {
                    packet = mCoreMessage.convertTbMSGToTcpUpChatMessageByGroup(myPin, mCoreMessage.gid, ConfigCenter.getTargetApp(myPin));
                }
                // This branch sends directly through ServiceManager rather than
                // ChatMessageSendUtils.sendChatPacket as the image path does.
                ServiceManager.getInstance().sendPacket(packet);
                // The broadcast needs a context and is skipped when none is given; the packet has
                // already been sent by this point.
                if (context != null) {
                    BCLocaLightweight.notifyVideoUpLoadComplete(context.getApplicationContext(), msgId, mCoreMessage.url);
                }
            } else {
                TbChatMessages mCoreMessage = ChatDbHelper.getChatMessageByMsgId(myPin, msgId);
                if (mCoreMessage == null) {
                    return;
                }
                mCoreMessage.fileStatus = "下载完成";
                mCoreMessage.thumbnail_url = thumbnailUrl;
                mCoreMessage.thumbnail = thumbnailPath;
                ChatDbHelper.updateChatMessage(myPin, mCoreMessage);
                BaseMessage packet = null;
                if (isWorkmate) {
                    packet = mCoreMessage.convertTbMSGToSendStsMsg(myPin);
                } else {
                    packet = mCoreMessage.convertTbMSGToTcpUpChatMessage(myPin);
                }
                ServiceManager.getInstance().sendPacket(packet);
                if (context != null) {
                    BCLocaLightweight.notifyVideoUpLoadComplete(context.getApplicationContext(), msgId, mCoreMessage.url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the stored record as failed after an upload error by setting state 4 and the failure
     * status string, then saves it. Size and duration are copied from the original packet body
     * when that packet is a chat_message with a body. A missing record is ignored.
     */
    private void uploadMediaError(String myPin, boolean isGroup, String msgId, BaseMessage packet){
        if(isGroup){
            TbGroupChatMessage mCoreMessage = GroupMessageDbService.getChatMessageByMsgId(myPin,msgId);
            if (mCoreMessage != null) {
                //上传失败后更新数据库中的状态
                mCoreMessage.state = 4;
                mCoreMessage.fileStatus ="下载失败";
                if(packet != null && packet instanceof chat_message){
                    chat_message chatMessage = (chat_message) packet;
                    TbChatMessages coreMessage = chatMessage.body;
                    if(coreMessage != null){
                        // Each ternary yields the body's own value, zero included, so size and
                        // duration are overwritten whenever a body is present.
                        mCoreMessage.size = coreMessage.size == 0?0:coreMessage.size;
                        mCoreMessage.duration = coreMessage.duration == 0?0:coreMessage.duration;
                    }
                }
                GroupMessageDbService.updateChatMessage(myPin,mCoreMessage);
            }
        }else{
            TbChatMessages mCoreMessage = ChatDbHelper.getChatMessageByMsgId(myPin,msgId);
            if (mCoreMessage != null) {
                //上传失败后更新数据库中的状态
                mCoreMessage.state = 4;
                mCoreMessage.fileStatus ="下载失败";
                if(packet != null && packet instanceof chat_message){
                    chat_message chatMessage = (chat_message) packet;
                    TbChatMessages coreMessage = chatMessage.body;
                    if(coreMessage != null){
                        mCoreMessage.size = coreMessage.size == 0?0:coreMessage.size;
                        mCoreMessage.duration = coreMessage.duration == 0?0:coreMessage.duration;
                    }
                }
                ChatDbHelper.updateChatMessage(myPin,mCoreMessage);
            }
        }
    }

    /**
     * 视频缩略图地址上传完毕后处理
     *
     * @param myPin
     * @param myAppId
     * @param msg
     * @param isGroup
     * @param msgId
     * @param localFilePath
     * @param thumbnailPath
     * @param packet
     * @param isWorkmate
     * @param context
     */
    private void videoThumbnailUploadComplete(final String myPin, String myAppId, final TbChatMessages msg, boolean isGroup, String msgId, String localFilePath, String thumbnailPath, BaseMessage packet, boolean isWorkmate, Context context) {
        // First stage of a video send. It records the uploaded thumbnail and its dimensions, saves
        // the record, then starts the upload of the video file itself from the record's
        // localFilePath, whose last argument tells that upload whether this is a group message. No
        // packet is sent here.
        if(isGroup){
            TbGroupChatMessage mCoreMessage = (TbGroupChatMessage)msg;
            // Here thumbnail holds the full URL of the uploaded image. When thumbnail_url is empty
            // it is derived from thumbnail, not from url as in the image path.
            mCoreMessage.thumbnail = GenerateThumbnailUrl.makeUrl(thumbnailPath,mCoreMessage.app);
            BitmapFactory.Options options = null;
            //从本地获取图片大小信息
            options = MessageImageUtil.getBitmapOption(localFilePath);
            if (options != null) {
                try {
                    mCoreMessage.width = String.valueOf(options.outWidth);
                    mCoreMessage.height = String.valueOf(options.outHeight);
                    PointF point = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                    mCoreMessage.thumbWidth = (int) point.x;
                    mCoreMessage.thumbHeight = (int) point.y;

                    // 缩略图地址为空时，根据图片宽高重新生成
                    if (TextUtils.isEmpty(mCoreMessage.thumbnail_url)) {
                        mCoreMessage.thumbnail_url = GenerateThumbnailUrl.splitUrl(mCoreMessage.thumbnail, mCoreMessage.thumbWidth, mCoreMessage.thumbHeight ,mCoreMessage.app);
                    }
                } catch (Exception e) {

                }
            }
            // Size and duration are copied from the body of the packet built when the send
            // started.
            if(packet != null && packet instanceof chat_message){
                chat_message chatMessage = (chat_message) packet;
                TbChatMessages coreMessage = chatMessage.body;
                if(coreMessage != null){
                    mCoreMessage.size = coreMessage.size == 0?0:coreMessage.size;
                    mCoreMessage.duration = coreMessage.duration == 0?0:coreMessage.duration;
                }
            }
            // 上传完成后更新数据库
            GroupMessageDbService.updateChatMessage(myPin, mCoreMessage);
            // The record is saved before the video upload begins, so the thumbnail details persist
            // in the table whatever that upload does later.
            HttpManager.uploadVideoMessage(context, mCoreMessage.localFilePath, msgId, isWorkmate, myPin, myAppId, true);
        }else{
            TbChatMessages mCoreMessage = msg;
            mCoreMessage.thumbnail = GenerateThumbnailUrl.makeUrl(thumbnailPath,mCoreMessage.app);
            BitmapFactory.Options options = null;
            //从本地获取图片大小信息
            options = MessageImageUtil.getBitmapOption(localFilePath);
            if (options != null) {
                try {
                    mCoreMessage.width = String.valueOf(options.outWidth);
                    mCoreMessage.height = String.valueOf(options.outHeight);
                    PointF point = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                    mCoreMessage.thumbWidth = (int) point.x;
                    mCoreMessage.thumbHeight = (int) point.y;

                    // 缩略图地址为空时，根据图片宽高重新生成
                    if (TextUtils.isEmpty(mCoreMessage.thumbnail_url)) {
                        mCoreMessage.thumbnail_url = GenerateThumbnailUrl.splitUrl(mCoreMessage.thumbnail, mCoreMessage.thumbWidth, mCoreMessage.thumbHeight ,mCoreMessage.app);
                    }
                } catch (Exception e) {

                }
            }
            if(packet != null && packet instanceof chat_message){
                chat_message chatMessage = (chat_message) packet;
                TbChatMessages coreMessage = chatMessage.body;
                if(coreMessage != null){
                    mCoreMessage.size = coreMessage.size == 0?0:coreMessage.size;
                    mCoreMessage.duration = coreMessage.duration == 0?0:coreMessage.duration;
                }
            }
            //上传完成后更新数据库
            ChatDbHelper.updateChatMessage(myPin,mCoreMessage);
            HttpManager.uploadVideoMessage(context, mCoreMessage.localFilePath, msgId, isWorkmate, myPin, myAppId, false);
        }
    }

    /**
     * 根据不同的分组标签对app映射底层包的app
     *
     * @param orginApp 客户端package
     * @param recentApp 最近指派app
     * @param pin 客户pin
     * @return
     */
    public String formatFromApp(String orginApp, String recentApp, String pin) {
        // The result is the pin's target app only when orginApp is non-empty and recentApp equals
        // that target app. Every other case, including an empty orginApp, yields the pin's client
        // app, so the initial value is always replaced. Example: recentApp equal to
        // getTargetApp(pin) gives the target app, while recentApp null gives the client app.
        String appResult = orginApp;
        // 如果是普通客户或者商客处于已被指派商客的状态（非最近商客），app都为服务模式标识
        if (! TextUtils.isEmpty(orginApp) && ConfigCenter.getTargetApp(pin).equals(recentApp)) {
            appResult = ConfigCenter.getTargetApp(pin);
        } else {
            // 其他情况都是未被指派的普通商客，app均是客户端标识
            appResult = ConfigCenter.getClientApp(pin);
        }
        return appResult;
    }

    /**
     * 商品转发消息
     *
     * @param myPin
     * @param service
     * @param receivers
     * @param imageURL
     * @param itemURL
     * @param title
     * @param content
     * @return
     */
    public List<BaseMessage> sendCardMessage(String myPin, String service,
                                             ArrayList<String> receivers, String imageURL, String itemURL,
                                             String title, String content) {

        // Each packet from the batch helper is sent in list order and the list is returned to the
        // caller. An empty list sends nothing and is returned as is.
        List<BaseMessage> packetList = ChatMessageSendUtils.createMessageChatBatch(receivers, myPin, service, imageURL, itemURL, title, content);
        if (CollectionUtils.isListNotEmpty(packetList)) {
            int size = CollectionUtils.size(packetList);
            for (int i = 0; i < size; i++) {
                BaseMessage packet = packetList.get(i);
                ServiceManager.getInstance().sendPacket(packet);
            }
        }
        return packetList;
    }

    /**
     * 文件转发
     *
     * @param myPin
     * @param service
     * @param message
     * @param toApplication
     * @param chatTarget
     * @param receipt
     * @param from_pin
     * @return
     */
    public BaseMessage sendFileMessage(String myPin, String service,
                                       TbChatMessages message, String toApplication, String chatTarget, String receipt, String from_pin) {
        BaseMessage packet = null;
        // A file is forwarded only by its remote url; without one no packet is made and null is
        // returned. message must be non-null.
        if (! TextUtils.isEmpty(message.url)) {
            // With no local copy, the attachment state is reset to 0 before the packet is built,
            // and that change is written into the caller's message object.
            if (TextUtils.isEmpty(message.localFilePath)) {
                message.attachmentState = 0;
            }
            packet = ChatMessageSendUtils.createFileMessageForward(myPin, service, toApplication, receipt, chatTarget, message.localFilePath, message.url, message.name, message.fileType, message.size, message.attachmentState, from_pin);
        } else {
            LogUtils.e("sendFileMessage url 为空");
        }
        // Null here covers both an empty url and a helper that built no packet.
        if (packet == null) {
            return null;
        }
        ChatMessageSendUtils.sendChatPacket(packet);
        return packet;
    }

    /**
     * 发送本地图片
     *
     * @param context
     * @param myPin
     * @param service
     * @param isGroup
     * @param toApplication
     * @param chatTarget
     * @param receipt
     * @param image
     * @param isOriginal
     * @param from_pin
     * @return
     */
    public BaseMessage sendImageMessage(final Context context, final String myPin, String service, final boolean isGroup, final String toApplication, final String chatTarget, final String receipt, Image image, boolean isOriginal, String from_pin) {
        BaseMessage packet = null;
        String localFilePath = image.path;
        String thumbnailPath = image.thumbnailPath;
        Sticker sticker = image.sticker;

        // Workmate status is checked only when receipt is non-empty, so an empty receipt always
        // takes the customer path.
        boolean isWorkMate = TextUtils.isEmpty(receipt) ? false : LogicHelper.isWorkmate(receipt);
        if (isWorkMate) {
            packet = ChatMessageSendUtils.createWorkmateImageMessage("", thumbnailPath, localFilePath, null, null, toApplication, chatTarget, receipt, myPin, service, sticker, from_pin);
        } else {
            // In group chats chatTarget fills the application slot as well as the target slot;
            // single chats pass toApplication there.
            packet = ChatMessageSendUtils.createImageMessage(myPin, service, null, thumbnailPath, localFilePath, null, null, isGroup ? chatTarget : toApplication, chatTarget, receipt, sticker, from_pin);
        }
        if(packet == null)return null;
        // A final copy is taken so the upload callbacks can hand this packet to the completion and
        // error handlers.
        final BaseMessage mCoreMessage = packet;
        if (isGroup) {
            // The record is marked in progress before the upload starts, so the error callback can
            // turn it to failed and the success path can turn it to complete.
            GroupMessageDbService.updateChatMessageFileUploadStatus(myPin, packet.id, "正在下载");
        } else {
            ChatDbHelper.updateChatMessageFileUploadStatus(myPin, packet.id, "正在下载");
        }
        // Non-original sends upload the thumbnail file; original sends upload the full local file.
        String uploadBMPPath = !isOriginal? thumbnailPath : localFilePath;
        // The packet is not sent in this method; it goes out only from onCompleted through
        // mediaUploadComplete, after the stored record gets the uploaded URL and sizes. The false
        // flag marks this as not a video.
        HttpManager.UploadBitmapMessage(context, uploadBMPPath, packet.id, new BitmapUploader.TBitMapUploaderListener() {
            @Override
            public void onError(String file, String filePath, String msgId, boolean isVideo) {
                uploadMediaError(myPin, isGroup, msgId, mCoreMessage);

            }

            @Override
            public void onCompleted(String file, String filePath, String token,
                                    String msgId, String md5, boolean isVideo) {
                LogUtils.d("MessageForwardUtil", "上传成功====msgid=" + msgId + "---file="+file+"---filePath="+ filePath + "---urlTail=" + token+"---isvideo="+isVideo);
                // file becomes the local path used for sizing, and token the server path used to
                // build url; service is passed in the app id slot.
                mediaUploadComplete(context,myPin, service, mCoreMessage, isGroup, false, msgId, file, token, md5, isWorkMate);
            }
        }, false,myPin );
        return packet;
    }

    /**
     * 发送图片URL消息
     *
     * @param myPin
     * @param service
     * @param isGroup
     * @param toApplication
     * @param chatTarget
     * @param receipt
     * @param imageURL
     * @param thumbnailURL
     * @param from_pin
     * @return
     */
    public BaseMessage sendImageUrlMessage(String myPin, String service, boolean isGroup, String toApplication, String chatTarget, String receipt, String imageURL, String thumbnailURL, String from_pin) {
        BaseMessage packet = null;
        boolean isWorkMate = TextUtils.isEmpty(receipt) ? false : LogicHelper.isWorkmate(receipt);
        // No upload is needed because the image is already remote. The attachment state is 2 when
        // the network is available and 4 when it is not.
        int attachmentState = CommonUtil.isNetworkAvailable() ? 2 : 4;
        if (isWorkMate) {
            // Both factories take the account's aid, the synced date and timestamp, and size 0;
            // the workmate variant places imageURL in a different argument slot.
            packet = MessageFactory.createWorkmateChatImageUrl(myPin, null, WaiterManager.getInstance().getAidByPin(myPin), myPin, service, isGroup ? chatTarget : toApplication, chatTarget, receipt, SyncTimeHelper.getInstance().currentDateSync(), String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0L, attachmentState, null, imageURL, null, null, "", null, thumbnailURL, from_pin);
        } else {
            packet = MessageFactory.createMessageChatImageUrl(myPin, null, WaiterManager.getInstance().getAidByPin(myPin), myPin, service, isGroup ? chatTarget : toApplication, chatTarget, receipt, SyncTimeHelper.getInstance().currentDateSync(), String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0L, attachmentState, imageURL, null, null, "", null, thumbnailURL, from_pin);
        }
        if (packet == null) {
            return null;
        }
        if (isGroup) {
            GroupMessageDbService.updateChatMessageFileUploadStatus(myPin, packet.id, "正在下载");
        } else {

            ChatDbHelper.updateChatMessageFileUploadStatus(myPin, packet.id, "正在下载");
        }
        // The packet goes out right after the status update, unlike sendImageMessage, which waits
        // for an upload.
        ServiceManager.getInstance().sendPacket(packet);
        return packet;
    }

    /**
     * 发送文本消息
     *
     * @param myPin
     * @param service
     * @param from_pin
     * @param isGroup
     * @param toApplication
     * @param chatTarget
     * @param text
     * @param atList
     * @param extra
     * @return
     */
    public BaseMessage sendTextMessage(String myPin, String service, String from_pin, boolean isGroup, String toApplication, String chatTarget, String text, List<TbChatMessages.AtUser> atList, String extra) {
        // Text needs no upload: the helper creates the packet, which is then saved to the group or
        // single-chat table under service.
        BaseMessage packet = ChatMessageSendUtils.sendTextMessage2(myPin, isGroup ? chatTarget : toApplication, chatTarget, text ,service,from_pin,atList, extra, null);
        LogUtils.log("消息已经发出，现在将数据存储到数据库中");
        if(isGroup){
            GroupMessageDbService.saveChatMessage(service,packet);
        }else{
            ChatDbHelper.saveChatMessage(service, packet);
        }
        return packet;
    }



    /**
     * 发送视频消息
     *
     * @param context
     * @param myPin
     * @param service
     * @param isGroup
     * @param toApplication
     * @param chatTarget
     * @param receipt
     * @param serverPath
     * @param localFilePath
     * @param thumbPath
     * @param width
     * @param height
     * @param fileType
     * @param fileSize
     * @param duration
     * @param thumbnail
     * @param from
     * @return
     */
    public BaseMessage sendVideoMessage(final Context context, final String myPin, final String service, boolean isGroup, String toApplication, final String chatTarget, final String receipt, final String serverPath, String localFilePath, String thumbPath, int width, int height, String fileType, long fileSize, long duration, String thumbnail, String from) {
        // There are three outcomes. If serverPath, thumbnail and thumbPath are all non-empty, the
        // video counts as already uploaded and is sent at once. Otherwise a non-empty
        // localFilePath starts a thumbnail-then-video upload. In any other case nothing is created
        // and null is returned.
        boolean isWorkMate = TextUtils.isEmpty(receipt) ? false : LogicHelper.isWorkmate(receipt);
        BaseMessage packet = null;
        if (! TextUtils.isEmpty(serverPath) && ! TextUtils.isEmpty(thumbnail) && ! TextUtils.isEmpty(thumbPath)) {
            // The caller's width, height, type, size and duration are used as given. When the
            // record is completed, thumbPath is passed as the thumbnail URL and thumbnail as the
            // thumbnail path.
            packet = ChatMessageSendUtils.createVideoMessage(myPin, service, serverPath, localFilePath, thumbPath, width, height, isGroup ? chatTarget : toApplication, chatTarget, receipt, fileType, fileSize, duration, from);
            if (packet == null) {
                return null;
            }

            //视频已上传，直接更新记录并发送消息
            sendUploadCompleteVideo(context, myPin, packet.id, isGroup, isWorkMate, thumbPath, thumbnail);
        } else if (! TextUtils.isEmpty(localFilePath)) {
            // Video metadata is read from the local file; if it cannot be built, null is returned
            // and no record is marked.
            UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(localFilePath);
            if (videoInfo == null) {
                LogUtils.e("MessageForwardUtil","UploadVideoUtils.createVideoInfo 创建videoInfo为NULL");
                return null;
            }
            final String thumbPathFinal = videoInfo.thumbnailPath;
            // The thumbnail's width and height replace the caller's values, and the format, size
            // and duration from videoInfo replace fileType, fileSize and duration.
            width = videoInfo.thumbnailWidth;
            height = videoInfo.thumbnailHeight;

            packet = ChatMessageSendUtils.createVideoMessage(myPin, service, serverPath, localFilePath, thumbPathFinal, width, height, isGroup ? chatTarget : toApplication, chatTarget, receipt, videoInfo.format, videoInfo.size, videoInfo.duration, from);
            if (packet == null) {
                return null;
            }
            final BaseMessage mCoreMessage = packet;
            if (isGroup) {
                GroupMessageDbService.updateChatMessageFileUploadStatus(myPin, packet.id, "正在下载");
            } else {
                ChatDbHelper.updateChatMessageFileUploadStatus(myPin, packet.id, "正在下载");
            }
            // Only the thumbnail is uploaded here, flagged as video by the true argument. On
            // success, mediaUploadComplete routes to videoThumbnailUploadComplete, which saves the
            // record and starts the video upload.
            HttpManager.UploadBitmapMessage(context, videoInfo.thumbnailPath, packet.id, new BitmapUploader.TBitMapUploaderListener() {
                @Override
                public void onError(String file, String filePath, String msgId, boolean isvideo) {
                    //上传失败
                    uploadMediaError(myPin, isGroup, msgId, mCoreMessage);
                }

                @Override
                public void onCompleted(String file, String filePath, String token, String msgId, String md5, boolean isVideo) {
                    LogUtils.d("MessageForwardUtil", "上传成功====msgid=" + msgId + "---file="+file+"---filePath="+ filePath + "---urlTail=" + token+"---isvideo="+isVideo);
                    mediaUploadComplete(context, myPin, service, mCoreMessage, isGroup, true, msgId, file, token, md5, isWorkMate);
                }
            }, true,myPin);
        }

        // Both send paths return the packet they built; in the upload path it is returned before
        // the upload callbacks have run.
        return packet;
    }
}
