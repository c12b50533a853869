/*
 * Static entry points that configure and launch a media picker from a host screen. init registers
 * the environment with the application and installs the host callbacks. openAlbum, recordVideo and
 * takePhoto each check that the context is a FragmentActivity, then chain the same base options,
 * driven by the three static flags, before adding their own mode-specific settings. Each one
 * finishes by calling start on the builder with the caller's request code. openAlbum alone turns
 * an integer media type into an album type through convertMediaType.
 */
package com.jd.sdk.libmedia.mediamaker;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.arvrlib.download.ArvrEnvironment;
import com.jd.lib.mediamaker.pub.MmType;

import album.AlbumPickerBuilder;
import album.logging.AppRuntime;

public class MediaMakerWrapper {
    /**
     * Initializes the environment singleton with the application first, then stores the host
     * callbacks in AppRuntime's static state.
     */
    public static void init(Application app, AppRuntime.HostCallbacks hostCallbacks){
        ArvrEnvironment.getInstance().init(app);
        AppRuntime.setHostCallbacks(hostCallbacks);
    }

    /**
     * 是否支持预览和剪切
     * 记录为页面全局变量
     */
    private static boolean mIsMediaEdit = true;
    /**
     * Like mIsMediaEdit and mIsShowMusic, this flag is read by all three builders, and nothing in
     * this class assigns it, so every flow is launched with the same value.
     */
    private static boolean mIsShowCover = false;
    private static boolean mIsShowMusic = false;

    /**
     * @param context         上下文
     * @param requestCode     请求码
     * @param maxCount        设置最大允许选择的图片数量；这里同样适用视频，可用于限制视频上传数量
     * @param mediaType       1是图片 2是视频，其他为全部
     */
    public static void openAlbum(Context context, int requestCode, int maxCount, int mediaType) {
        // A context that is not a FragmentActivity returns silently, so nothing is started and the
        // caller gets no result for requestCode.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // For example, mediaType 1 gives the image-only album, 2 gives the video-only album, and 0
        // or 3 fall through to BOTH.
        MmType.ALBUM type = convertMediaType(mediaType);

        // The preview type is VIDEO only for the video-only album, so BOTH and image-only albums
        // both preview as IMAGE. maxCount is passed on without any check.
        AlbumPickerBuilder.newBuilder()
                .appName("evaluate")//必填,应用名称
                .selectAllByDefault(false)//进入相册是否默认全选
                .showCoverOption(mIsShowCover)//是否展示封面设置选项
                .showMusic(mIsShowMusic)//是否展示配乐功能
                .confirmPageCoverEnabled(false)//相册选择确认页面是否支持设置封面
                .lockCropSize(false)//图片、gif、视频剪切是否锁定剪切框大小
                .editEnabled(mIsMediaEdit)//是否支持预览和剪切
                .maxSelectCount(maxCount)//最大选择数量
                .imageEditEnabled(false)//是否支持编辑图片, 对视频无效
                .albumType(type)//设置相册选择类型，包含图片、视频或全部
                .previewType(type == MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE ? MmType.ALBUM.VIDEO : MmType.ALBUM.IMAGE)//设置预览类型，包含图片或视频
                .videoClarity(3) // 设置预览视频默认清晰度
                .downloadTimeout(180) // 设置下载进度窗超时时长,单位s
                .videoDurationLimit(180L) // 视频时长限制,单位s
                .unitOptions(false, false)
                .singleSelectOnEdit(true)//相册选择确认页面的图片选择限制下,进入编辑页面时,调整选择的照片数量限制为1, 此情况不影响多选
                .uploadProgressAnimation(false)//图像上传时，是否开启进度动画效果
                .picQuality(0)//图片质量
                .useOriginalImage(false)//是否使用原始图片
                .ignoreValidation(true)//是否忽略有效性校验
                .start((FragmentActivity) context, requestCode);//必填，调用方的Activity上下文和请求码
    }

    /**
     * 录视频
     * @param activity  上下文
     * @param openType  请求码
     * @param maxSize  设置选择视频的最大容量
     * @param timeLimit 录视频的时长限制（单位：秒）
     */
    public static void recordVideo(Context activity,int openType,long maxSize,long timeLimit) {
        // As in openAlbum, a non-FragmentActivity context returns without starting anything.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        // Unlike openAlbum, this flow sets no selection count or preview type. The size and
        // duration limits come from the caller, and the album is fixed to video only.
        AlbumPickerBuilder.Builder builder = AlbumPickerBuilder.newBuilder()
                .appName("evaluate")//必填,应用名称
                .selectAllByDefault(false)//进入相册是否默认全选
                .showCoverOption(mIsShowCover)//是否展示封面设置选项
                .showMusic(mIsShowMusic)//是否展示配乐功能
                .confirmPageCoverEnabled(false)//相册选择确认页面是否支持设置封面
                .lockCropSize(false)//图片、gif、视频剪切是否锁定剪切框大小
                .editEnabled(mIsMediaEdit)//是否支持预览和剪切
                .openType(MmType.OPEN.RECORD_VIDEO)//媒体打开类型（录视频，必填）
                .imageEditEnabled(false)//是否支持编辑图片, 对视频无效
                .maxVideoSize(maxSize)//选择视频的最大容量
                .videoDurationLimit(timeLimit)//录视频的时长限制（单位：秒）
                .uploadProgressAnimation(false)//图像上传时，是否开启进度动画效果
                .showBottomLeading(false)//是否显示底部leading控件
                .unitOptions(false, false)
                .albumType(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE);//设置相册选择类型，包含图片、视频或全部

        // openType is passed as the request code, while the actual open mode is fixed to
        // RECORD_VIDEO above.
        builder.start((FragmentActivity) activity, openType);
    }

    /**
     * 拍照
     *
     * @param activity 上下文
     * @param openType 请求码
     */
    public static void takePhoto(Context activity, int openType) {
        // As in openAlbum, a non-FragmentActivity context returns without starting anything.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        // The camera mode is fixed to TAKE_PHOTO, the album to image only, and the selection to a
        // single item.
        AlbumPickerBuilder.Builder builder = AlbumPickerBuilder.newBuilder()
                .appName("evaluate")//必填,应用名称
                .selectAllByDefault(false)//进入相册是否默认全选
                .showCoverOption(mIsShowCover)//是否展示封面设置选项
                .showMusic(mIsShowMusic)//是否展示配乐功能
                .confirmPageCoverEnabled(false)//相册选择确认页面是否支持设置封面
                .lockCropSize(false)//图片、gif、视频剪切是否锁定剪切框大小
                .editEnabled(mIsMediaEdit)//是否支持预览和剪切
                .openType(MmType.OPEN.TAKE_PHOTO)//媒体打开类型（拍照，必填）
                .imageEditEnabled(false)//是否支持编辑图片, 对视频无效
                .uploadProgressAnimation(false)//图像上传时，是否开启进度动画效果
                .showBottomLeading(false)//是否显示底部leading控件
                .albumType(MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO)//设置相册选择类型，包含图片、视频或全部
                .maxSelectCount(1);//最大选择数量

        builder.start((FragmentActivity)activity, openType);
    }

    /**
     * Any value other than 1 or 2, including 0 and negative numbers, maps to BOTH.
     */
    private static MmType.ALBUM convertMediaType(int type) {
        switch (type) {
            case 1: //图片
                return MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO;
            case 2: //视频
                return MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE;
            default:
                return MmType.ALBUM.BOTH;
        }
    }
}
