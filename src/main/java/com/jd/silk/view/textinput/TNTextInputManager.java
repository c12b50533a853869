/*
 * Binds text-input nodes to TextInputView. It creates or reuses the view, parses node JSON into a
 * TextInputProperty, and pushes that property onto the view. It also runs the commands the front
 * end sends: moving the cursor, ending editing, reading text back through a bridge callback, and
 * setting text. updateProperties hands the property to the view first, so the view's listeners see
 * the current events. It then applies focus flags, hint, filters, font, colours, input type and
 * gravity, and writes the text last. Size and padding come separately through updateSize from the
 * layout pass.
 */
package com.jd.silk.view.textinput;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.ViewPool;
import com.jd.silk.view.textinput.attribute.TextInputAttributes;
import com.jd.silk.view.textinput.attribute.TextInputProperty;
import com.jd.silk.view.textinput.attribute.TextInputStyles;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TNTextInputManager extends TNViewManager<TextInputView, TextInputProperty> {
    @Override
    public TextInputView createViewInstance(@NonNull TNContext tnContext, TextInputProperty property) {
        // With pooling on, a pooled view is reused when available; otherwise the view is built on
        // a MutableContextWrapper so its base context can be swapped later without recreating the
        // view.
        if (TrackingHelper.isViewPoolSwitchEnabled()) {
            TextInputView view = ViewPool.getInstance().obtainTextInputView(tnContext);
            if (view != null) {
                return view;
            } else {
                // The wrapper starts from the application context and is then pointed at the page
                // context, so the view is created with the page's context as its base.
                Context ctx = tnContext.getContext().getApplicationContext();
                MutableContextWrapper contextWrapper = new MutableContextWrapper(ctx);
                contextWrapper.setBaseContext(tnContext.getContext());

                TextInputView newView = new TextInputView(contextWrapper);
                // The Context constructor leaves the TNContext unset, and the view drops every
                // event while it is null, so this call is required.
                newView.setTnContext(tnContext);
                return newView;
            }
        } else {
            return new TextInputView(tnContext);
        }
    }

    @Override
    public TextInputProperty parseData(TNContext tnContext, JSONObject data) {
        TextInputProperty property = new TextInputProperty(data);
        property.parseProperty(tnContext);
        return property;
    }

    @Override
    public void receiveCommand(TextInputView view, String action, TNContext tnContext, JSONArray params) {
        // Any null among these ends the command silently; params may still be null here.
        if (action == null || view == null || tnContext == null) return;

        switch (action) {
            case "setSelection":
                if (params != null && params.length() > 0) {
                    String index = params.optString(0);
                    // "end" moves the cursor after the last character.
                    if ("end".equals(index)) {
                        view.setSelection(view.getText().toString().length());
                    } else {
                        try {
                            int position = Integer.parseInt(index);
                            int textLength = view.getText().toString().length();
                            // Out-of-range positions are clamped: with text "abc", "99" becomes 3
                            // and "-2" becomes 0. A non-numeric string fails parseInt and the
                            // command does nothing.
                            if (position < 0) {
                                position = 0;
                            } else if (position > textLength) {
                                position = textLength;
                            }
                            view.setSelection(position);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case "endEditing":
                view.clearFocus();
                break;
            case "getText":
                // optInt returns 0 when the first element is missing or not a number, so the
                // callback then goes to key 0.
                int callbackKey = params.optInt(0);
                JSONObject response = new JSONObject();
                try {
                    response.put("text", view.getText().toString());
                } catch (JSONException e) {

                }
                // Sends {"text": current text} back to the caller's callback key.
                tnContext.bridgeCallBack(callbackKey, response);
                break;
            case "setText":
                JSONObject param = params.optJSONObject(0);
                if (param != null) {
                    // Goes through setTextWithLineHeight, which mutes the text watchers, so this
                    // programmatic change does not emit onChange.
                    view.setTextWithLineHeight(param.optString("text"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateProperties(TNContext tnContext, TextInputView view, TextInputProperty property, boolean forceUpdate) {
        TextInputAttributes attrs = property.getAttributes();
        TextInputStyles styles = property.getStyles();
        if (attrs == null || styles == null) {
            return;
        }

        // Must precede the setters below: it gives the view the new events and attributes that its
        // listeners read when text or focus changes.
        view.setData(property);

        //always true，默认获得焦点，触摸有效
        view.setFocusable(true);
        view.setEnabled(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        // A positionType of 2 raises the view above its siblings.
        if (styles.positionType == 2) {
            view.bringToFront();
        }
        // hint
        if (!attrs.skipSameValue || !TextUtils.equals(attrs.placeholder, view.getHint())) {
            TextInputView tv = view;
            if (!TextUtils.isEmpty(attrs.placeholder)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("");
                ssb.append(attrs.placeholder);

                // The placeholder size is rounded to whole pixels; the span's second argument
                // false means pixels, not dip.
                if (attrs.placeholderTextSize > 0) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Math.round(attrs.placeholderTextSize), false);
                    ssb.setSpan(sizeSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                StyleSpan style = new StyleSpan(attrs.placeholderTextWeight);
                ssb.setSpan(style, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setHint(ssb);
                // A colour of 0 resets the hint colour to the default by passing null.
                tv.setHintTextColor(attrs.placeholderTextColor != 0 ? ColorStateList.valueOf(attrs.placeholderTextColor) : null);
            } else {
                tv.setHint("");
                tv.setHintTextColor(null);
            }
        }
        // maxLength
        if (attrs.maxLength > 0) {
            // A non-positive maxLength installs an empty filter array, removing any limit left
            // from an earlier update.
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attrs.maxLength)});
        } else {
            view.setFilters(new InputFilter[0]);
        }
        // Non-positive sizes fall back to 14dp; the fallback is written back into styles, so later
        // reads see the corrected value.
        if (!(styles.textSize > 0)) {
            styles.textSize = TrackingHelper.dpToPx(14f); //默认是14
        }
        float fontSize = styles.textSize;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is applied in pixels, rounded, e.g.
        // 15.6 becomes 16.
        view.setTextSize(0, Math.round(fontSize));

        property.setBackgroundAndBorder(tnContext, view, false);

        view.setTextColor(styles.textColor);

        if (attrs.maxLines > 1) {
            // More than one line adds the multi-line flag to the input type; the view's Enter
            // handling in onKeyUp checks this same flag.
            view.setInputType(attrs.type | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            view.setInputType(attrs.type);
        }
        view.setImeOptions(attrs.confirmType);

        view.setAutoFocus(attrs.focus);

        // Default typeface only when both family and weight are empty; otherwise the two are
        // combined into one typeface.
        if (TextUtils.isEmpty(styles.fontFamily) && TextUtils.isEmpty(styles.fontWeight)) {
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setTypeface(
                    TrackingHelper.getTypefaceByType(
                            TrackingHelper.resolveFontFamily(styles.fontFamily, styles.fontWeight)
                    )
            );
        }

        // Combines the mapped horizontal and vertical gravity; unknown codes map to NO_GRAVITY on
        // that axis.
        view.setGravity(view.toHorizontalGravity(styles.textAlign) | view.toVerticalGravity(styles.verticalAlign));
        view.setAlpha(styles.opacity);

        // 文字最后设置
        if (attrs.skipSameValue && TextUtils.equals(attrs.text, TextUtils.isEmpty(view.getText()) ? "" : view.getText().toString())) {
            view.requestLayout();
        } else {
            view.setTextWithLineHeight(attrs.text);
        }
    }

    @Override
    protected void updateSize(TNContext tnContext, TextInputView view, int width, int height, int left, int top, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        view.updateSize(left, top, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void destroy(TextInputView view) {
    }

    @Override
    public int getCode() {
        // Fixed code returned for this manager; its meaning is defined by the caller.
        return 3;
    }
}
