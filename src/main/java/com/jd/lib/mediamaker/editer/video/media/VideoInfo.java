/*
 * Holds one video clip's source metadata and its edit state, such as trim ranges, clip modes,
 * template resource, matrices, thumbnail and speed, and passes it between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel must all use the same field
 * order and types. Enum modes travel as ordinals, with -1 for null. filters is not written, so it
 * is null after unparceling. hasChanges compares the edit fields against their untouched values,
 * and reset restores most of them, setting the trim and temp ends to totalDuration.
 */
package com.jd.lib.mediamaker.editer.video.media;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;

import java.util.List;

/**
 * 视频基本信息
 *
 */
public class VideoInfo implements Parcelable {
    public String filePath;//文件路径
    public int width;//视频原始宽度
    public int height;//视频原始高度
    public int rotation;//视频原始角度
    public long totalDuration;//视频总时长

    public ReBean reBean = null;//模板资源
    /**
     * NONE means unchanged in hasChanges; after unparceling this can also be null, because -1
     * decodes to null.
     */
    public VideoClipper.ClipMode mainMode = VideoClipper.ClipMode.NONE;//中心剪切模式
    public VideoClipper.ClipMode subMode = VideoClipper.ClipMode.NONE;//画中画剪切模式
    public String audioPath;//模板自带音频
    public long startOffset = 0L;//剪切用起点
    public long endOffset = 0L;//剪切用终点
    public float[] rotationMatrix;//旋转矩阵
    public float[] projectionMatrix;//投影矩阵
    public String label;//标签
    public int index;//绘制层级
    public Bitmap thumbnail;//缩略图
    public float[] textureMatrix;//纹理投影
    public long trimStart;//剪切起点
    public long trimEnd;//剪切终点
    public long tempStart;//剪切起点
    public long tempEnd;//剪切终点
    public int quality = 3;//未剪切（1-低，2-中，3-高）
    public String tag;//标记，用于区分
    public boolean visible = true;//是否可见
    public float speed = -1f;//变速倍数
    /**
     * Never written to the Parcel, so copies read from one have null filters.
     */
    public List<VideoFilter> filters;//滤镜

    /**
     * Reads fields in exactly the order writeToParcel writes them, the same as readFromParcel; any
     * new field must be added to all three methods.
     */
    public VideoInfo(Parcel in) {
        filePath = in.readString();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readInt();
        totalDuration = in.readLong();
        reBean = in.readParcelable(ReBean.class.getClassLoader());
        int mainOrdinal = in.readInt();
        // Any value other than -1 indexes ClipMode.values(), so reordering the enum constants
        // changes what existing parcels decode to.
        mainMode = mainOrdinal == -1 ? null : VideoClipper.ClipMode.values()[mainOrdinal];
        int subOrdinal = in.readInt();
        subMode = subOrdinal == -1 ? null : VideoClipper.ClipMode.values()[subOrdinal];
        audioPath = in.readString();
        rotationMatrix = in.createFloatArray();
        projectionMatrix = in.createFloatArray();
        label = in.readString();
        index = in.readInt();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        textureMatrix = in.createFloatArray();
        trimStart = in.readLong();
        trimEnd = in.readLong();
        startOffset = in.readLong();
        endOffset = in.readLong();
        tempStart = in.readLong();
        tempEnd = in.readLong();
        quality = in.readInt();
        tag = in.readString();
        // Stored as a single byte, where 1 means true.
        visible = in.readByte() != 0;
        speed = in.readFloat();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    /**
     * Fields keep their declared defaults: both modes NONE, quality 3, visible true, speed -1 and
     * both offsets 0.
     */
    public VideoInfo() {
    }

    /**
     * Gives an empty string when there is no template resource, so callers can test it with
     * TextUtils.isEmpty.
     */
    public String getBeanPath() {
        return reBean == null ? "" : reBean.getLocalPath();
    }

    /**
     * 是否有剪切结果
     */
    public boolean hasChanges() {
        // The checks run in order: template path, then clip modes or label, then template audio,
        // then the trim range; the first match returns true.
        if (!TextUtils.isEmpty(getBeanPath())) {

            return true;
        }
        if (mainMode != VideoClipper.ClipMode.NONE || subMode != VideoClipper.ClipMode.NONE || !TextUtils.isEmpty(label)) {

            return true;
        }
        if (!TextUtils.isEmpty(audioPath)) {
            return true;
        }
        // Untrimmed means the range 0..totalDuration. For example, totalDuration 10000 with
        // trimStart 0 and trimEnd 10000 gives false, while trimEnd 8000 gives true.
        return !(trimStart == 0 && trimEnd == totalDuration);
    }

    /**
     * 从Parcel中读取所有字段，顺序与writeToParcel一致
     */
    public void readFromParcel(Parcel in) {
        filePath = in.readString();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readInt();
        totalDuration = in.readLong();
        reBean = in.readParcelable(ReBean.class.getClassLoader());
        int mainOrdinal = in.readInt();
        mainMode = mainOrdinal == -1 ? null : VideoClipper.ClipMode.values()[mainOrdinal];
        int subOrdinal = in.readInt();
        subMode = subOrdinal == -1 ? null : VideoClipper.ClipMode.values()[subOrdinal];
        audioPath = in.readString();
        rotationMatrix = in.createFloatArray();
        projectionMatrix = in.createFloatArray();
        label = in.readString();
        index = in.readInt();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        textureMatrix = in.createFloatArray();
        trimStart = in.readLong();
        trimEnd = in.readLong();
        startOffset = in.readLong();
        endOffset = in.readLong();
        tempStart = in.readLong();
        tempEnd = in.readLong();
        quality = in.readInt();
        tag = in.readString();
        visible = in.readByte() != 0;
        speed = in.readFloat();
    }

    /**
     * Leaves filePath, size, rotation, totalDuration, reBean, offsets, index, tag, quality,
     * visible, speed and filters untouched, so hasChanges can still return true through reBean.
     */
    public void reset() {
        mainMode = subMode = VideoClipper.ClipMode.NONE;
        audioPath = null;
        this.rotationMatrix = this.projectionMatrix = null;
        label = null;
        textureMatrix = null;
        // The field is nulled only when the bitmap was still live; an already recycled bitmap
        // stays referenced.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
            thumbnail = null;
        }
        textureMatrix = null;
        trimStart = 0;
        // For example, totalDuration 10000 gives trim and temp ranges of 0..10000, which
        // hasChanges treats as untrimmed.
        trimEnd = totalDuration;
        tempStart = 0;
        tempEnd = totalDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
        dest.writeLong(totalDuration);
        dest.writeParcelable(reBean, flags);
        // A null mode is written as -1 so the reader can restore null instead of indexing
        // values().
        dest.writeInt(mainMode == null ? -1 : mainMode.ordinal());
        dest.writeInt(subMode == null ? -1 : subMode.ordinal());
        dest.writeString(audioPath);
        dest.writeFloatArray(rotationMatrix);
        dest.writeFloatArray(projectionMatrix);
        dest.writeString(label);
        dest.writeInt(index);
        // The thumbnail bitmap is written into the parcel as well, so large thumbnails make the
        // parcel larger.
        dest.writeParcelable(thumbnail, flags);
        dest.writeFloatArray(textureMatrix);
        dest.writeLong(trimStart);
        dest.writeLong(trimEnd);
        dest.writeLong(startOffset);
        dest.writeLong(endOffset);
        dest.writeLong(tempStart);
        dest.writeLong(tempEnd);
        dest.writeInt(quality);
        dest.writeString(tag);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeFloat(speed);
    }
}
