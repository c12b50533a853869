package jd.dd.jdbimtaronativeadapter.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts for the templates' font families (TNUIConfigImp). getTypeFace: the JD ZhengHei family from the
 * app's assets (0x1001 bold, 0x1002 light, 0x1003 normal); getTypeFaceV2: the JD number family (0x10012 bold,
 * 0x10022 light, 0x10032 normal, 0x10042 heavy), which the app does not carry, as the system font's weight.
 */
public class FontsUtil {

    private static Typeface zhengHei;

    public static Typeface getTypeFace(Context context, int type) {
        if (zhengHei == null) {
            zhengHei = Typeface.createFromAsset(context.getAssets(), "JDZhengHei-01-Regular.ttf");
        }
        return type == 0x1001 ? Typeface.create(zhengHei, Typeface.BOLD) : zhengHei;
    }

    public static Typeface getTypeFaceV2(Context context, int type) {
        boolean bold = type == 0x10012 || type == 0x10042;
        return Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
