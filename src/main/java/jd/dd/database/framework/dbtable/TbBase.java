package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

/**
 * The base of the chat database's table classes: the row id and the reserve columns of every table.
 */
public abstract class TbBase implements Serializable {

    // the row id goes to JSON as "_id": a packet's "id" is the message's (TbChatMessages.msg_id)
    @SerializedName("_id")
    public int id;

    @Column(column = "reserve1")
    public String reserve1;

    @Column(column = "reserve2")
    public String reserve2;

    @Column(column = "reserve3")
    public int reserve3;
}
