package com.jd.lib.makeup.utils;

import com.jd.lib.armakeup.utils.MakeupPaths;

import java.io.File;

/**
 * Where the make-up engine finds its resources: the face tracker's folder, into which the screen
 * unpacks the downloaded archive ("model", "MakeupResource", "so/<abi>/").
 */
public class FileGuider {

    /** The engine's folder, with a trailing separator. */
    public static String getSdkInternalFolder() {
        return MakeupPaths.getFaceTrackerDir();
    }

    /** The folder of the native libraries of an ABI, with a trailing separator. */
    public static String getSoParentPath(String abi) {
        return getSdkInternalFolder() + "so" + File.separator + abi + File.separator;
    }
}
