/*
 * Static helpers for image data: they pack an encrypted, base64-encoded image into a delimited
 * string tagged with app id, digest, key id and file type. They also scale a value by screen
 * density and compress a Bitmap to JPEG bytes.
 */
package com.jd.aips.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@Keep
public class FsImageUtils {

    /**
     * 构建风险图片数据，格式为 appId#md5:keyId:fileType:data<br>
     * 图片会被加密并进行base64编码，代码没有对图片流的大小、分辨率等形式进行校验。<br>
     *
     * @param image    要编码的图片原始数据
     * @param appId    分配的ApId标识
     * @param keyId    分配的ApKey标识
     * @param fileType 图片文件类型
     * @return 加密后的风险图片信息
     */
    public static String buildRiskImageData(Context context, String appId, byte[] image, String keyId, String fileType) {
        // The digest below is computed over this encrypted base64 text, not over the raw image
        // bytes, so it covers the payload exactly as it is sent.
        String encodeData = AksUtils.encryptAndBase64(context, image);
        StringBuilder imageData = new StringBuilder();
        /*appId*/
        imageData.append(appId).append("#");
        /*MD5*/
        imageData.append(MD5Utils.md5_32bit(encodeData)).append(":");
        /*keyId*/
        imageData.append(keyId).append(":");
        /*fileType*/
        imageData.append(fileType).append(":");
        /*base64 encode data*/
        imageData.append(encodeData);

        return imageData.toString();
    }

    public static int dip2px(Context context, float pxValue) {
        final float scale = FsBaseInfoUtils.getDensity(context);
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number; e.g.
        // 10 at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * Bitmap保存为byte数组
     *
     * @param bitmap Bitmap对象
     * @return byte数组
     */
    public static byte[] toJpeg(Bitmap bitmap) {
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 80 on the 0–100 JPEG scale trades output size against fidelity.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            result = baos.toByteArray();
        } catch (Exception localException) {
            // compression failure yields whatever was produced so far
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException localIOException) {
                }
            }
        }
        return result;
    }
}
