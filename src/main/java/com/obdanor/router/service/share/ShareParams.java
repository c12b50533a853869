package com.obdanor.router.service.share;

import android.graphics.Bitmap;

/**
 * What a share through ShareService carries: the platform, the page (title, description, address)
 * and its image (a bitmap, bytes, or an image address or local path), and the kind of share.
 * Setters return the params, for chaining.
 */
public class ShareParams {
    private int platform;
    private String title;
    private String desc;
    private String url;
    private String imagePath;
    private Bitmap bitmap;
    private byte[] imageData;
    private int shareType;

    public int getPlatform() {
        return platform;
    }

    public ShareParams setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ShareParams setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /** The text shared with the page: its description. */
    public ShareParams setContent(String content) {
        return setDesc(content);
    }

    public String getUrl() {
        return url;
    }

    public ShareParams setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The image's address or local path. */
    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imagePath;
    }

    public ShareParams setImageUrl(String imageUrl) {
        this.imagePath = imageUrl;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ShareParams setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public ShareParams setImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    /** The kind of share (ShareService's web, image or text share type). */
    public ShareParams setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    /** The share kit's flags of this share: its kind. */
    public int getFlags() {
        return shareType;
    }
}
