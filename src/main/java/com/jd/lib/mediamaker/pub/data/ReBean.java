/*
 * Describes one downloadable media resource (a filter, prop, font, decal or template) with its
 * display texts, file URL, checksum, owning group and download state. getLocalPath picks the
 * MediaFileUtils path for resourceName according to the type. Instances move as a Parcelable whose
 * read side must mirror the field order of writeToParcel exactly. The downloading and progress
 * fields are not written, so they come back at their defaults.
 */
package com.jd.lib.mediamaker.pub.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.utils.MediaFileUtils;

public class ReBean implements Parcelable {

    /**
     * Parcels store the ordinal, so reordering or inserting constants changes how existing
     * parcelled data is read back.
     */
    public enum TYPE {
        /**
         * 滤镜
         */
        FILTER,
        /**
         * 道具
         */
        PROP,
        /**
         * 字体
         */
        FONT,
        /**
         * 画中画
         */
        DECALS,
        /**
         * 模板
         */
        TEMPLATE
    }

    public TYPE type;

    public String title;

    public String subtitle;

    public String thumbUrl;

    public String resourceName;

    public String fileUrl;

    public String md5;

    public ReGroup group;

    /**
     * A null type falls through to the empty string instead of a path.
     */
    public String getLocalPath() {
        if (type == TYPE.PROP) return MediaFileUtils.getPropPath(resourceName);
        if (type == TYPE.FILTER) return MediaFileUtils.getFilterPath(resourceName);
        if (type == TYPE.FONT) return MediaFileUtils.getFontPath(resourceName);
        if (type == TYPE.DECALS) return MediaFileUtils.getDecalPath(resourceName);
        if(type == TYPE.TEMPLATE) return MediaFileUtils.getTemplatePath(resourceName);
        return "";
    }

    public String extraInfo;

    private ReBean() {

    }

    public ReBean(TYPE type) {
        this.type = type;
    }

    /**
     * Copies every field except downloading and progress, which start again at false and 0; group
     * is the same ReGroup instance, not a copy.
     */
    public ReBean(ReBean reBean) {
        this.type = reBean.type;
        this.title = reBean.title;
        this.subtitle = reBean.subtitle;
        this.thumbUrl = reBean.thumbUrl;
        this.resourceName = reBean.resourceName;
        this.fileUrl = reBean.fileUrl;
        this.md5 = reBean.md5;
        this.group = reBean.group;
        this.extraInfo = reBean.extraInfo;
        this.sortIndex = reBean.sortIndex;
        this.downloaded = reBean.downloaded;
    }

    /**
     * md5 comes before fileUrl in the parameter list; downloaded, group, extraInfo and sortIndex
     * keep their defaults.
     */
    public ReBean(TYPE type, String title, String subtitle, String thumbUrl, String resourceName,
                  String md5, String fileUrl) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.thumbUrl = thumbUrl;
        this.resourceName = resourceName;
        this.md5 = md5;
        this.fileUrl = fileUrl;
    }

    /**
     * Volatile, so a write on one thread is seen by reads on another without locking; it is
     * parcelled as a single byte.
     */
    public volatile boolean downloaded = false;

    /** Download state shown on the item while its file loads (not parcelled). */
    public volatile boolean downloading = false;

    /** Download progress in percent (not parcelled). */
    public volatile int progress = 0;

    public int sortIndex = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 and read back as null; any other value is an ordinal that
        // indexes TYPE.values().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.resourceName);
        dest.writeString(this.md5);
        dest.writeString(this.fileUrl);
        dest.writeParcelable(this.group, flags);
        dest.writeString(this.extraInfo);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortIndex);
    }

    /**
     * Refills this instance in place, so its read order must match writeToParcel field for field
     * or later fields shift. downloading and progress are left untouched.
     */
    public void readFromParcel(Parcel source) {
        int tmpType = source.readInt();
        this.type = tmpType == -1 ? null : TYPE.values()[tmpType];
        this.title = source.readString();
        this.subtitle = source.readString();
        this.thumbUrl = source.readString();
        this.resourceName = source.readString();
        this.md5 = source.readString();
        this.fileUrl = source.readString();
        // Passing ReGroup's class loader lets the nested parcelable be resolved when unparcelling.
        this.group = source.readParcelable(ReGroup.class.getClassLoader());
        this.extraInfo = source.readString();
        this.downloaded = source.readByte() != 0;
        this.sortIndex = source.readInt();
    }

    /**
     * Follows the same sequence as readFromParcel and is used by CREATOR; downloading and progress
     * start at their defaults.
     */
    public ReBean(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TYPE.values()[tmpType];
        this.title = in.readString();
        this.subtitle = in.readString();
        this.thumbUrl = in.readString();
        this.resourceName = in.readString();
        this.md5 = in.readString();
        this.fileUrl = in.readString();
        this.group = in.readParcelable(ReGroup.class.getClassLoader());
        this.extraInfo = in.readString();
        this.downloaded = in.readByte() != 0;
        this.sortIndex = in.readInt();
    }

    /**
     * Rebuilds single ReBean objects and sized arrays from a Parcel, as Parcelable requires.
     */
    public static final Creator<ReBean> CREATOR = new Creator<ReBean>() {
        @Override
        public ReBean createFromParcel(Parcel source) {
            return new ReBean(source);
        }

        @Override
        public ReBean[] newArray(int size) {
            return new ReBean[size];
        }
    };
}
