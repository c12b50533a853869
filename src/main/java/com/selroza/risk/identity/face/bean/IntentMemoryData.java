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

    /** The face's box in the frame that passed */
    public static FaceRect faceRectSuccess;

    /** Whether the engine ran on its downgraded settings when the check passed */
    public static boolean faceDetectSdkDowngraded;

    /** The colourful light check's frames and the colour shown under each */
    public static List<byte[]> colorfulBytes = new ArrayList<>();
    public static List<String> colorfulStrList = new ArrayList<>();

    /** A frame taken at the changed preview size */
    public static byte[] resizeImg;

    /** The exposure pass's frame and its security code */
    public static byte[] faceExposureImgBytes;
    public static byte[] faceExposureSecurityCode;

    public static void initMemory() {
        clearMemory();
    }

    public static void clearMemory() {
        clearVerityFaceImgs();
        clearFaceActivityImgs();
        securityCode = null;
        faceRectSuccess = null;
        faceDetectSdkDowngraded = false;
        colorfulBytes = new ArrayList<>();
        colorfulStrList = new ArrayList<>();
        resizeImg = null;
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
