/*
 * Holds the data for one list item whose type code is 3: a text string, three image URLs and view
 * and commend counters. Every field is read and written through plain accessors, with no checks;
 * URLs and text start as empty strings and counters at zero.
 */
package com.obdanor.entity;

public class ThreeImgTextStyleEntity extends InformationMultipleItem {
    private String text1 = "";
    private String img1url="";
    private String img2url="";
    private String img3url="";
    private long viewNum = 0;
    private long commendNum = 0;


    /**
     * Fixed at 3 for all instances of this class.
     */
    @Override
        public int getItemType() {
        return 3;
    }

    public long getCommendNum() {
        return commendNum;
    }

    public String getImg1url() {
        return img1url;
    }


    public String getImg2url() {
        return img2url;
    }


    public String getImg3url() {
        return img3url;
    }


    public String getText1() {
        return text1;
    }

    public long getViewNum() {
        return viewNum;
    }

    public void setCommendNum(long commendNum) {
        this.commendNum = commendNum;
    }

    public void setImg1url(String img1url) {
        this.img1url = img1url;
    }

    public void setImg2url(String img2url) {
        this.img2url = img2url;
    }

    public void setImg3url(String img3url) {
        this.img3url = img3url;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }


}
