/*
 * Downloads video attachments of chat messages through the shared DownloadManager, keyed by
 * message id under the JM_VIDEO type, and reports each outcome to the message database and to
 * observers of one SingleLiveEvent. start validates the message, then on the thread pool marks the
 * row and queues a task, packing myPin, gid and the target file name into a Bundle that the
 * download callbacks read back. Each callback writes a state code to the table chosen by gid and
 * publishes a fresh VideoMsgBean whose msgId is the callback tag. pause and cancel reattach this
 * repo as listener before acting on a task.
 */
package jd.dd.waiter.v2.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.file.FileManageUtils;
import jd.dd.network.file.FileUtils;
import jd.dd.network.file.download.DownloadManager;
import jd.dd.network.file.download.IDownloadListener;
import jd.dd.network.file.download.task.DownloadTask;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.file.BaseRepo;
import jd.dd.waiter.v2.utils.SingleLiveEvent;

/**
 * 功能：视频文件下载
 */
public class VideoMsgRepo extends BaseRepo implements IDownloadListener {

    /**
     * Task type passed with every DownloadManager call, so tasks are found by this type plus the
     * message id.
     */
    public static final String TYPE_JM_VIDEO = "JM_VIDEO";
    /**
     * Extension used when the message has no format, e.g. msgid "77" with an empty format gives
     * the file name "77.mp4".
     */
    private static final String DEFAULT_FORMART = "mp4";  // 视频格式默认
    //-----------------------------------------------------------------------------------
    // 变量定义
    //-----------------------------------------------------------------------------------
    private volatile static VideoMsgRepo mInstance;

    /**
     * One event stream shared by every download; observers tell downloads apart by the bean's
     * msgId.
     */
    private final SingleLiveEvent<VideoMsgBean> mData;
    private final DownloadManager mDownloadManager;

    //-----------------------------------------------------------------------------------
    // 函数实现 实现单例
    //-----------------------------------------------------------------------------------
    private VideoMsgRepo() {
        super();
        initLogTAG(VideoMsgRepo.class);

        mData = new SingleLiveEvent<>();
        mDownloadManager = DownloadManager.getInstance();
    }

    /**
     * Double-checked lazy singleton: the unlocked null check skips the lock once built, and the
     * check inside the lock stops two threads from both constructing.
     */
    public static VideoMsgRepo  getInstance() {
        if (mInstance == null) {
            synchronized (VideoMsgRepo.class) {
                if (mInstance == null) {
                    mInstance = new VideoMsgRepo();
                }
            }
        }
        return mInstance;
    }



    //-----------------------------------------------------------------------------------
    // 函数实现  IDownloadListener 实现接口
    //-----------------------------------------------------------------------------------

    private void updateAttachmentState(String gId, String myPin, String msgId, int state) {
        // An empty or null gid routes to ChatDbHelper and any other gid to GroupMessageDbService;
        // updateVideoMsg uses the same split.
        if (TextUtils.isEmpty(gId)) {
            ChatDbHelper.updateAttachmentState(myPin, msgId, state);
        } else {
            GroupMessageDbService.updateAttachmentState(myPin, msgId, state);
        }
    }

    /**
     * Writes the local path together with the state, unlike updateAttachmentState, which writes
     * only the state.
     */
    private void updateVideoMsg(String gId, String myPin, String msgId, String url, int state) {
        if (TextUtils.isEmpty(gId)) {
            ChatDbHelper.updateFileMsg( myPin, msgId, url, state);
        } else {
            GroupMessageDbService.updateFileMsg(myPin, msgId, url, state);
        }
    }


    /**
     * 取消文件下载
     *
     * @param msgId 消息ID
     */
    public void cancel(String msgId) {
        // Pointing an existing task's listener at this repo first means the callbacks that follow
        // land here; any exception is printed and swallowed, so callers get no failure signal.
        try {
            DownloadTask temp = mDownloadManager.getTask(TYPE_JM_VIDEO, msgId);
            if (temp != null) {
                temp.setListener(this);
            }
            mDownloadManager.cancel(TYPE_JM_VIDEO, msgId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // 数据观察者
    public SingleLiveEvent<VideoMsgBean> getData() {
        return mData;
    }

    /**
     * Looks up under the same JM_VIDEO type that start, pause and cancel use.
     */
    public DownloadTask getTask(String msgId) {
        return mDownloadManager.getTask(TYPE_JM_VIDEO, msgId);
    }

    @Override
    public void onCancel(Object tag, Bundle bundle) {
        // Unlike onException and onFailure, the database write here runs on the thread pool;
        // without a bundle the row is left alone but observers still get state 4 with progress 0.
        runInThreadPool(new Runnable() {
            @Override
            public void run() {
                if (bundle != null) {
                    String myPin = bundle.getString("myPin");
                    String gid = bundle.getString("gid");
                    updateAttachmentState(gid, myPin, (String) tag, 4);
                }
                VideoMsgBean videoMsgBean = new VideoMsgBean();
                videoMsgBean.setMsgId((String) tag);
                videoMsgBean.setProgress(0);
                videoMsgBean.setAttachmentState(4);
                getData().postValue(videoMsgBean);
            }
        });
    }

    @Override
    public void onComplete(Object tag, String filePath, Bundle bundle) {
        // Renames the downloaded file to the bundle's fileName; if that yields no existing file,
        // the original filePath is kept and stored.
        if (bundle != null) {
            String myPin = bundle.getString("myPin");
            String fileName = bundle.getString("fileName");
            String gid = bundle.getString("gid");
            File file = FileManageUtils.rename(filePath, fileName, true);
            if (file != null && file.exists()) {
                filePath = file.getAbsolutePath();
            }
            // State 1 and the final path go to the database together, so the row points at the
            // renamed file.
            updateVideoMsg(gid, myPin, (String) tag, filePath, 1);
        }
        VideoMsgBean bean = new VideoMsgBean();
        bean.setMsgId((String) tag);
        bean.setFilePath(filePath);
        bean.setProgress(1);
        bean.setAttachmentState(1);
        // This bean is delivered with setValue posted to the main looper, not with postValue as in
        // the other callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getData().setValue(bean);
            }
        });
    }

    @Override
    public void onException(Object tag, Exception e, Bundle bundle) {
        LogUtils.v(TAG, "视频文件下载异常 exception  = " + e.getMessage() );
        // The row gets state 2 and the bean carries e.getMessage(), which may be null.
        if (bundle != null) {
            String myPin = bundle.getString("myPin");
            String gid = bundle.getString("gid");
            updateAttachmentState(gid, myPin, (String) tag, 2);
        }
        VideoMsgBean bean = new VideoMsgBean();
        bean.setMsgId((String) tag);
        bean.setProgress(0);
        bean.setAttachmentState(2);
        bean.setErrorMessage(e.getMessage());
        getData().postValue(bean);
    }

    @Override
    public void onFailure(Object tag, int code, String msg, Bundle bundle) {
        // Same state 2 as onException; the code is only logged, and msg becomes the error text.
        LogUtils.v(TAG, "视频文件下载失败 code = " + code + "= msg = " + msg);
        if (bundle != null) {
            String myPin = bundle.getString("myPin");
            String gid = bundle.getString("gid");
            updateAttachmentState(gid, myPin, (String) tag, 2);
        }
        VideoMsgBean bean = new VideoMsgBean();
        bean.setMsgId((String) tag);
        bean.setProgress(0);
        bean.setAttachmentState(2);
        bean.setErrorMessage(msg);
        getData().postValue(bean);
    }

    @Override
    public void onProgress(Object tag, long downloadSoFarBytes, long totalBytesExpected, Bundle bundle) {
        // Writes nothing to the database; it only publishes state 3 with the current fraction.
        VideoMsgBean bean = new VideoMsgBean();
        // An unknown total (zero or less) gives progress 0.
        // Example: 512 of 2048 bytes gives 0.25.
        float progress = totalBytesExpected > 0 ? downloadSoFarBytes* 1.0f / totalBytesExpected : 0;
        bean.setProgress(progress);
        bean.setMsgId((String) tag);
        bean.setAttachmentState(3);
        getData().postValue(bean);
    }


    /**
     * 暂停文件下载
     *
     * @param msgId 消息ID
     */
    public void pause(String msgId) {
        // Same listener reattachment and swallowed exceptions as cancel.
        try {
            DownloadTask temp = mDownloadManager.getTask(TYPE_JM_VIDEO, msgId);
            if (temp != null) {
                temp.setListener(this);
            }
            mDownloadManager.pause(TYPE_JM_VIDEO, msgId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 开始下载
     *
     * @param myPin   myPin
     * @param message 消息
     */
    public void start(final String myPin, final TbChatMessages message) throws Exception {
        // These checks throw on the caller's thread before anything is queued; problems after
        // queuing come back only through the listener callbacks.
        if (message == null) {
            throw new Exception("message = null");
        }
        if (TextUtils.isEmpty(message.url)) {
            throw new Exception("message.url = null");
        }
        final String dirPath = FileUtils.getVideoDownloadDir();
        if (TextUtils.isEmpty(dirPath)) {
            throw new Exception("视频下载目录为空");
        }
        runInThreadPool(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, ">>>>>start download >> key: " + myPin + ",msgId:"
                        + message.msgid + ",fileUrl:" + message.url);
                 // The callbacks treat their tag as this message id and cast it back to String.
                 final String msgId = message.msgid;
                String formart = TextUtils.isEmpty(message.format)?DEFAULT_FORMART:message.format;
                Bundle bundle = new Bundle();
                // The bundle is the only way the callbacks learn myPin, gid and fileName; a key
                // dropped here leaves the matching value null there.
                bundle.putString("fileName", message.msgid + "." + formart);
                bundle.putString("myPin", myPin);
                bundle.putString("gid", message.gid);
                // State 3 marks the attachment as downloading just before the task is queued.
                updateAttachmentState(message.gid, myPin, msgId, 3);
                // This repo is passed as listener, so progress and result callbacks for the task
                // come back to the methods above.
                mDownloadManager.addTaskByPath(TYPE_JM_VIDEO, dirPath, msgId, message.url, VideoMsgRepo.this, bundle);
            }
        });
    }
}
