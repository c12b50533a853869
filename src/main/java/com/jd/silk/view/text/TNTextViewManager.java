/*
 * Manages TNTextView for the framework. It creates views from a pool or fresh, parses TextProperty
 * from JSON, and applies text, font, color, gravity, ellipsis and line height. It forwards Yoga
 * frame changes to the view's updateSize. It also answers bridge commands that read or replace the
 * text. Properties flow from parseData through updateProperties, which ends by calling the view's
 * applyProperty.
 */
package com.jd.silk.view.text;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.jd.silk.base.manager.TNViewManager;
import com.jd.silk.view.LineHeightSpan2;
import com.jd.silk.view.ViewPool;
import com.jd.silk.view.text.attribute.TextAttributes;
import com.jd.silk.view.text.attribute.TextProperty;
import com.jd.silk.view.text.attribute.TextStyles;
import com.jd.silk.yoga.text.YogaTextMeasurer;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TNTextViewManager extends TNViewManager<TNTextView, TextProperty> {

    @Override
    public TNTextView createViewInstance(@NonNull TNContext tnContext, TextProperty data) {
        // With pooling on, a pooled view is used when there is one. Otherwise the view is built on
        // a MutableContextWrapper, based first on the application context and then on the current
        // context, so its base context can be swapped later. The Context constructor does not set
        // tnContext, so it is set afterwards.
        if (TrackingHelper.isViewPoolSwitchEnabled()) {
            TNTextView view = ViewPool.getInstance().obtainTextView(tnContext);
            if (view != null) return view;
            Context context = tnContext.getContext().getApplicationContext();
            MutableContextWrapper wrapper = new MutableContextWrapper(context);
            wrapper.setBaseContext(tnContext.getContext());
            TNTextView textView = new TNTextView(wrapper);
            textView.setTnContext(tnContext);
            return textView;
        } else {
            return new TNTextView(tnContext);
        }
    }

    @Override
    protected void updateSize(TNContext context, TNTextView view, int width, int height, int left, int top, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The view's updateSize takes left and top before width and height, so the arguments are
        // reordered here.
        view.updateSize(left, top, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void updateProperties(TNContext context, TNTextView view, TextProperty property, boolean isAnima) {
        TextAttributes attributes = property.getAttributes();
        TextStyles styles = property.getStyles();
        // Without parsed attributes or styles the view is left unchanged.
        if (attributes == null || styles == null) return;

        if (styles.positionType == 2) {
            view.bringToFront();
        }


        // Zero or negative means no line limit. Writing MAX_VALUE back into the attributes is what
        // lets getVisibleText recognise the unlimited case through getMaxLines.
        if (attributes.maxLine <= 0) {
            attributes.maxLine = Integer.MAX_VALUE;
        }

        view.setMaxLines(attributes.maxLine);

        Float textSize = styles.textSize;
        // Uses the same 14 dp fallback as the parsers and stores it back, so the auto-size refit
        // in TNTextView.updateSize starts from this value.
        if (textSize == null || textSize <= 0) {
            textSize = TrackingHelper.dpToPx(14);
        }
        styles.textSize = textSize;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(textSize));

        //показываем градиент - только через shader, иначе вернем false
        boolean usedShader = styles.bgGradientColors!=null&& styles.bgGradientColors.length()>0 &&styles.bgClip==3 && styles.textColor != null && styles.textColor == 0;
        property.setBackgroundAndBorder(context, view, usedShader);

        // In the shader case, and when no color is set, the text gets opaque black instead.
        if (styles.textColor != null && !usedShader) {
            view.setTextColor(styles.textColor);
        } else {
            view.setTextColor(ColorStateList.valueOf(Color.BLACK));
        }

        // An attribute fontFamily of "middle" selects middle ellipsis whatever textOverflow says.
        // Otherwise textOverflow 1 gives end ellipsis and any other value gives none.
        if ("middle".equals(attributes.fontFamily)) {
            view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            if (styles.textOverflow == 1) {
                view.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                view.setEllipsize(null);
            }
        }

        view.setGravity(view.horizontalGravity(styles.textAlign) | view.verticalGravity(styles.verticalAlign));

        // No extra spacing and a multiplier of 1, so taller lines come only from the
        // LineHeightSpan2 set below.
        view.setLineSpacing(0, 1);

        view.setAlpha(styles.opacity);

        view.setIncludeFontPadding(false);

        // Runs after the text color is set, so the gradient shader is installed on the paint last.
        view.applyProperty(property, usedShader);
        if (TrackingHelper.isUseTextSpan()) {
            // On this path, weight and family are applied through the styled text and setTypeface
            // is not called. Null text becomes an empty string.
            Spannable ss = YogaTextMeasurer.buildStyledText(attributes.text == null ? "" : attributes.text, styles.fontWeight, styles.fontFamily);
            //支持行高
            if (styles.lineHeight != null && styles.lineHeight > 0) {
                // The span covers the whole text and only applies when a positive line height is
                // set.
                ss.setSpan(new LineHeightSpan2(styles.lineHeight), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(ss);
            } else {
                view.setText(ss);
            }
        } else {
            if (TextUtils.isEmpty(styles.fontFamily) && TextUtils.isEmpty(styles.fontWeight)) {
                view.setTypeface(Typeface.DEFAULT);
            } else {
                // The typeface is looked up from a key that TrackingHelper resolves from family
                // and weight together.
                view.setTypeface(TrackingHelper.getTypefaceByType(TrackingHelper.resolveFontFamily(styles.fontFamily, styles.fontWeight)));
            }

            if (styles.lineHeight != null && styles.lineHeight > 0) {
                SpannableStringBuilder ss = new SpannableStringBuilder(attributes.text == null ? "" : attributes.text);
                ss.setSpan(new LineHeightSpan2(styles.lineHeight), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(ss);
            } else {
                view.setText(attributes.text == null ? "" : attributes.text);
            }
        }
    }



    @Override
    public TextProperty parseData(TNContext context, JSONObject data) {
        TextProperty property = new TextProperty(data);
        property.parseProperty(context);
        return property;
    }

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public void destroy(TNTextView view) {

    }

    @Override
    public void receiveCommand(TNTextView view, String commandName, TNContext tnContext, JSONArray args) {
        // A call with no command, view or context does nothing and sends no callback.
        if (commandName == null || view == null || tnContext == null) return;
        switch (commandName) {
            case "getVisibleText":
                // Runs after the pending layout pass so getLayout is available. The callback id is
                // args[0], and "" is sent when there is no layout or line limit.
                if (args != null && args.length() > 0) {
                    view.post(() -> {
                        Layout layout = view.getLayout();
                        String result = "";
                        try {
                            if (layout != null && view.getMaxLines() > 0) {
                                CharSequence text = view.getText();
                                int maxLines = view.getMaxLines();
                                // With no line limit set, the whole text counts as visible.
                                if (maxLines == Integer.MAX_VALUE) {
                                    result = text.toString();
                                } else {
                                    // Picks the last visible line: maxLines 2 with 5 laid-out
                                    // lines gives index 1, and an empty layout gives -1, so
                                    // nothing is computed.
                                    int visibleLine = Math.min(maxLines - 1, layout.getLineCount() - 1);
                                    if (visibleLine >= 0) {
                                        int endOfLastLine = layout.getEllipsisStart(visibleLine);
                                        if (endOfLastLine > 0) {
                                            int startOfLastLine = layout.getLineStart(visibleLine);
                                            endOfLastLine = Math.min(startOfLastLine + endOfLastLine, text.length());
                                            result = text.subSequence(0, endOfLastLine).toString();
                                        } else {
                                            int endOfLastLine1 = layout.getLineEnd(visibleLine);
                                            endOfLastLine1 = Math.min(endOfLastLine1, text.length());
                                            result = text.subSequence(0, endOfLastLine1).toString();
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignore) {
                        }
                        tnContext.bridgeCallBack(args.optInt(0), result);
                    });
                }
                break;
            case "getText":
                // Runs right away with no post, so the line count reflects the current layout. A
                // count above the line limit is capped: 5 lines with maxLines 3 reports 3.
                int callback = args.optInt(0);
                JSONObject json = new JSONObject();
                try {
                    json.put("text", view.getText().toString());
                    int lineCount = view.getLineCount();
                    int maxLine = view.getMaxLines();
                    if (maxLine > 0) {
                        if (lineCount > maxLine) {
                            lineCount = maxLine;
                        }
                    }
                    json.put("lineCount", lineCount);
                } catch (JSONException e) {
                }
                tnContext.bridgeCallBack(callback, json);
                break;
            case "setText":
                JSONObject params = args.optJSONObject(0);
                if (params != null) {
                    // Sets the text directly, without the spans or line height that
                    // updateProperties applies.
                    view.setText(params.optString("text"));
                }
                break;
        }
    }
}
