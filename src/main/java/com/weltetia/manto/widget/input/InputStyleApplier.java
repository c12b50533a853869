/*
 * Applies selection ranges and style data to an edit text that also implements InputField.
 * setSelectionRange turns sentinel offsets into real ones before it selects. applyStyle copies
 * each field present in ShopDataState onto the view, and for several fields it resets the view to
 * a default when the data leaves them unset. Both return without effect when given a null view.
 */
package com.weltetia.manto.widget.input;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;

import com.weltetia.manto.input.InputField;
import com.weltetia.manto.style.FontWeight;
import com.weltetia.manto.style.ShopDataState;
import com.weltetia.manto.style.TextAlign;

public class InputStyleApplier {

    static <Input extends EditText & InputField> void setSelectionRange(Input editText, int start, int end) {
        if (editText == null || editText.getEditableText() == null) {
            return;
        }
        // Values of -2 or less keep the current selection edge; -1, or any value past the text,
        // means the end of the text. Example: with length 5, start -1 and end 3, start becomes 5
        // and is then clamped to 3, an empty selection at 3.
        if (start <= -2) {
            start = editText.getSelectionStart();
        } else if (start == -1 || start > editText.getText().length()) {
            start = editText.getText().length();
        }

        if (end <= -2) {
            end = editText.getSelectionEnd();
        } else if (end == -1 || end > editText.getText().length()) {
            end = editText.getText().length();
        }

        // A reversed range becomes an empty selection at end; the two values are not swapped.
        if (start > end) {
            start = end;
        }

        // Clears the old selection spans before the new range is set.
        Selection.removeSelection(editText.getEditableText());
        editText.setSelection(start, end);
    }

    static <Input extends EditText & InputField> void applyStyle(Input editText, ShopDataState shopData) {
        if (editText == null || shopData == null) {
            return;
        }

        // text size
        if (shopData.fontSize != null && shopData.fontSize != editText.getTextSize()) {
            editText.setTextSize(shopData.fontSize);
        }

        // text color
        if (shopData.color != null) {
            editText.setTextColor(shopData.color);
        }
        // alpha
        if (shopData.opacity != null) {
            editText.setAlpha(shopData.opacity);
        }
        // background color
        if  (shopData.backgroundColor == null) {
            editText.setBackground(null);
        } else {
            Drawable background = editText.getBackground();
            // Builds a new drawable only when the current one is not a ColorDrawable of the same
            // color.
            if (!(background instanceof ColorDrawable) || ((ColorDrawable) background).getColor() != shopData.backgroundColor) {
                Drawable newDrawable = new ColorDrawable(shopData.backgroundColor);
                editText.setBackground(newDrawable);
            }
        }

        // A null or empty placeholder leaves the existing hint unchanged.
        if (!TextUtils.isEmpty(shopData.placeholder)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(shopData.placeholder);
            int batchSetSpanLoc = 0;
            int batchSetSpanLen = shopData.placeholder.length();
            // Weight, color and size spans each cover the whole placeholder; INCLUSIVE_INCLUSIVE
            // lets them grow over text inserted at either end.
            ssb.setSpan(new StyleSpan(FontWeight.parse(shopData.placeholderFontWeight).typefaceStyle), batchSetSpanLoc, batchSetSpanLoc + batchSetSpanLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (shopData.placeholderColor != null) {
                ssb.setSpan(new ForegroundColorSpan(shopData.placeholderColor), batchSetSpanLoc, batchSetSpanLoc + batchSetSpanLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (shopData.placeholderFontSize != null) {
                ssb.setSpan(new AbsoluteSizeSpan(shopData.placeholderFontSize, false), batchSetSpanLoc, batchSetSpanLoc + batchSetSpanLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            editText.setHint(ssb);
        }

        // Only the five listed family names are used; any other value, null included, falls back
        // to sans-serif.
        String fontFamilyStr = "sans-serif";
        if (!TextUtils.equals(shopData.fontFamily, "sans-serif")) {
            if (TextUtils.equals(shopData.fontFamily, "monospace")) {
                fontFamilyStr = "monospace";
            } else if (TextUtils.equals(shopData.fontFamily, "serif")) {
                fontFamilyStr = "serif";
            } else if (TextUtils.equals(shopData.fontFamily, "default")) {
                fontFamilyStr = "default";
            } else if (TextUtils.equals(shopData.fontFamily, "default-bold")) {
                fontFamilyStr = "default-bold";
            }
        }

        // font weight
        if (shopData.fontWeight != null ) {
            Typeface fontWeight = Typeface.create(fontFamilyStr, FontWeight.parse(shopData.fontWeight).typefaceStyle);
            if (fontWeight != null) {
                editText.setTypeface(fontWeight);
            }
        } else {
            // A missing weight still resets the typeface, to normal weight in the chosen family.
            Typeface fontWeight = Typeface.create(fontFamilyStr, FontWeight.NORMAL.typefaceStyle);
            if (fontWeight != null) {
                editText.setTypeface(fontWeight);
            }
        }

        // Align
        TextAlign textAlign = TextAlign.parse(shopData.textAlign);
        // Anything other than left or right, including a value that does not parse, centers the
        // text.
        if (textAlign == TextAlign.LEFT) {
            editText.alignLeft();
        } else if (textAlign == TextAlign.RIGHT) {
            editText.alignRight();
        } else {
            editText.alignCenter();
        }

        // hidden
        if (InputUtil.isTrue(shopData.hidden)) {
            // Uses GONE rather than INVISIBLE, so a hidden field takes no layout space.
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
        }

        // Written on every call, not only when the data carries the flag.
        editText.setFixed(InputUtil.isTrue(shopData.fixed));
    }

}
