/*
 * Guide popup shown below and to the left of an anchor view. Tapping the arrow closes it and sets
 * a boolean flag in a named MMKV store, which callers can check through the public constants to
 * avoid showing it again. Touching outside dismisses it without saving the flag.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import dd.ddui.R;

import storage.MMKVManager;

/**
 * @deprecated  已弃用
 */
@Deprecated
public class ChatListAccountStylePrompt extends PopupWindow {
    private WindowManager windowManager;
    //弹出布局
    private View mRootView;
    private Context mContext;

    /**
     * Store name and key are public so callers read the same flag that saveConfig writes.
     */
    public static final String CONFIG_ACCOUNT_STYLE_PROMPT = "config_account_style_prompt";
    public static final String KEY_ACCOUNT_STYLE_GUIDE_SHOW = "key_account_style_guide_show";

    public ChatListAccountStylePrompt(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(2131493131, null);
        setContentView(mRootView);
        mRootView.findViewById(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                saveConfig();
            }
        });
        this.windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
        // A transparent background drawable is set so the popup draws no frame of its own.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void saveConfig() {
        MMKVManager.getInstance().getMMKV(CONFIG_ACCOUNT_STYLE_PROMPT).putBoolean(KEY_ACCOUNT_STYLE_GUIDE_SHOW, true);
    }

    public void show(View anchorView) {
        if (null == anchorView) return;
        // Measures with no constraints to get the natural width before the popup is shown.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mRootView.getMeasuredWidth();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Places the popup just below the anchor and shifted left by three quarters of its width.
        // For example, an anchor at (900, 100) with height 60 and popup width 400 gives (600,
        // 160).
        showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - width * 3 / 4,
                location[1] + anchorView.getHeight());
    }
}
