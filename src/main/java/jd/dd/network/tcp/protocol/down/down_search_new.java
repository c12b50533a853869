package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_search_new extends BaseMessage {
    public static class BodyBean implements Serializable {
        public static class WorkmatesBean implements Serializable {
        }
    }
}
