/*
 * Builds Android dialogs through one static helper per layout or button set. createRequestDialog
 * returns an unshown loading Dialog, and showDialog and the Activity overload of showEditDialog
 * return a configured BaseDialog without calling show. showDialogWithOkCancel, the five-argument
 * showDialogOnlyOk, the Context overload of showEditDialog and showCopyDialog call show before
 * returning. The shorter showDialogOnlyOk overloads fill in defaults and funnel into the
 * five-argument one. Methods that check for a finishing Activity return null in that case, so
 * their callers must test the result.
 */
package jd.dd.waiter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import jd.dd.DDApp;
import jd.dd.waiter.ui.widget.dialog.BaseDialog;
import jd.dd.waiter.ui.widget.dialog.CopyDialog;
import jd.dd.waiter.ui.widget.dialog.CustomDialog;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;

/**
 * 弹框相关接口
 */
@Deprecated
public class DialogUtil {
    /**
     * Builds a loading dialog from dialog_net_loading that a touch outside cannot close; the back
     * key is left to the Dialog default. A null or empty message hides the text view rather than
     * leaving blank space, and nothing here calls show.
     */
    public static Dialog createRequestDialog(Context context, String message) {
        //解决Context问题导致的窗体未加载崩溃
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // Null means no dialog was made, so callers must check it before calling show.
            return null;
        }
        Dialog mLoadingDialog = new Dialog(context, R.style.LoadingDialog);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(R.layout.dialog_net_loading);
        TextView messageTextView = (TextView) mLoadingDialog.findViewById(R.id.data_loading_text);
        if (!TextUtils.isEmpty(message))
            messageTextView.setText(message);
        else {
            messageTextView.setVisibility(View.GONE);
        }
        return mLoadingDialog;
    }

    /**
     * Same as the two-argument version except that cancelable decides whether a touch outside
     * closes the dialog; passing false gives exactly the behavior of the overload above.
     */
    public static Dialog createRequestDialog(Context context, String message, boolean cancelable) {

        //解决Context问题导致的窗体未加载崩溃
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog mLoadingDialog = new Dialog(context, R.style.LoadingDialog);
        mLoadingDialog.setCanceledOnTouchOutside(cancelable);
        mLoadingDialog.setContentView(R.layout.dialog_net_loading);
        TextView messageTextView = (TextView) mLoadingDialog.findViewById(R.id.data_loading_text);
        if (!TextUtils.isEmpty(message))
            messageTextView.setText(message);
        else {
            messageTextView.setVisibility(View.GONE);
        }
        return mLoadingDialog;
    }

    /**
     * 获取对话框
     *
     * @param context
     * @param isCancel 是否能以返回按钮取消
     * @param title    标题
     * @param message  消息正文
     * @param posText  确定按钮文字
     * @param negText  取消按钮文字
     * @param posListener
     * @param negListener
     * @return 基础对话框。
     */
    public static BaseDialog showDialog(Context context, boolean isCancel, String title, String message, String posText, String negText, View.OnClickListener posListener, View.OnClickListener negListener) {

        // The caller's listeners are wrapped so that every button click first dismisses the dialog
        // and then forwards the same View to the listener if one was given; a null listener leaves
        // a button that only closes the dialog.
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setCancel(isCancel);
        dialog.setSingleButton(false);
        // A null title leaves whatever title BaseDialog holds by default, while an empty string is
        // still passed on.
        if (title != null)
            dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveBtn(posText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (posListener != null) {
                    posListener.onClick(view);
                }
            }
        });

        dialog.setNegativeBtn(negText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (negListener != null) {
                    negListener.onClick(view);
                }
            }
        });

        // Returned unshown, so the caller decides when to call show.
        return dialog;
    }
    /**
     * 获取对话框
     *
     * @param context
     * @param isCancel 是否能以返回按钮取消
     * @param title    标题
     * @param message  消息正文
     * @param posText  确定按钮文字
     * @param negText  取消按钮文字
     * @param messageListener
     * @param posListener
     * @param negListener
     * @return 基础对话框。
     */
    public static BaseDialog showDialog(Context context, boolean isCancel, String title, String message, String posText, String negText, View.OnClickListener messageListener, View.OnClickListener posListener, View.OnClickListener negListener) {

        final BaseDialog dialog = new BaseDialog(context);
        dialog.setCancel(isCancel);
        dialog.setSingleButton(false);
        if (title != null)
            dialog.setTitle(title);
        // Message taps are forwarded without dismissing, unlike the two buttons, so the dialog
        // stays open after a message click; a null messageListener makes the tap a no-op.
        dialog.setMessageAndListener(message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageListener == null)
                    return;
                messageListener.onClick(view);
            }
        });
        dialog.setPositiveBtn(posText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (posListener == null)
                    return;
                posListener.onClick(view);
            }
        });

        dialog.setNegativeBtn(negText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (negListener == null)
                    return;
                negListener.onClick(view);
            }
        });

        return dialog;
    }

    /**
     * 显示对话框
     *
     * @param context  上下文
     * @param message  信息
     * @param listener 监听器
     * @return 对话框
     */
    public static Dialog showDialogOnlyOk(Context context, String message, DialogInterface.OnClickListener listener) {

        // Uses the platform's localized OK text for the only button, then passes through the
        // four-argument overload to the five-argument one with a null title.
        return showDialogOnlyOk(context, message, context.getString(android.R.string.ok), listener);
    }

    /**
     * 显示对话框
     *
     * @param context    上下文
     * @param message    信息
     * @param buttonText 按钮文字
     * @param listener   监听器
     * @return 对话框
     */
    public static Dialog showDialogOnlyOk(Context context, String message, String buttonText, DialogInterface.OnClickListener listener) {
        // Passing null as the title lets the five-argument overload substitute its default title
        // resource.
        return showDialogOnlyOk(context, null, message, buttonText, listener);
    }

    /**
     * 显示对话框
     *
     * @param context  上下文
     * @param message  信息
     * @param listener 监听器
     * @return 对话框
     */
    public static Dialog showDialogWithOkCancel(Context context, String message, DialogInterface.OnClickListener listener) {
        // The title comes from the chat notify resource string here. OK carries the caller's
        // listener and Cancel gets null, so only OK runs caller code.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        final Dialog result = new CustomDialog.Builder(context)
                .setTitle(StringUtils.string(R.string.ddwaiter_chat_notify_title))
                .setMessage(message)
                .setPositiveButton(context.getString(android.R.string.ok), listener)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .show();

        return result;
    }

    /**
     * 显示对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param message  信息
     * @param listener 监听器
     * @return 对话框
     */
    public static Dialog showDialogWithOkCancel(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // Same as above, but with a caller-supplied title.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        final Dialog result = new CustomDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(android.R.string.ok), listener)
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .show();

        return result;
    }

    /**
     * 显示对话框
     *
     * @param context          上下文
     * @param message          信息
     * @param positiveListener 正按钮响应
     * @param postiveText      正按钮文字
     * @param negativeListener 负按钮响应
     * @param negativeText     负按钮文字
     * @return 对话框
     */
    public static Dialog showDialogWithOkCancel(Context context, String message, DialogInterface.OnClickListener positiveListener, String postiveText, DialogInterface.OnClickListener negativeListener, String negativeText) {
        // The caller supplies both button texts and both listeners; the title is fixed to the chat
        // notify resource string as in the three-argument overload.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        final Dialog result = new CustomDialog.Builder(context)
                .setTitle(StringUtils.string(R.string.ddwaiter_chat_notify_title))
                .setMessage(message)
                .setPositiveButton(postiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();

        return result;
    }

    /**
     * 显示对话框
     *
     * @param context          上下文
     * @param title            标题
     * @param message          信息
     * @param positiveListener 正按钮响应
     * @param postiveText      正按钮文字
     * @param negativeListener 负按钮响应
     * @param negativeText     负按钮文字
     * @return 对话框
     */
    public static Dialog showDialogWithOkCancel(Context context, String title, String message, DialogInterface.OnClickListener positiveListener, String postiveText, DialogInterface.OnClickListener negativeListener, String negativeText) {
        // Fully caller-configured variant with no default title applied, so a null title goes
        // straight to the builder.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        final Dialog result = new CustomDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(postiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();

        return result;
    }

    /**
     * 显示对话框
     *
     * @param context    上下文
     * @param title      标题
     * @param message    信息
     * @param buttonText 按钮文字
     * @param listener   监听器
     * @return 对话框
     */
    public static Dialog showDialogOnlyOk(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // Every shorter showDialogOnlyOk overload arrives here with a null title, which is handed
        // to stringWithDefault together with the reconnect tip title resource as the fallback.
        title = DDApp.stringWithDefault(title, R.string.ddwaiter_reconnecttip_title);
        // Only a positive button is set, so the dialog has a single button that runs listener.
        final Dialog result = new CustomDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
        return result;
    }
    /**
     * 输入框弹窗
     */
    public static BaseDialog showEditDialog(Activity context, boolean isCancel, String title, String message, String editHint, String posText, String negText,
                                            final BaseDialog.OnEditTypePositiveClickListener posListener, View.OnClickListener negListener, BaseDialog.TextChangeListener textWatcher) {

        // Like showDialog, it has no finishing-Activity check and returns the dialog unshown.
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setCancel(isCancel);
        dialog.setSingleButton(false);
        if (title != null)
            dialog.setTitle(title);
        dialog.setTextWatcher(textWatcher);
        dialog.setMessage(message);
        // message is passed both as the dialog message and to setEditText alongside the hint.
        dialog.setEditText(message,editHint);
        // The positive wrapper receives the entered text as a String instead of a View, dismisses,
        // and then forwards that text to posListener if one is present.
        dialog.setEditPositiveButton(posText, new BaseDialog.OnEditTypePositiveClickListener() {
            @Override
            public void onClick(String text) {
                dialog.dismiss();
                if (posListener == null)
                    return;
                posListener.onClick(text);
            }
        });

        dialog.setNegativeBtn(negText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (negListener == null)
                    return;
                negListener.onClick(view);
            }
        });

        return dialog;
    }

    /**
     * Builds an EditDialog with the MyDeliveryDialog style and shows it at once. The hint is
     * always the delivery-reason resource string rather than a parameter, and maxNum goes to
     * setMaxCount. An empty or null title or message leaves the dialog's own default untouched,
     * and clicks go straight to onClickListener with no dismiss wrapper.
     */
    public static EditDialog showEditDialog(Context context, String title, String message, DialogClickListener onClickListener, int maxNum) {
        EditDialog dialog = new EditDialog(context, R.style.MyDeliveryDialog);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
        }
        dialog.setEditHint(StringUtils.string(R.string.please_input_delivery_reason));
        dialog.setMaxCount(maxNum);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.setOnClickListener(onClickListener);
        dialog.show();
        return dialog;
    }
    /**
     * Shows a CopyDialog and returns it typed as EditDialog. On commit, the string the dialog
     * passes back is copied via StringUtils.copyContent, and a short success toast appears only
     * when that call returns true; cancel is ignored.
     */
    public static EditDialog showCopyDialog(Context context, String title, String copyContent, String btnTxt) {
        CopyDialog copyDialog = new CopyDialog(context);
        copyDialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(String reason) {
                if (StringUtils.copyContent(context, reason))
                    Toast.makeText(context, context.getString(R.string.ddwaiter_copy_success_hint), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancleClick() {

            }
        });
        // btnTxt goes to setEditHint and is skipped when empty, which keeps CopyDialog's own hint.
        if (!TextUtils.isEmpty(btnTxt)) {
            copyDialog.setEditHint(btnTxt);
        }
        copyDialog.setMessage(copyContent);
        // An empty or null title falls back to the join_cart resource string.
        copyDialog.setTitleText(TextUtils.isEmpty(title) ? StringUtils.string(R.string.join_cart) : title);
        // Passes 500 to setEditMaxCount whatever the length of copyContent.
        copyDialog.setEditMaxCount(500);
        copyDialog.show();
        return copyDialog;
    }

}
