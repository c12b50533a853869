/*
 * Opens the media picker, camera, in-app gallery, video recorder and image preview, each behind an
 * Android runtime-permission step, and turns the picker's returned intent into PhotoResult
 * objects. Each public "WithPermission" method picks permissions by API level (media permissions
 * at TIRAMISU and above, external-storage permissions below), then either launches straight away
 * or asks first. Album and video go through PermissionHelper2, which calls back into annotated
 * methods on an anonymous target once permission is granted. Camera, gallery and preview go
 * through PermissionsUtil, which shows a tip dialog and requests; after asking, these methods
 * return without launching anything.
 */
package jd.dd.waiter.dependency;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jd.sdk.libmedia.MediaFacade;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.ui.ActivityPictureGallery;
import jd.dd.waiter.util.HiCamera;
import jd.dd.waiter.util.PermissionsUtil;
import jd.dd.waiter.v2.preview.ImagePreviewActivity;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;
import jd.dd.waiter.v3.utils.ToastUI;

import album.AlbumPicker;

/**
 * @description 相机/相册打开
 */
public class PhotoHelper {

    private static final String TAG = "PhotoHelper";

    /**
     * @Description 处理获取图片的回调
     */
    public static List<PhotoResult> dealPhotoResult(Intent data) {
        return dealPhotoResult(data, false);
    }

    /**
     * Reads the picker's LocalMedia list from the "KEY_PARAM" extra and converts it with
     * PhotoResult.createNew; includeOriginal plays no part in the result. Any exception, such as
     * the NullPointerException from a null intent, yields an empty list rather than propagating.
     */
    public static List<PhotoResult> dealPhotoResult(Intent data, boolean includeOriginal) {
        List<PhotoResult> resultList;
        try {
            ArrayList<LocalMedia> temps = data.getParcelableArrayListExtra("KEY_PARAM");
            resultList = PhotoResult.createNew(temps);
        } catch (Exception e) {
            resultList = new ArrayList<>();
        }
        return resultList;
    }

    /**
     * @Description 判断sd卡是否被挂载
     */
    private static boolean hasExternalStorage() {
        // True only for MEDIA_MOUNTED; any other state, read-only mounted included, counts as no
        // storage for openCamera.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isOriginal(Intent extra) {
        // Defaults to false when the extra is absent; unlike dealPhotoResult, a null intent throws
        // here.
        return extra.getBooleanExtra("KEY_ORIGINAL", false);
    }

    private static void openAlbumInternal(Context context, int requestCode, boolean useSysAlbum, MmType.ALBUM albumType,
                                          int canSelectMediaCount) {
        // A context that is not a FragmentActivity returns silently, so no picker appears and no
        // result arrives.
        if (!(context instanceof FragmentActivity)) return;
        // Picks a single list of media with the camera entry off, sound muted, and at most
        // canSelectMediaCount items.
        // The built picker (album.AlbumPicker) takes the count, the kinds shown and the longest video; it has no
        // system-album mode, so useSysAlbum goes unused.
        AlbumPicker.builder()
                .setMaxCount(canSelectMediaCount)
                .setAlbumType(albumType)
                .setOpenType(MmType.OPEN.ALBUM)
                .setMaxDuration(180L)
                .start((FragmentActivity) context, requestCode);
    }

    /**
     * The caller's requestCode goes to the picker for its result, while the fixed code 1 only
     * pairs this permission request with the annotated callbacks below. Any exception, such as a
     * ClassCastException when context is not an Activity, is logged and swallowed.
     */
    public static void openAlbumWithPermission(Context context, int requestCode, String myPin, MmType.ALBUM loadCameraOrVideo,
                                               int canSelectMediaCount) {
        try {
            String[] PERMISSIONS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PERMISSIONS = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                };
            } else {
                PERMISSIONS = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }
            // setRequestCode(1) must match requestCode = 1 on both annotated methods, or the grant
            // would not reach onSuccess.
            PermissionHelper2.with((Activity) context)
                    .setPermissions(PERMISSIONS)
                    .setRequestCode(1)
                    .setShowRationale(true)
                    .setRationale("为了您能正常使用相册，需要您开启文件存储使用权限")
                    .setTargets(new Object() {
                        /** 权限结果回调 */
                        @PermissionSuccess(requestCode = 1)
                        @Keep
                        public void onSuccess() {
                            // The system-album switch is read per myPin at grant time, so it
                            // reflects the value current when permission is granted, not when the
                            // request started.
                            boolean useSysAlbum = SwitchCenter.getInstance().getUseSysAlbum(DDApp.getApplication(), myPin);
                            openAlbumInternal(context, requestCode, useSysAlbum, loadCameraOrVideo, canSelectMediaCount);
                        }

                        // @Keep keeps these methods through code shrinking, since nothing calls
                        // them by name; on denial nothing further happens.
                        @PermissionFail(requestCode = 1)
                        @Keep
                        public void onFailed() {

                        }
                    }).request();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    /**
     * 拍照
     */
    private static void openCamera(Activity context, int requestCode, IDDUriCallBack callBack) {
        // The storage check comes before the null-callback check, so with no mounted storage the
        // toast shows even when callBack is null.
        if (!hasExternalStorage()) {
            ToastUI.showToast("没有SD卡");
            return;
        }
        if (callBack == null) {
            return;
        }
        // The FileProvider authority is the app's package name plus ".fileprovider", e.g. package
        // "a.b" gives "a.b.fileprovider".
        StringBuilder sb = new StringBuilder();
        sb.append(context.getPackageName()).append(".fileprovider");
        // The callback gets a null first argument and the absolute path of HiCamera's result file,
        // and only when both the camera object and that file are non-null.
        HiCamera camera = HiCamera.from(context).setFileProviderAuthority(sb.toString()).forResult(requestCode);
        if (null != camera && null != camera.getResultFile())
            callBack.echoUri(null, camera.getResultFile().getAbsolutePath());
    }

    /**
     * When PermissionsUtil reports isMNC() false, the camera opens with no permission check at
     * all.
     */
    public static void openCameraWithPermission(Context context, int requestCode, IDDUriCallBack callBack) {
        String writeAndReadPermission;
        if (PermissionsUtil.getInstance().isMNC()) {
            boolean isHaveCameraPermission = PermissionsUtil.getInstance().hasPermission(context, Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                writeAndReadPermission = Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                writeAndReadPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            boolean isHaveWritePermission = PermissionsUtil.getInstance().hasPermission(context, writeAndReadPermission);
            final String[] permissions;
            // Request set traced: neither held gives storage plus CAMERA; only camera held gives
            // storage alone; only storage held gives CAMERA alone; both held gives both, though
            // that array goes unused because isAllow is then true.
            if (!isHaveCameraPermission && !isHaveWritePermission) {
                permissions = new String[]{writeAndReadPermission, Manifest.permission.CAMERA};
            } else if (isHaveCameraPermission && !isHaveWritePermission) {
                permissions = new String[]{writeAndReadPermission};
            } else if (!isHaveCameraPermission) {
                permissions = new String[]{Manifest.permission.CAMERA};
            } else {
                permissions = new String[]{writeAndReadPermission, Manifest.permission.CAMERA};
            }
            boolean isAllow = isHaveCameraPermission && isHaveWritePermission;
            if (!isAllow) {
                // This path only asks for permission with the caller's requestCode and returns;
                // the camera is not opened here after a grant.
                PermissionsUtil.getInstance().showPermissionTips(context, "为了能正常使用相机进行拍照，需要您开启相机使用权限、存储器写权限", (dialog) -> {
                    PermissionsUtil.getInstance().requestPermissions((Activity) context, permissions, requestCode, context);
                    return true;
                });
            } else {
                openCamera((Activity) context, requestCode, callBack);
            }
        } else {
            openCamera((Activity) context, requestCode, callBack);
        }
    }

    // 访问图库
    private static void openGallery(Context context, Bundle bundle, int requestCode) {
        // The optional bundle is copied into the intent's extras; context must be an Activity, or
        // the cast throws.
        Intent intent = new Intent(context, ActivityPictureGallery.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * TIRAMISU is tested first, so READ_MEDIA_IMAGES is chosen there whatever isMNC() says; below
     * TIRAMISU with isMNC() false the permission stays null and the gallery opens unchecked.
     */
    public static void openGalleryWithPermission(Context context, Bundle bundle, int requestCode) {
        String writePermission = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            writePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else if (PermissionsUtil.getInstance().isMNC()) {
            writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (writePermission != null
                && !PermissionsUtil.getInstance().hasPermission(context, writePermission)) {
            // The lambda can only capture an effectively final variable, and writePermission is
            // reassigned above, hence this copy.
            String finalWritePermission = writePermission;
            PermissionsUtil.getInstance().showPermissionTips(context, "为了您能正常使用相册，需要您开启文件存储使用权限", (dialog) -> {
                PermissionsUtil.getInstance().requestPermission((Activity) context, finalWritePermission, requestCode, context);
                return true;
            });
        } else {
            openGallery(context, bundle, requestCode);
        }
    }

    /**
     * Requests storage or media access plus CAMERA and RECORD_AUDIO; request code 3 pairs with the
     * annotated callbacks, separate from the caller's requestCode used for the recording result.
     */
    public static void openRecordVideo(Context context, int requestCode) {
        try {
            String[] PERMISSIONS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PERMISSIONS = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
            } else {
                PERMISSIONS = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
            }
            PermissionHelper2.with((Activity) context)
                    .setPermissions(PERMISSIONS)
                    .setShowRationale(true)
                    .setRationale("为了您能正常使用拍摄功能，需要您开启摄像头、录音、文件存储使用权限")
                    .setRequestCode(3).setTargets(new Object() {
                        /** 权限结果回调 */
                        @PermissionSuccess(requestCode = 3)
                        @Keep
                        public void onSuccess() {
                            openRecordVideoInternal(context, requestCode);
                        }

                        // A denial ends here with no further action.
                        @PermissionFail(requestCode = 3)
                        @Keep
                        public void onFailed() {

                        }
                    }).request();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }

    private static void openRecordVideoInternal(Context context, int requestCode) {
        // Records only video, from 3 to 10 seconds (the IM SDK's way into the built picker).
        MediaFacade.recordVideo(context, requestCode, 3, 10);
    }

    /**
     * Same permission choice as openGalleryWithPermission, with READ_MEDIA_IMAGES at TIRAMISU and
     * WRITE_EXTERNAL_STORAGE when isMNC(); requestCode is used only for the permission request,
     * since the preview itself starts without a result.
     */
    public static void showActivityImagePreviewWithPermission(Context context,
                                                              ArrayList<ImagePreviewInfo> images, int index, String key_mypin, int requestCode) {
        boolean isHaveAlbum = false;
        String albumPermission = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            albumPermission = Manifest.permission.READ_MEDIA_IMAGES;
            isHaveAlbum = PermissionsUtil.getInstance().hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
        } else if (PermissionsUtil.getInstance().isMNC()) {
            albumPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            isHaveAlbum = PermissionsUtil.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (albumPermission != null
                && !isHaveAlbum) {
            String finalAlbumPermission = albumPermission;
            PermissionsUtil.getInstance().showPermissionTips(context, "为了您能正常预览大图，需要您开启文件存储使用权限", (dialog) -> {
                PermissionsUtil.getInstance().requestPermission((Activity) context, finalAlbumPermission, requestCode, context);
                return true;
            });
        } else {
            startImagePreviewActivity(context, images, index, key_mypin);
        }
    }

    private static void startImagePreviewActivity(Context context, ArrayList<ImagePreviewInfo>
            images, int index, String key_mypin) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list travels as a Gson JSON string under "images", and only when non-empty; for a
        // null or empty list the bundle holds just "index" and "key_mypin".
        if (images != null && images.size() > 0) {
            bundle.putString("images", new Gson().toJson(images));
        }
        bundle.putInt("index", index);
        bundle.putString("key_mypin", key_mypin);
        intent.putExtras(bundle);
        // Started with startActivity, so no result comes back to the caller.
        context.startActivity(intent);
    }
}
