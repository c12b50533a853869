/*
 * Camera, recording and editing options for shooting screens. DDAlbumImpl reads
 * recordFunctionControl to choose between video and photo, and uses recordMinTime and
 * recordMaxTime only for video.
 */
package com.jd.sdk.imui.album;

/**
 * @description 视频共用的
 */
public class DDVideoParam {
    public String coverImagePath;
    public float cropCircleRadius;
    public float cropRectX;
    public float cropRectY;
    public int cropShape = -1;                    // -1:无;0:圆;1:矩形
    public boolean isSquarePhoto;            //1:1比例的小视频或者照片
    public int squarePhotoWidth;
    public int recordMinTime = 3;                //录制视频的最小时间（秒）
    public int recordMaxTime = 10;                //录制视频的最大时间（秒）
    public int cameraSupport;
    public int recordCurrentState;                //拍摄当前的瞬时状态
    public int recordFunctionControl;            //拍摄-视频1  拍摄-照片2
    public int editorFunctionControl;
    public boolean needEditor;                    //是否可编辑 默认false 可为true
    public boolean needEditorPic;                //是否编辑照片 默认false
    public String editorVideoPath;               //编辑原视频
    /**
     * These are in milliseconds, unlike recordMinTime and recordMaxTime. 3 * 1000 = 3000 ms
     * matches the 3-second minimum, and 10 * 1000 matches the 10-second maximum.
     */
    public long cutMinTime = 3 * 1000;            //编辑裁剪最小时间（毫秒）
    public long cutMaxTime = 10 * 1000;           //编辑裁剪最大时间（毫秒）
    public boolean isCoverImageBg;
}
