/*
 * Helpers for the download module. They build module folders under app storage, name files by the
 * lowercase MD5 hex of the URL, add a scheme to URLs that lack one, and create, delete or check
 * files. An empty path counts as failure. The file-system helpers report problems with false or ""
 * instead of throwing, so callers must check the return value.
 */
package jd.dd.jdbimtaronativeadapter.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 下载模块辅助功能
 */
public final class Utils {

    private Utils(){}

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        try {
            File file = new File(path);
            if(file.isFile()){
                if(!file.exists()){
                    return true;
                }
                if(file.delete()){
                    return true;
                }
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * 文件名取url的md5
     */
    public static String fileName(String url) {
        return md5(url);
    }


    /**
     * 取应用私有存储目录下的子目录路径
     */
    public static String getFileDir(Context mContext, String name) {
        try {
            String path;
            File file = mContext.getExternalFilesDir(null);
            if (file == null) {
                path = mContext.getFilesDir().getAbsolutePath();
            }else{
                path = file.getAbsolutePath();
            }
            //拼接形成最终路径
            path += File.separator + "ddImSdk" + File.separator + name + File.separator;
            return path;
        }catch (Exception e){
            return "";
        }
    }

    /**
     * 判断文件存在
     */
    public static boolean isFileExist(String path){
        if(TextUtils.isEmpty(path))
            return false;
        File file = new File(path);
        return file.exists();
    }

    /**
     * 生成全小写的md5串作为文件名
     */
    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 创建文件夹
     */
    public static boolean mkdirs(String path) {
        if(TextUtils.isEmpty(path)){
            return false;
        }
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    public static String toHttpUrl(String url) {
        if (url == null) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (url.startsWith("//")) {
                url = "https:" + url;

            } else {
                url = "https://" + url;
            }
        }
        return url;
    }
}
