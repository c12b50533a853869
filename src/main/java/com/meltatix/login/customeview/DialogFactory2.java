package com.meltatix.login.customeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The login screens' dialogs: a given view in an AlertDialog placed by gravity and offsets, as
 * wide as widthRatio of the screen, at the given alpha; and a message with two buttons.
 */
public class DialogFactory2 {

    /** The two buttons of showTwoButtonDialog: the left one cancels, the right one confirms. */
    public interface DialogListener {
        void onConfirmClick(View view);

        void onCancelClick(View view);
    }

    /** The dialog, not shown yet; null when context is a closing activity. */
    public static AlertDialog createDialog(Context context, View view, int gravity, float x, float y,
                                           float widthRatio, float alpha) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setOnShowListener(d -> {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.x = (int) x;
            params.y = (int) y;
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            params.alpha = alpha;
            window.setAttributes(params);
        });
        return dialog;
    }

    /** Shows message with the buttons leftText (cancel) and rightText (confirm); either closes it. */
    public static AlertDialog showTwoButtonDialog(Context context, int gravity, float x, float y, float widthRatio,
                                                  float alpha, String message, String leftText, String rightText,
                                                  DialogListener listener) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.rgb(0x26, 0x26, 0x26));
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        TextView left = button(context, leftText, Color.rgb(0x59, 0x59, 0x59));
        TextView right = button(context, rightText, Color.rgb(0xE4, 0x39, 0x3C));
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        final AlertDialog dialog = createDialog(context, root, gravity, x, y, widthRatio, alpha);
        if (dialog == null) {
            return null;
        }
        left.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancelClick(v);
            }
        });
        right.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirmClick(v);
            }
        });
        dialog.show();
        return dialog;
    }

    private static TextView button(Context context, String label, int color) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        return button;
    }
}
