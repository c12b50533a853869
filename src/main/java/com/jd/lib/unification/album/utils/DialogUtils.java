/*
 * Shows a confirmation dialog for replacing a video from a lazily created singleton. It passes the
 * checkbox state and the right-button press to an IDialogListener. The latest dialog is kept in a
 * field, and the button handlers dismiss it through a guarded helper.
 */
package com.jd.lib.unification.album.utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import android.text.TextUtils;
import com.jd.lib.unification.album.R;
import com.jd.lib.unification.album.mInterface.IDialogListener;
import com.weltetia.common.ui.JDDialog;

/**
 * @Description 对话框工具类
 */
public class DialogUtils {

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily and thread-safely through class initialisation.
     */
    private static class DialogUtilsHolder {
        private static final DialogUtils DIALOG_UTILS = new DialogUtils();
    }

    private DialogUtils() {

    }

    public static DialogUtils getInstance() {
        return DialogUtilsHolder.DIALOG_UTILS;
    }

    /* 视频替换对话框 */
    private JDDialog replaceVideoDialog = null;

    public void showReplaceVideoDialog(FragmentActivity activity, String content, IDialogListener listener) {
        // Nothing is shown when the activity or the listener is null. An empty content string
        // leaves the layout's own text in place.
        if (null != activity && null != listener) {
            replaceVideoDialog = new JDDialog(activity);
            replaceVideoDialog.setContentView(R.layout.jd_album_dialog_replace_video);
            TextView videoContent = replaceVideoDialog.findViewById(R.id.jd_album_dialog_replace_video_content);
            CheckBox dontRemember = replaceVideoDialog.findViewById(R.id.jd_album_dialog_replace_video_dont_remember);
            Button leftBtn = replaceVideoDialog.findViewById(R.id.jd_album_dialog_replace_video_left);
            Button rightBtn = replaceVideoDialog.findViewById(R.id.jd_album_dialog_replace_video_right);
            replaceVideoDialog.setCanceledOnTouchOutside(true);
            if (!TextUtils.isEmpty(content)) {
                videoContent.setText(content);
            }

            // Each toggle of the checkbox is reported at once, apart from any button press.
            dontRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != listener) {
                        listener.onCheckClick(isChecked);
                    }
                }
            });

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialogNoException(replaceVideoDialog);
                }
            });

            // The right button dismisses and then confirms. The left button and a touch outside
            // only dismiss, without calling the listener.
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialogNoException(replaceVideoDialog);
                    if (null != listener) {
                        listener.onRightClick();
                    }
                }
            });

            replaceVideoDialog.show();
        }
    }

    private void dismissDialogNoException(JDDialog dialog) {
        // Only a dialog that is showing is dismissed, and an IllegalArgumentException from dismiss
        // is logged instead of escaping the click handler.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignore) {
                ignore.printStackTrace();
            }
        }
    }
}
