package com.fenrelin.fcsdk.bean;

/**
 * Stand-in for the face engine SDK's frame counts (com.fenrelin.fcsdk, not served): how many
 * frames the engine took since it was resumed, in how many it found a face, and how many it
 * refused for each reason.
 */
public class FsSDKFrameInfo {

    private final int frameNum;
    private final int findFace;

    public FsSDKFrameInfo(int frameNum, int findFace) {
        this.frameNum = frameNum;
        this.findFace = findFace;
    }

    public int getFrame_num() {
        return frameNum;
    }

    public int getFind_face() {
        return findFace;
    }

    public int getFrame_blink() {
        return 0;
    }

    public int getFrame_blur() {
        return 0;
    }

    public int getFrame_far() {
        return 0;
    }

    public int getFrame_near() {
        return 0;
    }

    public int getFrame_out() {
        return 0;
    }

    public int getFrame_pose() {
        return 0;
    }
}
