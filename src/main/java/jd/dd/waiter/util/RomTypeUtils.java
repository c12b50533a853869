/*
 * Detects which vendor build of Android the device runs, and pairs each build family with an
 * optional guide page address. Each ROMType constant's is() dispatches by its name() to one static
 * detector. Some detectors read system properties through BuildProperties, one probes Build by
 * reflection, and the rest compare Build.BRAND case-insensitively.
 */
package jd.dd.waiter.util;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class RomTypeUtils {

    public enum ROMType{
        MIUI("http://static.360buyimg.com/im/m_guide/mi-1.html"),
        Flyme("http://static.360buyimg.com/im/m_guide/meizu-1.html"),
        CoolUI("http://static.360buyimg.com/im/m_guide/coolpad-1.html"),
        Sense("http://static.360buyimg.com/im/m_guide/htc-1.html"),
        EMUI("http://static.360buyimg.com/im/m_guide/hw-1.html"),
        Samsung("http://static.360buyimg.com/im/m_guide/sumsung-1.html"),
        Other(null);

        ROMType(String guideUrl) {
            this.mGuideUrl = guideUrl;
        }

        private String mGuideUrl;

        /**
         * Other falls through to default and keeps the initial true, so it matches on every
         * device; every other constant reports its detector's result.
         */
        public boolean is(){
            boolean result = true;
            switch (name()){
                case "MIUI" :
                    result = isMiui();
                    break;
                case "Flyme" :
                    result = isFlyme();
                    break;
                case "CoolUI" :
                    result = isCoolpad();
                    break;
                case "Sense" :
                    result = isSense();
                    break;
                case "EMUI" :
                    result = isEmui();
                    break;
                case "Samsung" :
                    result = isSamsung();
                    break;
                case "Other" :

                default:
                    break;
            }
            return result;
        }

        public String getGuideUrl() {
            return mGuideUrl;
        }
    }

    public static boolean isMiui(){
        boolean result = false;
        try {
            BuildProperties buildProperties = BuildProperties.newInstance();
            // Counts as a match when at least one of the three properties is set; the negated
            // three-way null check is false only when all three are absent.
            result = !(buildProperties.getProperty("ro.miui.ui.version.code", null)  == null
                    && buildProperties.getProperty("ro.miui.ui.version.name", null) == null
                    && buildProperties.getProperty("ro.miui.internal.storage", null) == null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isFlyme(){
        boolean result = false;
        try {
            // Meizu builds expose Build.hasSmartBar()
            Method  method= Build.class.getMethod("hasSmartBar");
            // getMethod throws rather than returning null when the method is absent, so reaching
            // this line already means a match; the empty catch leaves false.
            result = method != null;
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isSense(){
        // Calling equalsIgnoreCase on the literal means a null Build.BRAND yields false instead of
        // throwing.
        return "HTC".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isEmui(){
        boolean result = false;
        try {
            result = BuildProperties.newInstance().getProperty("ro.build.version.emui") != null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isCoolpad(){
        return "Coolpad".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isSamsung(){
        return "Samsung".equalsIgnoreCase(Build.BRAND);
    }
}
