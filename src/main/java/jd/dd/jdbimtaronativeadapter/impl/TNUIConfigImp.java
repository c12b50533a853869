/*
 * Supplies UI settings for TaroNative views: a font size, an image placeholder and a typeface
 * chosen by family name. The Application passed to the constructor provides the context that
 * FontsUtil uses to load fonts. The placeholder comes from a static drawable shared by all
 * instances, and the typeface falls back to Typeface.DEFAULT when a name is unknown or loading
 * fails.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.api.interfaces.TNUIConfig;

import jd.dd.jdbimtaronativeadapter.utils.FontsUtil;

public class TNUIConfigImp extends TNUIConfig {

    private static Drawable sDefaultPlaceholder;

    private final Application app;

    public TNUIConfigImp(Application app) {
        this.app = app;
    }

    private boolean isElderMode(String topView) {
        return "elder".equals(topView);
    }

    private boolean isLargeMode(String fontScale) {
        return "large".equals(fontScale);
    }

    @Override
    public int getFontSize(@Nullable String topView, @Nullable String fontScale, @Nullable Integer specifiedFontSize) {
        // A missing requested size defaults to 14. Any given size is returned unchanged, whatever
        // topView or fontScale says.
        if (specifiedFontSize == null) return 14;
        if (isElderMode(topView) || isLargeMode(fontScale)) {
            return specifiedFontSize;
        }
        return specifiedFontSize;
    }

    @NonNull
    @Override
    public Drawable placeholder() {
        // Some drawables have no constant state, so either case falls back to an empty
        // ColorDrawable instead of returning null.
        if (sDefaultPlaceholder == null || sDefaultPlaceholder.getConstantState() == null) {
            return new ColorDrawable();
        }
        // newDrawable() makes a separate instance, and mutate() keeps changes to it, such as alpha
        // or bounds, from reaching other copies made from the same state.
        return sDefaultPlaceholder.getConstantState().newDrawable().mutate();
    }

    @NonNull
    @Override
    public Typeface typeface(@NonNull String fontFamily) {
        Typeface typeface = Typeface.DEFAULT;
        try {
            // A switch on a null string throws NullPointerException. The catch below absorbs it,
            // so a null family name also returns DEFAULT.
            switch (fontFamily) {
                case "JDLight":
                    // The four "JD" family names go through getTypeFaceV2, while the "JD-ZH1"
                    // names below use getTypeFace, each with its own numeric code.
                    return FontsUtil.getTypeFaceV2(app.getApplicationContext(), 65570);
                case "JDNormal":
                    return FontsUtil.getTypeFaceV2(app.getApplicationContext(), 65586);
                case "JDBold":
                    return FontsUtil.getTypeFaceV2(app.getApplicationContext(), 65554);
                case "JDHeavy":
                    return FontsUtil.getTypeFaceV2(app.getApplicationContext(), 65602);
                case "JD-ZH1Bold":
                    return FontsUtil.getTypeFace(app.getApplicationContext(), 4097);
                case "JD-ZH1Light":
                    return FontsUtil.getTypeFace(app.getApplicationContext(), 4098);
                case "JD-ZH1Normal":
                    return FontsUtil.getTypeFace(app.getApplicationContext(), 4099);
                default:
                    return typeface;
            }
        } catch (Exception e) {
            // fall back to the default typeface
        }
        // This is reached only when a FontsUtil call throws, because every case inside the switch
        // returns directly.
        return typeface;
    }
}
