package com.selroza.risk.identity.face.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What one face check keeps between its detection and its verify request: the comparison images,
 * the liveness images and the engine's security code of the images.
 */
public class IntentMemoryData {

    /** The comparison images: the first captured frame and, with more than one, the last */
    public static List<byte[]> faceCheckListBytes = new ArrayList<>();

    /** The liveness images: the captured frames after the first */
    public static List<byte[]> faceActivityListBytes = new ArrayList<>();

    public static byte[] securityCode;

    public static void initMemory() {
        clearMemory();
    }

    public static void clearMemory() {
        clearVerityFaceImgs();
        clearFaceActivityImgs();
        securityCode = null;
    }

    public static void addVerityFaceImgs(byte[] image) {
        faceCheckListBytes.add(image);
    }

    public static void clearVerityFaceImgs() {
        faceCheckListBytes = new ArrayList<>();
    }

    public static void addFaceActivityImgs(byte[] image) {
        faceActivityListBytes.add(image);
    }

    public static void clearFaceActivityImgs() {
        faceActivityListBytes = new ArrayList<>();
    }
}
