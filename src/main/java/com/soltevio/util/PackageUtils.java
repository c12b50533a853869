package com.soltevio.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's template packages: a template folder's info.json (uuid, displayname, version,
 * cover, preview, licensePath) with its caption style folders under caption/, and the animated
 * stickers of the app's assets.
 */
public class PackageUtils {
    private final Context context;

    public PackageUtils(Context context) {
        this.context = context;
    }

    /** The template in the folder, or null when its info.json is missing or incomplete. */
    public PackageAsset parsePackageAssetPath(boolean fromAssets, String assetPath) {
        String json = Util.readDraftFile(assetPath + "/info.json");
        try {
            JSONObject object = new JSONObject(json);
            PackageAsset asset = new PackageAsset();
            asset.assetId = object.getString("uuid");
            asset.assetPath = assetPath;
            asset.assetType = 4;
            asset.displayName = object.getString("displayname");
            asset.version = object.getInt("version");
            asset.coverImagePath = assetPath + "/" + object.getString("cover");
            asset.packagePath = assetPath + "/" + asset.assetId + ".theme";
            asset.templetVersion = String.valueOf(asset.version);
            asset.isOrdered = true;
            if (object.has("licensePath")) asset.licensePath = assetPath + "/" + object.getString("licensePath");
            if (object.has("preview")) asset.coverVideoPath = assetPath + "/" + object.getString("preview");
            asset.fontId = new ArrayList<>(java.util.Arrays.asList(object.optString("fontId", "").split(",", -1)));
            asset.themeClip = object.optString("themeClip", null);
            asset.scale = (float) object.optDouble("scale", 1);
            asset.captionList = new ArrayList<>();
            File[] captions = new File(assetPath, "caption").listFiles(File::isDirectory);
            if (captions != null) {
                for (File caption : captions) asset.captionList.add(caption.getPath() + "/");
            }
            return asset;
        } catch (JSONException e) {
            return null;
        }
    }

    private String themeFolder() {
        return Util.getFilePath("theme", SharedPreferencesUtils.getParam(context, "SubscribeID", "").toString(),
                SharedPreferencesUtils.getParam(context, "userID", "").toString(), true);
    }

    /** The shop's downloaded template of that id, or null. */
    public PackageAsset getPackageAsset(String uuid) {
        return parsePackageAssetPath(false, themeFolder() + "/" + uuid);
    }

    /** Whether the template's files are downloaded (its info.json is in the shop's template folder). */
    public boolean isDownLoad(String uuid) {
        return new File(themeFolder() + "/" + uuid, "info.json").exists();
    }

    /** A template the app ships in its assets. */
    public boolean isFromAssets(PackageAsset asset) {
        return asset != null && asset.assetPath != null && FileUtil.isFromAssets(asset.assetPath);
    }

    /** The animated stickers the app ships (assets reservedanimatedsticker/). */
    public List<PackageAsset> getStickerList() {
        return new PackageAssetManager(context).getReservedPackageAssetListFromAssets(3, 0);
    }
}
