/*
 * Picks images from the album or the camera and turns them into upload results, delivered through
 * an RxJava Observable of one shared PickResult. Subscribing to getObservable starts the album
 * picker or the camera permission flow, depending on sourceType. The album callback or
 * onActivityResult then hands the file paths to uploadImages. Each path is compressed, paired with
 * the user info, then encoded as Base64, returned as a file URI or posted over HTTP, depending on
 * progressMode, one path after another. The emitter and result fields are shared between the
 * subscription and these callbacks, so the host Activity must route onActivityResult here for
 * camera picks.
 */
package com.obdanor.protocol.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.obdanor.ability.AbilityRegistry;
import com.obdanor.ability.MediaAbilityApi;
import com.obdanor.ability.ResultCallback;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.protocol.entity.UploadImageResponse;
import com.obdanor.util.ImageUtils2;
import com.meltatix.config.PacketHelper;
import com.meltatix.helper.CameraIntentHelper;
import com.meltatix.helper.PhotoFileUtils;
import com.meltatix.net.http.HttpUtils;
import com.meltatix.net.http.OkHttpProvider;
import com.meltatix.permission.PermissionKit;

import album.AlbumPicker;

import app.upload.UploadImagePacket;

import http.HttpCodes;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 选择图片并上传helper的Rxjava封装版
 */
public class ImagePickUploader {

    /**
     * Any Activity may be passed in, but only a FragmentActivity can run a pick; any other type
     * makes a subscription emit STATUS_ERROR at once.
     */
    Activity activity;

    /**
     * This field is optional. When set, each upload subscription is added to it so its owner can
     * dispose all of them together.
     */
    CompositeDisposable disposable;
    //选图来源 0:选择，1:从相册选择，2:请求拍照
    int sourceType = 0;
    //上传模式 0:流式返回，1：BASE64,2:FILE PATH
    int progressMode = 0;
    //最大数量
    int maxCount = 1;
    /**
     * Assigned only when the camera capture is started, and onActivityResult reads the captured
     * image file from it.
     */
    CameraIntentHelper cameraHelper;
    //图片选择请求码
    int requestCode;
    /**
     * The same instance is emitted again and again as images arrive, so a subscriber holding an
     * earlier emission sees later changes to it.
     */
    private PickResult result = new PickResult();
    /**
     * Null until the first subscription. Every callback checks it, and whether it is disposed,
     * before emitting.
     */
    private ObservableEmitter<PickResult> emitter;

    private ImagePickUploader(Activity activity) {
        this.activity = activity;
    }

    public static ImagePickUploader create(Activity tActivity) {
        return new ImagePickUploader(tActivity);
    }

    /**
     * The value must match the request code the Activity later passes to onActivityResult. Until
     * this is called, requestCode is 0.
     */
    public ImagePickUploader setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Built once per instance, so each subscription reuses and overwrites the same emitter and
     * starts a fresh result.
     */
    private Observable<PickResult> observable = Observable.create(new ObservableOnSubscribe<PickResult>() {
        @Override
        public void subscribe(final ObservableEmitter<PickResult> emitter) throws Exception {
            // A new result per subscription means a resubscription starts with an empty image
            // list, a total of 0 and STATUS_PENDING.
            ImagePickUploader.this.result = new PickResult();
            // A non-FragmentActivity cannot host the picker, so it is reported as an error at once.
            if (!(activity instanceof FragmentActivity)) {
                result.setStatus(PickResult.STATUS_ERROR);
                emitter.onNext(result);
                emitter.onComplete();
                return;
            }

            final FragmentActivity tActivity = ((FragmentActivity) activity);
            ImagePickUploader.this.emitter = emitter;

            // A sourceType of 0 or 1 opens the album picker and 2 asks for camera permission. Any
            // other value emits nothing and leaves the subscription open.
            if (sourceType == UploadState.STATE_IDLE || sourceType == UploadState.STATE_UPLOADING) {
                // The registry is keyed by Kotlin class, so JvmClassMappingKt converts the Java
                // class before the lookup.
                MediaAbilityApi mediaAbility = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(MediaAbilityApi.class));

                // Limits the album to images, with at most maxCount selected; the calls that
                // follow switch off the editing features.
                AlbumPicker.Builder options = AlbumPicker.builder()
                        .setMaxCount(maxCount)
                        .setOpenType(MmType.OPEN.ALBUM)
                        .setDefaultAlbumType(MmType.ALBUM.IMAGE)
                        .setAlbumType(MmType.ALBUM.IMAGE);
                options = options.setNeedEdit(false)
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
                        .setMediaEnable(true, true);
                mediaAbility.startMediaPicker(tActivity, (MediaPickerParam) options.build(), new ResultCallback<List<LocalMedia>>() {
                    @Override
                    public void onResult(boolean success, @Nullable List<LocalMedia> data, @NonNull String message) {
                        // If the subscriber is gone by the time the picker returns, nothing is
                        // emitted and no upload starts.
                        if (emitter == null || emitter.isDisposed()) return;
                        // A null or empty selection is treated as a cancel, so uploadImages never
                        // gets an empty list from this path.
                        success = success && data != null && data.size() > 0;
                        if (success) {
                            List<String> paths = new ArrayList<>();
                            for (LocalMedia item : data) {
                                paths.add(item.getPath());
                            }
                            uploadImages(paths);
                        } else {
                            result.setStatus(PickResult.STATUS_CANCELLED);
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }
                });
            } else if (sourceType == UploadState.STATE_SUCCESS) {
                // The first callback starts the camera capture with requestCode, and its result
                // comes back through onActivityResult. The other two callbacks both end the stream
                // with STATUS_CANCELLED.
                PermissionKit.requestWithCallbacks(tActivity, "为了能正常使用相机进行拍照，需要您开启相机使用权限",
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                cameraHelper = CameraIntentHelper.newInstance(activity).setAuthority(PhotoFileUtils.getFileProviderAuthority(activity))
                                        .startCapture(requestCode);
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                result.setStatus(PickResult.STATUS_CANCELLED);
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                }
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                result.setStatus(PickResult.STATUS_CANCELLED);
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                }
                                return null;
                            }
                        }, Manifest.permission.CAMERA);
            }
        }
    });

    public Observable<PickResult> getObservable() {
        return observable;
    }

    /**
     * 让Activity回调给本类处理回调请求
     */
    public boolean onActivityResult(int requestCodeTag, int resultCode, Intent data) {
        // A different request code returns false, leaving the result to other handlers. Once the
        // code matches, true is returned even when no live emitter remains.
        if (requestCodeTag != this.requestCode) return false;
        if (emitter == null || emitter.isDisposed()) return true;
        if (resultCode == Activity.RESULT_OK) {
            // Only camera results are handled here, because album picks arrive through the picker
            // callback. An OK result for any other sourceType emits nothing.
            if (sourceType == UploadState.STATE_SUCCESS) {
                if (cameraHelper == null) {
                    result.setStatus(PickResult.STATUS_ERROR);
                    emitter.onNext(result);
                    emitter.onComplete();
                    return true;
                }
                File imageFile = cameraHelper.getImageFile();
                // If the capture left no file, the stream ends with STATUS_ERROR instead of
                // uploading.
                if (imageFile == null || !imageFile.exists()) {
                    result.setStatus(PickResult.STATUS_ERROR);
                    emitter.onNext(result);
                    emitter.onComplete();
                    return true;
                }
                ArrayList<String> path = new ArrayList<>();
                path.add(imageFile.getAbsolutePath());
                uploadImages(path);
            }
        } else {
            result.setStatus(PickResult.STATUS_CANCELLED);
            emitter.onNext(result);
            emitter.onComplete();
        }
        return true;
    }

    public void uploadImages(List<String> paths) {
        // total is set before any upload starts, so onNext can compare against it. With three
        // paths, for example, total is 3, and the third ResultBean raises the image count to 3 and
        // sets STATUS_DONE.
        result.total = paths.size();
        createUploadStream(progressMode, paths)
                .subscribe(new Observer<UploadImageResponse.ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.add(d);
                        }
                        // In mode 0 the result is emitted once up front, still pending and without
                        // images, before any upload finishes.
                        if (emitter != null && !emitter.isDisposed() && progressMode == 0) {
                            emitter.onNext(result);
                        }
                    }

                    @Override
                    public void onNext(UploadImageResponse.ResultBean resultBean) {
                        if (emitter != null && !emitter.isDisposed()) {
                            // Images build up on the shared result, so each emission carries the
                            // whole list uploaded so far.
                            result.getImages().add(resultBean);
                            if (result.getImages().size() == result.getTotal()) {
                                result.setStatus(PickResult.STATUS_DONE);
                            }
                            emitter.onNext(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from any path stops the concatMap chain, so later paths are not
                        // uploaded. The emitted result keeps the images that finished before the
                        // error.
                        if (emitter != null && !emitter.isDisposed()) {
                            result.setStatus(PickResult.STATUS_ERROR);
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
    }

    public ImagePickUploader setDisposable(CompositeDisposable disposable) {
        this.disposable = disposable;
        return this;
    }

    /**
     * With the default of 0, uploadBytes posts over HTTP; 1 returns Base64 and 2 returns a file
     * URI.
     */
    public ImagePickUploader setProgressMode(int progressMode) {
        this.progressMode = progressMode;
        return this;
    }

    public ImagePickUploader setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Read only when the observable is subscribed, so it must be set before subscribing.
     */
    public ImagePickUploader setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    /** Uploads the given files one by one, as the images of a pick are uploaded. */
    public static Observable<UploadImageResponse.ResultBean> uploadFiles(List<String> paths) {
        // Passing 0 selects the HTTP branch of uploadBytes, so these files are always posted to
        // the server.
        return createUploadStream(UploadState.STATE_IDLE, paths);
    }

    private static Observable<UploadImageResponse.ResultBean> createUploadStream(final int progressType, List<String> path) {
        // concatMap starts the next path only after the previous upload completes, so results keep
        // the input order. An empty list completes at once.
        return Observable.fromIterable(path).concatMap(item -> uploadPath(progressType, item));
    }

    private static ObservableSource<UploadImageResponse.ResultBean> uploadPath(final int progressType, final String path) throws Exception {
        // Each file is first compressed through ImageUtils2 with the two size arguments. The
        // Base64 and HTTP branches use these compressed bytes, while mode 2 still returns a URI to
        // the original path.
        return ImageUtils2.loadCompressedImage(path, 2_621_440, 2_097_152).toObservable()
                .flatMap(bytes -> uploadForPin(progressType, path, bytes));
    }

    private static ObservableSource<UploadImageResponse.ResultBean> uploadForPin(int progressType, String path, byte[] bytes) throws Exception {
        // User info is requested once per image, inside the chain, before that image's upload is
        // created.
        return ProcessLauncher.getPinUserInfo().flatMap(pinUserInfo -> uploadPart(progressType, bytes, path, pinUserInfo));
    }

    private static ObservableSource<UploadImageResponse.ResultBean> uploadPart(int progressType, byte[] data, String path, PinUserInfo pinUserInfo) throws Exception {
        return createUpload(progressType, pinUserInfo, data, path);
    }

    private static Observable<UploadImageResponse.ResultBean> createUpload(
            int progressType, PinUserInfo pinUserInfo, byte[] data, String path) {
        return Observable.create(new ObservableOnSubscribe<UploadImageResponse.ResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<UploadImageResponse.ResultBean> emitter) throws Exception {
                uploadBytes(progressType, data, path, pinUserInfo, emitter);
            }
        });
    }

    /**
     * The Base64 and file-URI branches emit and complete at once. The HTTP branch completes the
     * emitter later from the network callback, which keeps concatMap waiting until the server
     * answers.
     */
    private static void uploadBytes(int progressType, byte[] data, String path, PinUserInfo pinUserInfo, final ObservableEmitter emitter) throws Exception {
        if (progressType == UploadState.STATE_UPLOADING) {
            UploadImageResponse.ResultBean resultBean = new UploadImageResponse.ResultBean();
            resultBean.data = new String(Base64.encode(data, Base64.DEFAULT));
            emitter.onNext(resultBean);
            emitter.onComplete();
        } else if (progressType == UploadState.STATE_SUCCESS) {
            UploadImageResponse.ResultBean resultBean = new UploadImageResponse.ResultBean();
            resultBean.path = Uri.fromFile(new File(path)).toString();
            emitter.onNext(resultBean);
            emitter.onComplete();
        } else {
            // The token and the id from getBelongBizId go into the upload packet along with the
            // file path. The request parameters come from the packet and PacketHelper's HTTP
            // config.
            String token = pinUserInfo.getAccessToken();
            String pin = pinUserInfo.getBelongBizId();
            UploadImagePacket packet = new UploadImagePacket(
                    token,
                    "YOUR_APP_KEY",
                    "YOUR_APP_SECRET",
                    pin,
                    path,
                    true);
            packet.paramProvider = PacketHelper.createHttpConfig();
            HttpUtils.uploadAsync(OkHttpProvider.getClient(), packet.getUrl(), packet.buildReqParams(), "file", "jmclient", data, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.logInfo("onFailure");
                    // Errors are delivered only while the per-image emitter is still live.
                    if (emitter != null && !emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A disposed subscriber gets nothing, and the response is closed unread.
                    if (emitter == null || emitter.isDisposed()) {
                        response.close();
                        return;
                    }
                    // Any status other than the success code is turned into an error without
                    // reading the body, and the response is closed first.
                    if (response.code() != HttpCodes.SUCCESS) {
                        response.close();
                        emitter.onError(new Exception("服务器出错"));
                        return;
                    }
                    try {
                        String resultJson = response.body().string();
                        Logger2.logDebug("onResponse", resultJson);
                        UploadImageResponse imageResponse = JSON.parseObject(resultJson, UploadImageResponse.class);
                        // Only a response code of "0" counts as success. Any other code, or a body
                        // that fails to read or parse, becomes an upload error.
                        if ("0".equals(imageResponse.getCode())) {
                            emitter.onNext(imageResponse.getResult());
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception("上传失败"));
                        }
                    } catch (Exception e) {
                        emitter.onError(new Exception("上传失败"));
                    }
                }
            });
        }
    }

    /**
     * These constants are compared against sourceType and progressType throughout this class.
     */
    public interface UploadState {

        int STATE_IDLE = 0;

        int STATE_UPLOADING = 1;

        int STATE_SUCCESS = 2;

        int STATE_FAILED = 3;
    }

    /**
     * One instance per subscription, mutated in place and re-emitted. Its status starts at PENDING
     * and ends at DONE, ERROR or CANCELLED.
     */
    public static class PickResult {

        public final static int STATUS_PENDING = 0;

        public final static int STATUS_DONE = 1;

        public final static int STATUS_ERROR = 2;

        public final static int STATUS_CANCELLED = 3;

        List<UploadImageResponse.ResultBean> images = new ArrayList<>();

        int total;

        int status = STATUS_PENDING;

        /**
         * While uploads are still running, this count can be lower than total; the two match only
         * once STATUS_DONE is set.
         */
        public int getImageCount() {
            return images.size();
        }

        public List<UploadImageResponse.ResultBean> getImages() {
            return images;
        }

        /**
         * This replaces the list reference, and later uploads in uploadImages add to whatever list
         * is set here.
         */
        public void setImages(List<UploadImageResponse.ResultBean> images) {
            this.images = images;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int state) {
            this.status = state;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

}
