/*
 * Serves a mix of page requests: gallery, camera and file pickers, clipboard copy, device brand,
 * environment info, account belong info, and forwarding to JsBridge. Pickers start with fixed
 * request codes: 1002 for gallery, 1004 for the file chooser, 1005 for photo and 1006 for video.
 * handleActivityResult routes each code back. Gallery images are Base64-encoded off the main
 * thread and returned through the callback, while file, photo and video results go to
 * getJsContext().onFileChooserResult. The photo path shares photoUri between launch and result, so
 * the uri is created before the camera starts.
 */
package com.obdanor.protocol.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.utils.ViewUtils2;
import com.jd.jmworkstation.utils.MediaUtils;
import com.jm.performance.env.EnvHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfoNew;
import com.obdanor.process.bean.JSBelongInfoEntitListy;
import com.obdanor.process.bean.JSBelongInfoEntity;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.permission.PermissionKit;
import com.meltatix.utils.DeviceUtils;

import jsbridge.JsBridge;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

public class MediaHandler extends BaseBridgeHandler {

    public MediaHandler(BridgeContext context) {
        super(context);
    }

    /**
     * Set by each photo launch and read when code 1005 returns; a second launch before the result
     * overwrites it.
     */
    Uri photoUri;

    // The camera writes the picture into a new MediaStore entry whose uri is kept in photoUri
    private Unit startImageCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Context context = getContext();
        // When there is no context or no app can handle the capture intent, nothing is launched
        // and no result arrives.
        if (context != null && takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            // The display name is h5TakePhoto_ followed by a 15-character local-time stamp in the
            // pattern yyyyMMdd_HHmmss.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "h5TakePhoto_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH places the new entry under the Pictures directory of shared storage.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            getActivity().startActivityForResult(takePictureIntent, 1005);
        }
        // The Unit return type lets this method serve as the callback passed to PermissionKit once
        // permission is granted; null is returned because no value is needed.
        return null;
    }

    private Unit startVideoCapture() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Context context = getContext();
        if (context != null && takeVideoIntent.resolveActivity(context.getPackageManager()) != null) {
            // No output uri is set here, so the video uri comes back in the result intent's data
            // and is handled with code 1006, like a file choice.
            getActivity().startActivityForResult(takeVideoIntent, 1006);
        }
        return null;
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the four request codes started in this class are handled here, and resultCode is
        // checked only for the photo.
        switch (requestCode) {
            case 1002:
                handleGalleryResult(data);
                return true;
            case 1004:
            // A file-chooser or video result with no data uri reports null to the page and shows a
            // toast.
            case 1006:
                handleFileChooserResult(data);
                return true;
            case 1005:
                // The photo result is the uri stored before launch, because the camera returns no
                // data when EXTRA_OUTPUT is set. A cancelled capture removes the empty entry and
                // passes null.
                if (resultCode != Activity.RESULT_OK) {
                    if (photoUri != null) getActivity().getContentResolver().delete(photoUri, null, null);
                    getJsContext().onFileChooserResult(null);
                    return true;
                }
                getJsContext().onFileChooserResult(new Uri[]{photoUri});
                return true;
            default:
                return super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    protected boolean onInvoke(String api, String parameter, BridgeCallback callback) throws Exception {
        switch (api) {
            case "chooseImage":
                // The picked image returns with code 1002 and is answered through callback as
                // Base64 text.
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                galleryIntent.setType("image/*");
                getActivity().startActivityForResult(galleryIntent, 1002);
                return true;
            case "H5InputTakePhoto":
                try {
                    // The cast needs a FragmentActivity. Any exception here is reported as a biz
                    // event with its message, and the call still counts as handled.
                    PermissionKit.requestWithGranted((FragmentActivity) getActivity(), "为了能正常使用相机进行拍照，需要您开启相机使用权限", this::startImageCapture, Manifest.permission.CAMERA);
                } catch (Exception e) {
                    PerfEventReporter.INSTANCE.reportBizEventCode("H5InputTakePhoto", 0, e.getMessage());
                }
                return true;
            case "H5InputTakeVideo":
                try {
                    // Video needs both RECORD_AUDIO and CAMERA before startVideoCapture runs.
                    PermissionKit.requestWithGranted((FragmentActivity) getActivity(), "为了能正常使用相机进行录制视频，需要您开启相机使用和录制音频权限", this::startVideoCapture, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                } catch (Exception e) {
                    PerfEventReporter.INSTANCE.reportBizEventCode("H5InputTakeVideo", 0, e.getMessage());
                }
                return true;
            case "copyBoard":
                String content = JSON.parseObject(parameter).getString("content");
                MediaUtils.copyToClipboard(getActivity(), content);
                // Success is reported right after the copy request, with null data.
                callback.callbackOnSuccess(null);
                return true;
            case "onShowFileChooser":
                // EXTRA_LOCAL_ONLY limits the choice to content already on the device. A non-empty
                // cert value becomes the MIME filter, otherwise any type is allowed. For example,
                // cert "application/pdf" offers only PDFs.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                String cert = JSON.parseObject(parameter).getString("cert");
                String type = TextUtils.isEmpty(cert) ? "*/*" : cert;
                intent.setType(type);
                Activity activity = getActivity();
                // With no activity, nothing starts and the page never gets a file result.
                if (activity != null) activity.startActivityForResult(intent, 1004);
                return true;
            // If the parameter cannot be read as a JSON object, the map stays empty, so
            // JsBridge.invoke still runs with "callFlutter" and no arguments. Success is returned
            // without waiting.
            case "callFlutter": {
                Map<String, Object> param = new HashMap<>();
                try {
                    param = JSON.parseObject(parameter).getInnerMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JsBridge.invoke(api, param);
                callback.callbackOnSuccess(null);
                return true;
            }
            case "getOsBrand":
                callback.callbackOnSuccess(DeviceUtils.getBrand());
                return true;
            case "getBelongInfoByPin":
                // An empty pin means the current user is looked up instead of a specific one.
                String pin = JSON.parseObject(parameter).getString("pin");
                PinUserInfo userInfo = null;
                if (TextUtils.isEmpty(pin)) {
                    userInfo = PinUserCache.getInstance5().getCurrentUserInfo();
                } else {
                    userInfo = PinUserCache.getInstance5().getUserInfoByPin(pin);
                }
                // With no user, the reply is a failure naming the parameter. With a user but no
                // role list for their pin, the reply is a single entry holding the user's own
                // belongType, flagged true.
                if (userInfo == null || PinUserCache.getInstance5().getRoleInfoList(userInfo.getPin()) == null) {
                    if (userInfo != null) {
                        List<JSBelongInfoEntity> jsBelongInfoEntities = new ArrayList<>();
                        jsBelongInfoEntities.add(new JSBelongInfoEntity(!TextUtils.isEmpty(userInfo.getBelongType()) ? userInfo.getBelongType() : "", true));
                        JSBelongInfoEntitListy jsBelongInfoEntitListy = new JSBelongInfoEntitListy(jsBelongInfoEntities);
                        Gson gson = new Gson();
                        callback.callbackOnSuccess(gson.toJson(jsBelongInfoEntitListy));
                    } else {
                        callback.callbackOnFail("未查询到用户 " + parameter + " 相关信息");
                    }
                    return true;
                }

                List<RoleInfoNew> belongInfoEntities = PinUserCache.getInstance5().getRoleInfoList(userInfo.getPin());
                List<JSBelongInfoEntity> jsBelongInfoEntities = new ArrayList<>();
                if (belongInfoEntities != null && !belongInfoEntities.isEmpty()) {
                    for (RoleInfoNew belongInfoEntity : belongInfoEntities) {
                        if (belongInfoEntity != null) {
                            String belongType = belongInfoEntity.getBelongType();
                            // Each non-null role becomes an entry that is flagged true only when
                            // its belongType equals the user's. A null belongType becomes "" and
                            // is never flagged. For example, roles A and B with user type B give A
                            // false and B true.
                            jsBelongInfoEntities.add(new JSBelongInfoEntity(TextUtils.isEmpty(belongType) ? "" : belongType, belongType != null && belongType.equals(userInfo.getBelongType())));
                        }
                    }
                }

                JSBelongInfoEntitListy jsBelongInfoEntitListy = new JSBelongInfoEntitListy(jsBelongInfoEntities);
                Gson gson = new Gson();
                callback.callbackOnSuccess(gson.toJson(jsBelongInfoEntitListy));
                return true;
            case "initBridge":
                callback.callbackOnSuccess(null);
                return true;
            case "getJMEnv":
                JSONObject object = new JSONObject();
                // Replies with a JSON string holding netEnv and Swimlane, both read through
                // EnvHelper for the current application.
                object.put("netEnv", EnvHelper.getPrepareState(ApplicationHolder.currentApplication()));
                object.put("Swimlane", EnvHelper.INSTANCE.getSwimlane(ApplicationHolder.currentApplication()));
                callback.callbackOnSuccess(object.toJSONString());
                return true;
        }
        return super.onInvoke(api, parameter, callback);
    }

    /**
     * Decodes the uri to a Bitmap, converts it to bytes, and emits them as Base64 text with
     * DEFAULT flags, which insert line breaks. An IOException is emitted as an error, and the
     * onComplete that follows it is then ignored. Other exceptions reach the observer's onError
     * through Observable.create.
     */
    private static void encodeImageToBase64(ContentResolver finalCr, Uri data, ObservableEmitter<String> emitter) throws Exception {
        try {
            Bitmap bmp = MediaStore.Images.Media.getBitmap(finalCr, data);
            byte[] bm = ViewUtils2.bitmapToBytes(bmp);
            String encImage = new String(android.util.Base64.encode(bm, android.util.Base64.DEFAULT));
            emitter.onNext(encImage);
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        }
        emitter.onComplete();
    }

    private void handleFileChooserResult(Intent data) {
        // Only the single data uri is read. A null intent, as on cancel, yields null and a toast
        // with an app string.
        if (data != null && data.getData() != null) {
            Uri result = data.getData();
            getJsContext().onFileChooserResult(new Uri[]{result});
        } else {
            getJsContext().onFileChooserResult(null);
            ToastUtils2.show(JmAppProxy.mInstance.getApplication(), JmAppProxy.mInstance.getApplication().getString(2131820896));
        }
    }

    private void handleGalleryResult(Intent data) {
        // A missing intent fails through callbackOnFail, whereas a missing uri uses callback with
        // an "other exception..." status; both cases show the same toast.
        if (data == null) {
            ToastUtils2.show(getActivity(), "相册选择照片失败！");
            callback.callbackOnFail(null);
        } else {
            final ContentResolver finalCr = getActivity().getContentResolver();
            Uri data1 = data.getData();
            if (data1 == null) {
                ToastUtils2.show(getActivity(), "相册选择照片失败！");
                callback.callback("other exception...", "");
            } else {
                Observable<String> observable = Observable.create((emitter) -> encodeImageToBase64(finalCr, data1, emitter));
                // Encoding runs on the io scheduler, and the reply is delivered on the main
                // thread.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String imgCode) {
                        callback.callbackOnSuccess(imgCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reply with the status "other exception..." and the error's
                        // message as data.
                        callback.callback("other exception...", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }
}
