package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * A page of a chat's history: the messages the server gives (TGetHistoryMsg wraps its array as body).
 */
public class IepHistoryMsgData implements Serializable {
    @Expose
    @SerializedName("body")
    public ArrayList<TbChatMessages> body;
}
