package com.soltevio.util;

/**
 * One template resource, either unpacked locally or described only by remote URLs.
 */
public class PackageAsset implements java.io.Serializable {
    public String  assetId;         // 资源id
    public String  assetPath;       // 资源目录路径或下载地址
    public int     assetType;       // 资源类型
    public String  coverImagePath;  // 封面图片路径
    public String  coverVideoPath;  // 预览视频路径
    public String  displayName;     // 显示名称
    public int     version;         // 版本
    public String  packagePath;     //directory + assetId + .后缀，后缀随资源类型不同
    public boolean isOrdered;       //资源是否可用
    public String  licensePath;     //如果当前资源有license，这里指向license路径
    /**
     * The version held as a string; Integer.parseInt compares it against the remote templet
     * version.
     */
    public String  templetVersion;
    /** A template's caption style folders (each ending in "/", with its info.json). */
    public java.util.List<String> captionList;
    /** The template's music volume, 0 to 1; -1 when not set. */
    public float   musicVolume = -1;
    /** A template's font codes (its fonts to fetch; one "" when none), its theme clip and its scale. */
    public java.util.List<String> fontId;
    public String  themeClip;
    public float   scale;
}
