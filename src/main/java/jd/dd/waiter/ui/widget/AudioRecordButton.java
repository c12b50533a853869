/*
 * Turns an image view into a hold-to-talk recorder. A press starts the shared
 * AudioRecordController after a short delay, dragging far enough above the view arms cancellation,
 * and lifting stops the controller. Controller callbacks become messages on one Handler, so the
 * listener's start, tick, success, cancel and failure events arrive on that handler's looper. Once
 * the controller reports it has started, a one-second poll message drives a Runnable that counts
 * seconds and stops recording at the 60-second cap. The touch code and the handler share the
 * cancel flag, the press timestamp and the tick count, and the listener must be set before the
 * first touch because it is called without a null check.
 */
package jd.dd.waiter.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import jd.dd.waiter.ui.audio.AudioRecordController;
import jd.dd.waiter.ui.audio.AudioTrackController;
import jd.dd.waiter.util.LogUtils;

public class AudioRecordButton extends ImageView {
    private final String TAG = "TAG-AUDIO";

    /**
     * View-relative Y at or below which the finger counts as cancelling; since getY is measured
     * from the view's top edge, this means 100 pixels or more above the view.
     */
    private final int Y_AXIS_MOVE_BOUNDARY = -100;
    /**
     * Set by release and move events, then read when the controller's finish message arrives to
     * choose between success, cancel and deleting the file.
     */
    private Boolean isCancelRecordAudio = false;
    /**
     * Set when the finger lifts within a second of the accepted press; move events are then
     * ignored until the next accepted press clears it.
     */
    private Boolean isRecordTimeTooShort = false;
    /**
     * Y of the previous touch event, compared with the boundary so the cancel tip callbacks fire
     * only when the finger crosses it, not on every move.
     */
    private float Y_AXIS_MOVE_LAST_POSITION;
    private final int MAX_AUDIO_MESSAGE_DURATION = 60;
    private final int MIN_AUDIO_MESSAGE_DURATION = 1;

    /**
     * Time of the last press that was allowed to schedule recording; a press or release within
     * 1000 ms of it is treated as too short.
     */
    private Long lastRecordAudioStartTime = 0L;

    private final int MSG_AUDIO_RECORD_START = 0x01;
    private final int MSG_AUDIO_RECORD_STOP = MSG_AUDIO_RECORD_START + 1;
    private final int MSG_AUDIO_RECORD_ERROR = MSG_AUDIO_RECORD_STOP + 1;
    private final int MSG_AUDIO_RECORD_POLL_OVERTIME = MSG_AUDIO_RECORD_ERROR + 1;
    private final int MSG_AUDIO_RECORD_STOP_RECORD_DALY = MSG_AUDIO_RECORD_POLL_OVERTIME + 1;
    private final int MSG_AUDIO_RECORD_START_COUNT = MSG_AUDIO_RECORD_STOP_RECORD_DALY + 1;
    /**
     * Seconds counted by the runnable, reset to 0 when the controller reports it started and when
     * the cap is hit.
     */
    private int audioRecordTimeCount = 0;

    /**
     * Runs once per poll tick and turns the tick into elapsed-time and countdown callbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (audioRecordTimeCount < MAX_AUDIO_MESSAGE_DURATION) {
                LogUtils.w(TAG, "runnable: audioRecordTimeCount: " + audioRecordTimeCount);
                audioRecordTimeCount++;
                // Countdown starts in the last ten seconds: count 51 gives leftCount 9, count 59
                // gives 1, and count 60 gives 0.
                if (MAX_AUDIO_MESSAGE_DURATION - audioRecordTimeCount < 10) {
                    onAudioRecordButtonListener.OnCountDown(MAX_AUDIO_MESSAGE_DURATION - audioRecordTimeCount);
                }
                onAudioRecordButtonListener.OnRecordCountDown(audioRecordTimeCount);
            } else {
                LogUtils.i(TAG, "runnable: audioRecordTimeCount: " + audioRecordTimeCount);
                audioRecordTimeCount = 0;
                stopRecordAudioMessage();
            }
        }
    };
    /**
     * Handler built with no looper argument, so it runs on the looper of the thread that creates
     * the view, whichever thread the controller calls back on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Arrives 500 ms after an accepted press unless a release removed it first.
                case MSG_AUDIO_RECORD_START:
                    LogUtils.d(TAG, "handleMessage: MSG_AUDIO_RECORD_START: ");
                    startRecordAudioMessage();
                    onAudioRecordButtonListener.OnStartCount();
                    break;
                case MSG_AUDIO_RECORD_STOP:
                    LogUtils.d(TAG, "handleMessage: MSG_AUDIO_RECORD_STOP: ");
                    // Polling is torn down before the result is handled so no tick fires after the
                    // finish.
                    handler.removeMessages(MSG_AUDIO_RECORD_POLL_OVERTIME);
                    handler.removeCallbacks(runnable);
                    String filePath = (String) msg.obj;
                    int currentRecordTime = msg.arg1;
                    LogUtils.d(TAG, "handleMessage: filePath: " + filePath + ", currentRecordTime:" + currentRecordTime + ", isCancelRecordAudio:" + String.valueOf(isCancelRecordAudio));
                    // A duration of at least one second that was not cancelled goes to the
                    // listener; anything else deletes the recorded file.
                    if (currentRecordTime >= MIN_AUDIO_MESSAGE_DURATION && !isCancelRecordAudio) {
                        onAudioRecordButtonListener.OnSuccess(filePath, currentRecordTime);
                    } else {
                        File audioFile = new File(filePath);
                        // If no file exists at the path, this stop makes no listener callback at
                        // all.
                        if (audioFile.exists()) {
                            LogUtils.e(TAG, "delete current file: " + filePath);
                            audioFile.delete();
                            if (isCancelRecordAudio) {
                                onAudioRecordButtonListener.OnCancle();
                            } else {
                                if (currentRecordTime < MIN_AUDIO_MESSAGE_DURATION) {
                                    onAudioRecordButtonListener.OnFail("语音时间太短");
                                    Toast.makeText(getContext(), "语音时间太短", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    break;
                case MSG_AUDIO_RECORD_ERROR:
                    LogUtils.d(TAG, "handleMessage: MSG_AUDIO_RECORD_ERROR: ");
                    handler.removeMessages(MSG_AUDIO_RECORD_POLL_OVERTIME);
                    handler.removeCallbacks(runnable);
                    Exception ex = (Exception) msg.obj;
                    onAudioRecordButtonListener.OnFail(ex.toString());
                    break;
                // Sent when the controller reports it actually started; the first tick comes a
                // second later, so the count reaches 1 about one second into recording.
                case MSG_AUDIO_RECORD_START_COUNT:
                    LogUtils.d(TAG, "handleMessage: MSG_AUDIO_RECORD_START_COUNT: ");
                    handler.removeMessages(MSG_AUDIO_RECORD_POLL_OVERTIME);
                    handler.removeCallbacks(runnable);
                    handler.sendEmptyMessageDelayed(MSG_AUDIO_RECORD_POLL_OVERTIME, 1000);
                    audioRecordTimeCount = 0;
                    break;
                // Removing before re-sending keeps at most one poll pending, so ticks stay one
                // second apart.
                case MSG_AUDIO_RECORD_POLL_OVERTIME:
                    LogUtils.d(TAG, "handleMessage: MSG_AUDIO_RECORD_POLL_OVERTIME: ");
                    handler.removeMessages(MSG_AUDIO_RECORD_POLL_OVERTIME);
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                    handler.sendEmptyMessageDelayed(MSG_AUDIO_RECORD_POLL_OVERTIME, 1000);
                    break;
                // Sent by every release and by a press that comes too soon. It drops a pending
                // start, so a release within 500 ms of the press means recording never begins,
                // reports the short-time failure, then asks the controller to stop; the
                // controller's finish message then decides success, cancel or deletion.
                case MSG_AUDIO_RECORD_STOP_RECORD_DALY:
                    LogUtils.d(TAG, "handleMessage: MSG_AUDIO_RECORD_STOP_RECORD_DALY: ");
                    handler.removeMessages(MSG_AUDIO_RECORD_STOP_RECORD_DALY);
                    handler.removeMessages(MSG_AUDIO_RECORD_START);
                    handler.removeMessages(MSG_AUDIO_RECORD_POLL_OVERTIME);
                    handler.removeCallbacks(runnable);
                    onAudioRecordButtonListener.OnFail("语音时间太短");
                    stopRecordAudioMessage();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Bridges controller events into handler messages, carrying duration in arg1 and the path or
     * exception in obj.
     */
    private AudioRecordController.OnAudioRecordControllerListener audioRecordControllerListener = new AudioRecordController.OnAudioRecordControllerListener() {
        @Override
        public void OnStart() {
            handler.sendEmptyMessage(MSG_AUDIO_RECORD_START_COUNT);
        }

        @Override
        public void OnFinish(String outputPath, int duration) {
            LogUtils.d(TAG, "OnAudioRecordControllerListener.OnFinish(outputPath: " + outputPath + ", duration: " + duration + ")");
            Message msg = Message.obtain();
            msg.what = MSG_AUDIO_RECORD_STOP;
            msg.arg1 = duration;
            msg.obj = outputPath;
            handler.sendMessage(msg);
        }

        @Override
        public void OnError(Exception ex) {
            LogUtils.d(TAG, "OnAudioRecordControllerListener.OnError(Exception: " + ex.toString() + ")");
            Message msg = Message.obtain();
            msg.what = MSG_AUDIO_RECORD_ERROR;
            msg.obj = ex;
            handler.sendMessage(msg);
        }
    };

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true for every event so the view keeps receiving the move and up events of the
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onAudioRecordButtonListener.OnStart();
                // A second press within 1000 ms of the last accepted one does not schedule
                // recording and goes straight to the stop path.
                if (System.currentTimeMillis() - lastRecordAudioStartTime < 1000) {
                    //语音时间太短
                    handler.sendEmptyMessage(MSG_AUDIO_RECORD_STOP_RECORD_DALY);
                } else {
                    lastRecordAudioStartTime = System.currentTimeMillis();
                    isRecordTimeTooShort = false;
                    // Playback is released before recording is scheduled.
                    AudioTrackController.getInst().releaseAudioTrackController();
                    handler.sendEmptyMessageDelayed(MSG_AUDIO_RECORD_START, 500);
                    Y_AXIS_MOVE_LAST_POSITION = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing within a second of the press: the cancel flag is cleared and the
                // too-short flag set, so later moves are ignored.
                if (System.currentTimeMillis() - lastRecordAudioStartTime < 1000) {
                    //语音时间太短
                    onAudioRecordButtonListener.OnFail("语音时间太短");
                    isCancelRecordAudio = false;
                    isRecordTimeTooShort = true;
                } else {
                    isRecordTimeTooShort = false;
                    // Release position decides cancellation: lifting at Y of -150 cancels, lifting
                    // at -50 does not.
                    if (event.getY() <= Y_AXIS_MOVE_BOUNDARY) {
                        isCancelRecordAudio = true;
                    } else {
                        isCancelRecordAudio = false;
                    }
                }
                handler.sendEmptyMessage(MSG_AUDIO_RECORD_STOP_RECORD_DALY);
                Y_AXIS_MOVE_LAST_POSITION = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecordTimeTooShort) {
                    break;
                }
                // Only a crossing changes state: moving from -50 to -120 shows the tip, and moving
                // back from -120 to -40 hides it.
                if (event.getY() <= Y_AXIS_MOVE_BOUNDARY) {
                    if (Y_AXIS_MOVE_LAST_POSITION > Y_AXIS_MOVE_BOUNDARY) {
                        isCancelRecordAudio = true;
                        onAudioRecordButtonListener.OnShowCancleTip();
                    }
                } else {
                    if (Y_AXIS_MOVE_LAST_POSITION <= Y_AXIS_MOVE_BOUNDARY) {
                        isCancelRecordAudio = false;
                        onAudioRecordButtonListener.OnHideCancleTip();
                    }
                }
                Y_AXIS_MOVE_LAST_POSITION = event.getY();

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The listener is registered before starting so the controller's start, finish and error
     * events reach this view's handler.
     */
    private void startRecordAudioMessage() {
        AudioRecordController.getInst().setAudioRecordControllerThreadListener(audioRecordControllerListener);
        AudioRecordController.getInst().startRecordAudio();
    }

    private void stopRecordAudioMessage() {
        AudioRecordController.getInst().stopRecordAudio();
    }

    /**
     * Lets the owner free the shared controller's resources; nothing in this view calls it.
     */
    public void releaseAudioResource() {
        AudioRecordController.getInst().releaseResource();
    }

    /**
     * Receives every user-facing event; it is dereferenced without a null check from touch
     * handling, the handler and the runnable.
     */
    public OnAudioRecordListener onAudioRecordButtonListener;

    public void setOnAudioRecordButtonListener(OnAudioRecordListener onAudioRecordButtonListener) {
        this.onAudioRecordButtonListener = onAudioRecordButtonListener;
    }

    public interface OnAudioRecordListener {
        void OnStart();// 初始化无数据

        void OnSuccess(String outputPath, int duration);// 录制成功

        void OnCancle();// 取消录制

        void OnFail(String msg);// 失败了，无数据

        void OnShowCancleTip();// 显示取消录制按钮提示状态

        void OnHideCancleTip();// 显示正常录制按钮提示状态
        
        void OnStartCount();// 读秒开始

        void OnCountDown(int leftCount);// 读秒余下时间

        void OnRecordCountDown(int recordCount);// 已录制时间
    }
}
