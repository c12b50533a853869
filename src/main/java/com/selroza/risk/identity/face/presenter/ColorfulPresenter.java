/*
 * Runs the timed colour-flash step of face verification. The constructor reads the flash length
 * and the first colour combination from the policy config, and fails if there are no colours.
 * Callers arm the mode with colorfulStartPre, prepare the screen with colorfulStart, then run
 * colorfulTimerStart. That method drives a CountDownTimer whose half-period ticks alternate
 * between painting a background colour and saving a JPEG of the camera preview into
 * IntentMemoryData, along with that colour's string. When the timer finishes, it is released, the
 * view is told, and the mode is cleared. reset restores the normal screen and moves on to the next
 * colour combination.
 */
package com.selroza.risk.identity.face.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.selroza.risk.identity.face.R;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.face.detector.FaceDetector;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.List;

public class ColorfulPresenter implements MVPPresenter {
    @Override
    public void onStrart () {
    }
    /**
     * Screen callbacks driven by the presenter; every call to them is guarded by a null check on
     * mView, because onDestroy clears that field.
     */
    public interface ColorfulView extends MVPView {

        void setGradientColors (int[] colors);

        void setColorfulCircleProgress (float progress);

        void setMainLayoutBackgroundResource (int resId);

        void circleProgressReset ();

        void setMainLayoutBackgroundColor (int color);

        void colorfulProcessFinish ();

        void setActionViewText (int resId);

        void setActionViewColor (int color);

        void setCountDownTimeTvVisibility (int visibility);

        void faceActionAnimationChange (int Duration);

        void setLottieLayoutVisibility (int visibility);

        void setBottomTvVisibility (int visibility);

        void setFAQVisibility (int visibility);

        /**
         * Read on each capture tick; a null return skips that tick's save entirely, so neither an
         * image nor a colour string is added.
         */
        byte[] getPreviewData ();
    }

    ColorfulView mView;
    private PolicyConfigForServer.FaceDazzleSdk.FaceDazzleSdk_config mColorfulConfig;

    private FaceDetector mFaceDetector;

    /**
     * Rotation handed to the JPEG conversion in saveFrame; init sets it together with the detector
     * that supplies preview width and height, so init must run before any frame is saved.
     */
    private int mCameraDegressForPre;

    public void init (FaceDetector faceDetector, int cameraDegreesForPreview) {
        mFaceDetector = faceDetector;
        mCameraDegressForPre = cameraDegreesForPreview;
    }

    private CountDownTimer mColorfulTimer;
    /**
     * Volatile, so a change made on one thread is seen by reads on another; colorfulStart and
     * colorfulTimerStart return early while it is false.
     */
    private volatile boolean mColorfulMode = false;
    /**
     * 当前取到第几帧
     */
    private int mColorfulIndex = 0;
    /**
     * Index of the next rule to take from face_dazzle_rules; it only grows, so each reset moves on
     * by one combination until the rules run out.
     */
    private int mCurrentColorfulCombinationListIndex = 0;
    /**
     * 当前被分割应用的组合list
     */
    private List<String> mColorfulList = null;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 一次炫闪持续时长
     */
    private int mColorfulPerTime = 500;

    /**
     * A null config chain throws NullPointerException and a non-numeric facedazzle_time throws
     * NumberFormatException, as declared.
     */
    public ColorfulPresenter (ColorfulView mView, PolicyConfigForServer bestPolicyConfig) throws NullPointerException, NumberFormatException {
        this.mView = mView;

        mColorfulConfig = bestPolicyConfig.faceDazzleSdk.config;
        if (!TextUtils.isEmpty(mColorfulConfig.facedazzle_time)) {
            mColorfulPerTime = Integer.parseInt(bestPolicyConfig.faceDazzleSdk.config.facedazzle_time);
        }
        // Loads the first rule's colours; the check below makes construction fail rather than
        // leave a presenter with nothing to flash.
        getNextColorfulCombination();
        if (mColorfulList == null || mColorfulList.isEmpty()) {
            throw new NullPointerException("炫彩内容为空");
        }
    }

    /**
     * 是否炫彩模式
     *
     * @return
     */
    public boolean isColorfulMode () {
        return mColorfulMode;
    }

    public void colorfulStartPre () {
        // Only arms the mode; reset, stopColorful and the timer's onFinish are the places that
        // clear it again.
        mColorfulMode = true;
    }

    /**
     * 开始炫彩
     */
    public void colorfulStart () {
        if (!mColorfulMode) return;
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "炫彩开始！");
        if (mView != null) {
            mView.faceActionAnimationChange(10 * 1000);
            mView.setActionViewText(R.string.identify_colorful_soon);
            mView.setCountDownTimeTvVisibility(View.GONE);
            mView.circleProgressReset();
            mView.setGradientColors(new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")});
        }
    }

    /**
     * 开始炫闪
     * 每种颜色先切换背景，半个周期后保存一帧
     */
    public void colorfulTimerStart () {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "colorfulBlackStart mColorfulMode = " + mColorfulMode);
        if (mView == null || !mColorfulMode) return;
        Context context = mView.getMVPContext();
        mView.setLottieLayoutVisibility(View.GONE);
        mView.setBottomTvVisibility(View.GONE);
        mView.setFAQVisibility(View.GONE);
        if (context != null) {
            mView.setActionViewColor(context.getResources().getColor(android.R.color.white));
        }
        mView.setActionViewText(R.string.identify_keep_face_inframe);
        // The colour count sets the timer length, one show tick and one capture tick per colour.
        _colorfulTimerStart(mColorfulList.size());
    }

    /**
     * 1 means the next tick paints the current colour, 2 means it saves the frame and advances the
     * index.
     */
    private int mColorfulPerHalf = 1;

    private void _colorfulTimerStart (int number) {
        // The first colour is applied right away, before the timer starts. The first tick arrives
        // at once, so the state starts at 1 and that tick applies the colour again; the frame is
        // saved on the next tick.
        mColorfulPerHalf = 1;
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "onTick mColorfulIndex 切换 背景  " + mColorfulIndex);
        doColorChange();

        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "colorfulTimerStart");
        // The timer is built once and reused; countDownColorfulTimer nulls it, so the next run
        // builds a new one with the current list size and duration.
        if (mColorfulTimer == null) {
            int timerStamp;
            // Total time is the per-colour time multiplied by the colour count, and ticks come
            // every half period; e.g. 500 ms and 4 colours give 2000 ms with a tick every 250 ms.
            mColorfulTimer = new CountDownTimer((timerStamp = (mColorfulPerTime)) * number, timerStamp / 2) {
                @Override
                public void onTick (long millisUntilFinished) {
                    JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "onTick mColorfulPerHalf " + mColorfulPerHalf);
                    if (1 == mColorfulPerHalf) {
                        mColorfulPerHalf = 2;
                        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "onTick mColorfulIndex 切换 背景  " + mColorfulIndex);
                        doColorChange();
                    } else {
                        // The index is copied before the increment so the saved image and its
                        // colour string use the frame's own index.
                        int mColorfulIndex_ = mColorfulIndex;
                        saveFrame(mColorfulIndex_);
                        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "onTick mColorfulIndex " + mColorfulIndex_);
                        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "onTick mColorfulIndex 保存图片 " + mColorfulIndex);
                        mColorfulIndex++;
                        mColorfulPerHalf = 1;
                    }
                }

                @Override
                public void onFinish () {
                    // doColorChange does nothing once the index has passed the end of the list;
                    // the index is then rewound and the timer cancelled and dropped, before the
                    // view hears that the run is over.
                    doColorChange();
                    mColorfulIndex = 0;
                    countDownColorfulTimer();
                    if (mView != null) {
                        mView.colorfulProcessFinish();
                    }
                    mColorfulMode = false;
                }
            };
        }

        mColorfulTimer.start();
    }

    private void saveFrame (int mColorfulIndex_) {
        if (mView != null && mView.getPreviewData() != null) {
            byte[] image = JDCNImageUtils.yuv2JpegRotaingWithoutMirror(mView.getPreviewData()
                    , mFaceDetector.getPreviewWidth()
                    , mFaceDetector.getPreviewHeight()
                    , 80
                    , 512, mFaceDetector.getPreviewHeight(), mCameraDegressForPre);
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "炫彩图大小 = " + image.length);
            IntentMemoryData.colorfulBytes.add(image);
            // The colour string is added only for an index inside the list, so colorfulStrList can
            // end up shorter than colorfulBytes.
            if (mColorfulIndex_ < mColorfulList.size()) {
                IntentMemoryData.colorfulStrList.add(mColorfulList.get(mColorfulIndex_));
            }
        }
    }

    private void setProgress () {
        if (mView != null && !mColorfulList.isEmpty()) {
            // Progress counts the colour being shown as done; e.g. index 1 of 4 colours gives (1 +
            // 1) / 4 = 0.5.
            float v = ((mColorfulIndex + 1) * 1.0f / mColorfulList.size());
            mView.setColorfulCircleProgress(v);
        }
    }

    private void countDownColorfulTimer () {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "countDownColorfulTimer 1");
        if (mColorfulTimer != null) {
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "countDownColorfulTimer 2");
            mColorfulTimer.cancel();
            mColorfulTimer = null;
        }
    }

    private void doColorChange () {
        // Past the last colour this is a no-op; a colour string Color.parseColor cannot read is
        // skipped quietly, but the progress still moves.
        if (mColorfulIndex < mColorfulList.size()) {
            try {
                if (mView != null) {
                    mView.setMainLayoutBackgroundColor(Color.parseColor(mColorfulList.get(mColorfulIndex)));
                }
            } catch (Exception e) {
            }
            setProgress();
        }
    }

    public void stopColorful () {
        JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "stopColorful 1");
        if (mColorfulMode) {
            JDCNLogUtils.d(VerifyFaceContants.LOG_TAG, "stopColorful 2");
            mColorfulMode = false;
            // Drops every pending callback and message on the main handler before the timer is
            // cancelled.
            mMainHandler.removeCallbacksAndMessages(null);
            countDownColorfulTimer();
        }
    }

    @Override
    public void onStop () {
        stopColorful();
    }

    @Override
    public void onDestroy () {
        // The view is cleared first, so nothing touches the screen during or after shutdown.
        mView = null;
        stopColorful();
    }

    /**
     * 重置炫彩状态
     */
    public void reset () {
        mColorfulMode = false;
        mColorfulIndex = 0;
        // Only with a live view and context is the screen restored and the next combination
        // loaded; otherwise just the mode and index are reset.
        if (mView != null && mView.getMVPContext() != null) {
            mView.setMainLayoutBackgroundResource(R.drawable.check_face_bg);
            mView.setActionViewColor(mView.getMVPContext().getResources().getColor(android.R.color.black));
            mView.setCountDownTimeTvVisibility(View.VISIBLE);
            mView.setGradientColors(new int[]{Color.parseColor("#A6E0FF"), Color.parseColor("#3965FF")});
            getNextColorfulCombination();

            mView.setLottieLayoutVisibility(View.VISIBLE);
            mView.setBottomTvVisibility(View.VISIBLE);
            mView.setFAQVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取下一組炫彩组合
     */
    private void getNextColorfulCombination () {
        try {
            if (mColorfulConfig != null && null != mColorfulConfig.face_dazzle_rules && !mColorfulConfig.face_dazzle_rules.isEmpty()) {
                // Past the last rule nothing changes and mColorfulList keeps the previous
                // combination; e.g. with 2 rules, a third call reuses the second rule's colours.
                if (mCurrentColorfulCombinationListIndex < mColorfulConfig.face_dazzle_rules.size()) {
                    mColorfulList = mColorfulConfig.face_dazzle_rules.get(mCurrentColorfulCombinationListIndex).face_dazzle_colours;
                    mCurrentColorfulCombinationListIndex++;
                }
            }
        } catch (Exception e) {
            JDCNLogUtils.e(VerifyFaceContants.LOG_TAG, "getNextColorfulCombination", e);
        }
    }

}
