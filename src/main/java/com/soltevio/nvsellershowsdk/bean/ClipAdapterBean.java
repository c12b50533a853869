package com.soltevio.nvsellershowsdk.bean;

/** One entry of the editor's clip strip: the icon of the transition into the clip and the clip's cover file ("" for the add entry). */
public class ClipAdapterBean {
    private int id;
    private String coverImg;

    public int getId() {
        return id;
    }

    public ClipAdapterBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public ClipAdapterBean setCoverImg(String coverImg) {
        this.coverImg = coverImg;
        return this;
    }
}
