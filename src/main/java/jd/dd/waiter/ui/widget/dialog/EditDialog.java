/*
 * Shows a modal dialog with a title, one edit box, an optional character counter and a
 * cancel/confirm button pair, sized from the hosting Activity's screen. All three constructors go
 * through customeDialog, which inflates the layout, sizes the window and looks up the child views,
 * so every setter works only after construction. Callers set up text, limits and button layout
 * through the setters, then register a DialogClickListener. onClick reads the edit box, checks it
 * against mMaxCount and reports back before closing, and dismiss hides the soft keyboard first.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.dd.waiter.ui.quickreplay.widget.DDEditCountView;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 带编辑框的对话框
 */
@Deprecated
public class EditDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept because customeDialog casts it to Activity to read the display metrics, so passing a
     * non-Activity Context throws ClassCastException during construction.
     */
    private Context mContext;
    private EditText mEditText;
    private Button mConfirmButton;
    private Button mCancleButton;
    private TextView mTitleTextView;
    private DDEditCountView mCountView;
    private DialogClickListener mListener;
    /**
     * Zero means no limit: onClick checks the length only when this is non-zero, and
     * setCurrentPosition caps only when it is positive.
     */
    private int mMaxCount = 0;
    private boolean isShowImm = true;

    public EditDialog(Context context) {
        super(context, 2131886349);
        this.mContext = context;
        customeDialog(-1, -1);
    }

    public EditDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        customeDialog(-1, -1);
    }

    public EditDialog(Context context, int width, int height) {
        super(context, 2131886349);
        this.mContext = context;
        customeDialog(width, height);
    }

    /**
     * A value of -1 for either dimension means "derive it from the screen". requestWindowFeature
     * must come before setContentView, or Android throws. This method also assigns the view fields
     * that the setters use.
     */
    public void customeDialog(int width, int height) {
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置对话框的xml布局文件
        this.setContentView(2131493386);
        // 取得窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // 获取屏幕尺寸密度信息
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 宽度为屏幕4/5
        if (-1 == width) {
            // Example: on a 1080-pixel-wide screen, 1080 * 4 / 5 = 864 pixels; integer division
            // drops any fraction.
            params.width = dm.widthPixels * 4 / 5;
        } else {
            params.width = width;
        }
        if (-1 == height) {
            // Example: a 1920-pixel-tall screen gives a 640-pixel dialog.
            params.height = dm.heightPixels / 3;
        } else {
            params.height = height;
        }

        // The attributes object is edited in place, but the window only resizes once it is written
        // back here.
        this.getWindow().setAttributes(params);
        mCancleButton = (Button) this.findViewById(2131300841);
        mCancleButton.setOnClickListener(this);
        mConfirmButton = (Button) this.findViewById(2131300844);
        mConfirmButton.setOnClickListener(this);
        mConfirmButton.setBackgroundResource(2131232206);
        mEditText = (EditText) this.findViewById(2131300843);
        // Gives the edit box focus from the start, so typed input goes there without a tap.
        mEditText.requestFocus();
        mTitleTextView = (TextView) this.findViewById(2131300846);
        mCountView = (DDEditCountView) findViewById(2131300842);



    }


    @Override
    public void dismiss() {
        // Runs on every close path, including both buttons in onClick, so closing the dialog never
        // leaves the keyboard open.
        InputMethodUtils.hideImm(getContext(), mEditText);
        super.dismiss();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131300844) {
            if (null != mListener) {
                if (null != mEditText) {
                    // Length is counted in UTF-16 chars. Example: with mMaxCount 10 and 12 chars
                    // typed, a toast appears, the listener is not called and the dialog stays
                    // open.
                    if (mMaxCount != 0 && mEditText.getText().toString().length() > mMaxCount) {
                        ToastUI.showToast("最多只能输入" + mMaxCount + "个字符");
                        return;
                    }
                    mListener.onCommitClick(mEditText.getText().toString());
                }
            }
            // Reached even when no listener is set. The only case that keeps the dialog open is
            // the over-limit return above.
            dismiss();
        } else if (id == 2131300841) {
            if (null != mListener) {
                if (null != mEditText) {
                    // The cancel callback also requires the edit box to exist, matching the
                    // confirm branch.
                    mListener.onCancleClick();
                }
            }
            dismiss();
        }
    }

    /**
     * 设置左边按钮名称
     *
     * @param info
     */
    public void setCancelButtonText(String info) {
        if (null != mCancleButton) {
            mCancleButton.setText(info);
        }
    }

    /**
     * 设置右边按钮名称
     *
     * @param info
     */
    public void setConfirmButtonText(String info) {
        if (null != mConfirmButton) {
            mConfirmButton.setText(info);
        }
    }

    /**
     * 设置编辑框光标位置
     *
     * @param position
     */
    public void setCurrentPosition(int position) {
        // Only the mMaxCount cap is applied here, so callers must pass a position within the
        // current text length for setSelection to accept it.
        if (mMaxCount > 0 && position > mMaxCount) {
            position = mMaxCount;
        }
        mEditText.setSelection(position);
    }

    /**
     * 设置编辑框内容适合
     *
     * @param count
     */
    public void setEditEms(int count) {
        if (null != mEditText) {
            mEditText.setEms(count);
        }
    }

    /**
     * 设置编辑框hint
     *
     * @param info
     */
    public void setEditHint(String info) {
        if (null != mEditText) {
            mEditText.setHint(info);
        }
    }

    /**
     * 设置编辑框几行
     *
     * @param line
     */
    public void setEditLines(int line) {
        if (null != mEditText) {
            mEditText.setLines(line);
        }
    }

    /**
     * 设置编辑框最多几个字符
     *
     * @param max
     */
    public void setEditMaxCount(int max) {
        // Replaces any existing input filters, including one set by setMaxCount. It does not
        // change mMaxCount, so onClick does no length check for this limit.
        if (null != mEditText) {
            InputFilter[] filters = {new InputFilter.LengthFilter(max)};
            mEditText.setFilters(filters);
            mCountView.setCountMax(max);
        }

        if (null != mCountView && mCountView instanceof DDEditCountView) {
            ((DDEditCountView) mCountView).setMax(max);
        }
    }

    /**
     * 设置编辑框是否可以编辑
     *
     * @param edit
     */
    public void setEnableEdit(boolean edit) {
        if (null != mEditText) {
            mEditText.setEnabled(edit);
        }
    }

    /**
     * 设置inputtype
     *
     * @param type
     */
    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    /**
     * 设置最多字符
     *
     * @param max
     */
    public void setMaxCount(int max) {
        // Stored even when zero or negative. A filter is installed only for a positive max, and it
        // replaces any earlier filters.
        mMaxCount = max;
        if (null != mEditText && max > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(mMaxCount)};
            mEditText.setFilters(filters);
        }
    }


    /**
     * 设置编辑框文本
     *
     * @param text
     */
    public void setMessage(String text) {
        if (null != mEditText) {
            mEditText.setText(text);
            if (!TextUtils.isEmpty(text)) {
                // Places the cursor after the new text. Example: "hello" gives position 5, lowered
                // to mMaxCount if that is positive and smaller.
                setCurrentPosition(mEditText.getText().length());
            }
        }
    }


    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setOnClickListener(DialogClickListener listener) {
        // Only onClick reads this. With null, both buttons still dismiss but report nothing.
        this.mListener = listener;
    }


    /**
     * 设置仅一个按钮
     *
     * @param only
     */
    public void setOnlyLeftBtn(boolean only) {
        // Weight 2 widens the lone button. This branch does not make cancel visible again, so
        // after setOnlyRightBtn(true), call with false first to restore it.
        if (only) {
            LinearLayout.LayoutParams cancleParam = (LinearLayout.LayoutParams) mCancleButton.getLayoutParams();
            cancleParam.weight = 2;
            mCancleButton.setLayoutParams(cancleParam);
            mConfirmButton.setVisibility(View.GONE);
        } else {
            // Restores a 1:1 split and shows both buttons.
            LinearLayout.LayoutParams cancleParam = (LinearLayout.LayoutParams) mCancleButton.getLayoutParams();
            cancleParam.weight = 1;
            mCancleButton.setLayoutParams(cancleParam);
            mCancleButton.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams confirmParam = (LinearLayout.LayoutParams) mConfirmButton.getLayoutParams();
            confirmParam.weight = 1;
            mConfirmButton.setLayoutParams(confirmParam);
            mConfirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置仅一个按钮
     *
     * @param only
     */
    public void setOnlyRightBtn(boolean only) {
        if (only) {
            // Mirrors setOnlyLeftBtn with the roles swapped. The true branch leaves the confirm
            // button's visibility unchanged.
            LinearLayout.LayoutParams cancleParam = (LinearLayout.LayoutParams) mConfirmButton.getLayoutParams();
            cancleParam.weight = 2;
            mConfirmButton.setLayoutParams(cancleParam);
            mCancleButton.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams confirmParam = (LinearLayout.LayoutParams) mConfirmButton.getLayoutParams();
            confirmParam.weight = 1;
            mConfirmButton.setLayoutParams(confirmParam);
            mConfirmButton.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams cancleParam = (LinearLayout.LayoutParams) mCancleButton.getLayoutParams();
            cancleParam.weight = 1;
            mCancleButton.setLayoutParams(cancleParam);
            mCancleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置对话框标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        if (null != mTitleTextView) {
            mTitleTextView.setText(text);
        }
    }

    /**
     * dialog  show后是否弹出键盘，默认弹出
     *
     * @param isShowImm true 弹出，false 不弹出
     */
    public void showImmAfterShow(boolean isShowImm) {
        this.isShowImm = isShowImm;
    }

    /**
     * 设置字数计数器组件是否显示
     *
     * @param visible true 显示，false 隐藏
     */
    public void toggleCountViewVisible(boolean visible) {
        if (null != mCountView) {
            // GONE also gives up the counter's layout space, unlike INVISIBLE.
            mCountView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


}
