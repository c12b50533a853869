package com.selroza.risk.identity.face.bean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The frame data that the tracking events of one face check carry: each frame's face facts, the
 * facts of the frame that passed, and the engine's frame counts.
 */
public class TrackerFaceFrameData {

    public static List<FaceInfo> faceInfoList = new CopyOnWriteArrayList<>();

    public static FaceInfo faceInfoFrameSuccess;

    public static FrameInfo frameInfo = new FrameInfo();
}
