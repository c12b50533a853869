/*
 * Builds a Litho TextInput from three JSON arrays of [id, value] pairs and forwards its input
 * events to script event ids held by a TNContext. createLayout applies text styles, then hint
 * styles, then event bindings to a single builder. Each pass reads the numeric id in slot 0 and
 * ignores ids it does not know. The same id means different things in different arrays: 49 is font
 * size for text but keyboard type for hints, and 50 is font family for text but the focus event in
 * the bindings. The bound handlers only call evalEvent or evalEventWithParam, and the autoFocus
 * option pairs a key with the VisibleEvent handler.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.FocusChangedEvent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.widget.EditorActionEvent;
import com.facebook.litho.widget.TextChangedEvent;
import com.facebook.litho.widget.TextInput;
import com.jd.taronative.R;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroNativeUtils;
import com.jd.taronative.utils.TaroParseUtils;

import org.json.JSONArray;

@LayoutSpec
public class TextInputSpec {

  private final static String TAG = "TNTextInputSpec";

  /**
   * This flag value turns on autoFocus. Any other string, including a missing value that optString
   * reads as "", leaves it off.
   */
  private static final String VALUE_TRUE = "1";

  /**
   * The autoFocus case passes this key to p0, and onBlurEvent passes the same key to TextInput.R0.
   */
  private final static String TYPE_TEXT_INPUT = "text_input";

  @OnCreateLayout
  static Component createLayout(ComponentContext c, @Prop TNContext tnContext,
                                @Prop(optional = true) JSONArray textStyles,
                                @Prop(optional = true) JSONArray hintStyles,
                                @Prop(optional = true) String textContent,
                                @Prop(optional = true) JSONArray drawables) {
    // The three passes write into one builder and have no builder call in common.
    TextInput.Builder inputBuilder = TextInput.create(c);
    applyTextStyle(tnContext, inputBuilder, textStyles);
    applyHintStyle(tnContext, c, inputBuilder, hintStyles);
    applyDrawables(inputBuilder, drawables, c, tnContext);
    return inputBuilder.build();
  }

  /**
   * Filter for maxLength. When the current text length plus the inserted span (end - start) would
   * exceed maxSize, a source longer than maxSize is cut to its first maxSize characters and any
   * shorter one is dropped as "". Otherwise source is returned unchanged. For example, with
   * maxSize 5, dest length 4 and typed "ab": 4 + 2 = 6 > 5, and 2 is not above 5, so nothing is
   * inserted.
   */
  private static CharSequence lengthFilter(int maxSize, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if ((dest.length() + end - start) > maxSize) {
      if (source != null && source.length() > maxSize) {
        source = source.subSequence(0, maxSize);
      } else {
        source = "";
      }
    }
    return source;
  }

  /**
   * Key 11 in applyDrawables binds this handler, with the script id as confirmCallback. After the
   * event fires the field clears its focus, and returning false reports the action as not
   * consumed.
   */
  @OnEvent(EditorActionEvent.class)
  static boolean onKeyEvent(ComponentContext c, @Prop TNContext tnContext,
                            int v_keyCode,
                            TextView v,
                            @Param int confirmCallback
  ) {
    if (tnContext != null) {
      tnContext.evalEvent(confirmCallback);
    }
    if (v != null) {
      v.clearFocus();
    }
    return false;
  }

  @OnEvent(FocusChangedEvent.class)
  static void onFocusChange(ComponentContext c, @Prop TNContext tnContext, boolean hasFocus, @Param int focusEventId, @Param int blurEventId) {
    if (tnContext == null) {
      return;
    }

    // An id of 0 means that side was not bound. applyDrawables starts both ids at 0 and attaches
    // this handler when either one is positive.
    if (hasFocus) {
      if (focusEventId > 0) {
        tnContext.evalEvent(focusEventId);
      }
    } else {
      if (blurEventId > 0) {
        tnContext.evalEvent(blurEventId);
      }
    }
  }

  @OnEvent(TextChangedEvent.class)
  static void onTextChanged(ComponentContext c, @Prop TNContext tnContext,
                            EditText v,
                            String text,
                            @Param int callback) {

    // A change whose tn_by_setText tag holds "setText" is swallowed once. The tag is reset to ""
    // so the next edit is reported, and no event reaches the script for this one.
    if (v != null) {
      String tag = (String) v.getTag(R.id.tn_by_setText);
      if ("setText".equals(tag)) {
        v.setTag(R.id.tn_by_setText, "");
        return;
      }
    }

    if (tnContext == null) {
      return;
    }

    // The new text is sent as the payload of the id bound by key 10.
    tnContext.evalEventWithParam(callback, text);
  }

  /**
   * Only the autoFocus case in applyHintStyle attaches this handler, so it runs when the input
   * becomes visible. It calls TextInput.R0 with the same key that case gave to p0.
   */
  @OnEvent(VisibleEvent.class)
  static void onBlurEvent(ComponentContext componentContext) {
    if (componentContext != null) {
      TextInput.R0(componentContext, TYPE_TEXT_INPUT);
    }
  }


  static void applyHintStyle(TNContext TNContext, ComponentContext c, TextInput.Builder builder, JSONArray styleAttrs) {
    // With no hint items, the builder gets only T2("") from this pass.
    if (styleAttrs == null || styleAttrs.length() < 1) {
      // 恢复默认值
      builder.T2("");
      return;
    }

    // Cases 5, 54 and 55 share this buffer. Case 5 appends text, while 54 and 55 lay spans over
    // whatever text exists at that moment, so a size or weight span covers only placeholder text
    // that came before it in the array. Several 5 items concatenate.
    SpannableStringBuilder spannableString = new SpannableStringBuilder("");

    for (int i = 0, count = styleAttrs.length(); i < count; i++) {
      JSONArray item = styleAttrs.optJSONArray(i);
      if (item == null) {
        continue;
      }

      int attrId = item.optInt(0);

      switch (attrId) {
        case 4: {
          builder.T2(item.optString(1));
          break;
        }
        case 5: { // placeholder
          spannableString.append(item.optString(1));
          builder.L2(spannableString);
          break;
        }
        case 6: { // placeholderTextColor
          String colorStr = item.optString(1);
          int color = TaroParseUtils.parseColor(TNContext, colorStr);
          ColorStateList colorStateList = ColorStateList.valueOf(color);
          builder.O2(colorStateList);
          break;
        }
        case 7: {  // confirmType
          String type = item.optString(1);
          int inputContentType = 0;
          // optString yields "" for a missing value, so this switch never sees null. An unknown
          // word leaves 0, which is EditorInfo.IME_ACTION_UNSPECIFIED.
          switch (type) {
            case "done":
              inputContentType = EditorInfo.IME_ACTION_DONE;
              break;
            case "go":
              inputContentType = EditorInfo.IME_ACTION_GO;
              break;
            case "next":
              inputContentType = EditorInfo.IME_ACTION_NEXT;
              break;
            case "search":
              inputContentType = EditorInfo.IME_ACTION_SEARCH;
              break;
            case "send":
              inputContentType = EditorInfo.IME_ACTION_SEND;
              break;
          }
          builder.R2(inputContentType);
          break;
        }
        case 8: { // autoFocus
          String autoFocus = item.optString(1);
          // Only the exact string "1" enables it; "true" does not.
          if (VALUE_TRUE.equals(autoFocus)) {
            builder.p0(TYPE_TEXT_INPUT);
            builder.c2(TextInputComponent.onBlurEvent(c));
          }
          break;
        }
        case 49: { // Keyboard type
          String type = item.optString(1);
          int inputTypeValue = InputType.TYPE_CLASS_TEXT;
          // Any value other than these three names keeps plain TYPE_CLASS_TEXT, and "digit" maps
          // to the phone class.
          switch (type) {
            case "digit":
              inputTypeValue = InputType.TYPE_CLASS_PHONE;
              break;
            case "number":
              inputTypeValue = InputType.TYPE_CLASS_NUMBER;
              break;
            case "password":
              inputTypeValue = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
              break;
          }

          builder.g3(inputTypeValue);
          break;
        }
        case 53: { // maxLength
          int value = item.optInt(1);
          // The limit is captured per item. A missing value is read as 0 by optInt, and with a
          // limit of 0 every non-empty insertion is cut to "".
          builder.d3((source, start, end, dest, dstart, dend) -> lengthFilter(
              value, source, start, end, dest, dstart, dend));
          break;
        }
        case 54: { // hintSize
          // parseSize returns the number in first and an invalid flag in second. Only valid,
          // positive sizes become an AbsoluteSizeSpan, and its true argument makes the value dip
          // rather than pixels.
          Pair<Float, Boolean> attrResult = TaroNativeUtils.parseSize(TNContext, item.opt(1), "textInput hintSize");
          boolean isInvalid = attrResult.second;
          if (!isInvalid) {
            float value = attrResult.first;
            if (value > 0) {
              spannableString.setSpan(
                  new AbsoluteSizeSpan((int) value, true),
                  0,
                  spannableString.length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
          break;
        }
        case 55: { // fontWeight
          String value = item.optString(1);
          // Only "bold" gives BOLD; every other value, "700" included, applies a NORMAL StyleSpan.
          int style = Typeface.NORMAL;
          if ("bold".equals(value)) {
            style = Typeface.BOLD;
          }
          spannableString.setSpan(
              new StyleSpan(style),
              0,
              spannableString.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          break;
        }
      }
    }
  }

  static void applyDrawables(TextInput.Builder builder, JSONArray attrs, ComponentContext c, TNContext charmContext) {
    if (attrs == null || attrs.length() < 1) {
      return;
    }

    // Focus and blur ids are collected first so one focus handler carries both. For example, [[50,
    // 7]] yields onFocusChange(c, 7, 0), which fires 7 on focus and nothing on blur.
    int eventOnTextFocus = 0;
    int eventOnTextBlur = 0;

    for (int index = 0; index < attrs.length(); index++) {
      JSONArray attr = attrs.optJSONArray(index);
      // Each entry must be [key, eventId]. Shorter or non-array entries are skipped, and optInt
      // turns a non-numeric id into 0.
      if (attr == null || attr.length() < 2) {
        continue;
      }
      int key = attr.optInt(0);
      int value = attr.optInt(1);

      if (key == 10) {
        // The script event id travels as the handler's param and is later read as callback in
        // onTextChanged.
        builder.b4(TextInputComponent.onTextChanged(c, value));
      } else if (key == 11) {
        builder.s2(TextInputComponent.onKeyEvent(c, value));
      } else if (key == 50) {// onTextFocus 获取焦点事件
        eventOnTextFocus = value;
      } else if (key == 51) {// onTextBlur 失去焦点事件
        eventOnTextBlur = value;
      }
    }

    if (eventOnTextFocus > 0 || eventOnTextBlur > 0) {
      builder.O(TextInputComponent.onFocusChange(c, eventOnTextFocus, eventOnTextBlur));
    }
  }

  static void applyTextStyle(TNContext TNContext, TextInput.Builder builder, JSONArray styleAttrs) {
    if (styleAttrs == null || styleAttrs.length() < 1) {
      return;
    }

    // This works as a bit flag. Bit 1 is set as soon as a font size item is seen, even an invalid
    // one, and that stops the 14.0F default below.
    int attr_fontSize = 0;
    String attr_fontFamily = null;
    String attr_fontStyle = null;

    for (int index = 0; index < styleAttrs.length(); index++) {
      JSONArray styleItem = styleAttrs.optJSONArray(index);
      if (styleItem == null || styleItem.length() < 2) {
        continue;
      }
      int key = styleItem.optInt(0);

      // Later items with the same key run again, so for family and style the last value wins.
      switch (key) {
        case 49: {
          attr_fontSize |= 1;
          Pair<Float, Boolean> attrResult = TaroNativeUtils.parseSize(TNContext, styleItem.opt(1), "textInput fontSize");
          boolean isInvalid = attrResult.second;
          if (!isInvalid) {
            float value = attrResult.first;
            builder.f4(value);
          }
          break;
        }
        case 50: {
          String fontFamily = styleItem.optString(1);
          attr_fontFamily = fontFamily;
          break;
        }
        case 51: {
          String colorStr = styleItem.optString(1);
          int color = TaroParseUtils.parseColor(TNContext, colorStr);
          ColorStateList colorStateList = ColorStateList.valueOf(color);
          builder.c4(colorStateList);
          break;
        }
        case 53: {
          String textAlign = styleItem.optString(1);
          int align = parseGravity(textAlign);
          builder.a4(align);
          break;
        }
        case 61: {
          attr_fontStyle = styleItem.optString(1);
          break;
        }
        case 55: {
          Pair<Float, Boolean> attrResult = TaroNativeUtils.parseSize(TNContext, styleItem.opt(1), "textInput lineHeight");
          boolean isInvalid = attrResult.second;
          if (!isInvalid) {
            float value = attrResult.first;
            if (value > 0) {
              builder.h0(value);
            }
          }
          break;
        }
      }
    }

    // Family and style are resolved together after the loop, so their order in the array does not
    // matter. Either one alone is enough to pick a typeface.
    if (!TextUtils.isEmpty(attr_fontFamily) || !TextUtils.isEmpty(attr_fontStyle)) {
      String fontName = TaroNativeUtils.resolveFontFamily(attr_fontFamily, attr_fontStyle);
      builder.l4(TaroNativeUtils.getTypefaceByType(fontName));
    }

    // default font size when none was given
    if ((attr_fontSize & 1) == 0) {
      builder.f4(14.0F);
    }
  }

  static int parseGravity(String align) {
    // Only "center" and "right" are mapped; "left", "" and any other word fall back to
    // TEXT_ALIGNMENT_GRAVITY. align must not be null, and the caller passes an optString result,
    // which never is.
    switch (align) {
      case "center":
        return View.TEXT_ALIGNMENT_CENTER;
      case "right":
        return View.TEXT_ALIGNMENT_TEXT_END;
    }
    return View.TEXT_ALIGNMENT_GRAVITY;
  }
}
