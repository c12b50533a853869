/*
 * Click handler for a guide dialog's buttons. If the dialog has a callback, it is cast to
 * ReadCardFragment.GuideDialogCallback, and the handler starts that fragment's guide view and
 * shows its loading animation. When closeOnClick is set, the dialog is then closed, so one class
 * serves both closing and non-closing buttons.
 */
package app.readcard;

import android.view.View;

import androidx.annotation.RequiresApi;

public class ReadCardClickListener implements View.OnClickListener {
    public final GuideDialog owner; // 点击事件所在的读卡自定义dialog
    public final boolean closeOnClick; // 点击时，是否关闭此dialog

    public ReadCardClickListener(GuideDialog guideDialog, boolean closeOnClick) {
        this.owner = guideDialog;
        this.closeOnClick = closeOnClick;
    }

    @Override
    @RequiresApi(api = 16)
    public void onClick(View view) {
        if (this.owner.callback != null) {
            ReadCardFragment.GuideDialogCallback callback = (ReadCardFragment.GuideDialogCallback) this.owner.callback;
            callback.fragment.guideView.start();
            callback.fragment.showLoadingAnimation(true);
        }
        if (this.closeOnClick) {
            this.owner.close();
        }
    }
}
