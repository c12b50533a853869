/*
 * Built-in strategy for code 1002 that opens camera capture through DDAlbumProxy. The DDVideoParam
 * it passes is chosen from the "captureType" entry of params. The bean is not read.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.jd.sdk.imui.album.DDAlbumProxy;
import com.jd.sdk.imui.album.DDVideoParam;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;

/**
 * 拍摄模块
 * 功能点：录制视频和拍摄图片
 * 可重写
 */
@Keep
public class CameraPlugin implements PluginStrategy {

    /**
     * 打开拍摄
     *
     * @param context Context
     */
    private void openCamera(Context context, ArrayMap<String, Object> params) {
        // Reads straight from params, so this strategy needs a non-null map.
        Object captureFileType = params.get("captureType");
        int recordFunctionType = 1; // 仅录制图片
        int recordCurrentFunction = 2; // 当前功能，默认录制视频

        // Traced values: with no captureType, or any value other than "video", recordCurrentState
        // is 1 and recordFunctionControl is 2; with "video", they are 0 and 1.
        if ("video".equals(captureFileType)) { // 仅录制视频
            recordFunctionType = 0;
            recordCurrentFunction = 1;
        }
        DDVideoParam videoParam = new DDVideoParam();
        videoParam.recordCurrentState = recordFunctionType;
        videoParam.recordFunctionControl = recordCurrentFunction;
        // 录制最大时间
        videoParam.recordMaxTime = 10;
        // 录制最小时间
        videoParam.recordMinTime = 3;
        // The recording limits are fixed at 3 to 10, and the value 1005 is passed along to
        // openCameraActivity.
        DDAlbumProxy.getInstance().openCameraActivity(context, 1005, videoParam);
    }

    @Override
    public void exeAction(Context context, IMPluginBean bean, ArrayMap<String, Object> params) {
        openCamera(context, params);
    }
}
