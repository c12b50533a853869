/*
 * Holds one video's data as it moves between the grids and the upload screen. It is Serializable
 * so that an Intent extra can carry it, as UploadsettingActivity does under the key "video".
 * Besides URLs and counters, it carries UI state: whether the select check is shown and ticked,
 * and whether upload progress is shown and at what fraction. Every field has a plain getter and
 * setter with no validation.
 */
package com.soltevio.nvsellershowsdk.works;

import java.io.Serializable;

public class MyVideo implements Serializable{

    /**
     * The String fields start as empty strings rather than null. The upload grid relies on this
     * when it calls equalsIgnoreCase on publishDate, and a setter given null removes that
     * guarantee.
     */
    private String assetId = "";
    private String filmUrl = "";
    private String thumbUrl = "";
    private String filmDesc = "";
    /**
     * Holds either a date in yyyy-MM-dd form or a status text such as "上传中" or "重新上传". The upload
     * grid picks the label's style and tap behavior from this value.
     */
    private String publishDate = "";
    private String publishUrl = "";
    /**
     * Decides whether the upload grid shows the progress bar for this item.
     */
    private boolean isShowPercent;
    /**
     * 0 means the duration has not been measured yet; the local grid fills it in when it displays
     * the item.
     */
    private double duration;
    /**
     * A fraction that is multiplied by 100 for the progress bar, so 1.0 fills it.
     */
    private double percent;

    private boolean needUpload;
    private int viewsCount;
    private int praiseCount;
    private int commentCount;
    private int isPublic;
    private int assetFlag;
    private int fileLength;
    /**
     * 0 is displayed as "主图视频" and any other value as "详情视频". The upload screen writes only 0 or
     * 1.
     */
    private int commodityCategory;
    private boolean hasPraised;
    private boolean hasRecommend;
    /**
     * isShow makes the select check visible, and isSelect picks its checked or unchecked image.
     */
    private boolean isShow;
    private boolean isSelect;
    /**
     * Passed to FileUtil.formetFileSize for the local grid's size label.
     */
    private long size;
    private long lastModified;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public void setFilmUrl(String filmUrl) {
        this.filmUrl = filmUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFilmDesc() {
        return filmDesc;
    }

    public void setFilmDesc(String filmDesc) {
        this.filmDesc = filmDesc;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getAssetFlag() {
        return assetFlag;
    }

    public void setAssetFlag(int assetFlag) {
        this.assetFlag = assetFlag;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public int getCommodityCategory() {
        return commodityCategory;
    }

    public void setCommodityCategory(int commodityCategory) {
        this.commodityCategory = commodityCategory;
    }

    public boolean isHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(boolean hasPraised) {
        this.hasPraised = hasPraised;
    }

    public boolean isHasRecommend() {
        return hasRecommend;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public boolean getIsShowPercent() {
        return isShowPercent;
    }

    public void setIsShowPercent(boolean showPercent) {
        isShowPercent = showPercent;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
