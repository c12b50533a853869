/*
 * Builds lists of PackageAsset records from three sources: package folders on external storage
 * under Constant.NV_GLOBAL_ASSETS_SDCARD_PATH, folders bundled in the app's assets, and a list of
 * Template objects. The folder to search comes from an asset type (0 video fx, 1 transition, 2
 * caption style, 3 sticker, anything else theme) plus, except for types 2 and 3, a sub-folder
 * chosen by edit type. Each package folder holds an info.json that parsePackageAssetPath turns
 * into a PackageAsset. Template entries are matched against the asked types, then read from disk
 * when isDownLoad finds their files, or else built from the Template fields.
 */
package com.soltevio.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import com.soltevio.common.Constant;
import com.soltevio.nvsellershowsdk.jm.Template;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageAssetManager {
    private Context mcontext;
    private AssetManager mAssetManager;


    public PackageAssetManager(Context context){
        mAssetManager = context.getAssets();
        mcontext = context;
    }

    /**
     *
     * @param assetType 根据assetType获取不同类型资源,通过返回结果可根据需要进行修改
     * @param editType
     * @return
     */
    public ArrayList<PackageAsset> getReservedPackageAssetArrayList(int assetType, int editType) {
        ArrayList<PackageAsset> packageAssetList = new ArrayList<>();

        // Example: assetType 0, editType 2 searches root + "/reservedvideofx/detailvideo9x16".
        String searchPath = getSearchPath(assetType, editType);
        String[] packageDirPathArray = searchDirsInPath(searchPath);
        for (String temp : packageDirPathArray) {
            // searchDirsInPath returns one empty name when the folder has no sub-folders, since
            // splitting "" on "," yields [""]; this check drops it.
            if (!temp.isEmpty()) {
                PackageAsset packageAsset = parsePackageFromAssetPath(searchPath + "/" + temp, assetType);
                if (packageAsset != null) {
                    packageAssetList.add(packageAsset);
                }
            }
        }

        return packageAssetList;
    }

    public ArrayList<PackageAsset> getReservedPackageAssetListFromAssets(int assetType, int editType){
        ArrayList<PackageAsset> packageAssetList = new ArrayList<>();

        // Asset paths are relative to the assets root, e.g. assetType 4, editType 0 lists
        // "reservedtheme/mainimage".
        String searchPath = getSearchPathFromAssets(assetType, editType);
        String[] packageDirPathArray = searchDirsInPathFromAssets(searchPath);
        for (String temp : packageDirPathArray) {
            // Every listed entry is parsed as a package folder; an entry without a readable,
            // complete info.json is skipped because parsing gives null.
            PackageAsset packageAsset = parsePackageAssetPath(true, searchPath + "/" + temp, assetType);
            if (packageAsset != null) {
                packageAssetList.add(packageAsset);
            }
        }

        return packageAssetList;
    }

    /**
     * 根据assetId和assetType，获取目录涂径，通过返回结果可根据需要进行修改
     * @param assetId    资源id
     * @param assetType  资源类型
     * @param editType
     * @return
     */
    public PackageAsset getReservedPackageAsset(String assetId, int assetType, int editType){
        PackageAsset packageAsset = null;

        String searchPath = getSearchPath(assetType, editType);
        // An empty id gives null without touching the disk; otherwise the folder
        // searchPath/assetId is parsed, and null also results when its info.json is missing or
        // incomplete.
        if (!assetId.isEmpty()) {
            packageAsset = parsePackageFromAssetPath(searchPath + "/" + assetId, assetType);
        }

        Log.d("ssssss","packageAsset:"+packageAsset);

        return packageAsset;
    }

    /**
     * 根据assetPath打开assets中文件的描述符，失败时返回null
     * @param assetPath 路径
     * @return
     */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath){
        AssetFileDescriptor afd = null;

        try {
            // Any IOException, such as a missing asset, is printed and the method returns null.
            afd = mAssetManager.openFd(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return afd;
    }

    // 获取packageAsset
    private PackageAsset parsePackageFromAssetPath(String assetPath, int assetType) {
        return parsePackageAssetPath(false, assetPath, assetType);
    }

    private PackageAsset parsePackageAssetPath(boolean fromAsset, String assetPath, int assetType) {
        PackageAsset packageAsset = null;
        // The result is built in place and set back to null if info.json lacks a required key or
        // cannot be parsed.
        String infoJsonPath = assetPath + "/info.json";
        packageAsset = new PackageAsset();
        // Packages read from a folder are marked available; only Template entries take this flag
        // from the Template.
        packageAsset.isOrdered = true;
        String jsonString;
        // Bundled packages are read through AssetManager, external ones as plain files; a failed
        // read yields "" and new JSONObject("") then throws, so the package comes back null.
        if(fromAsset){
            jsonString = getJsonStringFromAssets(infoJsonPath, mAssetManager);
        }
        else {
            jsonString = getJsonString(infoJsonPath, mAssetManager);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // uuid, displayname, version and cover are required: getString and getInt throw
            // JSONException when a key is absent.
            packageAsset.assetId = jsonObject.getString("uuid");
            packageAsset.assetPath = assetPath;
            packageAsset.assetType = assetType;
            packageAsset.displayName = jsonObject.getString("displayname");
            packageAsset.version = jsonObject.getInt("version");
            packageAsset.coverImagePath = assetPath + "/" + jsonObject.getString("cover");
            // Built from the uuid in info.json, not the folder name, e.g. folder "x/p1" with uuid
            // "u1" and type 4 gives "x/p1/u1.theme".
            packageAsset.packagePath = assetPath + "/" + packageAsset.assetId + "." + getPackageSuffix(assetType);
            // The integer version is kept as text so it can be compared with a Template's templet
            // version.
            packageAsset.templetVersion = packageAsset.version + "";
            // licensePath and preview are optional; when absent the fields stay null.
            if(jsonObject.has("licensePath")){
                packageAsset.licensePath = assetPath + "/" + jsonObject.getString("licensePath");
            }
            if(jsonObject.has("preview")){
                packageAsset.coverVideoPath = assetPath + "/" + jsonObject.getString("preview");
            }
        } catch (JSONException e) {
            packageAsset = null;
            e.printStackTrace();
        }

        return packageAsset;
    }

    //获取info.json资源
    private String getJsonString(String path, AssetManager assetManager) {
        StringBuilder builder = new StringBuilder();
        try {
            // Lines are joined without their line breaks, which leaves JSON structure intact.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    private String[] searchDirsInPath(String path) {
        // Stays empty when the path is not an existing directory or cannot be listed.
        String[] res = new String[0];
        String search = "";

        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Plain files are left out; names are gathered as "a,b," and split, so a
                        // trailing comma adds no empty entry.
                        search += file.getName() + ",";
                    }
                }

                res = search.split(",");
            }
        }

        return res;
    }

    private String[] searchDirsInPathFromAssets(String path){
        String[] res = new String[0];

        try {
            // An IOException leaves the empty array, so callers loop over nothing.
            res = mAssetManager.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    private String getJsonStringFromAssets(String path, AssetManager assetManager) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(path)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    public String getSearchPath(int assetType, int editType) {
        String searchPath = getPackageDir(Constant.NV_GLOBAL_ASSETS_SDCARD_PATH, assetType);
        // Caption styles (2) and stickers (3) have no edit-type sub-folder; every other type does.
        if (isNeedAddSubSearchDir(assetType)) {
            searchPath += "/" + getPackageSubDir(editType);
        }

        return searchPath;
    }

    public String getSearchPathFromAssets(int assetType, int editType) {
        String searchPath = getPackageDir(assetType);
        if (isNeedAddSubSearchDir(assetType)) {
            searchPath += "/" + getPackageSubDir(editType);
        }

        return searchPath;
    }

    /**
     * Maps the asset type to its reserved folder under the given root; any type other than 0 to 3
     * falls to the theme folder.
     */
    private String getPackageDir(String rootPackageDir, int assetType) {
        String packageDir = "";

        switch (assetType) {
            case 0:
                packageDir = rootPackageDir + "/reservedvideofx";
                break;
            case 1:
                packageDir = rootPackageDir + "/reservedvideotransition";
                break;
            case 2:
                packageDir = rootPackageDir + "/reservedcaptionstyle";
                break;
            case 3:
                packageDir = rootPackageDir + "/reservedanimatedsticker";
                break;
            default:
                packageDir = rootPackageDir + "/reservedtheme";
        }

        return packageDir;
    }

    /**
     * Same mapping as the overload above, but without a root, giving a path relative to the assets
     * root.
     */
    private String getPackageDir(int assetType) {
        String packageDir = "";

        switch (assetType) {
            case 0:
                packageDir = "reservedvideofx";
                break;
            case 1:
                packageDir = "reservedvideotransition";
                break;
            case 2:
                packageDir = "reservedcaptionstyle";
                break;
            case 3:
                packageDir = "reservedanimatedsticker";
                break;
            default:
                packageDir = "reservedtheme";
        }

        return packageDir;
    }

    /**
     * The file extension of a package inside its folder, e.g. type 3 gives "animatedsticker";
     * unknown types give "theme".
     */
    private String getPackageSuffix(int assetType) {
        String packageSuffix = "";
        switch (assetType) {
            case 0:
                packageSuffix = "videofx";
                break;
            case 1:
                packageSuffix = "videotransition";
                break;
            case 2:
                packageSuffix = "captionstyle";
                break;
            case 3:
                packageSuffix = "animatedsticker";
                break;
            default:
                packageSuffix = "theme";
        }

        return packageSuffix;
    }

    private boolean isNeedAddSubSearchDir(int assetType) {
        switch (assetType) {
            case 2:
            case 3:
                return false;
            default:
                return true;
        }
    }

    /**
     * editType 0 gives "mainimage", 2 gives "detailvideo9x16", and 1 or any other value gives
     * "detailvideo".
     */
    private String getPackageSubDir(int editType) {
        String packageSubDir = "detailvideo";

        switch (editType) {
            case 0:
                packageSubDir = "mainimage";
                break;
            case 1:
                packageSubDir = "detailvideo";
                break;
            case 2:
                packageSubDir = "detailvideo9x16";
                break;
            default:
                packageSubDir = "detailvideo";
        }

        return packageSubDir;
    }
    //(后台+本地)本地所有内置资源列表
    public ArrayList<PackageAsset> getReservedPackageAssetList(List<com.soltevio.nvsellershowsdk.jm.Template> list,int assetType, int editType){
        ArrayList<PackageAsset> packageAssetList = new ArrayList<>();
        List<com.soltevio.nvsellershowsdk.jm.Template> keyList = list;
        PackageAsset packageAsset;
        for(Template temp : keyList){
            // A Template is kept only when its scale type and asset type map to the requested edit
            // and asset types; unmatched strings map to -1, which no type from 0 to 4 equals.
            if(getEditTypeFromJM(temp.getScaleType()) == editType && getPackageTypeFromJM(temp.getAssetType())==assetType){
                if(isDownLoad(temp.getUuid(),assetType,editType)) {
                    // A downloaded package is read from its folder on external storage, and only
                    // displayName is then taken from the Template.
                    packageAsset = getReservedPackageAsset(temp.getUuid(), assetType, editType);
                    // 更新已下载资源的displayName，后台版本更新时改用下载地址
                    packageAsset.displayName = temp.displayName;

                    // Example: a local info.json version of 2 against a templet version of "3"
                    // replaces assetPath with the download URL, so the package is treated as
                    // needing a new download.
                    if(Integer.parseInt(packageAsset.templetVersion) < Integer.parseInt(temp.getTempletVersion())) {
                        String up = temp.getDownloadUrl();
                        packageAsset.assetPath = up;
                    }

                }else{
                    // A Template with no complete download is described entirely by its own
                    // fields, with assetPath holding the download URL.
                    packageAsset = parsePackageFromJm(temp,assetType);
                }
                if (packageAsset != null) {
                    packageAssetList.add(packageAsset);
                }
            }
        }
        return packageAssetList;
    }

    //仅后台资源未下载或者下载不完成的资源列表
    private ArrayList<PackageAsset> getUnDownLoadPackageAsset(List<Template> list,int assetType, int editType){
        ArrayList<PackageAsset> packageAssetList = new ArrayList<>();
        PackageAsset packageAsset;
        List<com.soltevio.nvsellershowsdk.jm.Template> keyList = list;
        // A null or empty list gives an empty result; only matching Templates whose files are not
        // all on disk are added.
        if(keyList !=null && !keyList.isEmpty()){
            for(Template temp : keyList){
                if(getEditTypeFromJM(temp.getScaleType()) == editType && getPackageTypeFromJM(temp.getAssetType())==assetType){
                    if(!isDownLoad(temp.getUuid(),assetType,editType)){
                        packageAsset = parsePackageFromJm(temp,assetType);
                        packageAssetList.add(packageAsset);
                    }
                }
            }
        }
        return packageAssetList;
    }

    //后台资源转化为packageAsset
    private PackageAsset parsePackageFromJm(Template temp,int assetType){
        PackageAsset packageAsset = new PackageAsset();
        packageAsset.assetId = temp.getUuid();
        // assetPath and both cover paths come straight from the Template's URLs, not from a local
        // folder.
        packageAsset.assetPath = temp.getDownloadUrl();
        packageAsset.assetType = assetType;
        packageAsset.displayName = temp.getDisplayName();
        packageAsset.version = temp.getVersion();
        packageAsset.coverImagePath = temp.getCoverImageUrl();
        packageAsset.coverVideoPath = temp.getCoverVideoUrl();
        packageAsset.isOrdered = temp.isOrdered();
        packageAsset.templetVersion = temp.getTempletVersion();
        return packageAsset;
    }
    //根据assetId确定是否已经下载
    public boolean isDownLoad(String assetId,int assetType,int editType){
        boolean isDownload = false;
        // The folder is named by the asset id under the same search path as getSearchPath.
        String assetFolder = getSearchPath(assetType,editType)+ File.separator+assetId;
        //uuid可能不存在的情况
        File folder = new File(assetFolder);
        if(folder != null && folder.exists() && folder.isDirectory()){
            String infoFile = assetFolder+File.separator+"info.json";
            String themeFile = assetFolder+File.separator+assetId+".theme";
            String licenseFile = assetFolder+File.separator+"license.lic";
            // Downloaded means info.json, <assetId>.theme and license.lic all exist; the ".theme"
            // name is checked for every asset type.
            if(FileUtil.isFileExists(infoFile) && FileUtil.isFileExists(themeFile) && FileUtil.isFileExists(licenseFile)){
                isDownload = true;
            }
        }
        return isDownload;
    }



    //判断是否来自于预置
    public boolean isFromAssets(PackageAsset packageAsset,int editType){
        boolean isFromAssets;
        // Packages listed from the assets have assetPath set to searchPath + "/" + folder name, so
        // this matches only when the folder is named by the uuid, e.g. type 2 and id "u1" give
        // "reservedcaptionstyle/u1".
        String assetPath = getSearchPathFromAssets(packageAsset.assetType,editType)+File.separator+packageAsset.assetId;
        if(assetPath.equals(packageAsset.assetPath)){
            isFromAssets = true;
        }else{
            isFromAssets = false;
        }
        return isFromAssets;
    }


    //后台资源与packageAsset的type转化
    private int getPackageTypeFromJM(String assetType){
        // "captionstyle" gives 2, "sticker" 3 and "theme" 4; any other value, including null,
        // gives -1.
        int packageType = -1;
        if("captionstyle".equals(assetType)){
            packageType = 2;
        }else if("sticker".equals(assetType)){
            packageType = 3;
        }else if("theme".equals(assetType)) {
            packageType = 4;
        }

        return packageType;
    }
    //mediaType的转换
    private int getEditTypeFromJM(String mediaType){
        // The match is case-sensitive: "1X1" gives 0, "16X9" 1 and "9X16" 2, and anything else,
        // such as "1x1", gives -1.
        int editType = -1;
        if("1X1".equals(mediaType)){
            editType = 0;
        }else if("16X9".equals(mediaType)){
            editType = 1;
        }else if("9X16".equals(mediaType)){
            editType = 2;
        }

        return  editType;
    }
}
