package jd.dd.config.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account's client switches as the server answers them.
 */
public class SwitchPojo implements Serializable {

    @Expose
    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean implements Serializable {
        /**
         * Group messages are synchronised the old way (by version) when set.
         */
        @Expose
        @SerializedName("ddIsOldOpenGroupMsgSync")
        private boolean ddIsOldOpenGroupMsgSync;

        public boolean isDdIsOldOpenGroupMsgSync() {
            return ddIsOldOpenGroupMsgSync;
        }
    }
}
