/*
 * Prepares and maps downstream image messages in two steps. onPreAction runs before parsing: it
 * computes display-sized thumbnail dimensions and, when the server sent no thumbnail, builds a
 * thumbnail URL. onCastTbChatMessage then copies the body, including those computed values, into
 * the TbChatMessage. The order matters, because without onPreAction the thumbnail width and height
 * stay 0 and the thumbnail URL may be empty. The Sticker data is deserialized but not copied into
 * the row.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.utils.LogicImageUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Map;

public class TcpDownChatMessageImage extends TcpChatMessageBase {

    private final static String TAG = "TcpDownChatMessageImage";


    /**
     * 功能描述：消息解析之前的处理
     */
    @Override
    public boolean onPreAction() {

        // 计算缩略图尺寸，缺少缩略图时生成缩略图地址
        Body msgBody = (Body) body;
        LogUtils2.debug(TAG, "body=" + msgBody.toString());
        // formatShowSize returns a two-element array, with width at index 0 and height at index 1.
        // Both values are written back onto the body so the later cast step can copy them.
        int[] showSize = LogicImageUtils.formatShowSize(msgBody.width, msgBody.height);
        int thumbnailWidth = showSize[0];
        int thumbnailHeight = showSize[1];
        msgBody.thumbnailWidth = thumbnailWidth;
        msgBody.thumbnailHeight = thumbnailHeight;
        // A thumbnail sent by the server is kept as it is. A URL is generated only when the
        // thumbnail is null or empty, from the original url, its byte size, the original
        // dimensions and the display dimensions just computed.
        if (TextUtils.isEmpty(msgBody.thumbnail)) {
            String thumbnailUrl = LogicImageUtils.generateThumbUrl(msgBody.url, msgBody.size, msgBody.width, msgBody.height,
                    thumbnailWidth, thumbnailHeight);
            msgBody.thumbnail = thumbnailUrl;
            LogUtils2.debug(TAG, "onAction: url = " + msgBody.url + ", thumbnailUrl = " + thumbnailUrl
                    + ", size = " + msgBody.size + ", width = " + msgBody.width + " ,height = " + msgBody.height
                    + ", thumbnailWidth = " + msgBody.thumbnailWidth + " ,thumbnailHeight = " + msgBody.thumbnailHeight);
        }
        // Returns true on every path, so this preparation never rejects an image message.
        return true;
    }


    /**
     * 功能描述：解析消息内容
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        // 元素解析
        Body msgBody = (Body) body;
        tbChatMessage.bUrl = msgBody.url;
        tbChatMessage.bWidth = msgBody.width;
        tbChatMessage.bHeight = msgBody.height;
        tbChatMessage.bSize = msgBody.size;
        // localPath and thumbnailPath are copied as they stand on the body; onPreAction does not
        // set either of them.
        tbChatMessage.localPath = msgBody.localPath;
        // The thumbnail field, whether sent or generated above, goes into thumbnailUrl. The Body's
        // own thumbnailUrl field is not read here.
        tbChatMessage.thumbnailUrl = msgBody.thumbnail;
        tbChatMessage.thumbnailPath = msgBody.thumbnailPath;
        tbChatMessage.thumbnailWidth = msgBody.thumbnailWidth;
        tbChatMessage.thumbnailHeight = msgBody.thumbnailHeight;
        LogUtils2.debug(TAG, "onCastTbChatMessage: width = " + tbChatMessage.bWidth + " ,height = " + tbChatMessage.bHeight);

    }

    public static class Body extends BaseMessageBody {
        /**
         * 原图url
         */
        @SerializedName("url")
        @Expose
        public String url;

        /**
         * 原图高度，单位：像素
         */
        @SerializedName("height")
        @Expose
        public int height;
        /**
         * 原图宽度，单位：像素
         */
        @SerializedName("width")
        @Expose
        public int width;
        /**
         * 原始大小，单位：byte（字节）
         */
        @SerializedName("size")
        @Expose
        public int size;

        /**
         * 缩略图
         */
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;

        /**
         * The sticker is parsed with the body but is not copied into TbChatMessage by
         * onCastTbChatMessage.
         */
        @SerializedName("sticker")
        @Expose
        public Sticker sticker;

        // app 本地文件路径
        public String localPath;
        // app 内部计算生成缩略图尺寸
        public int thumbnailWidth;
        // app 内部计算生成缩略图尺寸
        public int thumbnailHeight;
        // app 缓存的缩略图地址
        public String thumbnailPath;
        // app 缓存的缩略图Url
        public String thumbnailUrl;

    }

    /**
     * 表情描述
     */
    public static class Sticker implements Serializable {
        /**
         * id, tabId and the desc map stay inside the Sticker object; this file does not read them.
         */
        @SerializedName("id")
        @Expose
        public long id;
        @SerializedName("tabId")
        @Expose
        public long tabId;
        @SerializedName("desc")
        @Expose
        public Map<String, String> desc;
    }
}
