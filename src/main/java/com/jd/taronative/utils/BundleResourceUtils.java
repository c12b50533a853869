/*
 * Looks up Base64-encoded payloads in an ErrorCodeTable's entries by file name and decodes them
 * into an image drawable or a JSON string. Both loaders first require a non-empty table, then
 * decode the matching entry's message through one Base64 helper. The JSON loader falls back to the
 * "default.json" entry, and every failure ends in null rather than an exception.
 */
package com.jd.taronative.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import taro.report.ErrorCodeTable;

public class BundleResourceUtils {

    /**
     * Shared precondition for both loaders: the table and its entries must be non-null and the
     * entries must be non-empty.
     */
    private static boolean hasBundleEntries(@Nullable ErrorCodeTable st) {
        return st != null && st.entries != null && !st.entries.isEmpty();
    }

    private static byte[] decodeBase64Bytes(String base64) throws Exception {
        // Base64.decode throws IllegalArgumentException on malformed input, so every caller wraps
        // this in a catch.
        return Base64.decode(base64, Base64.DEFAULT);
    }
    /**
     * 从二进制数据中加载图片
     * @param imagePath 图片路径
     * @return BitmapDrawable对象，如果加载失败则返回null
     */
    @Nullable
    public static BitmapDrawable loadImageFromBundle(String imagePath, @Nullable ErrorCodeTable bundleStringTable) {
        // 检查输入参数
        if (!hasBundleEntries(bundleStringTable) || TextUtils.isEmpty(imagePath)) {
            return null;
        }

        try {
            if (imagePath.startsWith("file://")) {
                int lastIndex = imagePath.lastIndexOf("/");
                String imageName = imagePath.substring(lastIndex + 1);

                if (!TextUtils.isEmpty(imageName)) {
                    ErrorCodeTable.Entry statement = bundleStringTable.entries.get(imageName);

                    if (statement != null) {
                        byte[] imageData = decodeBase64Bytes(statement.message);
                        // decodeByteArray returns null for undecodable data; in that case
                        // null is returned instead of a drawable.
                        Bitmap bitmaps = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        if (bitmaps == null) {
                            return null;
                        }
                        return new BitmapDrawable(bitmaps);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached for non-file paths, empty names, missing entries and any exception thrown while
        // decoding.
        return null;
    }

    public static String decodeBase64(String encodedStr) {
        try {
            byte[] statementData = decodeBase64Bytes(encodedStr);
            // Decoded bytes become text in the platform default charset, which is UTF-8 on
            // Android; malformed Base64 yields null instead.
            return new String(statementData);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通用的JSON数据加载方法
     * @param fileName 文件名基础部分(如 "assets")
     * @param blt  Bundle二进制容器
     * @return JSON数据的文本形式
     */
    @Nullable
    public static String loadJsonFromBundle(String fileName, @Nullable ErrorCodeTable blt) {
        if (!hasBundleEntries(blt)) {
            return null;
        }

        String result = null;
        // 尝试加载具体文件
        ErrorCodeTable.Entry es = blt.entries.get(fileName + ".json");
        if (es != null) {
            result = decodeBase64(es.message);
        }
        // 如果无法加载特定文件且默认文件存在，则加载默认文件
        if (TextUtils.isEmpty(result)) {
            // Runs both when the specific entry is missing and when it decoded to null or empty
            // text, so a corrupt entry also falls back.
            ErrorCodeTable.Entry default_es = blt.entries.get("default.json");
            if (default_es != null) {
                result = decodeBase64(default_es.message);
            }
        }
        // Still null when neither entry exists or both fail to decode.
        return result;
    }


}
