/*
 * Builds loading, confirm, alert, rich-text and input dialogs. Loading, confirm and alert dialogs
 * are described by a JmDialogConfig and handed to JmDialogViewKt, with the library callbacks
 * adapted to View.OnClickListener. Rich and input dialogs are assembled on a BaseDialog2 and
 * returned to the caller. Every method is static and keeps no state, so each call creates a
 * separate dialog.
 */
package com.jd.jmworkstation.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.view.BaseDialog2;
import com.jm.ui.components.DialogCallback;
import com.jm.ui.components.JmDialogConfig;
import com.jm.ui.components.JmDialogView;
import com.jm.ui.components.JmDialogViewKt;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog定义
 */
@Deprecated
public class DialogHelper {

    @Deprecated
    public static Dialog showLoading(Context context) {
        // Uses the default loading text and makes the dialog non-cancelable. It returns null in
        // the same cases as buildLoadingDialog.
        return buildLoadingDialog(context, null, false);
    }

    @Deprecated
    @Nullable
    public static Dialog buildLoadingDialog(Context context, String title, boolean cancelable) {
        // Returns null without building anything when the context is not an Activity or the
        // activity is finishing or destroyed, so callers must handle a null dialog.
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return null;
        }
        if (activity.isDestroyed()) {
            return null;
        }
        JmDialogConfig jmDialogConfig = new JmDialogConfig();
        // Null and empty titles both fall back to the default loading text.
        if (TextUtils.isEmpty(title)) {
            title = "加载中，请稍后...";
        }
        jmDialogConfig.setLoadingText(title);
        jmDialogConfig.setCancelable(cancelable);
        return JmDialogViewKt.showLoadingDialog(context, jmDialogConfig, null);
    }

    @Deprecated
    public static Dialog showConfirmDialog(Activity activity,
                                                       boolean cancelable,
                                                       String title,
                                                       CharSequence message,
                                                       String positiveBtnTxt,
                                                       String negativeBtnTxt,
                                                       final View.OnClickListener positiveClickListener,
                                                       final View.OnClickListener negtiveClickListener) {
        JmDialogConfig jmDialogConfig = new JmDialogConfig();
        jmDialogConfig.setTitle(title);
        // Converting to String keeps only the plain text, so any spans in a Spanned message are
        // dropped. A null message stays null.
        jmDialogConfig.setMessage(message != null ? message.toString() : null);
        jmDialogConfig.setPositiveText(positiveBtnTxt);
        jmDialogConfig.setNegativeText(negativeBtnTxt);
        jmDialogConfig.setSingleButton(false);
        jmDialogConfig.setCancelable(cancelable);
        jmDialogConfig.setCancelable(cancelable);
        // The library's result is passed straight back. Each callback hands the dialog's compose
        // view to the listener as the clicked View, and a null listener means this code does
        // nothing further for that button.
        return JmDialogViewKt.showSimpleDialog(activity, jmDialogConfig, new DialogCallback() {
            @Override
            public void onPositiveClick(@NotNull JmDialogView dialogView) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialogView.getComposeView());
                }
            }

            @Override
            public void onNegativeClick(@NotNull JmDialogView dialogView) {
                if (negtiveClickListener != null) {
                    negtiveClickListener.onClick(dialogView.getComposeView());
                }
            }
        }, null);
    }

    @Deprecated
    public static BaseDialog2 createRichDialog(Activity activity,
                                              boolean cancelable,
                                              String title,
                                              SpannableStringBuilder message,
                                              String positiveBtnTxt,
                                              String negativeBtnTxt,
                                              final View.OnClickListener positiveClickListener,
                                              final View.OnClickListener negtiveClickListener){
        final BaseDialog2 commonDialog = new BaseDialog2(activity);
        commonDialog.setCancelable(cancelable);
        // Touching outside never cancels, whatever cancelable says. Only the cancelable flag is
        // passed through.
        commonDialog.setCanceledOnTouchOutside(false);
        if (null != title) {
            commonDialog.setTitle(title);
        }
        // The message is handed over as a SpannableStringBuilder rather than being flattened to a
        // String as in showConfirmDialog.
        commonDialog.setRichMessage(message);

        commonDialog.setPositiveButton(positiveBtnTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before the listener runs, so the listener does not need to
                // dismiss the dialog itself.
                commonDialog.dismiss();
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(v);
                }
            }
        });


        commonDialog.setNegativeButton(negativeBtnTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (negtiveClickListener != null) {
                    negtiveClickListener.onClick(v);
                }
            }
        });
        // Returned without a show call here, so the caller decides when to display it.
        return commonDialog;
    }

    @Deprecated
    public static BaseDialog2 createInputDialog(Activity activity,
                                                boolean cancelable,
                                                String title,
                                                String message,
                                                String inputhint,
                                                String positiveBtnTxt,
                                                String negativeBtnTxt,
                                                final BaseDialog2.TextClickListener positiveClickListener,
                                                final View.OnClickListener negtiveClickListener){
        BaseDialog2 commonDialog = new BaseDialog2(activity);
        commonDialog.setCancelable(cancelable);
        commonDialog.setCanceledOnTouchOutside(false);
        if (null != title) {
            commonDialog.setTitle(title);
        }

        // message is used both as the dialog message and as the first argument to setupInput,
        // together with the hint.
        commonDialog.setMessage(message);

        commonDialog.setupInput(message, inputhint);

        // The positive button reports the entered text through a TextClickListener rather than a
        // View. As with the negative button, dismiss comes first.
        commonDialog.setInputPositiveButton(positiveBtnTxt, new BaseDialog2.TextClickListener() {
            @Override
            public void onClick(String content) {
                commonDialog.dismiss();
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(content);
                }
            }
        });

        commonDialog.setNegativeButton(negativeBtnTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (negtiveClickListener != null) {
                    negtiveClickListener.onClick(v);
                }
            }
        });
        return commonDialog;
    }

    @Deprecated
    public static Dialog showAlertDialog(Activity activity,
                                                     boolean cancelable,
                                                     String title,
                                                     CharSequence message,
                                                     String positiveBtnTxt,
                                                     final View.OnClickListener positiveClickListener) {
        JmDialogConfig jmDialogConfig = new JmDialogConfig();
        jmDialogConfig.setTitle(title);
        jmDialogConfig.setMessage(message != null ? message.toString() : null);
        jmDialogConfig.setPositiveText(positiveBtnTxt);
        jmDialogConfig.setSingleButton(true);
        jmDialogConfig.setCancelable(cancelable);
        // Unlike showConfirmDialog, cancelling by touching outside follows the same flag as
        // cancelable.
        jmDialogConfig.setCanceledOnTouchOutside(cancelable);

        return JmDialogViewKt.showSimpleDialog(activity, jmDialogConfig, new DialogCallback() {
            @Override
            public void onPositiveClick(@NotNull JmDialogView dialogView) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialogView.getComposeView());
                }
            }

            @Override
            public void onNegativeClick(@NonNull JmDialogView dialogView) {
                // single-button dialog: nothing to do
            }
        }, null);
    }
}
