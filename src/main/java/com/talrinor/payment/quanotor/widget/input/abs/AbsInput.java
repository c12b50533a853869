/*
 * Builds a horizontal form row from an optional label, a value text view supplied by a subclass,
 * an edit icon and an optional action button, with a divider line drawn along the bottom.
 * Construction reads the XML attributes, adds the four children in that order, wires the value
 * view's text watcher and focus listener, and calls the subclass hook onInitView last. Each text
 * change fans out to the edit-icon update, the single verify observer, the TextChangeListener and
 * the extra TextWatchers. Focus changes go to the icon update and three listeners. Verification
 * counts as passing while the row is disabled or not visible, and an application-wide lifecycle
 * callback tells the row when its own activity is destroyed.
 */
package com.talrinor.payment.quanotor.widget.input.abs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.jd.jmworkstation.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.ViewUtil;
import com.talrinor.payment.quanotor.widget.Verifiable;
import com.talrinor.payment.quanotor.widget.input.IEdit;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Observer;
import java.util.Set;

/**
 * T is the concrete value view returned by createInputValueView. That hook runs from inside this
 * constructor, so subclass field initializers have not yet run when it, createEditIconCallback or
 * onInitView are called.
 */
public abstract class AbsInput<T extends TextView> extends LinearLayout implements Verifiable, IEdit {
	@Nullable
	private WeakReference<BaseActivity> baseActivityRef;
	private View.OnClickListener mActionButtonClickListener;
	@Nullable
	private AbsInput.EditIconCallback editIconCallback;
	/**
	 * Starts at 0. Both 0 and -1 mean no icon, and the cached id lets repeated updates skip
	 * setImageResource when nothing changed.
	 */
	private int currentEditIconId;
	private boolean dividerVisible;
	private int dividerHeight;
	private View.OnClickListener mEditOnClickListener;
	private View.OnFocusChangeListener mEditFocusChangeListener;
	/**
	 * Set only through the package-private setter and called before mEditFocusChangeListener on
	 * every focus change.
	 */
	private View.OnFocusChangeListener mDefalutEditFocusChangeListener;
	private AbsInput.TextChangeListener mTextChangeListener;
	private ImageView mInputEditIcon;
	private ImageView mInputActionButton;
	private TextView mInputKey;
	private T mInputValue;
	/**
	 * 为 true 时输入框不参与 focus 移动。
	 * 
	 * @see #onRequestFocusInDescendants(int, Rect)
	 * @see #focusableViewAvailable(View)
	 * @see #setFocusProtected(boolean)
	 * @see #isFocusProtected(View)
	 */
	private boolean isFocusProtected;
	/**
	 * Only one observer is kept, and it is notified with update(null, null) after each text
	 * change.
	 */
	private Observer mVerifyObserver = null;
	/**
	 * Captured from the padding dimension in initView, so that resetActionButtonGap can restore
	 * the margin the button started with.
	 */
	private int defaultActionButtonGap;

	public AbsInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	public AbsInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * Registered on the Application, so it receives events for every activity, not just the owning
	 * one. It holds the input weakly so the Application's callback list does not keep the view
	 * alive. It removes itself once the input or its activity is gone, and it only acts in
	 * onActivityDestroyed for the owning activity.
	 */
	private static class InputActivityLifecycleCallbacks<T extends TextView> implements Application.ActivityLifecycleCallbacks {
		@NonNull
		private final Application application;
		@NonNull
		private final WeakReference<AbsInput<T>> inputRef;

		public InputActivityLifecycleCallbacks(@NonNull Application application, AbsInput<T> absInput) {
			this.application = application;
			inputRef = new WeakReference<>(absInput);
		}

		@Nullable
		private AbsInput<T> checkInputView(Activity activity) {
			// Returns the input only when the event's activity is the input's own activity. For
			// example, another activity resuming yields null but leaves the callback registered,
			// while a collected input or activity unregisters it.
			AbsInput<T> absInput = inputRef.get();
			if (absInput == null) {
				application.unregisterActivityLifecycleCallbacks(this);
				return null;
			}

			final BaseActivity baseActivity = absInput.getBaseActivity();
			if (baseActivity == null) {
				application.unregisterActivityLifecycleCallbacks(this);
				return null;
			}

			return baseActivity == activity ? absInput : null;
		}

		@Override
		public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
			checkInputView(activity);
		}

		@Override
		public void onActivityStarted(@NonNull Activity activity) {
			checkInputView(activity);
		}

		@Override
		public void onActivityResumed(@NonNull Activity activity) {
			checkInputView(activity);
		}

		@Override
		public void onActivityPaused(@NonNull Activity activity) {
			checkInputView(activity);
		}

		@Override
		public void onActivityStopped(@NonNull Activity activity) {
			checkInputView(activity);
		}

		@Override
		public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
			checkInputView(activity);
		}

		@Override
		public void onActivityDestroyed(@NonNull Activity activity) {
			// Unregisters before calling the hook, so the destroyed activity's input gets
			// onActivityDestroyed exactly once.
			final AbsInput<T> absInput = checkInputView(activity);
			if (absInput != null) {
				application.unregisterActivityLifecycleCallbacks(this);
				absInput.onActivityDestroyed();
			}
		}
	}

	private void initView(Context context, AttributeSet attrs) {
		// The cast below requires the context to resolve to a BaseActivity or to null. Casting
		// null is allowed, but any other Activity type throws ClassCastException.
		final Activity activity = ViewUtil.getBaseActivity(context);

		baseActivityRef = new WeakReference<>((BaseActivity) activity);

		if (activity != null) {
			final Application application = activity.getApplication();
			if (application != null) {
				// Each AbsInput instance registers its own callback.
				application.registerActivityLifecycleCallbacks(new InputActivityLifecycleCallbacks<>(application, this));
			}
		}

		// Resource defaults come first, and the XML attributes below override them one by one.
		dividerHeight = getResources().getDimensionPixelSize(R.dimen.jdpay_divider_height);
		int dividerColor = getResources().getColor(R.color.jdpay_input_divider_color);
		int keyTextColor = getResources().getColor(R.color.jdpay_input_divider_text_key);
		ColorStateList textColor = ColorStateList.valueOf(keyTextColor);
		ColorStateList hintColor = ColorStateList.valueOf(getResources().getColor(R.color.jdpay_input_text_hint));
		float textSize = getResources().getDimension(R.dimen.jdpay_font_size_normal);
		int actionButtonWidth = getResources().getDimensionPixelSize(R.dimen.jdpay_edit_icon_width);
		String keyString = null;
		Drawable actionButtonDrawable = null;
		boolean actionButtonVisible = false;
		String hint = null;
		String value = null;
		// Without attributes the defaults stay, dividerVisible stays false, and the label, hint,
		// value and action button drawable stay null.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsInput);
			dividerVisible = a.getBoolean(R.styleable.AbsInput_jdpaySetDividerVisibility, false);
			dividerHeight = a.getDimensionPixelSize(R.styleable.AbsInput_jdpaySetDividerHeight, dividerHeight);
			dividerColor = a.getColor(R.styleable.AbsInput_jdpaySetDividerColor, dividerColor);
			hint = a.getString(R.styleable.AbsInput_jdpaySetValueHint);
			ColorStateList hintColor1 = a.getColorStateList(R.styleable.AbsInput_jdpaySetHintTextColor);
			if (hintColor1 != null) {
				hintColor = hintColor1;
			}
			value = a.getString(R.styleable.AbsInput_jdpaySetInputTextValue);
			ColorStateList textColor1 = a.getColorStateList(R.styleable.AbsInput_jdpaySetValueColor);
			if (textColor1 != null) {
				textColor = textColor1;
			}
			textSize = a.getDimension(R.styleable.AbsInput_jdpaySetTextSize, textSize);
			actionButtonWidth = a.getDimensionPixelSize(R.styleable.AbsInput_jdpaySetActionButtonWidth, actionButtonWidth);
			// -1 marks an absent attribute, leaving the action button without a drawable.
			int actionButtonDrawableId = a.getResourceId(R.styleable.AbsInput_jdpaySetActionButtonDrawable, -1);
			if (actionButtonDrawableId != -1) {
				actionButtonDrawable = AppCompatResources.getDrawable(context, actionButtonDrawableId);
			}
			actionButtonVisible = a.getBoolean(R.styleable.AbsInput_jdpaySetActionButtonVisibility, false);
			keyString = a.getString(R.styleable.AbsInput_jdpaySetKeyTextValue);
			a.recycle();
		}

		// dividerPaint is declared further down, but field initializers run before this
		// constructor body, so it is already non-null here.
		dividerPaint.setStrokeWidth(dividerHeight);
		dividerPaint.setColor(dividerColor);

		// view input 样式统一化布局开始
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(LinearLayout.HORIZONTAL);

		int padding = getResources().getDimensionPixelSize(R.dimen.jdpay_padding);
		setPadding(padding, 0, padding, 0);

		// key
		mInputKey = new TextView(context);
		mInputKey.setGravity(Gravity.CENTER_VERTICAL);
		mInputKey.setPadding(0, 0, padding, 0);
		mInputKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mInputKey.setTextColor(keyTextColor);
		mInputKey.setMinHeight(getResources().getDimensionPixelSize(R.dimen.jdpay_self_check_form_height));

		// This zero padding replaces the right padding set a few lines above, so the label has no
		// inner padding.
		mInputKey.setPadding(0, 0, 0, 0);
		mInputKey.setIncludeFontPadding(false);

		// A null or empty label is made GONE, so it takes no width in the row.
		setKeyText(keyString);

		int labelWidth = getResources().getDimensionPixelSize(R.dimen.jdpay_self_check_title_width);

		// The label has a fixed width, and it shares a 0.5dp top margin with the value view.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(labelWidth, LayoutParams.WRAP_CONTENT);
		int topMargin = ConvertUtil.dip2px(0.5F);
		layoutParams.topMargin = topMargin;

		addView(mInputKey, layoutParams);

		// value
		mInputValue = createInputValueView(context);
		mInputValue.setGravity(Gravity.CENTER_VERTICAL);
		mInputValue.setBackground(null);
		mInputValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mInputValue.setText(value);
		mInputValue.setHint(hint);
		mInputValue.setTextColor(textColor);
		mInputValue.setHintTextColor(hintColor);
		mInputValue.setEnabled(isEnabled());
		// Stores the row's id, which the View constructor has already read from the XML
		// attributes, or View.NO_ID if none was set.
		mInputValue.setTag(getId());
		mInputValue.setPadding(0, 0, 0, 0);
		mInputValue.setIncludeFontPadding(false);
		// On API 26 and above, the value view is opted out of autofill.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mInputValue.setAutofillHints();
			mInputValue.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
		}
		// Zero width with weight 1 makes the value view take whatever width the label, icon and
		// action button leave free.
		layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		layoutParams.topMargin = topMargin;
		addView(mInputValue, layoutParams);

		// edit icon
		editIconCallback = createEditIconCallback();
		mInputEditIcon = new ImageView(context);
		mInputEditIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mInputEditIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (editIconCallback != null && mInputValue != null) {
					// Passes the live, untrimmed text of the value view.
					editIconCallback.onIconClick(mInputValue.getText());
				}
			}
		});

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addView(mInputEditIcon, layoutParams);

		// action button
		mInputActionButton = new ImageView(context);
		mInputActionButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// GONE removes both the button's width and its left margin from the layout.
		mInputActionButton.setVisibility(actionButtonVisible ? VISIBLE : GONE);
		mInputActionButton.setImageDrawable(actionButtonDrawable);
		mInputActionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mActionButtonClickListener != null) {
					mActionButtonClickListener.onClick(view);
				}
			}
		});
		defaultActionButtonGap = padding;
		layoutParams = new LinearLayout.LayoutParams(actionButtonWidth, LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = padding;
		addView(mInputActionButton, layoutParams);
		// view input 样式统一化布局结束

		initInputView();
		updateEditIcon();

		// Runs last, so the subclass sees all four children already added and wired.
		onInitView(context);
	}

	@NonNull
	private final Paint dividerPaint = new Paint();

	/**
	 * Called at most once, when the owning activity is destroyed.
	 */
	protected void onActivityDestroyed() {
	}

	protected abstract T createInputValueView(@NonNull Context context);

	protected abstract AbsInput.EditIconCallback createEditIconCallback();

	protected abstract void onInitView(@NonNull Context context);

	/**
	 * Works together with focusableViewAvailable and onRequestFocusInDescendants. Clearing both
	 * focusable flags stops the value view from taking focus by touch or by key navigation.
	 */
	protected void setFocusProtected(boolean focusProtected) {
		isFocusProtected = focusProtected;

		// 直接寻找本身，不递归查找数
		final T value = getInputValueView();
		if (value == null) {
			return;
		}
		value.setFocusable(!focusProtected);
		value.setFocusableInTouchMode(!focusProtected);
	}

	private boolean isFocusProtected(View view) {
		return getInputValueView() == view && isFocusProtected;
	}

	@Override
	public void focusableViewAvailable(View v) {
		// While protected, the value view is not reported upward as an available focus target.
		// Every other child is passed through.
		if (isFocusProtected(v)) {
			return;
		}
		super.focusableViewAvailable(v);
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		int index;
		int increment;
		int end;
		int count = getChildCount();
		// The FOCUS_FORWARD bit is also set in FOCUS_DOWN (0x82) and FOCUS_RIGHT (0x42), so these
		// scan from the first child. FOCUS_UP (0x21), FOCUS_LEFT (0x11) and FOCUS_BACKWARD scan
		// from the last child.
		if ((direction & FOCUS_FORWARD) != 0) {
			index = 0;
			increment = 1;
			end = count;
		} else {
			index = count - 1;
			increment = -1;
			end = -1;
		}

		for (int i = index; i != end; i += increment) {
			View child = getChildAt(i);
			// Skips INVISIBLE and GONE children and the protected value view. The first child that
			// accepts focus wins, and false means none did.
			if (child.getVisibility() == VISIBLE && !isFocusProtected(child)) {
				if (child.requestFocus(direction, previouslyFocusedRect)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dividerVisible) {
			// Drawn after the children, so it paints over them. The stroke is centred on y =
			// height - dividerHeight. For example, with height 100 and dividerHeight 2 the line
			// sits at y 98 and covers roughly 97 to 99.
			canvas.drawLine(getPaddingLeft(), getHeight() - dividerHeight, getWidth() - getPaddingRight(), getHeight() - dividerHeight, dividerPaint);
		}
	}

	@Override
	public final boolean verify() {
		if (!isEnabled()) {
			return true;
		}

		if (getVisibility() != VISIBLE) {
			return true;
		}

		return onVerify();
	}

	/**
	 * 对输入框输入内容进行校验<br>
	 * 当子控件输入内容不符合规定时，需要调用此方法来提示用户
	 */
	@Override
	public final boolean verifyWithMsg() {
		if (!isEnabled()) {
			return true;
		}

		if (getVisibility() != VISIBLE) {
			return true;
		}

		return onVerifyWithMsg();
	}

	protected boolean onVerify() {
		// Uses the trimmed text, so whitespace-only input fails. A missing value view gives null,
		// which also fails.
		return !TextUtils.isEmpty(getText());
	}

	protected boolean onVerifyWithMsg() {
		return !TextUtils.isEmpty(getText());
	}

	protected void onVerifyFail() {
		// Moves focus to the value view so the user lands on the field that needs input.
		if (mInputValue != null) {
			mInputValue.requestFocus();
		}
	}

	@Override
	public void addObserver(Observer observer) {
		// Replaces any previous observer rather than adding to it.
		mVerifyObserver = observer;
	}

	@Override
	public void deleteObserver(Observer observer) {
		// Compares by identity, so passing any other observer leaves the current one in place.
		if (mVerifyObserver == observer) {
			mVerifyObserver = null;
		}
	}

	public String getText() {
		// Trimmed, so "  12 " gives "12". Null only when the value view does not exist.
		return mInputValue != null ? mInputValue.getText().toString().trim() : null;
	}

	protected final T getInputValueView() {
		return mInputValue;
	}

	protected boolean hasKeyText() {
		return mInputKey != null && !TextUtils.isEmpty(mInputKey.getText());
	}

	protected boolean hasHint() {
		return mInputValue != null && !TextUtils.isEmpty(mInputValue.getHint());
	}

	protected final void initInputView() {
		// Removing before adding keeps the watcher registered once, even if this method runs
		// again.
		mInputValue.removeTextChangedListener(mTextWatcher);
		mInputValue.addTextChangedListener(mTextWatcher);
		// Replaces any click listener already on the value view. Clicks are forwarded only to
		// mEditOnClickListener.
		mInputValue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEditOnClickListener != null) {
					mEditOnClickListener.onClick(v);
				}
			}
		});

		mInputValue.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The icon is refreshed first. The trimmed-text listener, the default listener and
				// then the public listener follow, in that order.
				updateEditIcon(mInputValue.getText(), hasFocus);
				if (mTextChangeListener != null) {
					mTextChangeListener.onFocusChange(v, hasFocus, getText());
				}

				if (mDefalutEditFocusChangeListener != null) {
					mDefalutEditFocusChangeListener.onFocusChange(v, hasFocus);
				}

				if (mEditFocusChangeListener != null) {
					mEditFocusChangeListener.onFocusChange(v, hasFocus);
				}
			}
		});
	}

	public boolean isEditFocused() {
		return mInputValue == null ? false : mInputValue.isFocused();
	}

	public final void setKeyText(String keyString) {
		if (mInputKey == null) {
			return;
		}
		mInputKey.setText(keyString);
		// Null or empty text hides the label with GONE. Any other text shows it.
		if (TextUtils.isEmpty(keyString)) {
			mInputKey.setVisibility(GONE);
		} else {
			mInputKey.setVisibility(VISIBLE);
		}
	}

	public String getKeyText() {
		if (mInputKey != null) {
			return mInputKey.getText().toString();
		}
		// Returns an empty string, never null, when there is no label view.
		return "";
	}

	@Nullable
	public BaseActivity getBaseActivity() {
		return baseActivityRef == null ? null : baseActivityRef.get();
	}

	/**
	 * An input can no longer be used once its activity is gone or finishing, or while it is not
	 * in a window.
	 */
	public boolean isInValidView() {
		BaseActivity baseActivity = getBaseActivity();
		return baseActivity == null || baseActivity.isFinishing() || !isAttachedToWindow();
	}

	public void setEditTextChangeListener(TextChangeListener changeListener) {
		mTextChangeListener = changeListener;
	}

	public void setEditOnClickListener(View.OnClickListener clickListener) {
		mEditOnClickListener = clickListener;
	}

	public void setEditOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
		mEditFocusChangeListener = focusChangeListener;
	}

	void setDefaultEditOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
		mDefalutEditFocusChangeListener = focusChangeListener;
	}

	@Override
	public void setEditTypeface(Typeface typeface) {
		if (mInputValue != null) {
			mInputValue.setTypeface(typeface);
		}
	}

	public void setEditIconCallback(EditIconCallback editIconCallback) {
		// Replaces the callback the subclass created and refreshes at once. Passing null hides the
		// icon.
		this.editIconCallback = editIconCallback;
		updateEditIcon();
	}

	protected final void updateEditIcon() {
		if (mInputValue != null) {
			updateEditIcon(mInputValue.getText(), mInputValue.hasFocus());
		}
	}

	private final void updateEditIcon(final CharSequence text, final boolean isFocused) {
		// The icon id depends on the text, the focus state and the enabled state, which is why
		// text, focus and setEnabled changes all call this method. The content description is
		// refreshed on every call, even when the id is unchanged.
		if (editIconCallback != null) {
			final int newIcon = editIconCallback.getIconId(text, isFocused, isEnabled());
			if (currentEditIconId != newIcon) {
				realUpdateEditIcon(newIcon);
			}

			if (mInputValue != null) {
				mInputEditIcon.setContentDescription(editIconCallback.getDescription(mInputValue.getText()));
			}
		} else {
			if (currentEditIconId != -1) {
				realUpdateEditIcon(-1);
			}
		}
	}

	private void realUpdateEditIcon(int iconId) {
		currentEditIconId = iconId;
		// Both 0 and -1 make the icon INVISIBLE, which keeps its space in the row, unlike GONE.
		if (iconId != 0 && iconId != -1) {
			mInputEditIcon.setVisibility(VISIBLE);
			mInputEditIcon.setImageResource(iconId);
		} else {
			mInputEditIcon.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Initialized as a field before the constructor body runs, so initInputView already sees a
	 * non-null watcher during construction.
	 */
	private final TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mTextChangeListener != null && mInputValue != null) {
				mTextChangeListener.onTextChanged(s, start, before, count, mInputValue.getText().toString().trim());
			}

			// The set is iterated directly, so a watcher must not add or remove watchers from
			// inside these callbacks, and no call order among watchers is guaranteed.
			for (TextWatcher textWatcher : mTextWatchers) {
				textWatcher.onTextChanged(s, start, before, count);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (mTextChangeListener != null && mInputValue != null) {
				mTextChangeListener.beforeTextChanged(s, start, count, after, mInputValue.getText().toString().trim());
			}

			for (TextWatcher textWatcher : mTextWatchers) {
				textWatcher.beforeTextChanged(s, start, count, after);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (mInputValue != null) {
				// After an edit, the icon is refreshed, then the observer is notified, then the
				// listener gets the trimmed text, and only then do the extra watchers run.
				updateEditIcon(mInputValue.getText(), mInputValue.hasFocus());
				if (mVerifyObserver != null) {
					mVerifyObserver.update(null, null);
				}

				if (mTextChangeListener != null) {
					mTextChangeListener.afterTextChanged(editable, mInputValue.getText().toString().trim());
				}
			}

			for (TextWatcher textWatcher : mTextWatchers) {
				textWatcher.afterTextChanged(editable);
			}
		}
	};

	@NonNull
	private final Set<TextWatcher> mTextWatchers = new HashSet<>();

	public void addEditTextChangedListener(TextWatcher watcher) {
		if (watcher != null) {
			mTextWatchers.add(watcher);
		}
	}

	public void removeEditTextChangedListener(TextWatcher watcher) {
		if (watcher != null) {
			mTextWatchers.remove(watcher);
		}
	}

	/**
	 * In every method, value is the whole current text, trimmed.
	 */
	public interface TextChangeListener {
		void onTextChanged(CharSequence charSequence, int start, int before, int count, String value);

		void beforeTextChanged(CharSequence charSequence, int start, int before, int after, String value);

		void afterTextChanged(Editable editable, String value);

		void onFocusChange(View v, boolean hasFocus, String value);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Propagates to the value view and re-evaluates the icon, because getIconId receives the
		// enabled state.
		super.setEnabled(enabled);
		if (mInputValue != null) {
			mInputValue.setEnabled(enabled);
		}

		updateEditIcon();
	}

	public final void setTextColor(ColorStateList colors) {
		// Null colors are ignored, so the current colors stay.
		if (mInputValue != null && colors != null) {
			mInputValue.setTextColor(colors);
		}
	}

	public final void setTextColor(@ColorInt int color) {
		setTextColor(ColorStateList.valueOf(color));
	}

	public final void setText(CharSequence text) {
		if (mInputValue != null) {
			mInputValue.setText(text);
		}
	}

	public final void setHint(CharSequence hint) {
		if (mInputValue != null) {
			mInputValue.setHint(hint);
		}
	}

	public final void setHintTextColor(ColorStateList colors) {
		if (mInputValue != null && colors != null) {
			mInputValue.setHintTextColor(colors);
		}
	}

	public final void setHintTextColor(@ColorInt int color) {
		setHintTextColor(ColorStateList.valueOf(color));
	}

	public final void setDividerColor(@ColorInt int dividerColor) {
		dividerPaint.setColor(dividerColor);
	}

	public final void setDividerHeight(@Dimension(unit = Dimension.PX) int dividerHeight) {
		// Moves the line's position and sets the stroke width together. Like the other divider
		// setters, nothing here requests a redraw, so the change shows on the next draw.
		this.dividerHeight = dividerHeight;
		dividerPaint.setStrokeWidth(dividerHeight);
	}

	public final void setDividerVisible(boolean dividerVisible) {
		this.dividerVisible = dividerVisible;
	}

	public interface EditIconCallback {
		@DrawableRes
		int getIconId(CharSequence item, boolean hasFocus, boolean isEnable);

		void onIconClick(CharSequence item);

		/**
		 * Used as the icon's content description, refreshed with each icon update.
		 */
		@NonNull
		CharSequence getDescription(CharSequence item);
	}

	public void setActionButtonVisible(boolean visible) {
		if (mInputActionButton == null) {
			return;
		}
		mInputActionButton.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setActionButtonDrawable(@Nullable Drawable drawable) {
		if (mInputActionButton == null) {
			return;
		}
		mInputActionButton.setImageDrawable(drawable);
	}

	public void setActionButtonDrawableRes(@DrawableRes int res) {
		if (mInputActionButton == null) {
			return;
		}
		setActionButtonDrawable(AppCompatResources.getDrawable(getContext(), res));
	}

	public void setActionButtonClickListener(View.OnClickListener actionButtonClickListener) {
		this.mActionButtonClickListener = actionButtonClickListener;
	}

	public final void setActionButtonGap(int px) {
		// Mutates the existing layout params in place without requesting a layout, so the new gap
		// appears on the next layout pass.
		final LayoutParams ap = (LayoutParams) mInputActionButton.getLayoutParams();
		ap.leftMargin = px;
	}

	public final void resetActionButtonGap() {
		final LayoutParams ap = (LayoutParams) mInputActionButton.getLayoutParams();
		ap.leftMargin = defaultActionButtonGap;
	}

	public final int getActionButtonGap() {
		final LayoutParams ap = (LayoutParams) mInputActionButton.getLayoutParams();
		return ap.leftMargin;
	}

	public void setTextSize(@Dimension(unit = Dimension.PX) float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public final void setTextSize(int unit, float size) {
		// A size of 0 is ignored. Any other size is applied to both the value view and the label.
		if (size == 0) {
			return;
		}

		if (mInputValue != null) {
			mInputValue.setTextSize(unit, size);
		}

		if (mInputKey != null) {
			mInputKey.setTextSize(unit, size);
		}
	}

	/**
	 * Plain holder of three resource ids, each 0 until it is set.
	 */
	public static class TipContent {
		private int imgId;

		private int titleId;

		private int describeId;

		public int getDescribeId() {
			return describeId;
		}

		public int getImgId() {
			return imgId;
		}

		public int getTitleId() {
			return titleId;
		}

		public void setDescribeId(int describeId) {
			this.describeId = describeId;
		}

		public void setImgId(@DrawableRes int imgId) {
			this.imgId = imgId;
		}

		public void setTitleId(int titleId) {
			this.titleId = titleId;
		}
	}
}
