/*
 * Holds the data for one list item whose type code is 6: three image URLs, each paired with a
 * description, a "more" string with an int type, and three Long values. Only plain getters and
 * setters touch the fields, and none of them validate or convert their input.
 */
package com.obdanor.entity;

/**
 * 三图标题加更多
 */
public class ThreeImgTitleMoreStyleEntity extends InformationMultipleItem {
    /**
     * 三图标题加更多对应的 数据实体
     */
    private String moreString = "";
    /**
     * Starts at 0; no other value is given any meaning in this class.
     */
    private int moretype = 0;
    private String img1Url = "";
    private String img2Url = "";
    private String img3Url = "";
    /**
     * The description strings pair with the image URLs by number, so img2Des goes with img2Url.
     */
    private String img1Des = "";
    private String img2Des = "";
    private String img3Des = "";

    /**
     * Boxed Long with no initializer, so these start as null and their getters return null until
     * set; unboxing an unset value throws NullPointerException.
     */
    private Long videoText1;
    private Long videoText2;
    private Long videoText3;

    public String getImg1Des() {
        return img1Des;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public String getImg2Des() {
        return img2Des;
    }

    public String getImg2Url() {
        return img2Url;
    }

    public String getImg3Des() {
        return img3Des;
    }

    public String getImg3Url() {
        return img3Url;
    }

    public String getMoreString() {
        return moreString;
    }

    public int getMoretype() {
        return moretype;
    }

    public Long getVideoText1() {
        return videoText1;
    }

    public Long getVideoText2() {
        return videoText2;
    }

    public Long getVideoText3() {
        return videoText3;
    }

    public void setImg1Des(String img1Des) {
        this.img1Des = img1Des;
    }

    public void setImg1Url(String img1Url) {
        this.img1Url = img1Url;
    }

    public void setImg2Des(String img2Des) {
        this.img2Des = img2Des;
    }

    public void setImg2Url(String img2Url) {
        this.img2Url = img2Url;
    }

    public void setImg3Des(String img3Des) {
        this.img3Des = img3Des;
    }

    public void setImg3Url(String img3Url) {
        this.img3Url = img3Url;
    }

    public void setMoreString(String moreString) {
        this.moreString = moreString;
    }

    public void setMoretype(int moretype) {
        this.moretype = moretype;
    }

    public void setVideoText1(Long videoText1) {
        this.videoText1 = videoText1;
    }

    public void setVideoText2(Long videoText2) {
        this.videoText2 = videoText2;
    }

    public void setVideoText3(Long videoText3) {
        this.videoText3 = videoText3;
    }

    /**
     * Fixed at 6 for all instances, unlike the other entity types, which return 1 and 3.
     */
    @Override
    public int getItemType() {
        return 6;
    }

}
