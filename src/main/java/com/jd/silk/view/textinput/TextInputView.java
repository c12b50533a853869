/*
 * EditText used as a front-end text input whose size and position come only from an external Yoga
 * layout. updateSize records the layout results and padding; onMeasure, onLayout and
 * isLayoutRequested then pin the view to that rectangle. Text-change, submit, focus and blur are
 * posted to the front end through a TNContext, using handler ids held in the events object that
 * setData installs. Every TextWatcher, including the internal one that sends onChange, is routed
 * through a single delegator, so setTextWithLineHeight can mute them all while it writes text
 * programmatically. Keyboard showing and hiding follows focus, Enter and editor actions.
 */
package com.jd.silk.view.textinput;

import app.view.SizeUpdatable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.style.BlurHelper;

import assertions.Preconditions;

import com.jd.silk.view.LineHeightSpan2;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.textinput.attribute.TextInputAttributes;
import com.jd.silk.view.textinput.attribute.TextInputEvents;
import com.jd.silk.view.textinput.attribute.TextInputProperty;
import com.jd.silk.view.textinput.attribute.TextInputStyles;
import com.jd.taronative.base.TNContext;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("AppCompatCustomView")
public class TextInputView extends EditText implements YogaLayoutInfo, YogaChildLayoutInfo, SizeUpdatable {

    public static final String TAG = TextInputView.class.getSimpleName();

    // left top right bottom
    protected int left, top, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom;
    private TextInputProperty property;
    private TextInputAttributes attributes;
    private TextInputStyles styles;
    private TextInputEvents events;
    @Nullable
    private ArrayList<TextWatcher> textWatchers;
    @Nullable
    private TextWatcherDelegator textWatcherDelegator;
    /**
     * True only inside setTextWithLineHeight; while set, the delegator forwards no callbacks.
     */
    protected boolean suppressWatchers;

    private BlurHelper blurUtils;

    /**
     * Becomes true after the first attach, so autoFocus requests focus only once and not on every
     * reattach.
     */
    private boolean attached = false;
    private boolean autoFocus = false;

    private final InputMethodManager inputMethodManager;

    /**
     * Gravity captured at construction; setGravityHorizontal and setGravityVertical restore it
     * when given 0.
     */
    private int defaultGravityHorizontal;
    private int defaultGravityVertical;
    /**
     * Set on ACTION_DOWN and cleared on the first ACTION_MOVE, so the scroll check runs once per
     * gesture.
     */
    private boolean touching = false;
    private TNContext context;

    /**
     * Delegates to the Context constructor and then stores the TNContext that event posting needs.
     */
    public TextInputView(@NonNull TNContext tnContext) {
        this(tnContext.getContext());
        context = tnContext;
    }

    /**
     * Created lazily so that add and remove share one delegator instance.
     */
    private TextWatcherDelegator getTextWatcherDelegator() {
        if (textWatcherDelegator == null) {
            textWatcherDelegator = new TextWatcherDelegator();
        }
        return textWatcherDelegator;
    }

    private boolean isPasswordInput() {
        // True when either the text or the number password variation bit is set in the input type.
        return (this.getInputType() & (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_PASSWORD))
                != 0;
    }

    public TextInputView(Context context) {
        super(context);

        // Fails at construction if the input method service is unavailable, so hideKeyboard and
        // showKeyboard can use it without null checks.
        inputMethodManager = (InputMethodManager)
                Preconditions.checkNotNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Keeps both absolute and relative horizontal bits, so start/end gravity is restored
        // correctly.
        defaultGravityHorizontal = getGravity()
                & (Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        defaultGravityVertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

        // API levels 26 and 27 only are switched to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // 文字变化时向前端发送输入事件
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An onChange id of -1 or lower means no handler, and nothing is sent.
                if (TextInputView.this.context == null || events == null || events.onChange <= -1L) return;
                // componentType 1 receives an object with text and line count; any other type
                // receives just the text string.
                if (attributes != null && attributes.componentType == 1) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("text", s.toString());
                        params.put("lineCount", getLineCount());
                    } catch (JSONException e) {

                    }
                    TextInputView.this.context.postEventWithParam(events.onChange, params);
                } else {
                    TextInputView.this.context.postEventWithParam(events.onChange, s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        setOnFocusChangeListener((view, hasFocus) -> onFocusChange(view, hasFocus));
    }

    /**
     * Focus is cleared, which also hides the keyboard, before any check, so every editor action
     * ends editing. Returning true consumes only search actions; all others fall through to
     * default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        clearFocus();
        if (context == null || events == null) return false;
        if (events.onSubmit <= -1L) return false;
        context.postEvent(events.onSubmit);
        return attributes != null && attributes.confirmType == EditorInfo.IME_ACTION_SEARCH;
    }

    /**
     * Posts onFocus or onBlur only when the matching handler id is above -1.
     */
    private void onFocusChange(View view, boolean hasFocus) {
        if (context == null) return;
        if (hasFocus) {
            if (events != null && events.onFocus > -1L) {
                context.postEvent(events.onFocus);
            }
        } else {
            if (events != null && events.onBlur > -1L) {
                context.postEvent(events.onBlur);
            }
        }
    }

    /**
     * The keyboard is shown in a posted runnable, after the focus request, and only when the view
     * allows soft input on focus.
     */
    private boolean requestFocusAndShowKeyboard() {
        boolean r = super.requestFocus(View.FOCUS_DOWN, null);
        if (getShowSoftInputOnFocus()) {
            post(this::showKeyboard);
        }
        return r;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The first watcher creates the list and registers the delegator once; later watchers are
        // only appended, so EditText holds at most one delegator.
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
            super.addTextChangedListener(getTextWatcherDelegator());
        }
        textWatchers.add(watcher);
    }

    @Override
    public void clearFocus() {
        // Losing focus also hides the soft keyboard, for commands and editor actions alike.
        super.clearFocus();
        hideKeyboard();
    }

    @Override
    public boolean isLayoutRequested() {
        // 尺寸只取自 updateSize 提供的 Yoga 布局结果
        return false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The blur helper draws when present and returns true if it handled drawing; otherwise
        // normal drawing runs.
        if (blurUtils == null || !blurUtils.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public int getYogaBottom() {
        // Bottom and right are derived from size: top 20 with height 40 gives 60.
        return top + height;
    }

    @Override
    public int getYogaLeft() {
        return left;
    }

    @Override
    public int getYogaPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getYogaRight() {
        return left + width;
    }

    @Override
    public int getYogaTop() {
        return top;
    }

    protected void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    boolean isMultiLine() {
        return (this.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }

    /**
     * Returns whether the input method accepted the request.
     */
    protected boolean showKeyboard() {
        return inputMethodManager.showSoftInput(this, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the text selectable again on every attach.
        super.setTextIsSelectable(true);
        // Auto-focus fires only on the first attach while the flag is set.
        if (autoFocus && !attached) {
            requestFocusAndShowKeyboard();
        }
        attached = true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter in a single-line field hides the keyboard and consumes the key; multi-line fields
        // keep Enter for new lines.
        if (keyCode == KeyEvent.KEYCODE_ENTER && !isMultiLine()) {
            hideKeyboard();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the normal layout, then, when bounds changed, forces them back to the Yoga
        // rectangle. Recorded values of left 10, top 20, width 100, height 40 give bounds (10, 20,
        // 110, 60).
        super.onLayout(changed, left, top, right, bottom);

        // 按 Yoga 布局结果重新布局
        if (changed) {
            layout(getYogaLeft(),
                    getYogaTop(),
                    getYogaRight(),
                    getYogaBottom());
        }
    }

    /**
     * Measure using Yoga-specified width and height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero width or height skips text measurement and reports the recorded size directly,
        // e.g. 0 x 40.
        if (width == 0 || height == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Both dimensions are exact, so EditText cannot grow or shrink to fit its text.
            int measureWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int measureHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(measureWidthSpec, measureHeightSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Stops the parent from taking the gesture at touch-down.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // only if has been moved , need to setDisallowInterceptTouchEvent(false)
                if (touching) {
                    // On the first move, if the field cannot scroll in any direction, the parent
                    // may intercept again; a scrollable field keeps the gesture.
                    if (!(canScrollVertically(-1) || canScrollVertically(1)
                            || canScrollHorizontally(-1) || canScrollHorizontally(1))) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    touching = false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // When the last watcher goes, the delegator is unregistered and the list is dropped, so a
        // later add registers the delegator again.
        if (textWatchers != null) {
            textWatchers.remove(watcher);
            if (textWatchers.isEmpty()) {
                textWatchers = null;
                super.removeTextChangedListener(getTextWatcherDelegator());
            }
        }
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * Must run before the events can fire; until then events is null and every listener posts
     * nothing. The blur helper is taken from the new styles each time.
     */
    public void setData(TextInputProperty property) {
        this.property = property;
        this.attributes = property.getAttributes();
        this.styles = property.getStyles();
        this.events = property.getEvents();
        blurUtils = styles.getBlurUtils();
        // Tags the view with a fixed key and label for other code to read.
        setTag(-1717986919, "apm_valid_view");
    }

    void setGravityHorizontal(int gravityHorizontal) {
        // 0 restores the construction-time horizontal gravity. The current vertical bits are then
        // kept: current TOP with RIGHT gives TOP | RIGHT.
        if (gravityHorizontal == 0) {
            gravityHorizontal = defaultGravityHorizontal;
        }

        int currentVerticalGravity = getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK &
                ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        gravityHorizontal = gravityHorizontal | currentVerticalGravity;

        setGravity(gravityHorizontal);
    }

    void setGravityVertical(int gravityVertical) {
        // 0 restores the construction-time vertical gravity; all non-vertical bits of the current
        // gravity are kept.
        if (gravityVertical == 0) {
            gravityVertical = defaultGravityVertical;
        }

        int currentHorizontalGravity = getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK;
        gravityVertical = gravityVertical | currentHorizontalGravity;

        setGravity(gravityVertical);
    }

    public void setTextWithLineHeight(String text) {
        try {
            // Set before any early return; the finally block clears it on every path.
            suppressWatchers = true;  // So that TextWatcher won't get called when text updates.

            // 密码框文字未变化时不重复设置
            if (isPasswordInput()
                    && TextUtils.equals(getText(), text)) {
                return;
            }
            // Null clears the field instead of being passed to the span builder.
            if (text == null) {
                setText("");
                return;
            }
            // Set line spacing
            if (styles != null && styles.lineHeight > 0) {
                // Sets the span on the whole text
                final Spannable spannableText = new SpannableStringBuilder(text);
                LineHeightSpan2 lineHeightSpan = new LineHeightSpan2(styles.lineHeight);
                spannableText.setSpan(
                        lineHeightSpan,
                        0 /* start */,
                        spannableText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                setText(spannableText);
            } else {
                setText(text);
            }
        } finally {
            suppressWatchers = false;
        }
    }

    public void setTnContext(TNContext tnContext) {
        context = tnContext;
    }

    /**
     * Only records the values and pushes the padding to the view; measure and layout read the
     * fields later.
     */
    @Override
    public void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        // 同步 padding 到 view 上
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Codes 2 to 5 map to left, centre, right and fill; any other value, including 0 and 1, gives
     * NO_GRAVITY.
     */
    public int toHorizontalGravity(int value) {
        switch (value) {
            case 2:
                return Gravity.LEFT;
            case 3:
                return Gravity.CENTER_HORIZONTAL;
            case 4:
                return Gravity.RIGHT;
            case 5:
                return Gravity.FILL_HORIZONTAL;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    /**
     * Codes 1 to 3 map to top, centre and bottom; any other value gives NO_GRAVITY.
     */
    public int toVerticalGravity(int value) {
        switch (value) {
            case 1:
                return Gravity.TOP;
            case 2:
                return Gravity.CENTER_VERTICAL;
            case 3:
                return Gravity.BOTTOM;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    /**
     * The single watcher EditText actually holds. It forwards each callback to every registered
     * watcher in the order they were added, unless suppressWatchers is set.
     */
    private class TextWatcherDelegator implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            if (!suppressWatchers && textWatchers != null) {
                for (TextWatcher watcher: textWatchers) {
                    watcher.afterTextChanged(s);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!suppressWatchers && textWatchers != null) {
                for (TextWatcher watcher: textWatchers) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!suppressWatchers && textWatchers != null) {
                for (TextWatcher watcher: textWatchers) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }
        }
    }
}
