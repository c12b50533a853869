/*
 * Built-in strategy for code 1001 that opens the album picker through DDAlbumProxy. All the
 * DDAlbumParam fields are fixed, except loadCameraOrVideo, which depends on the video switch in
 * SwitchCenter. The bean and params passed to exeAction are not read.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.jd.sdk.imlogic.utils.SwitchCenter;
import com.jd.sdk.imui.album.DDAlbumParam;
import com.jd.sdk.imui.album.DDAlbumProxy;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;

/**
 * 相册功能
 * 可重写
 */
@Keep
public class AlbumPlugin implements PluginStrategy {

    /**
     * 打开相册
     *
     * @param context Context
     */
    private void openAlbum(Context context) {
        boolean albumSwitch = SwitchCenter.getInstance().getVideoSwitch();
        // Worked values: when the switch is on, openDayMode is 1 and loadCameraOrVideo becomes 0;
        // when the switch is off, openDayMode is 0 and loadCameraOrVideo becomes 1.
        int openDayMode = albumSwitch ? 1 : 0;

        DDAlbumParam albumParam = new DDAlbumParam();
        // 取消或者拍摄
        albumParam.cameraOrVideoAction = 0;
        // 打开摄像机
        albumParam.loadCameraOrVideo = (openDayMode == 1) ? 0 : 1;
        // 选择多文件
        albumParam.canSelectMediaCount = 9;
        // 需要编辑文件
        albumParam.videoEditorAction = 0;
        // 视频最小时长
        albumParam.videoMinTime = String.valueOf(3);
        // 视频最大时长
        albumParam.videoMaxTime = String.valueOf(10);
        // 截取形状
        albumParam.cropShape = 0;
        // Passes at most 9 selectable items and a video length of 3 to 10 as strings, together
        // with the fixed value 1004, to openAlbumActivity.
        DDAlbumProxy.getInstance().openAlbumActivity(context, 1004, albumParam);
    }

    @Override
    public void exeAction(Context context, IMPluginBean bean, ArrayMap<String, Object> params) {
        openAlbum( context);
    }
}
