/*
 * Holds per-message chat extras in the chatinfo table, which gets an index on msgId right after
 * the table is created. Fields marked @Expose and @SerializedName also map to Gson JSON, while
 * sid, msg_operation and needCheckTuiwei have no @Column and exist only on the object. fillAskType
 * tags store-vendor messages, and getMsgOperationJson serializes the free-form operation payload.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.VenderUtils;

/**
 * 消息对应的聊天扩展消息表
 */
@Table(name = "chatinfo", execAfterTableCreated = "CREATE INDEX IF NOT EXISTS chatinfo_index_msgId ON chatinfo(msgId)")
public class TbChatInfo extends TbBase implements Serializable {

    @Column(column = "msgId")
    public String msgId;

    @Column(column = "mypin")
    public String mypin;

    /**
     * 消息收到时间
     */
    @Column(column = "datetime")
    public String datetime;

    @Column(column = "venderId")
    public String venderId;
    // app_pin
    @Column(column = "app_pin")
    public String app_pin;

    @Expose
    @SerializedName("imgurl")
    @Column(column = "imgurl")
    public String imgurl;//聊天中包含的图片

    @Expose
    @SerializedName("orderId")
    @Column(column = "orderId")
    public long orderId;

    @Expose
    @SerializedName("pid")
    @Column(column = "pid")
    public long pid;

    @Expose
    @SerializedName("wname")
    @Column(column = "wname")
    public String wname;

    @Expose
    @SerializedName("askType")
    @Column(column = "askType")
    public String askType;//用来标识门店咨询

    @Expose
    @SerializedName("price")
    @Column(column = "price")
    public String price;

    @Expose
    @SerializedName("sid")
    public String sid; //sop sessionId

    @Expose
    @SerializedName("msg_operation")
    public Object msg_operation;

    /**
     * Defaults to 1. Because it has no column, it is not filled from chatinfo rows and keeps this
     * value unless set in code or by Gson.
     */
    @Expose
    @SerializedName("needCheckTuiwei")
    public int needCheckTuiwei = 1;//是否需要检查退谓状态

    @Expose
    @SerializedName("msgSourceFlag")
    @Column(column = "msgSourceFlag")
    public int msgSourceFlag;

    @Expose
    @SerializedName("msgSourceFlagStyle")
    @Column(column = "msgSourceFlagStyle")
    public int msgSourceFlagStyle;

    /**
     * 填充askType,判断是否门店咨询
     */
    public static void fillAskType(TbChatInfo chatInfo) {
        // A null argument is ignored. For a non-store vendor, askType is left as it was rather
        // than cleared, so an earlier value survives.
        if (chatInfo == null) {
            return;
        }
        if (VenderUtils.isStoreVender(chatInfo.venderId)) {
            chatInfo.askType = "o2o";
        }
    }

    public String getMsgOperationJson() {
        // A null payload yields the empty string, never null; any other object, e.g. a map, is
        // written as its Gson JSON text.
        if (msg_operation != null) {
            return BaseGson.instance().gson().toJson(msg_operation);
        }
        return "";
    }

    @Override
    public String toString() {
        // toString leaves out venderId, askType, the source flags and the Gson-only fields.
        return "TbChatInfo{" +
                "mypin='" + mypin + '\'' +
                ", msgId='" + msgId + '\'' +
                ", datetime='" + datetime + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", price='" + price + '\'' +
                ", pid=" + pid +
                ", wname='" + wname + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", orderId=" + orderId +
                '}';
    }

    public interface MsgOperation {
        int TYPE_ROBOT_CORRECT = 1; // 来自“机器人转人工”
    }
}
