/*
 * Holds the credentials, bucket target and local file details of one upload, and persists them as
 * Gson JSON so an interrupted upload can be resumed. Records live at
 * <cacheDir>/<md5(group)>/<md5(key)>.upload, with the path built by getInfoFilePath. saveToFile
 * uses the instance's own filePath as the key. recoverFromFile and deleteUploadInfo therefore need
 * that same local path to reach the record. fromMap builds an instance from a string map by
 * routing it through JSON.
 */
package com.obdanor.ability.upload.multipartupload.bean;

import android.text.TextUtils;

import com.amazonaws.util.Md5Utils;
import com.amazonaws.util.json.JsonUtils;
import com.google.gson.Gson;
import com.obdanor.ability.upload.multipartupload.common.CacheFileUtils;
import com.obdanor.ability.upload.multipartupload.common.UploadLogger;

import java.io.Serializable;
import java.util.Map;

public class UploadInfo implements Serializable {
    /**
     * Group name that getInfoFilePath substitutes when the caller passes a null or empty group
     * key.
     */
    public static String DEFAULT_KEY = "default";
    public static String CACHE_FILE_SUFFIX = ".upload";
    public String objectKey;
    public String region;
    public String accessKey;
    public String secretKey;
    public String sessionToken;
    public String bucket;
    public String endpoint;
    public int id;
    public String filePath;
    public String videoId;
    public long lastModified;

    /**
     * 保存当前实例到文件
     * @param groupKey
     */
    public boolean saveToFile(String groupKey) {
        // The upload's local path is the cache key, so recoverFromFile and deleteUploadInfo find
        // this record only when given the same group key and this same path as key.
        String filePath = getInfoFilePath(groupKey, this.filePath);
        String json = this.toString();
        UploadLogger.logInfo("save filePath:" + filePath);
        // A null path from getInfoFilePath must not reach new File(null) inside writeFile.
        if (filePath == null) {
            return false;
        }
        return CacheFileUtils.writeFile(filePath, json);
    }

    @Override
    public String toString() {
        // saveToFile writes this JSON and both recover methods and fromMap read it back, so the
        // field names are the stored format; a renamed field loads as its default from older
        // files.
        return new Gson().toJson(this);
    }

    /**
     * 从文件恢复实例
     * @param groupKey
     * @return
     */
    public static UploadInfo recoverFromFile(String groupKey, String key) {
        String filePath = getInfoFilePath(groupKey, key);
        return recoverFromCacheFile(filePath);
    }

    /**
     * 从文件恢复实例
     * @param filePath
     * @return
     */
    public static UploadInfo recoverFromCacheFile(String filePath) {
        String json = CacheFileUtils.readFile(filePath);
        UploadLogger.logInfo("recover filePath:" + filePath);
        // readFile yields null for an empty path and an empty string for a missing file, so both
        // cases end as null here; malformed JSON is caught below and also yields null.
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, UploadInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除文件
     * @param groupKey
     * @param key
     * @return
     */
    public static boolean deleteUploadInfo(String groupKey, String key) {
        String filePath = getInfoFilePath(groupKey, key);
        return CacheFileUtils.deleteFile(filePath);
    }

    public static UploadInfo fromMap(Map<String, String> map) {
        UploadLogger.logInfo("fromMap size:"+map.size() +"," + map.toString());
        // The map's keys must match the field names above for Gson to fill them; Gson ignores keys
        // with no matching field.
        String json = JsonUtils.mapToString(map);
        UploadLogger.logInfo("fromMap json:" + json);
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, UploadInfo.class);
        }
        return null;
    }

    /**
     * 获取分组缓存目录路径
     * @param groupKey
     * @return
     */
    public static String getCachePath(String groupKey) {
        return CacheFileUtils.getCacheDir() + "/" + md5(groupKey);
    }

    public static String getInfoFilePath(String groupKey, String key) {
        groupKey = TextUtils.isEmpty(groupKey) ? DEFAULT_KEY : groupKey;

        String groupPath = getCachePath(groupKey);
        // This also runs when only reading or deleting, so the group directory gets created as a
        // side effect; failure means mkdirs failed or a non-directory sits at that path.
        if (!CacheFileUtils.ensureDirectory(groupPath)) {
            UploadLogger.logError("\u521b\u5efa\u6587\u4ef6\u5939\u5931\u8d25\uff1a" + groupPath);
            return null;
        }
        key = md5(key);
        // Example: group "" and key "/sdcard/a.mp4" give <cacheDir>/<md5 of "default">/<md5 of the
        // path>.upload, each md5 being 32 uppercase hex characters.
        return groupPath + "/" + key + CACHE_FILE_SUFFIX;
    }

    /// 获取md5 十六进制字符数组
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /// 获取md5字符串
    private static String md5(String str) {
        byte[] b = Md5Utils.computeMD5Hash(str.getBytes());
        if (b.length <= 0) {
            UploadLogger.logError("\u751f\u6210MD5\u5931\u8d25\uff1a" + str);
            return "";
        }

        StringBuilder ret = new StringBuilder();
        for (byte element : b) {
            // Masking with 0xf0 before the shift drops sign extension: byte -1 (0xFF) gives index
            // 15 for both nibbles, so "FF", and byte 0x3A gives "3A".
            ret.append(HEX_DIGITS[(element & 0xf0) >>> 4]);
            ret.append(HEX_DIGITS[element & 0xf]);
        }
        return ret.toString();
    }

}
