package com.jd.lib.unification.album.entity;

import java.io.Serializable;

/**
 * What the album hands the recorder and the video editor: record limits (s) and mode, the editor's
 * cut limits (ms) and mode, the photo crop and cover settings, the cameras to offer.
 */
public class VideoParam implements Serializable {
    /** 0 video only, 1 video and photo, 2 photo only */
    public int recordFunctionControl;
    /** 0 starts on video, 1 on photo */
    public int recordCurrentState;
    public int recordMaxTime = 10;
    public int recordMinTime = 3;
    public boolean needEditor;
    public int editorFunctionControl;
    public long cutMaxTime = 10000;
    public long cutMinTime = 3000;
    public String editorVideoPath;
    public boolean needEditorPic;
    public int cropShape = -1;
    public float cropCircleRadius;
    public float cropRectX;
    public float cropRectY;
    public boolean isSquarePhoto;
    public int squarePhotoWidth;
    public String coverImagePath;
    public boolean isCoverImageBg;
    /** 0 both cameras, 1 back only, 2 front only */
    public int cameraSupport;
}
