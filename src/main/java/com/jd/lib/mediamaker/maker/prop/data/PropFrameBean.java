/*
 * Parcelable model of a prop effect: a version number, an optional GIF made of timed frames, a
 * list of resource folders with ratios, optional wear assets and an optional picture file. Each
 * class can be rebuilt in two ways: through its CREATOR and Parcel constructor, or by calling
 * readFromParcel on an existing instance. Both paths read fields in exactly the order
 * writeToParcel writes them. Nested beans are written as Parcelables or typed lists, so the outer
 * layout depends on each nested class keeping its own order. FramesBean extends FileBean and
 * appends its duration after the inherited file name.
 */
package com.jd.lib.mediamaker.maker.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效数据
 */
public class PropFrameBean implements Parcelable {

    public int version;
    public GifBean gif;
    /**
     * Written with writeList, so each element carries its own type tag and is read back with
     * ResPathBean's class loader.
     */
    public List<ResPathBean> resPath;
    public WearBean wear;
    public FileBean pic;

    public PropFrameBean() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them: version, gif, resPath,
     * wear, pic.
     */
    public void readFromParcel(Parcel in) {
        version = in.readInt();
        gif = in.readParcelable(GifBean.class.getClassLoader());
        // resPath is never null after reading, because a fresh list is always created before
        // readList fills it.
        resPath = new ArrayList<>();
        in.readList(resPath, ResPathBean.class.getClassLoader());
        wear = in.readParcelable(WearBean.class.getClassLoader());
        pic = in.readParcelable(FileBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every nested bean returns the same.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        // gif, wear and pic may be null. writeParcelable records the class, so readParcelable
        // recreates the same class through its CREATOR.
        dest.writeParcelable(gif, flags);
        dest.writeList(resPath);
        dest.writeParcelable(wear, flags);
        dest.writeParcelable(pic, flags);
    }

    /**
     * Entry point used by readParcelable and readList. It delegates to the Parcel constructor, not
     * to readFromParcel, so both readers have to stay in step with writeToParcel.
     */
    public static final Creator<PropFrameBean> CREATOR = new Creator<PropFrameBean>() {
        @Override
        public PropFrameBean createFromParcel(Parcel in) {
            return new PropFrameBean(in);
        }

        @Override
        public PropFrameBean[] newArray(int size) {
            return new PropFrameBean[size];
        }
    };

    public static class GifBean implements Parcelable {

        /**
         * Written with writeTypedList, which stores no class name, so every frame comes back as a
         * FramesBean built by FramesBean.CREATOR.
         */
        public List<FramesBean> frames;

        public GifBean() {
        }

        public void readFromParcel(Parcel in) {
            // Replaces the list with a new one; a null list written by writeTypedList reads back
            // as null.
            frames = in.createTypedArrayList(FramesBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(frames);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GifBean> CREATOR = new Creator<GifBean>() {
            @Override
            public GifBean createFromParcel(Parcel in) {
                return new GifBean(in);
            }

            @Override
            public GifBean[] newArray(int size) {
                return new GifBean[size];
            }
        };

        /**
         * Parcel layout is the FileBean fileName followed by duration. The superclass read must come
         * first, or the two values swap.
         */
        public static class FramesBean extends FileBean {
            /**
             * Boxed so it can be null; writeValue and readValue carry a null duration through the
             * parcel.
             */
            public Double duration;

            public FramesBean() {
            }

            @Override
            public void readFromParcel(Parcel in) {
                super.readFromParcel(in);
                duration = (Double) in.readValue(Double.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeValue(duration);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FramesBean> CREATOR = new Creator<FramesBean>() {
                @Override
                public FramesBean createFromParcel(Parcel in) {
                    return new FramesBean(in);
                }

                @Override
                public FramesBean[] newArray(int size) {
                    return new FramesBean[size];
                }
            };

            /**
             * super(in) consumes fileName before duration is read, matching writeToParcel.
             */
            public FramesBean(Parcel in) {
                super(in);
                duration = (Double) in.readValue(Double.class.getClassLoader());
            }

        }

        /**
         * Reads the same typed list as readFromParcel; the two must stay identical.
         */
        public GifBean(Parcel in) {
            frames = in.createTypedArrayList(FramesBean.CREATOR);
        }

    }

    public static class ResPathBean implements Parcelable {

        public String folderPath;
        public String ratio;

        public ResPathBean() {
        }

        /**
         * Order must match writeToParcel and the Parcel constructor: folderPath, then ratio.
         */
        public void readFromParcel(Parcel in) {
            folderPath = in.readString();
            ratio = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(folderPath);
            dest.writeString(ratio);
        }

        public static final Creator<ResPathBean> CREATOR = new Creator<ResPathBean>() {
            @Override
            public ResPathBean createFromParcel(Parcel in) {
                return new ResPathBean(in);
            }

            @Override
            public ResPathBean[] newArray(int size) {
                return new ResPathBean[size];
            }
        };

        public ResPathBean(Parcel in) {
            folderPath = in.readString();
            ratio = in.readString();
        }
    }

    public static class WearBean implements Parcelable {

        public String previewFileName;
        /**
         * Read back with FileBean's class loader. Because writeParcelable stores the concrete
         * class name, a FramesBean stored here comes back as a FramesBean.
         */
        public FileBean guide;
        public FileBean prospect;

        public WearBean() {
        }

        /**
         * Order is previewFileName, guide, prospect, matching writeToParcel and the Parcel
         * constructor.
         */
        public void readFromParcel(Parcel in) {
            previewFileName = in.readString();
            guide = in.readParcelable(FileBean.class.getClassLoader());
            prospect = in.readParcelable(FileBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(previewFileName);
            // guide and prospect may be null; writeParcelable writes a null marker that
            // readParcelable returns as null.
            dest.writeParcelable(guide, flags);
            dest.writeParcelable(prospect, flags);
        }

        public static final Creator<WearBean> CREATOR = new Creator<WearBean>() {
            @Override
            public WearBean createFromParcel(Parcel in) {
                return new WearBean(in);
            }

            @Override
            public WearBean[] newArray(int size) {
                return new WearBean[size];
            }
        };

        public WearBean(Parcel in) {
            previewFileName = in.readString();
            guide = in.readParcelable(FileBean.class.getClassLoader());
            prospect = in.readParcelable(FileBean.class.getClassLoader());
        }
    }

    public static class FileBean implements Parcelable {
        /**
         * Subclasses such as FramesBean write their own fields after this one.
         */
        public String fileName;

        public FileBean() {
        }

        /**
         * Any change to what this reads needs the same change in writeToParcel and the Parcel
         * constructor, because FramesBean relies on all three stopping right before duration.
         */
        public void readFromParcel(Parcel in) {
            fileName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
        }

        public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
            @Override
            public FileBean createFromParcel(Parcel in) {
                return new FileBean(in);
            }

            @Override
            public FileBean[] newArray(int size) {
                return new FileBean[size];
            }
        };

        public FileBean(Parcel in) {
            fileName = in.readString();
        }

    }

    /**
     * Same sequence as readFromParcel. CREATOR uses this constructor, so a layout change has to be
     * made here, in readFromParcel and in writeToParcel.
     */
    public PropFrameBean(Parcel in) {
        version = in.readInt();
        gif = in.readParcelable(GifBean.class.getClassLoader());
        resPath = new ArrayList<>();
        in.readList(resPath, ResPathBean.class.getClassLoader());
        wear = in.readParcelable(WearBean.class.getClassLoader());
        pic = in.readParcelable(FileBean.class.getClassLoader());
    }

}
