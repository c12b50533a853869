/*
 * Holds a card payload decoded by Gson in two parts: a target giving a deep link, a mobile URL and
 * a desktop URL, and a merchants block giving an icon, a title and a description for the card. The
 * fields are private with plain getters and setters. Gson writes the fields directly rather than
 * through the setters, so the setters only serve code that builds or edits a card by hand. Any
 * part missing from the JSON stays null.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EECardData implements Serializable {

    /**
     * Null when the JSON has no target key, so callers need a null check before reading the links.
     */
    @Expose
    @SerializedName("target")
    private Target target;
    @Expose
    @SerializedName("merchants")
    private Merchants merchants;

    public Target getTarget() {
        return target;
    }

    public Merchants getMerchants() {
        return merchants;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setMerchants(Merchants merchants) {
        this.merchants = merchants;
    }

    /**
     * The three links are independent strings, and nothing here picks one over another or checks
     * their format.
     */
    public static class Target implements Serializable {

        @Expose
        @SerializedName("deepLink")
        private String deepLink;
        @Expose
        @SerializedName("mobileUrl")
        private String mobileUrl;
        @Expose
        @SerializedName("desktopUrl")
        private String desktopUrl;

        public String getDeepLink() {
            return deepLink;
        }

        public String getMobileUrl() {
            return mobileUrl;
        }

        public String getDesktopUrl() {
            return desktopUrl;
        }

        public void setDeepLink(String deepLink) {
            this.deepLink = deepLink;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }

        public void setDesktopUrl(String desktopUrl) {
            this.desktopUrl = desktopUrl;
        }
    }

    /**
     * Each field is the string as sent, with no checks on content or length.
     */
    public static class Merchants implements Serializable {

        @Expose
        @SerializedName("msgIcon")
        private String msgIcon;
        @Expose
        @SerializedName("msgTitle")
        private String msgTitle;
        @Expose
        @SerializedName("msgDesc")
        private String msgDesc;

        public String getMsgIcon() {
            return msgIcon;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgDesc() {
            return msgDesc;
        }

        public void setMsgIcon(String msgIcon) {
            this.msgIcon = msgIcon;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public void setMsgDesc(String msgDesc) {
            this.msgDesc = msgDesc;
        }
    }
}
