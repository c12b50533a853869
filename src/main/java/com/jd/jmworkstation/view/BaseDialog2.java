package com.jd.jmworkstation.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's plain dialog: a title, a message (or rich text, or an input field, or a layout of the
 * caller's), and up to two buttons, over an {@link AlertDialog}. The second constructor takes
 * either a layout, shown under the message, or a dialog theme. Callers name the parts in several
 * ways: title/titleText, message/content, positive/confirm/right/single button, negative/cancel/
 * left button, show/showDialog, dismiss/dismissDialog.
 */
public class BaseDialog2 {

    /** Gets the text of the input field when its button is pressed. */
    public interface TextClickListener {
        void onClick(String content);
    }

    protected final Context context;
    private final AlertDialog alertDialog;
    private final TextView titleView;
    private final TextView messageView;
    private final EditText inputView;
    private final TextView negativeView;
    private final TextView positiveView;

    public BaseDialog2(Context context) {
        this(context, 0);
    }

    public BaseDialog2(Context context, int layoutOrTheme) {
        this.context = context;
        boolean isLayout = layoutOrTheme != 0 && "layout".equals(typeOf(context, layoutOrTheme));
        int theme = layoutOrTheme != 0 && !isLayout ? layoutOrTheme : 0;
        alertDialog = new AlertDialog.Builder(context, theme).create();

        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(12));
        titleView = text(16, Color.parseColor("#FF262626"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = text(14, Color.parseColor("#FF595959"));
        messageView.setVisibility(View.GONE);
        messageView.setPadding(0, dp(10), 0, 0);
        root.addView(messageView);
        if (isLayout) {
            root.addView(LayoutInflater.from(context).inflate(layoutOrTheme, root, false));
        }
        inputView = new EditText(context);
        inputView.setVisibility(View.GONE);
        root.addView(inputView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(16), 0, 0);
        negativeView = button(Color.parseColor("#FF595959"));
        positiveView = button(Color.parseColor("#FF3768FA"));
        buttons.addView(negativeView);
        buttons.addView(positiveView);
        root.addView(buttons);

        alertDialog.setView(root);
        // Creates the window now, so a caller's layout can be looked up before show().
        alertDialog.create();
    }

    private static String typeOf(Context context, int res) {
        try {
            return context.getResources().getResourceTypeName(res);
        } catch (Exception e) {
            return "";
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private TextView button(int color) {
        TextView view = text(15, color);
        view.setPadding(dp(16), dp(8), dp(16), dp(8));
        view.setVisibility(View.GONE);
        return view;
    }

    private void setButton(TextView view, String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (TextUtils.isEmpty(view.getText())) {
            view.setText(view == positiveView ? android.R.string.ok : android.R.string.cancel);
        }
        view.setOnClickListener(listener);
        view.setVisibility(View.VISIBLE);
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** How the message lines up (a Gravity). */
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }

    /** Text with spans; its links can be tapped. */
    public void setRichMessage(CharSequence message) {
        setMessage(message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows the input field, filled with text and with hint as its hint. */
    public void setupInput(String text, String hint) {
        inputView.setText(text);
        inputView.setHint(hint);
        inputView.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveView, text, listener);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setButton(positiveView, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(positiveView, text, listener);
    }

    /** The one button of a single-button dialog. */
    public void setSingleButton(String text, View.OnClickListener listener) {
        setButton(positiveView, text, listener);
    }

    /** With true, only the positive button shows. */
    public void showSingleButton(boolean single) {
        if (single) {
            negativeView.setVisibility(View.GONE);
        }
    }

    /** The positive button hands the input field's text to the listener. */
    public void setInputPositiveButton(String text, final TextClickListener listener) {
        setButton(positiveView, text, v -> {
            if (listener != null) {
                listener.onClick(inputView.getText().toString());
            }
        });
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeView, text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setButton(negativeView, text, listener);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(negativeView, text, listener);
    }

    public void setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        alertDialog.setCanceledOnTouchOutside(cancel);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        alertDialog.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void show() {
        alertDialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }
}
