/*
 * Turns a press-and-hold on one image button into a voice recording session and reports each stage
 * to an OnEventListener. The touch listener only posts messages, and a main-looper Handler makes
 * the state changes, swaps the UI and fires the callbacks, so touches and timers are handled in
 * order on one queue. While recording, two loops run. A background tick counts whole seconds and
 * ends the session at 60. A UI tick reports that count each second while the finger stays below
 * the cancel line. Once a session ends, mIsActionDown makes the listener swallow the rest of the
 * gesture until the next start.
 */
package com.jd.sdk.imui.chatting.widgets.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imui.utils.ViewUtils;

public class VoiceButtonView extends FrameLayout {

    private static final int MIN_RECORD_DURATION_MILLIS = 1000;

    /**
     * Reason codes passed to OnEventListener.canceled.
     */
    public static final int CANCELED_REASON_MOVE = 1;
    public static final int CANCELED_REASON_TIME_SHORT = 2;
    public static final int CANCELED_REASON_OVER_TIME = 3;

    /**
     * Message codes handled by mHandler; the touch listener only ever sends START,
     * TIMING_NOTIFY_UI, CANCELING, CANCELED and COMPLETED.
     */
    private static final int MSG_START = 0;
    private static final int MSG_TIMING_NOTIFY_UI = 1;
    private static final int MSG_CANCELING = 2;
    private static final int MSG_CANCELED = 3;
    private static final int MSG_COMPLETED = 4;
    private static final int MSG_CANCELED_OVER_TIME = 5;
    private static final int MSG_TIMING_BACKGROUND = 11;

    /**
     * Looks chosen by changeUI; COMPLETED, NORMAL and CANCELED all show the same idle button, hint
     * and color.
     */
    private static final int NORMAL = 0;
    private static final int TIMING = 1;
    private static final int COMPLETED = 2;
    private static final int CANCELING = 3;
    private static final int CANCELED = 4;

    /**
     * Minimum whole seconds for a success; a count of 0 means the release came before the first
     * background tick.
     */
    private static final long MIN_RECORD_TIME = 1;

    private int mVoiceDuration = 0;
    /**
     * Screen Y of the button's top edge, measured again at every start; a finger with a smaller
     * raw Y is above the button.
     */
    private int mCancelY;
    /**
     * Start time of the last session; a new press less than 1000 ms later is dropped.
     */
    private long mLastRecordTimeMillis = 0;

    private final TextView mStateTextView;
    private final ImageView mVoiceButton;
    private OnEventListener mOnEventListener;

    /**
     * True while the timing look is shown and false after sliding above the line; at the 60-second
     * limit it picks completion over cancellation, and move events use it to decide whether to
     * resume timing.
     */
    private boolean mIsRecording;
    /**
     * Set when a session ends so that later events of the same gesture are ignored; only MSG_START
     * clears it.
     */
    private boolean mIsActionDown;

    public VoiceButtonView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public VoiceButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.im_ui_voice_button, this);
        setId(R.id.im_ui_voice_button_view);
        mStateTextView = view.findViewById(R.id.im_ui_voice_state_view);
        mVoiceButton = view.findViewById(R.id.im_ui_voice_state_btn);
        mStateTextView.setText(R.string.im_ui_voice_hint);
        /*
         * 挂载触摸监听
         */
        mVoiceButton.setClickable(true);
        // mOnTouchListener and mHandler are field initializers, so they already hold their objects
        // here even though they are declared below the constructor.
        mVoiceButton.setOnTouchListener(mOnTouchListener);
        changeUI(NORMAL);
    }

    private final OnTouchListener mOnTouchListener = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 距上次开始录音不足1秒，进行拦截
                    if(System.currentTimeMillis() - mLastRecordTimeMillis < 1000){
                        // Consuming the press without posting MSG_START means no session starts;
                        // if the previous session has ended, mIsActionDown is still true, so this
                        // gesture's move and up events are swallowed too.
                        return true;
                    }

                    mHandler.sendEmptyMessage(MSG_START);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Raw Y is in screen coordinates, the same space as mCancelY from
                    // getLocationOnScreen.
                    int currentY = (int) event.getRawY();

                    if (mIsActionDown) {
                        return true;
                    }

                    // For example, with mCancelY at 1800 a finger at raw Y 1750 is above the
                    // button and switches to the canceling look.
                    if (currentY < mCancelY) {
                        mHandler.sendEmptyMessage(MSG_CANCELING);
                    } else if (!mIsRecording) {
                        mHandler.sendEmptyMessage(MSG_TIMING_NOTIFY_UI);
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    currentY = (int) event.getRawY();

                    if (mIsActionDown) {
                        return true;
                    }

                    // Releasing above the line is reported as a cancel by moving; releasing
                    // anywhere else completes the recording.
                    if (currentY < mCancelY) {
                        mHandler.sendEmptyMessage(MSG_CANCELED);
                    } else {
                        mHandler.sendEmptyMessage(MSG_COMPLETED);
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (mIsActionDown) {
                        return true;
                    }

                    // A system cancel takes the same path as sliding off, so the listener receives
                    // CANCELED_REASON_MOVE.
                    mHandler.sendEmptyMessage(MSG_CANCELED);
                    break;
                default:
                    break;
            }

            return true;
        }
    };

    /**
     * Uses index 1 of the on-screen location, the button's top edge, as the cancel line.
     */
    private void markCancelY() {
        int[] position = new int[2];
        mVoiceButton.getLocationOnScreen(position);
        mCancelY = position[1];
    }

    /**
     * Sets the button drawable, label text and label color for a state; any other value leaves the
     * UI unchanged.
     */
    @SuppressWarnings("deprecation")
    private void changeUI(final int state) {
        switch (state) {
            case TIMING:
                ViewUtils.setImageDrawable(mVoiceButton, drawable(R.drawable.im_ui_voice_btn_release));
                ViewUtils.setText(mStateTextView, R.string.im_ui_voice_speaking);
                ViewUtils.setTextColor(mStateTextView, color(R.color.im_ui_text_blue));
                break;

            case COMPLETED:
            case NORMAL:
                ViewUtils.setImageDrawable(mVoiceButton, drawable(R.drawable.im_ui_voice_btn_normal));
                ViewUtils.setText(mStateTextView, R.string.im_ui_voice_hint);
                ViewUtils.setTextColor(mStateTextView, color(R.color.im_ui_text_blue));
                break;

            case CANCELING:
                ViewUtils.setImageDrawable(mVoiceButton, drawable(R.drawable.im_ui_voice_btn_calcel));
                ViewUtils.setText(mStateTextView, R.string.im_ui_voice_cancel_hint);
                ViewUtils.setTextColor(mStateTextView, color(R.color.chat_sixteen));
                break;

            case CANCELED:
                ViewUtils.setImageDrawable(mVoiceButton, drawable(R.drawable.im_ui_voice_btn_normal));
                ViewUtils.setText(mStateTextView, R.string.im_ui_voice_hint);
                ViewUtils.setTextColor(mStateTextView, color(R.color.im_ui_text_blue));
                break;

            default:
                break;
        }
    }

    /**
     * Resolves the resource through the view's context on each call.
     */
    private Drawable drawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    private int color(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * Bound to the main looper, so every UI change and listener callback runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_START:
                    // Clears the end-of-session guard so that this gesture's move and up events
                    // are handled.
                    mIsActionDown = false;
                    mLastRecordTimeMillis = System.currentTimeMillis();
                    markCancelY();
                    mVoiceDuration = 0;

                    if (mOnEventListener != null) {
                        mOnEventListener.start();
                    }

                    sendEmptyMessage(MSG_TIMING_NOTIFY_UI);
                    // The first background tick comes one second after start, so mVoiceDuration
                    // counts completed seconds.
                    sendEmptyMessageDelayed(MSG_TIMING_BACKGROUND, 1000);
                    break;

                case MSG_TIMING_NOTIFY_UI:
                    mIsRecording = true;
                    // Drops a canceling message still in the queue so that it cannot undo the
                    // timing look just set.
                    removeMessages(MSG_CANCELING);
                    changeUI(TIMING);

                    if (mOnEventListener != null) {
                        mOnEventListener.timing(mVoiceDuration);
                    }

                    // A move back below the line also posts this message; any pending tick is
                    // dropped first so only one one-second loop runs.
                    removeMessages(MSG_TIMING_NOTIFY_UI);
                    sendEmptyMessageDelayed(MSG_TIMING_NOTIFY_UI, 1000);
                    break;

                case MSG_TIMING_BACKGROUND:
                    // The tick reposts itself before checking the cap, and the end messages it
                    // sends remove that repost. For example, at the 60th tick a finger below the
                    // line leads to succeed(60), and a finger above it leads to
                    // canceled(CANCELED_REASON_OVER_TIME).
                    mVoiceDuration++;
                    sendEmptyMessageDelayed(MSG_TIMING_BACKGROUND, 1000);
                    if (mVoiceDuration >= 60) {
                        if (mIsRecording) {
                            sendEmptyMessage(MSG_COMPLETED);
                        } else {
                            sendEmptyMessage(MSG_CANCELED_OVER_TIME);
                        }
                    }
                    break;

                case MSG_CANCELING:
                    // Only the UI tick stops here; the background count keeps running, so time
                    // spent above the line still counts toward the 60-second cap.
                    mIsRecording = false;
                    removeMessages(MSG_TIMING_NOTIFY_UI);
                    changeUI(CANCELING);

                    if (mOnEventListener != null) {
                        mOnEventListener.canceling();
                    }
                    break;

                case MSG_CANCELED:
                    // Removing all three kinds stops both loops and any start not yet handled, so
                    // nothing fires after the session ends.
                    removeMessages(MSG_START);
                    removeMessages(MSG_TIMING_NOTIFY_UI);
                    removeMessages(MSG_TIMING_BACKGROUND);

                    if (mOnEventListener != null) {
                        mOnEventListener.canceled(CANCELED_REASON_MOVE);
                    }

                    changeUI(CANCELED);
                    mIsActionDown = true;
                    break;

                case MSG_COMPLETED:
                    removeMessages(MSG_START);
                    removeMessages(MSG_TIMING_NOTIFY_UI);
                    removeMessages(MSG_TIMING_BACKGROUND);

                    if (mOnEventListener != null) {
                        // For example, a release at 0.6 s leaves the count at 0 and gives
                        // CANCELED_REASON_TIME_SHORT, while a release at 1.5 s gives succeed(1).
                        if (mVoiceDuration < MIN_RECORD_TIME) {
                            mOnEventListener.canceled(CANCELED_REASON_TIME_SHORT);
                        } else {
                            mOnEventListener.succeed(mVoiceDuration);
                        }
                    }

                    changeUI(COMPLETED);
                    mIsActionDown = true;
                    break;

                case MSG_CANCELED_OVER_TIME:
                    removeMessages(MSG_START);
                    removeMessages(MSG_TIMING_NOTIFY_UI);
                    removeMessages(MSG_TIMING_BACKGROUND);

                    if (mOnEventListener != null) {
                        mOnEventListener.canceled(CANCELED_REASON_OVER_TIME);
                    }

                    changeUI(CANCELED);
                    mIsActionDown = true;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Removes every pending message, which stops both loops without any callback and leaves the UI
     * and flags as they were.
     */
    @SuppressWarnings("unused")
    public void clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 事件监听器
     */
    public interface OnEventListener {
        /**
         * 开始录音回调
         */
        void start();

        /**
         * 计时回调
         *
         * @param duration 计时时长，单位秒
         */
        void timing(int duration);

        /**
         * 正在取消录音回调
         */
        void canceling();

        /**
         * 录音被取消回调
         *
         * @param reason 被取消原因，参考
         *               {@link VoiceButtonView#CANCELED_REASON_MOVE},
         *               {@link VoiceButtonView#CANCELED_REASON_TIME_SHORT},
         *               {@link VoiceButtonView#CANCELED_REASON_OVER_TIME}
         */
        void canceled(int reason);

        /**
         * 录音成功回调
         *
         * @param duration 音频时长，单位秒
         */
        void succeed(int duration);
    }

    /**
     * May be null; each callback is null-checked, so events are then just dropped.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

}
