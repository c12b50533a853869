/*
 * Renders a titled settings row whose text can be shown, edited or explained in a dialog. The
 * title comes from the first attribute of the DDGroupSettingEditableItem styleable. The row
 * forwards taps to a GroupEditableItemClickListener, and registering that listener immediately
 * asks it to fill in the initial content. The three show methods open dialogs through DialogTools
 * only when the view's context is an Activity. The editable one checks the length and whether the
 * text changed before passing the new value to the listener, which is left to update the row.
 */
package jd.dd.waiter.ui.groupsetting;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;
import com.jd.sdk.libbase.dialog.DialogClickListener2;
import com.jd.sdk.libbase.dialog.IMDialog;

import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

public class GroupSettingEditableItem extends LinearLayout implements View.OnClickListener{
    private TextView mTitle;
    private TextView mContent;
    private ImageView mIcon;
    /**
     * Read by onClick and by the save handler of the edit dialog.
     */
    private GroupEditableItemClickListener mListener;
    /**
     * Upper bound on characters accepted by the edit dialog: 300 passes and 301 is refused.
     */
    private static final int MAX_WORDS_LENGTH_LIMIT = 300;

    public interface GroupEditableItemClickListener {
        void viewClicked();
        void sendGroupSetProtocol(String value);
        void initialContent();
    }

    public GroupSettingEditableItem(Context context) {
        this(context, null);
    }

    public GroupSettingEditableItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSettingEditableItem(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Inflating with this view as root merges the layout into the row, and the click listener
        // is set on the row itself.
        View root =  LayoutInflater.from(context).inflate(R.layout.dashboard_item, this);
        root.setOnClickListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DDGroupSettingEditableItem);
        // Index 0 is the first attribute declared in the styleable. The typed array is recycled
        // right after and must not be read again.
        String title = typedArray.getString(0);
        typedArray.recycle();
        mTitle = root.findViewById(R.id.tv_dash_title);
        mContent = root.findViewById(R.id.tv_dash_content);
        mIcon = root.findViewById(R.id.iv_dash_modify);
        mTitle.setText(title);
    }

    public String getContent() {
        if(mContent == null) {
            return null;
        }
        return mContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if(mListener != null) {
            mListener.viewClicked();
        }
    }
    public void setContent(String content) {
        // Null or empty content is ignored, so this method cannot clear the row's text.
        if(mContent != null && !TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
    }


    /**
     * This is an overload separate from View.setOnClickListener. The listener's initialContent
     * runs at once, so it can fill the row during registration.
     */
    public void setOnClickListener(GroupEditableItemClickListener listener) {
        this.mListener = listener;
        if(mListener != null) {
            mListener.initialContent();
        }
    }

    /**
     * 可以编辑
     * 用户点击修改按钮弹框
     */
    public void showEditableToast(String title) {
        // A view whose context is not an Activity shows no dialog.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity mActivity = (Activity) getContext();
        // The input is pre-filled with the row's current content.
        DialogTools.showInput(mActivity, title,  mContent.getText().toString(),
                getContext().getString(R.string.save),
                new DialogClickListener2() {
                    @Override
                    public boolean onClick(IMDialog dialog) {
                        if (dialog != null && dialog.getInputText() != null) {
                            CharSequence message = dialog.getInputText();
                            // Over the limit, the limit toast is shown and false is returned;
                            // otherwise true is returned.
                            if (message.length() > MAX_WORDS_LENGTH_LIMIT) {
                                ToastUI.showToast(R.string.group_word_limit);
                                return false;
                            }
                            // Unchanged input sends nothing. The row's text is not updated here,
                            // so it changes only if the listener calls setContent.
                            if (!TextUtils.equals(mContent.getText(), message)) {
                                mListener.sendGroupSetProtocol(message.toString());
                            }
                        }
                        return true;
                    }
                }
        );
    }

    /**
     * 可以编辑，没有权限不可修改等时弹窗
     */
    public void showNoRightToast(String title) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity mActivity = (Activity) getContext();
        // Shows only the title, with a single OK button.
        DialogTools.showOnlyOk(mActivity, title, new DialogClickListener2() {
            @Override
            public boolean onClick(IMDialog dialog) {
                return true;
            }
        });
    }
    /**
     * 不可编辑
     * 完成
     */
    public void showNormalToast(String title) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity mActivity = (Activity) getContext();
        // Shows the title and the current content without an input field.
        DialogTools.showOnlyOk(mActivity, title,  mContent.getText().toString(), new DialogClickListener2() {
            @Override
            public boolean onClick(IMDialog dialog) {
                return true;
            }
        });
    }
}
