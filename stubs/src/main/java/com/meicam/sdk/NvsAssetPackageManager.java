package com.meicam.sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Meicam video engine (not served): keeps which asset packages (themes, caption
 * styles, stickers) are installed and at which version. A package's id is its file's name without
 * the extension; the package's content is not read.
 */
public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_TYPE_VIDEOFX = 0;
    public static final int ASSET_PACKAGE_TYPE_VIDEOTRANSITION = 1;
    public static final int ASSET_PACKAGE_TYPE_CAPTIONSTYLE = 2;
    public static final int ASSET_PACKAGE_TYPE_ANIMATEDSTICKER = 3;
    public static final int ASSET_PACKAGE_TYPE_THEME = 4;

    public static final int ASSET_PACKAGE_STATUS_NOTINSTALLED = 0;
    public static final int ASSET_PACKAGE_STATUS_INSTALLING = 1;
    public static final int ASSET_PACKAGE_STATUS_READY = 2;
    public static final int ASSET_PACKAGE_STATUS_UPGRADING = 3;

    public static final int ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR = 0;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NAME = 1;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED = 2;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED = 6;

    public interface AssetPackageManagerCallback {
        void onFinishAssetPackageInstallation(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);

        void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);
    }

    private final Map<String, Integer> installed = new HashMap<>();
    private AssetPackageManagerCallback callback;

    public void setCallbackInterface(AssetPackageManagerCallback callback) {
        this.callback = callback;
    }

    public int getAssetPackageStatus(String assetPackageId, int assetPackageType) {
        return installed.containsKey(key(assetPackageId, assetPackageType)) ? ASSET_PACKAGE_STATUS_READY : ASSET_PACKAGE_STATUS_NOTINSTALLED;
    }

    public int getAssetPackageVersion(String assetPackageId, int assetPackageType) {
        Integer version = installed.get(key(assetPackageId, assetPackageType));
        return version == null ? 0 : version;
    }

    public int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int assetPackageType, boolean synchronous, StringBuilder assetPackageId) {
        return put(assetPackageFilePath, assetPackageType, assetPackageId, false);
    }

    public int upgradeAssetPackage(String assetPackageFilePath, String licenseFilePath, int assetPackageType, boolean synchronous, StringBuilder assetPackageId) {
        return put(assetPackageFilePath, assetPackageType, assetPackageId, true);
    }

    private int put(String path, int type, StringBuilder outId, boolean upgrade) {
        String name = path == null ? "" : new File(path).getName();
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        int error;
        if (id.isEmpty()) {
            error = ASSET_PACKAGE_MANAGER_ERROR_NAME;
        } else if (upgrade != installed.containsKey(key(id, type))) {
            error = upgrade ? ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED : ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        } else {
            Integer version = installed.get(key(id, type));
            installed.put(key(id, type), version == null ? 1 : version + 1);
            error = ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
        }
        if (outId != null) outId.append(id);
        if (callback != null) {
            if (upgrade) callback.onFinishAssetPackageUpgrading(id, path, type, error);
            else callback.onFinishAssetPackageInstallation(id, path, type, error);
        }
        return error;
    }

    private static String key(String id, int type) {
        return type + "/" + id;
    }
}
