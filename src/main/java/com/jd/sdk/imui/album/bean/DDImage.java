/*
 * Describes an image in a media picker, with a checked state through Checkable. Equality and
 * hashing depend on id alone, so the same media id marks the same image.
 */
package com.jd.sdk.imui.album.bean;

import android.widget.Checkable;

import java.io.Serializable;

/**
 * @Description：图片对象
 */
public class DDImage implements Checkable, Serializable {

    /**
     * 媒体资源的id
     */
    public long id;
    /**
     * 专辑的id
     */
    public long bucketId;
    /**
     * 图片路径
     */
    public String path;
    /**
     * 缩略图路径
     */
    public String thumbnailPath;
    /**
     * 图片的大小
     */
    public long size;
    /**
     * 图片的名字
     */
    public String name;

    public DDSticker sticker;

    /**
     * Left out of equals and hashCode, so checked and unchecked copies of one image compare equal.
     */
    private boolean mIsChecked;

    /**
     * A fixed value keeps serialized images readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 4005025050087331582L;

    @Override
    public boolean equals(Object o) {
        // Two images with the same id are equal even if their paths differ. A non-DDImage argument
        // falls back to Object identity and returns false.
        if (o instanceof DDImage) {
            DDImage other = (DDImage) o;
            return this.id == other.id;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, just as Long.hashCode does. For example, id 5 hashes to
        // 5, which stays consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    @Override
    public String toString() {
        return "Image{" +
                "id=" + id +
                ", bucketId=" + bucketId +
                ", path='" + path + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", mIsChecked=" + mIsChecked +
                '}';
    }

    @Override
    public void toggle() {
        setChecked(!mIsChecked);
    }
}
