package com.jd.aips.idcardnfc.entity;

/**
 * The answer to the ID card images' upload: the verifyId and promptMsg of Data.
 */
public class ImageUrlData extends Data {
    private static final long serialVersionUID = 1L;

    public ImageUrlData() {
    }
}
