/*
 * Starts avatar, image and video uploads and turns the uploader callbacks into listener calls,
 * database updates, outgoing chat packets, broadcasts and monitoring records. Image message
 * uploads are tracked by message id in a shared concurrent map. A second request for the same id
 * is ignored until the complete or error callback removes the entry, and isSendingMsg reads the
 * same map. Video uploads pick one of two uploaders from a per-pin switch. On success,
 * uploadComplete writes the URL and cover thumbnail into the stored message before the chat packet
 * is sent.
 */
package jd.dd.network.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizPacketTraceRoute;
import jd.dd.mta.MtaService;
import com.jd.sdk.imcore.file.UrlUtil;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.http.upload.BitmapUploader.TBitMapUploaderListener;
import jd.dd.network.http.upload.FileUpLoader;
import jd.dd.network.http.upload.VideoUpLoader;
import jd.dd.network.http.upload.VideoUpLoaderOSS;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ErrorReporter;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 网络http请求
 */

public class HttpManager {
    private static final String TAG = "HttpManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object; the public constructor still allows separate instances.
     */
    private static volatile HttpManager instance;

    public HttpManager() {
    }

    /**
     * Runs the avatar upload on the shared thread pool. On success it asks the service layer to
     * change the user's avatar to the http form of the returned URL. On failure it records a
     * failure point that carries the pin and image URL.
     */
    public static void UploadAvatar(final String myPin, final File file, final TBitMapUploaderListener listener) {
        final BitmapUploader mTBitmapUploader = new BitmapUploader();
        BaseUploadProgress mUploadProgressListener = new BaseUploadProgress() {
            long elapseTime = 0;

            @Override
            public void onError(String url, String msg) {
                if (listener != null) {
                    listener.onError(url, msg, null, false);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("action", "uploadImage");
                params.put("msgType", "headImage");
                params.put("waiterPin", myPin);
                params.put("imageUrl", url);
                MtaService.sendSetUserInfoFailurePoint(myPin, msg, params);
            }

            @Override
            public void onCompleted(String localPath, String url, String videoCoverUrl) {
                ServiceManager.getInstance().sendModifyUserAvatar(myPin, UrlUtil.toHttpUrl(url));
                if (listener != null) {
                    // The avatar has no separate original path, so the local path fills both path
                    // arguments.
                    listener.onCompleted(localPath, localPath, url, null, videoCoverUrl, false);
                }
            }

            @Override
            public void onStart(String localPath, long size) {
                elapseTime = System.currentTimeMillis();
            }
        };
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mTBitmapUploader.post(myPin, file, mUploadProgressListener);
            }
        });
    }

    /**
     * Keys are message ids of image uploads still in flight; a ConcurrentHashMap because the
     * entries are added on the caller thread and removed from uploader callbacks.
     */
    private static final Map<String, FileUpLoader> fileUpLoaderMap = new ConcurrentHashMap<>();

    /**
     * isVideo is only passed on to the listener and the error report, because the upload itself
     * always goes through BitmapUploader.
     */
    public static void UploadBitmapMessage(final Context context, final String filePath, final String msgId, final TBitMapUploaderListener listener, final boolean isVideo, final String myPin) {
        // Duplicate guard: if an upload for this msgId is still registered, the call returns
        // without starting another or notifying the listener.
        if (fileUpLoaderMap.get(msgId) != null) {
            LogUtils.i(TAG, filePath + "正在上传");
            return;
        }
        final BitmapUploader mTBitmapUploader = new BitmapUploader();
        BaseUploadProgress mUploadProgressListener = new BaseUploadProgress() {
            long elapseTime = 0;

            @Override
            public void onError(String url, String msg) {
                // Removing the entry first lets the same msgId be retried from inside the listener
                // callback.
                fileUpLoaderMap.remove(msgId);
                if (listener != null) {
                    listener.onError(url, msg, msgId, isVideo);
                }
                ErrorReporter.report("upload.failure", "[Image]Pin:" + myPin + ",msgId:" + msgId + ",desc:" + msg + ",isVideo:" + isVideo);
                // Ends the monitored event with result false and the failure text prefixed with an
                // image marker.
                monitorUploadVideo(msgId, true, false, "[UPLOAD IMAGE FAILED]" + msg);
            }

            @Override
            public void onCompleted(String localPath, String url, String videoCoverUrl) {
                fileUpLoaderMap.remove(msgId);
                if (listener != null) {
                    listener.onCompleted(localPath, filePath, url, msgId, videoCoverUrl, isVideo);
                }
                // With eventEnd false this only records a trace point for the msgId and does not
                // close the event, unlike the failure path.
                monitorUploadVideo(msgId, false, false, null);
            }

            @Override
            public void onStart(String localPath, long size) {
                elapseTime = System.currentTimeMillis();
            }
        };
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mTBitmapUploader.post(myPin, filePath, mUploadProgressListener);
            }
        });
        // Registered after the task is handed to the executor; from here until a callback removes
        // it, isSendingMsg reports this msgId as sending.
        fileUpLoaderMap.put(msgId, mTBitmapUploader);
    }

    /**
     * Double-checked lazy singleton: the lock is taken only while the instance is still null.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * When eventEnd is false, only a trace record is written for the route keyed by
     * "dd_uploadVideo" and msgId. When it is true, an HTTP file-upload parameter set is built with
     * the result and an optional failDesc map, and the route is closed.
     */
    private static void monitorUploadVideo(String msgId, boolean eventEnd, boolean result, String desc) {
        KfBizPacketTraceRoute route = new KfBizPacketTraceRoute("dd_uploadVideo", msgId);
        if (!eventEnd) {
            KfBizMonitorHelper.monitorRecord(route);
            return;
        }
        KfBizMonitorParams.Builder builder = KfBizMonitorParamsFactory
                .createFile(KfBizMonitorParamsFactory.createHttpBuilder())
                .subBiz("upload")
                .eventName("dd_uploadVideo")
                .result(result);
        if (desc != null) {
            Map<String, Object> descMap = new HashMap<>();
            descMap.put("failDesc", desc);
            builder.desc(descMap);
        }
        KfBizMonitorHelper.monitorEnd(route, builder);
    }

    /**
     * Does nothing if the cover URL is empty or the message is missing. Otherwise the generated
     * thumbnail URL, built from the cover URL and the message's app, goes into both thumbnail
     * fields.
     */
    private static void saveVideoFrameUrl(String videoCoverUrl, TbChatMessages msg) {
        if (TextUtils.isEmpty(videoCoverUrl)) {
            return;
        }
        if (msg == null) {
            return;
        }
        msg.thumbnail = GenerateThumbnailUrl.makeUrl(videoCoverUrl, msg.app);
        msg.thumbnail_url = msg.thumbnail;
    }

    /**
     * Looks up the stored message by pin and msgId, then fills in the uploaded URL, cover
     * thumbnail and completed file status and saves it. It then sends either a status packet or a
     * normal chat packet depending on isSTSMsg.
     */
    private static void uploadComplete(String url, String videoCoverUrl, boolean isGroupMsg, String pin, String buId, String msgId, boolean isSTSMsg) {
        // Without a pin neither database can be queried, so the method returns before the success
        // log as well.
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        if (isGroupMsg) {
            TbGroupChatMessage msg = GroupMessageDbService.getChatMessageByMsgId(pin, msgId);
            // A group message also needs a non-empty gid, because the gid goes into the group
            // packet; otherwise nothing is updated or sent.
            if (msg != null && !TextUtils.isEmpty(msg.gid)) {
                saveVideoFrameUrl(videoCoverUrl, msg);
                msg.url = url;
                msg.fileStatus = "下载完成";
                GroupMessageDbService.updateChatMessage(pin, msg);
                BaseMessage sendStsMsg;
                // The STS flag chooses which packet form is built from the same updated row; the
                // group variants also take the gid and buId.
                if (isSTSMsg) {
                    sendStsMsg = msg.convertTbMSGToSendStsMsgByGroup(pin, msg.gid, buId);
                } else {
                    sendStsMsg = msg.convertTbMSGToTcpUpChatMessageByGroup(pin, msg.gid, buId);
                }
                ServiceManager.getInstance().sendPacket(sendStsMsg);
            }
        } else {
            TbChatMessages msg = ChatDbHelper.getChatMessageByMsgId(pin, msgId);
            if (msg != null) {
                saveVideoFrameUrl(videoCoverUrl, msg);
                msg.url = url;
                msg.fileStatus = "下载完成";
                ChatDbHelper.updateChatMessage(pin, msg);
                BaseMessage sendStsMsg;
                if (isSTSMsg) {
                    sendStsMsg = msg.convertTbMSGToSendStsMsg(pin);
                } else {
                    sendStsMsg = msg.convertTbMSGToTcpUpChatMessage(pin);
                }
                ServiceManager.getInstance().sendPacket(sendStsMsg);
            }
        }
        LogUtils.d(TAG, "upload video success "+msgId);
    }

    /**
     * Video upload starts on the calling thread through the uploader's execute. On success the
     * message is completed and sent, a completion broadcast goes out, and the monitor event ends
     * with result true. On failure the stored message gets state 4 and the failed file status.
     * Context may be null, in which case both broadcasts are skipped.
     */
    public static void uploadVideoMessage(final Context context, final String videoPath, final String msgId, final boolean isSTSMessage, final String pin, final String buId, final boolean isGroupMsg) {
        LogUtils.d(TAG, "begin to upload video: "+msgId+" "+videoPath);
        BaseUploadProgress mUploadProgressListener = new BaseUploadProgress() {
            @Override
            public void onCompleted(String localPath, String url, String videoCoverUrl) {
                uploadComplete(url, videoCoverUrl, isGroupMsg, pin, buId, msgId, isSTSMessage);
                if (context != null) {
                    BCLocaLightweight.notifyVideoUpLoadComplete(context.getApplicationContext(), msgId, url);
                }
                monitorUploadVideo(msgId, true, true, null);
            }

            @Override
            public void onError(String localPath, String msg) {
                // The failure path picks the group or one-to-one table from isGroupMsg, the same
                // way uploadComplete does, so the matching row is marked failed.
                if (isGroupMsg) {
                    TbGroupChatMessage msgGroup = GroupMessageDbService.getChatMessageByMsgId(pin, msgId);
                    if (msgGroup != null) {
                        msgGroup.state = 4;
                        msgGroup.fileStatus = "下载失败";
                        GroupMessageDbService.updateChatMessage(pin, msgGroup);
                    }
                } else {
                    TbChatMessages msgPerson = ChatDbHelper.getChatMessageByMsgId(pin, msgId);
                    if (msgPerson != null) {
                        msgPerson.state = 4;
                        msgPerson.fileStatus = "下载失败";
                        ChatDbHelper.updateChatMessage(pin, msgPerson);
                    }
                }
                if (context != null) {
                    BCLocaLightweight.notifyVideoUpLoadErr(context.getApplicationContext(), msgId, msg);
                }
                LogUtils.d(TAG, "upload video fail: "+localPath+" "+msg);
                ErrorReporter.report("upload.failure", "[Video]Pin:" + pin + ",msgId:" + msgId + ",desc:" + msg);
                monitorUploadVideo(msgId, true, false, "[UPLOAD VIDEO FAILED]" + msg);
            }
        };
        // The per-pin switch only selects which uploader runs; both receive the same listener, so
        // the callback handling is identical.
        if (SwitchCenter.getInstance().getUploadVideoByOss(context, pin)) {
            VideoUpLoaderOSS uploader = new VideoUpLoaderOSS(pin, videoPath, mUploadProgressListener);
            uploader.execute();
        } else {
            VideoUpLoader uploader = new VideoUpLoader(pin, videoPath, mUploadProgressListener);
            uploader.execute();
        }

    }

    /**
     * Only image uploads started by UploadBitmapMessage are ever in the map; avatar and video
     * uploads always report false, as do empty ids.
     */
    public boolean isSendingMsg(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        return fileUpLoaderMap.containsKey(msgId);
    }
}
