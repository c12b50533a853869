/*
 * Builds, shows and sizes an agreement-style AlertDialog, then sends its two button taps to a
 * listener. createDialog inflates the agreement layout and passes it to buildDialog. buildDialog
 * fills the title, content and button texts through a BaseViewHolder, then calls showSizedDialog
 * to create, show and size the window as fractions of the screen. Each button tap calls the
 * listener and then dismisses the dialog. If the activity is finishing, nothing is shown, null is
 * returned and no click handlers are attached.
 */
package com.meltatix.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltatix.R;

public class JumpAgreement2 {
    /**
     * Callback for the two buttons: onLeftClick is called for the cancel view and onRightClick for
     * the confirm view.
     */
    public interface DialogClickListener2 {

        public void onLeftClick(View view);

        public void onRightClick(View view);

    }

    /**
     * The listener runs before dismiss, so the dialog is still open while the callback executes.
     */
    private static void handleLeftClick(DialogClickListener2 listener, AlertDialog dlg, View v) {
        listener.onLeftClick(v);
        dlg.dismiss();
    }

    private static void handleRightClick(DialogClickListener2 listener, AlertDialog dlg, View v) {
        listener.onRightClick(v);
        dlg.dismiss();
    }

    public static AlertDialog createDialog(Activity activity, int gravityRes, float perWidthAndHightH, float perW, float perWidthAndHightV, float perV,
                                           String title, String content, String low, String hight, DialogClickListener2 listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_agreement_dialog,
                null);
        return buildDialog(activity, view, gravityRes, perWidthAndHightH, perW, perWidthAndHightV, perV, title, content, low, hight, listener);
    }

    /**
     * Returns null without showing when the activity is finishing. Otherwise the dialog is shown
     * before its window gravity, background and size are changed.
     */
    public static AlertDialog showSizedDialog(Activity activity, View view, int gravityRes, float perWidthAndHightH, float perW, float perWidthAndHightV, float perV) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dlg = builder.create();

        if (activity.isFinishing()) {
            return null;
        } else {
            dlg.show();
        }

        Window window = dlg.getWindow();
        window.setGravity(gravityRes);
        window.setBackgroundDrawableResource(2131101820);

        WindowManager.LayoutParams params = window.getAttributes();
        // 获取手机屏幕宽高信息
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;

        // The width is limited to the portrait dialog width and the height is UNSPECIFIED, so the
        // measured height is only used to decide whether a cap is needed.
        view.measure(View.MeasureSpec.makeMeasureSpec((int) (width * perWidthAndHightV), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//高度自适应
        // Example on a 1080x2340 portrait screen: perWidthAndHightV 0.8 limits the width to 864
        // px, and perV 0.6 gives a maxHeight of 1404. Content measuring 1500 px is capped at 1404,
        // while 900 px content keeps its wrapped height.
        int h = view.getMeasuredHeight();


        if (height > width) { //竖屏
            params.width = (int) (width * perWidthAndHightV);
            // 内容高度超过上限时才限制高度
            int maxHeight = (int) (height * perV);
            if (h > maxHeight) {
                params.height = maxHeight;
            }
        } else {
            // A screen where height is not greater than width, including a square one, lands here.
            // Both dimensions are then fixed fractions, whatever the content height.
            params.width = (int) (width * perWidthAndHightH);
            params.height = (int) (height * perW);
        }

        // Only bottom gravity gets an animation style; every other gravity keeps the default
        // window animations.
        switch (gravityRes) {
            case Gravity.BOTTOM:
                window.setWindowAnimations(R.style.BottomDialogAnimationOne);
                break;
            default:
                break;
        }
        // Without this call, none of the width or height values above take effect on the shown
        // window.
        window.setAttributes(params);
        return dlg;
    }

    public static AlertDialog buildDialog(Activity activity, View view, int gravityRes, float perWidthAndHightH, float perW, float perWidthAndHightV, float perV,
                                           String title, String content, String low, String hight, DialogClickListener2 listener) {
        BaseViewHolder viewHoder = new BaseViewHolder(view);
        // An empty or null title leaves the title view as the layout defines it; otherwise
        // setGone(false) makes it visible.
        if (!TextUtils.isEmpty(title)) {
            viewHoder.setGone(R.id.tv_agreement_title, false);
            viewHoder.setText(R.id.tv_agreement_title, title);
        }

        viewHoder.setText(R.id.tv_agreement_content, content);
        viewHoder.setText(R.id.tv_agreement_buttCancel, low);
        viewHoder.setText(R.id.tv_agreement_buttConfirm, hight);

        TextView tv_agreement_buttCancel = viewHoder.getView(R.id.tv_agreement_buttCancel);
        TextView tv_agreement_buttConfirm = viewHoder.getView(R.id.tv_agreement_buttConfirm);

        AlertDialog alertDialog = showSizedDialog(activity, view, gravityRes, perWidthAndHightH, perW, perWidthAndHightV, perV);

        // A null dialog means the activity was finishing, so the buttons keep no click handlers.
        if (alertDialog != null) {
            alertDialog.show();
            tv_agreement_buttCancel.setOnClickListener(v -> handleLeftClick(listener, alertDialog, v));

            tv_agreement_buttConfirm.setOnClickListener(v -> handleRightClick(listener, alertDialog, v));
        }
        return alertDialog;
    }
}
