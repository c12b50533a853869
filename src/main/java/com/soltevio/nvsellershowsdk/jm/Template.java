package com.soltevio.nvsellershowsdk.jm;

/**
 * A template (theme, caption style or sticker package) that the host lists for the seller-show
 * screens: its id, kind ("theme", "captionstyle", "sticker"), ratio ("1X1", "16X9", "9X16"), where
 * it is downloaded and shown from, and whether the user has ordered it.
 */
public class Template {
    public String uuid;
    public String assetType;
    public String scaleType;
    public String displayName;
    public int version;
    public String templetVersion;
    public String downloadUrl;
    public String coverImageUrl;
    public String coverVideoUrl;
    public String orderUrl;
    public boolean ordered;

    public String getUuid() {
        return uuid;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getScaleType() {
        return scaleType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getVersion() {
        return version;
    }

    public String getTempletVersion() {
        return templetVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCoverVideoUrl() {
        return coverVideoUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }
}
