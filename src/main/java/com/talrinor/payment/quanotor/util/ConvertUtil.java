/*
 * Converts text to numbers and dp values to pixels, falling back to a default value when the input
 * is bad. Reads a dimension resource with a fallback, and works out an image aspect ratio. Empty
 * input returns the fallback without a report. Parse or resource failures are reported through
 * BuryManager.getEllaRia() with the bad input, and then the fallback is returned.
 */
package com.talrinor.payment.quanotor.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DimenRes;

import com.branorio.system.SystemInfo;
import com.talrinor.payment.quanotor.bury.BuryManager;

public class ConvertUtil {


    /**
     * 将字符串转换成double，如果转换异常，则取默认值
     * @param number 字符串
     * @param defaultValue 默认值
     * @return double
     */
    public static double convertStrToDouble(final String number, final double defaultValue) {
        try {
            // A null or empty string returns the default without a report, so only input that is
            // present but cannot be parsed produces an exception record.
            if(TextUtils.isEmpty(number)){
                return defaultValue;
            }
            // Double.parseDouble trims surrounding whitespace and accepts "NaN" and "Infinity", so
            // those inputs come back as-is rather than as the default.
            return Double.parseDouble(number);
        } catch (final Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("ConvertUtil_convertStrToDouble_EXCEPTION", "ConvertUtil convertStrToDouble 39 number="+number+" defaultValue="+defaultValue+" ", e);
            return defaultValue;
        }
    }

    /**
     * 将字符串转换成Floot，如果转换异常，则取默认值
     * @param number 字符串
     * @param defaultValue 默认值
     * @return float
     */
    public static float convertStrToFloat(final String number, final float defaultValue) {
        try {
            if(TextUtils.isEmpty(number)){
                return defaultValue;
            }
            return Float.parseFloat(number);
        } catch (final Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("ConvertUtil_convertStrToFloat_EXCEPTION", "ConvertUtil convertStrToFloat 25 number="+number+" defaultValue="+defaultValue+" ", e);
            return defaultValue;
        }
    }


    /**
     * 将字符串转换成int，如果转换异常，则取默认值
     * @param number 字符串
     * @param defaultValue 默认值
     * @return int
     */
    public static int convertStrToInt(final String number, final int defaultValue) {
        try {
            if(TextUtils.isEmpty(number)){
                return defaultValue;
            }
            // Integer.parseInt rejects decimals and values outside the int range. For example,
            // "12.5" or "2147483648" is reported and returns defaultValue.
            return Integer.parseInt(number);
        } catch (final Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("ConvertUtil_convertStrToInt_EXCEPTION", "ConvertUtil convertStrToInt 54 number="+number+" defaultValue="+defaultValue+" ", e);
            return defaultValue;
        }
    }

    /**
     * 转换dp为px的值
     * @param dpValue dp值
     * @return px值
     */
    public static int dip2px(float dpValue) {
        // Returning early for zero skips the density lookup.
        if (dpValue == 0) {
            return 0;
        }
        final float density = SystemInfo.getDensity();
        // Adding 0.5 before casting rounds to the nearest pixel. At density 3.0, 1.5dp gives 4.5 +
        // 0.5 = 5.0, which becomes 5. A negative value rounds toward zero after the shift, so -1dp
        // at density 2.0 gives -1.5, which becomes -1.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 转换dp为px的值
     * @param dpValue dp值
     * @return px值
     */
    public static int dip2px(String dpValue) {
        if(TextUtils.isEmpty(dpValue)){
            BuryManager.getEllaRia().w("CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_W", "ConvertUtil dip2px(String dpValue) TextUtils.isEmpty(dpValue)");
            // -1 is the failure result for empty, NaN or unparsable input.
            return -1;
        }
        try {
            final float dv = Float.parseFloat(dpValue);
            // Float.parseFloat returns NaN for the text "NaN" instead of throwing, so NaN needs
            // its own check.
            if (Float.isNaN(dv)) {
                BuryManager.getEllaRia().e("ConvertUtil_getDimensionPixelSize_EXCEPTION", "ConvertUtil dip2px(String dpValue) Float.isNaN(dv)");
                return -1;
            }
            return dip2px(dv);
        } catch (Exception e) {
            BuryManager.getEllaRia().onException("ConvertUtil_getDimensionPixelSize_EXCEPTION", "ConvertUtil dip2px(String dpValue) ", e);
        }
        return -1;

    }

    /**
     * 当获取资源属性为空时，返回默认值后加入上报
     * @param context
     * @param resId
     * @param defaultValueDp
     * @return
     */
    public static int getDimensionPixelSize(Context context, @DimenRes int resId, int defaultValueDp) {
        if(null==context||null==context.getResources()){
            // Without a context or resources, the fallback treats the density as a fixed 2, so
            // defaultValueDp = 20 returns 40 pixels.
            return defaultValueDp*2;
        }

        try{
            return context.getResources().getDimensionPixelSize(resId);
        }catch(Exception e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("ConvertUtil_getDimensionPixelSize_EXCEPTION", "ConvertUtil getDimensionPixelSize 71 ", e);
            // An unknown resource id throws here and gets the same doubled fallback.
            return defaultValueDp*2;
        }

    }

	public static float getAspectRatio(String picWidth,String picHeight) {

        // An empty string is not null, so it passes this check and fails parsing below.
        if(picWidth == null || picHeight == null){
            BuryManager.getEllaRia().w("CONVERT_UTIL_GET_ASPECT_RATIO_W", "ConvertUtil getAspectRatio 154 width="+picWidth+" height="+picHeight+" ");
            return -1;
        }
        float width = 0;
        float height = 0;
        try {
            //注意即使是整型的也用转换成float
            width = Float.parseFloat(picWidth);
            height = Float.parseFloat(picHeight);

        }catch (Throwable e){
            e.printStackTrace();
            BuryManager.getEllaRia().onException("CONVERT_UTIL_GET_ASPECT_RATIO_EX", "ConvertUtil getAspectRatio 163 width="+picWidth+" height="+picHeight+" ", e);
        }
        if(width==0 || height ==0){
            return -1;
        }
        // The ratio is height over width. For widths "750" and "375" as height, the result is 375
        // / 750 = 0.5. Negative sizes are not rejected and give a negative ratio.
        return height/width;
    }


}
