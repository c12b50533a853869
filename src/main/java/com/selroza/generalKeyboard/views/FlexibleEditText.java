/*
 * A composite numeric input field that inflates a layout holding an edit box, a clear button, a
 * visibility-toggle button, an icon and a divider, and wires them together. A styled attribute
 * chooses at construction whether the icon or the toggle button is shown. setTextContent pushes
 * text in from outside and adjusts input type, padding, typeface and clear-button visibility.
 * Clicks on the two buttons are forwarded to a ClickCallback that the owner must register with
 * setCallback. updateTheme recolours every part for dark or light mode and is also run once by the
 * constructor.
 */
package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.jmworkstation.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.common.NutButtonColors;

import java.lang.reflect.Method;

public class FlexibleEditText extends RelativeLayout implements View.OnClickListener {
    public static final int MODE_IMAGE = 0;
    public static final int MODE_BUTTON = 1;
    private EditText editText;
    private Button clearButton;
    private Button toggleButton;
    private RelativeLayout backgroundLayout;
    private ImageView imageIcon;
    private View divider;
    private RelativeLayout rootView;
    private Context context;
    /**
     * Layout mode read from the first styled attribute: MODE_IMAGE shows the icon, MODE_BUTTON
     * shows the toggle button and its divider.
     */
    private int mode;
    private ClickCallback callback;

    /**
     * Receives the clear and toggle clicks from onClick; the toggle call carries the button's
     * selected state.
     */
    interface ClickCallback {
        void onClearClicked(View v);

        void onToggleClicked(View v, boolean pressed);
    }

    public FlexibleEditText(Context context) {
        this(context, null);
    }

    public FlexibleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SecureFlexibleEditText, defStyleAttr, 0);
        // A missing attribute yields 0, so the default is MODE_IMAGE.
        this.mode = ta.getInteger(0, 0);
        // Inflating with attachToRoot true returns this layout itself, so the child lookups below
        // search the inflated children.
        rootView = (RelativeLayout) LayoutInflater.from(this.context).inflate(2131495006, this, true);
        this.backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.flexible_edittext_layout);
        this.imageIcon = (ImageView) rootView.findViewById(R.id.edittext_icon);
        this.divider = rootView.findViewById(R.id.tv_line);
        this.clearButton = (Button) rootView.findViewById(R.id.edittext_clear_text_button);
        this.toggleButton = (Button) rootView.findViewById(R.id.edittext_visibility_toggle_button);
        toggleButton.setContentDescription(getResources().getString(2131824405));
        this.editText = (EditText) rootView.findViewById(R.id.input_number);
        editText.requestFocus();
        // findFocus only returns the focused view; the returned value is discarded here.
        editText.findFocus();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent arg1) {
                editText.requestFocus();
                editText.findFocus();
                // Returning true consumes the touch, so the edit box's own touch handling does not
                // run; instead focus is requested and the cursor always goes to the end, e.g. text
                // "123" puts the cursor at 3.
                editText.setSelection(TextUtils.isEmpty(editText.getText()) ? 0 : editText.getText().length());
                return true;
            }
        });
        clearButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        editText.setTextSize(18);
        editText.setTypeface(Typeface.DEFAULT_BOLD);
        // Colours are applied before the visibility choice below, which changes only visibility
        // and padding.
        updateTheme();
        // A mode value other than 0 or 1 matches neither branch and leaves the icon and toggle at
        // their inflated visibility.
        if (mode == MODE_IMAGE) {
            this.imageIcon.setVisibility(VISIBLE);
            toggleButton.setVisibility(GONE);
            editText.setPadding(0, 0, 0, 0);
        } else if (mode == MODE_BUTTON) {
            this.toggleButton.setVisibility(VISIBLE);
            imageIcon.setVisibility(GONE);
            editText.setPadding((int) this.context.getResources().getDimension(2131166499), 0, 0, 0);
        }
        // The typed array is released only after all attribute reads.
        ta.recycle();
    }

    // Reads a hidden system property via reflection; null on any failure.
    private String getSystemProperty(String str, String defVal) {
        try {
            Class spCls = Class.forName("android.os.SystemProperties");
            Method method = spCls.getMethod("get", String.class,
                    String.class);
            Object retVal = method.invoke(spCls, str, defVal);
            return (String) retVal;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true when the build display id contains the marker in any letter case; an empty
     * value, or null from a failed reflective read, gives false.
     */
    private boolean isFlymeOs() {
        String str = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.contains("flyme") || str.toLowerCase().contains("flyme")) {
            return true;
        }
        return false;
    }

    /**
     * Restores the empty-content payment look: size 18, default bold, and zero padding when the
     * tag is "payment", otherwise the standard left inset.
     */
    private void resetTextStyle() {
        editText.setTextSize(18);
        editText.setTypeface(Typeface.DEFAULT_BOLD);
        if ("payment".equals(getTag().toString())) {
            editText.setPadding(0, 0, 0, 0);
        } else {
            editText.setPadding((int) context.getResources().getDimension(2131166499), 0, 0, 0);
        }
    }

    /**
     * Needs a non-null tag; "payment" gets a top inset, size 27 and the custom number typeface if
     * one loads, and any other tag gets left and bottom insets with size 20 bold.
     */
    private void applyTextStyle() {
        if ("payment".equals(getTag().toString())) {
            editText.setPadding(0, (int) context.getResources().getDimension(2131166500), 0, 0);
            editText.setTextSize(27);
            Typeface jdJrNumTypeface = NutButtonColors.getNumberTypeface(context);
            if (jdJrNumTypeface != null) {
                editText.setTypeface(jdJrNumTypeface);
            }
        } else {
            editText.setPadding((int) context.getResources().getDimension(2131166499), 0, 0, (int) context.getResources().getDimension(2131166498));
            editText.setTextSize(20);
            editText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * In button mode the divider is hidden and shown together with the clear button.
     */
    private void setDeleteIconShow(int visibility) {
        if (mode == MODE_IMAGE) {
            clearButton.setVisibility(visibility);
        } else {
            clearButton.setVisibility(visibility);
            divider.setVisibility(visibility);
        }
    }

    /**
     * Null content returns at once and changes nothing, while an empty string still resets styling
     * and clears the field.
     */
    public void setTextContent(String content, boolean isPaymentEditText) {
        if (null == content) {
            return;
        }
        // Payment fields switch style by content length: "42" calls applyTextStyle, and "" calls
        // resetTextStyle.
        if (isPaymentEditText) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (content.length() > 0) {
                applyTextStyle();
            } else {
                resetTextStyle();
            }
        } else {
            // Flyme builds keep their current input type and typeface
            if (!isFlymeOs()) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // The non-payment padding uses a top inset, replacing any padding set earlier.
            editText.setPadding((int) context.getResources().getDimension(2131166499), (int) context.getResources().getDimension(2131166496), 0, 0);
        }
        if (content.length() > 0) {
            setDeleteIconShow(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the clear button keeps its space and the layout does
            // not shift.
            setDeleteIconShow(View.INVISIBLE);
        }
        editText.setText(content);
        // The cursor is placed after the new text, e.g. index 4 for "1234".
        editText.setSelection(content.length());
    }

    /**
     * Only backgrounds and text colours change, so it can be called again when the dark-mode
     * setting changes.
     */
    public void updateTheme() {

        if (KeyboardUiMode.isDarkMode()) {
            backgroundLayout.setBackgroundResource(2131235133);
            imageIcon.setBackgroundResource(2131235221);
            editText.setTextColor(getResources().getColor(2131101389));
            editText.setHintTextColor(getResources().getColor(2131101389));
            toggleButton.setBackgroundResource(2131235224);
            clearButton.setBackgroundResource(2131235183);
        } else {
            backgroundLayout.setBackgroundResource(2131235132);
            imageIcon.setBackgroundResource(2131235220);
            editText.setTextColor(getResources().getColor(2131101388));
            editText.setHintTextColor(getResources().getColor(2131101388));
            toggleButton.setBackgroundResource(2131235223);
            clearButton.setBackgroundResource(2131235182);
        }
    }

    /**
     * Uses the same focus and cursor-at-end steps as the touch listener.
     */
    public void focusInput() {
        editText.requestFocus();
        editText.findFocus();
        editText.setSelection(TextUtils.isEmpty(editText.getText()) ? 0 : editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edittext_clear_text_button) {
            editText.setText("");
            callback.onClearClicked(v);
        } else if (v.getId() == R.id.edittext_visibility_toggle_button) {
            // The content description is picked from the current selected state; onClick itself
            // does not change that state.
            if (v.isSelected()) {
                v.setContentDescription(getResources().getString(2131824405));
            } else {
                v.setContentDescription(getResources().getString(2131824406));
            }
            // Needs a callback registered through setCallback.
            callback.onToggleClicked(v, v.isSelected());
        }
    }

    protected void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Null or empty hints are ignored, so any existing hint stays.
     */
    public void setHint(CharSequence hint) {
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }
}
