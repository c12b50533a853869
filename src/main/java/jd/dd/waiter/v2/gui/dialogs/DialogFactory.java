/*
 * Creates, shows and dismisses the app's dialogs. A lazily created singleton hands out progress
 * dialogs through DialogUtil and red packet fragments, and offers show and dismiss helpers for
 * plain dialogs and fragments that print and swallow any exception. A static method builds a
 * two-button message dialog from a fixed layout. The only shared state is the singleton instance.
 */
package jd.dd.waiter.v2.gui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jd.dd.waiter.R;
import jd.dd.waiter.util.DialogUtil;

/**
 * 用来创建弹框，展示弹框，消失弹框
 *
 */
public class DialogFactory {

    /**
     * 加载框最长展示时间（5s）
     */
    public static final long MAX_SHOW_LOADING_TIME = 5 * 1000L;

    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile DialogFactory mInstance;

    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two racing threads from each creating one.
        if (mInstance == null) {
            synchronized (DialogFactory.class) {
                if (mInstance == null) {
                    mInstance = new DialogFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * The message is passed through unchanged; the one-argument overload below passes null.
     */
    public Dialog createProgressDialog(Activity activity, String msg) {
        return DialogUtil.createRequestDialog(activity, msg);
    }

    /**
     * 创建带两个按钮的dialog弹层
     *
     * @param context             上下文
     * @param msg                 dialog要显示的文字
     * @param leftButtonText      左侧按钮的文字
     * @param leftButtonListener  左侧按钮的点击事件
     * @param rightButtonText     右侧按钮的文字
     * @param rightButtonListener 右侧按钮的点击事件
     * @return 返回新创建出的dialog对象
     * @throws IllegalArgumentException 如果传入的参数中出现了为空的情况，则会抛出此异常。
     */
    public static Dialog createDialogWithStyle2(Context context, CharSequence msg,
                                                String leftButtonText,
                                                View.OnClickListener leftButtonListener,
                                                String rightButtonText,
                                                View.OnClickListener rightButtonListener) throws IllegalArgumentException {
        // TextUtils.isEmpty treats null and "" alike, so a null or empty message or button text
        // fails here before any view is inflated; the two listeners are not checked.
        if (context == null) {
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }
        if (TextUtils.isEmpty(msg)) {
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        }
        if (TextUtils.isEmpty(leftButtonText)) {
            throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
        }
        if (TextUtils.isEmpty(rightButtonText)) {
            throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
        }

        // Nothing in this method dismisses the dialog on a button click, so each listener has to
        // dismiss it if that is wanted.
        Dialog dialog = new Dialog(context, R.style.phone_dialog_style);
        dialog.setContentView(R.layout.phone_dialog_layout_style2);
        // Only outside touches are blocked; the back key can still cancel the dialog, since
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        TextView mMessageView = dialog.findViewById(R.id.dialog_msg);
        mMessageView.setText(msg);

        //添加左侧按钮
        Button mPositiveView = dialog.findViewById(R.id.dialog_leftbtn_ok);
        mPositiveView.setText(leftButtonText);
        mPositiveView.setOnClickListener(leftButtonListener);

        //添加右侧按钮
        Button mNegativeView = dialog.findViewById(R.id.dialog_rightbtn_cancel);
        mNegativeView.setText(rightButtonText);
        mNegativeView.setOnClickListener(rightButtonListener);

        return dialog;
    }

    /**
     * A null payload gives null instead of a fragment, so callers must check before showing it.
     */
    public RedPacketDialog createRedPacketDialog(RedPacketDialog.RedPacketPojo data, String myPin) {
        if (data == null) {
            return null;
        }
        return RedPacketDialog.newInstance(data, myPin);
    }
    public Dialog createProgressDialog(Activity activity) {
        return createProgressDialog(activity, null);
    }

    /**
     * Any exception from show, including a NullPointerException for a null dialog, is printed and
     * not rethrown, so the caller never sees a failure.
     */
    public void showDialog(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same swallowing as the plain dialog version, for fragments.
     */
    public void dismissDialog(DialogFragment dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment is added with a null tag, so it cannot be found again by tag through the
     * manager.
     */
    public void showDialog(DialogFragment dialog, FragmentManager manager) {
        try {
            dialog.show(manager, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
