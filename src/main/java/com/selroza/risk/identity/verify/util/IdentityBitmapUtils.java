/*
 * Converts a bitmap to JPEG bytes and loads a bitmap from a file path, returning null on failure
 * instead of throwing.
 */
package com.selroza.risk.identity.verify.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class IdentityBitmapUtils {

    /**
     * bitmap转化为字节数组
     * @param bm  原始图片的bitmap
     */
    public static byte[] bitmapToByteArray(Bitmap bm){
        // Stays null for a null bitmap or a stream error, so callers must check the result.
        byte[] data = null;
        ByteArrayOutputStream baos = null;
        if (null != bm){
            try {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail but gives the largest array, and JPEG drops
                // any alpha channel.
                bm.compress(Bitmap.CompressFormat.JPEG,100,baos);
                baos.flush();
                baos.close();
                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                data = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != baos){
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return data;
    }


    /**
     * 从文件路径读取一个bitmap
     * @param pathString 绝对路径
     */
    public static Bitmap readBitmapForFileDir(String pathString) {
        try {
            // decodeFile returns null for a missing or undecodable file, and the catch turns any
            // other exception into null as well.
            return BitmapFactory.decodeFile(pathString);
        } catch (Exception e) {
            return null;
        }
    }
}
