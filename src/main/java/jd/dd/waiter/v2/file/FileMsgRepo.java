/*
 * Shared coordinator for file-message downloads. start checks the message and the target
 * directory. Then, on a pool thread, it writes state 3 and either queues a task keyed by message
 * id or reattaches this listener to an existing task. Each download callback writes its state to
 * the one-to-one or group table and publishes a new FileMsgBean through the shared event. The
 * Bundle built in start is the only link to the callbacks, so its keys must match on both sides.
 */
package jd.dd.waiter.v2.file;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.file.FileManageUtils;
import jd.dd.network.file.download.DownloadManager;
import jd.dd.network.file.download.IDownloadListener;
import jd.dd.network.file.download.task.DownloadTask;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.utils.SingleLiveEvent;

public class FileMsgRepo extends BaseRepo implements IDownloadListener {

    /**
     * Every task is stored and looked up under this type, and the message id identifies the task
     * within it.
     */
    public static final String TYPE_JM_FILE = "JM_FILE";

    private static volatile FileMsgRepo mInstance;

    private final SingleLiveEvent<FileMsgBean> mData;

    private final DownloadManager mDownloadManager;

    private FileMsgRepo() {
        initLogTAG(FileMsgRepo.class);
        mData = new SingleLiveEvent<>();
        mDownloadManager = DownloadManager.getInstance();
    }


    /**
     * Chooses the name for the finished file. A name with a dot is kept as is; otherwise the type
     * is appended, so report with pdf gives report.pdf. No name gives file.pdf, and no type keeps
     * the name. Every result is reduced to its last path segment.
     */
    private String fixFileName(String name, String fileType) {

        if (TextUtils.isEmpty(fileType)) {
            return lastPathSegment(name);
        }
        if (TextUtils.isEmpty(name)) {
            return lastPathSegment("file." + fileType);
        }

        if (name.contains(".")) {
            return lastPathSegment(name);
        } else {
            return lastPathSegment(name + "." + fileType);
        }
    }

    /**
     * Keeps only the text after the last forward slash or backslash, so a/b\c.txt becomes c.txt.
     * An empty, dot or double-dot segment becomes file. A null or empty input is returned
     * unchanged.
     */
    private static String lastPathSegment(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String segment = name.substring(
                Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) {
            return "file";
        }
        return segment;
    }

    /**
     * Double-checked locking. The volatile field lets a thread that skips the lock still see a
     * fully built instance.
     */
    public static FileMsgRepo getInstance() {
        if (mInstance == null) {
            synchronized (FileMsgRepo.class) {
                if (mInstance == null) {
                    mInstance = new FileMsgRepo();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null or empty group id selects the one-to-one chat table, and anything else selects the
     * group table. updateFileMsg splits the same way.
     */
    private void updateAttachmentState(String gid, String myPin, String msgId,
                                       int attachmentState) {
        if (TextUtils.isEmpty(gid)) {
            ChatDbHelper.updateAttachmentState(myPin, msgId, attachmentState);
        } else {
            GroupMessageDbService.updateAttachmentState(myPin, msgId, attachmentState);
        }
    }

    private void updateFileMsg(String gid, String myPin, String msgId, String filePath,
                               int attachmentType) {
        if (TextUtils.isEmpty(gid)) {
            ChatDbHelper.updateFileMsg(myPin, msgId, filePath, attachmentType);
        } else {
            GroupMessageDbService.updateFileMsg(myPin, msgId, filePath, attachmentType);
        }
    }


    /**
     * Attaches this repo as the task's listener before cancelling, so the cancel callback reaches
     * onCancel and the stored state gets updated. Exceptions are printed and swallowed.
     */
    public void cancel(String msgId) {
        try {
            DownloadTask task = mDownloadManager.getTask(TYPE_JM_FILE, msgId);
            if (task != null) {
                task.setListener(this);
            }
            mDownloadManager.cancel(TYPE_JM_FILE, msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SingleLiveEvent<FileMsgBean> getData() {
        return mData;
    }

    public DownloadTask getTask(String msgId) {
        return mDownloadManager.getTask(TYPE_JM_FILE, msgId);
    }

    /**
     * Runs on the pool. State 4 is stored only when extra is present, but the bean is published in
     * every case.
     */
    @Override
    public void onCancel(Object tag, Bundle extra) {
        runInThreadPool(new Runnable() {
            @Override
            public void run() {
                String gid = null;
                if (extra != null) {
                    String waiterPin = extra.getString("myPin");
                    gid = extra.getString("gid");
                    updateAttachmentState(gid, waiterPin, (String) tag, 4);
                }
                FileMsgBean bean = new FileMsgBean();
                bean.setMsgId((String) tag);
                bean.setProgress(0f);
                bean.setAttachmentState(4);
                getData().postValue(bean);
            }
        });

    }

    /**
     * Asks FileManageUtils to rename the download to the fixed name, for example notes with type
     * txt gives notes.txt. The new path is stored only if that file exists; otherwise the original
     * path is kept. The database write runs on the calling thread, and setValue is posted to the
     * main looper.
     */
    @Override
    public void onComplete(Object tag, String filePath, Bundle extra) {
        if (extra != null) {
            String waiterPin = extra.getString("myPin");
            String fileName = extra.getString("fileName");
            String gid = extra.getString("gid");
            String fileType = extra.getString("fileType");

            fileName = fixFileName(fileName, fileType);
            File dstFile = FileManageUtils.rename(filePath, fileName, true);
            // Use the renamed file's path only when the renamed file exists
            if (dstFile != null && dstFile.exists()) {
                filePath = dstFile.getAbsolutePath();
            }
            updateFileMsg(gid, waiterPin, (String) tag, filePath, 1);
        }
        FileMsgBean bean = new FileMsgBean();
        bean.setMsgId((String) tag);
        bean.setFilePath(filePath);
        bean.setProgress(1F);
        bean.setAttachmentState(1);
        new Handler(Looper.getMainLooper()).post(() -> getData().setValue(bean));

    }

    /**
     * Exceptions and failures are handled alike: state 2 and progress 0 are stored and published.
     */
    @Override
    public void onException(Object tag, Exception e, Bundle extra) {
        if (extra != null) {
            String waiterPin = extra.getString("myPin");
            String gid = extra.getString("gid");
            updateAttachmentState(gid, waiterPin, (String) tag, 2);
        }
        FileMsgBean bean = new FileMsgBean();
        bean.setMsgId((String) tag);
        bean.setProgress(0f);
        bean.setAttachmentState(2);
        getData().postValue(bean);

    }

    @Override
    public void onFailure(Object tag, int status, String msg, Bundle extra) {
        if (extra != null) {
            String waiterPin = extra.getString("myPin");
            String gid = extra.getString("gid");
            updateAttachmentState(gid, waiterPin, (String) tag, 2);
        }
        FileMsgBean bean = new FileMsgBean();
        bean.setMsgId((String) tag);
        bean.setProgress(0f);
        bean.setAttachmentState(2);
        getData().postValue(bean);

    }

    @Override
    public void onProgress(Object tag, long current, long total, Bundle extra) {
        // An unknown total (zero or less) gives progress 0.
        FileMsgBean bean = new FileMsgBean();
        // Multiplying by 1f first makes this a float division. 512 of 2048 gives 0.25, where long
        // division would give 0.
        bean.setProgress(total > 0 ? current * 1f / total : 0f);
        bean.setMsgId((String) tag);
        bean.setAttachmentState(3);
        getData().postValue(bean);
    }

    /**
     * Attaches this repo as the task's listener, so later callbacks for the task arrive here. No
     * state is written directly.
     */
    public void pause(String msgId) {
        try {
            DownloadTask task = mDownloadManager.getTask(TYPE_JM_FILE, msgId);
            if (task != null) {
                task.setListener(this);
            }
            mDownloadManager.pause(TYPE_JM_FILE, msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the message, then the context provider, then the per-pin directory, and logs and
     * returns at the first missing one. Nothing is queued or written for a rejected request. key
     * serves both as the directory pin and as myPin in the callbacks.
     */
    public void start(String key, TbChatMessages message) {
        if (message == null) {
            LogUtils.e(TAG, ">>>>ERROR  message is null >>>>>" + "start download >> key: " + key);
            return;
        }
        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        if (provider == null) {
            LogUtils.e(TAG, ">>>>>ERROR context provider is null >>>>>>>start download >> key: "
                    + key + ",msgId:" + message.msgid + ",fileUrl:" + message.url);
            return;
        }
        final String dir = provider.getFileDirByPin(DDApp.getApplication(), key);
        if (TextUtils.isEmpty(dir)) {
            LogUtils.e(TAG, ">>>>>ERROR dirPath is null >>>>>>>start download >> key: "
                    + key + ",msgId:" + message.msgid + ",fileUrl:" + message.url);
            return;
        }
        runInThreadPool(() -> {
            LogUtils.d(TAG, ">>>>>start download >> key: "
                    + key + ",msgId:" + message.msgid + ",fileUrl:" + message.url);
            String msgId = message.msgid;

            // The callbacks read these keys back. A mismatched key would read back as null, which
            // changes the table chosen or the file name.
            Bundle argument = new Bundle();
            argument.putString("fileName", message.name);
            argument.putString("myPin", key);
            argument.putString("gid", message.gid);
            argument.putString("fileType", message.fileType);

            // State 3 is written before the task is queued, and even when an existing task is
            // only reattached.
            updateAttachmentState(message.gid, key, msgId, 3);
            DownloadTask task = mDownloadManager.getTask(TYPE_JM_FILE, msgId);
            if (task == null) {
                mDownloadManager.addTaskByPath(TYPE_JM_FILE, dir, msgId,
                        message.url, this, argument);
            } else {
                task.setListener(this);
            }
        });
    }

}
