/*
 * Adapts a secure keyboard SDK for password and phone-number entry, and keeps one keyboard per
 * adapter in basicKeyboard. Callers first run initLongPwd or initMobilePwd. Each builds a new
 * keyboard in cipher mode with the CRYPTO_ALG_SM algorithm code and forwards its events to an
 * optional KeyboardCallback. Until an init runs, queries return neutral values (false, 0, empty
 * string or null) and actions are skipped. After that, show, hide, release and the getters
 * delegate to that keyboard, and isRealShown walks the activity's content view tree to check
 * whether the keyboard is really drawn over the fragment container.
 */
package com.quanotor.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selroza.generalKeyboard.c;
import com.selroza.generalKeyboard.common.b_2;
import com.selroza.generalKeyboard.views.GeneralKeyboard;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;

/**
 * 对各个安全键盘 SDK 的适配器抽象类
 */
public abstract class AbsSafeKeyboardAdapter {

    /**
     * 加密模式
     */
    public final static int CIPHER_MODE = 1;

    /**
     * Events forwarded from the SDK keyboard; the string given to onSure and onInputAppend is
     * passed through exactly as the SDK supplies it.
     */
    public interface KeyboardCallback {
        /**
         * 软键盘确认按钮回调
         */
        public abstract void onSure(String modeType);

        public abstract void onDeleteAll();

        public abstract void onInputAppend(String modeType);

        public abstract void onInputDelete();
    }

    /**
     * Algorithm code given to setCryptoAlg by both init methods.
     */
    private static final String CRYPTO_ALG_SM = "1";

    /**
     * Null until an init method runs; each later init call replaces it with a new keyboard, and
     * every public method checks it before use.
     */
    @Nullable
    private c basicKeyboard;

    protected AbsSafeKeyboardAdapter() {}

    /**
     * Each call returns a new adapter with its own keyboard state, unlike the single shared
     * biometric adapter.
     */
    public static SafeKeyboardAdapter createAdapter() {
        return new SafeKeyboardAdapter();
    }

    /**
     * Climbs from target through its parents and returns the ancestor, or target itself, that is a
     * direct child of root; it returns null if either argument is null or target is not under
     * root. Example: for content > A > B > keyboard it returns A.
     */
    @Nullable
    private View findRootView(@Nullable ViewGroup root, @Nullable View target) {
        if (root == null || target == null) {
            return null;
        }

        ViewParent parentView = target.getParent();
        // A parent that is not a ViewGroup, such as null for a detached view or the window's view
        // root, ends the climb without having met root.
        if (!(parentView instanceof ViewGroup)) {
            return null;
        }

        ViewGroup parent = (ViewGroup) parentView;
        if (parent == root) {
            return target;
        }

        return findRootView(root, parent);
    }

    /**
     * 判断当前输入是否符合给定的正则表达式。
     */
    public final boolean checkRegexMatch(String regex) {
        if (basicKeyboard == null) {
            return false;
        }

        return basicKeyboard.h(regex);
    }

    /**
     * 删除键盘输入框的内容（delete all）。
     */
    public final void clearContent() {
        if (basicKeyboard == null) {
            return;
        }

        basicKeyboard.i();
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (basicKeyboard == null) {
            return false;
        }

        return basicKeyboard.dispatchKeyEvent(event);
    }

    /**
     * 获取键盘密文结果。
     *
     * @return 加密的密文，键盘未初始化时为""
     */
    @NonNull
    public final String getEncryptContent() {
        if (basicKeyboard == null) {
            return "";
        }

        // Reads the ciphertext through getCryptoData(); callers get "" instead of null when no
        // keyboard exists.
        return basicKeyboard.getCryptoData().c();
    }

    /**
     * 获取用于幂等校验的临时密文，键盘未初始化时返回null
     *
     * @return 临时密文
     */
    public final String getIdempotentContent() {
        if (basicKeyboard == null) {
            return null;
        }

        return basicKeyboard.getTempCipherText();
    }

    /**
     * 获取键盘当前输入的长度。
     *
     * @return 输入长度
     */
    public final int getInputLength() {
        if (basicKeyboard == null) {
            return 0;
        }

        return basicKeyboard.getInputLength();
    }

    /**
     * 隐藏键盘。
     */
    public final void hide() {
        if (basicKeyboard != null) {
            basicKeyboard.A();
        }
    }

    /**
     * 初始化长密码键盘
     */
    public final void initLongPwd(@NonNull Activity activity, @NonNull EditText editText,
            @Nullable KeyboardCallback callback) {
        BuryManager.getEllaRia()
                .i("ABS_SAFE_KEYBOARD_ADAPTER_INIT_LONG_PWD_I", "AbsSafeKeyboardAdapter initLongPwd 28 ");

        // Full-layout keyboard; this replaces any keyboard from an earlier init call on this
        // adapter.
        basicKeyboard = new c(activity, GeneralKeyboard.KeyboardModeBasic.BASE_TOTAL);
        basicKeyboard.setIsCipherMode(CIPHER_MODE); // 密文
        basicKeyboard.setIsShownPlain(false); // 不显示明文
        basicKeyboard.setOKButtonEnabled(true);
        basicKeyboard.setBackgroundThemeResource("red");
        basicKeyboard.setSystemShowSoftInputDisable(editText); // 系统键盘不顶起
        basicKeyboard.setCryptoAlg(CRYPTO_ALG_SM); // 国密算法
        // Forwards SDK events to the optional callback; each one is null-checked, so a null
        // callback drops events without error, and onHide is not forwarded.
        basicKeyboard.setBasicKeyboardCallback(new b_2() {
            @Override
            public void onSure(String content) {
                if (callback != null) {
                    callback.onSure(content);
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onDeleteAll() {
                if (callback != null) {
                    callback.onDeleteAll();
                }
            }

            @Override
            public void onInputAppend(String inputText) {
                if (callback != null) {
                    callback.onInputAppend(inputText);
                }
            }

            @Override
            public void onInputDelete() {
                if (callback != null) {
                    callback.onInputDelete();
                }
            }
        });
    }

    /**
     * 初始化手机键盘
     */
    public final void initMobilePwd(@NonNull Activity activity, @NonNull EditText editText,
            @Nullable KeyboardCallback callback) {
        BuryManager.getEllaRia()
                .i("ABS_SAFE_KEYBOARD_ADAPTER_INIT_MOBILE_PWD_I",
                        "AbsSafeKeyboardAdapter initMobilePwd 81 ");

        // Pure-number layout capped at 6 characters; unlike initLongPwd it does not set the OK
        // button or the background theme.
        basicKeyboard = new c(activity, GeneralKeyboard.KeyboardModeBasic.BASE_NUMBER_PURE_NO_FINISH);
        basicKeyboard.setIsCipherMode(CIPHER_MODE); // 密文
        basicKeyboard.setMaxInputLen(6);
        basicKeyboard.setIsShownPlain(false); // 不显示明文
        basicKeyboard.setSystemShowSoftInputDisable(editText); // 系统键盘不顶起
        basicKeyboard.setCryptoAlg(CRYPTO_ALG_SM); // 国密算法
        // Same forwarding as initLongPwd: events reach the callback only when it is non-null, and
        // onHide is ignored.
        basicKeyboard.setBasicKeyboardCallback(new b_2() {
            @Override
            public void onSure(String content) {
                if (callback != null) {
                    callback.onSure(content);
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onDeleteAll() {
                if (callback != null) {
                    callback.onDeleteAll();
                }
            }

            @Override
            public void onInputAppend(String inputText) {
                if (callback != null) {
                    callback.onInputAppend(inputText);
                }
            }

            @Override
            public void onInputDelete() {
                if (callback != null) {
                    callback.onInputDelete();
                }
            }
        });
    }

    /**
     * True only when the keyboard's top-level branch under the content view comes after the
     * fragment container's branch and their visible on-screen rectangles overlap; a missing
     * keyboard, content view or branch gives false.
     */
    public final boolean isRealShown(@NonNull BaseActivity activity) {
        if (basicKeyboard == null) {
            return false;
        }

        // The children of android.R.id.content are the branches compared below.
        ViewGroup container = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        if (container == null) {
            return false;
        }

        View keyboard = basicKeyboard.getCurrentView();
        View keyboardRoot = findRootView(container, keyboard);
        if (keyboardRoot == null) {
            return false;
        }

        FrameLayout frameContainer = activity.getFragmentContainer();
        View root = findRootView(container, frameContainer);
        if (root == null) {
            return false;
        }

        // Scans children in index order, where later children draw on top by default: first it
        // finds the container's branch and takes its visible rect, and after that the keyboard's
        // branch counts only if it comes later.
        int count = container.getChildCount();
        boolean bingo = false;
        Rect rect = new Rect();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (!bingo) {
                if (root == child) {
                    frameContainer.getGlobalVisibleRect(rect);
                    bingo = true;
                }
                continue;
            }

            if (keyboardRoot == child) {
                Rect keyboardRect = new Rect();
                keyboard.getGlobalVisibleRect(keyboardRect);
                // Example: container rect (0,0,1080,1800) and keyboard rect (0,1200,1080,1920)
                // overlap, so true; a keyboard rect starting at y=1800 only touches the edge,
                // which Rect.intersects does not count, so false.
                return Rect.intersects(rect, keyboardRect);
            }
        }

        // Also reached when the keyboard's branch comes before the container's, or when both share
        // the same child, because the loop never sees the keyboard branch after the container.
        return false;
    }

    /**
     * 是否正在显示
     */
    public final boolean isShown() {
        return basicKeyboard != null && basicKeyboard.p;
    }

    /**
     * 释放键盘资源。
     */
    public final void release() {
        if (basicKeyboard == null) {
            return;
        }

        // Exceptions from the SDK are printed and reported to BuryManager rather than passed on to
        // the caller.
        try {
            basicKeyboard.E();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia()
                    .onException("ABS_SAFE_KEYBOARD_ADAPTER_RELEASE_EX",
                            "AbsSafeKeyboardAdapter release 142 ", e);
        }
    }

    /**
     * 显示键盘。
     */
    public final void show(Activity activity) {
        // Ignored until an init method has built the keyboard.
        if (basicKeyboard != null) {
            basicKeyboard.F(activity);
        }
    }

    /**
     * 设置是否显示按键按下的背景
     */
    public void showKeyPressBg(boolean bShow){
        // Ignored until an init method has built the keyboard.
        if(null != basicKeyboard){
            basicKeyboard.Y(bShow);
        }
    }
}
