/*
 * Base for inputs whose keys come from a secure keyboard adapter rather than the system keyboard.
 * onInitView creates the adapter once a BaseActivity is available and hands it to the subclass.
 * Content, encrypted value, length and regex checks are all read from that adapter, with fallback
 * values when none was created. Show and hide requests cancel pending ones on a main-thread
 * Handler and post new ones, delayed when the keyboard must first be hidden or is not yet shown.
 * The posted runnables hold only weak references, and the adapter is released when the activity is
 * destroyed and on finalize.
 */
package com.talrinor.payment.quanotor.widget.input.abs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.keyboard.AbsSafeKeyboardAdapter;
import com.quanotor.keyboard.SafeKeyboardAdapter;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardUtil;

import java.lang.ref.WeakReference;

public abstract class AbsSecureKeyboardInput<T extends EditText> extends AbsKeyboardInput<T> {

    /**
     * Separate what codes let pending shows and hides be removed by kind. The handler runs the
     * Runnable in obj for either code.
     */
    private static final int MSG_SHOW_KEYBOARD = 0x0001;
    private static final int MSG_HIDE_KEYBOARD = 0x0002;

    @Nullable
    private SafeKeyboardAdapter safeKeyboardAdapter;

    @NonNull
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                case MSG_HIDE_KEYBOARD:
                    Object object = msg.obj;
                    if (object instanceof Runnable) {
                        ((Runnable) object).run();
                    }
                    break;
            }
        }
    };

    public AbsSecureKeyboardInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onActivityDestroyed() {
        releaseKeyboard();
        super.onActivityDestroyed();
    }

    /**
     * Static, so the last value set by any instance applies to every keyboard shown afterwards.
     * ShowRunnable applies it just before each show.
     */
    private static boolean showPressBg = true;

    /**
     * 设置按键按下时是否显示背景。该状态为静态属性，所有输入框共用。
     *
     * @param isShowKeyPressBackgroundWhenPress 是否显示背景
     */
    public void showKeyPressBg(boolean isShowKeyPressBackgroundWhenPress) {
        AbsSecureKeyboardInput.showPressBg = isShowKeyPressBackgroundWhenPress;
        changeKeyPressBg();
    }

    private void changeKeyPressBg() {
        if (safeKeyboardAdapter != null) {
            safeKeyboardAdapter.showKeyPressBg(showPressBg);
        }
    }

    private void releaseKeyboard() {
        final SafeKeyboardAdapter safeKeyboardAdapter = this.safeKeyboardAdapter;
        if (safeKeyboardAdapter != null) {
            safeKeyboardAdapter.release();
        }
    }

    protected abstract void initKeyboard(@NonNull SafeKeyboardAdapter safeKeyboardAdapter, @NonNull Activity activity, @NonNull T editText);

    @Override
    protected final void initKeyboardInputView(@NonNull Context context, @NonNull T editText) {
        KeyboardUtil.disableSystemKeyboard(editText);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Asks the keyboard to hide while the view is still attached.
        hideKeyboard();
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        releaseKeyboard();
        super.finalize();
    }

    @Override
    protected final void onInitView(@NonNull Context context) {
        // onInit runs before the adapter exists. With no input view or no BaseActivity, no adapter
        // is created and the getters below return their fallbacks.
        onInit(context);
        final EditText editText = getInputValueView();
        if (editText == null) {
            return;
        }
        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity == null) {
            return;
        }
        final SafeKeyboardAdapter adapter = AbsSafeKeyboardAdapter.createAdapter();
        safeKeyboardAdapter = adapter;
        initKeyboard(adapter, baseActivity, (T) editText);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键优先交给安全键盘处理
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only if the adapter reports handling it; otherwise, and for every
            // other key, normal dispatch runs.
            if (safeKeyboardAdapter != null && safeKeyboardAdapter.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void clearContent() {
        if (safeKeyboardAdapter != null) {
            safeKeyboardAdapter.clearContent();
        }
    }

    @Nullable
    public final String getEncryptContent() {
        // While no adapter exists, these getters return an empty string, zero length or false.
        if (safeKeyboardAdapter == null) {
            return "";
        }
        return safeKeyboardAdapter.getEncryptContent();
    }

    @Nullable
    public final String getIdempotentContent() {
        if (safeKeyboardAdapter == null) {
            return "";
        }
        return safeKeyboardAdapter.getIdempotentContent();
    }

    public final int getInputLength() {
        if (safeKeyboardAdapter == null) {
            return 0;
        }
        return safeKeyboardAdapter.getInputLength();
    }

    public final boolean checkRegexMatch(String regex) {
        if (safeKeyboardAdapter == null) {
            return false;
        }
        return safeKeyboardAdapter.checkRegexMatch(regex);
    }

    public final boolean isKeyboardShowing() {
        return safeKeyboardAdapter != null && safeKeyboardAdapter.isShown();
    }

    protected abstract void onInit(Context context);

    @NonNull
    @Override
    protected abstract T createKeyboardInputView(@NonNull Context context);

    @Override
    protected void realShowKeyboard(@NonNull T view) {

        KeyboardUtil.hideSystemKeyboard(view);
        BaseActivity activity = getBaseActivity();
        // Pending messages are removed before the activity check, so even a call that returns
        // early cancels earlier show and hide requests.
        uiHandler.removeMessages(MSG_SHOW_KEYBOARD);
        uiHandler.removeMessages(MSG_HIDE_KEYBOARD);
        if (activity == null) {
            return;
        }
        final SafeKeyboardAdapter safeKeyboardAdapter = this.safeKeyboardAdapter;
        if (safeKeyboardAdapter == null) {
            return;
        }
        //键盘未显示时立即弹起；已在本页面弹起则不处理；
        //否则先隐藏，再延迟弹起。
        if (!safeKeyboardAdapter.isShown()) {
            Message message = uiHandler.obtainMessage(MSG_SHOW_KEYBOARD);
            message.obj = new ShowRunnable<T>(this, safeKeyboardAdapter);
            message.sendToTarget();
        } else if (safeKeyboardAdapter.isRealShown(activity)) {
            //已经弹起时，则不作处理。
            return;
        } else {
            // The keyboard is up but not shown for this activity. It is hidden now, and the show
            // is posted 350 ms later so the hide can take effect first. If ShowRunnable still sees
            // it shown then, the show is skipped.
            safeKeyboardAdapter.hide();
            //延迟后再弹起
            Message message = uiHandler.obtainMessage(MSG_SHOW_KEYBOARD);
            message.obj = new ShowRunnable<T>(this, safeKeyboardAdapter);
            uiHandler.sendMessageDelayed(message, 350L);
        }
    }

    @Override
    protected final void realHideKeyboard(@Nullable T view) {
        final BaseActivity activity = getBaseActivity();
        uiHandler.removeMessages(MSG_SHOW_KEYBOARD);
        uiHandler.removeMessages(MSG_HIDE_KEYBOARD);
        if (activity == null) {
            return;
        }
        final SafeKeyboardAdapter safeKeyboardAdapter = this.safeKeyboardAdapter;
        if (safeKeyboardAdapter != null) {
            if (!safeKeyboardAdapter.isShown()) {
                //未处于显示态，本次隐藏延迟执行。
                final Message message = uiHandler.obtainMessage(MSG_HIDE_KEYBOARD);
                message.obj = new HideRunnable(safeKeyboardAdapter);
                // A show request within these 350 ms cancels this hide, because realShowKeyboard
                // removes pending hide messages.
                uiHandler.sendMessageDelayed(message, 350L);
            } else {
                //显示态，直接隐藏
                final Message message = uiHandler.obtainMessage(MSG_HIDE_KEYBOARD);
                message.obj = new HideRunnable(safeKeyboardAdapter);
                message.sendToTarget();
            }
        }
    }

    private static class HideRunnable implements Runnable {

        /**
         * Weak, so a queued hide does not keep the adapter reachable.
         */
        private final WeakReference<SafeKeyboardAdapter> keyboardAdapterRef;

        public HideRunnable(SafeKeyboardAdapter keyboardAdapter) {
            keyboardAdapterRef = new WeakReference<>(keyboardAdapter);
        }

        @Override
        public void run() {
            final SafeKeyboardAdapter adapter = keyboardAdapterRef.get();
            if (adapter == null) {
                return;
            }
            adapter.hide();
        }
    }

    private static class ShowRunnable<E extends EditText> implements Runnable {

        /**
         * Both references are weak, so a queued show does not keep the input or its adapter in
         * memory.
         */
        private final WeakReference<AbsSecureKeyboardInput<E>> inputRef;
        private final WeakReference<SafeKeyboardAdapter> keyboardAdapterRef;

        public ShowRunnable(@NonNull AbsSecureKeyboardInput<E> input, @NonNull SafeKeyboardAdapter keyboardAdapter) {
            inputRef = new WeakReference<>(input);
            keyboardAdapterRef = new WeakReference<>(keyboardAdapter);
        }

        @Override
        public void run() {
            // Each check rereads state when the message runs, since a delay can outlast the
            // activity, the view's validity or the keyboard state seen at posting time.
            AbsSecureKeyboardInput<E> input = inputRef.get();
            if (input == null) {
                return;
            }
            BaseActivity baseActivity = input.getBaseActivity();
            if (baseActivity == null) {
                return;
            }
            if (input.isInValidView()){
                return;
            }
            SafeKeyboardAdapter adapter = keyboardAdapterRef.get();
            if (adapter == null) {
                return;
            }
            if (adapter.isShown()) { //键盘已显示则不重复调用
                return;
            }
            // Applies the shared press-background flag just before showing, so a change made while
            // the keyboard was hidden takes effect.
            input.changeKeyPressBg();
            adapter.show(baseActivity);
        }
    }
}
