/*
 * Fluent builder that launches activities for result from a host Activity. from() wraps the
 * activity with a fresh VideoParam, and the recording setters write into that object and return
 * the builder for chaining. startCameraPageForResult sends that object to VideoRecorderActivity
 * under the "videoParam" extra, so setters must run before it to take effect. forResult starts any
 * target without the parameters.
 */
package com.jd.lib.unification.album.utils;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.video.recorder.VideoRecorderActivity;

public class AlbumConfig {

    private Activity activity;
    private VideoParam param;

    private AlbumConfig(Activity activity) {
        this.activity = activity;
        param = new VideoParam();
    }

    public static AlbumConfig from(Activity activity) {
        return new AlbumConfig(activity);
    }

    public void forResult(Class<?> target, int requestCode) {
        // A null host activity makes both launch methods do nothing, so no result will arrive for
        // requestCode.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, target);
        activity.startActivityForResult(intent, requestCode);
    }

    public AlbumConfig recordCurrentState(int recordCurrentState){
        param.recordCurrentState = recordCurrentState;
        return this;
    }

    public AlbumConfig recordFunctionControl(int recordFunctionControl){
        param.recordFunctionControl = recordFunctionControl;
        return this;
    }

    public void startCameraPageForResult(int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoRecorderActivity.class);
        intent.putExtra("videoParam",param);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     *设置录制的最大时间
     * */
    public AlbumConfig videoMaxTime(int time){
        param.recordMaxTime = time;
        return this;
    }

    /**
     *设置录制的最小时间
     * */

    public AlbumConfig videoMinTime(int time){
        param.recordMinTime = time;
        return this;
    }

}
