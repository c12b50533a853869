/*
 * Lets a web page pick or record one video, check it and upload it, then answers the page with the
 * stored video id. chooseVideo opens an album picker and makeVideo opens a media maker; both first
 * copy the page's limits into fields that later steps share, so they must run before
 * handleSelectedVideo and uploadVideo read them. The first chosen file is checked for size,
 * extension and network. A progress dialog is then scheduled, and a three-step request chain asks
 * for an upload address, sends the file there and saves the video record. The chain answers the
 * page with videoId set to the saved id, or -1 on failure.
 */
package com.obdanor.protocol.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.lib.mediamaker.base.ParamBuilder;
import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.maker.MediaMakerParam;
import com.jd.lib.mediamaker.maker.MediaMaker;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.R;
import com.obdanor.ability.AbilityRegistry;
import com.obdanor.ability.MediaAbilityApi;
import com.obdanor.ability.ResultCallback;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.open.FileMimeUtilsKt;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.CallJsHandler;
import com.obdanor.protocol.packet.FileUploadPacket;
import com.obdanor.protocol.packet.GetUploadUrlPacket;
import com.obdanor.protocol.packet.SaveVideoPacket;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.utils.NetworkUtils;
import logging.Logger2;
import album.AlbumPicker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import animation.listener.SimpleObserver;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;

public class VideoChooserHandler extends CallJsHandler {

    private final static String APP_KEY = "YOUR_APP_KEY";
    private final static String SECRET = "YOUR_APP_SECRET";

    /**
     * Pending 400 ms timer that shows the progress dialog; disposing it before it fires keeps the
     * dialog from appearing at all.
     */
    private Disposable progressDisposable;
    private ProgressDialog progressDialog;
    /**
     * Set once onNext has answered the page, so a later onError in the same chain does not answer
     * a second time.
     */
    private boolean uploadFinished;

    /**
     * Limits from the page's most recent chooseVideo or makeVideo call. maxSize is in megabytes,
     * and type and name are also sent in the upload-address and save requests.
     */
    private int type, minLength, maxLength, maxSize;
    private String name, videoType;

    public VideoChooserHandler(BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1005 carries picked media under KEY_PARAM, and only the first item is used.
        // A successful result returns true even when the list is empty, while other codes or a
        // cancelled result fall through to the parent.
        if (requestCode == 1005) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                List<LocalMedia> result = data.getParcelableArrayListExtra("KEY_PARAM");
                if (result != null && result.size() > 0) {
                    String videoPath = result.get(0).getPath();
                    result.get(0).getDuration();
                    handleSelectedVideo(videoPath);
                }
                return true;
            }
        }
        return super.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean onInvoke(String action, String params, BridgeCallback callback)
            throws Exception {
        // Both actions only start a picker here; the page is answered later from the picker or
        // upload callbacks, not by this return.
        switch (action) {
            case "chooseVideo":
                selectVideo(params, callback);
                break;
            case "makeVideo":
                makeVideo(params, callback);
                break;
            default:
                return super.onInvoke(action, params, callback);
        }
        return true;
    }

    /**
     * Reads the page's limits into the shared fields, builds a media maker for video only with
     * editing on, and starts it. Any exception while parsing or starting is reported as
     * jssdk-makeVideo and answered with a failure.
     */
    private void makeVideo(String params, final BridgeCallback callback) {
        try {
            JdmaTracker.sendEvent(getActivity(), "makeVideo");
            JSONObject jo = JSON.parseObject(params);
            // getInteger returns a boxed value. Unboxing it throws when the key is absent, and the
            // catch below reports the error and answers the page with a failure.
            type = jo.getInteger("type");
            minLength = jo.getInteger("minLength");//视频最小时长
            maxLength = jo.getInteger("maxLength");//视频最大时长，-1 时使用默认值
            // A maxLength of -1 is replaced by 14400 before it reaches the builder; other values
            // pass through unchanged.
            if (maxLength == -1) {
                maxLength = 14400;
            }
            maxSize = jo.getInteger("maxSize");//文件大小上限，单位 M
            name = jo.getString("name");
            videoType = jo.getString("videoType");//允许的文件后缀，逗号分隔
            int cropCount = 1;
            // maxCount is optional and defaults to one item.
            if (jo.containsKey("maxCount")) {
                cropCount = jo.getInteger("maxCount");
            }
            MediaMaker.MediaMakerBuilder mediaMakerBuilder = MediaMaker.builder()
                    .setMinTime(minLength)
                    .setMediaEnable(true, true)
                    .setAllowTakeType(MmType.allowTakeTypeFromAlbum(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE))
                    .setMaxTime(maxLength)
                    .setBeautyEnable(true)
                    .setMusicEnable(false)
                    .setSpeedEnable(false)
                    .setStickerEnable(false)
                    .setTextEnable(false)
                    .setBeautyEnable(false)
                    .setBizSource("evaluate")
                    .setTemplateEnable(false)
                    .setMaxVideoFileSize(maxSize)
                    .setMaxCount(cropCount)
                    .setCoverEnable(false)
                    .setNeedEdit(true);
            // Size and ratio limits apply only when both bounds of a pair are present; a lone
            // width or a lone ratio is ignored.
            if (jo.containsKey("minVideoHeight") && jo.containsKey("minVideoWidth")) {
                mediaMakerBuilder.setVideoMinWidth(jo.getInteger("minVideoWidth"));
                mediaMakerBuilder.setVideoMinHeight(jo.getInteger("minVideoHeight"));
            }
            if (jo.containsKey("minVideoRatio") && jo.containsKey("maxVideoRatio")) {
                mediaMakerBuilder.setVideoRatioRange(jo.getString("minVideoRatio"), jo.getString("maxVideoRatio"));
            }
            MediaMakerParam param = mediaMakerBuilder.build();
            MediaAbilityApi mediaAbility = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(MediaAbilityApi.class));
            // A failed or empty result reports failure to the page. Only the first item is
            // uploaded.
            mediaAbility.startMediaMaker((FragmentActivity) getActivity(), param, new ResultCallback<List<LocalMedia>>() {
                @Override
                public void onResult(boolean isSuccess, @Nullable List<LocalMedia> result, @NonNull String error) {
                    if (result != null && result.size() > 0) {
                        String videoPath = result.get(0).getPath();
                        result.get(0).getDuration();
                        handleSelectedVideo(videoPath);
                    } else {
                        callback.callbackOnFail("");
                    }
                }
            });
        } catch (Exception e) {
            PerfEventReporter.INSTANCE.reportBizEventCode("jssdk-makeVideo", -1, e.getMessage());
            callback.callbackOnFail("");
        }
    }

    /**
     * Same parsing as makeVideo, but opens the album picker for one existing video. Failures are
     * reported as jssdk-chooseVideo.
     */
    private void selectVideo(String params, final BridgeCallback callback) {
        try {
            JdmaTracker.sendEvent(getActivity(), "chooseVideo");
            MediaAbilityApi mediaAbility = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(MediaAbilityApi.class));
            // Without the media ability or a FragmentActivity the picker cannot start, so the call
            // ends here.
            if (mediaAbility == null || !(getActivity() instanceof FragmentActivity)) {
                return;
            }
            FragmentActivity activity = (FragmentActivity) getActivity();
            JSONObject jo = JSON.parseObject(params);
            type = jo.getInteger("type");
            minLength = jo.getInteger("minLength");//视频最小时长
            maxLength = jo.getInteger("maxLength");//视频最大时长，-1 时使用默认值
            if (maxLength == -1) {
                maxLength = 14400;
            }
            maxSize = jo.getInteger("maxSize");//文件大小上限，单位 M
            name = jo.getString("name");
            videoType = jo.getString("videoType");//允许的文件后缀，逗号分隔

            // The picker allows one video with no minimum selection count. Its duration and
            // file-size limits match the values checked later, editing tools are off, and output
            // resolution is 720p.
            AlbumPicker.Builder albumPickerOptions = AlbumPicker.builder()
                    .setMaxCount(1)
                    .setOpenType(MmType.OPEN.ALBUM)
                    .setAlbumType(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE)
                    .setMinSelectCount(0)
                    .setDefaultAlbumType(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE)
                    .setMaxVideoFileSize(maxSize)
                    .setMinDuration(minLength)
                    .setMaxDuration(maxLength)
                    .setFilterEnable(false)
                    .setStickerEnable(false)
                    .setBeautyEnable(false)
                    .setSpeedEnable(false)
                    .setBizSource("evaluate")
                    .setMusicEnable(false)
                    .setCoverEnable(false)
                    .setTextEnable(false)
                    .setCutEnable(false)
                    .setClipVideoEnable(false)
                    .setResolution(Resolution.P720)
                    .setMediaEnable(true, true)
                    .setNeedEdit(true);
            if (jo.containsKey("minVideoHeight") && jo.containsKey("minVideoWidth")) {
                albumPickerOptions.setVideoMinWidth(jo.getInteger("minVideoWidth"));
                albumPickerOptions.setVideoMinHeight(jo.getInteger("minVideoHeight"));
            }
            if (jo.containsKey("minVideoRatio") && jo.containsKey("maxVideoRatio")) {
                albumPickerOptions.setVideoRatioRange(jo.getString("minVideoRatio"), jo.getString("maxVideoRatio"));
            }
            MediaPickerParam mediaPickerParam = (MediaPickerParam) albumPickerOptions.build();

            mediaAbility.startMediaPicker(activity, mediaPickerParam, new ResultCallback<List<LocalMedia>>() {
                @Override
                public void onResult(boolean isSuccess, @Nullable List<LocalMedia> result, @NonNull String error) {
                    // A success flag with a null or empty list counts as failure and is answered
                    // as such. An exception while handling the chosen file is only logged.
                    isSuccess = isSuccess && (result != null && result.size() > 0);
                    if (isSuccess) {
                        try {
                            String videoPath = result.get(0).getPath();
                            handleSelectedVideo(videoPath);
                        } catch (Exception e) {
                            Logger2.logDebug("ObdaNorModule", "Media collection is empty");
                        }
                    } else {
                        callback.callbackOnFail("");
                    }
                }
            });
        } catch (Exception e) {
            PerfEventReporter.INSTANCE.reportBizEventCode("jssdk-chooseVideo", -1, e.getMessage());
            callback.callbackOnFail("");
        }
    }

    /**
     * Creates the dialog once and reuses it, and a null or empty text falls back to the default
     * message. Each call cancels any earlier pending timer and starts a new 400 ms delay, so work
     * that calls dismissProgress within that time never shows the dialog.
     */
    private void showProgress(final String text, final boolean cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getBridgeContext().getActivity());
            }
            if (!TextUtils.isEmpty(text)) {
                progressDialog.setMessage(text);
            } else {
                progressDialog.setMessage("加载中，请稍候...");
            }
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            // 延迟 400ms 再显示进度框
            progressDisposable = Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // The timer emits once. Disposing here marks the subscription done, so
                    // dismissProgress goes straight to dismissing the shown dialog.
                    if (progressDisposable != null && !progressDisposable.isDisposed()) {
                        progressDisposable.dispose();
                    }
                    progressDialog.setCancelable(cancelable);
                    progressDialog.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理选中的视频
     */
    private void handleSelectedVideo(String filePath) {
        // Checks run in order: size, extension, then network. The first failure shows a toast and
        // answers the page with a failure, while a missing path or a directory returns before any
        // check.
        File mediaFile = new File(filePath);
        if (!mediaFile.exists() || !mediaFile.isFile()) {
            return;
        }
        //视频文件实际大小
        long length = mediaFile.length();
        //允许上传的最大字节数
        long maxSizeByte = maxSize * 1024L * 1024L;
        // The 1024L factors make the product a long, so large limits do not overflow int. For
        // example, maxSize 10 allows 10 × 1024 × 1024 = 10485760 bytes: a file of exactly that
        // size passes and one byte more fails.
        if (length > maxSizeByte) {
            ToastUtils2.show(getBridgeContext().getActivity(), getBridgeContext().getContext().getString(R.string.video_upload_size) + maxSize + "M");
            callback.callbackOnFail("");
            return;
        }
        // An empty or null videoType skips the format check, so any extension is accepted.
        if (!TextUtils.isEmpty(videoType)) {
            Pair<String, String> extensionAndMime = FileMimeUtilsKt.getExtensionAndMime(filePath);
            String fileExt = extensionAndMime.getFirst();
            Logger2.logInfo("==========fileExt===================" + fileExt);
            //校验文件格式
            String[] supportedTypes = videoType.split(",");
            boolean pass = false;
            // The file's extension must equal one of the comma-separated entries, ignoring case.
            // With videoType "mp4,mov", a file whose extension is MOV passes and one whose
            // extension is avi fails.
            if (supportedTypes != null && supportedTypes.length > 0) {
                for (String type : supportedTypes) {
                    if (type.equalsIgnoreCase(fileExt)) {
                        pass = true;
                        break;
                    }
                }
            }
            if (!pass) {
                ToastUtils2.show(getBridgeContext().getActivity(), getBridgeContext().getContext().getString(R.string.video_upload_type));
                callback.callbackOnFail("");
                return;
            }
        }
        //校验上传文件网络条件
        if (NetworkUtils.isAnyNetworkConnected(getBridgeContext().getContext())) {
            // The dialog is scheduled before the upload starts and is dismissed by the upload
            // observer on success, failure or error.
            showProgress(getBridgeContext().getContext().getString(R.string.video_upload), false);
            uploadVideo(mediaFile);
        } else {
            ToastUtils2.show(getBridgeContext().getActivity(), getBridgeContext().getContext().getString(R.string.video_upload_net));
            callback.callbackOnFail("");
        }
    }

    private void dismissProgress() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs the chain on the io scheduler. The address response must succeed and contain
     * httpsUploadUrl, the file upload must return HTTP 200, and only then is the record saved. A
     * one-element array carries agentVideoId from the upload step to the save step, because
     * lambdas can capture only effectively final locals. A response dropped by either filter
     * leaves the chain empty, and switchIfEmpty turns that into an error so onError still answers
     * the page.
     */
    private void uploadVideo(File file) {
        // Reset for each upload so the onError guard reflects only this chain.
        uploadFinished = false;
        if (file == null) {
            return;
        }

        // 获取上传地址
        GetUploadUrlPacket uploadUrlPacket = new GetUploadUrlPacket(PinUserCache.getInstance5().getCurrentUserInfo().getPin(), APP_KEY, SECRET,
                PinUserCache.getInstance5().getCurrentRoleUserInfo().getShopId(), type, name, PinUserCache.getInstance5().getCurrentPinKey(),
                PinUserCache.getInstance5().getCurrentUserInfo().getBelongBizId(), file.length());
        //视频上传agentVideoId
        final String[] agentVideoIds = new String[1];
        //上传视频
        HttpRequests.requestObservable(uploadUrlPacket)
                .subscribeOn(Schedulers.io())
                .filter(httpResponse2 -> isUploadUrlReady(httpResponse2))
                .flatMap(httpResponse2 -> uploadToUrl(agentVideoIds, file, httpResponse2))
                .filter(httpResponse2 -> isHttpOk(httpResponse2))
                //保存上传视频
                .flatMap(httpResponse2 -> uploadVideoFile(file, agentVideoIds, httpResponse2))
                .switchIfEmpty(Observable.<HttpResponse2>error(new IllegalStateException("upload url or upload response unavailable")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HttpResponse2>() {
                    @Override
                    public void onNext(HttpResponse2 httpResponse) {
                        // Results are observed on the main thread, so dialog and callback calls
                        // run on the UI thread. packet.success decides between videoId from
                        // rawResult and videoId -1.
                        SaveVideoPacket packet = (SaveVideoPacket) httpResponse.packet;
                        if (packet.success) {
                            uploadFinished = true;
                            dismissProgress();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("videoId", packet.rawResult);
                            callback.callbackOnSuccess(jsonObject.toJSONString());
                        } else {
                            dismissProgress();
                            uploadFinished = true;
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("videoId", -1);
                            callback.callbackOnFail(jsonObject.toJSONString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // An error after onNext has already answered only closes the dialog.
                        if (uploadFinished) {
                            return;
                        }
                        ToastUtils2.show(getBridgeContext().getActivity(), getBridgeContext().getContext().getString(R.string.video_upload_fail));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("videoId", -1);
                        callback.callbackOnFail(jsonObject.toJSONString());
                    }
                });
    }

    /**
     * Passes only a successful address response whose result holds httpsUploadUrl; anything else
     * is filtered out, which ends the chain empty.
     */
    private static boolean isUploadUrlReady(HttpResponse2 httpResponse) throws Exception {
        GetUploadUrlPacket packet = (GetUploadUrlPacket) httpResponse.packet;
        if (packet != null && packet.success) {
            JSONObject object = packet.getResult();
            if (object != null && object.containsKey("httpsUploadUrl")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only status 200 counts; any other code, including other 2xx codes, drops the response.
     */
    private static boolean isHttpOk(HttpResponse2 httpResponse) throws Exception {
        return httpResponse.code == 200;
    }


    /**
     * Reads the upload address and agentVideoId from the address response and writes the id into
     * slot 0 for the later save step. The file is then sent to that address under the name
     * video_file.
     */
    private static ObservableSource<HttpResponse2> uploadToUrl(String[] agentVideoId, File file, HttpResponse2 httpResponse) throws Exception {
        GetUploadUrlPacket packet = (GetUploadUrlPacket) httpResponse.packet;
        JSONObject object = packet.getResult();
        String httpsUploadUrl = object.getString("httpsUploadUrl");
        agentVideoId[0] = object.getString("agentVideoId");
        // 向上传地址上传文件
        FileUploadPacket uploadPacket = new FileUploadPacket(PinUserCache.getInstance5().getCurrentUserInfo().getPin(),
                APP_KEY, SECRET, httpsUploadUrl, "video_file");
        return HttpRequests.uploadObservable(uploadPacket, file);
    }


    /**
     * Builds the save request from the current user, the shared type and name fields, the file
     * length and the agentVideoId stored by uploadToUrl, so it must run after that step.
     */
    private ObservableSource<HttpResponse2> uploadVideoFile(File file, final String[] agentVideoId,
                                 HttpResponse2 httpResponse) throws Exception {
        SaveVideoPacket saveVideoPacket = new SaveVideoPacket(PinUserCache.getInstance5().getCurrentUserInfo().getPin(),
                APP_KEY, SECRET, PinUserCache.getInstance5().getCurrentUserInfo().getBelongBizId(), type, name,
                PinUserCache.getInstance5().getCurrentRoleUserInfo().getShopId(), file.length(), agentVideoId[0]);
        return HttpRequests.requestObservable(saveVideoPacket);
    }
}
