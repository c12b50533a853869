/*
 * Full-screen popup asking the user to turn on NFC. The constructor inflates the layout, sets the
 * popup's size and focus, and wires the close and open buttons. Closing goes through
 * dismissWithAnimation, which plays fade-out and slide-out animations on the background and dialog
 * body, then posts a PopupDismissTask 300 ms later. When the popup is dismissed, onDismiss sets
 * the host window's alpha back to fully opaque. The open button's colors come from the shared UI
 * config.
 */
package app.readcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Utils2;

import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;

/**
 * NFC 开启提示弹窗
 */
public class NfcTipPopup extends PopupWindow implements PopupWindow.OnDismissListener {
    public Activity activity;
    public View contentView;
    public RelativeLayout dialogLayout;
    public View backgroundView;

    /**
     * 带动画消失
     **/
    public static void dismissWithAnimation(NfcTipPopup popup) {
        // 背景动画
        Animation dismissAnim = AnimationUtils.loadAnimation(popup.activity, R.anim.rc_anim_fade_out);
        // setFillAfter holds the background and dialog body at their final faded and slid-out
        // state, so they do not jump back before the delayed dismiss removes the window.
        dismissAnim.setFillAfter(true);
        popup.backgroundView.startAnimation(dismissAnim);
        // 对话框内容动画
        Animation animation = AnimationUtils.loadAnimation(popup.activity, R.anim.rc_anim_slide_out);
        animation.setFillAfter(true);
        popup.dialogLayout.startAnimation(animation);
        // The 300 ms delay lets the exit animations play before the dismiss task runs.
        new Handler().postDelayed(new PopupDismissTask(popup), 300);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // An alpha of 1 makes the activity window fully opaque again, whatever alpha it had while
        // the popup was up.
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 构建方法
     *
     * @param activity 依赖
     */
    public NfcTipPopup(Activity activity) {
        this.activity = activity;
        setupView(activity);
    }

    /**
     * 设置视图和控制
     *
     * @param activity 依赖
     */
    public final void setupView(Activity activity) {
        // 加载布局
        contentView = LayoutInflater.from(activity).inflate(R.layout.rc_dialog_nfc_tip, null);
        setContentView(contentView);

        // 初始化尺寸
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(this);
        // Turning clipping off lets the popup window extend past the screen's decor bounds, so the
        // full-screen content is not trimmed.
        setClippingEnabled(false);

        // 初始化控件
        dialogLayout = contentView.findViewById(R.id.dialog_layout);
        backgroundView = contentView.findViewById(R.id.background);

        ImageButton closeButton = contentView.findViewById(R.id.id_widget_dialog_close);
        closeButton.setOnClickListener(new PopupCloseClickListener(this));

        TextView openButton = contentView.findViewById(R.id.btn_nfc_open);
        // 背景
        UIConfig config = ReadCardUIImpl.InstanceHolder.instance.getUIConfig();
        // Falls back to a default config when none has been set, so getPrimaryColor is always
        // called on an object.
        if (config == null) {
            config = new UIConfig();
        }
        GradientDrawable buttonBg = Utils2.createBackground(
            this.activity, Color.WHITE, 24, Color.WHITE, config.getPrimaryColor(), config.getPrimaryColor());
        openButton.setBackground(buttonBg);

        // 设置事件
        openButton.setOnClickListener(new NfcOpenClickListener(this));

    }

}
