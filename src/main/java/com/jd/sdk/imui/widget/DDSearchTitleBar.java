/*
 * A search title bar that inflates its own layout and turns typing into debounced search
 * callbacks. Each text change cancels any pending search message; empty text reports at once, any
 * other text is reported after one quiet second through the handler. The keyword lives in
 * mKeyword, written by both the watcher and setKeyword, and read when the callback fires. Searches
 * reach the listener only while input is enabled, a pending search is dropped on detach, and the
 * title mode swaps the static title for the input field.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.utils.DDTextWatcher;
import com.jd.sdk.imui.utils.InputMethodUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DDSearchTitleBar extends FrameLayout {
    private static final int MSG_SEARCH = 1;
    private EditText etSearchInput;
    private ImageView ivSearchBack;
    private TextView tvSearchTitle;
    private TextView tvSearchCancel;

    /**
     * Last text seen by the watcher or passed to setKeyword; null if setKeyword(null) was called.
     */
    private String mKeyword;
    private boolean mSearchInputEnable = true;

    /**
     * Bound to the looper of the thread that builds the view; each delivered message runs one
     * search with whatever mKeyword holds at that moment.
     */
    private final Handler mSearchHandler = new Handler(message -> {
        startSearch();
        return false;
    });

    /**
     * 搜索回调
     */
    private OnSearchListener mOnSearchListener;

    public DDSearchTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public DDSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a null root the layout's own root attributes are not applied, so addView gives it
        // the FrameLayout default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.imuisdk_widget_search_title_bar, null);
        addView(view);

        ivSearchBack = view.findViewById(R.id.iv_search_back);
        tvSearchTitle = view.findViewById(R.id.tv_search_title);
        etSearchInput = view.findViewById(R.id.et_search_input);
        tvSearchCancel = view.findViewById(R.id.tv_search_cancel);

        // Must run after the lookups above, since it touches etSearchInput directly.
        initSearchInputView();
    }

    private void initSearchInputView() {
        requestFocusSearchInput();
        etSearchInput.addTextChangedListener(new DDTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Cancelling first gives the debounce: typing "a" then "ab" within a second leaves
                // only the "ab" message, so onSearch("ab") fires once, a second after the last
                // key.
                if (mSearchHandler.hasMessages(MSG_SEARCH)) {
                    mSearchHandler.removeMessages(MSG_SEARCH);
                }
                mKeyword = editable != null ? editable.toString() : null;
                // empty input searches at once, otherwise wait one second for more typing
                if (TextUtils.isEmpty(mKeyword)) {
                    startSearch();
                } else {
                    mSearchHandler.sendEmptyMessageDelayed(MSG_SEARCH, 1000);
                }
            }
        });

        etSearchInput.setOnFocusChangeListener((view, hasFocus) -> {
            // Text can be selected only while the field has focus.
            etSearchInput.setTextIsSelectable(hasFocus);
        });
    }

    private void startSearch() {
        // While input is disabled, text changes still update mKeyword but report nothing, and
        // re-enabling does not replay a skipped search.
        if (mOnSearchListener != null && mSearchInputEnable) {
            mOnSearchListener.onSearch(mKeyword);
        }
    }

    public String getKeyword() {
        return mKeyword;
    }

    public TextView getSearchCancel() {
        return tvSearchCancel;
    }

    public EditText getSearchInput() {
        return etSearchInput;
    }

    public void hideImm() {
        if (etSearchInput != null) {
            InputMethodUtils.hideImm(getContext(), etSearchInput);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending message keeps a search from reaching the listener after the view
        // has left the window.
        if (mSearchHandler.hasMessages(MSG_SEARCH)) {
            mSearchHandler.removeMessages(MSG_SEARCH);
        }
    }

    public void requestFocusSearchInput() {
        if (etSearchInput == null) {
            return;
        }
        etSearchInput.setFocusable(true);
        etSearchInput.setFocusableInTouchMode(true);
        etSearchInput.requestFocus();
        // Puts the cursor after the last character.
        etSearchInput.setSelection(etSearchInput.length());
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
        if (etSearchInput != null) {
            // setText also runs the text watcher, so a non-empty keyword schedules a search a
            // second later and an empty one searches at once.
            etSearchInput.setText(keyword);
            requestFocusSearchInput();
        }
    }

    public void setOnSearchBackClickListener(View.OnClickListener listener) {
        if (ivSearchBack != null) {
            ivSearchBack.setOnClickListener(listener);
        }
    }

    public void setOnSearchCancelClickListener(View.OnClickListener listener) {
        if (tvSearchCancel != null) {
            tvSearchCancel.setOnClickListener(listener);
        }
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public void setSearchBackVisible(int visible) {
        if (ivSearchBack != null) {
            ivSearchBack.setVisibility(visible);
        }
    }

    public void setSearchCancelText(int resId) {
        if (tvSearchCancel != null) {
            tvSearchCancel.setText(resId);
        }
    }

    public void setSearchInputEnable(boolean enable) {
        mSearchInputEnable = enable;
    }

    public void setSearchInputHint(int resId) {
        if (etSearchInput != null) {
            etSearchInput.setHint(resId);
        }
    }

    public void setSearchTitleText(int resId) {
        if (tvSearchTitle != null) {
            tvSearchTitle.setText(resId);
        }
    }

    public void setTitleMode(@Mode int mode) {
        // Unlike the other setters this has no null guard, and any value other than
        // TITLE_MODE_EDIT shows the title.
        if (mode == Mode.TITLE_MODE_EDIT) {
            tvSearchTitle.setVisibility(GONE);
            etSearchInput.setVisibility(VISIBLE);
        } else {
            tvSearchTitle.setVisibility(VISIBLE);
            etSearchInput.setVisibility(GONE);
        }
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    /** The back arrow's tap. */
    public interface OnSearchBackClickListener extends View.OnClickListener {
        void onSearchBackClick(View view);

        @Override
        default void onClick(View view) {
            onSearchBackClick(view);
        }
    }

    /** The cancel word's tap. */
    public interface OnSearchCancelClickListener extends View.OnClickListener {
        void onSearchCancelClick(View view);

        @Override
        default void onClick(View view) {
            onSearchCancelClick(view);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int TITLE_MODE_EDIT = 1;
        int TITLE_MODE_TEXT = 2;
    }
}
