/*
 * Copies a downstream file message's body into a TbChatMessage row. The url, size, md5, name and
 * description go across unchanged. The stored file type is worked out through a fallback chain, so
 * an older packet without fileType still gets an extension.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

public class TcpDownChatMessageFile extends TcpChatMessageBase {

    /**
     * Resolves the extension in three steps. First it uses the explicit fileType field. If that is
     * empty, it takes the url's extension, but only when FileType.getTypeInt recognises the url (a
     * non-zero result). If that is still empty, it takes the extension of the file name. The
     * result can still be empty when none of the three yields a value.
     */
    private String getFileType(Body msgBody) {
        String fileType = msgBody.fileType;
        if (TextUtils.isEmpty(fileType)) {
            if (FileType.getTypeInt(msgBody.url) != 0) {
                fileType = FileType.getExtension(msgBody.url);
            }
        }
        if (TextUtils.isEmpty(fileType)) {
            fileType = FileType.getExtension(msgBody.name);
        }

        return fileType;
    }

    @Override
    public void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        // The body must already be a non-null Body of this class, because every field below is
        // read from it without a check.
        Body msgBody = (Body) body;
        tbChatMessage.bUrl = msgBody.url;
        tbChatMessage.bSize = msgBody.size;
        tbChatMessage.bMd5 = msgBody.md5;
        tbChatMessage.bName = msgBody.name;
        tbChatMessage.bDesc = msgBody.desc;
        tbChatMessage.bFileType = getFileType(msgBody);

    }

    public static class Body extends BaseMessageBody {
        /**
         * 文件下载地址
         */
        @SerializedName("url")
        @Expose
        public String url;
        /**
         * 单位：byte
         */
        @SerializedName("size")
        @Expose
        public long size;
        /**
         * The md5 value is stored unchanged in bMd5; nothing here checks it against the file.
         */
        @SerializedName("md5")
        @Expose
        public String md5;
        /**
         * 文件名：aaa.pdf
         * <p>
         * 备注：需要有后缀名
         */
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * 描述：例如：文件描述信息，如xxx软件开发文档
         */
        @SerializedName("desc")
        @Expose
        public String desc;
        /**
         * 文件后缀：例如：pdf
         */
        @SerializedName("fileType")
        @Expose
        public String fileType;
    }
}
