/*
 * Uploads thumbnails of the view's current preview frame on a repeating java.util.Timer, handing
 * each upload to a thread pool so the timer thread never waits on the network.
 * startImagesRecordsTask schedules a task that runs at once and then once per interval. Each tick
 * that finds a live view with preview data and permission takes the next number from a shared
 * counter as its report index. init must supply the detector and rotation first, because the
 * pooled upload skips itself while the detector is null. onDestroy clears the view so later ticks
 * and queued uploads do nothing, and cancelImagesRecordsTask stops the timer itself.
 */
package com.selroza.risk.identity.face.presenter;

import com.selroza.risk.identity.face.detector.FaceDetector;
import com.selroza.risk.identity.face.pool.FsThreadPool;
import com.selroza.risk.identity.face.protocol.ThumbnailUpReportProtocol;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class ThumbnailPresenter implements MVPPresenter {

    /**
     * Starts at 0, so the first report index is 1; cancelling or restarting the task never resets
     * it, so indices keep rising across restarts.
     */
    private AtomicInteger imageCountRequest = new AtomicInteger(0);

    private ThumbnailView mView;

    private Timer images_timer;

    private ImagesRecordsTimerTask imagesTimerTask;

    private FaceDetector mFaceDetector;

    private int mCameraDegressForPre;

    public ThumbnailPresenter(ThumbnailView mViewInput) {
        mView = mViewInput;
    }

    @Override
    public void onStrart() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Ticks and queued uploads copy mView into a local before checking it, so from now on they
        // see null and skip, but the Timer keeps firing until cancelImagesRecordsTask is called.
        mView = null;
    }

    // 取消定时任务
    public void cancelImagesRecordsTask() {
        if (imagesTimerTask != null) {
            imagesTimerTask.cancel();
            imagesTimerTask = null;
        }
        // A cancelled Timer cannot take new tasks, so both fields are nulled and the next start
        // builds fresh ones.
        if (images_timer != null) {
            images_timer.cancel();
            images_timer = null;
        }
    }

    class ImagesRecordsTimerTask extends TimerTask {

        @Override
        public void run() {
            // 取当前的帧图像
            ThumbnailView view = mView;
            if (view != null && view.getPreviewData() != null && view.canUploadThumbnail()) { // 主流程中才去发送上传缩略图的请求
                // The counter only advances when a request is actually made, so ticks that are
                // skipped do not use up indices.
                requestUploadVerifyRecord(imageCountRequest.incrementAndGet());
            }
        }
    }

    // 开启定时任务，间隔单位为秒
    public void startImagesRecordsTask(int intervalSeconds) {
        // The old task and the old Timer are both cancelled before they are replaced, so the old
        // Timer thread ends.
        if (images_timer != null) {
            if (imagesTimerTask != null) {
                imagesTimerTask.cancel();
            }
            images_timer.cancel();
        }

        images_timer = new Timer();
        imagesTimerTask = new ImagesRecordsTimerTask();
        // The first run has no delay and later runs are spaced by intervalSeconds * 1000 ms, e.g.
        // 3 gives 3000 ms; Timer.schedule rejects a period of zero or less, so intervalSeconds
        // must be positive.
        images_timer.schedule(imagesTimerTask, 0, intervalSeconds * 1000);

    }

    public void init(FaceDetector faceDetector, int cameraDegressForPre) {
        mFaceDetector = faceDetector;
        mCameraDegressForPre = cameraDegressForPre;
    }

    private void requestUploadVerifyRecord(final int reportIndex) {
        ThumbnailView currentView = mView;
        if (currentView != null && currentView.getPreviewData() != null) {
            FsThreadPool.submitTask(new Runnable() {

                @Override
                public void run() {

                    ThumbnailView view = mView;
                    // The view and frame are checked again on the pool thread because onDestroy
                    // may have run after the tick, and the frame read here can be newer than the
                    // one the tick saw.
                    if (view != null && mFaceDetector != null && view.getPreviewData() != null) {

                        ThumbnailUpReportProtocol.uploadVerifyRecord(view.getMVPContext(), view.getPreviewData(),
                                mFaceDetector.getPreviewWidth(), mFaceDetector.getPreviewHeight(), reportIndex,
                                mCameraDegressForPre, false, "");
                    }
                }
            });
        }
    }

    public interface ThumbnailView extends MVPView {

        public byte[] getPreviewData();

        public boolean canUploadThumbnail();
    }
}
