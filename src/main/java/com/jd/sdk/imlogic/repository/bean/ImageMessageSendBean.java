/*
 * Describes an image or sticker message to send: original and thumbnail sizes, paths and URLs,
 * placeholder and error drawables, and an optional Sticker.
 */
package com.jd.sdk.imlogic.repository.bean;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.jd.sdk.imcore.file.FileManageUtils;

import java.io.Serializable;
import java.util.Map;

public class ImageMessageSendBean extends BaseSendBean {
    // 图片宽 - 原图
    public int imgWidth;
    // 图片高 - 原图
    public int imgHeight;
    // 展示宽
    public int showWidth;
    // 展示高
    public int showHeight;
    // 图片大小
    public long imgSize;
    // 原图路径
    public String imgPath;
    // 原图http路径
    public String imgUrl;
    // 原图类型
    public String imgType;
    // 缩略图路径
    public String thumbPath;
    // 缩略图http路径
    public String thumbUrl;
    // 缩略图大小
    public int thumbSize;
    // 加载中默认展示的图片
    @DrawableRes
    public int defaultResId;
    // 加载失败的图片资源
    @DrawableRes
    public int errorResId;
    // 表情图片消息有
    public Sticker sticker;
    /**
     * True only when neither the image file nor the thumbnail file exists locally and thumbUrl is
     * null or empty; for example, a present thumbnail file alone makes it false. imgUrl is not
     * checked.
     */
    public boolean isOriginal() {
        return !FileManageUtils.isFileExist(imgPath) &&
                !FileManageUtils.isFileExist(thumbPath) &&
                TextUtils.isEmpty(thumbUrl);
    }
    public static class Sticker  implements Serializable {
        public Map<String, String> desc;
        public long id;             // 表情id
        public long tabId;          // 所属表情包id
    }
}
