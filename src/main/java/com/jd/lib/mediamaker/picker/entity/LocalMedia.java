/*
 * Describes one photo or video handled by the picker and editor. It holds the item's locations
 * (path, Uri, cut, edited and source paths), its size, duration, dimensions, MIME type, selection
 * and edit state, and a string map of report values such as filter, prop and font ids.
 * Constructors set the fields the caller knows and then run initDefaults, which seeds the map and
 * derives orientation. writeToParcel and the two readers move a fixed subset of fields between
 * components. Identity is by path: equals and hashCode both use it, so lists and sets treat two
 * instances with the same path as one item.
 */
package com.jd.lib.mediamaker.picker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import editor.PaintData;

import paste.PasteBean;

public class LocalMedia implements Parcelable {
    /**
     * These keys index extraMap. initDefaults seeds each of them with "0", except FROM_TYPE, which
     * starts as "1".
     */
    public  static final String IMAGE_STRICK_ID = "ImageStrickId";
    //图片编辑使用的滤镜
    public  static final String IMAGE_EDIT_FILTER_ID = "ImageEditFilterId";
    //相机拍照使用的滤镜
    public  static final String IMAGE_TAKE_PHOTO_FILTER_ID = "ImageTakePhotoFilterId";
    //标识是否编辑过
    public  static final String IMAGE_IS_CROP = "ImageIsCrop";
    //拍照使用的道具
    public  static final String IMAGE_PROP_ID = "ImagePropId";
    //相机拍照时是否使用美颜
    public  static final String IMAGE_TAKE_PHOTO_IS_MAKUP = "ImageTakePhotoIsMakup";
    //视频录制的道具
    public static final String VIDEO_PROP_ID = "VideoPropId";
    //视频编辑使用的滤镜
    public static final String VIDEO_EDIT_FILTER_ID = "VideoEditFilterId";
    //视频录制使用的滤镜
    public static final String VIDEO_RECORD_FILTER_ID = "VideoRecordFilterId";
    //录制视频使用的音乐
    public static final String VIDEO_MUSIC_ID = "VideoMusicId";
    //视频是否进行过封面编辑
    public static final String VIDEO_IS_EDIT_COVER = "VideoIsEditCover";
    //视频是否进行过剪裁
    public static final String VIDEO_IS_EDIT_CROP = "VideoIsEditCrop";
    //录制视频时是否使用美颜
    public static final String VIDEO_RECORD_IS_MAKUP = "VideoRecordIsMakup";
    //来源
    public  static final String FROM_TYPE = "FromType";
    public  static final String TAKE_RATE = "TakeRate";
    //图片编辑使用的字体
    public  static final String IMAGE_FONT_ID = "ImageFontId";

    /**
     * Synchronized on this instance, like putExtra and setExtraMap. It returns the live map, so
     * changes the caller makes show up in this object and in later parcels. It returns null after
     * setExtraMap(null) or after reading a parcel that held a null map.
     */
    public synchronized HashMap<String, String> getExtraMap() {
        return extraMap;
    }

    /**
     * Derived from width and height when initDefaults runs, read from a parcel, or set directly.
     * Later setWidth or setHeight calls do not update it.
     */
    public byte getOrientation() {
        return orientation;
    }

    //初始化参数
    private void initDefaults() {
        // extraMap is already non-null here because field initializers run before any constructor
        // body that calls this method.
        extraMap.put(IMAGE_STRICK_ID, "0");
        extraMap.put(IMAGE_EDIT_FILTER_ID, "0");
        extraMap.put(IMAGE_TAKE_PHOTO_FILTER_ID, "0");
        extraMap.put(IMAGE_IS_CROP, "0");
        extraMap.put(IMAGE_PROP_ID, "0");
        extraMap.put(IMAGE_TAKE_PHOTO_IS_MAKUP, "0");
        extraMap.put(VIDEO_PROP_ID, "0");
        extraMap.put(VIDEO_EDIT_FILTER_ID, "0");
        extraMap.put(VIDEO_RECORD_FILTER_ID, "0");
        extraMap.put(VIDEO_MUSIC_ID, "0");
        extraMap.put(VIDEO_IS_EDIT_COVER, "0");
        extraMap.put(VIDEO_IS_EDIT_CROP, "0");
        extraMap.put(VIDEO_RECORD_IS_MAKUP, "0");
        extraMap.put(FROM_TYPE, "" + 1);
        extraMap.put(TAKE_RATE, "0");
        extraMap.put(IMAGE_FONT_ID, "0");
        // Equal sides count as landscape. For example, 1920x1080 gives 0, 1080x1920 gives 1, and
        // the no-argument constructor, with both sides 0, gives 0.
        if (width >= height) {
            orientation = 0; // 横屏
        } else {
            orientation = 1; // 竖屏
        }
    }

    //扩展参数
    private HashMap<String, String> extraMap = new HashMap<>();
    private boolean takePhoto;
    private Uri uri;                        // 资源Uri
    private byte orientation;               // 横竖屏标识：1竖屏、0横屏
    /**
     * Several string fields start as "0", which marks them as unset. setEditedPath and addPropId
     * test for that value.
     */
    private String sourcePath = "0";        // 源路径
    private String editedPath = "0";        // 编辑后的路径
    private String propIds = "0";           // 道具ID，多个以逗号","分隔
    private String fontId = "0";            // 字体ID

    private String path;
    /**
     * Stays -1 until setPosition is called. It is not parcelled, so an instance rebuilt by CREATOR
     * is back at -1.
     */
    private int position = -1;
    private int sequence;
    private long duration;                  // 视频时长
    private boolean checked;
    // is original picture
    private boolean original;
    private String cutPath;

    private long size;                      // 图片/视频大小
    private boolean selected = false;
    private String thumbnailPath;           // 缩略图
    private String mimeType;                // 多媒体格式
    private int width;                      // 图片/视频宽
    private int height;                     // 图片/视频高
    private boolean compressed;
    private int mediaType;
    private int rotation;                   // 旋转角度
    private int speed;                      // 视频播放速度
    private boolean edited;
    /**
     * reBean, reBeanCopy, reGroup and the editor fields below are not written by writeToParcel. In
     * a copy built from a parcel they are null, zero or at their initial values.
     */
    public ReBean reBean;
    public ReBean reBeanCopy;
    public ReGroup reGroup;
    /** The prop (and its group) that a shot was taken with; kept in this process only, for reporting. */
    public transient ReBean prop;
    public transient ReGroup propGroup;
    /** When the maker took it (ms since the epoch); kept in this process only. */
    private transient long date;

    public int frameCount;
    public int frameIndex;
    public Stack<PaintData.Step> undoStack;
    public Stack<PaintData.Step> redoStack;
    public ArrayList<PasteBean> itemList;

    public float scale = 1.0f;

    public CutImageType cutImageType = null;
    /** The size of the edit layers this picture was shown in (the editor's strokes and texts are in it); not parcelled. */
    public transient int viewWidth, viewHeight;

    /**
     * Leaves path null, so equals matches this item to nothing until setPath is called.
     */
    public LocalMedia() {
        initDefaults();
    }

    /**
     * Width and height stay 0 here, so the derived orientation is 0 whatever the real image is.
     */
    public LocalMedia(String path, long size, boolean checked, String mimeType) {
        this.path = path;
        this.size = size;
        this.checked = checked;
        this.mimeType = mimeType;
        initDefaults();
    }

    /**
     * Orientation is derived from the width and height passed here.
     */
    public LocalMedia(String path, long size, long duration, String mimeType, int width, int height) {
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        initDefaults();
    }

    /**
     * Also stores a content Uri. getUriOrPath and getUriString prefer it over path whenever
     * MediaFileUtils.isValidUri accepts it.
     */
    public LocalMedia(Uri mediaUri, String path, long size, long duration, String mimeType, int width, int height) {
        this.uri = mediaUri;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        initDefaults();
    }

    /**
     * Size, MIME type and dimensions stay unset, so getMimeType reports image/jpeg until a type is
     * set.
     */
    public LocalMedia(String path, boolean checked, boolean edited) {
        this.path = path;
        this.checked = checked;
        this.edited = edited;
        initDefaults();
    }

    public void setTakePhoto(boolean takePhoto) {
        this.takePhoto = takePhoto;
    }

    public boolean isTakePhoto() {
        return takePhoto;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isOriginal() {
        return original;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * date is transient and never parcelled, so any instance built from a parcel reads 0.
     * LocalMediaFolder.getAllMedias sorts by this value.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUriString() {
        if (MediaFileUtils.isValidUri(uri))
            return uri.toString();
        else
            return "file://" + path;
    }

    /**
     * Must read exactly the sequence writeToParcel writes. It does not call initDefaults, so
     * extraMap is whatever map was serialized and orientation comes from the parcel rather than
     * from width and height.
     */
    public LocalMedia(Parcel in) {
        this.path = in.readString();
        // A null uri was written as an empty string, and Uri.parse turns that into a non-null Uri.
        // After a round trip, code choosing between uri and path relies on
        // MediaFileUtils.isValidUri rather than on a null check.
        this.uri = Uri.parse(in.readString());
        this.cutPath = in.readString();
        this.size = in.readLong();
        this.selected = in.readByte() != 0;
        this.mediaType = in.readInt();
        this.checked = in.readByte() != 0;
        this.original = in.readByte() != 0;
        this.compressed = in.readByte() != 0;
        this.duration = in.readLong();
        this.rotation = in.readInt();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.edited = in.readByte() != 0;
        //noinspection unchecked
        this.extraMap = (HashMap<String, String>) in.readSerializable();
        this.sourcePath = in.readString();
        this.editedPath = in.readString();
        this.propIds = in.readString();
        this.fontId = in.readString();
        this.thumbnailPath = in.readString();
        this.speed = in.readInt();
        this.sequence = in.readInt();
        this.orientation = in.readByte();
        this.takePhoto = in.readByte() == 0 ? false : true;
    }

    /**
     * Performs the same reads as the Parcel constructor to refill an existing instance. Fields it
     * does not read, such as position, reBean and the editor stacks, keep their current values.
     */
    public void readFromParcel(Parcel in) {
        this.path = in.readString();
        this.uri = Uri.parse(in.readString());
        this.cutPath = in.readString();
        this.size = in.readLong();
        this.selected = in.readByte() != 0;
        this.mediaType = in.readInt();
        this.checked = in.readByte() != 0;
        this.original = in.readByte() != 0;
        this.compressed = in.readByte() != 0;
        this.duration = in.readLong();
        this.rotation = in.readInt();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.edited = in.readByte() != 0;
        //noinspection unchecked
        this.extraMap = (HashMap<String, String>) in.readSerializable();
        this.sourcePath = in.readString();
        this.editedPath = in.readString();
        this.propIds = in.readString();
        this.fontId = in.readString();
        this.thumbnailPath = in.readString();
        this.speed = in.readInt();
        this.sequence = in.readInt();
        this.orientation = in.readByte();
        this.takePhoto = in.readByte() == 0 ? false : true;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        // Stores image/jpeg when the type is null or empty, so this getter also changes the field
        // and later parcels carry that default.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }
        return mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /**
     * 图片路径、用于显示
     */
    public String getDisplayPath() {
        // Returns the cut result when one exists. Otherwise it returns the Uri if valid, and
        // otherwise path.
        if (TextUtils.isEmpty(cutPath)) {
            return getUriOrPath();
        } else {
            return cutPath;
        }
    }

    public void setEditedPath(String editedPath) {
        // Empty values and the "0" marker are ignored. Once a real edited path is set, only
        // another non-empty path other than "0" can replace it.
        if (TextUtils.isEmpty(editedPath)) {
            return;
        }
        if ("0".equals(editedPath)) {
            return;
        }
        this.editedPath = editedPath;
    }

    public String getEditedPath() {
        return editedPath;
    }

    /**
     * Returns reBean's local path only if MediaFileUtils.isPathExists accepts it, otherwise null.
     * With no reBean, the value checked is null.
     */
    public String getBeanPath() {
        String beanPath = null;
        if (reBean != null) {
            beanPath = reBean.getLocalPath();
        }
        if (MediaFileUtils.isPathExists(beanPath)) {
            return beanPath;
        }
        return null;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    /**
     * Appends to a comma-separated list where "0" means none. For example, "0" plus "12" gives
     * "12", and adding "34" then gives "12,34". Empty ids are skipped, and duplicates are not
     * filtered.
     */
    public void addPropId(String propId) {
        if (TextUtils.isEmpty(propId)) {
            return;
        }
        if ("0".equals(this.propIds)) {
            this.propIds = propId;
        } else {
            this.propIds = this.propIds + "," + propId;
        }
    }

    public String getPropIds() {
        return propIds;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public String getFontId() {
        return fontId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setOrientation(byte orientation) {
        this.orientation = orientation;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * 图片路径 优先 uri
     */
    public String getUriOrPath() {
        if (MediaFileUtils.isValidUri(uri)) {
            return uri.toString();
        } else {
            return path;
        }
    }

    /**
     * Recreates the map if a parcel or setExtraMap left it null, then adds or replaces the value
     * under the key.
     */
    public synchronized void putExtra(String key, String value) {
        if (this.extraMap == null) {
            this.extraMap = new HashMap<>();
        }
        extraMap.put(key, value);
    }

    /**
     * Stores the caller's map itself, so later changes to it are seen here. Null is accepted, and
     * putExtra will replace it.
     */
    public synchronized void setExtraMap(HashMap<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    // 路径相同即视为同一媒体
    @Override
    public boolean equals(Object o) {
        // Two items with the same non-empty path are equal whatever their other fields hold. An
        // item with a null or empty path equals no LocalMedia, not even itself. Any other type
        // falls through to Object's identity check, which is false.
        if (o == null) {
            return false;
        }
        if (o instanceof LocalMedia) {
            LocalMedia media = (LocalMedia) o;
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            return path.equals(media.path);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing path, with 0 for a null path, so equal items share a hash.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the extra map; paths and sizes are not included.
        return "LocalMedia{" + ", extramap=" + String.valueOf(this.extraMap) + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // A null uri is written as an empty string rather than null.
        dest.writeString(this.uri != null ? this.uri.toString() : "");
        dest.writeString(this.cutPath);
        dest.writeLong(this.size);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mediaType);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.original ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeInt(this.rotation);
        dest.writeString(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.edited ? (byte) 1 : (byte) 0);
        // The fields from path through takePhoto are the only ones parcelled. Transient fields and
        // the public editor fields are left out.
        dest.writeSerializable(this.extraMap);
        dest.writeString(this.sourcePath);
        dest.writeString(this.editedPath);
        dest.writeString(this.propIds);
        dest.writeString(this.fontId);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.speed);
        dest.writeInt(this.sequence);
        dest.writeByte(this.orientation);
        dest.writeByte(this.takePhoto ? (byte) 1 : (byte) 0);
    }

    /**
     * Also used by createTypedArrayList in MediaPickerParam and LocalMediaFolder to rebuild list
     * elements.
     */
    public static final Parcelable.Creator<LocalMedia> CREATOR = new Parcelable.Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
