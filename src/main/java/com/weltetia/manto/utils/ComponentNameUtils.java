package com.weltetia.manto.utils;

import android.content.ComponentName;

public class ComponentNameUtils {

    /** The key of a screen: package and class; null for no component. */
    public static String getKey(ComponentName componentName) {
        if (componentName == null) {
            return null;
        }
        return componentName.getPackageName() + "/" + componentName.getClassName();
    }
}
