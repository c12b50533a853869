/*
 * Builds a Litho Text component from JSON style, attribute and event arrays, using a TextAttrs
 * object as scratch state shared by every step. Optional width and height seed it. TextAttrParser
 * then fills it while configuring the builder from styles and then attributes, and
 * applyTranslateEvent records the translate callback in between. TaroNativeUtils.autoSizeText then
 * derives scaledTextSize and needAutoSize from everything collected. Line height is applied last
 * and only when auto-sizing is off, so it depends on autoSizeText having run.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.widget.Text;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TextAttrs;
import com.jd.taronative.utils.TaroNativeUtils;
import com.jd.taronative.utils.TextAttrParser;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

@LayoutSpec
public class TextLayoutSpec {
  @OnCreateLayout
  static Component createLayout(ComponentContext c,
                                @Prop TNContext TNContext,
                                @Prop(optional = true) JSONArray styleAttrArray,
                                @Prop(optional = true) JSONArray attrArray,
                                @Prop(optional = true) JSONArray events,
                                @Prop(optional = true) AtomicReference<Float> componentWidth,
                                @Prop(optional = true) AtomicReference<Float> componentHeight,
                                @Prop(optional = true) boolean isHasViewId) {

    Text.Builder builder = Text.create(c);
    builder.s4(false);
    builder.B4("");
    TextAttrs textAttrs = new TextAttrs();
    // componentHeight and componentWidth are optional; each is read only when supplied.
    if (componentHeight != null) {
      textAttrs.height = componentHeight.get();
    }
    if (componentWidth != null) {
      textAttrs.width = componentWidth.get();
    }
    // Styles are parsed before attributes, and both before autoSizeText, which reads the fields
    // they fill in textAttrs.
    TextAttrParser.applyTextStyle(TNContext, builder, styleAttrArray, textAttrs);
    applyTranslateEvent(c, builder, events, textAttrs);
    TextAttrParser.applyTextAttrs(TNContext, builder, attrArray, textAttrs, isHasViewId);

    TaroNativeUtils.autoSizeText(TNContext, textAttrs);
    // scaledTextSize is read only after autoSizeText has filled it.
    builder.R4(textAttrs.scaledTextSize);

    // When auto-sizing is on, any line height parsed into textAttrs is left unused, and a zero or
    // negative one is also skipped.
    if (!textAttrs.needAutoSize) {
      if (textAttrs.lineHeight > 0) {
        builder.i3(textAttrs.lineHeight);
      }
    }

    return builder.build();
  }


  private static void applyTranslateEvent(ComponentContext c,
                                          @NonNull Text.Builder builder,
                                          @Nullable JSONArray events,
                                          @NonNull TextAttrs textAttrs) {
    if (events == null || events.length() < 1) {
      return;
    }

    for (int index = 0; index < events.length(); index++) {
      JSONArray item = events.optJSONArray(index);
      // Each entry must be exactly [eventId, callback]; other shapes are skipped.
      if (item == null || item.length() != 2) {
        continue;
      }
      int event_id = item.optInt(0);
      int callback = item.optInt(1);

      // Only id 111 is recognised, and a later 111 entry overwrites an earlier callback.
      if (event_id == 111) {
        textAttrs.onTranslateEvent = callback;
      }
    }

  }

}
