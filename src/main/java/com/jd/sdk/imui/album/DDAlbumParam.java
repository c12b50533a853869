/*
 * Shared option set for picking, shooting, cover and image-editing screens. DDAlbumImpl reads only
 * loadCameraOrVideo and canSelectMediaCount from it.
 */
package com.jd.sdk.imui.album;

import java.util.List;

/**
 * @description 发送图片，照片，发送封面，编辑图片等共用的
 */
public class DDAlbumParam {
    public int cameraSupport;
    public String source;
    public boolean isCoverImageBg;
    public String coverImagePath;
    public float cropCircleRadius;
    public float cropRectX;
    public float cropRectY;
    public int cropShape = -1;                    // -1:无;0:圆;1:矩形
    public boolean showAnimatePic;
    public int cameraOrVideoAction = 0;            //启动相机动作
    public int loadCameraOrVideo = 0;                //关闭相机或视频微拍 0:关闭 1：开启
    public int canSelectMediaCount = 9;               //可选数量
    public boolean needEditorPic;
    public int videoEditorAction;
    /**
     * Times here are strings, while DDVideoParam keeps its record times as int seconds.
     */
    public String videoMinTime = "3";
    public String videoMaxTime = "10";
    public List<DDLocalMedia> selectedMedia;        //上一次选择过的媒体资源.
}
