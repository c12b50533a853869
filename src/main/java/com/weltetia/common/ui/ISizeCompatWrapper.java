/*
 * Supplies default implementations that turn ISizeCompat into working text-size scaling for any
 * view implementing it, keeping all mode bits and the last requested size in a SizeCompatState the
 * implementer owns. init resolves default and XML flags and hands them to setSizeCompatMode, which
 * stores them and re-applies the remembered size. Every size change goes through innerSetTextSize,
 * which records the unscaled value, scales it via getScaledSize against an Activity found by
 * getActivityContext, and ends in the implementer's setOriginalTextSize. Views created with a
 * non-Activity context get one retry from checkResetOnAttach.
 */
package com.weltetia.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.ui.UiManager;

import com.jd.jmworkstation.R;
import com.weltetia.common.DpiUtil;
import com.weltetia.sdk.adapt.ScreenAdapter;
import com.weltetia.sdk.oklog.OKLog;

/**
 * 封装包装ISizeCompat接口
 */
public interface ISizeCompatWrapper extends ISizeCompat {
    String TAG = "SizeCompat";

    /**
     * 默认模式和标志位，提供给子类重载和修改
     *
     * @return 默认模式和标志位
     */
    default int getDefScaleMode() {
        // Returns no flags here; an implementer can override it to switch features on by default,
        // and init still lets each XML attribute override its bit.
        return FLAG_SIZE_COMPAT_NONE;
    }

    /**
     * 在attach to window时检测是否需要重设字号
     */
    default void checkResetOnAttach() {
        // The flag is set only by init when the view was built with a non-Activity context, and it
        // is cleared first, so later attaches skip this; once attached, getActivityContext can
        // reach an Activity through the root view, so the stored size is applied again.
        SizeCompatState state = getSizeCompatState();
        if (state != null && state.needResetSizeOnFirstAttach) {
            state.needResetSizeOnFirstAttach = false;
            if (useAutoSize() && state.originalSize > 0) {
                innerSetTextSize(TypedValue.COMPLEX_UNIT_SP, state.originalSize);
                OKLog.i(TAG, toString() + "  reset text size onAttachedToWindow");
            }
        }
    }

    /**
     * 获取activity对象
     * <p>
     * 1. 优先取自己  2. 取根部view中contentView的context 3. 获取当前前台activity
     *
     * @return 对应的Activity对象
     */
    default Context getActivityContext() {
        // Only searches further when scaling is in use, otherwise the original context is returned
        // even if it is not an Activity. The content view's context is tried before UiManager's
        // current activity; if neither is an Activity the original context comes back, which
        // getScaledSize then leaves unscaled.
        Context context = getOriginalContext();
        if (useAutoSize() && !(context instanceof Activity)) {
            View rootView = getRootView();
            if (rootView != null) {
                //获取根view中content的context
                View content = rootView.findViewById(android.R.id.content);
                if (content != null) {
                    Context contentContext = content.getContext();
                    if (contentContext != null && contentContext instanceof Activity) {
                        context = contentContext;
                    }
                }
            }
            //本身为组件化  传的context不是activity 使用UiManager管理的currentActivity
            if (!(context instanceof Activity)) {
                Activity activity = UiManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    context = activity;
                }
            }
        }
        return context;
    }

    /**
     * 获取text内容，用于调试
     *
     * @return text内容
     */
    default String getContentText() {
        // Used only for debug logs; an implementer that is not a TextView yields an empty string.
        return this instanceof TextView ? ((TextView) this).getText().toString() : "";
    }

    /**
     * 获取根部view对象
     *
     * @return 根部view对象
     */
    View getRootView();

    /**
     * 获取原始context对象
     *
     * @return 原始context
     */
    Context getOriginalContext();

    /**
     * 获取适配调整的状态类
     *
     * @return 状态类对象
     */
    SizeCompatState getSizeCompatState();


    @Override
    default float getScaledSize(Context context, float size) {
        // Zero or negative sizes, views with no main scaling flag, and any context that is not an
        // Activity all return the size unchanged.
        if (size > 0 && useAutoSize()) {
            SizeCompatState state = getSizeCompatState();
            //仅在context为Activity时缩放
            if (state != null && context instanceof Activity) {
                // Rebuilds the same bitmask that setSizeCompatMode decoded, so ScreenAdapter.k
                // receives the view's full mode; for example, auto plus elder support gives 1 | 2
                // = 3.
                int flag = FLAG_SIZE_COMPAT_NONE;
                if (state.supportAutoSize) {
                    flag |= FLAG_SIZE_COMPAT_AUTO;
                }
                if (state.supportElderMode) {
                    flag |= FLAG_SIZE_COMPAT_ELDER;
                }
                if (state.supportLargeSize) {
                    flag |= FLAG_SIZE_COMPAT_LARGE_SIZE;
                }
                if (state.useExtraScaleForPad) {
                    flag |= FLAG_SIZE_COMPAT_EXTRA_AUTO_MULTIPLY_FIXED_FACTOR;
                }
                if (state.elderAndLargeEnableScale) {
                    flag |= FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_ELDER_OR_LARGE;
                }
                if (state.autoSizeForPhone) {
                    flag |= FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_PHONE;
                }
                size = ScreenAdapter.k((Activity) context, size, flag);
            }
        }
        return size;
    }

    /**
     * 调用基类setTextSize接口
     *
     * @param unit 单位
     * @param size 原大小
     */
    void setOriginalTextSize(int unit, float size);

    /**
     * 在初始接口中初始化
     *
     * @param context  初始化对象
     * @param attrs    xml属性
     * @param textSize 初始化textSize值
     */
    default void init(Context context, AttributeSet attrs, float textSize) {
        // Any failure is swallowed and logged only in debug builds; if it happens before
        // setSizeCompatMode, the state keeps whatever flags it had.
        try {
            int autoState = FLAG_SIZE_COMPAT_NONE;
            int mode = getDefScaleMode();
            SizeCompatState state = getSizeCompatState();
            if (state != null) {
                // Callers pass getTextSize(), which is in pixels, so it is stored in dp to match
                // the values innerSetTextSize records; setSizeCompatMode below re-applies it.
                state.originalSize = DpiUtil.px2dip(context, textSize);
                // Without an Activity at construction no scaling can happen yet, so the size is
                // re-applied on first attach.
                state.needResetSizeOnFirstAttach = !(context instanceof Activity);
            }
            boolean supportAutoSize = (mode & FLAG_SIZE_COMPAT_AUTO) > 0;
            boolean supportElderMode = (mode & FLAG_SIZE_COMPAT_ELDER) > 0;
            boolean supportLargeSize = (mode & FLAG_SIZE_COMPAT_LARGE_SIZE) > 0;
            boolean useExtraScaleForPad = (mode & FLAG_SIZE_COMPAT_EXTRA_AUTO_MULTIPLY_FIXED_FACTOR) > 0;
            boolean elderAndLargeEnableScale = (mode & FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_ELDER_OR_LARGE) > 0;
            boolean autoSizeForPhone = (mode & FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_PHONE) > 0;
            if (attrs != null) {
                // Values are read by fixed index within the styleable, and an absent attribute
                // keeps the default taken from the mode; the array is recycled after the last
                // read.
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JDTextView);
                if (typedArray != null) {
                    supportAutoSize = typedArray.getBoolean(3, supportAutoSize);
                    supportElderMode = typedArray.getBoolean(4, supportElderMode);
                    supportLargeSize = typedArray.getBoolean(5, supportLargeSize);
                    useExtraScaleForPad = typedArray.getBoolean(6, useExtraScaleForPad);
                    elderAndLargeEnableScale = typedArray.getBoolean(1, elderAndLargeEnableScale);
                    autoSizeForPhone = typedArray.getBoolean(0, autoSizeForPhone);
                    typedArray.recycle();
                }
            }
            // The resolved booleans are packed back into one mask; for example, XML enabling auto
            // and large sizes on a zero default gives 1 | 4 = 5.
            if (supportAutoSize) {
                autoState |= FLAG_SIZE_COMPAT_AUTO;
            }
            if (supportElderMode) {
                autoState |= FLAG_SIZE_COMPAT_ELDER;
            }
            if (supportLargeSize) {
                autoState |= FLAG_SIZE_COMPAT_LARGE_SIZE;
            }
            if (useExtraScaleForPad) {
                autoState |= FLAG_SIZE_COMPAT_EXTRA_AUTO_MULTIPLY_FIXED_FACTOR;
            }
            if (elderAndLargeEnableScale) {
                autoState |= FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_ELDER_OR_LARGE;
            }
            if (autoSizeForPhone) {
                autoState |= FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_PHONE;
            }
            // Storing the flags also re-applies the size saved above, since originalSize is
            // already set by then.
            setSizeCompatMode(autoState);
        } catch (Throwable e) {
            if (OKLog.D) {
                OKLog.d(TAG, e);
            }
        }
    }

    /**
     * 内部处理设置textSize
     *
     * @param unit 单位
     * @param size 原大小
     */
    default void innerSetTextSize(int unit, float size) {
        // Only sp, dip and px sizes are tracked and scaled; other units, a null state or a
        // negative scaled result fall through to the plain call at the end with the caller's own
        // unit and size.
        if (unit == TypedValue.COMPLEX_UNIT_SP || unit == TypedValue.COMPLEX_UNIT_DIP || unit == TypedValue.COMPLEX_UNIT_PX) {
            SizeCompatState state = getSizeCompatState();
            if (state != null) {
                Context context = getActivityContext();
                // sp and dip values are stored as given and px is converted to dp, so originalSize
                // holds a value that setSizeCompatMode and checkResetOnAttach can re-apply in sp.
                if (unit == TypedValue.COMPLEX_UNIT_SP || unit == TypedValue.COMPLEX_UNIT_DIP) {
                    state.originalSize = size;
                } else {
                    state.originalSize = DpiUtil.px2dip(context, size);
                }
                // Scaling is always requested in sp, so a dip request is also applied in sp; with
                // scaling off, the stored value comes back unchanged.
                Pair<Integer, Float> result = getScaledSize(context, TypedValue.COMPLEX_UNIT_SP, state.originalSize);
                if (result != null && result.first >= 0 && result.second >= 0) {
                    if (OKLog.D) {
                        OKLog.d(TAG, getClass() + "  " + getContentText() + "   setTextSize  unit:" + unit + "  size:" + size + "  after unit:" + result.first + "  after size:" + result.second + " original size:" + state.originalSize + "  density:" + context.getResources().getDisplayMetrics().density);
                    }
                    // Returning here keeps the fallback call below from setting the size a second
                    // time.
                    setOriginalTextSize(result.first, result.second);
                    return;
                }
            }
        }
        setOriginalTextSize(unit, size);
    }

    @Override
    default void setSizeCompatMode(int mode) {
        SizeCompatState state = getSizeCompatState();
        if (state != null) {
            state.supportAutoSize = (mode & FLAG_SIZE_COMPAT_AUTO) > 0;
            state.supportElderMode = (mode & FLAG_SIZE_COMPAT_ELDER) > 0;
            state.supportLargeSize = (mode & FLAG_SIZE_COMPAT_LARGE_SIZE) > 0;
            state.useExtraScaleForPad = (mode & FLAG_SIZE_COMPAT_EXTRA_AUTO_MULTIPLY_FIXED_FACTOR) > 0;
            state.elderAndLargeEnableScale = (mode & FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_ELDER_OR_LARGE) > 0;
            state.autoSizeForPhone = (mode & FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_PHONE) > 0;
            // Re-applying the stored size makes a mode change take effect at once; before any
            // positive size is known nothing is set.
            if (state.originalSize > 0) {
                innerSetTextSize(TypedValue.COMPLEX_UNIT_SP, state.originalSize);
            }
        }
    }

    @Override
    default boolean supportAutoSize() {
        SizeCompatState state = getSizeCompatState();
        return state != null ? state.supportAutoSize : false;
    }

    @Override
    default boolean supportElderMode() {
        SizeCompatState state = getSizeCompatState();
        return state != null ? state.supportElderMode : false;
    }

    @Override
    default boolean supportLargeSize() {
        SizeCompatState state = getSizeCompatState();
        return state != null ? state.supportLargeSize : false;
    }

    @Override
    default boolean useAutoSize() {
        SizeCompatState state = getSizeCompatState();
        // Only the three main bits enable scaling; the extra bits alone, e.g. a mode of 8 | 16 |
        // 32 = 56, leave it off, though they are passed along once a main bit is on.
        return state != null && (state.supportAutoSize || state.supportElderMode || state.supportLargeSize);
    }

    @Override
    default Pair<Integer, Float> getScaledSize(Context context, int unit, float size) {
        if (OKLog.D) {
            OKLog.d(TAG, getClass() + "  " + getContentText() + "  useAutoSize:" + useAutoSize());
        }
        if (useAutoSize()) {
            switch (unit) {
                case TypedValue.COMPLEX_UNIT_PX:
                    //如果是px，先转化为dp再缩放，单位改为sp
                    size = getScaledSize(context, DpiUtil.px2dip(context, size));
                    unit = TypedValue.COMPLEX_UNIT_SP;
                    break;
                case TypedValue.COMPLEX_UNIT_DIP:
                case TypedValue.COMPLEX_UNIT_SP:
                    size = getScaledSize(context, size);
                    break;
                // Other units such as pt or mm are returned unscaled.
                default:
                    break;
            }
        }
        return Pair.create(unit, size);
    }
}
