/*
 * Serializable DataWrapper subclass that adds one public ImageUrlData field, read and replaced
 * through getData and setData without checks.
 */
package com.jd.aips.idcardnfc.entity;

public class ImageUrlDataWrapper extends DataWrapper {
    private static final long serialVersionUID = 3640617442353751401L;
    public ImageUrlData data;

    public ImageUrlDataWrapper() {
    }

    public ImageUrlData getData() {
        return data;
    }

    public void setData(ImageUrlData data) {
        this.data = data;
    }
}
