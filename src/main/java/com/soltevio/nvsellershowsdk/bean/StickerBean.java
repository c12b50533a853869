package com.soltevio.nvsellershowsdk.bean;

/** An animated sticker package the editor offers: its id, files, cover, name and version. */
public class StickerBean {
    private String uuid;
    private String assetPath;
    private String coverImagePath;
    private String displayName;
    private String licensePath;
    private String stickerPath;
    private int version;

    public String getUuid() {
        return uuid;
    }

    public StickerBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public StickerBean setAssetPath(String assetPath) {
        this.assetPath = assetPath;
        return this;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public StickerBean setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public StickerBean setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public StickerBean setLicensePath(String licensePath) {
        this.licensePath = licensePath;
        return this;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public StickerBean setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public StickerBean setVersion(int version) {
        this.version = version;
        return this;
    }
}
