/*
 * Gathers the fields a file preview needs into one serializable object, from either a merged chat
 * record or a stored chat message; entry is fixed by the constructor and neither fill method
 * changes it.
 */
package com.jd.sdk.imui.filepreview.viewmodel;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;

import java.io.Serializable;

public class FilePreviewParams implements Serializable {
    public String myKey;
    public String msgId;
    public String fileName;
    public String fileUrl;
    public String fileLocalPath;
    public String fileType;
    public long fileSize;


    public int entry;

    public FilePreviewParams(int entry) {
        this.entry = entry;
    }

    /**
     * Both fill methods overwrite every field except entry, so if both are called the values come
     * from whichever ran last.
     */
    public void fillByChatRecord(ChatRecordBean recordBean) {
        this.myKey = recordBean.getMyKey();
        this.msgId = recordBean.getMuuid();
        this.fileName = recordBean.getName();
        this.fileUrl = recordBean.getUrl();
        this.fileLocalPath = recordBean.getLocalPath();
        this.fileType = recordBean.getType();
        this.fileSize = recordBean.getSize();
    }

    public void fillByTbChatMessage(TbChatMessage message) {
        myKey = message.myKey;
        msgId = message.msgId;
        fileName = message.bName;
        fileUrl = message.bUrl;
        fileLocalPath = message.localPath;
        fileType = message.bFileType;
        fileSize = message.bSize;
    }
}
