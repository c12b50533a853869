/*
 * Builds a ROM version string from system properties read through LoadDoor.f().i(key). The
 * property keys are chosen by the uppercased manufacturer, and each value is wrapped in square
 * brackets. The result is cached in a static field and reused on later calls unless it is empty.
 * Any throwable leaves the cache as it was.
 */
package com.selroza.risk.device.info;

import android.text.TextUtils;

import com.fenrelin.risk.cpp.LoadDoor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RomInfo {
    /**
     * Maps manufacturer names to the properties to read, in order. Lookups use the manufacturer
     * uppercased.
     */
    private static Map<String, List<String>> propertyKeysByBrand = new HashMap<>();
    /**
     * An empty value means either not yet computed or computed as empty. In both cases the next
     * call recomputes it.
     */
    private static String romVersion = "";

    static {
        List<String> huawei = new ArrayList<>();
        huawei.add("ro.huawei.build.display.id");
        propertyKeysByBrand.put("HUAWEI", huawei);

        List<String> honor = new ArrayList<>();
        honor.add("ro.build.display.id");
        propertyKeysByBrand.put("HONOR", honor);

        List<String> google = new ArrayList<>();
        google.add("ro.build.display.id");
        propertyKeysByBrand.put("GOOGLE", google);

        List<String> sony = new ArrayList<>();
        sony.add("ro.build.display.id");
        propertyKeysByBrand.put("SONY", sony);

        List<String> oneplus = new ArrayList<>();
        oneplus.add("ro.rom.version");
        propertyKeysByBrand.put("ONEPLUS", oneplus);

        // OPPO and VIVO list two keys each, so their result has two bracketed parts in list order,
        // such as [a][b].
        List<String> oppo = new ArrayList<>();
        oppo.add("ro.build.version.opporom");
        oppo.add("sys.build.display.id");
        propertyKeysByBrand.put("OPPO", oppo);

        List<String> meizu = new ArrayList<>();
        meizu.add("ro.build.display.id");
        propertyKeysByBrand.put("MEIZU", meizu);

        List<String> samsung = new ArrayList<>();
        samsung.add("ro.build.display.id");
        propertyKeysByBrand.put("SAMSUNG", samsung);

        List<String> xiaomi = new ArrayList<>();
        xiaomi.add("ro.build.version.incremental");
        propertyKeysByBrand.put("XIAOMI", xiaomi);

        List<String> vivo = new ArrayList<>();
        vivo.add("ro.vivo.os.build.display.id");
        vivo.add("ro.build.software.version");
        propertyKeysByBrand.put("VIVO", vivo);

        List<String> realme = new ArrayList<>();
        realme.add("sys.build.display.id");
        propertyKeysByBrand.put("REALME", realme);

        List<String> smartisan = new ArrayList<>();
        smartisan.add("ro.smartisan.version");
        propertyKeysByBrand.put("SMARTISAN", smartisan);

        List<String> amigo = new ArrayList<>();
        amigo.add("ro.build.display.id");
        propertyKeysByBrand.put("AMIGO", amigo);

        List<String> letv = new ArrayList<>();
        letv.add("ro.letv.release.version");
        propertyKeysByBrand.put("LETV", letv);

        List<String> htc = new ArrayList<>();
        htc.add("ro.build.sense.version");
        propertyKeysByBrand.put("HTC", htc);

        List<String> lg = new ArrayList<>();
        lg.add("sys.lge.lgmdm_version");
        propertyKeysByBrand.put("LGE", lg);

        List<String> nubia = new ArrayList<>();
        nubia.add("ro.build.nubia.rom.code");
        propertyKeysByBrand.put("NUBIA", nubia);

        List<String> lenovo = new ArrayList<>();
        lenovo.add("ro.build.version.incremental");
        propertyKeysByBrand.put("lenovo", lenovo);

        List<String> zte = new ArrayList<>();
        zte.add("ro.build.nubia.rom.code");
        propertyKeysByBrand.put("ZTE", zte);

        List<String> tcl = new ArrayList<>();
        tcl.add("ro.build.display.id");
        propertyKeysByBrand.put("TCL", tcl);
    }

    public static String getRomVersion() {

        try {
            if (TextUtils.isEmpty(romVersion)) {
                StringBuilder sb = new StringBuilder();

                String manufacturer = LoadDoor.f().i("ro.product.manufacturer");
                if (!TextUtils.isEmpty(manufacturer)) {
                    // For example, manufacturer "Xiaomi" becomes "XIAOMI" and selects
                    // ro.build.version.incremental. An unlisted manufacturer gets null and adds
                    // nothing.
                    List<String> propertyKeyList = propertyKeysByBrand.get(manufacturer.toUpperCase());
                    if (propertyKeyList != null && propertyKeyList.size() > 0) {
                        for (String key : propertyKeyList) {
                            // Each value is appended even when empty, giving "[]". This still
                            // makes the builder non-empty, so the display-id fallback below is
                            // skipped for a listed brand.
                            sb.append("[" + LoadDoor.f().i(key) + "]");
                        }
                    }
                }

                // This fallback applies to unlisted or unknown manufacturers. The generic display
                // id is added only when non-empty, so the result can stay empty.
                if (sb.length() == 0) {
                    String displayId = LoadDoor.f().i("ro.build.display.id");
                    if (!TextUtils.isEmpty(displayId)) {
                        sb.append("[" + displayId + "]");
                    }
                }

                // The cache is written only after the full string is built, so a throwable partway
                // leaves the previous value in place.
                romVersion = sb.toString();
            }
        } catch (Throwable tr) {

        }

        return romVersion;
    }
}
