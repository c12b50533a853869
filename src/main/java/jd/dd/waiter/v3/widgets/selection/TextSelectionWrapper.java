package jd.dd.waiter.v3.widgets.selection;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

/**
 * Text selection on a chat message's text (ChatUIUtils.wrapperContentText, the text rows): a long press
 * selects the whole text in the selected colour and, after the pop delay, shows the operate window (copy,
 * select all) over it, or, with selectedAllNoPop, leaves the pop to the listener; a tap on a selected text
 * or reset() clears the selection. The listener hears each step. The handle, magnifier and scroll options
 * are kept as given; this engine selects the whole text only.
 */
public class TextSelectionWrapper {
    private final TextView mTextView;
    private final Builder mOptions;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTextSelectedListener mListener;
    private BackgroundColorSpan mSpan;

    private TextSelectionWrapper(Builder options) {
        mOptions = options;
        mTextView = options.mTextView;
        mTextView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onLongClick(v);
            }
            if (mOptions.mSelectAll) {
                selectAll();
            }
            return true;
        });
        mTextView.setOnClickListener(v -> {
            if (isSelected()) {
                reset();
                if (mListener != null) {
                    mListener.onDismiss();
                }
            } else if (mListener != null) {
                mListener.onClick(v, mTextView.getText());
            }
        });
    }

    public void setSelectListener(OnTextSelectedListener listener) {
        mListener = listener;
    }

    public boolean isSelected() {
        return mSpan != null;
    }

    /** Selects the whole text; a text shorter than the select length is not selected. */
    public void selectAll() {
        CharSequence text = mTextView.getText();
        if (text == null || text.length() < mOptions.mSelectTextLength) {
            return;
        }
        removeSpan();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        mSpan = new BackgroundColorSpan(mOptions.mSelectedColor);
        spannable.setSpan(mSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) {
            mTextView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        final TextSelectionInfo info = new TextSelectionInfo();
        info.setMStart(0);
        info.setMEnd(spannable.length());
        info.setMSelectionContent(spannable.toString());
        if (mListener != null) {
            mListener.onTextSelected(info.getMSelectionContent());
        }
        if (mOptions.mSelectedAllNoPop) {
            if (mListener != null) {
                mListener.onSelectAllShowCustomPop();
            }
        } else if (mOptions.mOperateWindow != null) {
            mHandler.postDelayed(() -> {
                if (isSelected()) {
                    mOptions.mOperateWindow.show(mTextView, info);
                }
            }, mOptions.mPopDelay);
        }
    }

    /** Clears the selection and closes the operate window. */
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        removeSpan();
        if (mOptions.mOperateWindow != null && mOptions.mOperateWindow.isShowing()) {
            mOptions.mOperateWindow.dismiss();
        }
        if (mListener != null) {
            mListener.onReset();
        }
    }

    private void removeSpan() {
        if (mSpan != null && mTextView.getText() instanceof Spannable) {
            ((Spannable) mTextView.getText()).removeSpan(mSpan);
        }
        mSpan = null;
    }

    public static class Builder {
        private final TextView mTextView;
        private int mCursorHandleColor;
        private int mCursorHandleSize;
        private int mSelectedColor = 0x663768FA;
        private boolean mSelectAll = true;
        private boolean mScrollShow;
        private boolean mSelectedAllNoPop;
        private boolean mMagnifierShow;
        private boolean mHandleLinkClick;
        private int mSelectTextLength = 1;
        private int mPopDelay;
        private IOperateWindow mOperateWindow;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            mCursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSize(int size) {
            mCursorHandleSize = size;
            return this;
        }

        public Builder setSelectedColor(int color) {
            mSelectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            mSelectAll = selectAll;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            mScrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            mSelectedAllNoPop = noPop;
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            mMagnifierShow = show;
            return this;
        }

        public Builder setSelectTextLength(int length) {
            mSelectTextLength = length;
            return this;
        }

        public Builder setPopDelay(int delay) {
            mPopDelay = delay;
            return this;
        }

        public Builder setOperateWindow(IOperateWindow window) {
            mOperateWindow = window;
            return this;
        }

        public Builder setHandleLinkClick(boolean handle) {
            mHandleLinkClick = handle;
            return this;
        }

        public TextSelectionWrapper build() {
            return new TextSelectionWrapper(this);
        }
    }
}
