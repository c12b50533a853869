/*
 * Builds a Litho text component whose content is a rich-text string assembled from a JSON node
 * tree of text, img, br, p and span nodes. buildLayout reads the event pairs and style arrays,
 * then either reuses the cached SpannableStringBuilder from state or rebuilds it through
 * parseAttributes, buildSpannable, appendNodes and the recursive parseNode/parseChildren pair.
 * Images are loaded asynchronously, and auto-fit font measuring can also finish asynchronously.
 * Both paths end in RichTextUpdater.updateState, which feeds the result, the style array and any
 * ResizeInfo back into state. The next layout can then either reuse the cached text or rebuild it
 * at the measured font size. RichTextScaleBean in state remembers the scale settings used for the
 * last build, so a scale change forces a rebuild.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.OnUpdateState;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.p_2;
import com.facebook.litho.widget.g2_2;
import com.facebook.litho.widget.t0_2;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNAutoRichTextCallback;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.api.interfaces.ITNRichTextCallback;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.ResizeInfo;
import com.jd.taronative.litho.beans.RichTextAttrs;
import com.jd.taronative.litho.beans.RichTextScaleBean;
import com.jd.taronative.utils.CustomTypefaceSpan;
import com.jd.taronative.utils.RichTextUtils;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TaroNativeUtils;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TextAttrParser;
import com.jd.taronative.utils.VerticalCenterImageSpan;
import com.jd.taronative.utils.VerticalImageSpan;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理JSON样式解析的Litho组件
 */
@LayoutSpec
public class RichTextSpec {
    /**
     * Log tag passed to the image error reports and other logging in this class.
     */
    private static final String TAG = "TNRichTextSpec";

    /**
     * Runs on every layout. The builder returned at the end always gets the event-independent text
     * styles, then either the cached spannable or a freshly parsed one. Image loading and auto-fit
     * measuring never block this method; their results arrive through later state updates.
     */
    @OnCreateLayout
    static Component buildLayout(ComponentContext c,
                                 @Prop TNContext tnContext,
                                 @Prop(optional = true) JSONArray attrArray,
                                 @Prop(optional = true) JSONArray styleArray,
                                 @Prop(optional = true) JSONArray eventsArray,
                                 @Prop(optional = true) String eventData,
                                 @State SpannableStringBuilder spannableStringBuilder,
                                 @State JSONArray initArray,
                                 @State RichTextScaleBean richTextScaleBean,
                                 @State ResizeInfo resizeInfo,
                                 @Prop(optional = true) boolean isTranslate
    ) {
        g2_2.b_2 row = g2_2.d(c);

        row.s4(false);

        row.B4("");

        // -1 means no event of that kind, and later code tests for exactly -1. If the array lists
        // the same type more than once, the last pair wins.
        int clickEvent = -1;
        int longClickEvent = -1;

        // 解析事件
        if (eventsArray != null && eventsArray.length() > 0) {
            // 遍历事件数组
            for (int i = 0; i < eventsArray.length(); i++) {
                // Each entry must be a two-element array of [type, id]. Entries of any other
                // shape, or with types other than the two checked below, are skipped.
                JSONArray eventArray = eventsArray.optJSONArray(i);
                // 获取事件类型和事件ID
                if (eventArray != null && eventArray.length() == 2) {
                    int eventType = eventArray.optInt(0);
                    int eventId = eventArray.optInt(1);
                    if (eventType == 9) {
                        // 保存点击事件
                        clickEvent = eventId;
                    } else if (eventType == 56) {
                        // 保存长按事件
                        longClickEvent = eventId;
                    }
                }
            }
        }

        // 解析属性
        TextAttrParser.applyTextStyle(tnContext, row, attrArray, null);
        // Applies the plain text attributes and styles to the builder before any spans are built,
        // so they form the base that the rich-text spans override per range.
        TextAttrParser.applyTextAttrs(tnContext, row, styleArray, null, isTranslate);

        // 获取初始的RichText中样式
        JSONObject initRichTextObject = RichTextUtils.parseRichTextStyles(tnContext, attrArray, styleArray);

        JSONArray initStyleArray = initArray;
        // Treated as changed when nothing is cached yet (initArray starts null), when no
        // styleArray is given, or when the JSON text differs. So a rebuild happens unless the same
        // style array was stored by a previous state update.
        boolean isInitArrayChange = (initStyleArray == null || styleArray == null || !TextUtils.equals(initStyleArray.toString(), styleArray.toString()));
        // A change in the TNContext scale flags or proportions also forces a rebuild, because font
        // sizes derived under the old scale would be stale.
        if (hasScaleChanged(richTextScaleBean, tnContext)) {
            TNLogger.debug("TNRichText", "checkScaleChange true");
            isInitArrayChange = true;
        }
        // 是否可以使用上次结果
        if (!isInitArrayChange && !TextUtils.isEmpty(spannableStringBuilder) && tnContext != null && !tnContext.isTSUpdate()) {
            // styleArray没更新，使用上次的结果
            TNLogger.trace("TNRichText", Thread.currentThread().getName() + " -- only set ssb");
            // Reached only when the array is unchanged, the cached text is non-empty, tnContext is
            // present and it does not report a translation update. An empty cached string, as
            // after createInitialState or an auto-fit update with no text, always falls through to
            // a rebuild.
            row.B4(spannableStringBuilder);
        } else {
            // 更新fpProportion和tpProportion
            updateScaleBean(tnContext, richTextScaleBean);
            // RichTextAttrs collects per-build data: the event ids for click spans and the
            // translate flag going in, and the image placeholders and their count coming back out
            // of parseNode.
            RichTextAttrs richTextAttrs = new RichTextAttrs();
            richTextAttrs.resizeInfo = resizeInfo;
            // 记录点击和长按事件类型，用于点击事件和长按事件的生成
            richTextAttrs.clickEventId = clickEvent;
            richTextAttrs.longClickEventId = longClickEvent;
            richTextAttrs.isTranslate = isTranslate;
            TNLogger.trace("TNRichText", Thread.currentThread().getName() + " -- parse rich text");
            // styleArray is passed as the node source (attr) while initRichTextObject supplies the
            // root-level style values such as font-size, width and height.
            SpannableStringBuilder ssb = parseAttributes(c, tnContext, row, styleArray, initRichTextObject, richTextAttrs);
            // 解析图片
            if (richTextAttrs.imageCount > 0 && richTextAttrs.imageSpanInfo != null) {
                // Images are attached to a copy, so the builder already handed to row is not
                // changed while callbacks run. The finished copy reaches the screen only through a
                // later state update.
                SpannableStringBuilder copyString = new SpannableStringBuilder(ssb);
                // 在副本上异步设置图片Span
                for (RichTextAttrs.ImageSpanInfo imageSpanInfo : richTextAttrs.imageSpanInfo) {
                    String imageUrl = imageSpanInfo.url;
                    // A fresh loader is looked up per URL. Placeholders whose URL has no loader
                    // are skipped here and get no image span.
                    ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(imageUrl);
                    if (imageLoader != null) {
                        int start = imageSpanInfo.start;
                        // Locals copied for use inside the anonymous callback. All callbacks for
                        // one build share this richTextAttrs, so they count down one imageCount
                        // together.
                        RichTextAttrs richTextAttrs2 = richTextAttrs;
                        SpannableStringBuilder imgSSB = copyString;
                        int clickEvent2 = clickEvent;
                        int longClickEvent2 = longClickEvent;
                        imageLoader.loadImage(imageUrl, new ITNImageCallback() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // imageCount was incremented once per recorded img node in
                                // parseNode. Each success or failure counts down once, and the
                                // state update is sent when it reaches zero. For example, with 3
                                // images the copy is pushed after the third callback.
                                richTextAttrs2.imageCount = richTextAttrs2.imageCount - 1;
                                TNLogger.trace(TAG, "onSuccess start = " + start + ", src = " + imageUrl + " len = " + imageUrl.length() + ", copy len = " + imgSSB.length());
                                applyImageSpan(tnContext, start, imageUrl.length(), drawable, imageSpanInfo.styleObject, imgSSB);
                                if (clickEvent2 != -1 || longClickEvent2 != -1) {
                                    if (!TextUtils.isEmpty(imageSpanInfo.refId)) {
                                        t0_2 span = RichTextUtils.createClickListener(tnContext, clickEvent2, longClickEvent2, imageSpanInfo.refId);
                                        // The click span covers the same placeholder range as the
                                        // image span, starting at start and as long as the URL. It
                                        // is set only if the copy is still long enough to hold
                                        // that range.
                                        if (imgSSB.length() >= start + imageUrl.length()) {
                                            imgSSB.setSpan(span, start, start + imageUrl.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                                // styleArray is stored as initArray in this update, so the next
                                // layout finds the array unchanged and reuses the copy with all
                                // its image spans. resizeInfo is cleared by passing null.
                                if (richTextAttrs2.imageCount <= 0) {
                                    RichTextUpdater.updateState(c, imgSSB, styleArray, null);
                                }
                            }

                            @Override
                            public void onFail(@NonNull JSONObject result) {
                                // A failed image still counts down, so one bad URL does not stop
                                // the other images from being published. Its zero-width
                                // placeholder stays without a span.
                                richTextAttrs2.imageCount = richTextAttrs2.imageCount - 1;
                                if (richTextAttrs2.imageCount <= 0) {
                                    RichTextUpdater.updateState(c, imgSSB, styleArray, null);
                                }
                                TNErrorReporter.reportSubStateError(tnContext, 812, "load", TAG, "imageError", imageUrl);
                            }
                        });
                    }
                }
            }
        }
        return row.r();
    }

    /**
     * 处理单个图片的Span
     * img标签单独处理，添加ImageSpan
     *
     * @param tnContext @Nullable
     * @param start           插入开始下标
     * @param imageUrlLen     图片url长度
     * @param drawable        Drawable
     * @param richTextStyle   富文本层级的样式styleObject
     * @param ssb             SpannableStringBuilder
     */
    private static void applyImageSpan(TNContext tnContext, final int start, final int imageUrlLen, @NonNull Drawable drawable,
                                       @Nullable JSONObject richTextStyle, @NonNull SpannableStringBuilder ssb) {
        // Stays null when there is no style object. An empty value also selects the centred image
        // span below.
        String verticalValue = null;
        if (richTextStyle != null) {
            verticalValue = richTextStyle.optString("vertical-align");
            Object widthObject = richTextStyle.opt("width");
            Object heightObject = richTextStyle.opt("height");

            float width = -1;
            float height = -1;

            // A parsed size is used only when the pair's second flag is false. Otherwise the
            // dimension stays -1 and counts as undefined.
            Pair<Float, Boolean> parseWidthResult = TaroNativeUtils.parseSizeValue(tnContext, widthObject, "richText width");
            if (!parseWidthResult.second) {
                width = parseWidthResult.first;
            }
            Pair<Float, Boolean> parseHeightResult = TaroNativeUtils.parseSizeValue(tnContext, heightObject, "richText height");
            if (!parseHeightResult.second) {
                height = parseHeightResult.first;
            }

            // 如果定义了width和height：
            if (height > 0 && width > 0) {
                // Both dimensions given: the drawable is stretched to exactly width x height
                // (converted from dp), ignoring its aspect ratio.
                drawable.setBounds(0, 0, (int) (TaroNativeUtils.dpToPx(width)), (int) (TaroNativeUtils.dpToPx(height)));
            } else if (height > 0) {
                if (!(drawable instanceof BitmapDrawable)) {
                    // Height only, non-bitmap drawable: the width is derived from the intrinsic
                    // aspect ratio. Example: an intrinsic 100x50 drawable gives ratio 0.5, so a
                    // height of H px gets a width of H / 0.5 = 2H px.
                    float ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                    drawable.setBounds(0, 0, (int) (TaroNativeUtils.dpToPx(height) / ratio), (int) (TaroNativeUtils.dpToPx(height)));
                } else {
                    Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
                    // Bitmap drawables are rescaled to the target height and wrapped in a new
                    // BitmapDrawable whose bounds match the scaled bitmap. The span below then
                    // uses this replacement rather than the loaded drawable.
                    srcBitmap = TaroNativeUtils.scaleBitmapByHeight(tnContext, TaroNativeUtils.dpToPx(height), srcBitmap);
                    BitmapDrawable newDrawable = new BitmapDrawable(srcBitmap);
                    newDrawable.setBounds(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                    drawable = newDrawable;
                }
            } else if (width > 0) {
                if (!(drawable instanceof BitmapDrawable)) {
                    float ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                    // Width only, non-bitmap: height = width × (intrinsic height / intrinsic
                    // width). Example: intrinsic 100x50 at a width of W px gives a height of W ×
                    // 0.5 px.
                    drawable.setBounds(0, 0, (int) (TaroNativeUtils.dpToPx(width)), (int) (TaroNativeUtils.dpToPx(width) * ratio));
                } else {
                    Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
                    srcBitmap = TaroNativeUtils.scaleBitmapByWidth(tnContext, TaroNativeUtils.dpToPx(width), srcBitmap);
                    BitmapDrawable newDrawable = new BitmapDrawable(srcBitmap);
                    newDrawable.setBounds(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                    drawable = newDrawable;
                }
            } else {
                // 未定义宽高时使用图片原始尺寸
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } else {
            // Without a style object the drawable keeps its intrinsic size and no vertical-align
            // is applied.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        // 获取文本长度
        final int length = ssb.length();
        // The placeholder range must lie wholly inside the current text. Example: start 10 with a
        // 30-character URL needs a length of at least 40. Otherwise nothing is set and the range
        // plus the whole text are reported instead.
        final int imageUrlEnd = start + imageUrlLen;
        if (start >= 0 && start < length && imageUrlEnd <= length && imageUrlEnd >= start) {
            if (TextUtils.isEmpty(verticalValue)) {
                // 自定义 VerticalCenterImageSpan，支持垂直居中对齐
                ssb.setSpan(new VerticalCenterImageSpan(drawable), start, start + imageUrlLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // support  vertical-align property
                ssb.setSpan(new VerticalImageSpan(drawable, verticalValue), start, start + imageUrlLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Reached when the text no longer matches the offsets recorded at parse time, for
            // example a negative or too-large start.
            TNErrorReporter.reportSubStateError(tnContext, 812, "load", "TNRichTextSpec", "handImageSpan", start + "::" + imageUrlEnd + "::" + ssb);
        }
    }

    /**
     * Handles the component's event. It reports the optional eventData string as a click only when
     * it is non-empty.
     */
    @OnEvent(p_2.class)
    static void onRichTextEvent(ComponentContext c,
                                @Prop TNContext tnContext,
                                @Prop(optional = true) String eventData) {
        if (!TextUtils.isEmpty(eventData)) {
            TaroNativeUtils.reportMtaClick(eventData);
        }
    }

    /**
     * 解析属性集合
     *
     * @param c             ComponentContext
     * @param tnContext     @Nullable
     * @param row           文本组件Builder
     * @param attr          属性集合
     * @param richTextStyle 富文本样式
     * @param richTextAttrs RichTextAttrs
     */
    static SpannableStringBuilder parseAttributes(ComponentContext c,
                                                  TNContext tnContext,
                                                  g2_2.b_2 row,
                                                  JSONArray attr,
                                                  JSONObject richTextStyle,
                                                  RichTextAttrs richTextAttrs) {
        // Fewer than one entry means there is nothing to parse. The error is reported, row is left
        // with the earlier value, and null is returned.
        if (attr != null && attr.length() >= 1) {
            SpannableStringBuilder ssb = buildSpannable(c, tnContext, attr, richTextStyle, richTextAttrs);
            row.B4(ssb);
            return ssb;
        } else {
            TNErrorReporter.reportSubStateError(tnContext, 811, "parseData", TAG, "attributeParserError", "attr为空");
        }
        return null;
    }

    /**
     * 解析单个富文本节点
     *
     * @param c                       ComponentContext
     * @param tnContext               TNContext
     * @param ssb                     SpannableStringBuilder
     * @param richTextStyle           当前生效的样式
     * @param structureNode           待解析的节点
     * @param isFirst                 是否第一个段落
     * @param richTextCallback        图片加载后的回调
     * @param stylesArray             属性数组
     * @param fontMinSizeTestFontSize 原始字号
     * @param fontMinSizeTest         适配后的字号
     * @param richTextAttrs           RichTextAttrs
     */
    public static void parseNode(ComponentContext c,
                                 TNContext tnContext,
                                 SpannableStringBuilder ssb,
                                 JSONObject richTextStyle,
                                 JSONObject structureNode,
                                 AtomicBoolean isFirst,
                                 ITNRichTextCallback richTextCallback,
                                 JSONArray stylesArray,
                                 int fontMinSizeTestFontSize,
                                 int fontMinSizeTest,
                                 RichTextAttrs richTextAttrs) {
        // Dispatch order: a node with neither name nor type is ignored; type text, img and br are
        // handled by type; anything else is treated as a container and matched by name (p or
        // span).
        String name = structureNode.optString("name");
        String type = structureNode.optString("type");
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(type)) {
            // nothing
        } else if ("text".equalsIgnoreCase(type)) {
            // 待解析的文本node
            String text = structureNode.optString("text");
            // Empty text adds nothing, so no spans or click ranges are created for it.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            TNLogger.verbose("Translate -> update----richText，isTranslate：" + (richTextAttrs != null ? richTextAttrs.isTranslate : null) + ", text：" + text);
            if (tnContext != null && tnContext.isTsBeanNotNull() && (richTextAttrs != null && richTextAttrs.isTranslate)) {
                // The translation key is the decimal hashCode of the original text. If no
                // translation is stored yet, the original is registered under that key. Otherwise
                // the stored text replaces it, and all span ranges below use the replacement's
                // length.
                String originKey = String.valueOf(text.hashCode());
                String translateText = tnContext.getTSText(originKey);
                if (TextUtils.isEmpty(translateText)) {
                    tnContext.setTSText(originKey, text);
                } else {
                    text = translateText;
                }
            }
            // len is the start offset of this node's text. Every span below covers [len, len +
            // text.length()) with exclusive ends, so text appended later never inherits these
            // styles.
            final int len = ssb.length();
            ssb.append(text);

            try {
                // 1. ref-id
                String id = structureNode.optString("ref-id", "");
                // 2. click
                if (null != richTextAttrs && (richTextAttrs.clickEventId != -1 || richTextAttrs.longClickEventId != -1)
                        && !TextUtils.isEmpty(id)) {
                    // A click span is created only if at least one event id was set and the node
                    // has a non-empty ref-id.
                    t0_2 span = RichTextUtils.createClickListener(tnContext, richTextAttrs.clickEventId, richTextAttrs.longClickEventId, id);
                    ssb.setSpan(span, len, len + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 3. color
                String colorStr = richTextStyle.optString("color");
                if (!TextUtils.isEmpty(colorStr)) {
                    // color-alpha defaults to -1 when absent and is passed to withAlpha together
                    // with the parsed color.
                    int color = TaroParseUtils.parseTextColorWithReport(tnContext, colorStr);
                    double alpha = richTextStyle.optDouble("color-alpha", -1);
                    color = TaroParseUtils.withAlpha(color, alpha);
                    ssb.setSpan(new ForegroundColorSpan(color), len, len + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 4. background-color
                String bgColorStr = richTextStyle.optString("background-color");
                if (!TextUtils.isEmpty(bgColorStr)) {
                    int backgroundColor = TaroParseUtils.parseColorWithReport(tnContext, bgColorStr);
                    ssb.setSpan(new BackgroundColorSpan(backgroundColor), len, len + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 5. font-size
                float fontSize = -1;

                // font-size comes from the style currently in effect, which is the nearest
                // ancestor's attrs.style and not a merge of all ancestors.
                Pair<Float, Boolean> parseFontSizeResult = TaroNativeUtils.parseSizeValue(tnContext, richTextStyle.opt("font-size"), "richText font-size");
                if (!parseFontSizeResult.second) {
                    fontSize = parseFontSizeResult.first;
                }

                if (fontSize > 0) {
                    if (fontMinSizeTestFontSize > 0) {
                        // Scales the node's size by the auto-fit ratio, in float arithmetic before
                        // truncating. Example: node size 16, original root size 20, fitted size 15
                        // gives 16 / 20 × 15 = 12 dip. When the base size is 0, as in the default
                        // appendNodes path, the node's own size is used unchanged.
                        int convertedFontSize = (int) (fontSize / fontMinSizeTestFontSize * fontMinSizeTest);
                        // 注意参数：dip 还是 pixels
                        ssb.setSpan(new AbsoluteSizeSpan(convertedFontSize, true), len, len + text.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.setSpan(new AbsoluteSizeSpan((int) fontSize, true), len, len + text.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // 6. text-decoration
                String textDecoration = richTextStyle.optString("text-decoration");
                // Only line-through is recognized, case-insensitively; other decoration values add
                // no span.
                if ("line-through".equalsIgnoreCase(textDecoration)) {
                    ssb.setSpan(new StrikethroughSpan(), len, len + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 7. line-height
                Integer lineHeight = -1;

                Pair<Float, Boolean> parseLineHeightResult = TaroNativeUtils.parseSizeValue(tnContext, richTextStyle.opt("line-height"), "richText line-height");
                if (!parseLineHeightResult.second) {
                    // The parsed line-height is truncated to an int, so 4.7 becomes 4. Only
                    // positive values add the span.
                    lineHeight = parseLineHeightResult.first.intValue();
                }

                if (lineHeight > 0) {
                    int finalLineHeight = lineHeight;
                    ssb.setSpan(new LineHeightSpan() {

                        @Override
                        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                                 Paint.FontMetricsInt fm) {
                            // The dp value, converted to px, is added to the font metrics' descent
                            // each time this span's chooseHeight runs, raising the line height by
                            // that extra amount.
                            fm.descent += (int) TaroNativeUtils.dpToPx(finalLineHeight);
                        }
                    }, len, len + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 8. font-weight:
                String fontWeight = richTextStyle.optString("font-weight", "normal");
                // Both default to "normal" when their keys are absent. So the typeface span is set
                // unless both keys are present with empty values.
                String fontFamily = richTextStyle.optString("font-family", "normal");
                if (!TextUtils.isEmpty(fontFamily) || !TextUtils.isEmpty(fontWeight)) {
                    String realFontName = TaroNativeUtils.resolveFontFamily(fontFamily, fontWeight);
                    Typeface tf = TaroNativeUtils.getTypefaceByType(realFontName);
                    CustomTypefaceSpan span = new CustomTypefaceSpan(tf);
                    ssb.setSpan(span, len, len + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (Exception e) {
                // Any exception while styling is reported. The text itself was appended before the
                // try block, so it stays in the output.
                TNErrorReporter.reportSubStateThrowable(tnContext, 811, "parseData", "parseNodeError", e);
            }
        } else if ("img".equalsIgnoreCase(type)) {
            // 待解析的图片node
            final String imageUrl = structureNode.optString("src");
            // A missing or empty src adds no placeholder and only reports the error below.
            if (!TextUtils.isEmpty(imageUrl)) {
                ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(imageUrl);
                if (imageLoader != null) {
                    // Placeholders are added only when a loader exists for the URL. A URL with no
                    // loader adds nothing to the text.
                    final int start = ssb.length();
                    StringBuilder spaceString = new StringBuilder();
                    // One zero-width space per URL character, so the image span's range length
                    // always equals imageUrl.length(). This is the same length applyImageSpan and
                    // the click span in buildLayout rely on.
                    for (int j = 0; j < imageUrl.length(); ++j) {
                        spaceString.append("\u200B");
                    }
                    // By default a visible space follows the placeholder. It lies outside the
                    // image span and separates the image from the next text, unless -img-space is
                    // no-space.
                    if (richTextStyle != null && "no-space".equals(richTextStyle.optString("-img-space"))) {
                        // 支持img标签支持空格控制
                        ssb.insert(start, spaceString);
                    } else {
                        ssb.insert(start, spaceString + " ");
                    }
                    // With RichTextAttrs present the image is only recorded, with its offset,
                    // ref-id and style, and counted. Loading and span application happen later in
                    // buildLayout on a copy of the text.
                    RichTextAttrs attr2 = richTextAttrs;
                    if (attr2 != null) {
                        if (attr2.imageSpanInfo == null) {
                            attr2.imageSpanInfo = new ArrayList<>();
                        }
                        RichTextAttrs.ImageSpanInfo imageSpanInfo = new RichTextAttrs.ImageSpanInfo();
                        imageSpanInfo.url = imageUrl;
                        imageSpanInfo.start = start;
                        imageSpanInfo.refId = structureNode.optString("ref-id", "");
                        imageSpanInfo.styleObject = richTextStyle;
                        attr2.imageSpanInfo.add(imageSpanInfo);
                        attr2.imageCount = attr2.imageCount + 1;
                    }

                    // 未传入RichTextAttrs时直接加载图片
                    if (richTextAttrs == null) {
                        // 尝试同步读取缓存图片
                        BitmapDrawable bitmapDrawable = null;
                        // Synchronous lookup is attempted only when sync measuring is enabled.
                        // First the bitmap cache is tried; then, for lego, app and file schemes,
                        // the loader's option-based cache. Both need a controller to supply
                        // Resources.
                        if (TaroNativeUtils.isUseSyncMeasureRich()) {
                            Bitmap bitmapFromCache = imageLoader.getBitmapFromCache(imageUrl);
                            if (bitmapFromCache != null && TaroNative.INSTANCE.getController() != null) {
                                bitmapDrawable = new BitmapDrawable(TaroNative.INSTANCE.getController().getContext().getResources(), bitmapFromCache);
                            } else {
                                Uri uri = Uri.parse(imageUrl);
                                String scheme = uri.getScheme();
                                if (("lego".equals(scheme) || "app".equals(scheme)) || "file".equals(scheme)) {
                                    Bitmap syncCacheImage = imageLoader.getImageCacheWithOptions(imageUrl, null);
                                    if (syncCacheImage != null && TaroNative.INSTANCE.getController() != null) {
                                        bitmapDrawable = new BitmapDrawable(TaroNative.INSTANCE.getController().getContext().getResources(), syncCacheImage);
                                    }
                                }
                            }
                        }

                        // A cache hit applies the span immediately on this ssb. Otherwise the
                        // callbacks below apply it later, after the caller has already received
                        // the text without the image.
                        if (bitmapDrawable != null) {
                            // 命中缓存，直接设置图片Span
                            applyImageSpan(tnContext, start, imageUrl.length(), bitmapDrawable, richTextStyle, ssb);
                            if (richTextCallback != null) {
                                richTextCallback.updateSSB(ssb);
                            }
                        } else {
                            // The callbacks edit the same ssb in place using the offset recorded
                            // above, and then hand it to the rich-text callback if one was given.
                            imageLoader.loadImage(imageUrl, new ITNImageCallback() {
                                @Override
                                public void onSuccess(Drawable drawable) {
                                    applyImageSpan(tnContext, start, imageUrl.length(), drawable, richTextStyle, ssb);
                                    if (richTextCallback != null) {
                                        richTextCallback.updateSSB(ssb);
                                    }
                                }

                                @Override
                                public void onFail(@NonNull JSONObject result) {
                                    // Even on failure the callback gets the current text, so a
                                    // listener waiting for images is still notified.
                                    if (richTextCallback != null) {
                                        richTextCallback.updateSSB(ssb);
                                    }
                                    TNErrorReporter.reportSubStateError(tnContext, 812, "load", TAG, "imageError", imageUrl);
                                }
                            });
                        }
                    }
                }
            } else {
                // Reports an img node that has a loader-independent problem: its src is missing or
                // empty.
                TNErrorReporter.reportSubStateError(tnContext, 811, "create", TAG, "requiredAttributeError", "图片src为空");
            }
        } else if ("br".equalsIgnoreCase(type)) {
            // br only appends a newline. It takes no style and has no children.
            ssb.append("\n");
        } else {
            // 取attrs中的style_obj属性。可能有或者没有
            JSONObject styleObjInAttrs = structureNode.optJSONObject("attrs");
            // A node's attrs.style replaces the inherited style for its whole subtree. Without
            // one, the parent's style passes through unchanged.
            JSONObject styleObjectInAttrs = (styleObjInAttrs != null) ? styleObjInAttrs.optJSONObject("style") : null;
            // 更新全局样式，拿到目前作用的生效的style
            JSONObject nowRichTextStyle = richTextStyle;
            if (styleObjectInAttrs != null) nowRichTextStyle = styleObjectInAttrs;
            if ("p".equalsIgnoreCase(name)) {
                // isFirst is shared across the entire traversal. Only the first p to appear skips
                // the leading newline; every later p starts on a new line.
                if (isFirst.get()) {
                    // first=true 且是段落 p 的时候的时候，要把first置否
                    isFirst.set(false);
                } else {
                    // 非首个段落前换行
                    ssb.append("\n");
                }
                JSONArray children = structureNode.optJSONArray("children");
                if (children != null && children.length() > 0) parseChildren(c, tnContext, ssb, nowRichTextStyle, children, isFirst, richTextCallback, stylesArray, fontMinSizeTestFontSize, fontMinSizeTest, richTextAttrs);
            } else if ("span".equalsIgnoreCase(name)) {
                JSONArray children = structureNode.optJSONArray("children");
                // span adds no text of its own and only styles its children. Container names other
                // than p and span are ignored together with their children.
                if (children != null && children.length() > 0) parseChildren(c, tnContext, ssb, nowRichTextStyle, children, isFirst, richTextCallback, stylesArray, fontMinSizeTestFontSize, fontMinSizeTest, richTextAttrs);
            }
        }
    }

    /**
     * 解析子节点
     *
     * @param c             ComponentContext
     * @param tnContext     TNContext
     * @param ssb           SpannableStringBuilder
     * @param pst           父节点样式
     * @param children      子节点数组
     * @param richTextAttrs RichTextAttrs
     */
    static void parseChildren(ComponentContext c, TNContext tnContext, SpannableStringBuilder ssb, JSONObject pst, JSONArray children, 
                                AtomicBoolean isFirst, ITNRichTextCallback richTextCallback, JSONArray stylesArray, int fontSize, int minFontSize, 
                                RichTextAttrs richTextAttrs) {
        // Non-object entries are skipped. Each child is parsed with the parent's effective style
        // and appends to the same ssb in order.
        for (int i = 0, limit = children.length(); i < limit; i++) {
            JSONObject childrenSturcutre = children.optJSONObject(i);
            if (childrenSturcutre == null) {
                continue;
            }
            parseNode(c, tnContext, ssb, pst, childrenSturcutre,
                    isFirst, richTextCallback, stylesArray, fontSize, minFontSize, richTextAttrs);
        }
    }

    /**
     * 构建携带Span相关属性的富文本样式
     *
     * @param c             ComponentContext
     * @param tnContext     TNContext
     * @param attr          属性集合
     * @param richTextStyle 富文本样式
     * @param richTextAttrs RichTextAttrs
     * @return SpannableStringBuilder
     */
    static SpannableStringBuilder buildSpannable(ComponentContext c, TNContext tnContext, JSONArray attr, JSONObject richTextStyle, RichTextAttrs richTextAttrs) {
        // Returns a new empty builder for missing input, so callers get a non-null value from this
        // method.
        if (attr == null || attr.length() < 1) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        JSONArray stylesArray = null;
        boolean autoFillAndTextInRich = false; // 自适应余高
        // Scans the attribute pairs: an entry whose first value is 15 carries the node tree as a
        // JSON string in its second value. An entry whose first value is 34 with second value "1"
        // turns on auto-fit. If either appears more than once, the last one wins.
        for (int i = 0, length = attr.length(); i < length; i++) {
            JSONArray item = attr.optJSONArray(i);
            if (item == null) {
                continue;
            }
            try {
                if (15 == item.optInt(0)) {
                    stylesArray = new JSONArray(item.optString(1));
                    if (stylesArray.length() < 1) {
                        continue;
                    }
                }
                if (34 == item.optInt(0)) {
                    autoFillAndTextInRich = "1".equalsIgnoreCase(item.optString(1));
                }
            } catch (Exception e) {
                TNErrorReporter.reportThrowableError(tnContext, 811, "parseData", TAG, "tnJsonError", e);
            }
        }

        // Root-level values from the parsed rich-text style. Missing keys give NaN, which casts to
        // 0 for the ints and fails the positive checks below for the floats.
        int fontSize = (int) richTextStyle.optDouble("font-size");
        int fontSizeMin = (int) richTextStyle.optDouble("min-font-size");
        float width = (float) richTextStyle.optDouble("width");
        float height = (float) richTextStyle.optDouble("height");
        float maxLines = (float) richTextStyle.optDouble("max-lines");

        // 开启自适应且宽高、字号有效时，缩小字号以适配宽高
        if (width > 0 && height > 0 && autoFillAndTextInRich && fontSize > 0) {
            // A ResizeInfo saved by an earlier auto-fit pass is applied directly: nodes are
            // rebuilt with the stored original size and fitted size, so no new measuring is done.
            if (richTextAttrs != null && richTextAttrs.resizeInfo != null) {
                appendNodes(c, tnContext, ssb, stylesArray, attr, richTextAttrs.resizeInfo.ratioFontSize,
                        richTextAttrs.resizeInfo.minSize, richTextAttrs);
            } else {
                // With images, measuring must wait for them, so autoFitText runs asynchronously
                // and ssb stays empty here until a later state update. Without images, shrinkToFit
                // measures synchronously and fills ssb before returning.
                if (RichTextUtils.countImages(stylesArray) > 0) {
                    autoFitText(c, stylesArray, fontSize, fontSize, fontSizeMin, width, height, maxLines, tnContext, attr, null, ssb);
                } else {
                    shrinkToFit(c, stylesArray, ssb, fontSize, fontSize, fontSizeMin, width, height, maxLines, tnContext, attr, richTextAttrs);
                }
            }
        } else {
            // Without auto-fit, the zero base size makes parseNode use each node's own font size
            // unchanged.
            appendNodes(c, tnContext, ssb, stylesArray, attr,
                    0, 0, richTextAttrs);
        }
        return ssb;
    }

    /**
     * Walks the top-level nodes of the tree with no inherited style, passing the two size values
     * through to parseNode as the base size and the fitted size.
     */
    static void appendNodes(ComponentContext c, TNContext tnContext, SpannableStringBuilder ssb, JSONArray structural,
                            JSONArray attr, int baseSizeFontLevel, int extraSizeFontLevel,
                            RichTextAttrs richTextAttrs) {
        // A new flag per build, so the first-paragraph rule restarts each time the text is
        // rebuilt.
        AtomicBoolean isFirst = new AtomicBoolean(true);
        if (structural == null || structural.length() < 1) {
            return;
        }
        for (int i = 0; i < structural.length(); i++) {
            JSONObject structureNode = structural.optJSONObject(i);
            if (structureNode != null) {
                parseNode(c, tnContext, ssb, null, structureNode, isFirst, null, attr, baseSizeFontLevel,
                        extraSizeFontLevel, richTextAttrs);
                // After any top-level node, even one that is not a p, later paragraphs are no
                // longer treated as first.
                isFirst.set(false);
            }
        }
    }

    /**
     * Tries font sizes from fontSizeTmp downward until the measured text fits, recursing once per
     * step, then builds the text at the chosen size.
     */
    static void shrinkToFit(ComponentContext c,
                             JSONArray structural,
                             SpannableStringBuilder ssb,
                             int fontSize,
                             int fontSizeTmp,
                             int minSize,
                             float width,
                             float height,
                             float maxLines,
                             TNContext tnContext,
                             JSONArray attr,
                             RichTextAttrs richTextAttrs) {
        JSONObject measure = RichTextUtils.measureRichText(tnContext, structural, fontSize, fontSizeTmp, width,
                height, null);
        TNLogger.verbose("TN-J", "minSize: " + fontSizeTmp + "  不带图片宽高: " + measure);
        // Shrinks by one while the size is above both 1 and minSize, and the measured height
        // exceeds the box or the line count exceeds a positive maxLines. Example: size 16, minimum
        // 12, with every attempt overflowing, gives measurements at 16, 15, 14, 13 and 12, then a
        // build at 12.
        if (fontSizeTmp > 1 && fontSizeTmp > minSize
                && (Float.compare((float) measure.optDouble("height"), height) > 0
                || (maxLines > 0 && measure.optInt("lineCount") > maxLines))) {
            fontSizeTmp--;
            shrinkToFit(c, structural, ssb, fontSize, fontSizeTmp, minSize, width, height, maxLines, tnContext,
                    attr, richTextAttrs);
        } else {
            // Builds with the original size as the base and the fitted size, so each node scales
            // by fontSizeTmp / fontSize. For example, a fit at 12 of 16 makes a 20 dip node 15
            // dip.
            appendNodes(c, tnContext, ssb, structural, attr, fontSize, fontSizeTmp, richTextAttrs);
        }
    }

    /**
     * 自适应高: 递归改变fontsize进行适配
     *
     * @param c             ComponentContext
     * @param structural    结构化树
     * @param fontSize      字号
     * @param fontSizeTmp   当前尝试的字号
     * @param minSize       最小字号
     * @param width         宽，dp
     * @param height        高，dp
     * @param maxLines      最大行数
     * @param tnContext     TNContext
     * @param attr          标签属性
     * @param richTextAttrs RichTextAttrs
     * @param innerSSB      SpannableStringBuilder
     */
    static void autoFitText(ComponentContext c,
                                JSONArray structural,
                                int fontSize,
                                int fontSizeTmp,
                                int minSize,
                                float width,
                                float height,
                                float maxLines,
                                TNContext tnContext,
                                JSONArray attr,
                                RichTextAttrs richTextAttrs,
                                final SpannableStringBuilder innerSSB) {
        // Fresh counters per call: each recursive attempt gets its own size and its own retry
        // budget.
        AtomicInteger nowSize = new AtomicInteger(fontSizeTmp);
        final AtomicInteger retry = new AtomicInteger(0);
        RichTextUtils.measureRichText(tnContext, structural, fontSize, nowSize.get(), width, height,
                new ITNAutoRichTextCallback() {
                    @Override
                    public void autoTestFinished(JSONObject result, SpannableStringBuilder innerSSBInner, boolean failToMeasure) {
                        TNLogger.verbose("TN-J", "minSize: " + nowSize.get() + "  带图片宽高: " + result);
                        // When measuring fails, the same size is measured again, at most twice per
                        // attempt, before the result is judged as it stands.
                        if (failToMeasure && retry.get() < 2) {
                            // 测量失败时重试
                            retry.getAndIncrement();
                            RichTextUtils.measureRichText(tnContext, structural, fontSize, nowSize.get(), width, height, this);
                        } else if (nowSize.get() > 1 && nowSize.get() > minSize
                                && (Float.compare((float) result.optDouble("height"), height) > 0
                                || (maxLines > 0 && result.optInt("lineCount") > maxLines))) {
                            // Same shrink rule as shrinkToFit, but each step is a new asynchronous
                            // measure started from the callback.
                            nowSize.getAndDecrement();
                            autoFitText(c, structural, fontSize, nowSize.get(), minSize, width, height, maxLines, tnContext,
                                    attr, richTextAttrs, innerSSB);
                        } else {
                            // The final size is recorded in a ResizeInfo and pushed into state
                            // along with the unchanged attr. The next layout's buildSpannable then
                            // takes the resizeInfo branch and builds the text at that size.
                            ResizeInfo resizeInfo = new ResizeInfo();
                            resizeInfo.minSize = nowSize.get();
                            resizeInfo.ratioFontSize = fontSize;
                            RichTextUpdater.updateState(c, innerSSB, attr, resizeInfo);
                        }
                    }
                });
    }

    /**
     * Initial state: an empty string and a null array, so the first layout always rebuilds. A
     * default scale bean serves as the baseline for hasScaleChanged.
     */
    @OnCreateInitialState
    static void createInitialState(ComponentContext c,
                                   StateValue<SpannableStringBuilder> spannableStringBuilder,
                                   StateValue<JSONArray> initArray,
                                   StateValue<RichTextScaleBean> richTextScaleBean,
                                   StateValue<ResizeInfo> resizeInfo
    ) {

        spannableStringBuilder.set(new SpannableStringBuilder(""));
        initArray.set(null);
        resizeInfo.set(null);
        richTextScaleBean.set(new RichTextScaleBean());
    }

    /**
     * Receives the three values that this class passes to RichTextUpdater.updateState: the
     * finished text, the style array it was built from and the optional resize result.
     */
    @OnUpdateState
    static void updateState(StateValue<SpannableStringBuilder> spannableStringBuilder,
                            StateValue<JSONArray> initArray,
                            StateValue<ResizeInfo> resizeInfo,
                            @Param SpannableStringBuilder nextSpanString,
                            @Param JSONArray sArray, @Param ResizeInfo nextResizeInfo) {

        // The text is appended into a new builder, and that new instance, not the caller's
        // builder, is what the state holds.
        SpannableStringBuilder tempSsb = new SpannableStringBuilder();
        tempSsb.append(nextSpanString);

        spannableStringBuilder.set(tempSsb);
        // Storing the array lets the next layout's comparison with styleArray detect that the
        // cached text is still current.
        initArray.set(sArray);
        resizeInfo.set(nextResizeInfo);
        TNLogger.trace("TNRichText", Thread.currentThread().getName() + " -- updateRich");
    }

    /**
     * Writes the current TNContext scale flags and proportions into the state bean in place, just
     * before a rebuild. The next hasScaleChanged call compares against these values.
     */
    private static void updateScaleBean(TNContext tnContext, RichTextScaleBean richTextScaleBean) {
        if (tnContext == null) {
            return;
        }
        richTextScaleBean.fontScaleFactor = tnContext.getFpProportion();
        richTextScaleBean.scaleFactor = tnContext.getTpProportion();
        richTextScaleBean.enableFontScaleAdapt = tnContext.enableFontScaleAdapt();
        richTextScaleBean.enableScaleAdapt = tnContext.enableScaleAdapt();
    }

    /**
     * Reports a change only when both objects exist and any of the four stored values differ from
     * the context. A null context or bean never forces a rebuild by itself.
     */
    private static boolean hasScaleChanged(RichTextScaleBean richTextScaleBean, TNContext tnContext) {
        return tnContext != null && richTextScaleBean != null &&
                (
                        richTextScaleBean.enableScaleAdapt != tnContext.enableScaleAdapt()
                                || richTextScaleBean.enableFontScaleAdapt != tnContext.enableFontScaleAdapt()
                                || richTextScaleBean.fontScaleFactor != tnContext.getFpProportion()
                                || richTextScaleBean.scaleFactor != tnContext.getTpProportion()
                );
    }
}
