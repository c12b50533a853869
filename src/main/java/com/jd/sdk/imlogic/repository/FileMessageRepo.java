/*
 * Downloads message attachments through the shared DownloadManager and reports each outcome as a
 * FileMsgBean on one UnPeekLiveData. start checks the parameters and the free space, then on the
 * thread pool creates a download task or re-attaches to an existing one, using a Bundle that
 * carries fileName, myKey and entry. The manager then calls the IDownloadListener methods here.
 * Each callback first passes the event to the DownloadStrategy chosen by the Bundle's entry value,
 * which records the result in the message database, in the cache or in a caller-supplied strategy.
 * It then publishes the state on the main thread. Overloads that take no type use "file".
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.download.DownloadManager;
import com.jd.sdk.imcore.file.download.IDownloadListener;
import com.jd.sdk.imcore.file.download.task.DownloadTask;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.livedata.ProtectedUnPeekLiveData;
import com.jd.sdk.imlogic.utils.livedata.UnPeekLiveData;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;

/**
 * 消息附件：下载
 */
public class FileMessageRepo extends DDBaseRepository implements IDownloadListener {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile FileMessageRepo mInstance;

    /**
     * One event stream for every download. Beans carry msgId and fileDownloadType, and all but
     * progress beans also carry myKey, so observers can tell downloads apart.
     */
    private final UnPeekLiveData<FileMsgBean> mDownloadEvent = new UnPeekLiveData<>();
    /**
     * Time of the last published progress event. It is shared by all downloads, so the throttle in
     * notifyProgress applies across messages, not per message.
     */
    private long mLastNotifyProgress;
    private final DownloadManager mDownloadManager;

    /**
     * The normal and chat-record strategies are created lazily by getDownloadStrategy; the custom
     * one stays null until setCustomStrategy is called.
     */
    private DownloadStrategy mNormalStrategy;
    private DownloadStrategy mChatRecordStrategy;
    private DownloadStrategy mCustomStrategy;

    private FileMessageRepo() {
        super();
        mDownloadManager = DownloadManager.getInstance();
    }

    /**
     * 下载任务前的检测
     *
     * @param myKey            myKey
     * @param msgId            消息id
     * @param fileDownloadType 文件下载类型
     * @param fileName         文件名
     * @param fileUrl          文件下载url
     * @param fileSize         文件大小
     * @return true 不可以下载, false 可以下载
     */
    private boolean checkBeforeStart(String myKey, String msgId, String fileDownloadType, String fileName, String fileUrl, long fileSize) {
        // The result is inverted: true means abort. Each early exit also publishes state 2, the
        // same state the failure callbacks use, so observers see it as a failed download.
        if (StringUtils.hasEmpty(myKey, msgId, fileName, fileUrl)) {
            LogUtils2.error(TAG, ">>>>>start error ! params has null.");
            notifyFailure(msgId, fileDownloadType, 2, myKey);
            return true;
        }
        // 检测剩余空间
        if (FileManageUtils.getAvailableSize() <= fileSize) {
            LogUtils2.error(TAG, ">>>>>start error ! available size not enough.");
            notifyFailure(msgId, fileDownloadType, 2, myKey);
            return true;
        }
        return false;
    }

    /**
     * 下载失败，删除本地文件
     *
     * @param msgId 消息id
     */
    private void deleteFileWhenFailure(String msgId) {
        deleteFileWhenFailure("file", msgId);
    }

    /**
     * Finds the task by type and msgId and deletes the file at its path. If the task or its info
     * is gone, only a warning is logged.
     */
    private void deleteFileWhenFailure(String fileDownloadType, String msgId) {
        DownloadTask task = this.getTask(fileDownloadType, msgId);
        if (task != null && task.getTaskInfo() != null) {
            String filePath = task.getTaskInfo().getFilePath();
            FileManageUtils.deleteFile(filePath);
            LogUtils2.info(TAG, ">>> deleteFileWhenFailure ,msgId :" + msgId + ",path: " + filePath);
        } else {
            LogUtils2.warn(TAG, ">>> deleteFileWhenFailure error  ,msgId :" + msgId);
        }
    }

    /**
     * 获取进入方式对应策略
     *
     * @param entryType 进入方式
     * @return 策略
     */
    private DownloadStrategy getDownloadStrategy(int entryType) {
        // The normal and chat-record strategies are created on first use and then reused.
        // ENTRY_CUSTOM returns whatever setCustomStrategy stored, which may be null, and any other
        // value gives null; callers treat null as no strategy.
        if (entryType == Entry.ENTRY_NORMAL) {
            if (mNormalStrategy == null) {
                mNormalStrategy = new NormalStrategy();
            }
            return mNormalStrategy;
        } else if (entryType == Entry.ENTRY_CHAT_RECORD) {
            if (mChatRecordStrategy == null) {
                mChatRecordStrategy = new ChatRecordStrategy();
            }
            return mChatRecordStrategy;
        } else if (entryType == Entry.ENTRY_CUSTOM) {
            return mCustomStrategy;
        }
        return null;
    }

    public static FileMessageRepo getInstance() {
        if (mInstance == null) {
            synchronized (FileMessageRepo.class) {
                if (mInstance == null) {
                    mInstance = new FileMessageRepo();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取myKey
     *
     * @param bundle bundle
     * @return myKey
     */
    private String getMyKeyFromBundle(Bundle bundle) {
        // Reads the "myKey" entry that start put into the download Bundle; returns null when a
        // callback has no Bundle.
        if (bundle == null) {
            return null;
        }
        return bundle.getString("myKey");
    }

    /**
     * 通知下载异常(初始状态/失败/取消)
     *
     * @param msgId            消息id
     * @param fileDownloadType 文件下载类型
     * @param state            附件下载状态
     * @param myKey            myKey
     */
    private void notifyFailure(String msgId, String fileDownloadType, int state, String myKey) {
        // Runs on the main thread because mDownloadEvent is updated with setValue. Progress is
        // reset to 0 for every failure or cancel.
        runInMainThread(() -> {
            FileMsgBean bean = new FileMsgBean();
            bean.setMyKey(myKey);
            bean.setMsgId(msgId);
            bean.setProgress(0f);
            bean.setAttachmentState(state);
            bean.setFileDownloadType(fileDownloadType);
            mDownloadEvent.setValue(bean);
        });
    }

    /**
     * 更新进度
     *
     * @param msgId     消息id
     * @param curLength 当前进度
     * @param totalLen  文件总进度
     */
    private void notifyProgress(Object msgId, String fileDownloadType, long curLength, long totalLen, Bundle bundle) {
        FileMsgBean fileMsgBean = new FileMsgBean();
        // Precondition: totalLen must not be zero, since BigDecimal.divide throws
        // ArithmeticException on a zero divisor.
        BigDecimal curBD = new BigDecimal(curLength);
        BigDecimal totalLenBD = new BigDecimal(totalLen);
        //通过除法得到进度比例 1-0之间
        float progress = curBD.divide(totalLenBD, 3, BigDecimal.ROUND_DOWN).floatValue();
        fileMsgBean.setProgress(progress);
        fileMsgBean.setMsgId((String) msgId);
        fileMsgBean.setAttachmentState(3);
        fileMsgBean.setFileDownloadType(fileDownloadType);
        //回调
        long curTime = System.currentTimeMillis();
        // Throttle: an update within 100 ms of the last published one is dropped, even if it is
        // the final one. The full bar then comes from notifySucceed, which sets progress to 1.
        if (curTime - mLastNotifyProgress > 100L) {
            mLastNotifyProgress = curTime;
            runInMainThread(() -> mDownloadEvent.setValue(fileMsgBean));
        }
    }

    /**
     * 通知下载成功
     *
     * @param msgId            消息id
     * @param fileDownloadType 文件下载类型
     * @param filePath         下载地址
     */
    private void notifySucceed(String msgId, String fileDownloadType, String filePath, String myKey) {
        // The success bean carries the path returned by the strategy (the renamed file when
        // renaming worked) and a progress of 1.
        runInMainThread(() -> {
            FileMsgBean bean = new FileMsgBean();
            bean.setMyKey(myKey);
            bean.setMsgId(msgId);
            bean.setFilePath(filePath);
            bean.setProgress(1f);
            bean.setAttachmentState(1);
            bean.setFileDownloadType(fileDownloadType);
            mDownloadEvent.setValue(bean);
        });
    }

    public void cancel(String msgId) {
        this.cancel("file", msgId);
    }

    public ProtectedUnPeekLiveData<FileMsgBean> getDownloadEvent() {
        return mDownloadEvent;
    }

    public DownloadTask getTask(String type, String msgId) {
        return mDownloadManager.getTask(type, msgId);
    }

    @Override
    public void onCancel(Object msgId, String fileDownloadType, Bundle bundle) {
        // Unlike the other callbacks, cancel handling runs on the thread pool, so the strategy's
        // database write happens off the calling thread.
        runInThreadPool(() -> {
            // A Bundle without "entry" (read as the default -1) skips the strategy but still
            // publishes the cancel state.
            if (bundle != null && bundle.getInt("entry", -1) != -1) {
                DownloadStrategy strategy = getDownloadStrategy(bundle.getInt("entry"));
                if (strategy != null) {
                    strategy.onCancel(msgId, bundle);
                }
            }
            notifyFailure((String) msgId, fileDownloadType, 4, getMyKeyFromBundle(bundle));
        });
    }

    @Override
    public void onComplete(Object msgId, String fileDownloadType, String filePath, Bundle bundle) {
        // The strategy may rename the file, so the path it returns replaces filePath before it is
        // published.
        if (bundle != null && bundle.getInt("entry", -1) != -1) {
            DownloadStrategy strategy = getDownloadStrategy(bundle.getInt("entry"));
            if (strategy != null) {
                filePath = strategy.onComplete(msgId, filePath, bundle);
            }
        }
        notifySucceed((String) msgId, fileDownloadType, filePath, getMyKeyFromBundle(bundle));
    }

    @Override
    public void onException(Object msgId, String fileDownloadType, Exception e, Bundle bundle) {
        if (bundle != null && bundle.getInt("entry", -1) != -1) {
            DownloadStrategy strategy = getDownloadStrategy(bundle.getInt("entry"));
            if (strategy != null) {
                strategy.onException(msgId, e, bundle);
            }
        }
        notifyFailure((String) msgId, fileDownloadType, 2, getMyKeyFromBundle(bundle));
    }

    @Override
    public void onFailure(Object msgId, String fileDownloadType, int retryIdx, String fileUrl, Bundle bundle) {
        if (bundle != null && bundle.getInt("entry", -1) != -1) {
            DownloadStrategy strategy = getDownloadStrategy(bundle.getInt("entry"));
            if (strategy != null) {
                strategy.onFailure(msgId, retryIdx, fileUrl, bundle);
            }
        }
        String key = (String) msgId;
        // Looks the task up under fileDownloadType, so the partial file of any type is deleted.
        deleteFileWhenFailure(fileDownloadType, key);
        notifyFailure(key, fileDownloadType, 2, getMyKeyFromBundle(bundle));
    }

    @Override
    public void onProgress(Object msgId, String fileDownloadType, long curLength, long totalLen, Bundle bundle) {
        // Both built-in strategies ignore progress, so only a custom strategy can react here.
        if (bundle != null && bundle.getInt("entry", -1) != -1) {
            DownloadStrategy strategy = getDownloadStrategy(bundle.getInt("entry"));
            if (strategy != null) {
                strategy.onProgress(msgId, curLength, totalLen, bundle);
            }
        }
        // Published even when there is no Bundle; progress beans carry no myKey.
        notifyProgress(msgId, fileDownloadType, curLength, totalLen, bundle);
    }

    public void pause(String msgId) {
        this.pause("file", msgId);
    }

    /**
     * 设置自定义类型策略
     *
     * @param strategy 策略
     */
    public void setCustomStrategy(DownloadStrategy strategy) {
        // Replaces any earlier custom strategy. It is used only for downloads whose entry is
        // ENTRY_CUSTOM.
        mCustomStrategy = strategy;
    }

    public void start(String myKey, String msgId, String fileName, String fileUrl, long fileSize, @Entry int entry) {
        this.start("file", myKey, msgId, fileName, fileUrl, fileSize, entry);
    }

    public void cancel(String fileDownloadType, String msgId) {
        try {
            DownloadTask task = mDownloadManager.getTask(fileDownloadType, msgId);
            if (task != null) {
                // Re-attaching this repo as the task's listener before cancelling routes the
                // resulting cancel callback to onCancel here.
                task.setListener(this);
            }
            // Cancels under the same fileDownloadType used for the lookup above.
            mDownloadManager.cancel(fileDownloadType, msgId);
        } catch (Exception e) {
            // Any exception from the manager is logged and swallowed; no failure event is
            // published.
            LogUtils2.error(TAG, "e:", e);
        }

    }

    public DownloadTask getTask(String msgId) {
        return this.getTask("file", msgId);
    }

    public void pause(String fileDownloadType, String msgId) {
        try {
            DownloadTask task = mDownloadManager.getTask(fileDownloadType, msgId);
            if (task != null) {
                // As in cancel, the listener is reset so that pause callbacks reach this repo.
                task.setListener(this);
            }
            // Pauses under the same fileDownloadType used for the lookup above.
            mDownloadManager.pause(fileDownloadType, msgId);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    public void start(String fileDownloadType, String myKey, String msgId, String fileName, String fileUrl, long fileSize, int entry) {
        // Validation runs on the caller's thread; the task lookup and the strategy call run on the
        // pool.
        if (this.checkBeforeStart(myKey, msgId, fileDownloadType, fileName, fileUrl, fileSize)) {
            return;
        }
        runInThreadPool(() -> {
            LogUtils2.debug(TAG, ">>>>>start download >> key: " + myKey
                    + ",msgId:" + msgId + ",fileUrl:" + fileUrl);
            // Callbacks later read this Bundle: "fileName" for renaming, "myKey" for storage keys
            // and "entry" to choose the strategy.
            Bundle bundle = new Bundle();
            bundle.putString("fileName", fileName);
            bundle.putString("myKey", myKey);
            bundle.putInt("entry", entry);

            DownloadTask task = mDownloadManager.getTask(fileDownloadType, msgId);
            // A new task is given this Bundle. An existing task is not; only its listener is
            // reset.
            if (task == null) {
                mDownloadManager.addTaskByUser(fileDownloadType, myKey, msgId, fileUrl, this, bundle);
            } else {
                task.setListener(FileMessageRepo.this);
            }

            // The strategy runs after the task is added or re-attached. NormalStrategy marks the
            // message with state 3, the same state that progress events carry.
            DownloadStrategy strategy = getDownloadStrategy(entry);
            if (strategy != null) {
                strategy.start(myKey, msgId, fileName, fileUrl, bundle);
            }
        });
    }

    /**
     * 进入方式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Entry {
        /**
         * getDownloadStrategy reads these values back from the "entry" Bundle key; there, -1 means
         * no entry.
         */
        int ENTRY_NORMAL = 0x01;
        int ENTRY_CHAT_RECORD = 0x02;
        int ENTRY_CUSTOM = 0x03;
    }

    /**
     * 下载策略
     */
    private static abstract class DownloadStrategy {
        /**
         * Per-entry hooks that run before the shared notification; onComplete returns the path
         * that is then published.
         */
        public abstract void onCancel(Object msgId, @NonNull Bundle bundle);

        public abstract String onComplete(Object msgId, String filePath, @NonNull Bundle bundle);

        public abstract void onException(Object msgId, Exception e, @NonNull Bundle bundle);

        public abstract void onFailure(Object msgId, int retryIdx, String fileUrl, Bundle bundle);

        public abstract void onProgress(Object msgId, long curLength, long totalLen, @NonNull Bundle bundle);

        public abstract void start(String myKey, String msgId, String fileName, String fileUrl, @NonNull Bundle bundle);
    }

    /**
     * 普通：聊天页面
     */
    private static class NormalStrategy extends DownloadStrategy {

        @Override
        public void onCancel(Object msgId, @NonNull Bundle bundle) {
            // Writes the same state values the repo publishes: 4 on cancel, 2 on exception or
            // failure, 1 with the path on completion and 3 on start.
            ChatMessageDao.updateAttachmentState(bundle.getString("myKey"), (String) msgId, 4);
        }

        @Override
        public String onComplete(Object msgId, String filePath, @NonNull Bundle bundle) {
            String key = bundle.getString("myKey");
            // Renames the download to the original fileName. If no file exists at the result, the
            // downloaded path is kept and stored.
            File targetFile = FileManageUtils.rename(filePath, bundle.getString("fileName"), true);
            if (targetFile != null && targetFile.exists()) {
                filePath = targetFile.getAbsolutePath();
            }
            ChatMessageDao.updateFileMsg(key, (String) msgId, filePath, 1);
            return filePath;
        }

        @Override
        public void onException(Object msgId, Exception e, @NonNull Bundle bundle) {
            ChatMessageDao.updateAttachmentState(bundle.getString("myKey"), (String) msgId, 2);
        }

        @Override
        public void onFailure(Object msgId, int retryIdx, String fileUrl, Bundle bundle) {
            ChatMessageDao.updateAttachmentState(bundle.getString("myKey"), (String) msgId, 2);
        }

        @Override
        public void onProgress(Object msgId, long curLength, long totalLen, @NonNull Bundle bundle) {

        }

        @Override
        public void start(String myKey, String msgId, String fileName, String fileUrl, @NonNull Bundle bundle) {
            ChatMessageDao.updateAttachmentState(myKey, msgId, 3);

        }
    }

    /**
     * 普通：聊天记录
     */
    private static class ChatRecordStrategy extends DownloadStrategy {

        @Override
        public void onCancel(Object msgId, @NonNull Bundle bundle) {

        }

        @Override
        public String onComplete(Object msgId, String filePath, @NonNull Bundle bundle) {
            String key = bundle.getString("myKey");
            String msgId1 = (String) msgId;

            File targetFile = FileManageUtils.rename(filePath, bundle.getString("fileName"), true);
            if (targetFile != null && targetFile.exists()) {
                filePath = targetFile.getAbsolutePath();
            }
            // Chat-record downloads are not written to the message table; the local path is kept
            // in CacheManager, keyed by myKey and msgId.
            CacheManager.getInstance().putFileLocalPath(key, msgId1, filePath);
            return filePath;
        }

        @Override
        public void onException(Object msgId, Exception e, @NonNull Bundle bundle) {

        }

        @Override
        public void onFailure(Object msgId, int retryIdx, String fileUrl, Bundle bundle) {

        }

        @Override
        public void onProgress(Object msgId, long curLength, long totalLen, @NonNull Bundle bundle) {

        }

        @Override
        public void start(String myKey, String msgId, String fileName, String fileUrl, @NonNull Bundle bundle) {
            bundle.putString("parentMsgId", "");
        }
    }


}
