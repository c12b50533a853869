/*
 * Static helpers for camera preview geometry and for querying camera hardware. They turn NV21
 * frames into scaled, rotated bitmaps that are mirrored for the front camera, and compute rotation
 * angles from camera facing, sensor orientation and display orientation. They also set TextureView
 * transform matrices, list camera facings through Camera2 or the legacy Camera API, pick preview
 * sizes by aspect ratio and then by height or area, and map a zoom factor to an index. No state is
 * kept between calls. Each method uses only its arguments and system services. The two TextureView
 * transform methods build on computeRelativeRotation and on the CameraCharacteristics form of
 * calcCameraRotation.
 */
package com.jd.aips.camera.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.camera.config.ConfigurationProvider;
import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.config.size.SizeMap;
import com.jd.aips.camera.preview.CameraPreview;
import com.jd.aips.common.utils.FsGsonUtil;
import com.jd.aips.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("all")
public class CameraHelper {

    /**
     * 将NV21预览帧转换为缩放、旋转（前置时镜像）后的Bitmap
     *
     * @param data               NV21数据
     * @param width              帧宽
     * @param height             帧高
     * @param targetWidth        目标宽
     * @param targetHeight       目标高
     * @param facing             相机朝向
     * @param sensorOrientation  从底层offer到的方向
     * @param displayOrientation 显示方向
     * @return 转换失败时返回null
     */
    public static Bitmap convertPreviewBitmap(@NonNull byte[] data, int width, int height,
                                              int targetWidth, int targetHeight, int facing,
                                              int sensorOrientation, int displayOrientation) {
        // A failed NV21 decode ends the method with null, so callers must handle a missing frame.
        Bitmap bitmap = ImageUtils.convertNv21ToBitmap(data, width, height);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The rect is only used for its centre, (width/2, height/2), which is the pivot for the
        // scale.
        RectF rect = new RectF(0F, 0F, width, height);
        // The smaller of the two ratios fits the frame inside the target and keeps its aspect. For
        // example, 1280x720 into 640x640 gives min(0.5, 0.889) = 0.5, which is 640x360.
        float scale = Math.min(targetWidth / (float) width, targetHeight / (float) height);
        if (scale != 1F) {
            matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
        }
        // The difference can be negative, and postRotate accepts negative degrees. For example,
        // sensor 90 and display 0 rotates by 90; sensor 0 and display 90 rotates by -90.
        int rotation = sensorOrientation - displayOrientation;
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        // The mirror is applied after the rotation, so the flip axis follows the display
        // orientation. At 90 or 270 the output Y axis is flipped; otherwise the output X axis is
        // flipped.
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置镜像
            if (displayOrientation % 180 == 90) {
                matrix.postScale(1F, -1F);
            } else {
                matrix.postScale(-1F, 1F);
            }
        }
        Bitmap result;
        try {
            // createBitmap sizes the output to the bounds of the transformed width x height
            // region. If it throws, the decoded bitmap is returned without scaling, rotation or
            // mirroring.
            result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } catch (Exception e) {
            return bitmap;
        }
        try {
            // The source is recycled only after a successful transform, because in the fallback
            // path it is the returned value.
            bitmap.recycle();
        } catch (Exception ignored) {
            ;
        }
        return result;
    }

    /**
     * 获取相机显示方向
     *
     * @param cameraFacing       相机朝向
     * @param sensorOrientation  从底层offer到的方向
     * @param displayOrientation 显示方向，通常由 {@link #getDisplayOrientation(int)} 获取
     */
    public static int calcCameraDisplayOrientation(int cameraFacing, int sensorOrientation,
                                                   int displayOrientation) {
        // 根据朝向计算当前预览的方向
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置
            return (360 - ((sensorOrientation + displayOrientation) % 360)) % 360;
        }
        // The back camera uses sensor minus display, kept in 0..359. For example, sensor 90 and
        // display 90 gives 0. The front branch above instead negates the sum: sensor 270 and
        // display 0 gives (360 - 270) % 360 = 90.
        return (sensorOrientation - displayOrientation + 360) % 360;
    }

    /**
     * @param cameraFacing             相机朝向
     * @param sensorOrientationDegrees 相机传感器的安装方向
     * @param deviceRotation           设备旋转角度
     */
    public static int calcCameraRotation(int cameraFacing, int sensorOrientationDegrees,
                                         int deviceRotation) {
        // 安装方向和设备旋转综合考虑，后置时旋转方向相反
        if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Back cameras negate the device rotation, so it is added to the sensor angle. Back,
            // sensor 90, device 90 gives 180. Front, sensor 270, device 90 gives (270 - 90 + 360)
            // % 360 = 180.
            deviceRotation = -deviceRotation;
        }
        // Adding 360 keeps the result non-negative only while deviceRotation is within -360..360
        // plus the sensor angle.
        return (sensorOrientationDegrees - deviceRotation + 360) % 360;
    }


    /**
     * This Camera2 variant rounds deviceRotation to the nearest quarter turn and negates it for
     * the front camera. That is the opposite sign rule from the int overload above, which negates
     * for the back camera.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int calcCameraRotation(@NonNull CameraCharacteristics characteristics, int deviceRotation) {
        try {
            // 相机传感器固有的安装方向
            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // A missing SENSOR_ORIENTATION value is treated as a sensor mounted at 0 degrees.
            if (sensorOrientation == null) {
                sensorOrientation = 0;
            }
            // 转换成90度的倍数
            int orientationCompensation = (deviceRotation + 45) / 90 * 90;
            // 获取相机朝向
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // A null LENS_FACING value counts as not front, so that camera takes the
            // added-rotation path.
            boolean isFront = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            if (isFront) {
                orientationCompensation = -orientationCompensation;
            }
            // compensation is (deviceRotation + 45) / 90 * 90 with integer truncation, so 44
            // becomes 0, 50 becomes 90 and 350 becomes 360. Back, sensor 90, device 80 gives (90 +
            // 90 + 360) % 360 = 180. Front, sensor 270, device 90 gives (270 - 90 + 360) % 360 =
            // 180.
            return (sensorOrientation + orientationCompensation + 360) % 360;
        } catch (Throwable ignored) {
            // Any failure reading the characteristics falls through to a rotation of 0.
            ;
        }
        return 0;
    }

    /**
     * 设备物理旋转角度和从系统获取的正方向的和，然后和真实相机旋转角度求差
     *
     * @param facing             相机朝向
     * @param sensorOrientation  从底层offer到的方向
     * @param displayOrientation 显示方向，通常由 {@link #getDisplayOrientation(int)} 获取
     */
    public static int computeRelativeRotation(int facing, int sensorOrientation, int displayOrientation) {
        // 设备旋转与正方向的差，前置旋转要反转一下
        int deltaDeviceOrientation = displayOrientation * (facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : -1);
        // Front subtracts the display orientation and back adds it. Back, sensor 90, display 90
        // gives 180. Front, sensor 270, display 90 gives 180. The +360 covers a front display
        // angle larger than the sensor angle.
        int relative = (sensorOrientation - deltaDeviceOrientation + 360) % 360;
        return relative;
    }

    /**
     * 根据相对旋转角度设置预览 {@link TextureView} 的变换矩阵
     *
     * @param preview
     * @param previewSize
     * @param facing
     * @param sensorOrientation
     * @param displayOrientation
     */
    public static void configureTextureViewTransform(@NonNull CameraPreview preview,
                                                     @NonNull Size previewSize,
                                                     int facing,
                                                     int sensorOrientation,
                                                     int displayOrientation) {
        // True when the relative rotation is 90 or 270, meaning the preview buffer's width and
        // height are swapped relative to the view.
        boolean disOrientationActually = computeRelativeRotation(facing, sensorOrientation, displayOrientation) % 180 != 0;
        Size viewSize = preview.getSize();
        final Matrix matrix = new Matrix();
        int width = preview.getView().getWidth();
        int height = preview.getView().getHeight();
        float xScale;
        float yScale;
        // A sensor mounted at 0 pairs preview width with view width when the axes are swapped. Any
        // other sensor angle pairs them crosswise. For example, sensor 90 with no swap gives
        // xScale = viewWidth / previewHeight.
        if (sensorOrientation == 0) {
            xScale = viewSize.width * 1F / (disOrientationActually ? previewSize.width : previewSize.height);
            yScale = viewSize.height * 1F / (disOrientationActually ? previewSize.height : previewSize.width);
        } else {
            xScale = viewSize.width * 1F / (disOrientationActually ? previewSize.height : previewSize.width);
            yScale = viewSize.height * 1F / (disOrientationActually ? previewSize.width : previewSize.height);
        }
        // Using the larger scale fills the view on both axes and crops the overflow, rather than
        // leaving bars.
        float maxScale = Math.max(xScale, yScale);
        float centerX;
        float centerY;
        centerX = viewSize.width / 2F;
        centerY = viewSize.height / 2F;
        // Each axis is scaled by maxScale over its own scale, so one axis stays at 1. For example,
        // xScale 1.0 and yScale 1.2 give setScale(1.2, 1.0) about the view centre.
        if (disOrientationActually) {
            matrix.setScale(maxScale * 1 / xScale, maxScale * 1 / yScale, centerX, centerY);
        } else {
            // Without an axis swap, the view's aspect ratio is folded into each factor, because
            // the later rotation exchanges which view axis each factor ends up on.
            matrix.setScale(maxScale * viewSize.height * 1F / viewSize.width / yScale, maxScale * viewSize.width * 1F / viewSize.height / xScale, centerX, centerY);
        }
        // The rotation is post-concatenated, so it runs after the scale, about the same centre,
        // and in the opposite direction to displayOrientation.
        matrix.postRotate(-displayOrientation, centerX, centerY);
        ((TextureView) preview.getView()).setTransform(matrix);
    }

    /**
     * {@link TextureView#setTransform(android.graphics.Matrix)} 的方案,该方案需要根据真实sensor的旋转方向修正{@link Size}和旋转角度
     *
     * @param previewTxVw
     * @param normalizeSize
     * @param characteristics
     * @param deviceRotation
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public static void configureTextureViewTransform(@NonNull Context context,
                                                     @NonNull TextureView previewTxVw,
                                                     @NonNull Size normalizeSize,
                                                     @NonNull CameraCharacteristics characteristics,
                                                     int deviceRotation) {
        // Any exception, including a missing characteristic, leaves the view's current transform
        // unchanged.
        try {
            // 相机传感器固有的安装方向
            Integer sensorRotationDegrees = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (sensorRotationDegrees == null) {
                sensorRotationDegrees = 0;
            }
            // dstRotation uses the rounded quarter-turn rule of
            // calcCameraRotation(CameraCharacteristics, int).
            int dstRotation = calcCameraRotation(characteristics, deviceRotation);
            // isLandscape matches only exactly 90 or 270. deviceRotation is not rounded here, so
            // 80 takes the portrait branch even though dstRotation treats it as 90.
            boolean isLandscape = isLandscape(deviceRotation);
            int cameraPreviewSizeWidth = previewTxVw.getWidth(), cameraPreviewSizeHeight = previewTxVw.getHeight();
            // 相对TextureView来说的放大比例
            float portHScale, portWScale;
            // As in the CameraPreview overload, a sensor at 0 and a rotated sensor pair the
            // normalized size's sides with the view crosswise. For example, sensor 90 in portrait
            // with a 1080x1920 view and a 1920x1080 size gives portHScale = 1080/1080 = 1 and
            // portWScale = 1920/1920 = 1.
            if (sensorRotationDegrees == 0) {
                // 与原生相机旋转一致，但是矩阵进行旋转
                if (!isLandscape) {
                    portHScale = cameraPreviewSizeWidth * 1.0f / normalizeSize.width;
                    portWScale = cameraPreviewSizeHeight * 1.0f / normalizeSize.height;
                } else {
                    portHScale = cameraPreviewSizeWidth * 1.0f / normalizeSize.height;
                    portWScale = cameraPreviewSizeHeight * 1.0f / normalizeSize.width;
                }
            } else {
                // 与原生相机旋转一致，但是矩阵进行旋转
                if (!isLandscape) {
                    portHScale = cameraPreviewSizeWidth * 1.0f / normalizeSize.height;
                    portWScale = cameraPreviewSizeHeight * 1.0f / normalizeSize.width;
                } else {
                    portHScale = cameraPreviewSizeWidth * 1.0f / normalizeSize.width;
                    portWScale = cameraPreviewSizeHeight * 1.0f / normalizeSize.height;
                }
            }
            // 保持宽高，短边长度不足启用填充模式，对短边放大，至少满足预览窗口宽或高
            float scale = Math.max(portHScale, portWScale);
            // 顶点X坐标的中点
            float cx = cameraPreviewSizeWidth / 2f;
            // 顶点Y坐标的中点
            float cy = cameraPreviewSizeHeight / 2f;
            Matrix matrix = new Matrix();
            // In portrait, each axis is divided by its own scale and multiplied by the larger one,
            // so the preview covers the view without distortion.
            if (!isLandscape) {
                // 填充模式，normalizeSize的宽高分别放大，使之大于等于预览窗口宽高
                matrix.setScale(scale * 1 / portHScale, scale * 1 / portWScale, cx, cy);
            } else {
                // 全局旋转
                matrix.setScale(scale * cameraPreviewSizeHeight * 1.f / cameraPreviewSizeWidth / portWScale, scale * cameraPreviewSizeWidth * 1.f / cameraPreviewSizeHeight / portHScale, cx, cy);
            }
            // 应用矩阵旋转
            matrix.postRotate(-dstRotation, cx, cy);
            // The transform is applied on the calling thread. TextureView expects view changes on
            // the UI thread.
            previewTxVw.setTransform(matrix);
        } catch (Throwable ignored) {
            ;
        }
    }

    @NonNull
    public static List<Integer> getCameras(@NonNull Context context) {
        // One entry is added per camera id, in id order. Two back lenses therefore give
        // CAMERA_FACING_BACK twice, and external or unknown facings are skipped.
        List<Integer> facings = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Object service = context.getSystemService(Context.CAMERA_SERVICE);
            if (service != null) {
                try {
                    // The Camera2 LENS_FACING values are translated to the legacy
                    // Camera.CameraInfo constants, so both branches return the same kind of value.
                    if (service instanceof CameraManager) {
                        CameraManager manager = (CameraManager) service;
                        for (String id : manager.getCameraIdList()) {
                            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                            Integer cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                            // A facing is listed only when the matching package feature is also
                            // declared.
                            if (cameraFacing != null && cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                                if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                                    facings.add(Camera.CameraInfo.CAMERA_FACING_FRONT);
                                }
                            } else if (cameraFacing != null && cameraFacing == CameraCharacteristics.LENS_FACING_BACK) {
                                if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                    facings.add(Camera.CameraInfo.CAMERA_FACING_BACK);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Unlike most helpers here, which swallow failures, a Camera2 error such as
                    // CameraAccessException is rethrown unchecked to the caller.
                    throw new RuntimeException(e);
                }
            }
        } else {
            // Before API 21, collect the facings through the legacy Camera API.
            int count = Camera.getNumberOfCameras();
            // The legacy API indexes cameras from 0 to getNumberOfCameras() - 1.
            for (int i = 0; i < count; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        facings.add(Camera.CameraInfo.CAMERA_FACING_BACK);
                    }
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                        facings.add(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }
                }
            }
        }
        return facings;
    }

    /**
     * Combines the window rotation constant with the degree table to give the current display
     * orientation.
     */
    public static int getDefaultDisplayOrientation(@NonNull Context context) {
        int defaultDisplayRotation = getDefaultDisplayRotation(context);
        return getDisplayOrientation(defaultDisplayRotation);
    }

    /**
     * The result is the Display rotation constant (Surface.ROTATION_*), not degrees. It is 0 when
     * the window service is missing or throws.
     */
    public static int getDefaultDisplayRotation(@NonNull Context context) {
        Object service = context.getSystemService(Context.WINDOW_SERVICE);
        if (service != null) {
            try {
                if (service instanceof WindowManager) {
                    WindowManager manager = (WindowManager) service;
                    Display defaultDisplay = manager.getDefaultDisplay();
                    int rotation = defaultDisplay.getRotation();
                    return rotation;
                }
            } catch (Throwable ignored) {
                ;
            }
        }
        return 0;
    }

    public static int getDisplayOrientation(int displayRotation) {
        // Translates a rotation constant, as returned by getDefaultDisplayRotation, through
        // ConfigurationProvider.DISPLAY_ORIENTATIONS.
        return ConfigurationProvider.DISPLAY_ORIENTATIONS.get(displayRotation);
    }

    @NonNull
    public static SizeMap getSizeMapFromSizes(@NonNull List<Size> sizes) {
        // Sizes whose AspectRatio keys match in the map share one list. Each list keeps the input
        // order.
        SizeMap map = new SizeMap();
        for (Size size : sizes) {
            AspectRatio ratio = new AspectRatio(size);
            List<Size> sizeList = map.get(ratio);
            if (sizeList == null) {
                sizeList = new LinkedList<>();
                sizeList.add(size);
                map.put(ratio, sizeList);
            } else {
                sizeList.add(size);
            }
        }
        return map;
    }

    @Nullable
    public static Size getSizeWithClosestRatio(@NonNull List<Size> sizes, @Nullable Size optimalSize) {
        // Both an empty candidate list and a null target give null.
        if (sizes.isEmpty()) {
            return null;
        }
        if (optimalSize == null) {
            return null;
        }
        // 逼近最小的size
        Size minSize = optimalSize;
        double sizeAspectRatio = minSize.ratio;
        double minDiff = Double.MAX_VALUE;
        double optimalRatio = sizeAspectRatio;
        Size ratioOptimalSize = null;
        for (Size newSize : sizes) {
            // This is an identity (==) check, not equals. If the target object itself is in the
            // list, it is returned as soon as the scan reaches it.
            if (newSize == minSize) {
                //说明直接取到了最小值
                return newSize;
            }
            double aspectRatio = newSize.ratio;
            double diff = Math.abs(aspectRatio - sizeAspectRatio);
            // The strict less-than keeps the first size among equally close ratios.
            if (diff < minDiff) {
                //将size返回
                ratioOptimalSize = newSize;
                optimalRatio = aspectRatio;
                minDiff = diff;
            }
        }
        int minOp = Integer.MAX_VALUE;
        for (Size newSize : sizes) {
            //根据最小的size,找到宽高比例相同，且宽高最接近的
            if (newSize.ratio != optimalRatio) {
                continue;
            }
            int tmpDiff = Math.abs(newSize.height - minSize.height);
            // The <= makes the last tie win. For example, with a target height of 720, heights
            // 1080 and 360 both differ by 360, so the later one in the list is returned.
            if (tmpDiff <= minOp) {
                minOp = tmpDiff;
                ratioOptimalSize = newSize;
            }
        }
        return ratioOptimalSize;
    }

    @Nullable
    public static Size getSizeWithClosestRatioSize(@NonNull List<Size> sizes,
                                                   @Nullable AspectRatio optimalAspectRatio,
                                                   @Nullable Size optimalSize) {
        // Without a target ratio there is nothing to rank by, so null is returned. An empty list
        // also ends in null.
        if (optimalAspectRatio == null) {
            return null;
        }
        // 逼近最小的size,尺寸下限
        double sizeAspectRatio = optimalAspectRatio.ratio;
        double minDiff = Double.MAX_VALUE;
        double optimalRatio = sizeAspectRatio;
        Size ratioOptimalSize = null;
        for (Size newSize : sizes) {
            // This is again an identity match. A target object that is in the list is returned
            // before any ranking.
            if (newSize == optimalSize) {
                //说明直接取到了最小值
                return newSize;
            }
            double aspectRatio = newSize.ratio;
            double diff = Math.abs(aspectRatio - sizeAspectRatio);
            if (diff < minDiff) {
                //将size返回
                ratioOptimalSize = newSize;
                optimalRatio = aspectRatio;
                minDiff = diff;
            }
        }
        // With a target size, the size of the chosen ratio whose area is nearest the target's area
        // is picked.
        if (optimalSize != null) {
            int minOp = Integer.MAX_VALUE;
            for (Size newSize : sizes) {
                //根据最小的size,找到宽高比例相同，且面积最接近的
                if (newSize.ratio != optimalRatio) {
                    continue;
                }
                // An exact area match returns immediately. Otherwise the <= below makes the last
                // equally close size win.
                if (newSize.area == optimalSize.area) {
                    return newSize;
                }
                int tmpDiff = Math.abs(newSize.area - optimalSize.area);
                if (tmpDiff <= minOp) {
                    minOp = tmpDiff;
                    ratioOptimalSize = newSize;
                }
            }
        } else {
            //获取优选中最大的
            List<Size> ratioSizes = new LinkedList<>();
            for (Size size : sizes) {
                if (size.ratio == optimalRatio) {
                    ratioSizes.add(size);
                }
            }
            // This list is empty only when sizes yields no ratio match, for example an empty
            // input, in which case null is returned.
            if (ratioSizes.isEmpty()) {
                return ratioOptimalSize;
            }
            Collections.sort(ratioSizes, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    // Ascending by area, so the last element is the largest. Collections.sort is
                    // stable, so among equal areas the last one in input order wins.
                    return o1.area - o2.area;
                }
            });
            ratioOptimalSize = ratioSizes.get(ratioSizes.size() - 1);
        }
        return ratioOptimalSize;
    }

    public static int getZoomIdxForZoomFactor(@NonNull List<Integer> avaliableZooms, float zoomFactor) {
        FsGsonUtil.toJson(avaliableZooms);
        // The factor is truncated to hundredths, so 1.5 becomes 150 and 2.999 becomes 299. The
        // list values must be in the same units, for example 100 for 1x.
        int wantedZoom = (int) (zoomFactor * 100);
        int find = 0;
        int minDiff = Integer.MAX_VALUE;
        for (int i = 0, s = avaliableZooms.size(); i < s; i++) {
            int val = avaliableZooms.get(i);
            int diff = Math.abs(wantedZoom - val);
            // The strict less-than keeps the first index among equally close values. An empty list
            // returns index 0.
            if (diff < minDiff) {
                find = i;
                minDiff = diff;
            }
        }
        return find;
    }

    @SuppressWarnings("deprecation")
    public static boolean hasCamera(@NonNull Context context) {
        // True if either a back or a front camera feature is declared.
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasCamera2(@NonNull Context context) {
        // LEGACY hardware level is treated as not supporting Camera2
        int compare = Build.VERSION.SDK_INT;
        // Below API 21, Camera2 is reported as unavailable.
        if (compare >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Object service = context.getSystemService(Context.CAMERA_SERVICE);
                if (service != null && service instanceof CameraManager) {
                    CameraManager cameraManager = (CameraManager) service;
                    String[] cameraList = cameraManager.getCameraIdList();
                    for (String id : cameraList) {
                        // Blank ids are skipped rather than queried.
                        if (id == null || id.trim().isEmpty()) {
                            continue;
                        }
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                        // A single LEGACY-level camera makes the whole device report false.
                        if (level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                            // 直接返回说明LEGACY不支持
                            return false;
                        }
                    }
                } else {
                    // A missing or unexpected camera service counts as no Camera2 support.
                    return false;
                }
            } catch (Throwable ignore) {
                // Any failure while querying characteristics also reports false.
                return false;
            }
            // This is also reached when the id list is empty or no queried camera is LEGACY.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否开启自动旋转
     *
     * @param context 上下文
     */
    public static boolean isAutoRotateOn(@NonNull Context context) {
        // An unset setting defaults to 0, which reads as auto-rotate off.
        int rotation = Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        return (rotation == 1);
    }

    /**
     * @param deviceRotation 设备旋转角度
     */
    public static boolean isLandscape(int deviceRotation) {
        // Expects degrees. A Surface rotation constant such as 1 or 3 never matches.
        return deviceRotation == 90 || deviceRotation == 270;
    }
}
