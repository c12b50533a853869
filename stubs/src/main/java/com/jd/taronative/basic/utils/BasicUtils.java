/*
 * Stand-in for the Taro Native engine's basic utilities (com.jd.taronative.basic.utils.BasicUtils; the project's
 * file stays held: its text and image measuring stands on the engine core that the tree lacks, see
 * com.jd.taronative.api.TaroNative here). Only the members that built code calls (ab.config.AbConfigProvider, the
 * network bridge, the TN bridge's storage: a module's preferences file in the engine's application; the unzip of a
 * template package: a folder removed with all it holds; the batch download's list checks).
 */
package com.jd.taronative.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.taronative.api.TaroNative;

import java.io.File;
import java.util.Map;

public class BasicUtils {
    public static boolean isMapNotEmpty(Map map) {
        return map != null && map.size() > 0;
    }

    public static boolean isCollectionNotEmpty(java.util.Collection collection) {
        return collection != null && collection.size() > 0;
    }

    public static boolean isJsonArrayNotEmpty(org.json.JSONArray jsonArray) {
        return jsonArray != null && jsonArray.length() > 0;
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static void deleteRecursively(File directoryOrFile) {
        if (directoryOrFile != null && directoryOrFile.exists()) {
            File[] list = directoryOrFile.listFiles();
            if (list != null) {
                for (File file : list) {
                    deleteRecursively(file);
                }
            }
            directoryOrFile.delete();
        }
    }

    public static SharedPreferences getSharedPreferences2(String preferencesName) {
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        return controller == null ? null : controller.getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPreferencesEditor(String preferencesName) {
        SharedPreferences preferences = getSharedPreferences2(preferencesName);
        return preferences == null ? null : preferences.edit();
    }
}
