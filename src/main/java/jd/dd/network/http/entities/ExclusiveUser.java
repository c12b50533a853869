package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * The exclusive-customer answers (written from their readers): the chat list's batch query gives each customer's
 * exclusive state by pin; the chatting screen's query says whether the exclusive-customer plug-in shows.
 */
public class ExclusiveUser implements Serializable {

    public static class ExclusiveUserList implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("msg")
        public String msg;

        /** customer pin to its exclusive state (0 none, 1 invited, 2 exclusive) */
        @Expose
        @SerializedName("data")
        public Map<String, Integer> data;
    }

    public static class ExclusiveUserQuery implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("msg")
        public String msg;

        @Expose
        @SerializedName("data")
        public Body data;

        public static class Body implements Serializable {
            @Expose
            @SerializedName("show")
            public boolean show;
        }
    }
}
