package com.jd.silk.view.image.attribute;

import android.graphics.ColorFilter;
import android.util.Pair;
import android.widget.ImageView;

import com.jd.silk.base.attribute.BaseViewAttributes;

public class ImageAttributes extends BaseViewAttributes {
    /**
     * 图片的链接地址
     */
    public String url;
    /**
     * 图片的缓存标识
     */
    public String cacheKey;
    /**
     * 默认的预览颜色
     */
    public int defaultColor;
    /**
     * 图片的标签
     */
    public String tag;
    /**
     * 图片的显示模式，默认FIT_CENTER
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * 图片的替代文字
     */
    public String altText;
    /**
     * width，第二项表示是否为百分比
     */
    public Pair<Float, Boolean> width;
    /**
     * height，第二项表示是否为百分比
     */
    public Pair<Float, Boolean> height;
    /**
     * 对齐方式
     */
    public String alignment;
    /**
     * Built from a single color with SRC_IN, which tints the opaque pixels of the image.
     */
    public ColorFilter colorFilter;

    /**
     * The picture shown while the address loads or after it fails (an address, app:// for the host's).
     */
    public String placeholder;
    /**
     * What the host's loader sends as referer, its loop count (animated pictures), decode config and priority.
     */
    public String referer;
    public int loopCount;
    public String imageConfig;
    public int priority;
    /**
     * A nine-patch picture: its stretch data or area (either makes the picture a nine-patch) and its cap insets,
     * the second item telling whether the number is a share of the picture.
     */
    public String ninePatchData;
    public String ninePatchRect;
    public Pair<Float, Boolean> capWidth;
    public Pair<Float, Boolean> capHeight;
}
