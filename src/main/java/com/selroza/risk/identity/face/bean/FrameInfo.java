package com.selroza.risk.identity.face.bean;

/**
 * The face engine's frame counts for one check (frames seen, with a face, and those refused as
 * blurred, too far, too near, out of the frame, turned or blinking), kept for its tracking events.
 */
public class FrameInfo {

    private int find_face;
    private int frame_blink;
    private int frame_blur;
    private int frame_far;
    private int frame_near;
    private int frame_num;
    private int frame_out;
    private int frame_pose;

    public void setFind_face(int find_face) {
        this.find_face = find_face;
    }

    public void setFrame_blink(int frame_blink) {
        this.frame_blink = frame_blink;
    }

    public void setFrame_blur(int frame_blur) {
        this.frame_blur = frame_blur;
    }

    public void setFrame_far(int frame_far) {
        this.frame_far = frame_far;
    }

    public void setFrame_near(int frame_near) {
        this.frame_near = frame_near;
    }

    public void setFrame_num(int frame_num) {
        this.frame_num = frame_num;
    }

    public void setFrame_out(int frame_out) {
        this.frame_out = frame_out;
    }

    public void setFrame_pose(int frame_pose) {
        this.frame_pose = frame_pose;
    }
}
