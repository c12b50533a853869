/*
 * Turns compact style arrays, where each entry is an opcode followed by a value, into calls on a
 * Litho text builder and, when one is given, a TextAttrs record. applyTextAttrs handles content
 * and line options, and it can swap text for a translation cached in the TNContext. applyTextStyle
 * handles visual styling; it resolves the font and the default size only after scanning every
 * entry. The two string mappers turn CSS-like alignment keywords into an Android layout alignment
 * and a Litho vertical gravity.
 */
package com.jd.taronative.utils;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.facebook.litho.widget.VerticalGravity;
import com.facebook.litho.widget.g2_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TextAttrs;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextAttrParser {

    /**
     * A null or empty style yields empty text. Entries that are not arrays are skipped and unknown
     * opcodes are ignored, so a later entry with the same opcode overwrites an earlier one.
     */
    public static void applyTextAttrs(TNContext tnContext, g2_2.b_2 textBuilder, JSONArray style, @Nullable TextAttrs textAttrs, boolean needI18n) {
        if (style == null || style.length() < 1) {
            textBuilder.B4("");
            return;
        }

        for (int i = 0; i < style.length(); i++) {
            JSONArray attr = style.optJSONArray(i);
            if (attr == null) {
                continue;
            }

            int attrOpCode = attr.optInt(0);
            switch (attrOpCode) {
                case 0: // text
                {
                    String text = "";
                    // A JSON null at index 1 leaves the text empty rather than taking optString's
                    // result.
                    if (!attr.isNull(1)) {
                        text = attr.optString(1);
                    }
                    if (tnContext.isTsBeanNotNull() && needI18n) {
                        // Translations are keyed by the decimal string of the text's hashCode; for
                        // example, "Hi" gives 72*31+105, so the key is "2337". The first time a
                        // key is seen, the original text is stored under it; later, a non-empty
                        // cached value replaces the text.
                        String hash = String.valueOf(text.hashCode());
                        String cacheText = tnContext.getTSText(hash);
                        if (TextUtils.isEmpty(cacheText)) {
                            tnContext.setTSText(hash, text);
                        } else if (!TextUtils.isEmpty(cacheText)) {
                            // The event fires only when the handler id is not -1, and it passes
                            // both the original and the translated text.
                            if (textAttrs != null && textAttrs.onTranslateEvent != -1) {
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("originalText", text);
                                    params.put("translatedText", cacheText);
                                } catch (Exception ignored) {
                                }
                                tnContext.evalEventWithParam(textAttrs.onTranslateEvent, params);
                            }
                            text = cacheText;
                        }
                    }
                    if (textAttrs != null) {
                        textAttrs.text = text;
                    }
                    textBuilder.B4(text);
                }
                break;
                case 17: // numberOfLines
                {
                    // A missing or non-numeric value defaults to one line.
                    int numberOfLines = attr.optInt(1, 1);
                    if (textAttrs != null) {
                        textAttrs.maxLines = numberOfLines;
                    }
                    textBuilder.u3(numberOfLines);
                }
                break;
                case 34: // adjustsFontSizeToFit
                {
                    if (textAttrs != null) {
                        // Only the exact value 1 enables auto sizing; 0, a missing value or
                        // anything else disables it.
                        textAttrs.needAutoSize = (1 == attr.optInt(1, 0));
                    }
                }
                break;
                case 35: // minFontSize
                {
                    if (textAttrs != null) {
                        textAttrs.minFontSize = attr.optInt(1, 1);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    public static void applyTextStyle(TNContext tnContext, g2_2.b_2 textBuilder, JSONArray styles, @Nullable TextAttrs textAttrs) {
        // Truncation at END with a zero-width marker is set as the default, so a style with no
        // textOverflow entry still gets it; a textOverflow entry may later replace it.
        textBuilder.H2(TextUtils.TruncateAt.END);
        textBuilder.A2("\u200b"); // zero-width space
        if (styles == null || styles.length() < 1) {
            return;
        }

        String fontFamily = null;
        String fontStyle = null;
        int styleBitmap = 0x0;
        for (int i = 0; i < styles.length(); i++) {
            JSONArray attr = styles.optJSONArray(i);
            // Unlike in applyTextAttrs, entries that lack a value element are skipped too.
            if (attr == null || attr.length() < 2) {
                continue;
            }

            int attrOpCode = attr.optInt(0);
            switch (attrOpCode) {
                // Family and style are only collected here and combined after the loop, so their
                // order in the array does not matter.
                case 50: // fontFamily
                    fontFamily = attr.optString(1);
                    break;
                case 61: // fontStyle
                    fontStyle = attr.optString(1);
                    break;
                case 49: // fontSize
                {
                    // The bit is set before parsing, so even an entry whose parse flag comes back
                    // true suppresses the 14 default below.
                    styleBitmap = styleBitmap | 0x1;
                    Pair<Float, Boolean> parsedRet = TaroNativeUtils.parseSizeValue(tnContext, attr.opt(1), "text " + attrOpCode);
                    // The parsed size is applied only when the pair's second element is false.
                    if (!parsedRet.second) {
                        textBuilder.R4(parsedRet.first);
                        if (textAttrs != null) {
                            textAttrs.textSize = parsedRet.first;
                        }
                    }
                }
                break;
                case 51: // color
                {
                    int color = TaroParseUtils.parseTextColorWithReport(tnContext, attr.optString(1));
                    // A result of 0 is passed through J4 wrapped in a ColorStateList; any other
                    // value goes through F4.
                    if (color == 0) {
                        textBuilder.J4(ColorStateList.valueOf(color));
                    } else {
                        textBuilder.F4(color);
                    }
                }
                break;
                case 53: // textAlign
                    textBuilder.C4(toAlignment(attr.optString(1)));
                    break;
                case 54: // verticalAlign
                    textBuilder.Y4(toVerticalGravity(attr.optString(1)));
                    break;
                case 52: // textOverflow
                {
                    String textOverflow = attr.optString(1);
                    if (TextUtils.isEmpty(textOverflow)) {
                        textBuilder.H2(TextUtils.TruncateAt.END);
                        textBuilder.A2("\u200b"); // zero-width space
                        break;
                    }
                    // A non-empty value clears the marker first. Only "ellipsis" leaves it
                    // cleared; any other keyword restores the zero-width marker.
                    textBuilder.A2(null);
                    switch (textOverflow) {
                        case "ellipsis":
                            textBuilder.H2(TextUtils.TruncateAt.END);
                            break;
                        default:
                            textBuilder.H2(TextUtils.TruncateAt.END);
                            textBuilder.A2("\u200b"); // zero-width space
                            break;
                    }
                }
                break;
                case 55: // lineHeight
                {
                    Pair<Float, Boolean> parsedRet = TaroNativeUtils.parseSizeValue(tnContext, attr.opt(1), "text " + attrOpCode);
                    if (!parsedRet.second) {
                        // When a TextAttrs record is given, the height is stored only there and is
                        // not passed to the builder. Without one, it is applied only when it is
                        // positive.
                        if (textAttrs != null) {
                            textAttrs.lineHeight = parsedRet.first;
                        } else if (parsedRet.first > 0) {
                            textBuilder.i3(parsedRet.first);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }

        // This runs once, when either a family or a style was given; resolveFontFamily may receive
        // null or an empty string for the one that was absent.
        if (!TextUtils.isEmpty(fontFamily) || !TextUtils.isEmpty(fontStyle)) {
            String realFontFamily = TaroNativeUtils.resolveFontFamily(fontFamily, fontStyle);
            Typeface typeface = TaroNativeUtils.getTypefaceByType(realFontFamily);
            if (textAttrs != null) {
                textAttrs.typeface = typeface;
            }
            textBuilder.X4(typeface);
        }

        // With no fontSize entry the size falls back to 14; for example, styles holding only a
        // color render at 14.
        if ((styleBitmap & 0x1) == 0) {
            if (textAttrs != null) {
                textAttrs.textSize = 14.0F;
            }
            textBuilder.R4(14.0F);
        }
    }

    /**
     * Only "center" and "right" are special-cased; "left", "" and any unknown value give
     * ALIGN_NORMAL. A null argument throws NullPointerException from the String switch.
     */
    public static Layout.Alignment toAlignment(String textAlign) {
        switch (textAlign) {
            case "center":
                return Layout.Alignment.ALIGN_CENTER;
            case "right":
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    /**
     * "middle" and "bottom" are mapped explicitly; every other string, including "top", maps to
     * TOP.
     */
    public static VerticalGravity toVerticalGravity(String verticalGravity) {
        switch (verticalGravity) {
            case "middle":
                return VerticalGravity.CENTER;
            case "bottom":
                return VerticalGravity.BOTTOM;
            default:
                return VerticalGravity.TOP;
        }
    }
}
