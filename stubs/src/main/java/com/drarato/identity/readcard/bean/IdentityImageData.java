/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * the pictures of a confirmed card: the portrait, the national emblem side and the two combined.
 */
package com.drarato.identity.readcard.bean;

import android.graphics.Bitmap;

public class IdentityImageData {
    private final Bitmap portrait;
    private final Bitmap nationEmblem;
    private final Bitmap combination;

    public IdentityImageData(Bitmap portrait, Bitmap nationEmblem, Bitmap combination) {
        this.portrait = portrait;
        this.nationEmblem = nationEmblem;
        this.combination = combination;
    }

    public Bitmap getPortraitImageBitmap() {
        return portrait;
    }

    public Bitmap getNationEmblemImageBitmap() {
        return nationEmblem;
    }

    public Bitmap getCombinationImageBitmap() {
        return combination;
    }
}
