/*
 * Decides whether a control response needs a dialog, and which kind. process rejects a null info.
 * It also rejects an empty control list when both message title and content are empty. Otherwise
 * it opens a dialog and returns true. Exactly two controls pick the horizontal or the vertical
 * dialog by style, and any other count, including zero controls with a message, opens the vertical
 * dialog.
 */
package com.talrinor.payment.quanotor.counter.ui.ctrl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.ctrl.dialog.HorizontalButtonCtrlDialog;
import com.talrinor.payment.quanotor.counter.ui.ctrl.dialog.VerticalButtonCtrlDialog;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;

import java.util.List;

public final class CtrlProcessor {
    private CtrlProcessor() {
    }

    private static void openHorizontalDialog(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo info) {
        HorizontalButtonCtrlDialog.startNew(recordKey, activity, info);
    }

    private static void openVerticalDialog(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo info) {
        VerticalButtonCtrlDialog.startNew(recordKey, activity, info);
    }

    /**
     * Returns false only when no dialog was started. Example: zero controls with only a title
     * skips the size-2 branch, opens the vertical dialog and returns true.
     */
    public static boolean process(int recordKey, @NonNull BaseActivity activity, @Nullable LocalControlInfo info) {
        if (info == null) {
            return false;
        } else {
            List<LocalControlInfo.ErrorInfo> controlList = info.getControlList();
            if (controlList.size() == 0) {
                String msgTitle = info.getMsgTitle();
                String msgContent = info.getMsgContent();
                if (TextUtils.isEmpty(msgTitle) && TextUtils.isEmpty(msgContent)) {
                    BuryManager.getEllaRia().e("CTRL_PROCESSOR_PROCESS_E", "CtrlProcessor process 23 TextUtils.isEmpty(msgTitle) && TextUtils.isEmpty(msgContent)");
                    return false;
                }
            }

            if (controlList.size() == 2) {
                String controlStyle = info.getControlStyle();
                // A null style is mapped to ACROSS before the switch, because switching on a null
                // String throws NullPointerException; it ends in the horizontal dialog.
                if (controlStyle == null) {
                    controlStyle = "ACROSS";
                }

                // Two buttons are laid out side by side unless the style asks for a vertical list
                switch (controlStyle) {
                    case "VERCITAL":
                        openVerticalDialog(recordKey, activity, info);
                        break;
                    case "ACROSS":
                    default:
                        openHorizontalDialog(recordKey, activity, info);
                        break;
                }
            } else {
                openVerticalDialog(recordKey, activity, info);
            }

            return true;
        }
    }
}
