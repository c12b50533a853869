/*
 * Tracks the download status shown by the file preview screen. init copies the preview parameters
 * into one DownloadParams, picks the starting state and subscribes to the repository's download
 * events. Each event for the same message id then updates that object and posts it to the UI
 * through LiveData. The same instance is posted every time, and the subscription lasts until
 * onCleared.
 */
package com.jd.sdk.imui.filepreview.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.file.download.task.DownloadTask;
import com.jd.sdk.imlogic.repository.FileMessageRepo;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

/**
 * @explain: 文件预览界面 ViewModel
 */
public class FilePreviewViewModel extends DDBaseViewModel {
    private final MutableLiveData<DownloadParams> mDownloadLiveData = new MutableLiveData<>();

    private final DownloadParams mParams = new DownloadParams();

    private FileMessageRepo mFileMessageRepo;

    private FileMessageRepo getFileMessageRepo() {
        if (mFileMessageRepo == null) {
            mFileMessageRepo = FileMessageRepo.getInstance();
        }
        return mFileMessageRepo;
    }

    private void notifyUI(DownloadParams params) {
        // LiveData.setValue must run on the main thread, so updates coming from download callbacks
        // are moved there first.
        runInMainThread(() -> mDownloadLiveData.setValue(params));
    }

    public LiveData<DownloadParams> getDownloadLiveData() {
        return mDownloadLiveData;
    }

    public DownloadParams getParams() {
        return mParams;
    }

    public void init(FilePreviewParams params) {
        if (null == params) {
            return;
        }

        mParams.fillParams(params);

        // A file already at the local path takes priority over any task: the state becomes done,
        // and the early return means no download event subscription is made.
        if (mParams.isDone()) {
            mParams.state = DownloadParams.STATE_DONE;
            notifyUI(mParams);
            return;
        }

        // With no task for this message, the screen starts idle, and a download begins
        // automatically only when ChatUITools accepts the file size.
        DownloadTask task = getFileMessageRepo().getTask(mParams.msgId);
        if (task == null) {
            mParams.state = DownloadParams.STATE_IDLE;
            notifyUI(mParams);
            if (ChatUITools.isNeedAutoDownload(mParams.fileSize)) {
                startDownload(mParams.myKey, mParams.msgId, mParams.fileName, mParams.fileUrl, mParams.fileSize, mParams.entry);
            }
        } else {
            // A task already exists for this message, so the screen resumes from its current
            // progress instead of starting another download.
            mParams.state = DownloadParams.STATE_START;
            mParams.progress = task.getCurrentProgress();
            notifyUI(mParams);
        }

        // Download Event
        getFileMessageRepo().getDownloadEvent().observeForever(mFileMsgBeanObserver);
    }

    public void startDownload(String myKey, String msgId, String fileName, String fileUrl, long fileSize, int entry) {
        getFileMessageRepo().start(myKey, msgId, fileName, fileUrl, fileSize, entry);
    }

    public void cancel(String localMessage) {
        getFileMessageRepo().cancel(localMessage);
    }

    @Override
    protected void onCleared() {
        getFileMessageRepo().getDownloadEvent().removeObserver(mFileMsgBeanObserver);
    }

    private final Observer<FileMsgBean> mFileMsgBeanObserver = fileMsgBean -> {
        if (mParams == null || fileMsgBean == null || !TextUtils.equals(mParams.msgId, fileMsgBean.getMsgId())) {
            return;
        }

        // Events for other message ids were dropped above; states 1, 3, 2 and 4 map to done, in
        // progress, error and cancel, and any other value leaves state unchanged but still
        // re-posts the params.
        switch (fileMsgBean.getAttachmentState()) {
            case 1:
                mParams.state = DownloadParams.STATE_DONE;
                mParams.fileLocalPath = fileMsgBean.getFilePath();
                break;
            case 3:
                mParams.state = DownloadParams.STATE_START;
                mParams.progress = fileMsgBean.getProgress();
                break;
            case 2:
                mParams.state = DownloadParams.STATE_ERROR;
                break;
            case 4:
                mParams.state = DownloadParams.STATE_CANCEL;
                break;
            default:
                break;
        }

        notifyUI(mParams);
    };
}
