/*
 * Drives a collapsible search box. Tapping the field or its container animates the field's width
 * out to the container's width, then focuses it and opens the soft keyboard. One of the initViews
 * overloads must run before any other method, because every other method uses the views they look
 * up. The keyboard's search action or the clear button passes the current text to the delegate set
 * through setSearchAction and then hides the keyboard. Typing shows or hides the clear button.
 */
package jd.dd.waiter.ui.controller.workspace;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jd.dd.waiter.R;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.InputMethodUtils;

public class SearchManager implements TextView.OnEditorActionListener,
        TextWatcher, View.OnClickListener {

    private Activity mContext;
    private EditText mKeywords;
    private View mClear;
    private View mDivSearch;

    /**
     * Held weakly. If the delegate was never set or has been collected, a search only hides the
     * keyboard.
     */
    private WeakReference<ISearchAction> mSearchDelagateRef;

    /**
     * Holds the running expand animation and is reset to null when it ends or is cancelled.
     */
    private Animator mAnimator;

    public static interface ISearchAction {
        public void performSearch(String keywords);
    }

    private void performSearch() {
        if (null != mSearchDelagateRef) {
            ISearchAction delegate = mSearchDelagateRef.get();
            if (null != delegate) {
                delegate.performSearch(mKeywords.getText().toString());
            }
        }
        InputMethodUtils.hideImm(mContext, mKeywords);
    }

    /**
     * Only the show case does anything; passing false has no effect. The field's width animates
     * over 200 ms from its current width to the width of the fl_search container, for example 120
     * to 600 px, and is set on every frame.
     */
    private void toggleSearchStatus(boolean show) {
        if (show) {
            if (null != mKeywords.getAnimation()) {
                mKeywords.clearAnimation();
            }
            int startL = mKeywords.getWidth();
            int endL = mDivSearch.getWidth();
            ValueAnimator anim = ObjectAnimator.ofInt(startL, endL);
            anim.setDuration(200);
            anim.addListener(new Animator.AnimatorListener() {
                private boolean isCancelFlag = false;
                @Override
                public void onAnimationStart(Animator animation) {
                    // Turns off touch focus while the width changes, so the field cannot take
                    // focus before it finishes growing.
                    mKeywords.setFocusableInTouchMode(false);
                    isCancelFlag = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android calls onAnimationEnd after onAnimationCancel as well, so this flag
                    // stops a cancelled run from focusing the field.
                    if (isCancelFlag) {
                        return;
                    }
                    // Skips focusing when AsyncUtils reports the activity as no longer valid.
                    if (AsyncUtils.checkInValid(mContext)) {
                        return;
                    }
                    mKeywords.setFocusableInTouchMode(true);
                    mKeywords.setFocusable(true);
                    mKeywords.requestFocus();
                    // Removes the click listener so that taps on the expanded field do not run the
                    // animation again.
                    mKeywords.setOnClickListener(null);
                    mAnimator = null;
                    InputMethodUtils.hideImm(mContext, mKeywords);
                    InputMethodUtils.showImm(mContext, mKeywords);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isCancelFlag = true;
                    mKeywords.setFocusableInTouchMode(false);
                    mAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int v = (Integer) animation.getAnimatedValue();
                    mKeywords.setWidth(v);
                }
            });
            mAnimator = anim;
            anim.start();
        }
    }

    /**
     * Both overloads wire the same listeners and differ only in where the views are looked up. The
     * field starts without touch focus, so the first tap goes to onClick and expands the field
     * instead of focusing it.
     */
    public void initViews(Activity context) {
        this.mContext = context;
        mDivSearch = context.findViewById(R.id.fl_search);
        mDivSearch.setOnClickListener(this);
        mKeywords = (EditText) context.findViewById(R.id.search_key);
        mKeywords.setOnEditorActionListener(this);
        mKeywords.addTextChangedListener(this);
        mKeywords.setFocusableInTouchMode(false);
        mKeywords.setOnClickListener(this);
        mClear = context.findViewById(R.id.clear);
        mClear.setOnClickListener(this);
    }

    public void initViews(Activity context, View parent) {
        this.mContext = context;
        mDivSearch = parent.findViewById(R.id.fl_search);
        mDivSearch.setOnClickListener(this);
        mKeywords = (EditText) parent.findViewById(R.id.search_key);
        mKeywords.setOnEditorActionListener(this);
        mKeywords.addTextChangedListener(this);
        mKeywords.setFocusableInTouchMode(false);
        mKeywords.setOnClickListener(this);
        mClear = parent.findViewById(R.id.clear);
        mClear.setOnClickListener(this);
    }

    public void setSearchAction(ISearchAction delegate) {
        mSearchDelagateRef = new WeakReference<>(delegate);
    }

    public void clearKeywods() {
        mKeywords.setText("");
    }

    /**
     * Null or empty keywords change nothing. Otherwise the box goes straight to its expanded state
     * without animation: full width, focusable, and with no click listener, so later taps do not
     * expand it again.
     */
    public  void setSearchDefaultKeywords(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            mKeywords.setText(keywords);
            ViewGroup.LayoutParams p = mKeywords.getLayoutParams();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mKeywords.setLayoutParams(p);
            mKeywords.setFocusableInTouchMode(true);
            mKeywords.setFocusable(true);
            mKeywords.setOnClickListener(null);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            performSearch();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is visible only while there is text. setText("") from clearKeywods or
        // the clear button also passes through here and hides it.
        boolean isEmpty = (0 == s.length());
        mClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on either the field or its container expands the box.
            case R.id.search_key:
            case R.id.fl_search:
                toggleSearchStatus(true);
                break;

            // Clearing also runs a search with an empty string, so the delegate receives the
            // reset.
            case R.id.clear:
                mKeywords.setText("");
                performSearch();
                break;

            default:
                break;
        }
    }

    public EditText getEditView() {
        return mKeywords;
    }

    public void hideImm() {
        InputMethodUtils.hideImm(mContext, mKeywords);
    }
}
