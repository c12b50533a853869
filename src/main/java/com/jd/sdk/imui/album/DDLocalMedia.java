/*
 * A mutable media record passed between the album code and its callers. DDAlbumImpl fills only
 * path and isPicture, and every other field keeps its default.
 */
package com.jd.sdk.imui.album;

public class DDLocalMedia {
    public long duration;
    public boolean isChecked;
    public int position;
    public long date;
    public String path;
    public boolean isPicture;
    public int width;
    public int height;
    public String mediaFrom;
    public int type;
    public String businessTag = "0";//0：默认

    /**
     * 在选择列表中显示的数字角标
     */
    public int num;

    public boolean isHighlight;

    /**
     * 是否已经被选中
     */
    public boolean isPicked;

    /**
     * 对应的MIME type
     */
    public int mimeType;

    /**
     * 图片的类型，分为普通图片和GIF
     */
    public String pictureType;
}
