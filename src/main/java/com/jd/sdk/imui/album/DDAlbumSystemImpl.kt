/*
 * Launches the system gallery picker, camera and crop screen for a single image, and turns their
 * outputs into intents and DDLocalMedia results. The gallery and camera launches first ask
 * PermissionHelper2 for permissions that depend on the Android version. They do nothing for a
 * non-Activity context or when permission is denied. A camera shot is written to mediaStorageDir
 * and its URI kept in imageContentUri, which getCameraResult wraps in an intent whose data
 * openCropActivity can read. Cropping re-encodes the source as a JPEG copy, sends it to the crop
 * activity and records the output file in photoFile, which onAlbumResult later reports.
 */
package com.jd.sdk.imui.album

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.annotation.Keep
import androidx.core.content.FileProvider

import com.jd.sdk.imcore.file.FileUtils
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DDAlbumSystemImpl : DDAlbum {

    /**
     * Name of the JPEG copy that cropImage passes to the crop activity as input; each crop
     * overwrites the same file.
     */
    private val fileName1 = "dd_capture_result1.jpg"
    private val fileName2 = "dd_capture_result2.jpg"

    /**
     * Fixed file the camera writes its shot into; every capture reuses this path, so a new shot
     * replaces the previous one.
     */
    internal val mediaStorageDir: File = File(FileUtils.getImageDir(), "dd_capture_image.jpg")


    companion object {
        const val ALBUM_CODE = 200
        const val CAMERA_CODE = 201
    }

    /**
     * 压缩图片
     */
    private fun compressImage(bitmap: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos) // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中；
        // Size in whole KB, truncated, so 103,000 bytes gives 100 and already meets the 100 KB
        // limit.
        var i = baos.toByteArray().size / 1024
        // Lowers JPEG quality by 10 per pass until the data is at most 100 KB or quality 0 has
        // been tried, so the result can still exceed 100 KB; the pixel dimensions never change.
        while (i > 100 && options >= 0) {
            baos.reset() // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10 // 每次都减少10
            i = baos.toByteArray().size / 1024
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
    }

    /**
     * Builds the shared crop request: a 1:1 aspect, 150x150 JPEG written to a file rather than
     * returned in the intent; the grant flags cover the intent's data URI.
     */
    private fun createCropIntent(): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("return-data", false)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 150)
        intent.putExtra("outputY", 150)
        return intent
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun cropImage(context: Context, uri: Uri?): Intent {
        // Copies the picked or captured image into the app's dd_crop folder as a quality-100 JPEG,
        // so the crop activity always receives a file this app can expose; a null uri throws
        // inside the try and is caught below.
        val inputUri = getPhotoFileUri(context, fileName1)
        try {
            val bitmap = loadBitmapFromUri(context, uri!!)
            val outputStream: OutputStream = FileOutputStream(inputUri)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the partial copy is deleted, but the crop intent is still built and
            // returned, pointing at the missing file.
            inputUri.delete()
        }
        // A fresh timestamped output file for each crop, such as B_ followed by the current
        // millis; onAlbumResult reports whatever this points to.
        photoFile =
            getPhotoFileUri(context, "B_" + System.currentTimeMillis() + ".jpg")
        var intent: Intent? = null
        //android 7.0系统解决拍照的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val inputImageUri = getUriForFile(context, inputUri)
            val outPutUri = getUriForFile(context, photoFile)
            intent = createCropIntent()
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
            intent.setDataAndType(inputImageUri, "image/*")
            // Grants read/write on the output URI to every app that can handle the crop action,
            // because the intent flags only cover the data URI, then pins the intent to the
            // resolved activity; if nothing resolves, the intent goes out without a component.
            val resInfoList = context.packageManager.queryIntentActivities(
                intent,
                0
            )
            if (resInfoList.isNotEmpty()) {
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    //授权
                    context.grantUriPermission(
                        packageName,
                        outPutUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                intent.component = intent.resolveActivity(context.packageManager)
            }
            return Intent(intent)
        } else {
            // Before N, plain file URIs are used; the second EXTRA_OUTPUT put replaces the first,
            // so the crop writes to photoFile.
            val inputImageUri = Uri.fromFile(inputUri)
            val fileUri = Uri.fromFile(photoFile)
            intent = createCropIntent()
            intent.putExtra(MediaStore.EXTRA_OUTPUT, inputImageUri)
            intent.setDataAndType(inputImageUri, "image/*")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            intent.putExtra("noFaceDetection", true)
        }
        return intent
    }

    private fun getPhotoFileUri(context: Context, fileName: String): File {
        // Folder under the app-specific external files directory, created on demand; only the
        // parent folder is created, not the returned file.
        val fileDir =
            File(context.getExternalFilesDir(""), "dd_crop")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        return File(fileDir.path + File.separator + fileName)
    }

    internal fun getUriForFile(context: Context, file: File): Uri {
        // The authority, the package name plus .fileprovider, must match a FileProvider declared
        // in the manifest whose paths cover the file, or FileProvider throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileprovider",
            file
        )
    }

    /**
     * 压缩文件
     */
    private fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var bm: Bitmap? = null
        try {
            // On API 28 and above, ImageDecoder decodes the full image and returns at once,
            // skipping the downsampling and quality compression below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                bm = ImageDecoder.decodeBitmap(source)
                return bm
            }
            var s: InputStream? = null
            s = context.contentResolver.openInputStream(uri)
            val data = BitmapFactory.Options()
            data.inJustDecodeBounds = true // 如果设置true, 解码器将返回空(没有位图),但out…字段仍将被设置,允许调用者查询位图而不必付出内存的代价。
            data.inDither = true // 如果dither为真解码器将试图抖动解码图像。
            data.inPreferredConfig =
                Bitmap.Config.ARGB_8888 // 如果设置,解码器将试图解码为首选配置。
            BitmapFactory.decodeStream(
                s,
                null,
                data
            ) // 从指定的InputStream中解码位图。
            s?.close()
            val bitmapWidth = data.outWidth
            val bitmapHeight = data.outHeight
            // outWidth and outHeight stay -1 when the bounds pass cannot read the image; then bm
            // stays null and null is returned.
            if (bitmapWidth != -1 && bitmapHeight != -1) {
                val specifiedSize = 750.toFloat()
                var ratio = 1
                // Scales the longer side to about 750 px. For example, 3000x2000 gives 3000/750 =
                // 4. Square images take the first branch.
                if (bitmapWidth >= bitmapHeight && bitmapWidth > specifiedSize) {
                    ratio = (bitmapWidth / specifiedSize).toInt()
                } else if (bitmapWidth < bitmapHeight && bitmapHeight > specifiedSize) {
                    ratio = (bitmapHeight / specifiedSize).toInt()
                }
                if (ratio <= 0) ratio = 1
                val data2 = BitmapFactory.Options()
                data2.inSampleSize = ratio
                data2.inDither = true
                data2.inPreferredConfig = Bitmap.Config.ARGB_8888
                // The first stream was consumed by the bounds pass, so the uri is reopened for the
                // real decode.
                s = context.contentResolver.openInputStream(uri)
                bm = BitmapFactory.decodeStream(s, null, data2)
                s?.close()

                bm?.let {
                    // 质量压缩方法，不改变bitmap的大小
                    bm = compressImage(it)
                }

            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bm
    }

    /**
     * Set only by cropImage; reading it before any crop, as onAlbumResult does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoFile: File
    /**
     * Set by the camera permission callback just before the camera starts; getCameraResult depends
     * on it.
     */
    lateinit var imageContentUri: Uri

    /**
     * Returns an intent carrying the camera file's URI as its data, the form openCropActivity
     * reads; valid only after a camera launch on this instance.
     */
    override fun getCameraResult(): Intent {
        val intent = Intent()
        intent.data = imageContentUri
        return intent
    }

    /**
     * Ignores the incoming intent and returns the last crop output as one picture entry, or an
     * empty list if the crop produced no file.
     */
    override fun onAlbumResult(intent: Intent): MutableList<DDLocalMedia> {
        val list = mutableListOf<DDLocalMedia>()
        if (photoFile.exists()) {
            val media = DDLocalMedia()
            media.path = photoFile.path
            media.isPicture = true
            list.add(media)
        }
        return list
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun openAlbumActivity(context: Context?, requestCode: Int, param: DDAlbumParam?) {
        // A non-Activity context cannot start an activity for a result, so the call returns
        // without doing anything.
        if (context !is Activity) {
            return
        }
        // API 33 and above asks for READ_MEDIA_IMAGES; older versions ask for
        // WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper2.with(context)
                .setPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                .setRequestCode(ALBUM_CODE)
                .setTargets(object {
                    // @Keep stops code shrinking from removing these methods, which are reached
                    // only through their annotations.
                    @Keep
                    @PermissionSuccess(requestCode = ALBUM_CODE)
                    fun onSuccess() {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        (context as Activity).startActivityForResult(
                            intent,
                            requestCode
                        )
                    }

                    // A denial is swallowed, and the caller gets no callback.
                    @Keep
                    @PermissionFail(requestCode = ALBUM_CODE)
                    fun onFailed() {
                    }
                }).request()
        } else {
            PermissionHelper2.with(context)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRequestCode(ALBUM_CODE)
                .setTargets(object {
                    @Keep
                    @PermissionSuccess(requestCode = ALBUM_CODE)
                    fun onSuccess() {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        (context as Activity).startActivityForResult(
                            intent,
                            requestCode
                        )
                    }

                    @Keep
                    @PermissionFail(requestCode = ALBUM_CODE)
                    fun onFailed() {
                    }
                }).request()
        }
    }

    /**
     * param is not used; the flow mirrors openAlbumActivity, with CAMERA added to the requested
     * permissions.
     */
    override fun openCameraActivity(context: Context, requestCode: Int, param: DDVideoParam?) {
        if (context !is Activity) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper2.with(context)
                .setPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
                .setRequestCode(CAMERA_CODE)
                .setTargets(object {
                    @Keep
                    @PermissionSuccess(requestCode = CAMERA_CODE)
                    fun onSuccess() {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra("orientation", 0) // 横向拍照
                        // 针对Android 7.0，需要通过FileProvider封装过的路径，提供给外部调用
                        imageContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            getUriForFile(context, mediaStorageDir)
                        } else {
                            Uri.fromFile(mediaStorageDir)
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageContentUri)
                        (context as Activity).startActivityForResult(
                            intent,
                            requestCode
                        )
                    }

                    @Keep
                    @PermissionFail(requestCode = CAMERA_CODE)
                    fun onFailed() {
                    }
                }).request()
        } else {
            // Same capture as above; it differs only in the permissions requested below API 33.
            PermissionHelper2.with(context)
                .setPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
                .setRequestCode(CAMERA_CODE)
                .setTargets(object {
                    @Keep
                    @PermissionSuccess(requestCode = CAMERA_CODE)
                    fun onSuccess() {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra("orientation", 0) // 横向拍照
                        // 针对Android 7.0，需要通过FileProvider封装过的路径，提供给外部调用
                        imageContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            getUriForFile(context, mediaStorageDir)
                        } else {
                            Uri.fromFile(mediaStorageDir)
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageContentUri)
                        (context as Activity).startActivityForResult(
                            intent,
                            requestCode
                        )
                    }

                    @Keep
                    @PermissionFail(requestCode = CAMERA_CODE)
                    fun onFailed() {
                    }
                }).request()
        }
    }

    /**
     * Unlike the other launches, a non-Activity context fails here on the cast instead of
     * returning; a null intent.data still launches the crop, but its input file has been deleted.
     */
    override fun openCropActivity(context: Context, requestCode: Int, intent: Intent) {
        val cropIntent = cropImage(context, intent.data)
        (context as Activity).startActivityForResult(cropIntent, requestCode)
    }
}
