/*
 * A search title bar that switches between an editable search box and a plain title, and reports
 * searches through OnSearchListener. Searches come from three paths: each text change (unless
 * turned off with setTextChangedSearchingEnabled), the keyboard search action, and the clear
 * button. The last keyword sent to the listener, or given to setKeyword, is kept in mKeyword and
 * returned by getKeyword. The left and right containers take click listeners and can be shown or
 * hidden by the host screen.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jd.dd.waiter.R;

/**
 * 查找页的顶部搜索栏
 */
public class SearchTitleLayout extends RelativeLayout {
    /**
     * Values accepted by setTitleMode: edit shows the search box and the clear button, text shows
     * only the title.
     */
    public static final int TITLE_MODE_EDIT = 0;
    public static final int TITLE_MODE_TEXT = 1;

    private TextView mTitleRightTextView;
    private ImageView mBackImageView;
    private View mLeftContainer;
    private View mRightContainer;
    private EditText mSearchEditText;
    private TextView mTitleTextView;
    private String mKeyword;
    private ImageView mClearImageView;
    /**
     * When false, typing no longer calls the listener and mKeyword stops following the text; only
     * the keyboard search action and the clear button still report.
     */
    private boolean mTextChangedSearchingEnabled = true;

    private OnSearchListener mOnSearchListener;
    private InputMethodManager mInputManager;

    public SearchTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public SearchTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // May be null, so the keyboard-hiding code below checks it before use.
        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated without attaching so the views can be set up first; it is added as a child at
        // the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_serach_title, this, false);
        mTitleRightTextView = view.findViewById(R.id.tv_title_right);
        mBackImageView = view.findViewById(R.id.img_title_back);
        mLeftContainer = view.findViewById(R.id.ll_title_left);
        mRightContainer = view.findViewById(R.id.ll_title_right);
        mSearchEditText = view.findViewById(R.id.et_search);
        mTitleTextView = view.findViewById(R.id.tv_title_mode);
        mClearImageView = view.findViewById(R.id.img_clear);

        mSearchEditText.setFocusable(true);
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks must pass before mKeyword changes, so with no listener set,
                // getKeyword() does not follow the typed text. setText calls from setKeyword and
                // the clear button also pass through here.
                if (mOnSearchListener != null && mTextChangedSearchingEnabled) {
                    mKeyword = s != null ? s.toString() : null;
                    mOnSearchListener.onSearch(mKeyword);
                }
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions fall through untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 触发搜索行为
                    if (mOnSearchListener != null) {
                        mKeyword = v.getText().toString();
                        mOnSearchListener.onSearch(mKeyword);
                    }
                    // 收起光标
                    mSearchEditText.setCursorVisible(false);
                    // 收起键盘
                    IBinder token = mSearchEditText.getWindowToken();
                    if (token != null && mInputManager != null) {
                        mInputManager.hideSoftInputFromWindow(token, 0);
                    }
                }
                // Returning false tells the framework the action was not consumed, so its default
                // handling still runs.
                return false;
            }
        });
        mClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchEditText != null) {
                    // setText fires the text watcher, so with text-change searching on, the
                    // listener gets the empty keyword from there and again just below.
                    mSearchEditText.setText("");
                    mKeyword = "";
                }
                if (mOnSearchListener != null) {
                    mOnSearchListener.onSearch(mKeyword);
                }
            }
        });
        setTitleMode(TITLE_MODE_EDIT);
        addView(view);
    }

    public View getEditText() {
        return mSearchEditText;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setBackgroundView(View view) {
        if (view != null) {
            // Index 0 puts the view behind the inflated title bar, which was added earlier as a
            // child.
            addView(view, 0);
        }
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
        // setText fires the text watcher, so this also starts a search when text-change searching
        // is enabled and a listener is set.
        if (mSearchEditText != null) {
            mSearchEditText.setText(mKeyword);
        }
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        if (mLeftContainer != null) {
            mLeftContainer.setOnClickListener(listener);
        }
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (mRightContainer != null) {
            mRightContainer.setOnClickListener(listener);
        }
    }

    public void setOnSearchListener(OnSearchListener serachListener) {
        mOnSearchListener = serachListener;
    }

    public void setRightText(int resId) {
        if (mTitleRightTextView != null) {
            mTitleRightTextView.setText(resId);
        }
    }

    public void setTextChangedSearchingEnabled(boolean enabled) {
        mTextChangedSearchingEnabled = enabled;
    }

    public void setTitleMode(int mode) {
        // Any value other than the two mode constants changes nothing.
        if (mode == TITLE_MODE_EDIT) {
            mTitleTextView.setVisibility(View.GONE);
            mSearchEditText.setVisibility(VISIBLE);
            mClearImageView.setVisibility(View.VISIBLE);
        } else if (mode == TITLE_MODE_TEXT){
            mTitleTextView.setVisibility(VISIBLE);
            mSearchEditText.setVisibility(View.GONE);
            mClearImageView.setVisibility(View.GONE);
        }
    }

    public void setTitleText(int resId) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(resId);
        }
    }

    public void toggleLeftVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden container takes no space in the bar.
        if (mLeftContainer != null) {
            mLeftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    public void toggleRightVisible(boolean visible) {
        if (mRightContainer != null) {
            mRightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnSearchListener {
        /**
         * 搜索
         * @param keyword 关键词
         */
        void onSearch(String keyword);
    }
}
