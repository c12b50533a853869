/*
 * Confirmation dialog that flips the saved layout style for attached accounts between the two
 * values. It reads the current style from AppPreference and offers the other one. On confirm it
 * saves the new style, announces the change for the pin, shows a toast and records a statistics
 * event. Views are bound in onContentChanged, which setContentView triggers inside the
 * constructor, so the dialog text is ready before show.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.waiter.R;

import jd.dd.monitor.KfBizStatistic;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * @deprecated  已弃用
 */
@Deprecated
public class ChatListAccountStyleSwitchDialog extends Dialog implements View.OnClickListener {

    private String myPin;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mImage;
    private Button mConfirm, mCancel;
    private int mStyle; // 1 横向; 2 竖向

    public ChatListAccountStyleSwitchDialog(Context context, String pin) {
        super(context, 2131886349);
        setContentView(2131493129);
        // The dialog width is 80% of the screen, e.g. 1080 * 4 / 5 = 864 px.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = width;
        window.setAttributes(wlp);
        // Clearing these flags lets the dialog window take focus and interact with the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.myPin = pin;

    }

    private int getConfigStyle() {
        // Style 1 is assumed when nothing has been stored.
        return AppPreference.getInt(getContext(), "key_attach_account_style", 1);
    }

    private void saveConfigStyle(int style) {
        AppPreference.putInt(getContext(), "key_attach_account_style", style);

    }

    private void setData() {
        // The offered style is the opposite of the stored one: stored 1 offers 2, and any other
        // stored value offers 1.
        if (getConfigStyle() == 1) {
            mStyle = 2;
        } else {
            mStyle = 1;
        }
        if (mStyle == 1) {
            mTitle.setText("您确认要切换到横向布局？");
            mContent.setText("切换后关联账号将在消息列表上横向展示");
            mImage.setImageResource(2131230926);
        } else {
            mTitle.setText("您确认要切换到竖向布局？");
            mContent.setText("切换后关联账号将在消息列表上竖向展示");
            mImage.setImageResource(2131230927);
        }


    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first; the cancel branch only dismisses again.
        dismiss();
        int id = v.getId();
        if (id == dd.ddui.R.id.dialog_confirm_btn) {
            // Saves the new style before announcing it, then picks the statistics event name that
            // matches the chosen style.
            saveConfigStyle(mStyle);
            UIBCLocalLightweight.notifyAttachAccountStyleChanged(getContext(), myPin, mStyle);
            String state = "";
            if (mStyle == 1) {
                ToastUI.showToast("已切换为横向展示");
                state = "Dongdong_Layout_Horizontal";
            } else {
                ToastUI.showToast("已切换为竖向展示");
                state = "Dongdong_Layout_Vertical";
            }
            KfBizStatistic.clickEvent(state, myPin);

        } else if (id == dd.ddui.R.id.dialog_cancel_btn) {
            dismiss();
        }
    }

    @Override
    public void onContentChanged() {
        // All views must be found here before setData fills them.
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mImage = findViewById(dd.ddui.R.id.condition_image);
        mCancel = findViewById(dd.ddui.R.id.dialog_cancel_btn);
        mConfirm = findViewById(dd.ddui.R.id.dialog_confirm_btn);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        setData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // An event is recorded each time the dialog is shown.
        KfBizStatistic.clickEvent("Dongdong_SessionList_Layout", myPin);
    }
}
